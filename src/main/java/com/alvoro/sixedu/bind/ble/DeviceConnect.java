package com.alvoro.sixedu.bind.ble;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.raltania.schoolcloud.api.SkySchoolCloudSdk;
import com.raltania.schoolcloud.callback.ResponseCallback;
import com.raltania.schoolcloud.model.device.SLDeviceLink;
import com.raltania.schoolcloud.model.device.SLDeviceOwnedByOther;
import com.raltania.schoolcloud.model.device.SLDeviceVerify;
import com.raltania.schoolcloud.model.deviceStatus.SLQueryOnlineStatus;
import com.alvoro.sixedu.R;
import com.alvoro.sixedu.bind.ble.BLESmartConfig.ConstantUtils;
import com.alvoro.sixedu.bind.ble.BaseBLE.ViseBluetooth;
import com.alvoro.sixedu.bind.ble.BaseBLE.callback.IConnectCallback;
import com.alvoro.sixedu.bind.ble.BaseBLE.callback.data.ICharacteristicCallback;
import com.alvoro.sixedu.bind.ble.BaseBLE.exception.BleException;
import com.alvoro.sixedu.bind.ble.BaseBLE.utils.BleUtil;
import com.alvoro.sixedu.bind.ble.BLESmartConfig.CRC16Util;
import com.alvoro.sixedu.bind.ble.BaseBLE.utils.HexUtil;
import com.alvoro.sixedu.business.MainActivity;
import com.alvoro.sixedu.tools.ApplicationUtils;
import com.xcheng.permission.DeniedResult;
import com.xcheng.permission.EasyPermission;
import com.xcheng.permission.OnRequestCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class DeviceConnect extends Fragment {
    private static final String TAG = DeviceConnect.class.getSimpleName();
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION = 100;
    /**
     * Service and write characteristic handed to ViseBluetooth.withUUIDString after connecting;
     * every outgoing chunk is then written to whatever ViseBluetooth.getCharacteristic() returns.
     */
    public final static String MESH_BLE_SERVICE_UUID = "83443868-d0cc-d599-1d9d-e23a1911a98b";
    public final static String MESH_BLE_CHARACTERISTIC_WRITE_UUID = "e29e08f6-5c0d-1e0d-90e8-0262f9f9c613";
    public final static String MESH_BLE_CHARACTERISTIC_READ_UUID = "92eeb32f-470c-0074-fd63-39171798c304";

    /**
     * Views are bound by ButterKnife in onCreateView and are null before that, which is why the
     * connect callbacks check bleStepTV before posting UI messages.
     */
    @BindView(R.id.status_image)
    ImageView statusImage;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.cancel)
    TextView cancelBtn;
    @BindView(R.id.retry)
    Button tryAgainBtn;
    @BindView(R.id.error)
    TextView tv_error;
    @BindView(R.id.connecting_layout)
    LinearLayout connectingLayout;
    @BindView(R.id.loading_iv)
    ImageView loadingIV;
    @BindView(R.id.targer_iv)
    ImageView targerIV;
    @BindView(R.id.other_iv)
    ImageView otherIV;
    @BindView(R.id.ble_step_tv)
    TextView bleStepTV;
    @BindView(R.id.ble_step_info_tv)
    TextView bleStepInfoTV;

    int addORchange = 0;//添加或更改
    /**
     * Set from the ownership answer in checkCameraBindByOther; case 200 later uses it to pick
     * bindCamera for 0 or checkDeviceOnline for 1.
     */
    int bindType = 0;//绑定类型

    /**
     * Wi-Fi SSID and password come from the fragment arguments in initDate and feed getDataByte
     * and getDataWifiByte.
     */
    String wifi = "";//wifi信息
    String wifiPwd = "";
    /**
     * Fixed to "0611" in initDate; it is the body of the model frame and one field of the full
     * credentials frame.
     */
    String model = "";
    String chlildUserId = "";
    /**
     * qid and qkey are filled in case 32 from the device's reply and then used by the cloud checks
     * and by getDataWifiByte.
     */
    String qid = "";
    String qkey = "";
    /**
     * Last qid/qkey text received on the model header, used only to drop an immediate repeat of
     * the same reply; retry resets it.
     */
    String tempQidAQkey = "";
    /**
     * 1 when the host intent's "bleProcess" extra is 1 or missing, otherwise 0.
     */
    int BleFlag = 0;

    /**
     * Protocol version, "1" until a qid/qkey reply arrives on the model header and sets "2". It
     * chooses send() or sendDataWifi() after an ACK on the Wi-Fi header and gates the cloud check
     * in case 32. The 5-second fallback in onConnectSuccess reconnects only while it is still "1".
     */
    String bindVersion = "1";
    private Context mContext;
    /**
     * Created in initDate and disposed in onDestroy; each cloud request and the online poll are
     * added to it.
     */
    private CompositeDisposable mCompositeDisposable;
    private Disposable mOnlineDisposable;
    /**
     * Holds the online poll so its own doOnNext can remove it from mCompositeDisposable and stop
     * further queries.
     */
    private Disposable mOnlineDisposableNew;

    public AlertDialog.Builder endBuilder;//错误结束提示的dialog
    AlertDialog endDialog;

    private Unbinder mUnbinder;

    /**
     * 0 on start. The 5-second fallback sets it to 1 just before reconnecting, so the next
     * onConnectSuccess sends the SSID/password frame instead of the model frame.
     */
    int bleConnectState = 0;

    /**
     * The host must be a BindDeviceActivity that also implements ConnectListener, otherwise either
     * cast throws ClassCastException. listener is what checkDeviceOnline calls once the device is
     * online.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((BindDeviceActivity) context).setCurrentTitle(R.string.connect_product);
        listener = (ConnectListener) getActivity();
    }

    /**
     * Views are bound before initDate and checkPermission because the permission path touches
     * tv_error and loading. initDate must also run before any scan so ViseBluetooth is initialised
     * and the arguments are read.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.act_ble_connecting, container, false);
        mUnbinder = ButterKnife.bind(this, v);
        StatusBarUtil.setTranslucentForImageViewInFragment(getActivity(), 0, null);
        mContext = this.getContext();
        initDate();
        checkPermission();
        return v;
    }
    /**
     * Only reports missing BLE support or a disabled adapter in tv_error and always continues to
     * the permission request. When both checks fail, the second text replaces the first. A
     * disabled adapter is dealt with later by scanBluetooth, which asks the user to enable it.
     */
    private void checkPermission() {
        boolean apply = BleUtil.isSupportBle(mContext);
        boolean ble = BleUtil.isBleEnable(mContext);
        if (!apply) {
            tv_error.setVisibility(View.VISIBLE);
            tv_error.setText("not support ble");

        }
        if (!ble) {
            tv_error.setVisibility(View.VISIBLE);
            tv_error.setText("not open ble");
        }
        checkBluetoothPermission();
    }


    @Override
    public void onStop() {
        super.onStop();
        // Stopping tears down the scan and connection each time; the full ViseBluetooth.clear()
        // and handler cleanup happen only in onDestroy.
        ViseBluetooth.getInstance().stopBleScan();
        ViseBluetooth.getInstance().disconnect();
    }

    /**
     * Implemented by the host; bindSuccess is called only from checkDeviceOnline, once the cloud
     * reports the device online.
     */
    public interface ConnectListener {
        void bindSuccess();
    }

    private ConnectListener listener;

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        //蓝牙开启后再扫描连接
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // Request code 1 matches the BleUtil.enableBluetooth call in scanBluetooth. Only an OK
            // result starts the connection, so declining the enable prompt leaves the screen
            // waiting until retry.
            Log.i("ww", "startScanAndConnect for sleep 1000 01");
            startScanAndConnect();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void checkBluetoothPermission() {
        // Coarse location is requested because Android BLE scanning needs a location permission.
        // On grant, the spinner shows and scanning starts. A refusal is only logged, so the flow
        // stops there until the user taps retry.
        EasyPermission.with(getActivity())
                .permissions(Manifest.permission.ACCESS_COARSE_LOCATION)
                .request(12, new OnRequestCallback() {

                    @Override
                    public void onAllowed() {
                        loading.setVisibility(View.VISIBLE);
                        scanBluetooth();
                    }

                    @Override
                    public void onRefused(DeniedResult result) {
                        Log.e("onRefused", "onRefused===================");
                        if (result.allNeverAsked) {
                            Log.e("onAllowed", result.allNeverAsked + "===================");
                        }
                    }
                });
    }

    /**
     * Connects at once if the adapter is on; otherwise it asks the user to enable it with request
     * code 1 and resumes in onActivityResult.
     */
    private void scanBluetooth() {

        if (BleUtil.isBleEnable(mContext)) {
            Log.i("ww", "startScanAndConnect for sleep 1000 02");
            startScanAndConnect();
        } else {
            BleUtil.enableBluetooth(getActivity(), 1);
        }
    }

    //连接
    private void startScanAndConnect() {
        // Connects to the device advertising this exact name and reports through connectCallback;
        // initDate set the scan timeout to 30 seconds, and a device that is not found ends in
        // onConnectFailure.
        ViseBluetooth.getInstance().connectByNameNew("ALVORO", false, connectCallback);

    }

    //连接回调
    private IConnectCallback connectCallback = new IConnectCallback() {
        // UI changes go through mHandlerLogin as message 3. After resolving the service, this
        // callback enables notifications and pauses its own thread for one second. It then sends
        // the first frame: the SSID/password frame only when bindVersion is "1" and
        // bleConnectState is 1, which is the reconnect case, and the model frame otherwise.
        @Override
        public void onConnectSuccess(BluetoothGatt gatt, int status) {
            if (null != bleStepTV) {
                Message message = Message.obtain();
                message.what = 3;
                message.obj = "设备连接成功";
                mHandlerLogin.sendMessage(message);
            }
            // The service lookup is repeated once if it comes back null.
            // enableCharacteristicNotification reads the service directly, so a second null ends
            // the attempt here with an error.
            ViseBluetooth.getInstance().withUUIDString(MESH_BLE_SERVICE_UUID, MESH_BLE_CHARACTERISTIC_WRITE_UUID, null);
            if (ViseBluetooth.getInstance().getService() == null) {
                Log.d(TAG, "ViseBluetooth.getService is null try again");
                ViseBluetooth.getInstance().withUUIDString(MESH_BLE_SERVICE_UUID, MESH_BLE_CHARACTERISTIC_WRITE_UUID, null);
            }
            Log.d(TAG, "enableCharacter ViseBluetooth.getService is " + ViseBluetooth.getInstance().getService());
            if (ViseBluetooth.getInstance().getService() == null) {
                mHandlerLogin.sendEmptyMessage(31);
                return;
            }
            //1.收到设备连接成功后，便尝试打开notify通道
            enableCharacteristicNotification(gatt, ViseBluetooth.getInstance().getService());
            //2.打开通道后就可以通过write通道写信息了
            SystemClock.sleep(1000);
            // A first connection always takes the else branch because bleConnectState starts at 0;
            // the branch above is reached only after message 35 has set it to 1 and reconnected.
            if ((bindVersion.equals("1")) && (bleConnectState == 1)) {
                send(getDataByte());//带校验
            } else {
                // The model frame is split and its first chunk written through runnableModel. If
                // no qid/qkey reply on the model header arrives within 5 seconds, bindVersion is
                // still "1", and the fragment reconnects in the older SSID/password mode.
                sendModel(getDataModelByte());
                //5秒后仍为旧版协议则断开重连
                mHandlerLogin.postDelayed(new Runnable() {
                    public void run() {
                        if (bindVersion.equals("1")) {
                            Log.d(TAG, "ViseBluetooth  clear connect again start");
                            bleConnectState = 1;

                            Message message = Message.obtain();
                            message.what = 35;
                            message.obj = "BLE设备断开后重连";
                            mHandlerLogin.sendMessage(message);
                        }
                    }
                }, 5000);
            }
        }

        @Override
        public void onConnectFailure(BleException exception) {
            // Shows the not-found error with retry and cancel. Unlike the handler's failure path,
            // it does not call ViseBluetooth.clear().
            loading.setVisibility(View.GONE);
            tv_error.setVisibility(View.VISIBLE);
            tv_error.setText("没有发现设备");
            tryAgainBtn.setVisibility(View.VISIBLE);
            cancelBtn.setVisibility(View.VISIBLE);

        }

        @Override
        public void onDisconnect() {
            // Only updates the step text through message 7; no reconnect happens here, because
            // reconnecting is message 35's job.
            if (null != bleStepTV) {
                Message message = Message.obtain();
                message.what = 7;
                message.obj = "设备连接断开";
                mHandlerLogin.sendMessage(message);
            }
        }
    };

    //监听数据信息
    private ICharacteristicCallback bleCallback = new ICharacteristicCallback() {
        // Decodes every notification. A frame needs at least four bytes: byte 0 must equal the
        // packet header, byte 1 says whether the reply concerns the Wi-Fi or the model frame, byte
        // 2 is a length and byte 3 a reply code. Branches are tested in order and the first match
        // wins. Unqualified ConstantUtils is the imported BLESmartConfig class; the fully
        // qualified references point to BaseBLE.utils.ConstantUtils, and both are mixed within the
        // same checks.
        @Override
        public void onSuccess(BluetoothGattCharacteristic characteristic) {
            if (characteristic == null) {
                return;
            }
            if (characteristic.getValue() == null) {
                return;
            }
            byte[] payload = characteristic.getValue();
            // Frames shorter than four bytes cannot hold the header bytes read below, so they are
            // dropped silently.
            if (payload.length < 4) {
                return;
            }
            // An ACK on the Wi-Fi header releases the next queued chunk: send() for the frame
            // built by getDataByte, or sendDataWifi() for the one built by getDataWifiByte. The
            // write runs on a new thread so the notification callback returns at once. When the
            // queue is already empty, the call writes nothing.
            if ((ConstantUtils.BLE_COOL_TYPE_PKT_Header == payload[0])
                    && (com.alvoro.sixedu.bind.ble.BaseBLE.utils.ConstantUtils.BLE_COOL_TYPE_PKT_Header_WIFI_INFO == payload[1])
                    && (ConstantUtils.BLE_COOL_TYPE_SEND_ACK == payload[3])) {
                Log.e("ww", " notify success send wifi info one packet");//发送的wifi信息一个包
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("ww", " notify success 01");
                        if (bindVersion.equals("1")) {
                            send();
                        } else if (bindVersion.equals("2")) {
                            sendDataWifi();

                        }

                    }
                }).start();
            } else if ((ConstantUtils.BLE_COOL_TYPE_PKT_Header == payload[0])
                    && (com.alvoro.sixedu.bind.ble.BaseBLE.utils.ConstantUtils.BLE_COOL_TYPE_PKT_Header_MODEL == payload[1])
                    && (ConstantUtils.BLE_COOL_TYPE_SEND_ACK == payload[3])) {
                // An ACK on the model header paces the model frame the same way, one chunk per
                // ACK.
                Log.e("ww", " notify success send model info one packet");//发送的model信息一个包

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("ww", " notify success model info one packet again");
                        sendModel();
                    }
                }).start();
            } else if ((ConstantUtils.BLE_COOL_TYPE_PKT_Header == payload[0])
                    && ((com.alvoro.sixedu.bind.ble.BaseBLE.utils.ConstantUtils.BLE_COOL_TYPE_PKT_Header_WIFI_INFO == payload[1])
                    || (com.alvoro.sixedu.bind.ble.BaseBLE.utils.ConstantUtils.BLE_COOL_TYPE_PKT_Header_MODEL == payload[1]))
                    && (ConstantUtils.BLE_COOL_TYPE_SEND_CRC_FAIL == payload[3])) {
                // A CRC failure reported for either frame becomes message 8, the shared failure
                // screen with retry.
                Log.e("ww", " notify success BLE_CHECK_CRC_ERROR");//校验错误
                Message message = Message.obtain();
                message.what = 8;
                message.obj = "BLE_CHECK_CRC_ERROR";
                mHandlerLogin.sendMessage(message);
            } else if ((ConstantUtils.BLE_COOL_TYPE_PKT_Header == payload[0])
                    && (com.alvoro.sixedu.bind.ble.BaseBLE.utils.ConstantUtils.BLE_COOL_TYPE_PKT_Header_MODEL == payload[1])
                    && (com.alvoro.sixedu.bind.ble.BaseBLE.utils.ConstantUtils.BLE_COOL_TYPE_SEND_MISMATCH_QID_MODEL == payload[3])) {
                // A mismatch between qid and model becomes message 204, which only clears the BLE
                // connection and leaves the screen as it is.
                Log.e("ww", " notify success BLE_COOL_TYPE_SEND_MISMATCH_QID_MODEL");//qid与model不匹配
                Message message = Message.obtain();
                message.what = 204;
                message.obj = "BLE_COOL_TYPE_SEND_MISMATCH_QID_MODEL";
                mHandlerLogin.sendMessage(message);
            } else if ((ConstantUtils.BLE_COOL_TYPE_PKT_Header == payload[0])
                    && ((com.alvoro.sixedu.bind.ble.BaseBLE.utils.ConstantUtils.BLE_COOL_TYPE_PKT_Header_WIFI_INFO == payload[1])
                    || (com.alvoro.sixedu.bind.ble.BaseBLE.utils.ConstantUtils.BLE_COOL_TYPE_PKT_Header_MODEL == payload[1]))
                    && (ConstantUtils.BLE_COOL_TYPE_SEND_FORMAT_ERR == payload[3])) {
                // A format error on either frame becomes message 9, the shared failure screen.
                Log.e("ww", " notify success BLE_CHECK_FORMAT_ERROR");//格式错误
                Message message = Message.obtain();
                message.what = 9;
                message.obj = "BLE_CHECK_FORMAT_ERROR";
                mHandlerLogin.sendMessage(message);
            } else if ((ConstantUtils.BLE_COOL_TYPE_PKT_Header == payload[0])
                    && (com.alvoro.sixedu.bind.ble.BaseBLE.utils.ConstantUtils.BLE_COOL_TYPE_PKT_Header_WIFI_INFO == payload[1])
                    && (ConstantUtils.BLE_COOL_TYPE_SEND_QIDQKEY == payload[3])) {
                // qid&qkey arriving on the Wi-Fi header. len is payload[2] minus one and must fit
                // after the four header bytes: payload[2] = 9 in a 12-byte frame copies 8 bytes
                // from index 4. payload[2] is a signed byte, so values above 127 give a negative
                // len and the frame is dropped. bindVersion stays as it is here, so under "1" case
                // 32 only stores qid and qkey.
                Log.e("bleqid11", "notify success: qid&qkey");//设备返回qid，qkey
                Log.e(TAG, "get qid&qkey length:" + payload[2]);
                int len = payload[2] - 1;
                if (len < 0 || len > payload.length - 4) {
                    return;
                }
                byte[] strData = new byte[len];
                System.arraycopy(payload, 4, strData, 0, len);
                try {
                    String data = new String(strData, "UTF-8");
                    Message message = Message.obtain();
                    message.what = 32;
                    message.obj = data;
                    mHandlerLogin.sendMessage(message);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

            } else if ((ConstantUtils.BLE_COOL_TYPE_PKT_Header == payload[0])
                    && (com.alvoro.sixedu.bind.ble.BaseBLE.utils.ConstantUtils.BLE_COOL_TYPE_PKT_Header_MODEL == payload[1])
                    && (ConstantUtils.BLE_COOL_TYPE_SEND_QIDQKEY == payload[3])) {
                // The reply to the model frame marks the device as version 2, which cancels the
                // 5-second fallback and lets case 32 start the cloud checks. The length check
                // matches the branch above.
                Log.e("bleqid00", "notify success: qid&qkey");//model发送后设备返回qid，qkey
                bindVersion = "2";
                Log.e(TAG, "send model ok get qid&qkey length:" + payload[2]);
                int len = payload[2] - 1;
                if (len < 0 || len > payload.length - 4) {
                    return;
                }
                byte[] strData = new byte[len];
                System.arraycopy(payload, 4, strData, 0, len);
                try {
                    String data = new String(strData, "UTF-8");
                    //与上次收到的相同则忽略
                    if (data.equals(tempQidAQkey)) {
                        Log.d(TAG, "send model ok get same qid&qkey return");
                        tempQidAQkey = "";
                        return;
                    }
                    tempQidAQkey = data;
                    Message message = Message.obtain();
                    message.what = 32;
                    message.obj = data;
                    mHandlerLogin.sendMessage(message);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else if ((ConstantUtils.BLE_COOL_TYPE_PKT_Header == payload[0])
                    && (com.alvoro.sixedu.bind.ble.BaseBLE.utils.ConstantUtils.BLE_COOL_TYPE_PKT_Header_WIFI_INFO == payload[1])
                    && (ConstantUtils.BLE_COOL_TYPE_SEND_CONNECT_SUCCESS == payload[3])) {
                // Reported once the device has joined the Wi-Fi network; message 200 moves on to
                // the cloud binding step.
                Log.e("ww", " notify success BLE_WIFI_CONNECT_SUCCESS");//wifi连接成功
                Message message = Message.obtain();
                message.what = 200;
                message.obj = "BLE_WIFI_CONNECT_SUCCESS";
                mHandlerLogin.sendMessage(message);
            } else if ((ConstantUtils.BLE_COOL_TYPE_PKT_Header == payload[0])
                    && (com.alvoro.sixedu.bind.ble.BaseBLE.utils.ConstantUtils.BLE_COOL_TYPE_PKT_Header_WIFI_INFO == payload[1])
                    && (ConstantUtils.BLE_COOL_TYPE_SEND_CONNECT_TIME_OUT == payload[3])) {
                // 201 (timeout), 202 (wrong password) and 205 (network not found by scan) all lead
                // to the shared failure screen, with the text chosen by code.
                Log.e("ww", " notify success BLE_WIFI_CONNECT_TIME_OUT_ERROR");//回复：wifi连接超时
                Message message = Message.obtain();
                message.what = 201;
                message.obj = "BLE_WIFI_CONNECT_TIME_OUT_ERROR";
                mHandlerLogin.sendMessage(message);
            } else if ((ConstantUtils.BLE_COOL_TYPE_PKT_Header == payload[0])
                    && (com.alvoro.sixedu.bind.ble.BaseBLE.utils.ConstantUtils.BLE_COOL_TYPE_PKT_Header_WIFI_INFO == payload[1])
                    && (ConstantUtils.BLE_COOL_TYPE_SEND_CONNECT_AUTH_ERR == payload[3])) {
                Log.e("ww", " notify success BLE_WIFI_CONNECT_AUTH_ERROR");//回复：wifi认证密码错误
                Message message = Message.obtain();
                message.what = 202;
                message.obj = "BLE_WIFI_CONNECT_AUTH_ERROR";
                mHandlerLogin.sendMessage(message);
            } else if ((ConstantUtils.BLE_COOL_TYPE_PKT_Header == payload[0])
                    && (com.alvoro.sixedu.bind.ble.BaseBLE.utils.ConstantUtils.BLE_COOL_TYPE_PKT_Header_WIFI_INFO == payload[1])
                    && (com.alvoro.sixedu.bind.ble.BaseBLE.utils.ConstantUtils.BLE_COOL_TYPE_SEND_SCAN_NO_FOUND == payload[3])) {
                Log.e("ww", " notify success BLE_WIFI_CONNECT_SCAN_ERROR");//回复：wifi连接自动扫描匹配不到
                Message message = Message.obtain();
                message.what = 205;
                message.obj = "BLE_WIFI_CONNECT_SCAN_ERROR";
                mHandlerLogin.sendMessage(message);
            } else if ((ConstantUtils.BLE_COOL_TYPE_PKT_Header == payload[0])
                    && (com.alvoro.sixedu.bind.ble.BaseBLE.utils.ConstantUtils.BLE_COOL_TYPE_PKT_Header_WIFI_INFO == payload[1])
                    && (com.alvoro.sixedu.bind.ble.BaseBLE.utils.ConstantUtils.BLE_COOL_TYPE_SEND_SIGNAL_STRENGTH == payload[3])) {
                // Accepted only when exactly one byte follows the header. The byte is read as
                // signed, and only positive values are reported, prefixed with a minus sign:
                // payload[4] = 55 gives "-55db".
                Log.d(TAG, "get wifi strength length:" + payload[2]);//回复：wifi信号强度
                int len = payload.length - 4;
                Log.e(TAG, "get wifi strength length:" + len);
                if (len == 1) {
                    try {
                        int rssi = payload[4];
                        if (rssi > 0) {
                            Message message = Message.obtain();
                            message.what = 16;
                            message.obj = "BLE_WIFI_CONNECT_INFO_STRENGTH:-" + rssi + "db";
                            mHandlerLogin.sendMessage(message);
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onFailure(BleException exception) {
            // Notification failures are only logged and do not change the screen or the send
            // queues.
            if (exception == null) {
                return;
            }
            Log.e("ww", "notify fail:" + exception.getDescription());
        }
    };
    /**
     * Walks every characteristic of the resolved service. One whose properties include WRITE is
     * only logged; one without WRITE but with READ is read once and its value logged as hex.
     * Separately, each characteristic with NOTIFY gets notifications, and each with INDICATE but
     * not NOTIFY gets indications. Both are routed to bleCallback, where every device reply is
     * decoded.
     */
    private void enableCharacteristicNotification(BluetoothGatt gatt, BluetoothGattService gattService) {
        UUID serviceUUID = gattService.getUuid();
        Log.d(TAG, "onServicesDiscovery ServerID---->" + serviceUUID);
        List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
        for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
            Log.e(TAG, "onServicesDisc characID----permission" + gattCharacteristic.getUuid() + ":" + gattCharacteristic.getPermissions());
            int charaProp = gattCharacteristic.getProperties();
            if ((charaProp & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
                Log.d("ww", "ww  PROPERTY_WRITE");
            } else if ((charaProp & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
                Log.d("ww", "ww  PROPERTY_READ");
                ViseBluetooth.getInstance().readCharacteristic(gattCharacteristic, new ICharacteristicCallback() {
                    @Override
                    public void onSuccess(BluetoothGattCharacteristic characteristic) {
                        if (characteristic == null) {
                            return;
                        }
                        Log.e("ww", "readCharacteristic onSuccess:" + HexUtil.encodeHexStr(characteristic.getValue()));
                    }

                    @Override
                    public void onFailure(BleException exception) {
                        if (exception == null) {
                            return;
                        }
                        Log.e("ww", "readCharacteristic onFailure:" + exception.getDescription());
                    }
                });
            }
            // Notify is preferred when a characteristic offers both; the last argument selects
            // indication for ViseBluetooth.
            if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                Log.d("ww", "ww  PROPERTY_NOTIFY");
                ViseBluetooth.getInstance().enableCharacteristicNotification(gattCharacteristic, bleCallback, false);
            } else if ((charaProp & BluetoothGattCharacteristic.PROPERTY_INDICATE) > 0) {
                Log.d("ww", "ww  PROPERTY_INDICATE");
                ViseBluetooth.getInstance().enableCharacteristicNotification(gattCharacteristic, bleCallback, true);
            }
        }
    }

    /**
     * One chunk queue per frame kind. The byte[] overloads of send, sendModel and sendDataWifi
     * replace a queue with a fresh split, and each device ACK polls one chunk from it.
     */
    private Queue<byte[]> dataInfoQueue = new LinkedList<byte[]>();
    private Queue<byte[]> dataInfoModelQueue = new LinkedList<byte[]>();
    private Queue<byte[]> dataInfoWifiQueue = new LinkedList<byte[]>();
    /**
     * Quotient and remainder of the last frame built, overwritten by every getData*Byte call.
     */
    private int div = 0;
    private int mod = 0;
    /**
     * Last frame built by each builder, kept in a field and overwritten on the next build.
     */
    private byte[] sendDate = null;
    private byte[] sendDateModel = null;
    private byte[] sendDateWifi = null;

    /**
     * Writes the head of dataInfoQueue. It runs once through runnable for the first chunk and
     * again from bleCallback for each ACK on the Wi-Fi header, so the device paces the transfer.
     * Success on the final chunk posts message 5, which is only logged; it marks a completed local
     * write, not a device acknowledgement.
     */
    private void send() {
        if ((null == dataInfoQueue) || (dataInfoQueue.isEmpty()) || (null == dataInfoQueue.peek())) {
            return;
        }

        ViseBluetooth.getInstance().writeCharacteristic(
                ViseBluetooth.getInstance().getCharacteristic(), dataInfoQueue.poll(),
                new ICharacteristicCallback() {
                    @Override
                    public void onSuccess(BluetoothGattCharacteristic characteristic) {
                        Log.e("ww", "Send onSuccess!");
                        if (null != dataInfoQueue) {
                            if (dataInfoQueue.isEmpty()) {
                                Message message = Message.obtain();
                                message.what = 5;
                                message.obj = "send wifi info ok";
                                mHandlerLogin.sendMessage(message);
                            }
                        }
                    }

                    @Override
                    public void onFailure(BleException exception) {
                        Log.e("ww", "Send onFail!");
                    }
                });
    }

    /**
     * The same pacing for the model frame: the first chunk comes from runnableModel and later ones
     * from ACKs on the model header. Message 14 after the last chunk only sets drawable padding;
     * the device's qid/qkey reply is what moves the flow on.
     */
    private void sendModel() {
        if ((null == dataInfoModelQueue) || (dataInfoModelQueue.isEmpty()) || (null == dataInfoModelQueue.peek())) {
            return;
        }

        ViseBluetooth.getInstance().writeCharacteristic(
                ViseBluetooth.getInstance().getCharacteristic(), dataInfoModelQueue.poll(),
                new ICharacteristicCallback() {
                    @Override
                    public void onSuccess(BluetoothGattCharacteristic characteristic) {
                        Log.e("ww", "send model onSuccess!");
                        if (null != dataInfoModelQueue) {
                            if (dataInfoModelQueue.isEmpty()) {
                                Log.d(TAG, "send model info ok");
                                Message message = Message.obtain();
                                message.what = 14;
                                message.obj = "send model info ok";
                                mHandlerLogin.sendMessage(message);
                            }
                        }
                    }

                    @Override
                    public void onFailure(BleException exception) {
                        Log.e("ww", "send model onFail!");
                    }
                });
    }

    /**
     * Pacing for the full credentials frame sent after the ownership check, ending with message 5.
     * A failed write is only logged. poll has already removed that chunk, so a later ACK moves on
     * to the next one.
     */
    private void sendDataWifi() {
        if ((null == dataInfoWifiQueue) || (dataInfoWifiQueue.isEmpty()) || (null == dataInfoWifiQueue.peek())) {
            return;
        }

        ViseBluetooth.getInstance().writeCharacteristic(
                ViseBluetooth.getInstance().getCharacteristic(), dataInfoWifiQueue.poll(),
                new ICharacteristicCallback() {
                    @Override
                    public void onSuccess(BluetoothGattCharacteristic characteristic) {
                        Log.e("ww", "Send wifi info onSuccess!");
                        if (null != dataInfoWifiQueue) {
                            if (dataInfoWifiQueue.isEmpty()) {
                                Message message = Message.obtain();
                                message.what = 5;
                                message.obj = "send wifi info ok";
                                mHandlerLogin.sendMessage(message);
                            }
                        }
                    }

                    @Override
                    public void onFailure(BleException exception) {
                        Log.e("ww", "Send wifi info onFail!");
                    }
                });
    }

    /**
     * Replaces any pending chunks with the split of data and posts runnable, so the first chunk is
     * written on the handler's thread and the rest wait for ACKs. Clearing first empties the old
     * queue object before the field points at the new one.
     */
    private void send(byte[] data) {
        if (dataInfoQueue != null) {
            dataInfoQueue.clear();
            dataInfoQueue = splitPacketFor20Byte(data);
            mHandlerLogin.post(runnable);
        }


    }

    /**
     * Model-frame counterpart of send(byte[]); the first chunk is written through runnableModel.
     */
    private void sendModel(byte[] data) {
        if (dataInfoModelQueue != null) {
            dataInfoModelQueue.clear();
            dataInfoModelQueue = splitPacketFor20Byte(data);
            mHandlerLogin.post(runnableModel);
        }

    }

    /**
     * Counterpart for the full credentials frame. A null frame from getDataWifiByte gives an empty
     * queue, so runnableWifi writes nothing.
     */
    private void sendDataWifi(byte[] data) {
        if (dataInfoWifiQueue != null) {
            dataInfoWifiQueue.clear();
            dataInfoWifiQueue = splitPacketFor20Byte(data);
            mHandlerLogin.post(runnableWifi);
        }


    }

    /**
     * Cuts data into consecutive 20-byte pieces with a shorter final one; 49 bytes give 20, 20 and
     * 9. The builders lay frames out in 20-byte packets (4 header bytes plus 16 data bytes), so
     * each piece is exactly one packet. Null gives an empty queue. An empty array still yields one
     * empty piece, because the do-while body runs once.
     */
    private Queue<byte[]> splitPacketFor20Byte(byte[] data) {
        Queue<byte[]> dataInfoQueue_tmp = new LinkedList<byte[]>();
        if (null == data) {
            return dataInfoQueue_tmp;
        }
        int index = 0;
        do {
            byte[] newData = new byte[data.length - index];
            System.arraycopy(data, index, newData, 0, data.length - index);
            if (newData.length <= 20) {
                byte[] newDataBle = new byte[newData.length];
                System.arraycopy(newData, 0, newDataBle, 0, newData.length);
                index += newData.length;
                dataInfoQueue_tmp.offer(newDataBle);
            } else {
                byte[] newDataBle = new byte[20];
                System.arraycopy(data, index, newDataBle, 0, 20);
                index += 20;
                dataInfoQueue_tmp.offer(newDataBle);
            }
        } while (index < data.length);

        return dataInfoQueue_tmp;
    }

    /**
     * Builds the full credentials frame. The SSID, password, qid, model and logged-in user id are
     * each followed by a 0x0A separator, then the CRC16 of those bytes is appended as decimal
     * ASCII digits, and everything is wrapped in 20-byte packets tagged with the Wi-Fi header. It
     * relies on qid already being set by case 32.
     */
    public byte[] getDataWifiByte() {
        byte[] cmdDataSsidByte = new byte[0];
        byte[] cmdDataPassWordByte = new byte[0];
        byte[] cmdDataQidByte = new byte[0];
        byte[] cmdDataModelByte = new byte[0];
        byte[] cmdDataUserIdByte = new byte[0];
        int lenByteSsid = 0;
        int lenByteQid = 0;
        int lenByteModel = 0;
        int lenBytepwd = 0;
        int lenByteUser = 0;
        int lenByteCmd = 0;
        int lenByteTotal = 0;

        String UserId = ApplicationUtils.userId;
        // Without a logged-in user id there is no frame; sendDataWifi(null) then queues nothing
        // and the device receives no credentials.
        if (TextUtils.isEmpty(UserId)) {
            return null;
        }
        try {
            cmdDataSsidByte = wifi.getBytes("UTF-8");
            cmdDataPassWordByte = wifiPwd.getBytes("UTF-8");
            cmdDataQidByte = qid.getBytes("UTF-8");
            cmdDataModelByte = model.getBytes("UTF-8");
            cmdDataUserIdByte = UserId.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        lenByteSsid = cmdDataSsidByte.length;
        lenBytepwd = cmdDataPassWordByte.length;
        lenByteQid = cmdDataQidByte.length;
        lenByteModel = cmdDataModelByte.length;
        lenByteUser = cmdDataUserIdByte.length;
        //五个字段，每个字段后各加一个分隔符
        lenByteTotal = lenByteSsid + lenBytepwd + lenByteQid + lenByteModel + lenByteUser + 5;

        byte[] lenByteCmd_temp = new byte[lenByteTotal];
        lenByteCmd = lenByteCmd_temp.length;
        Log.i("ww", "doOperate lenByteQid lenByteModel lenByteSsid lenBytepwd lenByteUser lenByteTotal:" + lenByteQid + ":" + lenByteModel + ":" + lenByteSsid + ":" + lenBytepwd + ":" + lenByteUser + ":" + lenByteCmd);
        // The source is picked by position. In the 35-byte example: 0..3 SSID, 4 separator, 5..12
        // password, 13 separator, 14..21 qid, 22 separator, 23..26 model, 27 separator, 28..33
        // user id, and 34 the final separator, caught by the lenByteCmd - 1 test.
        for (int i = 0; i < lenByteCmd; i++) {
            if (i < lenByteSsid) {
                lenByteCmd_temp[i] = cmdDataSsidByte[i];
            } else if ((i == lenByteSsid) || (i == lenByteCmd - 1)) {
                lenByteCmd_temp[i] = (byte) 0xa; //add split byte
            } else if (i < lenByteSsid + 1 + lenBytepwd) {
                lenByteCmd_temp[i] = cmdDataPassWordByte[i - 1 - lenByteSsid];
            } else if (i == lenByteSsid + 1 + lenBytepwd) {
                lenByteCmd_temp[i] = (byte) 0xa; //add split byte
            } else if (i < lenByteSsid + 1 + lenBytepwd + 1 + lenByteQid) {
                lenByteCmd_temp[i] = cmdDataQidByte[i - 1 - lenByteSsid - 1 - lenBytepwd];
            } else if (i == lenByteSsid + 1 + lenBytepwd + 1 + lenByteQid) {
                lenByteCmd_temp[i] = (byte) 0xa; //add split byte
            } else if (i < lenByteSsid + 1 + lenBytepwd + 1 + lenByteQid + 1 + lenByteModel) {
                lenByteCmd_temp[i] = cmdDataModelByte[i - 1 - lenByteSsid - 1 - lenBytepwd - 1 - lenByteQid];
            } else if (i == lenByteSsid + 1 + lenBytepwd + 1 + lenByteQid + 1 + lenByteModel) {
                lenByteCmd_temp[i] = (byte) 0xa; //add split byte
            } else {
                lenByteCmd_temp[i] = cmdDataUserIdByte[i - 1 - lenByteSsid - 1 - lenBytepwd - 1 - lenByteQid - 1 - lenByteModel];
            }
        }
        // The CRC is appended as text, not as raw bytes: a value of 4660 adds the four ASCII
        // digits "4660", so the frame length depends on how many digits the CRC has.
        int crc16 = CRC16Util.getCrc16Int(lenByteCmd_temp);
        byte[] lenByteCrc_temp = new byte[0];
        try {
            lenByteCrc_temp = String.valueOf(crc16).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        int lenByteCrc = lenByteCrc_temp.length;
        Log.d("ww", "doOperate crc16:" + crc16 + ":" + lenByteCrc);

        byte[] lenByteCmd_total = new byte[lenByteTotal + lenByteCrc];
        int total_lenByteCmd = lenByteCmd_total.length;
        for (int i = 0; i < total_lenByteCmd; i++) {
            if (i < lenByteCmd) {
                lenByteCmd_total[i] = lenByteCmd_temp[i];
            } else {
                lenByteCmd_total[i] = lenByteCrc_temp[i - lenByteCmd];
            }

        }

        // division and Modulo are the quotient and remainder by MaxPacketCount. The layout below
        // copies 16 data bytes per full packet from offset i * 16 behind a 4-byte header, and puts
        // Modulo bytes behind the header of a final short packet.
        int division = total_lenByteCmd / com.alvoro.sixedu.bind.ble.BaseBLE.utils.ConstantUtils.MaxPacketCount;//切分包
        int Modulo = total_lenByteCmd % com.alvoro.sixedu.bind.ble.BaseBLE.utils.ConstantUtils.MaxPacketCount;//取余
        byte sendType = com.alvoro.sixedu.bind.ble.BaseBLE.utils.ConstantUtils.BLE_COOL_TYPE_SEND_FIRST_PKT;
        // Length byte of a full packet: the data bytes plus one, the same convention as Modulo + 1
        // for the short packet.
        int clenTotal = 17;

        div = division;
        mod = Modulo;
        Log.i("ww", "doOperate characterist is lenByteCmd division Modulo " + total_lenByteCmd + ":" + division + ":" + Modulo);
        //每包20字节：4字节包头 + 16字节数据
        if (Modulo == 0) {
            // With Modulo 0 there is no short packet. For division 2 and Modulo 5 the buffer is 2
            // * 20 + 5 + 4 = 49 bytes.
            sendDateWifi = new byte[division * 20];
        } else {
            sendDateWifi = new byte[division * 20 + Modulo + 4];

        }

        // Packet 0 starts as FIRST and later full packets are MIDDLE. With Modulo 0, the last full
        // packet becomes LAST, or ONLY_ONE when it is the only one. A short final packet is LAST,
        // or ONLY_ONE when division is 0. For division 2 and Modulo 5: FIRST (length 17, data
        // 0..15), MIDDLE (17, data 16..31), LAST (6, data 32..36). The i == division pass adds
        // nothing when Modulo is 0.
        for (int i = 0; i <= division; i++) {
            if (i == division) {
                if (Modulo != 0) {
                    if (division == 0) {
                        sendDateWifi[i * 20] = ConstantUtils.BLE_COOL_TYPE_PKT_Header;
                        sendDateWifi[i * 20 + 1] = com.alvoro.sixedu.bind.ble.BaseBLE.utils.ConstantUtils.BLE_COOL_TYPE_PKT_Header_WIFI_INFO;
                        sendType = com.alvoro.sixedu.bind.ble.BaseBLE.utils.ConstantUtils.BLE_COOL_TYPE_SEND_ONLY_ONE_PKT;
                        clenTotal = Modulo + 1;
                        sendDateWifi[i * 20 + 2] = (byte) clenTotal;
                        sendDateWifi[i * 20 + 3] = sendType;
                        System.arraycopy(lenByteCmd_total, i * 16, sendDateWifi, i * 20 + 4, Modulo);
                    } else {
                        sendDateWifi[i * 20] = ConstantUtils.BLE_COOL_TYPE_PKT_Header;
                        sendDateWifi[i * 20 + 1] = com.alvoro.sixedu.bind.ble.BaseBLE.utils.ConstantUtils.BLE_COOL_TYPE_PKT_Header_WIFI_INFO;
                        sendType = com.alvoro.sixedu.bind.ble.BaseBLE.utils.ConstantUtils.BLE_COOL_TYPE_SEND_LAST_PKT;
                        clenTotal = Modulo + 1;
                        sendDateWifi[i * 20 + 2] = (byte) clenTotal;
                        sendDateWifi[i * 20 + 3] = sendType;
                        System.arraycopy(lenByteCmd_total, i * 16, sendDateWifi, i * 20 + 4, Modulo);
                    }
                }
            } else {

                sendDateWifi[i * 20] = ConstantUtils.BLE_COOL_TYPE_PKT_Header;
                sendDateWifi[i * 20 + 1] = com.alvoro.sixedu.bind.ble.BaseBLE.utils.ConstantUtils.BLE_COOL_TYPE_PKT_Header_WIFI_INFO;
                sendType = ((i > 0) ? com.alvoro.sixedu.bind.ble.BaseBLE.utils.ConstantUtils.BLE_COOL_TYPE_SEND_MIDDLE_PKT : sendType);
                sendType = ((Modulo == 0) ? ((division == 1) ? com.alvoro.sixedu.bind.ble.BaseBLE.utils.ConstantUtils.BLE_COOL_TYPE_SEND_ONLY_ONE_PKT :
                        ((i == division - 1) ? com.alvoro.sixedu.bind.ble.BaseBLE.utils.ConstantUtils.BLE_COOL_TYPE_SEND_LAST_PKT : sendType)) : sendType);
                sendDateWifi[i * 20 + 2] = (byte) clenTotal;
                sendDateWifi[i * 20 + 3] = sendType;
                System.arraycopy(lenByteCmd_total, i * 16, sendDateWifi, i * 20 + 4, 16);
            }

        }
        return sendDateWifi;
    }

    /**
     * Builds the model frame: the model string plus one 0x0A, then its CRC16 as decimal digits,
     * packed into 20-byte packets whose byte 1 is the model header. With "0611" the body is 5
     * bytes before the CRC digits. Packet sizes, length bytes and types follow the same rules as
     * getDataWifiByte.
     */
    public byte[] getDataModelByte() {
        byte[] cmdDataModelByte = new byte[0];
        int lenByteModel = 0;

        int lenByteCmd = 0;
        int lenByteTotal = 0;

        try {
            cmdDataModelByte = model.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        lenByteModel = cmdDataModelByte.length;
        lenByteTotal = lenByteModel + 1;

        byte[] lenByteCmd_temp = new byte[lenByteTotal];
        lenByteCmd = lenByteCmd_temp.length;
        Log.i("ww", "doOperate lenByteModel  lenByteTotal:" + lenByteModel + ":" + lenByteCmd);
        for (int i = 0; i < lenByteCmd; i++) {
            if (i < lenByteModel) {
                lenByteCmd_temp[i] = cmdDataModelByte[i];
            } else if ((i == lenByteModel) || (i == lenByteCmd - 1)) {
                lenByteCmd_temp[i] = (byte) 0xa; //add split byte
            }
        }

        int crc16 = CRC16Util.getCrc16Int(lenByteCmd_temp);
        byte[] lenByteCrc_temp = new byte[0];
        try {
            lenByteCrc_temp = String.valueOf(crc16).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        int lenByteCrc = lenByteCrc_temp.length;
        Log.d("ww", "doOperate model crc16:" + crc16 + ":" + lenByteCrc);

        byte[] lenByteCmd_total = new byte[lenByteTotal + lenByteCrc];
        int total_lenByteCmd = lenByteCmd_total.length;
        for (int i = 0; i < total_lenByteCmd; i++) {
            if (i < lenByteCmd) {
                lenByteCmd_total[i] = lenByteCmd_temp[i];
                Log.d(TAG, "ww doOperate lenByteCmd:cmdByte" + i + ":" + lenByteCmd_total[i]);
            } else {
                lenByteCmd_total[i] = lenByteCrc_temp[i - lenByteCmd];
                Log.d(TAG, "ww doOperate lenByteCmd:cmdByte" + i + ":" + lenByteCmd_total[i] + ":" + lenByteCmd + ":" + lenByteCrc_temp[i - lenByteCmd]);
            }

        }

        int division = total_lenByteCmd / com.alvoro.sixedu.bind.ble.BaseBLE.utils.ConstantUtils.MaxPacketCount;//切分包
        int Modulo = total_lenByteCmd % com.alvoro.sixedu.bind.ble.BaseBLE.utils.ConstantUtils.MaxPacketCount;//取余
        byte sendType = com.alvoro.sixedu.bind.ble.BaseBLE.utils.ConstantUtils.BLE_COOL_TYPE_SEND_FIRST_PKT;
        int clenTotal = 17;

        div = division;
        mod = Modulo;
        Log.i("ww", "doOperate model characterist is lenByteCmd division Modulo " + total_lenByteCmd + ":" + division + ":" + Modulo);
        //每包20字节：4字节包头 + 16字节数据
        if (Modulo == 0) {
            sendDateModel = new byte[division * 20];
        } else {
            sendDateModel = new byte[division * 20 + Modulo + 4];
        }

        for (int i = 0; i <= division; i++) {
            if (i == division) {
                if (Modulo != 0) {
                    if (division == 0) {
                        sendDateModel[i * 20] = ConstantUtils.BLE_COOL_TYPE_PKT_Header;
                        sendDateModel[i * 20 + 1] = com.alvoro.sixedu.bind.ble.BaseBLE.utils.ConstantUtils.BLE_COOL_TYPE_PKT_Header_MODEL;
                        sendType = com.alvoro.sixedu.bind.ble.BaseBLE.utils.ConstantUtils.BLE_COOL_TYPE_SEND_ONLY_ONE_PKT;
                        clenTotal = Modulo + 1;
                        sendDateModel[i * 20 + 2] = (byte) clenTotal;
                        sendDateModel[i * 20 + 3] = sendType;
                        System.arraycopy(lenByteCmd_total, i * 16, sendDateModel, i * 20 + 4, Modulo);
                    } else {
                        sendDateModel[i * 20] = ConstantUtils.BLE_COOL_TYPE_PKT_Header;
                        sendDateModel[i * 20 + 1] = com.alvoro.sixedu.bind.ble.BaseBLE.utils.ConstantUtils.BLE_COOL_TYPE_PKT_Header_MODEL;
                        sendType = com.alvoro.sixedu.bind.ble.BaseBLE.utils.ConstantUtils.BLE_COOL_TYPE_SEND_LAST_PKT;
                        clenTotal = Modulo + 1;
                        sendDateModel[i * 20 + 2] = (byte) clenTotal;
                        sendDateModel[i * 20 + 3] = sendType;
                        System.arraycopy(lenByteCmd_total, i * 16, sendDateModel, i * 20 + 4, Modulo);
                    }
                }
            } else {
                sendDateModel[i * 20] = ConstantUtils.BLE_COOL_TYPE_PKT_Header;
                sendDateModel[i * 20 + 1] = com.alvoro.sixedu.bind.ble.BaseBLE.utils.ConstantUtils.BLE_COOL_TYPE_PKT_Header_MODEL;
                sendType = ((i > 0) ? com.alvoro.sixedu.bind.ble.BaseBLE.utils.ConstantUtils.BLE_COOL_TYPE_SEND_MIDDLE_PKT : sendType);
                sendType = ((Modulo == 0) ? ((division == 1) ? com.alvoro.sixedu.bind.ble.BaseBLE.utils.ConstantUtils.BLE_COOL_TYPE_SEND_ONLY_ONE_PKT :
                        ((i == division - 1) ? com.alvoro.sixedu.bind.ble.BaseBLE.utils.ConstantUtils.BLE_COOL_TYPE_SEND_LAST_PKT : sendType)) : sendType);
                sendDateModel[i * 20 + 2] = (byte) clenTotal;
                sendDateModel[i * 20 + 3] = sendType;
                System.arraycopy(lenByteCmd_total, i * 16, sendDateModel, i * 20 + 4, 16);
            }

        }
        return sendDateModel;
    }

    /**
     * Builds the older frame of SSID and password only, each followed by 0x0A, plus the CRC
     * digits, in packets tagged with the Wi-Fi header. It is sent only after the 5-second fallback
     * has reconnected with bleConnectState 1. "home" and "pass1234" give 14 bytes, with separators
     * at indexes 4 and 13.
     */
    public byte[] getDataByte() {
        byte[] cmdDataSsidByte = new byte[0];
        byte[] cmdDataPassWordByte = new byte[0];

        int lenByteSsid = 0;
        int lenBytepwd = 0;
        int lenByteCmd = 0;
        int lenByteTotal = 0;

        try {
            cmdDataSsidByte = wifi.getBytes("UTF-8");
            cmdDataPassWordByte = wifiPwd.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        lenByteSsid = cmdDataSsidByte.length;
        lenBytepwd = cmdDataPassWordByte.length;
        lenByteTotal = lenByteSsid + lenBytepwd + 2;

        byte[] lenByteCmd_temp = new byte[lenByteTotal];
        lenByteCmd = lenByteCmd_temp.length;
        Log.i("ww", "doOperate lenByteSsid lenBytepwd lenByteTotal:" + lenByteSsid + ":" + lenBytepwd + ":" + lenByteCmd);
        for (int i = 0; i < lenByteCmd; i++) {
            if (i < lenByteSsid) {
                lenByteCmd_temp[i] = cmdDataSsidByte[i];
            } else if ((i == lenByteSsid) || (i == lenByteCmd - 1)) {
                lenByteCmd_temp[i] = (byte) 0xa; //add split byte
            } else {
                // Index 1 + lenByteSsid is the first password byte, so subtracting it maps the
                // buffer position back into the password array.
                lenByteCmd_temp[i] = cmdDataPassWordByte[i - 1 - lenByteSsid];
            }
        }
        int crc16 = CRC16Util.getCrc16Int(lenByteCmd_temp);
        byte[] lenByteCrc_temp = new byte[0];
        try {
            lenByteCrc_temp = String.valueOf(crc16).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        int lenByteCrc = lenByteCrc_temp.length;
        Log.d("ww", "doOperate crc16:" + crc16 + ":" + lenByteCrc);

        byte[] lenByteCmd_total = new byte[lenByteTotal + lenByteCrc];
        int total_lenByteCmd = lenByteCmd_total.length;
        for (int i = 0; i < total_lenByteCmd; i++) {
            if (i < lenByteCmd) {
                lenByteCmd_total[i] = lenByteCmd_temp[i];
            } else {
                lenByteCmd_total[i] = lenByteCrc_temp[i - lenByteCmd];
            }

        }

        int division = total_lenByteCmd / com.alvoro.sixedu.bind.ble.BaseBLE.utils.ConstantUtils.MaxPacketCount;//切分包
        int Modulo = total_lenByteCmd % com.alvoro.sixedu.bind.ble.BaseBLE.utils.ConstantUtils.MaxPacketCount;//取余
        byte sendType = com.alvoro.sixedu.bind.ble.BaseBLE.utils.ConstantUtils.BLE_COOL_TYPE_SEND_FIRST_PKT;
        int clenTotal = 17;

        div = division;
        mod = Modulo;
        Log.i("ww", "doOperate characterist is lenByteCmd division Modulo " + total_lenByteCmd + ":" + division + ":" + Modulo);
        //每包20字节：4字节包头 + 16字节数据
        if (Modulo == 0) {
            sendDate = new byte[division * 20];
        } else {
            sendDate = new byte[division * 20 + Modulo + 4];

        }

        for (int i = 0; i <= division; i++) {
            if (i == division) {
                if (Modulo != 0) {
                    if (division == 0) {
                        sendDate[i * 20] = ConstantUtils.BLE_COOL_TYPE_PKT_Header;
                        sendDate[i * 20 + 1] = com.alvoro.sixedu.bind.ble.BaseBLE.utils.ConstantUtils.BLE_COOL_TYPE_PKT_Header_WIFI_INFO;
                        sendType = com.alvoro.sixedu.bind.ble.BaseBLE.utils.ConstantUtils.BLE_COOL_TYPE_SEND_ONLY_ONE_PKT;
                        clenTotal = Modulo + 1;
                        sendDate[i * 20 + 2] = (byte) clenTotal;
                        sendDate[i * 20 + 3] = sendType;
                        System.arraycopy(lenByteCmd_total, i * 16, sendDate, i * 20 + 4, Modulo);
                    } else {
                        sendDate[i * 20] = ConstantUtils.BLE_COOL_TYPE_PKT_Header;
                        sendDate[i * 20 + 1] = com.alvoro.sixedu.bind.ble.BaseBLE.utils.ConstantUtils.BLE_COOL_TYPE_PKT_Header_WIFI_INFO;
                        sendType = com.alvoro.sixedu.bind.ble.BaseBLE.utils.ConstantUtils.BLE_COOL_TYPE_SEND_LAST_PKT;
                        clenTotal = Modulo + 1;
                        sendDate[i * 20 + 2] = (byte) clenTotal;
                        sendDate[i * 20 + 3] = sendType;
                        System.arraycopy(lenByteCmd_total, i * 16, sendDate, i * 20 + 4, Modulo);
                    }
                }
            } else {
                sendDate[i * 20] = ConstantUtils.BLE_COOL_TYPE_PKT_Header;
                sendDate[i * 20 + 1] = com.alvoro.sixedu.bind.ble.BaseBLE.utils.ConstantUtils.BLE_COOL_TYPE_PKT_Header_WIFI_INFO;
                sendType = ((i > 0) ? com.alvoro.sixedu.bind.ble.BaseBLE.utils.ConstantUtils.BLE_COOL_TYPE_SEND_MIDDLE_PKT : sendType);
                sendType = ((Modulo == 0) ? ((division == 1) ? com.alvoro.sixedu.bind.ble.BaseBLE.utils.ConstantUtils.BLE_COOL_TYPE_SEND_ONLY_ONE_PKT :
                        ((i == division - 1) ? com.alvoro.sixedu.bind.ble.BaseBLE.utils.ConstantUtils.BLE_COOL_TYPE_SEND_LAST_PKT : sendType)) : sendType);
                sendDate[i * 20 + 2] = (byte) clenTotal;
                sendDate[i * 20 + 3] = sendType;
                System.arraycopy(lenByteCmd_total, i * 16, sendDate, i * 20 + 4, 16);
            }

        }
        return sendDate;
    }

    /**
     * Each of these runnables posts only the first chunk of its frame through mHandlerLogin; later
     * chunks are driven by device ACKs in bleCallback.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            send();
        }
    };

    private Runnable runnableModel = new Runnable() {
        @Override
        public void run() {
            sendModel();
        }
    };

    private Runnable runnableWifi = new Runnable() {
        @Override
        public void run() {
            sendDataWifi();
        }
    };

    /*
     * 消息发送handler
     */
    private final Handler mHandlerLogin = new HandlerBleConnect(DeviceConnect.this);

    /**
     * Uses the no-argument Handler constructor during field initialisation, so it runs on the
     * looper of the thread that constructs the fragment. It holds the fragment weakly and drops
     * messages once the fragment has been collected. onDestroy also removes pending messages and
     * callbacks, including the delayed 5-second fallback.
     */
    private static class HandlerBleConnect extends Handler {
        private final WeakReference<DeviceConnect> mActivity;

        public HandlerBleConnect(DeviceConnect activity) {
            mActivity = new WeakReference<DeviceConnect>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null == mActivity.get()) {
                return;
            }
            mActivity.get().todoHandleMsg(msg);
        }
    }

    /**
     * Must run before any scan. It initialises ViseBluetooth with this context and a 30-second
     * scan timeout, reads the arguments, and resets bindVersion and bleConnectState so a new
     * fragment starts on the model-frame path. getArguments() is dereferenced directly, so the
     * fragment has to be created with a Bundle.
     */
    private void initDate() {
        /*
         * 初始化蓝牙和设置扫描时长
         */
        ViseBluetooth.getInstance().init(mContext);
        ViseBluetooth.getInstance().setScanTimeout(30000);
        int bleProcess = this.getActivity().getIntent().getIntExtra("bleProcess", 1);
        if (bleProcess == 1) {
            BleFlag = 1;
        } else {
            BleFlag = 0;
        }
        Bundle bundle = getArguments();
        addORchange = bundle.getInt("addORchange", 0);
        wifi = bundle.getString("wifi");
        wifiPwd = bundle.getString("wifiPwd");
        model = "0611";
        chlildUserId = bundle.getString("childrenId");
        // A missing child id is only logged here; bindCamera is what refuses to proceed without
        // it.
        if (null == chlildUserId) {
            Log.e("bindchild", "chlildUserId==null");
        }
        mCompositeDisposable = new CompositeDisposable();
        bleConnectState = 0;
        bindVersion = "1";
    }

    /**
     * Clears the BLE stack, cancels every pending handler message and delayed runnable, and
     * disposes all cloud requests and the online poll.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ViseBluetooth.getInstance().clear();
        mHandlerLogin.removeCallbacksAndMessages(null);
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    /**
     * First cloud step after a version-2 device reports qid/qkey in case 32: the SDK verifies the
     * pair. Status 0 continues to checkCameraBindByOther with the child user id; any other status
     * posts 31, the failure screen with retry. The result is handled on the main thread.
     */
    public void checkCameraValid(final String qid, final String qkey, final String mDevicePid) {
        final String[] error = new String[1];
        mCompositeDisposable.add(Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> observableEmitter) {
                SLDeviceVerify deviceCheck = new SLDeviceVerify();
                deviceCheck.setqId(qid);
                deviceCheck.setqKey(qkey);
                SkySchoolCloudSdk.Instance().checkDeviceVerify(deviceCheck, null, new ResponseCallback<SLDeviceVerify>() {
                    @Override
                    public void responseStatus(int status, String message, SLDeviceVerify response) {
                        error[0] = message;
                        observableEmitter.onNext(status);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer status) {
                if (status == 0) {
                    checkCameraBindByOther(qid, chlildUserId);
                } else {
                    mHandlerLogin.sendEmptyMessage(31);
                }
            }
        }));
    }

    /**
     * Wraps one online-status query for the current qid field as an Observable that emits the SDK
     * response; it never completes, so every tick in checkDeviceOnline's flatMap adds one more
     * query.
     */
    private Observable<SLQueryOnlineStatus> checkCameraOnline() {
        return Observable.create(new ObservableOnSubscribe<SLQueryOnlineStatus>() {
            @Override
            public void subscribe(final ObservableEmitter<SLQueryOnlineStatus> observableEmitter) throws Exception {
                SLQueryOnlineStatus deviceInfo = new SLQueryOnlineStatus();
                deviceInfo.setQid(qid);
                SkySchoolCloudSdk.Instance().queryOnlineStatusEx(deviceInfo, 0, new ResponseCallback<SLQueryOnlineStatus>() {
                    @Override
                    public void responseStatus(int status, String message, SLQueryOnlineStatus response) {
                        observableEmitter.onNext(response);
                    }
                });
            }
        });

    }

    /**
     * Polls every 5 seconds, starting immediately, and times counts the queries issued. An online
     * value of 1 or 2 removes the poll, which also disposes it, and calls listener.bindSuccess().
     * Otherwise, once more than 16 queries have gone out (the 17th at about 80 seconds), the next
     * offline answer stops the poll, shows a timeout toast and clears the BLE connection.
     */
    public void checkDeviceOnline(String newFirmVersion) {
        final int checkOnlineTimeout = 16;
        final int[] times = {0};
        mOnlineDisposableNew = Observable.interval(0, 5, TimeUnit.SECONDS).flatMap(new Function<Long, ObservableSource<SLQueryOnlineStatus>>() {
            @Override
            public ObservableSource<SLQueryOnlineStatus> apply(Long aLong) throws Exception {
                times[0]++;
                Log.d(TAG, "checkDeviceOnline time is " + times[0]);
                return checkCameraOnline();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<SLQueryOnlineStatus>() {
            @Override
            public void accept(SLQueryOnlineStatus response) throws Exception {
                Log.d(TAG, "checkDeviceOnlineNew is online " + response.getIsOnline());
                if ((response.getIsOnline() == 1) || (response.getIsOnline() == 2)) {
                    Log.d(TAG, "checkDeviceOnlineNew checkOnlineSuccess time is " + times[0]);
                    mCompositeDisposable.remove(mOnlineDisposableNew);
                    listener.bindSuccess();
                } else if (times[0] > checkOnlineTimeout) {
                    Log.d(TAG, "checkDeviceOnlineNew checkOnlineTimeout time is " + times[0]);
                    mCompositeDisposable.remove(mOnlineDisposableNew);
                    Toast.makeText(mContext, "检查设备在线时间超时", Toast.LENGTH_SHORT).show();
                    ViseBluetooth.getInstance().clear();
                }
            }
        }).subscribe();
        // Adding the poll to the composite lets onDestroy dispose it if the fragment goes away
        // mid-poll.
        mCompositeDisposable.add(mOnlineDisposableNew);
    }

    /**
     * Reached from case 200 when bindType is 0: binds qid/qkey to the child user in the cloud.
     * Status 0 starts online polling; otherwise the SDK message is toasted and the BLE connection
     * cleared. An empty child id stops before any request is made.
     */
    public void bindCamera(final String qid, final String qkey) {
        if (TextUtils.isEmpty(chlildUserId)) {
            Toast.makeText(mContext, "child userid is empty", Toast.LENGTH_SHORT).show();
            return;
        }
        final String[] error = new String[1];
        mCompositeDisposable.add(Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> observableEmitter) {
                SLDeviceLink deviceLink = new SLDeviceLink();
                deviceLink.setqId(qid);
                deviceLink.setqKey(qkey);
                deviceLink.setChildUserId(chlildUserId);
                SkySchoolCloudSdk.Instance().deviceBinding(deviceLink, null, new ResponseCallback<SLDeviceLink>() {
                    @Override
                    public void responseStatus(int status, String message, SLDeviceLink response) {
                        error[0] = message;
                        observableEmitter.onNext(status);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer status) {
                if (status == 0) {
                    Log.d(TAG, "bindCameraNew deviceLink again ok");
                    checkDeviceOnline("");
                } else {
                    Log.d(TAG, "bindCameraNew deviceLink again fail:" + error[0]);
                    Toast.makeText(mContext, error[0], Toast.LENGTH_SHORT).show();
                    ViseBluetooth.getInstance().clear();
                }
            }
        }));
    }

    /*
     * 消息处理
     */
    private void todoHandleMsg(Message message) {
        // Turns message codes from the BLE callbacks and cloud steps into screen changes on the
        // handler's looper. Codes 3 and 200 show progress, 7 a disconnect, 8, 9, 31, 201, 202 and
        // 205 the failure screen, 32 the device's qid/qkey, 33 a finished state, 35 a reconnect
        // and 204 a model mismatch.
        switch (message.what) {
            /*WIFI发送成功*/
            case 5:
                Log.e("=======", "Wifi发送成功");
                break;
            /*设备连接成功*/
            case 3:
                Log.e("=======", "设备连接111成功");
                ((BindDeviceActivity) getActivity()).setCurrentTitle(R.string.setting_device);
                bleStepTV.setText("配置信息发送中");
                statusImage.setVisibility(View.GONE);
                connectingLayout.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.mipmap.sync_loading).asGif().into(loadingIV);
                bleStepTV.setGravity(Gravity.CENTER);
                bleStepInfoTV.setVisibility(View.GONE);
                break;
            /*设备连接断开*/
            case 7:
                bleStepTV.setText("设备连接断开");
                break;
            /*model信息发送完成*/
            case 14:
                bleStepTV.setCompoundDrawablePadding(10);
                break;
            /*向设备传输信息失败*/
            case 8:
            case 9:
            case 31:
            case 201:
            /*wifi密码错误, 设备找不到该wifi*/
            case 202:
            case 205:
                // All of these failures share one screen. The error text is chosen by code (202
                // wrong password, 205 network not found, the rest a generic transfer failure),
                // retry and cancel become visible, and the BLE connection is cleared so a retry
                // starts from a fresh connection.
                tv_error.setVisibility(View.VISIBLE);
                connectingLayout.setVisibility(View.GONE);
                statusImage.setVisibility(View.VISIBLE);

                tv_error.setText(message.what == 202 ? "Wi-Fi密码错误" : message.what == 205 ? "设备找不到该Wi-Fi" : "向设备传输信息失败");
                bleStepTV.setText(R.string.open_reset_device);
                bleStepTV.setGravity(Gravity.LEFT);
                loading.setVisibility(View.GONE);
                bleStepInfoTV.setVisibility(View.GONE);
                bleStepTV.setVisibility(View.VISIBLE);
                tryAgainBtn.setVisibility(View.VISIBLE);
                cancelBtn.setVisibility(View.VISIBLE);

                ViseBluetooth.getInstance().clear();
                break;
            /*收到设备的qid和qkey，前8位为qid*/
            case 32: {
                // The text starts with an 8-character qid and the rest is the qkey: "ABCD1234xyz"
                // gives qid "ABCD1234" and qkey "xyz". Shorter text is ignored.
                String obj = (String) message.obj;
                if (obj == null || obj.length() < 8) {
                    break;
                }
                qid = obj.substring(0, 8);
                qkey = obj.substring(8);
                Log.e("bleqid", "qid:" + qid);
                // Only version 2 continues to the cloud checks. A reply received while bindVersion
                // is "1" only stores qid and qkey, which case 200 later hands to bindCamera.
                if (bindVersion.equals("2")) {
                    checkCameraValid(qid, qkey, "0611");
                }
                break;
            }
            case 33:
                Log.e("is onLine", "===================");
                bleStepTV.setCompoundDrawablePadding(10);
                loading.setVisibility(View.GONE);
                bleStepInfoTV.setVisibility(View.GONE);
                bleStepInfoTV.setText("");

                tryAgainBtn.setVisibility(View.VISIBLE);
                cancelBtn.setVisibility(View.GONE);
                // The finished text turns the retry button into a way home; onClick compares
                // against this same string resource.
                tryAgainBtn.setText(R.string.finished);
                break;
            /*BLE设备断开后重连*/
            case 35:
                // Reconnects from scratch. bleConnectState is already 1, so the next
                // onConnectSuccess sends the SSID/password frame. Nothing happens once the views
                // are unbound.
                if (null != bleStepTV) {
                    ViseBluetooth.getInstance().clear();
                    ViseBluetooth.getInstance().connectByNameNew("ALVORO", false, connectCallback);
                    Log.d(TAG, "ViseBluetooth  clear connect again end");
                }
                break;
            /*wifi连接成功，产品连接云端*/
            case 200:
                ((BindDeviceActivity) getActivity()).setCurrentTitle(R.string.setting_device);
                // The device has joined Wi-Fi, so the screen switches to the device-to-cloud
                // animation. bindType from the ownership check then picks the cloud step: 0 binds
                // through bindCamera, and 1 skips binding and goes straight to online polling.
                // Other values start neither.
                bleStepTV.setText("产品连接云端");
                statusImage.setVisibility(View.GONE);
                connectingLayout.setVisibility(View.VISIBLE);
                otherIV.setImageResource(R.mipmap.sync_device);
                targerIV.setImageResource(R.mipmap.sync_cloud);
                Glide.with(mContext).load(R.mipmap.sync_loading).asGif().into(loadingIV);
                bleStepTV.setGravity(Gravity.CENTER);
                bleStepInfoTV.setVisibility(View.GONE);
                if (bindType == 1) {
                    checkDeviceOnline("");
                } else if (bindType == 0) {
                    bindCamera(qid, qkey);
                }
                break;
            /*qid与model不匹配*/
            case 204:
                // Only the BLE connection is cleared; the screen keeps its current state.
                ViseBluetooth.getInstance().clear();
                break;
            default:
                break;
        }
    }

    /**
     * Dismisses the end dialog only while it is showing and then forgets it, so a second call does
     * nothing.
     */
    private void disEndInfoDialog() {
        if (endDialog != null && endDialog.isShowing()) {
            endDialog.dismiss();
            endDialog = null;
        }
    }

    /**
     * Retry also acts as the finish button. When case 33 has set its text to the finished string,
     * it opens MainActivity; otherwise it resets the error UI and reruns the permission, scan and
     * connect chain. bindVersion and bleConnectState keep their values across a retry, because
     * only initDate resets them. Cancel always opens MainActivity.
     */
    @OnClick({R.id.retry, R.id.cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.retry:
                Button button = (Button) v;
                if (button.getText().toString().equals(getResources().getString(R.string.finished))) {
                    Intent mainInent = new Intent(mContext, MainActivity.class);
                    mContext.startActivity(mainInent);

                } else {
                    v.setVisibility(View.INVISIBLE);
                    // a new attempt: the device's qid/qkey answer is not a duplicate of the last one
                    tempQidAQkey = "";
                    loading.setVisibility(View.VISIBLE);
                    cancelBtn.setVisibility(View.GONE);
                    bleStepTV.setText(R.string.open_reset_device);
                    tv_error.setVisibility(View.INVISIBLE);
                    checkBluetoothPermission();
                }
                break;
            case R.id.cancel:
                Intent mainInent = new Intent(mContext, MainActivity.class);
                mContext.startActivity(mainInent);
                break;
            default:
                break;
        }
    }

    /**
     * Second cloud check: asks whether qid is owned by another user. The empty consumers in
     * subscribe give the stream an error handler, so a failure that is handled in doOnError is not
     * treated as an unhandled RxJava error.
     */
    public void checkCameraBindByOther(final String qid, final String chlildUserId) {
        mCompositeDisposable.add(Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> observableEmitter) {
                SLDeviceOwnedByOther deviceOwnedByOther = new SLDeviceOwnedByOther();
                deviceOwnedByOther.setqId(qid);
                deviceOwnedByOther.setChildUserId(chlildUserId);
                SkySchoolCloudSdk.Instance().checkDeviceOwnedByOther(deviceOwnedByOther, null, new ResponseCallback<SLDeviceOwnedByOther>() {
                    @Override
                    public void responseStatus(int status, String message, SLDeviceOwnedByOther response) {
                        if (status == 0) {
                            observableEmitter.onNext(response.getOwnedByOther());
                        } else {
                            // A non-zero status ends the stream with an error, which shows a
                            // failure with a retry, so nothing is sent to the device.
                            observableEmitter.onError(new Exception(message));
                        }
                        Log.d(TAG, " checkDeviceOwnedByOther-> code:" + status + " msg:" + message);
                        Log.d(TAG, " checkDeviceOwnedByOther-> getOwnedByOther:" + response.getOwnedByOther());
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<Integer>() {
            @Override
            public void accept(Integer response) {
                // bindType is stored before branching so that case 200 can choose between binding
                // and polling once the device reports Wi-Fi connected.
                bindType = response;
                switch (response) {
                    case 0:
                    case 1:
                        // Both 0 and 1 send the full credentials frame to the device; the Wi-Fi
                        // success reply that follows leads to case 200.
                        Log.e("已经被自己关联", "===================");
                        //发送wifi信息
                        sendDataWifi(getDataWifiByte());
                        break;
                    case 2:
                        Log.e("他人关联", "===================");
                        // When another user owns the device, only the error text is shown. Nothing
                        // is sent to the device and the BLE connection stays open.
                        tv_error.setVisibility(View.VISIBLE);
                        tv_error.setText(R.string.error_deviceBindedByOther);
                        break;
                    default:
                        break;
                }
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The SDK message is toasted, then message 31 shows the failure screen with retry
                // and clears the BLE connection.
                Toast.makeText(mContext, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                mHandlerLogin.sendEmptyMessage(31);
            }
        }).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer response) throws Exception {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        }));
    }
}
