/*
 * Provisions a BLE peripheral with Wi-Fi credentials over GATT and reports each stage through an
 * SLBleConfigCallback. start checks the input and the adapter, begins an LE scan and arms a
 * watchdog thread. The scan callback connects to a device whose name matches
 * ConstantUtils.DEVICE_NAME and whose RSSI-based distance estimate is at most 1. After service
 * discovery turns on notifications for the target service, discoverServicesForSL frames the SSID,
 * password and a CRC into 20-byte packets held in sendDate and writes only the first one. Each
 * later packet is written from onCharacteristicChanged when the device sends an ACK notification,
 * and div, mod and packetSentNum are shared between those two methods to track progress.
 */
package com.alvoro.sixedu.bind.ble.BLESmartConfig;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.alvoro.sixedu.bind.ble.BaseBLE.utils.HexUtil;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

/**
 * One process-wide instance, held in the public slBleSmartUtil field, owns the adapter, the single
 * GATT connection and the packet state, so a second provisioning run reuses and overwrites the
 * state left by the first.
 */
public class SLBleSmartUtil {
    private final static String TAG = SLBleSmartUtil.class.getSimpleName();
    public static SLBleSmartUtil slBleSmartUtil = null;

    /**
     * Parameters of getDistance: with these values the estimate is exactly 1 at an RSSI of -50 and
     * grows tenfold for every further 25 dB.
     */
    private static final double n_Value = 2.5;
    private static final double A_Value = 50;

    /**
     * Needed by isSupportBLE, start and connectBle; it is null when the instance came from
     * getInstance() and setContext has not been called yet.
     */
    private Context bleContxet = null;
    /**
     * bluetoothManager and mBluetoothAdapter are filled lazily by start, and scanning and
     * connectBle depend on them, so they need start to have passed its checks first.
     */
    private BluetoothManager bluetoothManager = null;
    private BluetoothAdapter mBluetoothAdapter = null;
    /**
     * The one active connection: connectBle closes any previous one before opening another, and
     * bleClose sets it back to null.
     */
    private BluetoothGatt bluetoothGatt = null;
    private BluetoothDevice connectDevice = null;

    /**
     * Stored by onServicesDiscovered and read by discoverServicesForSL to find the target service
     * again.
     */
    private List<BluetoothGattService> bluetoothGattServiceList = null;
    /**
     * Public, so callers can read the service and characteristics that discoverServicesForSL
     * selected.
     */
    public List<BluetoothGattCharacteristic> bluetoothGattCharacteristicList = null;
    public BluetoothGattService mBluetoothGattService = null;
    /**
     * The write characteristic picked by discoverServicesForSL; the ACK handler in
     * onCharacteristicChanged writes later full frames through it.
     */
    public BluetoothGattCharacteristic mBluetoothGattCharacteristic = null;

    private SLBleConfigCallback slBleConfigCallback = null;

    /**
     * Credentials kept by start for discoverServicesForSL, which encodes them as UTF-8.
     */
    private String ssid = null;
    private String pwd = null;
    /**
     * Milliseconds the watchdog thread in start waits before stopping the scan; start replaces it
     * only with a positive value.
     */
    private long timeOutNew = 10000;

    /**
     * div is the number of full 20-byte frames and mod the number of payload bytes in the short
     * tail frame; discoverServicesForSL sets both.
     */
    private int div = 0;
    private int mod = 0;
    /**
     * Index of the next frame to send from sendDate; a value above div means every frame has been
     * written.
     */
    private int packetSentNum = 0;
    /**
     * The whole framed message: full 20-byte frames first, then a tail of mod + 4 bytes when mod
     * is not 0.
     */
    private byte[] sendDate = null;

    /**
     * 构造函数私有，防止外界通过new方式创建对象
     */
    private SLBleSmartUtil() {
    }

    /**
     * Keeps the given context, which is later used for feature checks, system services,
     * startActivity and connectGatt.
     */
    private SLBleSmartUtil(Context context) {
        this.bleContxet = context;
    }


    public static SLBleSmartUtil getInstance() {
        Log.w(TAG, "get ble instance");
        // Lazy creation under the class lock; an instance made here has no context until
        // setContext is called.
        if (null == slBleSmartUtil) {
            synchronized (SLBleSmartUtil.class) {
                if (null == slBleSmartUtil) {
                    slBleSmartUtil = new SLBleSmartUtil();
                }
            }
        }
        return slBleSmartUtil;
    }

    /*
     * 带 Context 获取单例
     */
    public static SLBleSmartUtil getInstance(Context context) {
        Log.w(TAG, "get ble instance");
        // Only the first call creates the instance; once it exists the context passed here is
        // ignored, and setContext has to be used to replace it.
        if (null == slBleSmartUtil) {
            synchronized (SLBleSmartUtil.class) {
                if (null == slBleSmartUtil) {
                    slBleSmartUtil = new SLBleSmartUtil(context);
                }
            }
        }
        return slBleSmartUtil;
    }

    /**
     * @param context set context
     */
    public void setContext(Context context) {
        Log.d(TAG, "set context");
        // Replaces the context for every later call, including the connectGatt inside connectBle.
        this.bleContxet = context;
    }

    public boolean isSupportBLE() {
        // Reads bleContxet, so a context must have been supplied first; unlike isSupportBle it
        // does not check that an adapter exists.
        return bleContxet.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /**
     * 判断设备是否支持Ble4.0
     */
    public static boolean isSupportBle(Context context) {
        BluetoothManager bluetoothManager = null;
        BluetoothAdapter bluetoothAdapter = null;
        // Returns false, in this order, for a null context, a missing FEATURE_BLUETOOTH_LE, or a
        // device without an adapter.
        if (context == null) {
            return false;
        }
        if (!context.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_BLUETOOTH_LE)) {
            return false;
        }
        bluetoothManager = (BluetoothManager) context
                .getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            return false;
        }
        return true;
    }

    /**
     * 当前设备蓝牙是否打开
     */
    public static boolean isBleEnable(Context context) {
        // isSupportBle has already confirmed a non-null adapter, so adapter.isEnabled() below is
        // reached only when one exists.
        if (!isSupportBle(context)) {
            return false;
        }
        BluetoothManager manager = (BluetoothManager) context
                .getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager.getAdapter();
        return adapter.isEnabled();
    }

    /**
     * 打开蓝牙
     *
     * @param enableCode 启动activity时需要 人为的设置requestCode
     */
    public static void enableBluetooth(Activity activity, int enableCode) {
        // The user's answer reaches the activity's onActivityResult under enableCode; this call
        // does not wait for it.
        Intent enableIntent = new Intent(
                BluetoothAdapter.ACTION_REQUEST_ENABLE);
        activity.startActivityForResult(enableIntent, enableCode);
    }


    /**
     * 清理工作，比如断开连接
     */
    public void disconnectBle() {
        Log.w(TAG, "disconnectBle ble");
        // Only asks the link to drop: the GATT object stays open and assigned, and the resulting
        // state change arrives in gattCallback.onConnectionStateChange.
        if (null != bluetoothGatt) {
            Log.w(TAG, "bluetoothGatt is not null disconnect Ble ok-----");
            bluetoothGatt.disconnect();
        }
    }

    public void bleClose() {
        Log.w(TAG, "bleClose");
        // The cache refresh runs before close because refreshDeviceCache does its work only while
        // bluetoothGatt is still set.
        boolean b = refreshDeviceCache();
        Log.d(TAG, "刷新数据：" + b);
        if (null != bluetoothGatt) {
            bluetoothGatt.close();
            Log.d(TAG, "bluetoothGatt is not null close Ble ok----");
        }
        // Cleared even when it was already null, so the next connectBle opens a fresh GATT client.
        bluetoothGatt = null;
    }

    public boolean refreshDeviceCache() {
        // Calls the hidden BluetoothGatt refresh method by reflection; with no connection, or on
        // any exception such as a missing method, it returns false.
        if (null != bluetoothGatt) {
            try {
                BluetoothGatt localBluetoothGatt = bluetoothGatt;
                Method localMethod = localBluetoothGatt.getClass().getMethod("refresh");
                if (localMethod != null) {
                    boolean bool = ((Boolean) localMethod.invoke(localBluetoothGatt)).booleanValue();
                    return bool;
                }
            } catch (Exception localException) {
                Log.i(TAG, "An exception occured while refreshing device");
            }
        }
        return false;
    }

    /**
     * 开始扫描ble设备
     */
    public int startScanBle() {
        Log.d(TAG, "on start Scan Ble");
        // Any earlier link is dropped and its cache refreshed before the scan starts; the two 10
        // ms sleeps only space these steps apart.
        disconnectBle();
        SystemClock.sleep(10);
        boolean b = refreshDeviceCache();
        Log.d(TAG, "扫描刷新数据：" + b);
        try {
            Thread.sleep(10);
            Log.d(TAG, "startLeScan start");
            // mBluetoothAdapter is set only by start, so no scan starts before that, yet 0 is
            // still returned, as on every path.
            if (mBluetoothAdapter != null) {
                Log.d(TAG, "startLeScan start 0");
                // 单条件扫描ble蓝牙
                mBluetoothAdapter.startLeScan(leCallback);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return 0;
    }

    // 停止扫描ble设备
    public int stopScan() {
        Log.w(TAG, "on stop Scan Ble");
        // Passes the same leCallback instance that startScanBle registered, which is how the
        // platform matches this stop to that scan.
        if (mBluetoothAdapter != null) {
            mBluetoothAdapter.stopLeScan(leCallback);
        }
        return 0;
    }

    public BluetoothGatt connectBle(String address) {
        Log.w(TAG, "on connect ble  get connectDevice address---->" + address);
        // An empty address keeps the previously resolved connectDevice for reuse; any other value
        // replaces it with the device at that address.
        if (!"".equals(address)) {
            if (connectDevice != null) {
                connectDevice = null;
                connectDevice = mBluetoothAdapter.getRemoteDevice(address);
            } else {
                connectDevice = mBluetoothAdapter.getRemoteDevice(address);
            }
        }

        // A previous connection is disconnected and closed first, so only one GATT client is held
        // at a time.
        if (null != bluetoothGatt) {
            Log.d(TAG, "gatt is not null and disconnect&close it ");
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
        if (this.slBleConfigCallback != null) {
            this.slBleConfigCallback.onStatus(ConstantUtils.CONNECTING_BLE, "正在连接...", null);
        }
        // autoConnect is false, so this is a direct connection attempt; its outcome arrives later
        // in gattCallback.onConnectionStateChange, and the state logged below is read right after
        // the request.
        if (connectDevice != null) {
            if (null == bluetoothGatt) {
                bluetoothGatt = connectDevice.connectGatt(bleContxet, false, gattCallback);
            }
            int connectionState = bluetoothManager.getConnectionState(connectDevice, BluetoothProfile.GATT);
            Log.i(TAG, "connect state:" + connectionState);
        }

        // Null when no device has been resolved, because no connection attempt is made then.
        return bluetoothGatt;
    }

    public void stop() {
        // Only disconnects; the GATT client is closed once onConnectionStateChange reports the
        // disconnection, or by bleClose.
        disconnectBle();
    }

    /*
     * 配网逻辑sdk外部调用开启
     */
    public void start(final String ssid, final String pwd,
                      long timeOutNew,
                      final SLBleConfigCallback slBleConfigCallback) {
        //Parameter Judgment
        if (TextUtils.isEmpty(ssid) || TextUtils.isEmpty(pwd)) {
            // Checks run in the order input, BLE feature, manager and adapter, adapter enabled;
            // each failure reports once to the passed callback and returns before ssid, pwd, the
            // timeout or the stored callback change.
            if (null != slBleConfigCallback) {
                slBleConfigCallback.onStatus(ConstantUtils.NO_SSID_OR_NO_PWD, "wifi或者密码为空", null);
            }
            return;
        }
        //Check if you support bluetooth
        if (!isSupportBLE()) {
            if (null != slBleConfigCallback) {
                slBleConfigCallback.onStatus(ConstantUtils.NO_SUPPORT_BLE, "不支持蓝牙", null);
            }
            return;
        }
        // The manager and adapter are looked up once and then reused by later calls.
        if (null == bluetoothManager) {
            bluetoothManager = (BluetoothManager) bleContxet.getSystemService(Context.BLUETOOTH_SERVICE);
            Log.d(TAG, bluetoothManager == null ? "bluetoothManager is null" : "");
        }
        if (null != bluetoothManager && null == mBluetoothAdapter) {
            mBluetoothAdapter = bluetoothManager.getAdapter();
            Log.d(TAG, mBluetoothAdapter == null ? "mBluetoothAdapter is null" : "");
        }
        if (null == bluetoothManager || null == mBluetoothAdapter) {
            Log.d(TAG, "bluetoothManager or mBluetoothAdapter is null");
            if (null != slBleConfigCallback) {
                slBleConfigCallback.onStatus(ConstantUtils.NO_SUPPORT_BLE, "不支持蓝牙", null);
            }
            return;
        }
        // 蓝牙未打开时请求打开
        if (!mBluetoothAdapter.isEnabled()) {
            // Provisioning does not wait for the user to turn Bluetooth on: after reporting
            // OPENING_BLE it returns, and start has to be called again.
            Intent enableAdpterIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            bleContxet.startActivity(enableAdpterIntent);
            Log.d(TAG, "mBluetoothAdapter opening ble...");
            if (null != slBleConfigCallback) {
                slBleConfigCallback.onStatus(ConstantUtils.OPENING_BLE, "蓝牙开启中...", null);
            }
            return;
        }

        Log.d(TAG, "mBluetoothAdapter opening ble ok");
        this.ssid = ssid;
        this.pwd = pwd;
        // A zero or negative timeout keeps the previous value, which starts at 10000 ms.
        if (timeOutNew > 0) {
            this.timeOutNew = timeOutNew;
        }
        //call back for wifi config
        this.slBleConfigCallback = slBleConfigCallback;
        //开始sdk中的扫描动作
        /*
         * 配网流程
         * 1、开始扫描
         * 2、扫描到目标设备
         *      在扫描回调中执行了
         *      stopScan()-停止扫描、
         *      disconnectBle()、
         *      connectBle(device.getAddress())连接设备
         * 3、（连接）已连接 状态-2
         *      获取服务 discoverServices
         * 4、设置获取到的服务可通知
         *      setCharacteristicNotification
         *      writeDescriptor
         * 5、指定服务数据获取并设置给BLE端
         *      writeCharacteristic
         * 6、数据写入结果状态回调 - 终端反馈
         */
        startScanBle();
        // Watchdog: after timeOutNew ms it stops the scan whatever has happened, then reports
        // NO_DISCOVER_SERVICES to the callback passed to this call only if bluetoothGatt is null
        // at that moment. That is the case when no connection was opened or one was already
        // closed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "mBluetoothAdapter stopScan is by other thread start");
                SystemClock.sleep(SLBleSmartUtil.this.timeOutNew);
                Log.d(TAG, "mBluetoothAdapter stopScan is by other thread for " + SLBleSmartUtil.this.timeOutNew + "ms");
                stopScan();
                if (null == bluetoothGatt) {
                    if (null != slBleConfigCallback) {
                        slBleConfigCallback.onStatus(ConstantUtils.NO_DISCOVER_SERVICES, "BluetoothGatt stopScan NO_DISCOVER_SERVICES", null);
                    }
                }
            }
        }).start();
    }


    //用于扫描BLE时候判断设备距离
    public static double getDistance(int rssi) {
        // Worked numbers: rssi -50 gives power (50 - 50) / 25 = 0 and distance 1; rssi -75 gives
        // power 1 and distance 10; rssi -40 gives power -0.4 and about 0.4. Math.abs makes the
        // sign of rssi irrelevant.
        double power = (Math.abs(rssi) - A_Value) / (10 * n_Value);
        Log.d("ww","has find device getDistance:"+power);
        return Math.pow(10,power);
    }


    /**
     * 扫描BLE的callback
     */
    public BluetoothAdapter.LeScanCallback leCallback = new BluetoothAdapter.LeScanCallback() {

        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            Log.e(TAG, "deviceName---" + device.getName());
            Log.e(TAG, "deviceAddress------:" + device.getAddress());
            Log.e(TAG, "deviceBondState------:" + device.getBondState());
            Log.e(TAG, "scanRecord------:" + scanRecord.length);
            // getName() can be null for unnamed devices; equalsIgnoreCase then returns false, so
            // those advertisements are skipped.
            if(ConstantUtils.DEVICE_NAME.equalsIgnoreCase(device.getName())){
                double distance = getDistance(rssi);
                // distance <= 1 holds exactly when |rssi| <= 50, so only a strong signal triggers
                // a connection; the scan is stopped before connecting so no further scan results
                // start another one.
                if(distance<=1){
                    stopScan();
                    disconnectBle();
                    connectBle(device.getAddress());
                }

            }
        }
    };
    /**
     * Drives the link after connectBle: connection changes start service discovery, discovery
     * turns on notifications and sends the first packet, and notifications pace the remaining
     * packets.
     */
    public BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        public void onPhyUpdate(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            super.onPhyUpdate(gatt, txPhy, rxPhy, status);
        }

        public void onPhyRead(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            super.onPhyRead(gatt, txPhy, rxPhy, status);
        }

        public void onConnectionStateChange(android.bluetooth.BluetoothGatt gatt,
                                            int status,
                                            int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            // The outer switch is on the operation status and the inner one on the new state; any
            // non-success status is treated as a lost link whatever newState is.
            Log.w(TAG, "gatt operation status----->" + status + "  connect status newState----->" + newState); switch (status) {
            case BluetoothGatt.GATT_SUCCESS:
                switch (newState) {
                case BluetoothProfile.STATE_CONNECTED:
                    Log.d(TAG, "BluetoothGatt STATE  CONNECTED");
                    Log.d(TAG, gatt.getDevice().getName() + "---已连接");
                    if (SLBleSmartUtil.this.slBleConfigCallback != null) {
                        SLBleSmartUtil.this.slBleConfigCallback.onStatus(ConstantUtils.CONNECTED_BLE, "BluetoothGatt STATE CONNECTED", null);
                    }
                    // Discovery is asynchronous: true only means it started, and the services
                    // arrive in onServicesDiscovered.
                    boolean result = gatt.discoverServices();
                    if (!result) {
                        Log.w(TAG, "discovery failed");
                        if (SLBleSmartUtil.this.slBleConfigCallback != null) {
                            SLBleSmartUtil.this.slBleConfigCallback.onStatus(ConstantUtils.NO_DISCOVER_SERVICES, "BluetoothGatt discoverServices fail", null);
                        }
                    }
                    break;
                case BluetoothProfile.STATE_DISCONNECTED:
                    Log.d(TAG, "BluetoothGatt STATE DISCONNECTED");
                    Log.d(TAG, gatt.getDevice().getName() + "已断开");
                    // bleClose refreshes the cache again, closes and nulls bluetoothGatt, so a
                    // watchdog from start that is still waiting will then report
                    // NO_DISCOVER_SERVICES.
                    boolean b = refreshDeviceCache();
                    Log.d(TAG, "刷新数据：" + b);
                    bleClose();

                    if (SLBleSmartUtil.this.slBleConfigCallback != null) {
                        SLBleSmartUtil.this.slBleConfigCallback.onStatus(ConstantUtils.DISCONNECTED_BLE, "BluetoothGatt STATE DISCONNECTED", null);
                    }
                    break;
                default:
                    break;
                }
                break;
            default:
                Log.d(TAG, "----设备端断开了 或者其他情况异常中断了 STATE DISCONNECTED");
                // This uses the field bluetoothGatt rather than the gatt argument; it is
                // disconnected here, then closed and cleared by bleClose.
                bluetoothGatt.disconnect();
                bleClose();
                if (SLBleSmartUtil.this.slBleConfigCallback != null) {
                    SLBleSmartUtil.this.slBleConfigCallback.onStatus(ConstantUtils.DISCONNECTED_OTHERS, "BluetoothGatt STATE DISCONNECTED OTHERS", null);
                }
                break;
            }

        }

        /*
         * 发现服务
         */
        public void onServicesDiscovered(android.bluetooth.BluetoothGatt gatt, int status) {
            Log.w(TAG, "on service discovery ");
            super.onServicesDiscovered(gatt, status);
            // On a failed discovery the list is not replaced, so the check below sees whatever an
            // earlier discovery stored, or null.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                bluetoothGattServiceList = gatt.getServices();
            }
            Log.i(TAG, "onServicesDiscovered ... service size:" + (bluetoothGattServiceList == null ? 0 : bluetoothGattServiceList.size()));
            if (bluetoothGattServiceList != null && bluetoothGattServiceList.size() > 0) {
                for (BluetoothGattService service : bluetoothGattServiceList) {
                    UUID serverUUID = service.getUuid();
                    Log.i(TAG, "onServicesDiscovery ServerID---->" + serverUUID);

                    // Only the service with this UUID is set up: each of its characteristics gets
                    // local notification enabled and each of their descriptors is written with
                    // ENABLE_NOTIFICATION_VALUE, so the device's ACK and status notifications
                    // reach onCharacteristicChanged.
                    if (serverUUID.toString().equalsIgnoreCase("83443868-d0cc-d599-1d9d-e23a1911a98b")) {
                        List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                        for (BluetoothGattCharacteristic characteristic : characteristics) {
                            UUID c_uuid = characteristic.getUuid();
                            Log.e(TAG, "onServicesDisc characID----char permission:" + c_uuid + ":" + characteristic.getPermissions());
                            if (null != characteristic) {
                                boolean success = gatt.setCharacteristicNotification(characteristic, true);// 监听某个特征状态
                                Log.d(TAG, "set notify result:" + success);
                                if (success) {
                                    Log.i(TAG, "set notify true after");
                                    List<BluetoothGattDescriptor> descs = characteristic.getDescriptors();
                                    Log.i(TAG, "desc length:" + descs.size());
                                    for (BluetoothGattDescriptor descripte : characteristic.getDescriptors()) {
                                        Log.i(TAG, "get descriptor");
                                        if (descripte != null) {
                                            Log.i(TAG, "get descriptor after ");
                                            boolean resultA = descripte.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                            Log.i(TAG, "res------setValue-------:" + resultA);

                                            if (resultA) {
                                                // writeDescriptor only queues the request; a false
                                                // result is logged and not retried.
                                                boolean result = gatt.writeDescriptor(descripte);
                                                Log.i(TAG, "res------writeDescriptor-------:" + result);
                                            }

                                        } else {
                                            Log.i(TAG, "descripte is null ..........");
                                        }
                                    }
                                } else {
                                    Log.i(TAG, "set notify is failed");
                                }

                            }

                        }
                    } else {
                        Log.i(TAG, "this service no need setCharacteristicNotification");
                    }
                }
                // Android's GATT client handles one operation at a time, so this 500 ms pause on
                // the callback thread gives the descriptor writes time to finish before
                // discoverServicesForSL writes the first packet. It also runs when no service
                // matched.
                SystemClock.sleep(500);
                discoverServicesForSL();

            } else {
                Log.i(TAG, "onServicesDiscovered ... service not find");
            }
        };

        /*
         * 特征值读回调
         */
        public void onCharacteristicRead(android.bluetooth.BluetoothGatt gatt,
                                         android.bluetooth.BluetoothGattCharacteristic characteristic,
                                         int status) {
            Log.w(TAG, "on Characteristic Read");
        };

        /*
         * 特征值写回调
         */
        public void onCharacteristicWrite(android.bluetooth.BluetoothGatt gatt,
                                          android.bluetooth.BluetoothGattCharacteristic characteristic,
                                          int status) {
            // Write results are only logged; packets are paced by the device's ACK notifications,
            // not by this callback.
            Log.w(TAG, "on Characteristic Write :" + status);
        };

        /**
         * 接收到从机发送来的消息；
         */
        /*
         * 特征值改变回调
         */
        public void onCharacteristicChanged(android.bluetooth.BluetoothGatt gatt,
                                            android.bluetooth.BluetoothGattCharacteristic characteristic) {
            Log.i(TAG, "BLE终端反馈的数据" + HexUtil.encodeHexStr(characteristic.getValue()));
            byte[] src_data = characteristic.getValue();
            // Every message handled below needs bytes 0 and 1 to match the two header constants
            // and uses byte 3 as its type, so anything under 4 bytes is dropped.
            if (src_data == null || src_data.length < 4) {
                Log.w(TAG, "BLE notify data too short");
                return;
            }
            //返回对应状态的码值，根据不同的值分到不同状态；
            if (ConstantUtils.BLE_COOL_TYPE_PKT_Header == src_data[0] &&
                    ConstantUtils.BLE_COOL_TYPE_PKT_Header_1 == src_data[1] &&
                    ConstantUtils.BLE_COOL_TYPE_SEND_ACK == src_data[3]) {
                // An ACK asks for the next frame. Trace with div 2 and mod 5: frame 0 was written
                // with packetSentNum set to 1; the first ACK sends frame 1 (bytes 20 to 39) and
                // moves to 2; the next ACK finds packetSentNum equal to div and sends the tail,
                // moving to 3, which is above div, so SEND_WIFI_INFO_OK is reported.
                if (packetSentNum < div) {
                    byte[] send_20_data = new byte[20];
                    // Frame k occupies bytes k * 20 to k * 20 + 19 of sendDate.
                    System.arraycopy(sendDate, packetSentNum * 20, send_20_data, 0, 20);
                    mBluetoothGattCharacteristic.setValue(send_20_data);
                    boolean result = bluetoothGatt.writeCharacteristic(mBluetoothGattCharacteristic);
                    Log.i(TAG, "set wifi para result agin 20 -------------" + result + ":" + packetSentNum);
                    if (SLBleSmartUtil.this.slBleConfigCallback != null) {
                        // With a callback registered, a failed write is retried once here.
                        // Without one, the counter advances on a successful write below.
                        if (result) {
                            SLBleSmartUtil.this.slBleConfigCallback.onStatus(ConstantUtils.SEND_ONE_PACKET_OK, "send one packet " + result, null);
                            packetSentNum++;
                        } else {
                            System.arraycopy(sendDate, packetSentNum * 20, send_20_data, 0, 20);
                            mBluetoothGattCharacteristic.setValue(send_20_data);
                            result = bluetoothGatt.writeCharacteristic(mBluetoothGattCharacteristic);
                            Log.i(TAG, "set wifi para result agin2 20 -------------" + result);
                            if (SLBleSmartUtil.this.slBleConfigCallback != null) {
                                if (result) {
                                    SLBleSmartUtil.this.slBleConfigCallback.onStatus(ConstantUtils.SEND_ONE_PACKET_OK, "send one packet " + result, null);
                                    packetSentNum++;
                                } else {
                                    // After a second failure the counter stays where it is, so the
                                    // next ACK asks for the same frame again.
                                    SLBleSmartUtil.this.slBleConfigCallback.onStatus(ConstantUtils.SEND_ONE_PACKET_FAIL, "send one packet " + result, null);
                                }
                            }
                        }
                    } else if (result) {
                        // Without a callback a failed write is not retried; the counter stays, and
                        // the next ACK resends the same frame.
                        packetSentNum++;
                    }
                } else if (packetSentNum > div) {
                    // Every packet is out; a late ACK sends nothing.
                    return;
                } else if (mod == 0) {
                    // With no short tail, the ACK of the last full packet only moves the counter
                    // past div.
                    packetSentNum++;
                } else {
                    // This branch is reached when packetSentNum equals div, and it copies
                    // mod + 4 bytes from offset packetSentNum * 20.
                    byte[] send_not_20_data = new byte[mod + 4];

                    System.arraycopy(sendDate, packetSentNum * 20, send_not_20_data, 0, mod + 4);

                    Log.i(TAG, "mBluetoothGattCharacteristic uuid:" + mBluetoothGattCharacteristic.getUuid() + ":" + packetSentNum);

                    // The tail is written through a characteristic looked up from the live
                    // connection by the same service and characteristic UUIDs that
                    // discoverServicesForSL selected; the retry below goes through
                    // mBluetoothGattCharacteristic instead.
                    BluetoothGatt writeGatt = bluetoothGatt;
                    UUID write_uuid = UUID.fromString("83443868-d0cc-d599-1d9d-e23a1911a98b");
                    UUID can_uuid = UUID.fromString("e29e08f6-5c0d-1e0d-90e8-0262f9f9c613");
                    BluetoothGattCharacteristic characteristic1 = writeGatt.getService(write_uuid).getCharacteristic(can_uuid);
                    boolean result = characteristic1.setValue(send_not_20_data);

                    Log.i(TAG, "mBluetoothGattCharacteristic setValue:" + result);

                    result = bluetoothGatt.writeCharacteristic(characteristic1);
                    Log.i(TAG, "set wifi para result agin not 20 -------------" + result);
                    if (SLBleSmartUtil.this.slBleConfigCallback != null) {
                        if (result) {
                            SLBleSmartUtil.this.slBleConfigCallback.onStatus(ConstantUtils.SEND_ONE_PACKET_OK, "send one mod packet " + result, null);
                            packetSentNum++;
                        } else {
                            System.arraycopy(sendDate, packetSentNum * 20, send_not_20_data, 0, mod + 4);
                            Log.i(TAG, "mBluetoothGattCharacteristic uuid:" + mBluetoothGattCharacteristic.getUuid());
                            mBluetoothGattCharacteristic.setValue(send_not_20_data);
                            result = bluetoothGatt.writeCharacteristic(mBluetoothGattCharacteristic);
                            Log.i(TAG, "set wifi para result agin2 not 20 -------------" + result);
                            if (SLBleSmartUtil.this.slBleConfigCallback != null) {
                                if (result) {
                                    SLBleSmartUtil.this.slBleConfigCallback.onStatus(ConstantUtils.SEND_ONE_PACKET_OK, "send one mod packet " + result, null);
                                    packetSentNum++;
                                } else {
                                    SLBleSmartUtil.this.slBleConfigCallback.onStatus(ConstantUtils.SEND_ONE_PACKET_FAIL, "send one mod packet " + result, null);
                                }
                            }
                        }
                    } else if (result) {
                        packetSentNum++;
                    }
                }
                // Success is reported on the ACK that pushes the counter past div; in the tail
                // case that is the ACK that caused the tail to be sent, not an ACK for the tail
                // itself.
                if (packetSentNum > div) {
                    if (SLBleSmartUtil.this.slBleConfigCallback != null) {
                        SLBleSmartUtil.this.slBleConfigCallback.onStatus(ConstantUtils.SEND_WIFI_INFO_OK, "send wifi info ok", null);
                    }
                }
            } else if (ConstantUtils.BLE_COOL_TYPE_PKT_Header == src_data[0] &&
                    ConstantUtils.BLE_COOL_TYPE_PKT_Header_1 == src_data[1] &&
                    ConstantUtils.BLE_COOL_TYPE_SEND_CRC_FAIL == src_data[3]) {
                // CRC and format errors are only reported; nothing is resent and packetSentNum is
                // left unchanged.
                if (SLBleSmartUtil.this.slBleConfigCallback != null) {
                    SLBleSmartUtil.this.slBleConfigCallback.onStatus(ConstantUtils.BLE_CHECK_CRC_ERROR, "BLE_CHECK_CRC_ERROR", null);
                }
            } else if (ConstantUtils.BLE_COOL_TYPE_PKT_Header == src_data[0] &&
                    ConstantUtils.BLE_COOL_TYPE_PKT_Header_1 == src_data[1] &&
                    ConstantUtils.BLE_COOL_TYPE_SEND_FORMAT_ERR == src_data[3]) {
                if (SLBleSmartUtil.this.slBleConfigCallback != null) {
                    SLBleSmartUtil.this.slBleConfigCallback.onStatus(ConstantUtils.BLE_CHECK_FORMAT_ERROR, "BLE_CHECK_FORMAT_ERROR", null);
                }
            } else if (ConstantUtils.BLE_COOL_TYPE_PKT_Header == src_data[0] &&
                    ConstantUtils.BLE_COOL_TYPE_PKT_Header_1 == src_data[1] &&
                    ConstantUtils.BLE_COOL_TYPE_SEND_QIDQKEY == src_data[3]) {
                Log.d(TAG, "get qid&qkey length:" + src_data[2]);
                // Byte 2 counts the type byte plus the data, like the length byte in outgoing
                // frames, so byte 2 set to 9 means 8 data bytes at offsets 4 to 11. Byte 2 is
                // signed, so a value above 127 reads as negative and is rejected, as is a length
                // longer than the bytes received.
                int qidQkeyLength = src_data[2] - 1;
                if (qidQkeyLength < 0 || qidQkeyLength > src_data.length - 4) {
                    Log.w(TAG, "get qid&qkey length invalid:" + src_data[2]);
                    return;
                }
                byte[] send_qid_qkey_data = new byte[qidQkeyLength];
                System.arraycopy(src_data, 4, send_qid_qkey_data, 0, send_qid_qkey_data.length);
                try {
                    // The bytes are decoded as UTF-8, and the whole string is handed to the
                    // callback as the status message.
                    String result = new String(send_qid_qkey_data, "UTF-8");
                    Log.d(TAG, "get qid&qkey ok");
                    if (SLBleSmartUtil.this.slBleConfigCallback != null) {
                        SLBleSmartUtil.this.slBleConfigCallback.onStatus(ConstantUtils.DEVICE_QIDQKEY_INFO, result, null);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else if (ConstantUtils.BLE_COOL_TYPE_PKT_Header == src_data[0] &&
                    ConstantUtils.BLE_COOL_TYPE_PKT_Header_1 == src_data[1] &&
                    ConstantUtils.BLE_COOL_TYPE_SEND_CONNECT_SUCCESS == src_data[3]) {
                // The remaining types are the device's report on joining Wi-Fi, either success,
                // timeout or an authentication error; each is forwarded as one status and changes
                // no state.
                if (SLBleSmartUtil.this.slBleConfigCallback != null) {
                    SLBleSmartUtil.this.slBleConfigCallback.onStatus(ConstantUtils.DEVICE_CONNECT_WIFI_INFO_OK, "DEVICE_CONNECT_WIFI_INFO_OK", null);
                }
            } else if (ConstantUtils.BLE_COOL_TYPE_PKT_Header == src_data[0] &&
                    ConstantUtils.BLE_COOL_TYPE_PKT_Header_1 == src_data[1] &&
                    ConstantUtils.BLE_COOL_TYPE_SEND_CONNECT_TIME_OUT == src_data[3]) {
                if (SLBleSmartUtil.this.slBleConfigCallback != null) {
                    SLBleSmartUtil.this.slBleConfigCallback.onStatus(ConstantUtils.DEVICE_CONNECT_WIFI_INFO_TIMEOUT, "DEVICE_CONNECT_WIFI_INFO_TIMEOUT", null);
                }
            } else if (ConstantUtils.BLE_COOL_TYPE_PKT_Header == src_data[0] &&
                    ConstantUtils.BLE_COOL_TYPE_PKT_Header_1 == src_data[1] &&
                    ConstantUtils.BLE_COOL_TYPE_SEND_CONNECT_AUTH_ERR == src_data[3]) {
                if (SLBleSmartUtil.this.slBleConfigCallback != null) {
                    SLBleSmartUtil.this.slBleConfigCallback.onStatus(ConstantUtils.DEVICE_CONNECT_WIFI_INFO_AUTH_ERR, "DEVICE_CONNECT_WIFI_INFO_AUTH_ERR", null);
                }
            }

        };

        /*
         * 描述回调
         */
        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {

            super.onDescriptorRead(gatt, descriptor, status);
            Log.d(TAG, "onDescriptor   --------Read");

        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {

            // Descriptor write results are only logged; the first packet is sent after the fixed
            // pause in onServicesDiscovered, whatever these results were.
            super.onDescriptorWrite(gatt, descriptor, status);
            Log.d(TAG, "onDescriptor   --------Write");
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {

            super.onReliableWriteCompleted(gatt, status);
            Log.d(TAG, "onDescriptor   --------onReliableWriteCompleted");
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {

            super.onReadRemoteRssi(gatt, rssi, status);

        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {

            super.onMtuChanged(gatt, mtu, status);

        }

    };


    /*
     * send ssid and pwd
     */
    public int discoverServicesForSL() {
        Log.w(TAG, "writeData");
        // Returns -1 when there is no connection or no stored service list, and otherwise 0, also
        // when the target characteristic is missing or framing throws; it writes only the first
        // frame and leaves the rest to the ACK handler.
        if (bluetoothGatt == null) {
            Log.d(TAG, "gatt is null");
            return -1;
        }
        if (null != bluetoothGattServiceList && bluetoothGattServiceList.size() > 0) {
            for (BluetoothGattService serviceBle : bluetoothGattServiceList) {
                UUID serverUUID = serviceBle.getUuid();
                Log.d(TAG, "writeData service uuid--->" + serverUUID);
                // Picks the same service as onServicesDiscovered; this match is case-sensitive,
                // and UUID.toString() yields lowercase, which is how these literals are written.
                switch (serverUUID.toString()) {
                case "83443868-d0cc-d599-1d9d-e23a1911a98b":
                    mBluetoothGattService = serviceBle;

                    bluetoothGattCharacteristicList = serviceBle.getCharacteristics();
                    for (BluetoothGattCharacteristic characterist : bluetoothGattCharacteristicList) {
                        UUID characterUUID = characterist.getUuid();
                        Log.i(TAG, "doOperate characterist uuid--->" + characterUUID);
                        switch (characterUUID.toString()) {
                        case "e29e08f6-5c0d-1e0d-90e8-0262f9f9c613":
                            // Selecting this characteristic also fixes the target for the later
                            // full frames written from the ACK handler.
                            mBluetoothGattCharacteristic = characterist;
                            Log.i(TAG, "doOperate characterist is MESH_BLE_CHARACTERISTIC_WRITE_UUID");
                            try {
                                byte[] lenByteSsid = ssid.getBytes("UTF-8");
                                byte[] lenBytepwd = pwd.getBytes("UTF-8");
                                // Example of the plain message: ssid "abc" and pwd "12345678" give
                                // 3 + 8 + 2 = 13 bytes, with the 0x0A separators at indexes 3 and
                                // 12 and the password bytes at indexes 4 to 11, read from
                                // lenBytepwd[i - 1 - 3].
                                int lenByteTotal = lenByteSsid.length + lenBytepwd.length + 2;
                                byte[] lenByteCmd = new byte[lenByteTotal];
                                lenByteTotal = lenByteCmd.length;
                                Log.i(TAG, "doOperate lenByteSsid lenBytepwd lenByteTotal:" + lenByteSsid.length + ":" + lenBytepwd.length + ":" + lenByteTotal);
                                // ssid + 0x0A + pwd + 0x0A
                                for (int i = 0; i < lenByteTotal; i++) {
                                    if (i < lenByteSsid.length) {
                                        lenByteCmd[i] = lenByteSsid[i];
                                    } else if (i == lenByteSsid.length || i == lenByteTotal - 1) {
                                        lenByteCmd[i] = 0x0A;
                                    } else {
                                        lenByteCmd[i] = lenBytepwd[i - 1 - lenByteSsid.length];
                                    }
                                }
                                // The CRC is taken over the plain message and appended as its
                                // decimal digits in UTF-8, not as binary, so it adds one byte per
                                // digit; a CRC of 4660 would add the four bytes "4660", giving 17
                                // bytes in the example above.
                                int crc16_value = CRC16Util.getCrc16Int(lenByteCmd);
                                byte[] lenByteCrc16ToAsscii = String.valueOf(crc16_value).getBytes("UTF-8");
                                int lenByteCrc16ToAsscii_length = lenByteCrc16ToAsscii.length;
                                Log.d(TAG, "doOperate crc16:" + crc16_value + ":" + lenByteCrc16ToAsscii_length);
                                byte[] lenByteCmd_Total = new byte[lenByteCmd.length + lenByteCrc16ToAsscii_length];
                                lenByteTotal = lenByteCmd_Total.length;
                                for (int i = 0; i < lenByteTotal; i++) {
                                    if (i < lenByteCmd.length) {
                                        lenByteCmd_Total[i] = lenByteCmd[i];
                                    } else {
                                        lenByteCmd_Total[i] = lenByteCrc16ToAsscii[i - lenByteCmd.length];
                                    }
                                }
                                // The payload is split by ConstantUtils.MaxPacketCount, and the
                                // frames below are filled in 16-byte strides (i * 16); if that
                                // constant is 16, a 37-byte payload gives division 2 and Modulo 5.
                                int division = lenByteTotal / ConstantUtils.MaxPacketCount;
                                int Modulo = lenByteTotal % ConstantUtils.MaxPacketCount;
                                byte CHKD_TYPE = ConstantUtils.BLE_COOL_TYPE_SEND_FIRST_PKT;
                                // Length byte of a full frame: 16 data bytes plus the type byte.
                                int byte_length = 16 + 1;

                                this.div = division;
                                this.mod = Modulo;

                                Log.i(TAG, "doOperate characterist is lenByteCmd division Modulo " + lenByteTotal + ":" + division + ":" + Modulo);
                                // 每包20字节：0x55 0xAA + 长度 + 包类型 + 16字节数据
                                if (Modulo == 0) {
                                    // 20 bytes per full frame, plus a tail of Modulo data bytes
                                    // and a 4-byte header when Modulo is not 0; for division 2 and
                                    // Modulo 5 that is 40 + 9 = 49 bytes.
                                    sendDate = new byte[division * 20];
                                } else {
                                    sendDate = new byte[division * 20 + Modulo + 4];
                                }
                                // Frame types: frame 0 keeps FIRST_PKT, later full frames get
                                // MIDDLE_PKT, and the final frame gets LAST_PKT, or
                                // ONLY_ONE_PACKET when it is the only frame. The tail at i ==
                                // division exists only when Modulo is not 0; with Modulo 0 the
                                // last full frame takes the final type instead.
                                for (int i = 0; i <= division; i++) {
                                    if (i == division) {
                                        if (Modulo != 0) {
                                            // The two tail branches differ only in the type byte;
                                            // the tail's length byte is Modulo + 1, and its data
                                            // comes from offset division * 16 of the payload.
                                            if (division == 0) {
                                                sendDate[i * 20] = (byte) 0x55;
                                                sendDate[i * 20 + 1] = (byte) 0xAA;
                                                CHKD_TYPE = ConstantUtils.BLE_COOL_TYPE_SEND_ONLY_ONE_PACKET;
                                                byte_length = Modulo + 1;
                                                sendDate[i * 20 + 2] = (byte) byte_length;
                                                sendDate[i * 20 + 3] = CHKD_TYPE;
                                                System.arraycopy(lenByteCmd_Total, i * 16, sendDate, i * 20 + 4, Modulo);
                                            } else {
                                                sendDate[i * 20] = (byte) 0x55;
                                                sendDate[i * 20 + 1] = (byte) 0xAA;
                                                CHKD_TYPE = ConstantUtils.BLE_COOL_TYPE_SEND_LAST_PKT;
                                                byte_length = Modulo + 1;
                                                sendDate[i * 20 + 2] = (byte) byte_length;
                                                sendDate[i * 20 + 3] = CHKD_TYPE;
                                                System.arraycopy(lenByteCmd_Total, i * 16, sendDate, i * 20 + 4, Modulo);
                                            }
                                        }
                                    } else {
                                        sendDate[i * 20] = (byte) 0x55;
                                        sendDate[i * 20 + 1] = (byte) 0xAA;
                                        if (i > 0) {
                                            CHKD_TYPE = ConstantUtils.BLE_COOL_TYPE_SEND_MIDDLE_PKT;
                                        }
                                        if (Modulo == 0) {
                                            if (division == 1) {
                                                CHKD_TYPE = ConstantUtils.BLE_COOL_TYPE_SEND_ONLY_ONE_PACKET;
                                            } else if (i == division - 1) {
                                                CHKD_TYPE = ConstantUtils.BLE_COOL_TYPE_SEND_LAST_PKT;
                                            }
                                        }
                                        sendDate[i * 20 + 2] = (byte) byte_length;
                                        sendDate[i * 20 + 3] = CHKD_TYPE;
                                        System.arraycopy(lenByteCmd_Total, i * 16, sendDate, i * 20 + 4, 16);
                                    }
                                }
                                // A payload shorter than one full frame goes out as a single write
                                // of Modulo + 4 bytes. packetSentNum 1 is already above div 0, so
                                // a later ACK sends nothing, and success is reported here as soon
                                // as the write is accepted.
                                if (division < 1) {
                                    byte[] s_data = new byte[Modulo + 4];
                                    System.arraycopy(sendDate, 0, s_data, 0, Modulo + 4);
                                    bluetoothGatt.setCharacteristicNotification(characterist, true);
                                    // Write-without-response is set on the characteristic object,
                                    // so it also holds for the frames the ACK handler writes later
                                    // through mBluetoothGattCharacteristic.
                                    mBluetoothGattCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                                    mBluetoothGattCharacteristic.setValue(s_data);

                                    boolean result = bluetoothGatt.writeCharacteristic(mBluetoothGattCharacteristic);
                                    Log.i(TAG, "set wifi para result 002-------------" + result);
                                    packetSentNum = 1;
                                    if (result) {
                                        if (SLBleSmartUtil.this.slBleConfigCallback != null) {
                                            SLBleSmartUtil.this.slBleConfigCallback.onStatus(ConstantUtils.SEND_WIFI_INFO_OK, "send wifi info ok", null);
                                        }
                                    }
                                } else {
                                    // Otherwise only frame 0 is written here, and packetSentNum 1
                                    // makes the first ACK request frame 1; success is then
                                    // reported by the ACK handler once the counter passes div.
                                    byte[] f_data = new byte[20];
                                    System.arraycopy(sendDate, 0, f_data, 0, 20);
                                    bluetoothGatt.setCharacteristicNotification(characterist, true);
                                    mBluetoothGattCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                                    mBluetoothGattCharacteristic.setValue(f_data);
                                    boolean result = bluetoothGatt.writeCharacteristic(mBluetoothGattCharacteristic);
                                    Log.i(TAG, "set wifi para result 001-------------" + result);
                                    packetSentNum = 1;
                                }
                                // Returning here ends the walk over services and characteristics
                                // once the first match has been handled.
                                return 0;
                            } catch (Exception e) {
                                // An exception while framing or writing is printed, the
                                // characteristic loop carries on, and the method still ends up
                                // returning 0.
                                e.printStackTrace();
                            }
                            break;
                        default:
                            break;
                        }
                    }
                    break;
                default:
                    break;
                }
            }
        } else {
            Log.d(TAG, " bluetoothGattServiceList   <=0");
            return -1;
        }
        return 0;
    }
}
