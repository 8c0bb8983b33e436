/*
 * Exercises the SkySchoolCloudSdk singleton from an Android activity. onCreate binds the views,
 * initializes the SDK and registers push listeners. Most public ...Test methods fill one request
 * model, pass it to one SDK call and log the fields their ResponseCallback receives. Several
 * callbacks store results in activity fields that later tests read, so the tests have an order: a
 * login fills tempUser, and the child, subject, picture, error-homework and alarm list calls fill
 * the lists that index-based tests read. getfileUploadUrlTest sets the URL that the event upload
 * and download tests use, and onStop removes three listeners that onRestart registers again.
 */
package com.raltania.schoolcloud;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.coder.ffmpeg.R;
import com.raltania.schoolcloud.api.SkySchoolCloudSdk;
import com.raltania.schoolcloud.callback.ResponseCallback;
import com.raltania.schoolcloud.model.Event.SLFileInfo;
import com.raltania.schoolcloud.model.Event.SLFileUploadUrl;
import com.raltania.schoolcloud.model.Event.SLOpenModelEventDownload;
import com.raltania.schoolcloud.model.Event.SLOpenModelEventUpload;
import com.raltania.schoolcloud.model.FwUpgrade.SLFirmwareInfo;
import com.raltania.schoolcloud.model.FwUpgrade.SLFirmwareUpgrade;
import com.raltania.schoolcloud.model.FwUpgrade.SLOpenModelFirmWareUpdateResults;
import com.raltania.schoolcloud.model.HomeWork.SLAllCorrectionInfo;
import com.raltania.schoolcloud.model.HomeWork.SLCorrectingContent;
import com.raltania.schoolcloud.model.HomeWork.SLCurrentDaySubject;
import com.raltania.schoolcloud.model.HomeWork.SLCurrentDaySubjectList;
import com.raltania.schoolcloud.model.HomeWork.SLDeleteHomework;
import com.raltania.schoolcloud.model.HomeWork.SLDoHomeWorkAlarm;
import com.raltania.schoolcloud.model.HomeWork.SLDoHomeWorkAlarmList;
import com.raltania.schoolcloud.model.HomeWork.SLErrorHomeWorkInfo;
import com.raltania.schoolcloud.model.HomeWork.SLErrorHomework;
import com.raltania.schoolcloud.model.HomeWork.SLErrorHomeworkDetail;
import com.raltania.schoolcloud.model.HomeWork.SLErrorHomeworkStatistics;
import com.raltania.schoolcloud.model.HomeWork.SLErrorHomeworkUpload;
import com.raltania.schoolcloud.model.HomeWork.SLGetCorrectionList;
import com.raltania.schoolcloud.model.HomeWork.SLHomeWorkCompletionStatus;
import com.raltania.schoolcloud.model.HomeWork.SLHomeWorkCorrection;
import com.raltania.schoolcloud.model.HomeWork.SLHomeWorkOverview;
import com.raltania.schoolcloud.model.HomeWork.SLHomeWorkPicture;
import com.raltania.schoolcloud.model.HomeWork.SLHomeWorkSubject;
import com.raltania.schoolcloud.model.HomeWork.SLHomeWorkThumbnail;
import com.raltania.schoolcloud.model.HomeWork.SLLockHomework;
import com.raltania.schoolcloud.model.HomeWork.SLOpenHomeworkLightBrightness;
import com.raltania.schoolcloud.model.HomeWork.SLOpenHomeworkVolumeValue;
import com.raltania.schoolcloud.model.HomeWork.SLOpenModelAccompanyPrompt;
import com.raltania.schoolcloud.model.HomeWork.SLOpenModelDeviceParm;
import com.raltania.schoolcloud.model.HomeWork.SLOpenModelStartHomeWork;
import com.raltania.schoolcloud.model.HomeWork.SLOpenModelUploadHomeWork;
import com.raltania.schoolcloud.model.HomeWork.SLOperationHomeWork;
import com.raltania.schoolcloud.model.HomeWork.SLOtherFileList;
import com.raltania.schoolcloud.model.HomeWork.SLPictureInfo;
import com.raltania.schoolcloud.model.HomeWork.SLSubjectsInfo;
import com.raltania.schoolcloud.model.HomeWork.SLWrongQuestionsWords;
import com.raltania.schoolcloud.model.NetWork.SLNetWorkState;
import com.raltania.schoolcloud.model.NetWork.SLOpenWebSocketMessage;
import com.raltania.schoolcloud.model.RestoreDefaults.SLOpenModelRestoreDefaults;
import com.raltania.schoolcloud.model.SmartCamera.SLOpenModelNATTypeEnable;
import com.raltania.schoolcloud.model.SmartCamera.SLOpenModelNATTypeStream;
import com.raltania.schoolcloud.model.SmartCamera.SLOpenModelRefusestream;
import com.raltania.schoolcloud.model.SmartCamera.SLOpenModelSDCardInfo;
import com.raltania.schoolcloud.model.audio.SLOpenModelAudioSoundVolume;
import com.raltania.schoolcloud.model.device.SLChildInfo;
import com.raltania.schoolcloud.model.device.SLChildInfoList;
import com.raltania.schoolcloud.model.device.SLDevice;
import com.raltania.schoolcloud.model.device.SLDeviceAlarm;
import com.raltania.schoolcloud.model.device.SLDeviceInfo;
import com.raltania.schoolcloud.model.device.SLDeviceLink;
import com.raltania.schoolcloud.model.device.SLDeviceList;
import com.raltania.schoolcloud.model.device.SLDeviceOwnedByOther;
import com.raltania.schoolcloud.model.device.SLDeviceVerify;
import com.raltania.schoolcloud.model.deviceStatus.SLQueryOnlineStatus;
import com.raltania.schoolcloud.model.user.SLAccompanier;
import com.raltania.schoolcloud.model.user.SLAppVersionInfo;
import com.raltania.schoolcloud.model.user.SLChildAccount;
import com.raltania.schoolcloud.model.user.SLChildUserInfo;
import com.raltania.schoolcloud.model.user.SLChildrenList;
import com.raltania.schoolcloud.model.user.SLCoturnInfo;
import com.raltania.schoolcloud.model.user.SLFeedback;
import com.raltania.schoolcloud.model.user.SLMessage;
import com.raltania.schoolcloud.model.user.SLMessageList;
import com.raltania.schoolcloud.model.user.SLParentUserInfo;
import com.raltania.schoolcloud.model.user.SLSchoolInfo;
import com.raltania.schoolcloud.model.user.SLSchoolInfoList;
import com.raltania.schoolcloud.model.user.SLUser;
import com.raltania.schoolcloud.model.user.SLUserSession;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

public class MainActivity extends AppCompatActivity {
    /**
     * Log tag for every Log call in this class except getIMEI, which logs under "SystemUtil"
     * instead, so device-id lines have to be filtered separately.
     */
    public static String TAG = "MainActivity";
    /**
     * Server base URL given as the first argument to initialize in initSchoolSdk. Because that
     * call happens in onCreate, a new value assigned after onCreate has run does not reach the SDK
     * until the activity is created again.
     */
    public static String schoolSerUrl = "https://client-cloud.example";

    /**
     * Handle returned by ButterKnife.bind in initData. onDestroy calls unbind on it, so it is only
     * non-null once onCreate has reached initData.
     */
    private Unbinder mUnbinder;

    /**
     * Device identifier sent as qId, Qid, Qid or dstUid by the device, accompanier, firmware,
     * alarm, correction and device-setting requests. checkDeviceVerifyTest, deviceBindingTest and
     * userBindDeviceTest send it together with QKEY. querySDCardInfoTest and
     * notifyNATTypeEnableTest send a different literal instead of this field.
     */
    private String QID = "QMULHWAF";
    /**
     * Sent next to QID by the verify request and by both bind requests, and read by no other
     * method in this class.
     */
    private String QKEY = "AAAAAAAA";

    /**
     * Resolved once, while the activity object is constructed and before onCreate. The paths below
     * are built from it by plain string concatenation under the same PublicCloud/QCloudSnapshots
     * folder.
     */
    String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Local file passed as the local path by eventUploadTest and eventUploadStopTest, together
     * with uploadUrl.
     */
    String vodPath = rootPath+"/PublicCloud/QCloudSnapshots/xinxinnew.jpg";
    /**
     * Target file for eventDownloadTest. That test takes its download URL from uploadUrl, not from
     * kDownloadUrl.
     */
    String savePath = rootPath + "/PublicCloud/QCloudSnapshots/downtest.jpg";
    String kDownloadUrl = "https://s3.cn-north-1.amazonaws.com.cn/example-bucket/device/0/0301/BAAAAADH_48/video/2018/5/29/event-20180529_102312852.mp4";
    String saveDownLoadPath = rootPath + "/PublicCloud/QCloudSnapshots/download.mp4";

    /**
     * Id of a child whose nickname contains "temp2w", the nickname userRegisterChildAccountTest
     * gives a new child. Both child-list callbacks set it, and userDeleteChildTest sends it. It
     * stays "" until a matching child is seen.
     */
    String tempChildUserId = "";
    /**
     * Last child id seen. Each entry of both child-list loops overwrites it, so after a reply of
     * three children it holds the third id. userGetNewShareTest also writes it. The
     * correction-switch, binding, completion and wrong-question tests read it, and they send "" if
     * none of those callbacks has run.
     */
    String childUserId = "";
    /**
     * Session values copied from the password, QR-code and session-authorize login callbacks: user
     * id, random, token, refresh token and user type. The accompanier-permission tests and the
     * session login and logout tests read them from here.
     */
    SLUser tempUser = new SLUser();
    /**
     * URL path of entry 0 in the last non-empty getfileUploadUrlTest reply. The upload,
     * upload-stop and download tests send it, and it stays "" until that callback runs.
     */
    String uploadUrl = "";
    String localPath = "";

    /**
     * Stored by getChildInfoListTest only when the code is 0 and the list is non-null. The tests
     * that call get(0) on it throw NullPointerException while it is still null, and
     * IndexOutOfBoundsException when the stored list is empty.
     */
    private ArrayList<SLChildInfo> childInfoArrayList = null;
    /**
     * Stored by userGetChildrenListTest on success. modifyChildUserInfoTest and
     * getErrorHomeWorkUploadUrlTest read entry 0, so they depend on that call and not on
     * getChildInfoListTest.
     */
    private ArrayList<SLChildUserInfo> childrenArrayList = null;
    /**
     * Replaced by getDeviceListTest each time a successful reply carries a non-null device list.
     */
    private ArrayList<SLDeviceInfo> deviceList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initData();
        initView();

        initSchoolSdk();

        // 设置监听
        setWsLister(true);
    }

    /**
     * Each remove call gets null for both the model and the callback. The web-socket message
     * listener is not removed here, and that is why onRestart re-registers with false.
     */
    private void removeWsLister(){
        SkySchoolCloudSdk.Instance().removeNetWorkListener(null, null);
        SkySchoolCloudSdk.Instance().removeNotifyNATTypeStreamListener(null, null);
        SkySchoolCloudSdk.Instance().removeNotifyRefuseStreamListener(null, null);
    }
    /**
     * Registers the four push listeners on the SDK singleton. Each takes a fresh model object plus
     * a callback; removeWsLister in onStop passes null for both. onRestart registers the three
     * removed ones again; the web-socket message listener is registered once, from onCreate.
     */
    private void setWsLister(boolean withMessageListener){
        // Each listener gets a fresh model object. Inside the anonymous callback, the third
        // parameter shadows the local variable of the same name, so the logged and tested state
        // comes from the object the SDK passes back, not from this empty one.
        SLNetWorkState slNetWorkState = new SLNetWorkState();
        SkySchoolCloudSdk.Instance().setRequestNetWorkListener(slNetWorkState, new ResponseCallback<SLNetWorkState>(){
            @Override
            public void responseStatus(int code, String msg,SLNetWorkState slNetWorkState) {

                Log.d(TAG," setRequestNetWorkListener-> code:"+code + " msg:" + msg+" slNetWorkState:"+slNetWorkState.getNetWorkState());

                // States 0 and 3 both schedule relay10sRefresh, and any other state only produces
                // the log line. Each such notification starts its own delayed thread. For example,
                // two state-0 notifications one second apart lead to two requestNetWork calls
                // about ten and eleven seconds later.
                int state = slNetWorkState.getNetWorkState();
                if(state == 0){
                    relay10sRefresh();
                }else if(state == 3){
                    relay10sRefresh();
                }

            }
        });

        // Only the onCreate call reaches this block. On restart it is skipped, because
        // removeWsLister never takes this listener off, so registering it again would add a second
        // one.
        if (withMessageListener) {
            SLOpenWebSocketMessage slOpenWebSocketMessage  = new SLOpenWebSocketMessage();
            SkySchoolCloudSdk.Instance().setMsgToWebSocketListener(slOpenWebSocketMessage, new ResponseCallback<SLOpenWebSocketMessage>(){
                @Override
                public void responseStatus(int code, String msg,SLOpenWebSocketMessage slOpenWebSocketMessage) {

                    // Only logs the message's action, type, name, data, token, size, session id
                    // and the source and destination uids. Nothing is stored or forwarded, so any
                    // reaction to a pushed message has to be added here.
                    Log.d(TAG," setMsgToWebSocketListener-> code:"+code + " msg:" + msg);
                    Log.d(TAG," setMsgToWebSocketListener-> getRequestAction:"+slOpenWebSocketMessage.getRequestAction());
                    Log.d(TAG," setMsgToWebSocketListener-> getRequestType:"+slOpenWebSocketMessage.getRequestType());
                    Log.d(TAG," setMsgToWebSocketListener-> getRequestName:"+slOpenWebSocketMessage.getRequestName());
                    Log.d(TAG," setMsgToWebSocketListener-> getRequestData:"+slOpenWebSocketMessage.getRequestData());
                    Log.d(TAG," setMsgToWebSocketListener-> getRequestToken:"+slOpenWebSocketMessage.getRequestToken());
                    Log.d(TAG," setMsgToWebSocketListener-> getRequestSize:"+slOpenWebSocketMessage.getRequestSize());
                    Log.d(TAG," setMsgToWebSocketListener-> getSessionId:"+slOpenWebSocketMessage.getSessionId());
                    Log.d(TAG," setMsgToWebSocketListener-> getSrcUid:"+slOpenWebSocketMessage.getSrcUid());
                    Log.d(TAG," setMsgToWebSocketListener-> getDstUid:"+slOpenWebSocketMessage.getDstUid());
                }
            });
        }

        // The NAT-type stream listener and the refuse-stream listener only log. Together with the
        // network listener, they are the three that removeWsLister removes and onRestart registers
        // again.
        SLOpenModelNATTypeStream slOpenModelNATTypeStream = new SLOpenModelNATTypeStream();
        SkySchoolCloudSdk.Instance().setNotifyNATTypeStreamListener(slOpenModelNATTypeStream, new ResponseCallback<SLOpenModelNATTypeStream>(){
            @Override
            public void responseStatus(int code, String msg,SLOpenModelNATTypeStream slOpenModelNATTypeStream) {

                Log.d(TAG," setNotifyNATTypeStreamListener-> code:"+code + " msg:" + msg);
                Log.d(TAG," setNotifyNATTypeStreamListener-> getNatType:"+slOpenModelNATTypeStream.getNatType());
                Log.d(TAG," setNotifyNATTypeStreamListener-> getNatInfo:"+slOpenModelNATTypeStream.getNatInfo());

            }
        });

        SLOpenModelRefusestream slOpenModelRefusestream = new SLOpenModelRefusestream();
        SkySchoolCloudSdk.Instance().setNotifyRefuseStreamListener(slOpenModelRefusestream, new ResponseCallback<SLOpenModelRefusestream>(){
            @Override
            public void responseStatus(int code, String msg,SLOpenModelRefusestream slOpenModelRefusestream) {
                Log.d(TAG," setNotifyRefuseStreamListener-> code:"+code + " msg:" + msg);
                Log.d(TAG," setNotifyRefuseStreamListener-> getIpcStatus:"+slOpenModelRefusestream.getIpcStatus());
            }
        });
    }

    /**
     * Runs on a new thread, so the ten-second wait does not block whoever invoked the network
     * callback. SystemClock.sleep does not throw InterruptedException and defers interrupts, so
     * the full 10000 ms always pass before the request is built.
     */
    private void relay10sRefresh(){
        new Thread(new Runnable(){
            @Override
            public void run() {
                SystemClock.sleep(10000);
                SLNetWorkState slNetWorkState = new SLNetWorkState();
                // The delayed request sends state 1 on a new model. It does not reuse the model
                // that carried the 0 or 3 notification.
                slNetWorkState.setNetWorkState(1);

                SkySchoolCloudSdk.Instance().requestNetWork(slNetWorkState, new ResponseCallback<SLNetWorkState>(){
                    @Override
                    public void responseStatus(int code, String msg,SLNetWorkState slNetWorkState) {
                        // The log text reuses the listener's prefix, so results of these delayed
                        // requests appear in the log under the same wording as incoming network
                        // notifications. They can only be told apart by order and timing.
                        Log.d(TAG," setRequestNetWorkListener-> code:"+code + " msg:" + msg+" slNetWorkState:"+slNetWorkState.getNetWorkState());
                    }
                });
            }
        }).start();
    }
    /**
     * Releases the ButterKnife bindings before the superclass teardown. It relies on mUnbinder
     * having been set by initData during onCreate.
     */
    @Override
    protected void onDestroy() {
        mUnbinder.unbind();
        super.onDestroy();
    }

    private void initView(){
    }


    private void initData() {
        Log.i("version ABI","PACK:"+getPackageName()+" ABI:"+android.os.Build.CPU_ABI);
        mUnbinder = ButterKnife.bind(this);

    }

    /**
     * Passes the server URL, the same "0600" string that the app-version and session requests send
     * as app model and user model, a comma-separated list of six IPv4 addresses, and three int
     * arguments all set to 10000. What those arguments control is defined by the SDK.
     */
    private void initSchoolSdk(){
        SkySchoolCloudSdk.Instance().initialize(schoolSerUrl, "0600","114.114.114.114,114.114.115.115,223.5.5.5,223.6.6.6,8.8.8.8,8.8.4.4", 10000, 10000,10000);
    }

    @BindView(R.id.userGetVerifyCode)
    Button userGetVerifyCode;

    /**
     * Sends only a mobile number. The header map is null here, as in most tests, and with a Void
     * response type the callback only carries code and msg.
     */
    public void userGetVerifyCodeTest(){
        Log.d(TAG," userGetVerifyCodeTest");
        SLUser slUser = new SLUser();
        slUser.setMobile("13000000000");

        // 获取请求头
        Map<String, String> slHeaderMap = null;

        // 用户获取几注册短信
        SkySchoolCloudSdk.Instance().userGetVerifyCode(slUser, slHeaderMap, new ResponseCallback<Void>(){
            @Override
            public void responseStatus(int code, String msg,Void response) {
                Log.d(TAG," userGetVerifyCode-> code:"+code + " msg:" + msg);
            }
        });

    }

    @BindView(R.id.userRegist)
    Button userRegist;
    /**
     * Sends mobile, +86 area code, password and a fixed verification code in a single SLUser.
     * Nothing from the reply is stored; only code and msg are logged.
     */
    public void userRegistTest(){
        Log.d(TAG," userRegistTest");
        SLUser slUser = new SLUser();
        slUser.setMobile("13000000000");
        slUser.setAreaCode("+86");
        slUser.setPassword("12345678");
        slUser.setVerifyCode("027595");

        // 获取请求头
        Map<String, String> slHeaderMap = null;

        // 用户中注册接口
        SkySchoolCloudSdk.Instance().userRegist(slUser, slHeaderMap, new ResponseCallback<Void>(){
            @Override
            public void responseStatus(int code, String msg,Void response) {
                Log.d(TAG," userRegistTest-> code:"+code + " msg:" + msg);
            }
        });

    }

    @BindView(R.id.userLoginByPassWord)
    Button userLoginByPassWord;
    /**
     * Sends mobile and password with user policy 2 and the phone id from getIMEI. The callback
     * copies the session into tempUser without checking code, so a failed login replaces the
     * stored values with whatever the failed reply holds.
     */
    public void userLoginByPassWordTest(){
        Log.d(TAG," userLoginTest");
        SLUser slUser = new SLUser();
        slUser.setMobile("13000000000");
        slUser.setPassword("12345678");
        slUser.setUserPolicy(2);
        slUser.setPhoneId(getIMEI(this));

        // 获取请求头
        Map<String, String> slHeaderMap = null;

        // 通过用户名密码获取令牌
        SkySchoolCloudSdk.Instance().userLoginByPassWord(slUser, slHeaderMap, new ResponseCallback<SLUser>(){
            @Override
            public void responseStatus(int code, String msg,SLUser slUser) {
                Log.d(TAG," userLoginByPassWord-> code:"+code + " msg:" + msg);
                Log.d(TAG," userLoginByPassWord-> getUserId:"+slUser.getUserId() );
                Log.d(TAG," userLoginByPassWord-> getRandom:"+slUser.getRandom() );
                // Tokens pass through maskSecret, so the log shows "***" when a token is present
                // and "null" when it is absent, never the token itself.
                Log.d(TAG," userLoginByPassWord-> getToken:"+maskSecret(slUser.getToken()) );
                Log.d(TAG," userLoginByPassWord-> getRefreshToken:"+maskSecret(slUser.getRefreshToken()) );
                Log.d(TAG," userLoginByPassWord-> getUserType:"+slUser.getUserType() );
                Log.d(TAG," userLoginByPassWord-> getSetPassword:"+slUser.getSetPassword() );
                Log.d(TAG," userLoginByPassWord-> getAreaCode:"+slUser.getAreaCode() );

                tempUser.setUserId(slUser.getUserId());
                tempUser.setRandom(slUser.getRandom());
                tempUser.setToken(slUser.getToken());
                tempUser.setRefreshToken(slUser.getRefreshToken());
                tempUser.setUserType(slUser.getUserType());

            }
        });


    }

    @BindView(R.id.userLoginByQRCode)
    Button userLoginByQRCode;
    /**
     * Logs in with an account number and a fixed password string instead of a mobile. Like the
     * password login, it overwrites tempUser without checking code, but it logs neither
     * set-password nor area code.
     */
    public void userLoginByQRCodeTest(){
        Log.d(TAG," userLoginByQRCodeTest");
        SLUser slUser = new SLUser();
        slUser.setAccount("100000001");
        slUser.setPassword("259f0faaace06b9116fb9bc4a4278805");
        slUser.setPhoneId(getIMEI(this));

        // 获取请求头
        Map<String, String> slHeaderMap = null;

        // 扫描二维码方式登录
        SkySchoolCloudSdk.Instance().userLoginByQRCode(slUser, slHeaderMap, new ResponseCallback<SLUser>(){
            @Override
            public void responseStatus(int code, String msg,SLUser slUser) {
                Log.d(TAG," userLoginByQRCode -> code:"+code + " msg:" + msg);
                Log.d(TAG," userLoginByQRCode -> getUserId:"+slUser.getUserId() );
                Log.d(TAG," userLoginByQRCode -> getRandom:"+slUser.getRandom() );
                Log.d(TAG," userLoginByQRCode -> getToken:"+maskSecret(slUser.getToken()) );
                Log.d(TAG," userLoginByQRCode -> getRefreshToken:"+maskSecret(slUser.getRefreshToken()) );
                Log.d(TAG," userLoginByQRCode -> getUserType:"+slUser.getUserType() );

                tempUser.setUserId(slUser.getUserId());
                tempUser.setRandom(slUser.getRandom());
                tempUser.setToken(slUser.getToken());
                tempUser.setRefreshToken(slUser.getRefreshToken());
                tempUser.setUserType(slUser.getUserType());
            }
        });

    }

    @BindView(R.id.userLogout)
    Button userLogout;
    /**
     * Takes only a callback, with no model and no header map. tempUser keeps the previous session
     * values afterwards, so the session tests still send them.
     */
    public void userLogoutTest(){
        Log.d(TAG," userLogoutTest");

        // 用户退出登录
        SkySchoolCloudSdk.Instance().userLogout( new ResponseCallback<Void>(){
            @Override
            public void responseStatus(int code, String msg,Void slUser) {
                Log.d(TAG," userLogoutTest-> code:"+code + " msg:" + msg);
            }
        });


    }

    @BindView(R.id.userModifyPassword)
    Button userModifyPassword;
    /**
     * Carries two different password values, one through setPassword and one through
     * setModifyPassWord. Which of them the SDK treats as current and which as new is decided
     * inside the SDK.
     */
    public void userModifyPasswordTest(){
        Log.d(TAG," userModifyPasswordTest");
        SLUser slUser = new SLUser();
        slUser.setPassword("123456789");
        slUser.setModifyPassWord("12345678");

        // 获取请求头
        Map<String, String> slHeaderMap = null;

        // 修改账号密码
        SkySchoolCloudSdk.Instance().userModifyPassword(slUser, slHeaderMap, new ResponseCallback<Void>(){
            @Override
            public void responseStatus(int code, String msg,Void slUser) {
                Log.d(TAG," userModifyPasswordTest-> code:"+code + " msg:" + msg);
            }
        });


    }

    @BindView(R.id.userSetAccountPassWord)
    Button userSetAccountPassWord;
    /**
     * Sends a single password value. The SLUser returned in the callback is not read; only code
     * and msg are logged.
     */
    public void userSetAccountPassWordTest(){
        Log.d(TAG," userSetAccountPassWordTest");
        SLUser slUser = new SLUser();
        slUser.setPassword("123456789");

        // 获取请求头
        Map<String, String> slHeaderMap = null;

        // 设置账号密码
        SkySchoolCloudSdk.Instance().userSetAccountPassWord(slUser, slHeaderMap, new ResponseCallback<SLUser>(){
            @Override
            public void responseStatus(int code, String msg,SLUser slUser) {
                Log.d(TAG," userSetAccountPassWord-> code:"+code + " msg:" + msg);
            }
        });

    }

    @BindView(R.id.userUpdateRandom)
    Button userUpdateRandom;
    /**
     * Sends an empty SLUser and logs the returned random. The new value is not copied into
     * tempUser, so userSessionLoginTest keeps sending the random from the last login.
     */
    public void userUpdateRandomTest(){
        Log.d(TAG," userUpdateRandomTest");
        SLUser slUser = new SLUser();

        // 获取请求头
        Map<String, String> slHeaderMap = null;

        // 用户更新 Random 值
        SkySchoolCloudSdk.Instance().userUpdateRandom(slUser, slHeaderMap, new ResponseCallback<SLUser>(){
            @Override
            public void responseStatus(int code, String msg, SLUser slUser) {
                Log.d(TAG," userUpdateRandomTest-> code:"+code + " msg:" + msg);
                Log.d(TAG," userUpdateRandomTest-> getRandom:"+slUser.getRandom());
            }
        });

    }

    @BindView(R.id.pushNotificationToken)
    Button pushNotificationToken;
    /**
     * Sends a fixed phone token, an empty VoIP token, system type "android" and an empty app
     * version. Only code and msg are logged from the reply.
     */
    public void userPushMobileTokenTest(){
        Log.d(TAG," userPushMobileTokenTest");
        SLUser slUser = new SLUser();
        slUser.setPhoneToken("fdfdfdfdfdf");
        slUser.setVoipToken("");
        slUser.setPhoneSystemType("android");
        slUser.setAppVersion("");

        // 获取请求头
        Map<String, String> slHeaderMap = null;

        // 更新App消息通知的Token
        SkySchoolCloudSdk.Instance().userPushMobileToken(slUser, slHeaderMap, new ResponseCallback<SLUser>(){
            @Override
            public void responseStatus(int code, String msg,SLUser slUser) {
                Log.d(TAG," userPushMobileTokenTest-> code:"+code + " msg:" + msg);
            }
        });

    }

    /**
     * Has no bound button field of its own. The web-socket host and port from the reply are only
     * logged and are not passed on to the SDK or stored.
     */
    public void userGetWebSocketAddressTest(){
        Log.d(TAG," userGetWebSocketAddressTest");
        SLUser slUser = new SLUser();

        // 获取请求头
        Map<String, String> slHeaderMap = null;

        SkySchoolCloudSdk.Instance().userGetWebSocketAddress(slUser, slHeaderMap, new ResponseCallback<SLUser>(){
            @Override
            public void responseStatus(int code, String msg, SLUser slUser) {
                Log.d(TAG," userGetWebSocketAddressTest-> code:"+code + " msg:" + msg);
                Log.d(TAG," userGetWebSocketAddressTest-> getWebsocketHost:"+slUser.getWebsocketHost() );
                Log.d(TAG," userGetWebSocketAddressTest-> getWebsocketPort:"+slUser.getWebsocketPort() );

            }
        });

    }

    /**
     * The refreshed token is logged masked and not copied into tempUser, which keeps the token
     * from the last login.
     */
    public void userRefreshAuthorizationTokenTest(){
        Log.d(TAG," userRefreshAuthorizationTokenTest");
        SLUser slUser = new SLUser();

        // 获取请求头
        Map<String, String> slHeaderMap = null;

        // 获取token
        SkySchoolCloudSdk.Instance().userRefreshAuthorizationToken(slUser, slHeaderMap, new ResponseCallback<SLUser>(){
            @Override
            public void responseStatus(int code, String msg, SLUser slUser) {
                Log.d(TAG," userRefreshAuthorizationTokenTest-> code:"+code + " msg:" + msg);
                Log.d(TAG," userRefreshAuthorizationTokenTest-> getToken:"+maskSecret(slUser.getToken()) );
            }
        });

    }

    @BindView(R.id.userGetCoturnAddress)
    Button userGetCoturnAddress;
    /**
     * Uses the two-argument SDK form with no header map, and passes 6000000 to setRequestTimeout,
     * the same value the device requests further down use. The STUN and TURN addresses and ports
     * from the reply are logged only.
     */
    public void userGetCoturnAddressTest(){
        Log.d(TAG," userGetCoturnAddress");

        SLCoturnInfo request = new SLCoturnInfo();
        request.setRequestTimeout(6000000);


        // 获取nat地址
        SkySchoolCloudSdk.Instance().userGetCoturnAddress(request, new ResponseCallback<SLCoturnInfo>(){
            @Override
            public void responseStatus(int code, String msg, SLCoturnInfo request) {
                Log.d(TAG," userGetCoturnAddressTest-> code:"+code + " msg:" + msg);
                Log.d(TAG," userGetCoturnAddressTest-> getStunIp:"+request.getStunIp() );
                Log.d(TAG," userGetCoturnAddressTest-> getTurnIp:"+request.getTurnIp() );
                Log.d(TAG," userGetCoturnAddressTest-> getStunPort:"+request.getStunPort() );
                Log.d(TAG," userGetCoturnAddressTest-> getTurnPort:"+request.getTurnPort() );
            }
        });

    }

    @BindView(R.id.userForgetPassword)
    Button userForgetPassword;
    /**
     * Identifies the user by account rather than by mobile, and sends the verification code and
     * the new password in the same request.
     */
    public void userForgetPasswordTest(){
        Log.d(TAG," userForgetPasswordTest");
        SLUser slUser = new SLUser();

        slUser.setAccount("testuser");
        slUser.setVerifyCode("0001");
        slUser.setPassword("12345678");


        // 获取请求头
        Map<String, String> slHeaderMap = null;

        // 用户通过验证码修改密码
        SkySchoolCloudSdk.Instance().userForgetPassword(slUser, slHeaderMap, new ResponseCallback<Void>(){
            @Override
            public void responseStatus(int code, String msg, Void slUser) {
                Log.d(TAG," userForgetPassword-> code:"+code + " msg:" + msg);
            }
        });

    }

    @BindView(R.id.userCheckVerifyCode)
    Button userCheckVerifyCode;
    /**
     * Sends mobile, verification code and area code. The reply has no body, so the outcome is only
     * visible through code and msg.
     */
    public void userCheckVerifyCodeTest(){
        Log.d(TAG," userCheckVerifyCodeTest");
        SLUser slUser = new SLUser();

        slUser.setMobile("13000000000");
        slUser.setVerifyCode("0001");
        slUser.setAreaCode("+86");

        // 获取请求头
        Map<String, String> slHeaderMap = null;

        // 校验手机验证码
        SkySchoolCloudSdk.Instance().userCheckVerifyCode(slUser, slHeaderMap, new ResponseCallback<Void>(){
            @Override
            public void responseStatus(int code, String msg, Void slUser) {
                Log.d(TAG," userCheckVerifyCode-> code:"+code + " msg:" + msg);
            }
        });

    }


    @BindView(R.id.userRegisterChildAccount)
    Button userRegisterChildAccount;
    /**
     * Creates a child whose nickname contains "temp2w". The child-list callbacks search for that
     * substring to set tempChildUserId, and userDeleteChildTest later deletes that child. The new
     * child id is logged only when code is 0 and is not stored here.
     */
    public void userRegisterChildAccountTest(){
        Log.d(TAG," userRegisterChildAccountTest");
        SLChildAccount slChildAccount = new SLChildAccount();

        slChildAccount.setChildAccount("temp2w");
        slChildAccount.setChildNickName("temp2w_nick");

        // 获取请求头
        Map<String, String> slHeaderMap = null;

        SkySchoolCloudSdk.Instance().userRegisterChildAccount(slChildAccount, slHeaderMap, new ResponseCallback<SLChildAccount>(){
            @Override
            public void responseStatus(int code, String msg, SLChildAccount slChildAccount) {
                Log.d(TAG," userRegisterChildAccount-> code:"+code + " msg:" + msg);
                if( code == 0 ){
                    Log.d(TAG," userRegisterChildAccount-> slChildAccount getChildUserId:"+slChildAccount.getChildUserId());
                }
            }
        });


    }


    @BindView(R.id.userLoginByVerifyCode)
    Button userLoginByVerifyCode;
    /**
     * Sends mobile, verification code and phone id. Unlike the other login tests, this callback
     * logs the session but does not copy it into tempUser, so session tests still use the previous
     * login.
     */
    public void userLoginByVerifyCodeTest(){
        Log.d(TAG," userLoginByVerifyCodeTest");
        SLUser slUser = new SLUser();

        slUser.setMobile("13000000000");
        slUser.setVerifyCode("114212");
        slUser.setPhoneId(getIMEI(this));


        // 获取请求头
        Map<String, String> slHeaderMap = null;

        // 通过验证码获取令牌
        SkySchoolCloudSdk.Instance().userLoginByVerifyCode(slUser, slHeaderMap, new ResponseCallback<SLUser>(){
            @Override
            public void responseStatus(int code, String msg,SLUser slUser) {
                Log.d(TAG," userLoginByVerifyCodeTest-> code:"+code + " msg:" + msg);
                Log.d(TAG," userLoginByVerifyCodeTest-> getUserId:"+slUser.getUserId() );
                Log.d(TAG," userLoginByVerifyCodeTest-> getRandom:"+slUser.getRandom() );
                Log.d(TAG," userLoginByVerifyCodeTest-> getToken:"+maskSecret(slUser.getToken()) );
                Log.d(TAG," userLoginByVerifyCodeTest-> getRefreshToken:"+maskSecret(slUser.getRefreshToken()) );
                Log.d(TAG," userLoginByVerifyCodeTest-> getUserType:"+slUser.getUserType() );
                Log.d(TAG," userLoginByVerifyCodeTest-> getSetPassword:"+slUser.getSetPassword() );
                Log.d(TAG," userLoginByVerifyCodeTest-> getAreaCode:"+slUser.getAreaCode() );
            }
        });


    }

    @BindView(R.id.userChangeMobileNumber)
    Button userChangeMobileNumber;
    /**
     * Sends the mobile and a verification code. Nothing from the returned SLUser is read.
     */
    public void userChangeMobileNumberTest(){
        Log.d(TAG," userChangeMobileNumberTest");
        SLUser slUser = new SLUser();

        slUser.setMobile("13000000000");
        slUser.setVerifyCode("6895");

        // 获取请求头
        Map<String, String> slHeaderMap = null;

        SkySchoolCloudSdk.Instance().userChangeMobileNumber(slUser, slHeaderMap, new ResponseCallback<SLUser>(){
            @Override
            public void responseStatus(int code, String msg,SLUser slUser) {
                Log.d(TAG," userChangeMobileNumber-> code:"+code + " msg:" + msg);
            }
        });


    }

    @BindView(R.id.userGetUserType)
    Button userGetUserType;
    /**
     * Asks for the user type of a mobile number. Type and the have-set-password flag are read only
     * when code is 0, so a failure logs just code and msg.
     */
    public void userGetUserTypeTest(){
        Log.d(TAG," userGetUserTypeTest");
        SLUser slUser = new SLUser();

        slUser.setMobile("13000000000");

        // 获取请求头
        Map<String, String> slHeaderMap = null;

        SkySchoolCloudSdk.Instance().userGetUserType(slUser, slHeaderMap, new ResponseCallback<SLUser>(){
            @Override
            public void responseStatus(int code, String msg,SLUser slUser) {
                Log.d(TAG," userGetUserTypeTest-> code:"+code + " msg:" + msg);
                if(code == 0){
                    Log.d(TAG," userGetUserTypeTest-> getUserType :"+slUser.getUserType() );
                    Log.d(TAG," userGetUserTypeTest-> getHaveSetPassword :"+slUser.getHaveSetPassword() );
                }
            }
        });


    }

    @BindView(R.id.getChildInfoList)
    Button getChildInfoList;
    /**
     * On code 0 with a non-null list, stores the list and walks it in order. childUserId ends as
     * the last entry's id, and tempChildUserId ends as the last entry whose nickname contains
     * "temp2w". For entries [A, "temp2w_nick" B, C], childUserId becomes C's id and
     * tempChildUserId becomes B's. An empty list is still stored and leaves both ids unchanged.
     */
    public void getChildInfoListTest(){
        Log.d(TAG," getChildInfoListTest");
        SLChildInfoList slChildInfoList = new SLChildInfoList();


        // 获取请求头
        Map<String, String> slHeaderMap = null;

        // 获取孩子列表
        SkySchoolCloudSdk.Instance().getChildInfoList(slChildInfoList, slHeaderMap, new ResponseCallback<SLChildInfoList>(){
            @Override
            public void responseStatus(int code, String msg, SLChildInfoList slChildInfoList) {
                // The new-message flag is read before the code check, so it is logged for failed
                // replies too.
                Log.d(TAG," getChildInfoListTest-> code:"+code + " msg:" + msg+" getParentHasNewMessage:"+slChildInfoList.getParentHasNewMessage());

                if( code == 0 && slChildInfoList.getChildInfoArrayList() != null){
                    childInfoArrayList = slChildInfoList.getChildInfoArrayList();
                    int length = slChildInfoList.getChildInfoArrayList().size();
                    for(int i=0;i<length;i++){
                        SLChildInfo slChildInfo = slChildInfoList.getChildInfoArrayList().get(i);

                        childUserId = slChildInfo.getChildUserId();

                        Log.i(TAG," getChildInfoListTest-> get:"+i+" getChildNickName:"+slChildInfo.getChildNickName());
                        Log.i(TAG," getChildInfoListTest-> get:"+i+" getChildUserId:"+slChildInfo.getChildUserId());
                        Log.i(TAG," getChildInfoListTest-> get:"+i+" getqId:"+slChildInfo.getqId());
                        Log.i(TAG," getChildInfoListTest-> get:"+i+" getChildPhotoUrl:"+slChildInfo.getChildPhotoUrl());
                        Log.i(TAG," getChildInfoListTest-> get:"+i+" getBindingType:"+slChildInfo.getBindingType());
                        Log.i(TAG," getChildInfoListTest-> get:"+i+" getCorrectingPermission:"+slChildInfo.getCorrectingPermission());
                        Log.i(TAG," getChildInfoListTest-> get:"+i+" getBindingPhone:"+slChildInfo.getBindingPhone());
                        Log.i(TAG," getChildInfoListTest-> get:"+i+" getChildAccount:"+slChildInfo.getChildAccount());
                        // The child password is masked like the tokens, showing only whether one
                        // came back.
                        Log.i(TAG," getChildInfoListTest-> get:"+i+" getChildPassWord:"+maskSecret(slChildInfo.getChildPassWord()));

                        // The contains call assumes each nickname is non-null. A null nickname
                        // would throw NullPointerException inside the callback and stop the loop
                        // at that entry.
                        if(slChildInfo.getChildNickName().contains("temp2w") ){
                            tempChildUserId = slChildInfo.getChildUserId();
                        }
                    }
                }
            }
        });


    }

    @BindView(R.id.userGetChildrenList)
    Button userGetChildrenList;
    /**
     * Walks SLChildUserInfo entries the same way getChildInfoListTest does, but stores
     * childrenArrayList. Both callbacks write childUserId and tempChildUserId, so whichever reply
     * is processed last decides them. Its per-entry log lines reuse the getChildInfoListTest
     * prefix.
     */
    public void userGetChildrenListTest(){
        Log.d(TAG," userGetChildrenListTest");
        SLChildrenList slChildrenList = new SLChildrenList();

        // 获取请求头
        Map<String, String> slHeaderMap = null;

        // 获取孩子列表
        SkySchoolCloudSdk.Instance().userGetChildrenList(slChildrenList, slHeaderMap, new ResponseCallback<SLChildrenList>(){
            @Override
            public void responseStatus(int code, String msg, SLChildrenList slChildrenList) {
                Log.d(TAG," userGetChildrenList-> code:"+code + " msg:" + msg);

                if( code == 0 && slChildrenList.getChildUserInfoList() != null ){
                    childrenArrayList = slChildrenList.getChildUserInfoList();

                    int length = slChildrenList.getChildUserInfoList().size();
                    for(int i=0;i<length;i++){
                        SLChildUserInfo slChildUserInfo = slChildrenList.getChildUserInfoList().get(i);
                        childUserId = slChildUserInfo.getChildUserId();

                        Log.i(TAG," getChildInfoListTest-> get:"+i+" getChildNickName:"+slChildUserInfo.getChildNickName());
                        Log.i(TAG," getChildInfoListTest-> get:"+i+" getChildUserId:"+slChildUserInfo.getChildUserId());
                        Log.i(TAG," getChildInfoListTest-> get:"+i+" getqId:"+slChildUserInfo.getqId());
                        Log.i(TAG," getChildInfoListTest-> get:"+i+" getPhotoUrl:"+slChildUserInfo.getPhotoUrl());
                        Log.i(TAG," getChildInfoListTest-> get:"+i+" getChildAccount:"+slChildUserInfo.getChildAccount());
                        Log.i(TAG," getChildInfoListTest-> get:"+i+" getSchoolName:"+slChildUserInfo.getSchoolName());
                        Log.i(TAG," getChildInfoListTest-> get:"+i+" getMobile:"+slChildUserInfo.getMobile());
                        Log.i(TAG," getChildInfoListTest-> get:"+i+" getAreaCode:"+slChildUserInfo.getAreaCode());
                        Log.i(TAG," getChildInfoListTest-> get:"+i+" getDeviceName:"+slChildUserInfo.getDeviceName());
                        Log.i(TAG," getChildInfoListTest-> get:"+i+" getChildGrade:"+slChildUserInfo.getChildGrade());
                        Log.i(TAG," getChildInfoListTest-> get:"+i+" getChildSex:"+slChildUserInfo.getChildSex());
                        Log.i(TAG," getChildInfoListTest-> get:"+i+" getSchoolId:"+slChildUserInfo.getSchoolId());

                        if(slChildUserInfo.getChildNickName().contains("temp2w") ){
                            tempChildUserId = slChildUserInfo.getChildUserId();
                        }
                    }
                }
            }
        });


    }
    @BindView(R.id.getDeviceList)
    Button getDeviceList;

    /**
     * Stores the device list on success and logs each device with its alarms. Alarm lines carry
     * the device index i, not the alarm index k, so a device with three alarms logs three lines
     * with the same number.
     */
    public void getDeviceListTest(){
        Log.d(TAG," getDeviceListTest");
        SLDeviceList slDeviceList = new SLDeviceList();

        // 获取请求头
        Map<String, String> slHeaderMap = null;

        // 获取设备列表
        SkySchoolCloudSdk.Instance().getDeviceList(slDeviceList, slHeaderMap, new ResponseCallback<SLDeviceList>(){
            @Override
            public void responseStatus(int code, String msg,SLDeviceList slDeviceList) {
                Log.d(TAG," getDeviceList -> code:"+code + " msg:" + msg);
                // The app-needs-update flag is logged before the code check, so it also appears
                // for failed replies.
                Log.d(TAG," getDeviceList -> getAppNeedUpdate:"+slDeviceList.getAppNeedUpdate());

                if( code == 0 && slDeviceList.getDeviceList() != null ){
                    deviceList = slDeviceList.getDeviceList();

                    int length = slDeviceList.getDeviceList().size();
                    for(int i=0;i<length;i++){
                        SLDeviceInfo slDeviceInfo = slDeviceList.getDeviceList().get(i);

                        Log.i(TAG," getDeviceList-> get:"+i+" getqId:"+slDeviceInfo.getqId());
                        Log.i(TAG," getDeviceList-> get:"+i+" getNickName:"+slDeviceInfo.getNickName());
                        Log.i(TAG," getDeviceList-> get:"+i+" getBindingType:"+slDeviceInfo.getBindingType());
                        Log.i(TAG," getDeviceList-> get:"+i+" getCorrectingPermission:"+slDeviceInfo.getCorrectingPermission());
                        Log.i(TAG," getDeviceList-> get:"+i+" getIsOnline:"+slDeviceInfo.getIsOnline());


                        if(slDeviceInfo.getDeviceAlarmList() != null && slDeviceInfo.getDeviceAlarmList().size()>0){
                            for(int k=0;k<slDeviceInfo.getDeviceAlarmList().size();k++){

                                SLDeviceAlarm slDeviceAlarm = slDeviceInfo.getDeviceAlarmList().get(k);
                                Log.i(TAG," getDeviceList-> getDeviceAlarmList:"+i+" getAlarmId:"+slDeviceAlarm.getAlarmId());
                                Log.i(TAG," getDeviceList-> getDeviceAlarmList:"+i+" getStartTime:"+slDeviceAlarm.getStartTime());
                            }
                        }
                    }
                }
            }
        });


    }
    @BindView(R.id.userGetAppVersion)
    Button userGetAppVersion;
    /**
     * Sends model "0600", system "android" and a version string. The reply lines after the code
     * line use the getParentUserInfo prefix, so they show up under that name in the log.
     */
    public void userGetAppVersionTest(){
        Log.d(TAG," userGetAppVersionTest");
        SLAppVersionInfo request = new SLAppVersionInfo();
        request.setAppModel("0600");
        request.setSystemType("android");
        request.setAppVersion("0.0.00.001");



        // 获取请求头
        Map<String, String> slHeaderMap = null;

        // 获取版本信息
        SkySchoolCloudSdk.Instance().userGetAppVersion(request, slHeaderMap, new ResponseCallback<SLAppVersionInfo>(){
            @Override
            public void responseStatus(int code, String msg,SLAppVersionInfo slAppVersionInfo) {
                Log.d(TAG," userGetAppVersion-> code:"+code + " msg:" + msg);
                Log.d(TAG," getParentUserInfo-> getLatestVersion:"+slAppVersionInfo.getLatestVersion() );
                Log.d(TAG," getParentUserInfo-> getReleaseDate:"+slAppVersionInfo.getReleaseDate() );
                Log.d(TAG," getParentUserInfo-> getUrl:"+slAppVersionInfo.getUrl() );
                Log.d(TAG," getParentUserInfo-> getNeedUpdate:"+slAppVersionInfo.getNeedUpdate() );
            }
        });


    }
    @BindView(R.id.getParentUserInfo)
    Button getParentUserInfo;
    /**
     * Sends an empty SLParentUserInfo and logs name, photo, role, city, wechat binding, mobile and
     * set-password from the reply, without storing any of them.
     */
    public void getParentUserInfoTest(){
        Log.d(TAG," getParentUserInfoTest");
        SLParentUserInfo slParentUserInfo = new SLParentUserInfo();

        // 获取请求头
        Map<String, String> slHeaderMap = null;

        SkySchoolCloudSdk.Instance().getParentUserInfo(slParentUserInfo, slHeaderMap, new ResponseCallback<SLParentUserInfo>(){
            @Override
            public void responseStatus(int code, String msg,SLParentUserInfo slParentUserInfo) {
                Log.d(TAG," getParentUserInfo-> code:"+code + " msg:" + msg);
                Log.d(TAG," getParentUserInfo-> getParentName:"+slParentUserInfo.getParentName() );
                Log.d(TAG," getParentUserInfo-> getPhotoUrl:"+slParentUserInfo.getPhotoUrl() );
                Log.d(TAG," getParentUserInfo-> getParentRole:"+slParentUserInfo.getParentRole() );
                Log.d(TAG," getParentUserInfo-> getCity:"+slParentUserInfo.getCity() );
                Log.d(TAG," getParentUserInfo-> getBindingWechat:"+slParentUserInfo.getBindingWechat() );
                Log.d(TAG," getParentUserInfo-> getMobile:"+slParentUserInfo.getMobile() );
                Log.d(TAG," getParentUserInfo-> getSetPassword:"+slParentUserInfo.getSetPassword() );


            }
        });


    }
    @BindView(R.id.modifyParentUserInfo)
    Button modifyParentUserInfo;
    /**
     * Sends parent name, role 1 and city in one request. Fields not set here go out with whatever
     * SLParentUserInfo holds by default.
     */
    public void modifyParentUserInfoTest(){
        Log.d(TAG," modifyParentUserInfoTest");
        SLParentUserInfo slParentUserInfo = new SLParentUserInfo();
        slParentUserInfo.setParentName("testparent");
        slParentUserInfo.setParentRole(1);
        slParentUserInfo.setCity("xian");

        // 获取请求头
        Map<String, String> slHeaderMap = null;

        SkySchoolCloudSdk.Instance().modifyParentUserInfo(slParentUserInfo, slHeaderMap, new ResponseCallback<SLParentUserInfo>(){
            @Override
            public void responseStatus(int code, String msg,SLParentUserInfo slParentUserInfo) {
                Log.d(TAG," modifyParentUserInfo-> code:"+code + " msg:" + msg);
            }
        });


    }
    @BindView(R.id.getChildUserInfo)
    Button getChildUserInfo;
    /**
     * Needs childInfoArrayList from getChildInfoListTest with at least one child. While it is
     * null, get(0) throws NullPointerException before any request is sent.
     */
    public void getChildUserInfoTest(){
        Log.d(TAG," getChildUserInfoTest");
        SLChildUserInfo slChildUserInfo = new SLChildUserInfo();
        slChildUserInfo.setChildUserId(childInfoArrayList.get(0).getChildUserId());

        // 获取请求头
        Map<String, String> slHeaderMap = null;

        SkySchoolCloudSdk.Instance().getChildUserInfo(slChildUserInfo, slHeaderMap, new ResponseCallback<SLChildUserInfo>(){
            @Override
            public void responseStatus(int code, String msg, SLChildUserInfo slChildUserInfo) {
                Log.d(TAG," getChildUserInfo-> code:"+code + " msg:" + msg);
                Log.d(TAG," getChildUserInfo-> getChildNickName:"+slChildUserInfo.getChildNickName() );
                Log.d(TAG," getChildUserInfo-> getPhotoUrl:"+slChildUserInfo.getPhotoUrl() );
                Log.d(TAG," getChildUserInfo-> getChildAccount:"+slChildUserInfo.getChildAccount() );
                Log.d(TAG," getChildUserInfo-> getqId:"+slChildUserInfo.getqId() );
                Log.d(TAG," getChildUserInfo-> getSchoolName:"+slChildUserInfo.getSchoolName() );
                Log.d(TAG," getChildUserInfo-> getChildGrade:"+slChildUserInfo.getChildGrade() );
                Log.d(TAG," getChildUserInfo-> getChildSex:"+slChildUserInfo.getChildSex() );
                Log.d(TAG," getChildUserInfo-> getSchoolId:"+slChildUserInfo.getSchoolId() );
                Log.d(TAG," getChildUserInfo-> getMobile:"+slChildUserInfo.getMobile() );
                Log.d(TAG," getChildUserInfo-> getAreaCode:"+slChildUserInfo.getAreaCode() );
            }
        });


    }
    @BindView(R.id.modifyChildUserInfo)
    Button modifyChildUserInfo;
    /**
     * Reads entry 0 of childrenArrayList, which userGetChildrenListTest fills, not
     * childInfoArrayList, and changes only the child account.
     */
    public void modifyChildUserInfoTest(){
        Log.d(TAG," modifyChildUserInfoTest");
        SLChildUserInfo slChildUserInfo = new SLChildUserInfo();

        slChildUserInfo.setChildUserId(childrenArrayList.get(0).getChildUserId());
        slChildUserInfo.setChildAccount("jdjd01");

        // 获取请求头
        Map<String, String> slHeaderMap = null;

        SkySchoolCloudSdk.Instance().modifyChildUserInfo(slChildUserInfo, slHeaderMap, new ResponseCallback<SLChildUserInfo>(){
            @Override
            public void responseStatus(int code, String msg, SLChildUserInfo slChildUserInfo) {
                Log.d(TAG," modifyChildUserInfo-> code:"+code + " msg:" + msg);

            }
        });


    }
    @BindView(R.id.userSetAccompanyReading)
    Button userSetAccompanyReading;
    public void userSetAccompanyReadingTest(){
        Log.d(TAG," userSetAccompanyReadingTest");

    }
    @BindView(R.id.userGetCorrectionEnableSwitch)
    Button userGetCorrectionEnableSwitch;
    /**
     * Sends childUserId, which is "" until a child-list or new-share callback has set it. The
     * reply's enable flag and correct time are the pair userSetCorrectionEnableSwitchTest writes.
     */
    public void userGetCorrectionEnableSwitchTest(){
        Log.d(TAG," userGetCorrectionEnableSwitchTest");

        SLChildUserInfo slChildUserInfo = new SLChildUserInfo();
        slChildUserInfo.setChildUserId(childUserId);

        // 获取请求头
        Map<String, String> slHeaderMap = null;

        SkySchoolCloudSdk.Instance().userGetCorrectionEnableSwitch(slChildUserInfo, slHeaderMap, new ResponseCallback<SLChildUserInfo>(){
            @Override
            public void responseStatus(int code, String msg, SLChildUserInfo slChildUserInfo) {
                Log.d(TAG," userGetCorrectionEnableSwitch-> code:"+code + " msg:" + msg);
                Log.d(TAG," userGetCorrectionEnableSwitch-> getCorrectionEnable:"  +slChildUserInfo.getCorrectionEnable());
                Log.d(TAG," userGetCorrectionEnableSwitch-> getCorrectTime:" + slChildUserInfo.getCorrectTime());


            }
        });

    }
    @BindView(R.id.userSetCorrectionEnableSwitch)
    Button userSetCorrectionEnableSwitch;
    /**
     * Sends correction enable 1 together with correct time "20:30" for childUserId. A following
     * userGetCorrectionEnableSwitchTest logs these two fields back.
     */
    public void userSetCorrectionEnableSwitchTest(){
        Log.d(TAG," userSetCorrectionEnableSwitchTest");
        SLChildUserInfo slChildUserInfo = new SLChildUserInfo();
        slChildUserInfo.setChildUserId(childUserId);
        slChildUserInfo.setCorrectionEnable(1);
        slChildUserInfo.setCorrectTime("20:30");

        // 获取请求头
        Map<String, String> slHeaderMap = null;

        SkySchoolCloudSdk.Instance().userSetCorrectionEnableSwitch(slChildUserInfo, slHeaderMap, new ResponseCallback<SLChildUserInfo>(){
            @Override
            public void responseStatus(int code, String msg, SLChildUserInfo slChildUserInfo) {
                Log.d(TAG," userSetCorrectionEnableSwitch-> code:"+code + " msg:" + msg);

            }
        });


    }
    @BindView(R.id.userGetAccompanier)
    Button userGetAccompanier;
    /**
     * Looks up the accompaniers of QID. The list is checked for null but code is not, so a failed
     * reply with no list logs just the code line. Each field is read through a new get(i) call on
     * the list.
     */
    public void userGetAccompanierTest(){
        Log.d(TAG," userGetAccompanierTest");
        SLChildUserInfo slChildUserInfo = new SLChildUserInfo();
        slChildUserInfo.setqId(QID);

        // 获取请求头
        Map<String, String> slHeaderMap = null;

        SkySchoolCloudSdk.Instance().userGetAccompanier(slChildUserInfo, slHeaderMap, new ResponseCallback<SLChildUserInfo>(){
            @Override
            public void responseStatus(int code, String msg, SLChildUserInfo slChildUserInfo) {
                Log.d(TAG," userGetAccompanier-> code:"+code + " msg:" + msg);
                if(slChildUserInfo.getAccompanierList() != null ){
                    int length = slChildUserInfo.getAccompanierList().size();

                    for(int i= 0;i<length;i++){
                        Log.d(TAG," userGetAccompanier->getUserId:"+slChildUserInfo.getAccompanierList().get(i).getUserId() );
                        Log.d(TAG," userGetAccompanier->getMobile:"+slChildUserInfo.getAccompanierList().get(i).getMobile() );
                        Log.d(TAG," userGetAccompanier->getRemarkName:"+slChildUserInfo.getAccompanierList().get(i).getRemarkName() );
                        Log.d(TAG," userGetAccompanier->getUserPhotoUrl:"+slChildUserInfo.getAccompanierList().get(i).getUserPhotoUrl() );
                        Log.d(TAG," userGetAccompanier->getUserType:"+slChildUserInfo.getAccompanierList().get(i).getUserType() );
                        Log.d(TAG," userGetAccompanier->getAccepted:"+slChildUserInfo.getAccompanierList().get(i).getAccepted() );

                    }
                }
            }
        });


    }
    @BindView(R.id.userAddAccompanier)
    Button userAddAccompanier;
    /**
     * Adds an accompanier to QID by mobile number. The same mobile and QID pair is used by
     * userDeleteAccompanierTest and userSetAccompanierRemarkNameTest.
     */
    public void userAddAccompanierTest(){
        Log.d(TAG," userAddAccompanierTest");
        SLAccompanier slAccompanier = new SLAccompanier();
        slAccompanier.setqId(QID);
        slAccompanier.setMobile("13000000000");

        // 获取请求头
        Map<String, String> slHeaderMap = null;

        SkySchoolCloudSdk.Instance().userAddAccompanier(slAccompanier, slHeaderMap, new ResponseCallback<SLAccompanier>(){
            @Override
            public void responseStatus(int code, String msg, SLAccompanier slAccompanier) {
                Log.d(TAG," userAddAccompanier-> code:"+code + " msg:" + msg);


            }
        });


    }
    @BindView(R.id.userDeleteAccompanier)
    Button userDeleteAccompanier;
    /**
     * Removes the accompanier that userAddAccompanierTest adds, identified by the same QID and
     * mobile.
     */
    public void userDeleteAccompanierTest(){
        Log.d(TAG," userDeleteAccompanierTest");
        SLAccompanier slAccompanier = new SLAccompanier();
        slAccompanier.setqId(QID);
        slAccompanier.setMobile("13000000000");

        // 获取请求头
        Map<String, String> slHeaderMap = null;

        SkySchoolCloudSdk.Instance().userDeleteAccompanier(slAccompanier, slHeaderMap, new ResponseCallback<SLAccompanier>(){
            @Override
            public void responseStatus(int code, String msg, SLAccompanier slAccompanier) {
                Log.d(TAG," userDeleteAccompanier-> code:"+code + " msg:" + msg);


            }
        });


    }
    @BindView(R.id.userGetNewShare)
    Button userGetNewShare;
    /**
     * Copies the reply's child user id into childUserId without checking code. A later
     * correction-switch, binding or homework test therefore targets the shared child, or whatever
     * id a failed reply carries.
     */
    public void userGetNewShareTest(){
        Log.d(TAG," userGetNewShareTest");
        SLAccompanier slAccompanier = new SLAccompanier();

        // 获取请求头
        Map<String, String> slHeaderMap = null;

        SkySchoolCloudSdk.Instance().userGetNewShare(slAccompanier, slHeaderMap, new ResponseCallback<SLAccompanier>(){
            @Override
            public void responseStatus(int code, String msg, SLAccompanier slAccompanier) {
                Log.d(TAG," userGetNewShare-> code:"+code + " msg:" + msg);

                Log.d(TAG," userGetNewShare-> getNewShare:"+slAccompanier.getNewShare() );
                Log.d(TAG," userGetNewShare-> getqId:"+slAccompanier.getqId() );
                Log.d(TAG," userGetNewShare-> getChildNickName:"+slAccompanier.getChildNickName() );

                childUserId = slAccompanier.getChildUserId();
            }
        });

    }
    @BindView(R.id.userAcceptNewShare)
    Button userAcceptNewShare;
    /**
     * Answers a share for QID with accepted set to 1. Only code and msg are logged.
     */
    public void userAcceptNewShareTest(){
        Log.d(TAG," userAcceptNewShareTest");
        SLAccompanier slAccompanier = new SLAccompanier();
        slAccompanier.setqId(QID);
        slAccompanier.setAccepted(1);

        // 获取请求头
        Map<String, String> slHeaderMap = null;

        SkySchoolCloudSdk.Instance().userAcceptNewShare(slAccompanier, slHeaderMap, new ResponseCallback<SLAccompanier>(){
            @Override
            public void responseStatus(int code, String msg, SLAccompanier slAccompanier) {
                Log.d(TAG," userAcceptNewShare-> code:"+code + " msg:" + msg);

            }
        });

    }
    @BindView(R.id.userGetDevicePhoto)
    Button userGetDevicePhoto;
    /**
     * Asks for the device photo URL of QID and logs it without storing it.
     */
    public void userGetDevicePhotoTest(){
        Log.d(TAG," userGetDevicePhotoTest");
        SLChildUserInfo slChildUserInfo = new SLChildUserInfo();
        slChildUserInfo.setqId(QID);

        // 获取请求头
        Map<String, String> slHeaderMap = null;

        SkySchoolCloudSdk.Instance().userGetDevicePhoto(slChildUserInfo, slHeaderMap, new ResponseCallback<SLChildUserInfo>(){
            @Override
            public void responseStatus(int code, String msg, SLChildUserInfo slChildUserInfo) {
                Log.d(TAG," userGetDevicePhoto-> code:"+code + " msg:" + msg);
                Log.d(TAG," userGetDevicePhoto-> getDevicePhotoUrl:"+slChildUserInfo.getDevicePhotoUrl() );

            }
        });


    }
    @BindView(R.id.userDeleteChild)
    Button userDeleteChild;
    /**
     * Deletes the child whose id tempChildUserId holds. If no "temp2w" child has been seen in a
     * child-list reply, the id sent is "".
     */
    public void userDeleteChildTest(){
        Log.d(TAG," userDeleteChildTest");
        SLChildUserInfo slChildUserInfo = new SLChildUserInfo();
        slChildUserInfo.setChildUserId(tempChildUserId);

        // 获取请求头
        Map<String, String> slHeaderMap = null;

        SkySchoolCloudSdk.Instance().userDeleteChild(slChildUserInfo, slHeaderMap, new ResponseCallback<SLChildUserInfo>(){
            @Override
            public void responseStatus(int code, String msg, SLChildUserInfo slChildUserInfo) {
                Log.d(TAG," userDeleteChild-> code:"+code + " msg:" + msg);

            }
        });


    }
    @BindView(R.id.userGetNotification)
    Button userGetNotification;
    /**
     * Sends an empty SLUser and logs the notification flag from the reply.
     */
    public void userGetNotificationTest(){
        Log.d(TAG," userGetNotificationTest");

        SLUser slUser = new SLUser();

        // 获取请求头
        Map<String, String> slHeaderMap = null;

        SkySchoolCloudSdk.Instance().userGetNotification(slUser, slHeaderMap, new ResponseCallback<SLUser>(){
            @Override
            public void responseStatus(int code, String msg, SLUser slUser) {
                Log.d(TAG," userGetNotification-> code:"+code + " msg:" + msg);
                Log.d(TAG," userGetNotification-> isNotification:"+slUser.isNotification());

            }
        });


    }
    @BindView(R.id.userSetNotification)
    Button userSetNotification;

    /**
     * Call counter for userSetNotificationTest. Loop variables named i in other methods shadow
     * this field, so those loops never change it.
     */
    int i=0;
    public void userSetNotificationTest(){
        Log.d(TAG," userSetNotificationTest");

        SLUser slUser = new SLUser();

        // Alternates on each call. With i = 0, 0 % 2 == 0 sends true and leaves i at 1; the next
        // call sees 1 % 2 == 1 and sends false. After Integer.MAX_VALUE, which is odd, the
        // increment wraps to MIN_VALUE, which is even, so the alternation continues.
        if((i++ % 2) == 0){
            slUser.setNotification(true);
        }else{
            slUser.setNotification(false);
        }

        // 获取请求头
        Map<String, String> slHeaderMap = null;

        SkySchoolCloudSdk.Instance().userSetNotification(slUser, slHeaderMap, new ResponseCallback<SLUser>(){
            @Override
            public void responseStatus(int code, String msg, SLUser slUser) {
                Log.d(TAG," userSetNotification-> code:"+code + " msg:" + msg);
                Log.d(TAG," userSetNotification-> isNotification:"+slUser.isNotification());
            }
        });

    }
    @BindView(R.id.userGetAccompanierSettingPermission)
    Button userGetAccompanierSettingPermission;
    /**
     * Sends tempUser's user id with QID, so a login or session-authorize test has to run first.
     * The header map is passed as a literal null, not through a variable.
     */
    public void userGetAccompanierSettingPermissionTest(){
        Log.d(TAG," userGetAccompanierSettingPermissionTest");

        SLAccompanier slAccompanier = new SLAccompanier();
        slAccompanier.setAccompanierUserId(tempUser.getUserId());
        slAccompanier.setqId(QID);

        SkySchoolCloudSdk.Instance().userGetAccompanierSettingPermission(slAccompanier, null, new ResponseCallback<SLAccompanier>(){
            @Override
            public void responseStatus(int code, String msg, SLAccompanier slAccompanier) {
                Log.d(TAG," userGetAccompanierSettingPermission-> code:"+code + " msg:" + msg);

                Log.d(TAG," userGetAccompanierSettingPermission-> getStartTime:"+slAccompanier.getStartTime());
                Log.d(TAG," userGetAccompanierSettingPermission-> getEndTime:"  +slAccompanier.getEndTime());
                Log.d(TAG," userGetAccompanierSettingPermission-> getCallAccept:" + slAccompanier.getCallAccept());
                Log.d(TAG," userGetAccompanierSettingPermission-> getCorrectingPermission:" + slAccompanier.getCorrectingPermission());

            }
        });


    }
    @BindView(R.id.userSetAccompanierSettingPermission)
    Button userSetAccompanierSettingPermission;
    /**
     * Sends correcting permission 1, call accept 0 and start time "18:30" without an end time. The
     * reply's start, end, call-accept and permission values are logged next to the values sent.
     */
    public void userSetAccompanierSettingPermissionTest(){
        Log.d(TAG," userSetAccompanierSettingPermissionTest");

        SLAccompanier slAccompanier = new SLAccompanier();
        slAccompanier.setAccompanierUserId(tempUser.getUserId());
        slAccompanier.setqId(QID);

        slAccompanier.setCorrectingPermission(1);
        slAccompanier.setCallAccept(0);
        slAccompanier.setStartTime("18:30");

        // 获取请求头
        Map<String, String> slHeaderMap = null;

        SkySchoolCloudSdk.Instance().userSetAccompanierSettingPermission(slAccompanier, slHeaderMap, new ResponseCallback<SLAccompanier>(){
            @Override
            public void responseStatus(int code, String msg, SLAccompanier slAccompanier) {
                Log.d(TAG," userSetAccompanierSettingPermission-> code:"+code + " msg:" + msg);
                Log.d(TAG," userSetAccompanierSettingPermission-> getStartTime:"+slAccompanier.getStartTime());
                Log.d(TAG," userSetAccompanierSettingPermission-> getEndTime:"+slAccompanier.getEndTime());
                Log.d(TAG," userSetAccompanierSettingPermission-> getCallAccept:" + slAccompanier.getCallAccept());
                Log.d(TAG," userSetAccompanierSettingPermission-> getCorrectingPermission:" + slAccompanier.getCorrectingPermission());

            }
        });


    }
    @BindView(R.id.userSetAccompanierRemarkName)
    Button userSetAccompanierRemarkName;
    /**
     * Sets a remark name for the accompanier identified by QID, mobile and +86 area code.
     */
    public void userSetAccompanierRemarkNameTest(){
        Log.d(TAG," userSetAccompanierRemarkNameTest");

        SLAccompanier slAccompanier = new SLAccompanier();
        slAccompanier.setqId(QID);
        slAccompanier.setMobile("13000000000");
        slAccompanier.setAreaCode("+86");
        slAccompanier.setRemarkName("TestRemark");

        // 获取请求头
        Map<String, String> slHeaderMap = null;

        SkySchoolCloudSdk.Instance().userSetAccompanierRemarkName(slAccompanier, slHeaderMap, new ResponseCallback<SLAccompanier>(){
            @Override
            public void responseStatus(int code, String msg, SLAccompanier slAccompanier) {
                Log.d(TAG," userSetAccompanierRemarkName-> code:"+code + " msg:" + msg);

            }
        });

    }
    @BindView(R.id.userGetSchoolList)
    Button userGetSchoolList;

    /**
     * Stored by userGetSchoolListTest only when a reply contains at least one school.
     * userAddSchoolInfoTest takes entry 0's name from it.
     */
    ArrayList<SLSchoolInfo> schoolInfoListTemp;
    /**
     * Searches area 2665 with a one-character keyword and asks for page 1 with 30 results per
     * page. The code is only logged; whether the list is stored depends solely on the list being
     * non-empty.
     */
    public void userGetSchoolListTest(){
        Log.d(TAG, " userGetSchoolListTest");

        SLSchoolInfoList slSchoolInfoList = new SLSchoolInfoList();
        slSchoolInfoList.setAreaNo(2665);
        slSchoolInfoList.setKeyWord("园");
        slSchoolInfoList.setPageNo(1);
        slSchoolInfoList.setPageCount(30);


        SkySchoolCloudSdk.Instance().userGetSchoolList(slSchoolInfoList, null, new ResponseCallback<SLSchoolInfoList>() {
            @Override
            public void responseStatus(int code, String msg, SLSchoolInfoList slSchoolInfoList) {
                Log.d(TAG, " userGetSchoolListTest-> code:"+code + " msg:" + msg);

                if(slSchoolInfoList.getSchoolInfoList() != null && slSchoolInfoList.getSchoolInfoList().size()>0){

                    schoolInfoListTemp = slSchoolInfoList.getSchoolInfoList();
                    int length = slSchoolInfoList.getSchoolInfoList().size();
                    for( int i =0;i<length;i++){
                        SLSchoolInfo slSchoolInfo = slSchoolInfoList.getSchoolInfoList().get(i);

                        Log.d(TAG, "userGetSchoolListTest getSchoolId:"+slSchoolInfo.getSchoolId());
                        Log.d(TAG, "userGetSchoolListTest getSchoolName:"+slSchoolInfo.getSchoolName());
                    }
                }
            }
        });

    }
    @BindView(R.id.userAddSchoolInfo)
    Button userAddSchoolInfo;

    /**
     * Needs childInfoArrayList and schoolInfoListTemp to both hold an entry. It sends child 0's id
     * and school 0's name, with area 2665, the same area the search used.
     */
    public void userAddSchoolInfoTest(){
        Log.d(TAG, " userAddSchoolInfoTest");
        SLSchoolInfo slSchoolInfo = new SLSchoolInfo();

        slSchoolInfo.setChildUserId(childInfoArrayList.get(0).getChildUserId());
        slSchoolInfo.setSchoolName(schoolInfoListTemp.get(0).getSchoolName());
        slSchoolInfo.setSchoolAreaNo(2665);

        SkySchoolCloudSdk.Instance().userAddSchoolInfo(slSchoolInfo, null, new ResponseCallback<SLSchoolInfo>() {
            @Override
            public void responseStatus(int code, String msg, SLSchoolInfo slSchoolInfo) {
                Log.d(TAG, " userAddSchoolInfo-> code:"+code + " msg:" + msg);
                Log.d(TAG, " userAddSchoolInfo-> getSchoolId:"+slSchoolInfo.getSchoolId());
            }
        });

    }
    @BindView(R.id.checkDeviceVerify)
    Button checkDeviceVerify;
    /**
     * Sends QID with QKEY and logs only code and msg. The reply model is not read.
     */
    public void checkDeviceVerifyTest(){
        Log.d(TAG, " checkDeviceVerifyTest");
        SLDeviceVerify slDeviceVerify = new SLDeviceVerify();

        slDeviceVerify.setqId(QID);
        slDeviceVerify.setqKey(QKEY);



        SkySchoolCloudSdk.Instance().checkDeviceVerify(slDeviceVerify, null, new ResponseCallback<SLDeviceVerify>() {
            @Override
            public void responseStatus(int code, String msg, SLDeviceVerify slDeviceVerify) {
                Log.d(TAG, " checkDeviceVerifyTest-> code:"+code + " msg:" + msg);

            }
        });
    }
    @BindView(R.id.checkDeviceOwnedByOther)
    Button checkDeviceOwnedByOther;
    /**
     * Asks whether QID is owned by someone else. When fewer than two children are known, the
     * request goes out with qId only.
     */
    public void checkDeviceOwnedByOtherTest(){
        Log.d(TAG, " checkDeviceOwnedByOtherTest");
        SLDeviceOwnedByOther slDeviceOwnedByOther = new SLDeviceOwnedByOther();

        slDeviceOwnedByOther.setqId(QID);
        // Index 1 is used only when the list holds at least two children.
        if(childInfoArrayList != null && childInfoArrayList.size() > 1){
            slDeviceOwnedByOther.setChildUserId(childInfoArrayList.get(1).getChildUserId());

        }

        SkySchoolCloudSdk.Instance().checkDeviceOwnedByOther(slDeviceOwnedByOther, null, new ResponseCallback<SLDeviceOwnedByOther>() {
            @Override
            public void responseStatus(int code, String msg, SLDeviceOwnedByOther slDeviceOwnedByOther) {
                Log.d(TAG, " checkDeviceOwnedByOther-> code:"+code + " msg:" + msg);
                Log.d(TAG, " checkDeviceOwnedByOther-> getOwnedByOther:"+slDeviceOwnedByOther.getOwnedByOther());
            }
        });
    }
    @BindView(R.id.deviceBinding)
    Button deviceBinding;
    /**
     * Sends QID, QKEY and childUserId through deviceBinding. userBindDeviceTest sends the same
     * three fields through a different SDK method.
     */
    public void deviceBindingTest(){
        Log.d(TAG, " deviceBindingTest");
        SLDeviceLink slDeviceLink = new SLDeviceLink();

        slDeviceLink.setqId(QID);
        slDeviceLink.setqKey(QKEY);
        slDeviceLink.setChildUserId(childUserId);



        SkySchoolCloudSdk.Instance().deviceBinding(slDeviceLink, null, new ResponseCallback<SLDeviceLink>() {
            @Override
            public void responseStatus(int code, String msg, SLDeviceLink slDeviceLink) {
                Log.d(TAG, " deviceBindingTest-> code:"+code + " msg:" + msg);

            }
        });
    }
    @BindView(R.id.userBindDevice)
    Button userBindDevice;
    /**
     * Same request fields as deviceBindingTest, passed to userBindDevice.
     */
    public void userBindDeviceTest(){
        Log.d(TAG, " userBindDeviceTest");
        SLDeviceLink slDeviceLink = new SLDeviceLink();

        slDeviceLink.setqId(QID);
        slDeviceLink.setqKey(QKEY);
        slDeviceLink.setChildUserId(childUserId);



        SkySchoolCloudSdk.Instance().userBindDevice(slDeviceLink, null, new ResponseCallback<SLDeviceLink>() {
            @Override
            public void responseStatus(int code, String msg, SLDeviceLink slDeviceLink){
                Log.d(TAG, " userBindDevice-> code:"+code + " msg:" + msg);

            }
        });
    }
    @BindView(R.id.deviceDelete)
    Button deviceDelete;
    /**
     * Asks the SDK to delete device QID. It takes no child id, unlike the binding calls.
     */
    public void deviceDeleteTest(){
        Log.d(TAG, " deviceDeleteTest");
        SLDevice slDevice = new SLDevice();

        slDevice.setqId(QID);



        SkySchoolCloudSdk.Instance().deviceDelete(slDevice, null, new ResponseCallback<SLDevice>() {
            @Override
            public void responseStatus(int code, String msg, SLDevice slDevice){
                Log.d(TAG, " deviceDeleteTest-> code:"+code + " msg:" + msg);

            }
        });
    }
    @BindView(R.id.queryOnlineStatusEx)
    Button queryOnlineStatusEx;
    /**
     * The second argument is the int 0 instead of a header map. The field setter is setQid here,
     * where most models use setqId.
     */
    public void queryOnlineStatusExTest(){
        Log.d(TAG, " queryOnlineStatusExTest");
        SLQueryOnlineStatus slQueryOnlineStatus = new SLQueryOnlineStatus();

        slQueryOnlineStatus.setQid(QID);


        SkySchoolCloudSdk.Instance().queryOnlineStatusEx(slQueryOnlineStatus, 0, new ResponseCallback<SLQueryOnlineStatus>() {
            @Override
            public void responseStatus(int code, String msg, SLQueryOnlineStatus slQueryOnlineStatus){
                Log.d(TAG, " queryOnlineStatusEx-> code:"+code + " msg:" + msg);
                Log.d(TAG, " queryOnlineStatusEx-> getIsOnline:"+slQueryOnlineStatus.getIsOnline());
            }
        });
    }
    @BindView(R.id.userGetFirmwareInfo)
    Button userGetFirmwareInfo;
    /**
     * Latest firmware version from the last userGetFirmwareInfoTest reply, stored without checking
     * code. userUpgradeFirmwareTest sends it, and it is "" before then.
     */
    String fwLatestVersion = "";
    /**
     * Logs current version, release date, device name and serial number. Only the latest-version
     * field is kept for the upgrade test.
     */
    public void userGetFirmwareInfoTest(){
        Log.d(TAG, " userGetFirmwareInfoTest");

        SLFirmwareInfo slFirmwareInfo = new SLFirmwareInfo();
        slFirmwareInfo.setqId(QID);

        SkySchoolCloudSdk.Instance().userGetFirmwareInfo(slFirmwareInfo, null, new ResponseCallback<SLFirmwareInfo>() {
            @Override
            public void responseStatus(int code, String msg, SLFirmwareInfo slFirmwareInfo){
                Log.d(TAG, " userGetFirmwareInfo-> code:"+code + " msg:" + msg);
                Log.d(TAG, " userGetFirmwareInfo-> getFwVersion:"+slFirmwareInfo.getFwVersion());
                Log.d(TAG, " userGetFirmwareInfo-> getFwReleaseDate:"+slFirmwareInfo.getFwReleaseDate());
                Log.d(TAG, " userGetFirmwareInfo-> getDeviceName:"+slFirmwareInfo.getDeviceName());
                Log.d(TAG, " userGetFirmwareInfo-> getSn:"+slFirmwareInfo.getSn());

                fwLatestVersion = slFirmwareInfo.getFwLatestVersion();
            }
        });
    }
    @BindView(R.id.setDeviceNickName)
    Button setDeviceNickName;
    /**
     * Suffix counter for setDeviceNickNameTest, starting at 1.
     */
    int deviceInfoId = 1;
    public void setDeviceNickNameTest(){
        Log.d(TAG, " setDeviceNickNameTest");

        // Written fully qualified because the imported SLDeviceInfo comes from the device package,
        // and this is a different class with the same simple name from FwUpgrade.
        com.raltania.schoolcloud.model.FwUpgrade.SLDeviceInfo slDeviceInfo = new com.raltania.schoolcloud.model.FwUpgrade.SLDeviceInfo();
        slDeviceInfo.setqId(QID);
        // The name is QID, "->" and the counter, read before the increment: the first call sends
        // "QMULHWAF->1", the second "QMULHWAF->2", so each call produces a new name.
        slDeviceInfo.setDeviceName(QID + "->"+ (deviceInfoId++));

        SkySchoolCloudSdk.Instance().setDeviceNickName(slDeviceInfo, null, new ResponseCallback<com.raltania.schoolcloud.model.FwUpgrade.SLDeviceInfo>() {
            @Override
            public void responseStatus(int code, String msg, com.raltania.schoolcloud.model.FwUpgrade.SLDeviceInfo slDeviceInfo){
                Log.d(TAG, " setDeviceNickName-> code:"+code + " msg:" + msg);

            }
        });
    }
    @BindView(R.id.userUpgradeFirmware)
    Button userUpgradeFirmware;
    /**
     * Sends QID with fwLatestVersion. Only a code of 0 registers the progress callback, and each
     * successful call registers it once more.
     */
    public void userUpgradeFirmwareTest(){
        Log.d(TAG, " userUpgradeFirmwareTest");

        SLFirmwareUpgrade slFirmwareUpgrade = new SLFirmwareUpgrade();
        slFirmwareUpgrade.setqId(QID);
        slFirmwareUpgrade.setFwLatestVersion(fwLatestVersion);


        SkySchoolCloudSdk.Instance().userUpgradeFirmware(slFirmwareUpgrade, null, new ResponseCallback<SLFirmwareUpgrade>() {
            @Override
            public void responseStatus(int code, String msg, SLFirmwareUpgrade slFirmwareUpgrade){
                Log.d(TAG, " userUpgradeFirmware-> code:"+code + " msg:" + msg);
                if(code == 0){
                    setUpgradeFirmwareCallbackTest();
                }
            }
        });
    }

    /**
     * Registers for upgrade reports addressed to QID. Every report logs status code and string,
     * update status, download percentage and error reason together on one line.
     */
    private void setUpgradeFirmwareCallbackTest(){
        Log.d(TAG, " setUpgradeFirmwareCallbackTest");
        SLOpenModelFirmWareUpdateResults slOpenModelFirmWareUpdateResults = new SLOpenModelFirmWareUpdateResults();
        slOpenModelFirmWareUpdateResults.setDstUid(QID);

        SkySchoolCloudSdk.Instance().setUpgradeFirmwareCallback(slOpenModelFirmWareUpdateResults, null, new ResponseCallback<SLOpenModelFirmWareUpdateResults>() {
            @Override
            public void responseStatus(int code, String msg, SLOpenModelFirmWareUpdateResults slOpenModelFirmWareUpdateResults) {
                Log.d(TAG, " setUpgradeFirmwareCallback -> code:"+code + " msg:" + msg);

                int updateStatus = slOpenModelFirmWareUpdateResults.getUpdateStatus();
                int downloadPercentage = slOpenModelFirmWareUpdateResults.getDownloadPercentage();
                String errorReason = slOpenModelFirmWareUpdateResults.getErrorReason();


                int statusCode = slOpenModelFirmWareUpdateResults.getStatusCode();
                String statusString = slOpenModelFirmWareUpdateResults.getStatusString();

                Log.d(TAG, " setUpgradeFirmwareCallback -> statusCode:"+statusCode+ " statusString:"+statusString + " updateStatus:" + updateStatus + " downloadPercentage:" + downloadPercentage+ " errorReason:" + errorReason);
            }
        });

    }

    @BindView(R.id.getChildHomeWorkOverView)
    Button getChildHomeWorkOverView;
    /**
     * Sends child 1's id when at least two children are known, and otherwise an empty model. Only
     * code and msg are read from the reply.
     */
    public void getChildHomeWorkOverViewTest(){
        Log.d(TAG, " getChildHomeWorkOverViewTest");

        SLHomeWorkOverview slHomeWorkOverview = new SLHomeWorkOverview();
        // Index 1 is used only when the list holds at least two children.
        if(childInfoArrayList != null && childInfoArrayList.size() > 1){
            slHomeWorkOverview.setChildUserId(childInfoArrayList.get(1).getChildUserId());
        }


        SkySchoolCloudSdk.Instance().getChildHomeWorkOverView(slHomeWorkOverview, null, new ResponseCallback<SLHomeWorkOverview>() {
            @Override
            public void responseStatus(int code, String msg, SLHomeWorkOverview slHomeWorkOverview){
                Log.d(TAG, " getChildHomeWorkOverView-> code:"+code + " msg:" + msg);
            }
        });
    }
    @BindView(R.id.getThumbnailOfHomeWork)
    Button getThumbnailOfHomeWork;
    /**
     * Day subjects from the last successful thumbnail reply that had a non-null list.
     */
    private ArrayList<SLCurrentDaySubject> slCurrentDaySubjectArrayList = null;
    /**
     * Sends an empty model and, on success, stores the day-subject list and logs each subject with
     * its thumbnails.
     */
    public void getThumbnailOfHomeWorkTest(){
        Log.d(TAG, " getThumbnailOfHomeWorkTest");

        SLCurrentDaySubjectList slCurrentDaySubjectList = new SLCurrentDaySubjectList();

        SkySchoolCloudSdk.Instance().getThumbnailOfHomeWork(slCurrentDaySubjectList, null, new ResponseCallback<SLCurrentDaySubjectList>() {
            @Override
            public void responseStatus(int code, String msg, SLCurrentDaySubjectList slCurrentDaySubjectList){
                Log.d(TAG, " getThumbnailOfHomeWork -> code:"+code + " msg:" + msg);

                if( code == 0 && slCurrentDaySubjectList.getCurrentDaySubjectList()!= null ){
                    slCurrentDaySubjectArrayList = slCurrentDaySubjectList.getCurrentDaySubjectList();

                    int length = slCurrentDaySubjectList.getCurrentDaySubjectList().size();
                    for(int i=0;i<length;i++){
                        SLCurrentDaySubject slChildInfo = slCurrentDaySubjectList.getCurrentDaySubjectList().get(i);

                        Log.i(TAG," getThumbnailOfHomeWork-> get:"+i+" getFileId:"+slChildInfo.getFileId());
                        Log.i(TAG," getThumbnailOfHomeWork-> get:"+i+" getDateTime:"+slChildInfo.getDateTime());
                        Log.i(TAG," getThumbnailOfHomeWork-> get:"+i+" getNoOfPage:"+slChildInfo.getNoOfPage());
                        // A null thumbnail list is logged as size 0.
                        Log.i(TAG," getThumbnailOfHomeWork-> get:"+i+" thumbnailsize:"+(slChildInfo.getHomeWorkThumbnailList() == null ? 0 : slChildInfo.getHomeWorkThumbnailList().size()));

                        if(slChildInfo.getHomeWorkThumbnailList() != null && slChildInfo.getHomeWorkThumbnailList().size()>0){
                            for(int k=0;k<slChildInfo.getHomeWorkThumbnailList().size();k++){

                                SLHomeWorkThumbnail slCurrentDaySubjects = slChildInfo.getHomeWorkThumbnailList().get(k);
                                // Thumbnail lines carry the subject index i, not the thumbnail
                                // index k, so all thumbnails of one subject share the same number.
                                Log.i(TAG," getThumbnailOfHomeWork-> getHomeWorkThumbnailList:"+i+" getUuid:"+slCurrentDaySubjects.getUuid());
                                Log.i(TAG," getThumbnailOfHomeWork-> getHomeWorkThumbnailList:"+i+" getThumbnailUrl:"+slCurrentDaySubjects.getThumbnailUrl());

                            }
                        }
                    }
                }
            }
        });
    }
    @BindView(R.id.getChildHomeWorkSubjectList)
    Button getChildHomeWorkSubjectList;

    /**
     * Subjects from the last non-empty reply of either subject-list test. The picture-list, folder
     * and subject-rename tests read entry 0.
     */
    private ArrayList<SLSubjectsInfo> subjectsInfoArrayList = null;
    /**
     * fileId of the last entry in the most recent non-empty getChildHomeWorkSubjectListTest reply,
     * and 0 before that.
     */
    public long subjectFileId = 0;
    public void getChildHomeWorkSubjectListTest(){

        // XXX writes the zone offset with a colon, so for this zone the string ends in "+08:00".
        // Setting the zone on the formatter makes the result the same whatever the phone's default
        // zone is.
        TimeZone timeZone = TimeZone.getTimeZone("Asia/Shanghai");
        SimpleDateFormat sdf1 = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ssXXX");
        sdf1.setTimeZone(timeZone);
        String dataTimeResult = sdf1.format(new Date());

        Log.d(TAG, "sdf1:" + dataTimeResult);

        Log.d(TAG, " getChildHomeWorkSubjectListTest");

        SLHomeWorkSubject slHomeWorkSubject = new SLHomeWorkSubject();
        slHomeWorkSubject.setIsoDateTime(dataTimeResult);
        // Requests page 1 with 10 subjects per page. The reply is processed without a code check;
        // only a non-empty list replaces subjectsInfoArrayList.
        slHomeWorkSubject.setPageNumber(1);
        slHomeWorkSubject.setPerPageCount(10);

        SkySchoolCloudSdk.Instance().getChildHomeWorkSubjectList(slHomeWorkSubject, null, new ResponseCallback<SLHomeWorkSubject>() {
            @Override
            public void responseStatus(int code, String msg, SLHomeWorkSubject slHomeWorkSubject){
                Log.d(TAG, " getChildHomeWorkSubjectList-> code:"+code + " msg:" + msg);

                if(slHomeWorkSubject.getHomeWorkSubjectList() != null && slHomeWorkSubject.getHomeWorkSubjectList().size()>0){

                    subjectsInfoArrayList = slHomeWorkSubject.getHomeWorkSubjectList();

                    for(int i=0;i<slHomeWorkSubject.getHomeWorkSubjectList().size();i++){
                        subjectFileId = slHomeWorkSubject.getHomeWorkSubjectList().get(i).getFileId();
                        Log.d(TAG, " getChildHomeWorkSubjectList-> i:"+i+" getFileId:"+slHomeWorkSubject.getHomeWorkSubjectList().get(i).getFileId());
                        Log.d(TAG, " getChildHomeWorkSubjectList-> i:"+i+" getDateTime:"+slHomeWorkSubject.getHomeWorkSubjectList().get(i).getDateTime());
                        Log.d(TAG, " getChildHomeWorkSubjectList-> i:"+i+" getSubject:"+slHomeWorkSubject.getHomeWorkSubjectList().get(i).getSubject());
                        Log.d(TAG, " getChildHomeWorkSubjectList-> i:"+i+" getNoOfPage:"+slHomeWorkSubject.getHomeWorkSubjectList().get(i).getNoOfPage());
                        Log.d(TAG, " getChildHomeWorkSubjectList-> i:"+i+" getThumbnailUrl:"+slHomeWorkSubject.getHomeWorkSubjectList().get(i).getThumbnailUrl());
                        Log.d(TAG, " getChildHomeWorkSubjectList-> i:"+i+" getIsMarked:"+slHomeWorkSubject.getHomeWorkSubjectList().get(i).getIsMarked());
                        Log.d(TAG, " getChildHomeWorkSubjectList-> i:"+i+" getFileType:"+slHomeWorkSubject.getHomeWorkSubjectList().get(i).getFileType());
                        Log.d(TAG, " getChildHomeWorkSubjectList-> i:"+i+" getDeviceName:"+slHomeWorkSubject.getHomeWorkSubjectList().get(i).getDeviceName());
                        Log.d(TAG, " getChildHomeWorkSubjectList-> i:"+i+" getChildUserId:"+slHomeWorkSubject.getHomeWorkSubjectList().get(i).getChildUserId());
                        Log.d(TAG, " getChildHomeWorkSubjectList-> i:"+i+" getChildNickName:"+slHomeWorkSubject.getHomeWorkSubjectList().get(i).getChildNickName());
                    }

                }
            }
        });
    }
    @BindView(R.id.getSubjectHomeWorkPictureList)
    Button getSubjectHomeWorkPictureList;


    /**
     * Pictures from the last successful, non-empty reply of either picture-list test. The
     * operation, lock and correction-record tests index into it.
     */
    private ArrayList<SLPictureInfo> pictureInfoArrayList = null;
    /**
     * Needs subjectsInfoArrayList to hold an entry and sends entry 0's fileId. A successful
     * non-empty reply replaces pictureInfoArrayList.
     */
    public void getSubjectHomeWorkPictureListTest(){
        Log.d(TAG, " getSubjectHomeWorkPictureListTest");

        SLHomeWorkPicture slHomeWorkPicture = new SLHomeWorkPicture();
        slHomeWorkPicture.setFileId(subjectsInfoArrayList.get(0).getFileId());


        SkySchoolCloudSdk.Instance().getSubjectHomeWorkPictureList(slHomeWorkPicture, null, new ResponseCallback<SLHomeWorkPicture>() {
            @Override
            public void responseStatus(int code, String msg, SLHomeWorkPicture slHomeWorkPicture){
                Log.d(TAG, " getSubjectHomeWorkPictureList-> code:"+code + " msg:" + msg);

                if( code == 0 && slHomeWorkPicture.getHomeWorkPictureList() != null && slHomeWorkPicture.getHomeWorkPictureList().size() > 0 ){
                    pictureInfoArrayList = slHomeWorkPicture.getHomeWorkPictureList();

                    int length = slHomeWorkPicture.getHomeWorkPictureList().size();
                    for(int i =0;i<length;i++){
                        String androidScrawlUrl = slHomeWorkPicture.getHomeWorkPictureList().get(i).getAndroidScrawlUrl();
                        String iosScrawlUrl = slHomeWorkPicture.getHomeWorkPictureList().get(i).getIosScrawlUrl();
                        int lock = slHomeWorkPicture.getHomeWorkPictureList().get(i).getLock();

                        Log.d(TAG, " getSubjectHomeWorkPictureList-> i:"+i+" getAndroidScrawlUrl:"+androidScrawlUrl + " lock:"+lock);
                        Log.d(TAG, " getSubjectHomeWorkPictureList-> i:"+i+" getIosScrawlUrl:"+iosScrawlUrl + " lock:"+lock);

                    }
                }
            }
        });

    }
    @BindView(R.id.getHomeWorkListUnderFolder)
    Button getHomeWorkListUnderFolder;
    /**
     * Same input and same stored list as getSubjectHomeWorkPictureListTest, but it logs more
     * fields per picture. Its log lines reuse the other method's prefix.
     */
    public void getHomeWorkListUnderFolderTest(){
        Log.d(TAG, " getHomeWorkListUnderFolderTest");

        SLHomeWorkPicture slHomeWorkPicture = new SLHomeWorkPicture();
        slHomeWorkPicture.setFileId(subjectsInfoArrayList.get(0).getFileId());


        SkySchoolCloudSdk.Instance().getHomeWorkListUnderFolder(slHomeWorkPicture, null, new ResponseCallback<SLHomeWorkPicture>() {
            @Override
            public void responseStatus(int code, String msg, SLHomeWorkPicture slHomeWorkPicture){
                Log.d(TAG, " getHomeWorkListUnderFolder-> code:"+code + " msg:" + msg);

                if( code == 0 && slHomeWorkPicture.getHomeWorkPictureList() != null && slHomeWorkPicture.getHomeWorkPictureList().size() > 0 ){
                    pictureInfoArrayList = slHomeWorkPicture.getHomeWorkPictureList();

                    int length = slHomeWorkPicture.getHomeWorkPictureList().size();
                    for(int i =0;i<length;i++){
                        long uuid = slHomeWorkPicture.getHomeWorkPictureList().get(i).getUuid();
                        String photoUrl = slHomeWorkPicture.getHomeWorkPictureList().get(i).getPhotoUrl();
                        String thumbnailUrl = slHomeWorkPicture.getHomeWorkPictureList().get(i).getThumbnailUrl();
                        String androidScrawlUrl = slHomeWorkPicture.getHomeWorkPictureList().get(i).getAndroidScrawlUrl();
                        String iosScrawlUrl = slHomeWorkPicture.getHomeWorkPictureList().get(i).getIosScrawlUrl();
                        int lock = slHomeWorkPicture.getHomeWorkPictureList().get(i).getLock();
                        int isMarked = slHomeWorkPicture.getHomeWorkPictureList().get(i).getIsMarked();
                        String videoName = slHomeWorkPicture.getHomeWorkPictureList().get(i).getVideoName();
                        int duration = slHomeWorkPicture.getHomeWorkPictureList().get(i).getDuration();
                        String qId = slHomeWorkPicture.getHomeWorkPictureList().get(i).getqId();

                        Log.d(TAG, " getSubjectHomeWorkPictureList-> i:"+i+" getUuid:"+uuid);
                        Log.d(TAG, " getSubjectHomeWorkPictureList-> i:"+i+" jgetPhotoUrl:"+photoUrl);
                        Log.d(TAG, " getSubjectHomeWorkPictureList-> i:"+i+" jgetThumbnailUrl:"+thumbnailUrl);
                        Log.d(TAG, " getSubjectHomeWorkPictureList-> i:"+i+" getAndroidScrawlUrl:"+androidScrawlUrl + " lock:"+lock);
                        Log.d(TAG, " getSubjectHomeWorkPictureList-> i:"+i+" getIosScrawlUrl:"+iosScrawlUrl + " lock:"+lock);
                        Log.d(TAG, " getSubjectHomeWorkPictureList-> i:"+i+" getIsMarked:"+isMarked);
                        Log.d(TAG, " getSubjectHomeWorkPictureList-> i:"+i+" getVideoName:"+videoName);
                        Log.d(TAG, " getSubjectHomeWorkPictureList-> i:"+i+" getDuration:"+duration);
                        Log.d(TAG, " getSubjectHomeWorkPictureList-> i:"+i+" getqId:"+qId);
                    }
                }
            }
        });

    }

    @BindView(R.id.userOperationHomeWork)
    Button userOperationHomeWork;
    /**
     * Sends operation type 2 with the uuids of the first two pictures. pictureInfoArrayList
     * therefore needs at least two entries: with one, get(1) throws IndexOutOfBoundsException
     * before the request is sent.
     */
    public void userOperationHomeWorkTest(){
        Log.d(TAG, " userOperationHomeWorkTest");

        SLOperationHomeWork slOperationHomeWork = new SLOperationHomeWork();
        slOperationHomeWork.setOperationType(2);

        ArrayList<Long> uuidList = new ArrayList<Long>();
        for(int i =0;i<2;i++){
            uuidList.add(pictureInfoArrayList.get(i).getUuid());
            Log.d(TAG, " userOperationHomeWorkTest: getUuid:"+pictureInfoArrayList.get(i).getUuid());
        }
        slOperationHomeWork.setUuidList(uuidList);

        SkySchoolCloudSdk.Instance().userOperationHomeWork(slOperationHomeWork, null, new ResponseCallback<SLOperationHomeWork>() {
            @Override
            public void responseStatus(int code, String msg, SLOperationHomeWork slOperationHomeWork) {
                Log.d(TAG, " userOperationHomeWork-> code:" + code + " msg:" + msg);
            }
        });
    }
    @BindView(R.id.getHomeWorkCompletionInfo)
    Button getHomeWorkCompletionInfo;
    /**
     * Asks for completion info of childUserId with type 1 over 7 days. Only code and msg are
     * logged from the reply.
     */
    public void getHomeWorkCompletionInfoTest(){
        Log.d(TAG, " getHomeWorkCompletionInfoTest");

        SLHomeWorkCompletionStatus slHomeWorkCompletionStatus = new SLHomeWorkCompletionStatus();
        slHomeWorkCompletionStatus.setChildUserId(childUserId);
        slHomeWorkCompletionStatus.setType(1);
        slHomeWorkCompletionStatus.setDays(7);


        SkySchoolCloudSdk.Instance().getHomeWorkCompletionInfo(slHomeWorkCompletionStatus, null, new ResponseCallback<SLHomeWorkCompletionStatus>() {
            @Override
            public void responseStatus(int code, String msg, SLHomeWorkCompletionStatus slHomeWorkCompletionStatus){
                Log.d(TAG, " getHomeWorkCompletionInfo-> code:"+code + " msg:" + msg);
            }
        });
    }
    @BindView(R.id.getHomeWorkSubjectListfor7Days)
    Button getHomeWorkSubjectListfor7Days;
    /**
     * Reads child 0's id and asks for page 1 with 20 entries. A non-empty reply replaces
     * subjectsInfoArrayList, but only its first entry is logged.
     */
    public void getHomeWorkSubjectListfor7DaysTest(){
        Log.d(TAG, " getHomeWorkSubjectListfor7DaysTest");

        SLHomeWorkSubject slHomeWorkSubject = new SLHomeWorkSubject();
        slHomeWorkSubject.setChildUserId(childInfoArrayList.get(0).getChildUserId());
        slHomeWorkSubject.setPageNumber(1);
        slHomeWorkSubject.setPerPageCount(20);

        SkySchoolCloudSdk.Instance().getHomeWorkSubjectListfor7Days(slHomeWorkSubject, null, new ResponseCallback<SLHomeWorkSubject>() {
            @Override
            public void responseStatus(int code, String msg, SLHomeWorkSubject slHomeWorkSubject) {
                Log.d(TAG, " getHomeWorkSubjectListfor7DaysTest-> code:"+code + " msg:" + msg);

                if(slHomeWorkSubject.getHomeWorkSubjectList() != null && slHomeWorkSubject.getHomeWorkSubjectList().size()>0){
                    subjectsInfoArrayList = slHomeWorkSubject.getHomeWorkSubjectList();
                    SLSubjectsInfo slSubjectsInfo = slHomeWorkSubject.getHomeWorkSubjectList().get(0);
                    Log.d(TAG, "slSubjectsInfo: "  +slSubjectsInfo.getThumbnailUrl());
                    Log.d(TAG, "slSubjectsInfo: "  +slSubjectsInfo.getSubject());
                    Log.d(TAG, "slSubjectsInfo: "  +slSubjectsInfo.getNoOfPage());
                }
            }
        });
    }

    @BindView(R.id.getWrongQuestionsWordsList)
    Button getWrongQuestionsWordsList;
    /**
     * Filters by childUserId, a fixed ISO-8601 timestamp with +08:00 offset, check type 1 and page
     * 1 of 10. The list is processed without a code check.
     */
    public void getWrongQuestionsWordsListTest(){
        Log.d(TAG, " getWrongQuestionsWordsListTest");
        SLGetCorrectionList slGetCorrectionList = new SLGetCorrectionList();
        slGetCorrectionList.setChildUserId(childUserId);
        slGetCorrectionList.setDateTime("2020-01-15T15:30:02+08:00");
        slGetCorrectionList.setCheckType(1);
        slGetCorrectionList.setPageNo(1);
        slGetCorrectionList.setPerPageCount(10);




        SkySchoolCloudSdk.Instance().getWrongQuestionsWordsList(slGetCorrectionList, null, new ResponseCallback<SLGetCorrectionList>() {
            @Override
            public void responseStatus(int code, String msg, SLGetCorrectionList slGetCorrectionList) {
                Log.d(TAG, " getWrongQuestionsWordsList-> code:" + code + " msg:" + msg);

                if( slGetCorrectionList.getWrongQuestionsWordsList()!=null && slGetCorrectionList.getWrongQuestionsWordsList().size()>0){
                    for(int i=0 ; i< slGetCorrectionList.getWrongQuestionsWordsList().size(); i++) {
                        SLWrongQuestionsWords slWrongQuestionsWords = slGetCorrectionList.getWrongQuestionsWordsList().get(i);
                        Log.d(TAG, "slWrongQuestionsWords getPhotoUrl : " + slWrongQuestionsWords.getPhotoUrl());
                        Log.d(TAG, "slWrongQuestionsWords getThumbnailUrl: " + slWrongQuestionsWords.getThumbnailUrl());
                        Log.d(TAG, "slWrongQuestionsWords getSubject: " + slWrongQuestionsWords.getSubject());
                        Log.d(TAG, "slWrongQuestionsWords getDateTime: " + slWrongQuestionsWords.getDateTime());
                        Log.d(TAG, "slWrongQuestionsWords getUuid: " + slWrongQuestionsWords.getUuid());
                        Log.d(TAG, "slWrongQuestionsWords getCorrectId: " + slWrongQuestionsWords.getCorrectId());
                        Log.d(TAG, "slWrongQuestionsWords getTextRemark: " + slWrongQuestionsWords.getTextRemark());
                        Log.d(TAG, "slWrongQuestionsWords getVoiceRemark: " + slWrongQuestionsWords.getVoiceRemark());

                        Log.d(TAG, "slWrongQuestionsWords getLeftTopX: " + slWrongQuestionsWords.getLeftTopX());
                        Log.d(TAG, "slWrongQuestionsWords getLeftTopY: " + slWrongQuestionsWords.getLeftTopY());
                        Log.d(TAG, "slWrongQuestionsWords getRightBottomX: " + slWrongQuestionsWords.getRightBottomX());
                        Log.d(TAG, "slWrongQuestionsWords getRightBottomY: " + slWrongQuestionsWords.getRightBottomY());

                    }
                }
            }
        });
    }

    @BindView(R.id.getWrongQuestionsWordsListByCondition)
    Button getWrongQuestionsWordsListByCondition;
    /**
     * uniqueId of the last entry in the most recent getWrongQuestionsWordsListByConditionTest
     * reply, and 0 before then.
     */
    long getUniqueId = 0;
    /**
     * Uses duration 1 instead of a timestamp, with the same child, check type and paging as
     * getWrongQuestionsWordsListTest. It also logs word-art and emoji fields.
     */
    public void getWrongQuestionsWordsListByConditionTest(){
        Log.d(TAG, " getWrongQuestionsWordsListByConditionTest");
        SLGetCorrectionList slGetCorrectionList = new SLGetCorrectionList();
        slGetCorrectionList.setChildUserId(childUserId);
        slGetCorrectionList.setCheckType(1);
        slGetCorrectionList.setPageNo(1);
        slGetCorrectionList.setPerPageCount(10);
        slGetCorrectionList.setDuration(1);


        SkySchoolCloudSdk.Instance().getWrongQuestionsWordsListByCondition(slGetCorrectionList, null, new ResponseCallback<SLGetCorrectionList>() {
            @Override
            public void responseStatus(int code, String msg, SLGetCorrectionList slGetCorrectionList) {
                Log.d(TAG, " getWrongQuestionsWordsListByCondition-> code:" + code + " msg:" + msg);

                if( slGetCorrectionList.getWrongQuestionsWordsList()!=null && slGetCorrectionList.getWrongQuestionsWordsList().size()>0){
                    for(int i=0 ; i< slGetCorrectionList.getWrongQuestionsWordsList().size(); i++) {
                        SLWrongQuestionsWords slWrongQuestionsWords = slGetCorrectionList.getWrongQuestionsWordsList().get(i);
                        Log.d(TAG, "getWrongQuestionsWordsListByCondition getPhotoUrl : " + slWrongQuestionsWords.getPhotoUrl());
                        Log.d(TAG, "getWrongQuestionsWordsListByCondition getThumbnailUrl: " + slWrongQuestionsWords.getThumbnailUrl());
                        Log.d(TAG, "getWrongQuestionsWordsListByCondition getSubject: " + slWrongQuestionsWords.getSubject());
                        Log.d(TAG, "getWrongQuestionsWordsListByCondition getDateTime: " + slWrongQuestionsWords.getDateTime());
                        Log.d(TAG, "getWrongQuestionsWordsListByCondition getUuid: " + slWrongQuestionsWords.getUuid());
                        Log.d(TAG, "getWrongQuestionsWordsListByCondition getUniqueId: " + slWrongQuestionsWords.getUniqueId());

                        getUniqueId = slWrongQuestionsWords.getUniqueId();
                        Log.d(TAG, "getWrongQuestionsWordsListByCondition getCorrectId: " + slWrongQuestionsWords.getCorrectId());
                        Log.d(TAG, "getWrongQuestionsWordsListByCondition getTextRemark: " + slWrongQuestionsWords.getTextRemark());
                        Log.d(TAG, "getWrongQuestionsWordsListByCondition getVoiceRemark: " + slWrongQuestionsWords.getVoiceRemark());

                        Log.d(TAG, "getWrongQuestionsWordsListByCondition getLeftTopX: " + slWrongQuestionsWords.getLeftTopX());
                        Log.d(TAG, "getWrongQuestionsWordsListByCondition getLeftTopY: " + slWrongQuestionsWords.getLeftTopY());
                        Log.d(TAG, "getWrongQuestionsWordsListByCondition getRightBottomX: " + slWrongQuestionsWords.getRightBottomX());
                        Log.d(TAG, "getWrongQuestionsWordsListByCondition getRightBottomY: " + slWrongQuestionsWords.getRightBottomY());

                        Log.d(TAG, "getWrongQuestionsWordsListByCondition getWordArtSize: " + slWrongQuestionsWords.getWordArtSize());
                        Log.d(TAG, "getWrongQuestionsWordsListByCondition getWordArtColor: " + slWrongQuestionsWords.getWordArtColor());
                        Log.d(TAG, "getWrongQuestionsWordsListByCondition getEmojiNo: " + slWrongQuestionsWords.getEmojiNo());


                    }
                }
            }
        });
    }

    @BindView(R.id.getOtherFileListByCondition)
    Button getOtherFileListByCondition;
    /**
     * Asks for child 0's other files with file type 0, duration 1, page 1 of 10, and logs each
     * entry's media and lock fields.
     */
    public void getOtherFileListByConditionTest(){
        Log.d(TAG, " getOtherFileListByConditionTest");
        SLOtherFileList slOtherFileList = new SLOtherFileList();
        slOtherFileList.setChildUserId(childInfoArrayList.get(0).getChildUserId());
        slOtherFileList.setFileType(0);
        slOtherFileList.setPageNo(1);
        slOtherFileList.setPerPageCount(10);
        slOtherFileList.setDuration(1);


        SkySchoolCloudSdk.Instance().getOtherFileListByCondition(slOtherFileList, null, new ResponseCallback<SLOtherFileList>() {
            @Override
            public void responseStatus(int code, String msg, SLOtherFileList slOtherFileList) {
                Log.d(TAG, " getOtherFileListByCondition-> code:" + code + " msg:" + msg);

                if( slOtherFileList.getOtherFileList()!=null && slOtherFileList.getOtherFileList().size()>0){
                    for(int i=0 ; i< slOtherFileList.getOtherFileList().size(); i++) {
                        SLPictureInfo slPictureInfo = slOtherFileList.getOtherFileList().get(i);
                        Log.d(TAG, "getOtherFileListByCondition getPhotoUrl : " + slPictureInfo.getPhotoUrl());
                        Log.d(TAG, "getOtherFileListByCondition getThumbnailUrl: " + slPictureInfo.getThumbnailUrl());
                        Log.d(TAG, "getOtherFileListByCondition getVideoName: " + slPictureInfo.getVideoName());
                        Log.d(TAG, "getOtherFileListByCondition getFileType: " + slPictureInfo.getFileType());
                        Log.d(TAG, "getOtherFileListByCondition getDuration: " + slPictureInfo.getDuration());
                        Log.d(TAG, "getOtherFileListByCondition getUuid: " + slPictureInfo.getUuid());
                        Log.d(TAG, "getOtherFileListByCondition getDateTime: " + slPictureInfo.getDateTime());
                        Log.d(TAG, "getOtherFileListByCondition getAndroidScrawlUrl: " + slPictureInfo.getAndroidScrawlUrl());
                        Log.d(TAG, "getOtherFileListByCondition getLock: " + slPictureInfo.getLock());



                    }
                }
            }
        });
    }

    @BindView(R.id.getHomeWorkCorrectionPayload)
    Button getHomeWorkCorrectionPayload;

    /**
     * Asks for the correction payload of a fixed uniqueId long literal, not the value held in
     * getUniqueId, and logs only the voice remark.
     */
    public void getHomeWorkCorrectionPayloadTest(){
        Log.d(TAG, " getHomeWorkCorrectionPayloadTest");
        SLCorrectingContent correctingContent = new SLCorrectingContent();


        correctingContent.setUniqueId(7676929125403140460L);


        SkySchoolCloudSdk.Instance().getHomeWorkCorrectionPayload(correctingContent, null, new ResponseCallback<SLCorrectingContent>() {
            @Override
            public void responseStatus(int code, String msg, SLCorrectingContent correctingContent) {
                Log.d(TAG, " getHomeWorkCorrectionPayload-> code:" + code + " msg:" + msg);


                Log.d(TAG, " getHomeWorkCorrectionPayload-> getVoiceRemark:" + correctingContent.getVoiceRemark());


            }
        });
    }

    @BindView(R.id.lockHomeWork)
    Button lockHomeWork;

    /**
     * Sends lock 1 for the uuid of picture 0, so a picture-list test has to have stored at least
     * one picture.
     */
    public void lockHomeWorkTest(){
        Log.d(TAG, " lockHomeWorkTest");
        SLLockHomework slLockHomework = new SLLockHomework();

        slLockHomework.setLock(1);
        slLockHomework.setUuid(pictureInfoArrayList.get(0).getUuid());


        SkySchoolCloudSdk.Instance().lockHomeWork(slLockHomework, null, new ResponseCallback<SLLockHomework>() {
            @Override
            public void responseStatus(int code, String msg, SLLockHomework slLockHomework) {
                Log.d(TAG, " lockHomeWork-> code:" + code + " msg:" + msg);


            }
        });
    }

    @BindView(R.id.uploadHomeWorkCorrection)
    Button uploadHomeWorkCorrection;

    /**
     * Builds three correction entries for uuid 123456 and QID. The switch reads back the user type
     * just set, so every entry goes through the shared branch of cases 1 and 2.
     */
    public void uploadHomeWorkCorrectionTest(){
        Log.d(TAG, " uploadHomeWorkCorrectionTest");
        SLHomeWorkCorrection slHomeWorkCorrection = new SLHomeWorkCorrection();
        slHomeWorkCorrection.setUuid(123456);

        slHomeWorkCorrection.setQid(QID);

        slHomeWorkCorrection.setUserType(1);

        ArrayList<SLCorrectingContent> correctionList = new ArrayList<>();

        for (int i = 0; i < 3; i++) {


            SLCorrectingContent slCorrectingContent = new SLCorrectingContent();


            // Case 1 has no statements and falls through into case 2. Cases 3 and 5 only run if
            // the user type set above is changed.
            switch (slHomeWorkCorrection.getUserType()) {
                case 1:
                case 2:
                    slCorrectingContent.setVoiceRemark("def"+i);
                    // Worked values: i = 0, 1, 2 give correctId 1000, 1001, 1002, voice remark
                    // "def0", "def1", "def2", and boxes from (10,20) to (30,40), (11,21) to
                    // (31,41), and (12,22) to (32,42).
                    slCorrectingContent.setCorrectId(1000+i);
                    slCorrectingContent.setCheckType(3);

                    slCorrectingContent.setLeftTopX(10+i);
                    slCorrectingContent.setLeftTopY(20+i);
                    slCorrectingContent.setRightBottomX(30+i);
                    slCorrectingContent.setRightBottomY(40+i);

                    // Entries 0 and 2 also get a text remark ("abc0", "abc2"), word-art color "4",
                    // emoji name "5emojiname" and a path ("0path", "2path"). Entry 1 has none of
                    // these, so the upload mixes full entries with one sparse entry.
                    if(i != 1){
                        slCorrectingContent.setTextRemark("abc"+i);
                        slCorrectingContent.setWordArtColor("4");

                        slCorrectingContent.setEmojiName("5"+"emojiname");
                        slCorrectingContent.setPath(i+"path");
                    }


                    break;
                case 3:
                    slCorrectingContent.setTextRemark("abc"+i);
                    slCorrectingContent.setVoiceRemark("def"+i);
                    slCorrectingContent.setCorrectId(1000+i);
                    slCorrectingContent.setCheckType(1);

                    slCorrectingContent.setLeftTopX(10+i);
                    slCorrectingContent.setLeftTopY(20+i);
                    slCorrectingContent.setRightBottomX(30+i);
                    slCorrectingContent.setRightBottomY(40+i);

                    slCorrectingContent.setWordArtColor(i+"");
                    slCorrectingContent.setWordArtSize(10+i);

                    break;
                case 5:
                    slCorrectingContent.setVoiceRemark("samplePayload");

                    break;
                default:
                    break;
            }

            correctionList.add(slCorrectingContent);

        }
        slHomeWorkCorrection.setHomeWorkCorrectionList(correctionList);


        SkySchoolCloudSdk.Instance().uploadHomeWorkCorrection(slHomeWorkCorrection, null, new ResponseCallback<SLHomeWorkCorrection>() {
            @Override
            public void responseStatus(int code, String msg, SLHomeWorkCorrection slHomeWorkCorrection) {
                Log.d(TAG, " uploadHomeWorkCorrection-> code:" + code + " msg:" + msg);


            }
        });
    }

    @BindView(R.id.getAllCorrectionRecords)
    Button getAllCorrectionRecords;

    /**
     * Sends picture 0's uuid. The nested loops log every correction of every record; records whose
     * correction list is null or empty are skipped.
     */
    public void getAllCorrectionRecordsTest(){
        Log.d(TAG, " getAllCorrectionRecordsTest");
        SLAllCorrectionInfo slAllCorrectionInfo = new SLAllCorrectionInfo();


        slAllCorrectionInfo.setUuid(pictureInfoArrayList.get(0).getUuid());


        SkySchoolCloudSdk.Instance().getAllCorrectionRecords(slAllCorrectionInfo, null, new ResponseCallback<SLAllCorrectionInfo>() {
            @Override
            public void responseStatus(int code, String msg, SLAllCorrectionInfo slAllCorrectionInfo) {
                Log.d(TAG, " getAllCorrectionRecords-> code:" + code + " msg:" + msg);


                if(slAllCorrectionInfo.getAllCorrectionRecordList()!=null && slAllCorrectionInfo.getAllCorrectionRecordList().size()>0){

                    for(int i=0; i< slAllCorrectionInfo.getAllCorrectionRecordList().size(); i++){

                        if( slAllCorrectionInfo.getAllCorrectionRecordList().get(i).getHomeWorkCorrectionList() != null && slAllCorrectionInfo.getAllCorrectionRecordList().get(i).getHomeWorkCorrectionList().size()>0){

                            for(int j=0;j < slAllCorrectionInfo.getAllCorrectionRecordList().get(i).getHomeWorkCorrectionList().size(); j++){

                                SLCorrectingContent slCorrectingContent = slAllCorrectionInfo.getAllCorrectionRecordList().get(i).getHomeWorkCorrectionList().get(j);

                                Log.d(TAG, "getAllCorrectionRecords getUniqueId: "+slCorrectingContent.getUniqueId());
                                Log.d(TAG, "getAllCorrectionRecords getCorrectId: "+slCorrectingContent.getCorrectId());
                                Log.d(TAG, "getAllCorrectionRecords getTextRemark: "+slCorrectingContent.getTextRemark());
                                Log.d(TAG, "getAllCorrectionRecords getVoiceRemark: "+slCorrectingContent.getVoiceRemark());

                                Log.d(TAG, "getAllCorrectionRecords getLeftTopX: "+slCorrectingContent.getLeftTopX());
                                Log.d(TAG, "getAllCorrectionRecords getLeftTopY: "+slCorrectingContent.getLeftTopY());
                                Log.d(TAG, "getAllCorrectionRecords getRightBottomX: "+slCorrectingContent.getRightBottomX());
                                Log.d(TAG, "getAllCorrectionRecords getRightBottomY: "+slCorrectingContent.getRightBottomY());

                                Log.d(TAG, "getAllCorrectionRecords getWordArtSize: "+slCorrectingContent.getWordArtSize());
                                Log.d(TAG, "getAllCorrectionRecords getWordArtColor: "+slCorrectingContent.getWordArtColor());

                                Log.d(TAG, "getAllCorrectionRecords getEmojiName: "+slCorrectingContent.getEmojiName());
                                Log.d(TAG, "getAllCorrectionRecords getPath: "+slCorrectingContent.getPath());
                            }
                        }
                    }
                }
            }
        });
    }

    @BindView(R.id.reportFinishCorrection)
    Button reportFinishCorrection;

    /**
     * Reports a finished correction for the fixed fileId 123456, the same number the upload and
     * delete correction tests use as uuid.
     */
    public void reportFinishCorrectionTest(){
        Log.d(TAG, " reportFinishCorrectionTest");
        SLSubjectsInfo slSubjectsInfo = new SLSubjectsInfo();


        slSubjectsInfo.setFileId(123456L);

        SkySchoolCloudSdk.Instance().reportFinishCorrection(slSubjectsInfo, null, new ResponseCallback<SLSubjectsInfo>() {
            @Override
            public void responseStatus(int code, String msg, SLSubjectsInfo slSubjectsInfo) {
                Log.d(TAG, " reportFinishCorrection-> code:" + code + " msg:" + msg);


            }
        });
    }

    @BindView(R.id.modifySubjectName)
    Button modifySubjectName;

    /**
     * Needs subjectsInfoArrayList and childInfoArrayList to both hold an entry. It renames subject
     * 0's file for child 0.
     */
    public void modifySubjectNameTest(){
        Log.d(TAG, " modifySubjectNameTest");
        SLSubjectsInfo slSubjectsInfo = new SLSubjectsInfo();

        slSubjectsInfo.setFileId(subjectsInfoArrayList.get(0).getFileId());
        slSubjectsInfo.setSubject("语文");
        slSubjectsInfo.setChildUserId(childInfoArrayList.get(0).getChildUserId());

        SkySchoolCloudSdk.Instance().modifySubjectName(slSubjectsInfo, null, new ResponseCallback<SLSubjectsInfo>() {
            @Override
            public void responseStatus(int code, String msg, SLSubjectsInfo slSubjectsInfo) {
                Log.d(TAG, " modifySubjectName-> code:" + code + " msg:" + msg);


            }
        });
    }

    @BindView(R.id.modifyHomeWorkToOtherSubject)
    Button modifyHomeWorkToOtherSubject;

    /**
     * Moves the homework with uuid 123456 to another subject, given by name.
     */
    public void modifyHomeWorkToOtherSubjectTest(){
        Log.d(TAG, " modifyHomeWorkToOtherSubjectTest");
        SLSubjectsInfo slSubjectsInfo = new SLSubjectsInfo();

        slSubjectsInfo.setUuid(123456L);
        slSubjectsInfo.setSubject("数学");

        SkySchoolCloudSdk.Instance().modifyHomeWorkToOtherSubject(slSubjectsInfo, null, new ResponseCallback<SLSubjectsInfo>() {
            @Override
            public void responseStatus(int code, String msg, SLSubjectsInfo slSubjectsInfo) {
                Log.d(TAG, " modifyHomeWorkToOtherSubject-> code:" + code + " msg:" + msg);


            }
        });
    }

    @BindView(R.id.deleteHomeworkCorrection)
    Button deleteHomeworkCorrection;

    /**
     * Deletes correctId 1002 under the same uuid, user type and QID that
     * uploadHomeWorkCorrectionTest uses, which is the third entry that test builds.
     */
    public void deleteHomeworkCorrectionTest(){
        Log.d(TAG, " deleteHomeworkCorrectionTest");
        SLHomeWorkCorrection slHomeWorkCorrection = new SLHomeWorkCorrection();

        slHomeWorkCorrection.setUuid(123456);


        slHomeWorkCorrection.setUserType(1);

        slHomeWorkCorrection.setCorrectId(1002);


        slHomeWorkCorrection.setQid(QID);


        SkySchoolCloudSdk.Instance().deleteHomeworkCorrection(slHomeWorkCorrection, null, new ResponseCallback<SLHomeWorkCorrection>() {
            @Override
            public void responseStatus(int code, String msg, SLHomeWorkCorrection slHomeWorkCorrection) {
                Log.d(TAG, " deleteHomeworkCorrection-> code:" + code + " msg:" + msg);


            }
        });
    }

    @BindView(R.id.deleteHomework)
    Button deleteHomework;

    /**
     * Sends an empty SLDeleteHomework, so every field goes out as the model's default.
     */
    public void deleteHomeworkTest(){
        Log.d(TAG, " deleteHomeworkTest");
        SLDeleteHomework slDeleteHomework = new SLDeleteHomework();

        SkySchoolCloudSdk.Instance().deleteHomework(slDeleteHomework, null, new ResponseCallback<SLDeleteHomework>() {
            @Override
            public void responseStatus(int code, String msg, SLDeleteHomework slDeleteHomework) {
                Log.d(TAG, " deleteHomework-> code:" + code + " msg:" + msg);


            }
        });
    }

    @BindView(R.id.getErrorHomeWorkInfo)
    Button getErrorHomeWorkInfo;

    /**
     * Logs the total error count for QID even on failure. The per-subject list is walked only when
     * code is 0 and the list is non-null.
     */
    public void getErrorHomeWorkInfoTest(){
        Log.d(TAG, " getErrorHomeWorkInfoTest");
        SLErrorHomeworkStatistics slErrorHomeworkStatistics = new SLErrorHomeworkStatistics();

        slErrorHomeworkStatistics.setQid(QID);

        SkySchoolCloudSdk.Instance().getErrorHomeWorkInfo(slErrorHomeworkStatistics, null, new ResponseCallback<SLErrorHomeworkStatistics>() {
            @Override
            public void responseStatus(int code, String msg, SLErrorHomeworkStatistics slErrorHomeworkStatistics) {
                Log.d(TAG, " getErrorHomeWorkInfo-> code:" + code + " msg:" + msg);
                Log.d(TAG, " getErrorHomeWorkInfo-> getTotalError:" + slErrorHomeworkStatistics.getTotalError());

                if(code == 0){
                    if (slErrorHomeworkStatistics.getErrorHomeWorkInfoList() != null) {
                        for (int i = 0; i < slErrorHomeworkStatistics.getErrorHomeWorkInfoList().size(); i++) {
                            SLErrorHomeWorkInfo slErrorHomeWorkInfo = slErrorHomeworkStatistics.getErrorHomeWorkInfoList().get(i);
                            Log.d(TAG, "getErrorHomeWorkInfo getErrorNumber : " + slErrorHomeWorkInfo.getErrorNumber());
                            Log.d(TAG, "getErrorHomeWorkInfo getSubject: " + slErrorHomeWorkInfo.getSubject());

                        }
                    }
                }
            }
        });
    }

    @BindView(R.id.getErrorHomeWorkList)
    Button getErrorHomeWorkList;

    /**
     * Error-homework entries from the last successful getErrorHomeWorkListTest reply with a
     * non-null list. modifyErrorHomeworkAttributeTest iterates it.
     */
    private ArrayList<SLErrorHomeWorkInfo> errorHomeWorkInfoList = null;
    /**
     * Asks for page 1 of 10 error-homework entries of subject 3 for QID. On success the list is
     * stored and each entry's uuid, photo and date are logged.
     */
    public void getErrorHomeWorkListTest(){
        Log.d(TAG, " getErrorHomeWorkListTest");
        SLErrorHomeworkDetail slErrorHomeworkDetail = new SLErrorHomeworkDetail();

        slErrorHomeworkDetail.setPageNo(1);
        slErrorHomeworkDetail.setPerPageCount(10);
        slErrorHomeworkDetail.setSubject(3);
        slErrorHomeworkDetail.setQid(QID);


        SkySchoolCloudSdk.Instance().getErrorHomeWorkList(slErrorHomeworkDetail, null, new ResponseCallback<SLErrorHomeworkDetail>() {
            @Override
            public void responseStatus(int code, String msg, SLErrorHomeworkDetail slErrorHomeworkDetail) {
                Log.d(TAG, " getErrorHomeWorkList-> code:" + code + " msg:" + msg);
                Log.d(TAG, " getErrorHomeWorkList-> getErrorNo:" + slErrorHomeworkDetail.getErrorNo());

                if(code == 0){
                    if (slErrorHomeworkDetail.getErrorHomeWorkInfoList() != null) {

                        errorHomeWorkInfoList = slErrorHomeworkDetail.getErrorHomeWorkInfoList();
                        for (int i = 0; i < slErrorHomeworkDetail.getErrorHomeWorkInfoList().size(); i++) {
                            SLErrorHomeWorkInfo slErrorHomeWorkInfo = slErrorHomeworkDetail.getErrorHomeWorkInfoList().get(i);
                            Log.d(TAG, "getErrorHomeWorkList getErrorNumber : " + slErrorHomeWorkInfo.getErrorNumber());
                            Log.d(TAG, "getErrorHomeWorkList getSubject: " + slErrorHomeWorkInfo.getSubject());
                            Log.d(TAG, "getErrorHomeWorkList getChildUserId: " + slErrorHomeWorkInfo.getChildUserId());
                            Log.d(TAG, "getErrorHomeWorkList getUuid: " + slErrorHomeWorkInfo.getUuid());
                            Log.d(TAG, "getErrorHomeWorkList getPhotoUrl: " + slErrorHomeWorkInfo.getPhotoUrl());
                            Log.d(TAG, "getErrorHomeWorkList getDateTime: " + slErrorHomeWorkInfo.getDateTime());
                        }
                    }
                }
            }
        });
    }

    @BindView(R.id.userDeleteErrorHomework)
    Button userDeleteErrorHomework;

    public void userDeleteErrorHomeworkTest(){
        Log.d(TAG, " userDeleteErrorHomeworkTest");
        SLErrorHomework slErrorHomework = new SLErrorHomework();

        ArrayList<Long> uuidList = new ArrayList<>();
        for(int i=0;i<2;i++){
            // The cast applies to i before the addition, so the sum is computed as long: the list
            // becomes [100, 101].
            uuidList.add((long) i+100);
        }
        slErrorHomework.setUuidList(uuidList);

        SkySchoolCloudSdk.Instance().userDeleteErrorHomework(slErrorHomework, null, new ResponseCallback<SLErrorHomework>() {
            @Override
            public void responseStatus(int code, String msg, SLErrorHomework slErrorHomework) {
                Log.d(TAG, " userDeleteErrorHomeworkTest -> code:" + code + " msg:" + msg);



            }
        });
    }

    @BindView(R.id.modifyErrorHomeworkAttribute)
    Button modifyErrorHomeworkAttribute;

    /**
     * Logs the uuid of every entry but puts only entry 0's uuid into the request, with subject 1.
     * It needs errorHomeWorkInfoList to be non-null; an empty list sends an empty uuid list.
     */
    public void modifyErrorHomeworkAttributeTest(){
        Log.d(TAG, " modifyErrorHomeworkAttributeTest");
        SLErrorHomework slErrorHomework = new SLErrorHomework();

        ArrayList<Long> uuidList = new ArrayList<>();

        for(int i=0;i<errorHomeWorkInfoList.size();i++){
            if( i == 0){
                uuidList.add(errorHomeWorkInfoList.get(i).getUuid());
            }
            Log.d(TAG, " modifyErrorHomeworkAttributeTest: getUuid:"+errorHomeWorkInfoList.get(i).getUuid());
        }
        slErrorHomework.setUuidList(uuidList);
        slErrorHomework.setSubject(1);

        SkySchoolCloudSdk.Instance().modifyErrorHomeworkAttribute(slErrorHomework, null, new ResponseCallback<SLErrorHomework>() {
            @Override
            public void responseStatus(int code, String msg, SLErrorHomework slErrorHomework) {
                Log.d(TAG, " modifyErrorHomeworkAttributeTest -> code:" + code + " msg:" + msg);



            }
        });
    }

    @BindView(R.id.getErrorHomeWorkUploadUrl)
    Button getErrorHomeWorkUploadUrl;

    /**
     * Sends subject 3 and child 0's id from childrenArrayList, then logs the uuid and upload path
     * from the reply without storing them.
     */
    public void getErrorHomeWorkUploadUrlTest(){
        Log.d(TAG, " getErrorHomeWorkUploadUrlTest");
        SLErrorHomeworkUpload slErrorHomeworkUpload = new SLErrorHomeworkUpload();

        slErrorHomeworkUpload.setSubject(3);
        slErrorHomeworkUpload.setChildUserId(childrenArrayList.get(0).getChildUserId());

        SkySchoolCloudSdk.Instance().getErrorHomeWorkUploadUrl(slErrorHomeworkUpload, null, new ResponseCallback<SLErrorHomeworkUpload>() {
            @Override
            public void responseStatus(int code, String msg, SLErrorHomeworkUpload slErrorHomeworkUpload) {
                Log.d(TAG, " getErrorHomeWorkUploadUrl-> code:" + code + " msg:" + msg);
                Log.d(TAG, " getErrorHomeWorkUploadUrl-> getUuid:" + slErrorHomeworkUpload.getUuid());
                Log.d(TAG, " getErrorHomeWorkUploadUrl-> getUrlPath:" + slErrorHomeworkUpload.getUrlPath());

            }
        });
    }

    @BindView(R.id.addDoHomeWorkAlarm)
    Button addDoHomeWorkAlarm;
    /**
     * Alarm id from the last addDoHomeWorkAlarmTest reply, stored without a code check.
     * modifyDoHomeWorkAlarmTest sends it, and it is 0 before any add.
     */
    long addAlarmId = 0;
    /**
     * Sends enable 1, start "18:30", repetition "1,3,5" and interval 15 for QID, then keeps the
     * returned alarm id.
     */
    public void addDoHomeWorkAlarmTest(){
        Log.d(TAG, " addDoHomeWorkAlarmTest");
        SLDoHomeWorkAlarm slDoHomeWorkAlarm = new SLDoHomeWorkAlarm();

        slDoHomeWorkAlarm.setqId(QID);
        slDoHomeWorkAlarm.setEnable(1);
        slDoHomeWorkAlarm.setStartTime("18:30");
        slDoHomeWorkAlarm.setRepetitionMode("1,3,5");
        slDoHomeWorkAlarm.setTimeInterval(15);


        SkySchoolCloudSdk.Instance().addDoHomeWorkAlarm(slDoHomeWorkAlarm, null, new ResponseCallback<SLDoHomeWorkAlarm>() {
            @Override
            public void responseStatus(int code, String msg, SLDoHomeWorkAlarm slDoHomeWorkAlarm) {
                Log.d(TAG, " addDoHomeWorkAlarm-> code:" + code + " msg:" + msg);

                Log.d(TAG, " addDoHomeWorkAlarm-> getAlarmId:" + slDoHomeWorkAlarm.getAlarmId());
                addAlarmId = slDoHomeWorkAlarm.getAlarmId();

            }
        });
    }

    @BindView(R.id.deleteDoHomeWorkAlarm)
    Button deleteDoHomeWorkAlarm;

    /**
     * Sends one delete per alarm in doHomeWorkAlarmList, one after another without waiting for
     * replies, so the callbacks can come back in any order. The list has to be filled by
     * getDoHomeWorkAlarmTest first, and the loop does not remove entries from it.
     */
    public void deleteDoHomeWorkAlarmTest(){
        Log.d(TAG, " deleteDoHomeWorkAlarmTest");

        for(int i = 0;i<doHomeWorkAlarmList.size();i++){
            SLDoHomeWorkAlarm slDoHomeWorkAlarm = new SLDoHomeWorkAlarm();
            slDoHomeWorkAlarm.setAlarmId(doHomeWorkAlarmList.get(i).getAlarmId());
            SkySchoolCloudSdk.Instance().deleteDoHomeWorkAlarm(slDoHomeWorkAlarm, null, new ResponseCallback<SLDoHomeWorkAlarm>() {
                @Override
                public void responseStatus(int code, String msg, SLDoHomeWorkAlarm slDoHomeWorkAlarm) {
                    Log.d(TAG, " deleteDoHomeWorkAlarm-> code:" + code + " msg:" + msg);


                }
            });

        }
    }

    @BindView(R.id.modifyDoHomeWorkAlarm)
    Button modifyDoHomeWorkAlarm;

    /**
     * Changes the alarm that the last add created to enable 0, start "18:30" and repetition "0".
     */
    public void modifyDoHomeWorkAlarmTest(){
        Log.d(TAG, " modifyDoHomeWorkAlarmTest");
        SLDoHomeWorkAlarm slDoHomeWorkAlarm = new SLDoHomeWorkAlarm();

        slDoHomeWorkAlarm.setAlarmId(addAlarmId);

        slDoHomeWorkAlarm.setEnable(0);
        slDoHomeWorkAlarm.setStartTime("18:30");
        slDoHomeWorkAlarm.setRepetitionMode("0");

        SkySchoolCloudSdk.Instance().modifyDoHomeWorkAlarm(slDoHomeWorkAlarm, null, new ResponseCallback<SLDoHomeWorkAlarm>() {
            @Override
            public void responseStatus(int code, String msg, SLDoHomeWorkAlarm slDoHomeWorkAlarm) {
                Log.d(TAG, " modifyDoHomeWorkAlarm-> code:" + code + " msg:" + msg);


            }
        });
    }

    @BindView(R.id.getDoHomeWorkAlarm)
    Button getDoHomeWorkAlarm;
    /**
     * Alarms from the last successful getDoHomeWorkAlarmTest reply with a non-null list.
     * deleteDoHomeWorkAlarmTest walks it.
     */
    ArrayList<SLDoHomeWorkAlarm> doHomeWorkAlarmList = null;
    /**
     * Sends an empty list model and, when code is 0, stores and logs every alarm.
     */
    public void getDoHomeWorkAlarmTest(){
        Log.d(TAG, " getDoHomeWorkAlarmTest");
        SLDoHomeWorkAlarmList slDoHomeWorkAlarmList = new SLDoHomeWorkAlarmList();

        SkySchoolCloudSdk.Instance().getDoHomeWorkAlarm(slDoHomeWorkAlarmList, null, new ResponseCallback<SLDoHomeWorkAlarmList>() {
            @Override
            public void responseStatus(int code, String msg, SLDoHomeWorkAlarmList slDoHomeWorkAlarmList) {
                Log.d(TAG, " getDoHomeWorkAlarm-> code:" + code + " msg:" + msg);

                if(code == 0){
                    if (slDoHomeWorkAlarmList.getDoHomeWorkAlarmList() != null) {

                        doHomeWorkAlarmList = slDoHomeWorkAlarmList.getDoHomeWorkAlarmList();
                        for (int i = 0; i < slDoHomeWorkAlarmList.getDoHomeWorkAlarmList().size(); i++) {
                            SLDoHomeWorkAlarm slDoHomeWorkAlarm = slDoHomeWorkAlarmList.getDoHomeWorkAlarmList().get(i);

                            Log.d(TAG, " getDoHomeWorkAlarm-> getAlarmId:" + slDoHomeWorkAlarm.getAlarmId());
                            Log.d(TAG, " getDoHomeWorkAlarm-> getEnable:" + slDoHomeWorkAlarm.getEnable());
                            Log.d(TAG, " getDoHomeWorkAlarm-> getStartTime:" + slDoHomeWorkAlarm.getStartTime());
                            Log.d(TAG, " getDoHomeWorkAlarm-> getRepetitionMode:" + slDoHomeWorkAlarm.getRepetitionMode());
                            Log.d(TAG, " getDoHomeWorkAlarm-> getTimeInterval:" + slDoHomeWorkAlarm.getTimeInterval());
                            Log.d(TAG, " getDoHomeWorkAlarm-> getqId:" + slDoHomeWorkAlarm.getqId());
                            Log.d(TAG, " getDoHomeWorkAlarm-> getDeviceName:" + slDoHomeWorkAlarm.getDeviceName());

                        }
                    }
                }
            }
        });
    }

    @BindView(R.id.setHomeWorkStartTimeRequest)
    Button setHomeWorkStartTimeRequest;

    /**
     * Sends setting enable 1 with an empty start time, Sunday and Saturday repetition set to 1,
     * and a delayed reminder of 15. Repetition days that are not set keep the model's defaults.
     */
    public void setHomeWorkStartTimeRequestTest(){
        Log.d(TAG, " setHomeWorkStartTimeRequestTest");
        SLOpenModelStartHomeWork slOpenModelStartHomeWork = new SLOpenModelStartHomeWork();
        slOpenModelStartHomeWork.setDstUid(QID);
        slOpenModelStartHomeWork.setRequestTimeout(6000000);

        slOpenModelStartHomeWork.setSettingEnable(1);
        slOpenModelStartHomeWork.setStartTime("");
        slOpenModelStartHomeWork.setRepetitionSun(1);
        slOpenModelStartHomeWork.setRepetitionSat(1);
        slOpenModelStartHomeWork.setDelayedReminder(15);



        SkySchoolCloudSdk.Instance().setHomeWorkStartTimeRequest(slOpenModelStartHomeWork, null, new ResponseCallback<SLOpenModelStartHomeWork>() {
            @Override
            public void responseStatus(int code, String msg, SLOpenModelStartHomeWork slOpenModelStartHomeWork) {
                Log.d(TAG, " setHomeWorkStartTimeRequest-> code:" + code + " msg:" + msg);


            }
        });
    }

    @BindView(R.id.setHomeWorkUploadTimeRequest)
    Button setHomeWorkUploadTimeRequest;

    /**
     * Sends upload-time enable 1 with an empty upload time to QID.
     */
    public void setHomeWorkUploadTimeRequestTest(){
        Log.d(TAG, " setHomeWorkUploadTimeRequestTest");
        SLOpenModelUploadHomeWork slOpenModelUploadHomeWork = new SLOpenModelUploadHomeWork();
        slOpenModelUploadHomeWork.setDstUid(QID);

        slOpenModelUploadHomeWork.setSettingEnable(1);
        slOpenModelUploadHomeWork.setUploadTime("");


        SkySchoolCloudSdk.Instance().setHomeWorkUploadTimeRequest(slOpenModelUploadHomeWork, null, new ResponseCallback<SLOpenModelUploadHomeWork>() {
            @Override
            public void responseStatus(int code, String msg, SLOpenModelUploadHomeWork slOpenModelUploadHomeWork) {
                Log.d(TAG, " setHomeWorkUploadTimeRequest-> code:" + code + " msg:" + msg);


            }
        });
    }

    @BindView(R.id.setHomeWorkAccompanyPromptRequest)
    Button setHomeWorkAccompanyPromptRequest;

    /**
     * Sends only the accompany-prompt enable flag, set to 1, to QID.
     */
    public void setHomeWorkAccompanyPromptRequestTest(){
        Log.d(TAG, " setHomeWorkAccompanyPromptRequestTest");
        SLOpenModelAccompanyPrompt slOpenModelAccompanyPrompt = new SLOpenModelAccompanyPrompt();
        slOpenModelAccompanyPrompt.setDstUid(QID);

        slOpenModelAccompanyPrompt.setSettingEnable(1);


        SkySchoolCloudSdk.Instance().setHomeWorkAccompanyPromptRequest(slOpenModelAccompanyPrompt, null, new ResponseCallback<SLOpenModelAccompanyPrompt>() {
            @Override
            public void responseStatus(int code, String msg, SLOpenModelAccompanyPrompt slOpenModelAccompanyPrompt) {
                Log.d(TAG, " setHomeWorkAccompanyPromptRequest-> code:" + code + " msg:" + msg);


            }
        });
    }

    @BindView(R.id.setHomeWorkRestTimeRequest)
    Button setHomeWorkRestTimeRequest;

    public void setHomeWorkRestTimeRequestTest(){
        Log.d(TAG, " setHomeWorkRestTimeRequestTest");
    }

    @BindView(R.id.getHomeWorkDeviceParmRequest)
    Button getHomeWorkDeviceParmRequest;

    /**
     * Reads back the values the start-time, upload-time and accompany-prompt tests set. Of the
     * repetition days, only Friday, Monday, Sunday and Saturday are logged.
     */
    public void getHomeWorkDeviceParmRequestTest(){
        Log.d(TAG, " getHomeWorkDeviceParmRequestTest");
        SLOpenModelDeviceParm slOpenModelDeviceParm = new SLOpenModelDeviceParm();
        slOpenModelDeviceParm.setDstUid(QID);
        slOpenModelDeviceParm.setRequestTimeout(6000000);


        SkySchoolCloudSdk.Instance().getHomeWorkDeviceParmRequest(slOpenModelDeviceParm, null, new ResponseCallback<SLOpenModelDeviceParm>() {
            @Override
            public void responseStatus(int code, String msg, SLOpenModelDeviceParm slOpenModelDeviceParm) {
                Log.d(TAG, " getHomeWorkDeviceParmRequest-> code:" + code + " msg:" + msg);
                Log.d(TAG, " getHomeWorkDeviceParmRequest-> getStartHWEnable:" + slOpenModelDeviceParm.getStartHWEnable());
                Log.d(TAG, " getHomeWorkDeviceParmRequest-> getStartTime:" + slOpenModelDeviceParm.getStartTime());
                Log.d(TAG, " getHomeWorkDeviceParmRequest-> getRepetitionFri:" + slOpenModelDeviceParm.getRepetitionFri());
                Log.d(TAG, " getHomeWorkDeviceParmRequest-> getRepetitionMon:" + slOpenModelDeviceParm.getRepetitionMon());
                Log.d(TAG, " getHomeWorkDeviceParmRequest-> getRepetitionSun:" + slOpenModelDeviceParm.getRepetitionSun());
                Log.d(TAG, " getHomeWorkDeviceParmRequest-> getRepetitionSat:" + slOpenModelDeviceParm.getRepetitionSat());
                Log.d(TAG, " getHomeWorkDeviceParmRequest-> getDelayedReminder:" + slOpenModelDeviceParm.getDelayedReminder());

                Log.d(TAG, " getHomeWorkDeviceParmRequest-> getUploadTimeEnable:" + slOpenModelDeviceParm.getUploadTimeEnable());
                Log.d(TAG, " getHomeWorkDeviceParmRequest-> getUploadTime:" + slOpenModelDeviceParm.getUploadTime());
                Log.d(TAG, " getHomeWorkDeviceParmRequest-> getAccompanyPromptEnable:" + slOpenModelDeviceParm.getAccompanyPromptEnable());



            }
        });
    }
    @BindView(R.id.getHomeWorkLightBrightnessRequest)
    Button getHomeWorkLightBrightnessRequest;

    /**
     * Asks QID for its current brightness level. setHomeWorkLightBrightnessRequestTest writes this
     * level.
     */
    public void getHomeWorkLightBrightnessRequestTest(){
        Log.d(TAG, " getHomeWorkLightBrightnessRequestTest");
        SLOpenHomeworkLightBrightness slOpenHomeworkLightBrightness = new SLOpenHomeworkLightBrightness();


        slOpenHomeworkLightBrightness.setDstUid(QID);
        slOpenHomeworkLightBrightness.setRequestTimeout(6000000);


        SkySchoolCloudSdk.Instance().getHomeWorkLightBrightnessRequest(slOpenHomeworkLightBrightness, null, new ResponseCallback<SLOpenHomeworkLightBrightness>() {
            @Override
            public void responseStatus(int code, String msg, SLOpenHomeworkLightBrightness slOpenHomeworkLightBrightness) {
                Log.d(TAG, " getHomeWorkLightBrightnessRequest-> code:" + code + " msg:" + msg);
                Log.d(TAG, " getHomeWorkLightBrightnessRequest-> getBrightnessLevel:" + slOpenHomeworkLightBrightness.getBrightnessLevel());


            }
        });
    }
    @BindView(R.id.setHomeWorkLightBrightnessRequest)
    Button setHomeWorkLightBrightnessRequest;

    /**
     * Sets brightness level 3 and logs the level in the reply, so the value sent and the value
     * returned appear next to each other.
     */
    public void setHomeWorkLightBrightnessRequestTest(){
        Log.d(TAG, " setHomeWorkLightBrightnessRequestTest");
        SLOpenHomeworkLightBrightness slOpenHomeworkLightBrightness = new SLOpenHomeworkLightBrightness();


        slOpenHomeworkLightBrightness.setDstUid(QID);
        slOpenHomeworkLightBrightness.setBrightnessLevel(3);
        slOpenHomeworkLightBrightness.setRequestTimeout(6000000);


        SkySchoolCloudSdk.Instance().setHomeWorkLightBrightnessRequest(slOpenHomeworkLightBrightness, null, new ResponseCallback<SLOpenHomeworkLightBrightness>() {
            @Override
            public void responseStatus(int code, String msg, SLOpenHomeworkLightBrightness slOpenHomeworkLightBrightness) {
                Log.d(TAG, " setHomeWorkLightBrightnessRequest-> code:" + code + " msg:" + msg);
                Log.d(TAG, " setHomeWorkLightBrightnessRequest-> getBrightnessLevel:" + slOpenHomeworkLightBrightness.getBrightnessLevel());


            }
        });
    }
    @BindView(R.id.setHomeWorkVolumeValueRequest)
    Button setHomeWorkVolumeValueRequest;

    /**
     * Sets volume type "PromptVoice" to 4. getHomeWorkVolumeValueRequestTest reads the same type
     * back.
     */
    public void setHomeWorkVolumeValueRequestTest(){
        Log.d(TAG, " setHomeWorkVolumeValueRequestTest");
        SLOpenHomeworkVolumeValue slOpenHomeworkVolumeValue = new SLOpenHomeworkVolumeValue();

        slOpenHomeworkVolumeValue.setDstUid(QID);
        slOpenHomeworkVolumeValue.setRequestTimeout(6000000);
        slOpenHomeworkVolumeValue.setVolumeType("PromptVoice");
        slOpenHomeworkVolumeValue.setVolumeValue(4);


        SkySchoolCloudSdk.Instance().setHomeWorkVolumeValueRequest(slOpenHomeworkVolumeValue, null, new ResponseCallback<SLOpenHomeworkVolumeValue>() {
            @Override
            public void responseStatus(int code, String msg, SLOpenHomeworkVolumeValue slOpenHomeworkVolumeValue) {
                Log.d(TAG, " setHomeWorkVolumeValueRequest-> code:" + code + " msg:" + msg);
                Log.d(TAG, " setHomeWorkVolumeValueRequest-> getVolumeValue:" + slOpenHomeworkVolumeValue.getVolumeValue());


            }
        });
    }
    @BindView(R.id.getHomeWorkVolumeValueRequest)
    Button getHomeWorkVolumeValueRequest;

    /**
     * Sends the same volume type without a value and logs the value in the reply.
     */
    public void getHomeWorkVolumeValueRequestTest(){
        Log.d(TAG, " getHomeWorkVolumeValueRequestTest");
        SLOpenHomeworkVolumeValue slOpenHomeworkVolumeValue = new SLOpenHomeworkVolumeValue();

        slOpenHomeworkVolumeValue.setDstUid(QID);
        slOpenHomeworkVolumeValue.setRequestTimeout(6000000);
        slOpenHomeworkVolumeValue.setVolumeType("PromptVoice");


        SkySchoolCloudSdk.Instance().getHomeWorkVolumeValueRequest(slOpenHomeworkVolumeValue, null, new ResponseCallback<SLOpenHomeworkVolumeValue>() {
            @Override
            public void responseStatus(int code, String msg, SLOpenHomeworkVolumeValue slOpenHomeworkVolumeValue) {
                Log.d(TAG, " getHomeWorkVolumeValueRequest-> code:" + code + " msg:" + msg);
                Log.d(TAG, " getHomeWorkVolumeValueRequest-> getVolumeValue:" + slOpenHomeworkVolumeValue.getVolumeValue());


            }
        });
    }
    @BindView(R.id.soundVolumeRequest)
    Button soundVolumeRequest;

    /**
     * Sound name shared by the set request and the follow-up read, so both address the same sound.
     */
    String soundName = "Tips";
    /**
     * Sends action 0 with volume 50. Only a code of 0 triggers soundVolumeRequestGetTest, which
     * sends action 1 for the same sound.
     */
    public void soundVolumeRequestTest(){
        Log.d(TAG, " soundVolumeRequestTest");
        SLOpenModelAudioSoundVolume slOpenModelAudioSoundVolume   = new SLOpenModelAudioSoundVolume();

        slOpenModelAudioSoundVolume.setDstUid(QID);
        slOpenModelAudioSoundVolume.setRequestTimeout(6000000);
        slOpenModelAudioSoundVolume.setSoundName(soundName);
        slOpenModelAudioSoundVolume.setSoundAction(0);
        slOpenModelAudioSoundVolume.setSoundVolume(50);


        SkySchoolCloudSdk.Instance().soundVolumeRequest(slOpenModelAudioSoundVolume, null, new ResponseCallback<SLOpenModelAudioSoundVolume>() {
            @Override
            public void responseStatus(int code, String msg, SLOpenModelAudioSoundVolume slOpenModelAudioSoundVolume) {
                Log.d(TAG, " soundVolumeRequest-> code:" + code + " msg:" + msg);
                Log.d(TAG, " soundVolumeRequest-> getSoundVolume:" + slOpenModelAudioSoundVolume.getSoundVolume());

                if(code == 0){
                    soundVolumeRequestGetTest();
                }
            }
        });
    }

    /**
     * Sends action 1 with no volume and logs the volume in the reply. Its log lines reuse the
     * soundVolumeRequest prefix of the first step.
     */
    private void soundVolumeRequestGetTest(){
        SLOpenModelAudioSoundVolume slOpenModelAudioSoundVolume   = new SLOpenModelAudioSoundVolume();

        slOpenModelAudioSoundVolume.setDstUid(QID);
        slOpenModelAudioSoundVolume.setRequestTimeout(6000000);
        slOpenModelAudioSoundVolume.setSoundName(soundName);
        slOpenModelAudioSoundVolume.setSoundAction(1);


        SkySchoolCloudSdk.Instance().soundVolumeRequest(slOpenModelAudioSoundVolume, null, new ResponseCallback<SLOpenModelAudioSoundVolume>() {
            @Override
            public void responseStatus(int code, String msg, SLOpenModelAudioSoundVolume slOpenModelAudioSoundVolume) {
                Log.d(TAG, " soundVolumeRequest-> code:" + code + " msg:" + msg);
                Log.d(TAG, " soundVolumeRequest-> getSoundVolume:" + slOpenModelAudioSoundVolume.getSoundVolume());


            }
        });
    }
    @BindView(R.id.restoreDefaults)
    Button restoreDefaults;

    /**
     * Sends the restore-defaults request to QID and logs the restore flag from the reply.
     */
    public void restoreDefaultsTest(){
        Log.d(TAG, " restoreDefaultsTest");
        SLOpenModelRestoreDefaults slOpenModelRestoreDefaults = new SLOpenModelRestoreDefaults();

        slOpenModelRestoreDefaults.setDstUid(QID);
        slOpenModelRestoreDefaults.setRequestTimeout(6000000);


        SkySchoolCloudSdk.Instance().restoreDefaults(slOpenModelRestoreDefaults, null, new ResponseCallback<SLOpenModelRestoreDefaults>() {
            @Override
            public void responseStatus(int code, String msg, SLOpenModelRestoreDefaults slOpenModelRestoreDefaults) {
                Log.d(TAG, " restoreDefaults-> code:" + code + " msg:" + msg);
                Log.d(TAG, " restoreDefaults-> getRestoreDefaults:" + slOpenModelRestoreDefaults.getRestoreDefaults());


            }
        });
    }
    @BindView(R.id.userSessionAuthorizeByPassword)
    Button userSessionAuthorizeByPassword;

    /**
     * Adds user model "0600" to the mobile, password and phone id of the plain password login.
     * Like that test, it copies the session into tempUser without checking code.
     */
    public void userSessionAuthorizeByPasswordTest(){
        Log.d(TAG, " userSessionAuthorizeByPasswordTest");
        SLUser slUser = new SLUser();

        slUser.setMobile("13000000000");slUser.setPassword("12345678");
        slUser.setPhoneId(getIMEI(this));
        slUser.setUserModel("0600");


        SkySchoolCloudSdk.Instance().userSessionAuthorizeByPassword(slUser, null, new ResponseCallback<SLUser>() {
            @Override
            public void responseStatus(int code, String msg, SLUser slUser) {
                Log.d(TAG, " userSessionAuthorizeByPassword-> code:" + code + " msg:" + msg);


                Log.d(TAG," userSessionAuthorizeByPassword-> getUserId:"+slUser.getUserId() );
                Log.d(TAG," userSessionAuthorizeByPassword-> getRandom:"+slUser.getRandom() );
                Log.d(TAG," userSessionAuthorizeByPassword-> getToken:"+maskSecret(slUser.getToken()) );
                Log.d(TAG," userSessionAuthorizeByPassword-> getRefreshToken:"+maskSecret(slUser.getRefreshToken()) );
                Log.d(TAG," userSessionAuthorizeByPassword-> getUserType:"+slUser.getUserType() );
                Log.d(TAG," userSessionAuthorizeByPassword-> getSetPassword:"+slUser.getSetPassword() );
                Log.d(TAG," userSessionAuthorizeByPassword-> getAreaCode:"+slUser.getAreaCode() );

                tempUser.setUserId(slUser.getUserId());
                tempUser.setRandom(slUser.getRandom());
                tempUser.setToken(slUser.getToken());
                tempUser.setRefreshToken(slUser.getRefreshToken());
                tempUser.setUserType(slUser.getUserType());


            }
        });
    }
    @BindView(R.id.userSessionAuthorizeByQRCode)
    Button userSessionAuthorizeByQRCode;

    /**
     * Session-authorize form of the QR-code login, with the same account and password values plus
     * user model "0600". It overwrites tempUser the same way.
     */
    public void userSessionAuthorizeByQRCodeTest(){
        Log.d(TAG, " userSessionAuthorizeByQRCodeTest");
        SLUser slUser = new SLUser();

        slUser.setAccount("100000001");
        slUser.setPassword("259f0faaace06b9116fb9bc4a4278805");
        slUser.setPhoneId(getIMEI(this));
        slUser.setUserModel("0600");


        SkySchoolCloudSdk.Instance().userSessionAuthorizeByQRCode(slUser, null, new ResponseCallback<SLUser>() {
            @Override
            public void responseStatus(int code, String msg, SLUser slUser) {
                Log.d(TAG, " userSessionAuthorizeByQRCode-> code:" + code + " msg:" + msg);


                Log.d(TAG," userSessionAuthorizeByQRCode-> getUserId:"+slUser.getUserId() );
                Log.d(TAG," userSessionAuthorizeByQRCode-> getRandom:"+slUser.getRandom() );
                Log.d(TAG," userSessionAuthorizeByQRCode-> getToken:"+maskSecret(slUser.getToken()) );
                Log.d(TAG," userSessionAuthorizeByQRCode-> getRefreshToken:"+maskSecret(slUser.getRefreshToken()) );
                Log.d(TAG," userSessionAuthorizeByQRCode-> getUserType:"+slUser.getUserType() );

                tempUser.setUserId(slUser.getUserId());
                tempUser.setRandom(slUser.getRandom());
                tempUser.setToken(slUser.getToken());
                tempUser.setRefreshToken(slUser.getRefreshToken());
                tempUser.setUserType(slUser.getUserType());


            }
        });
    }
    @BindView(R.id.userSessionAuthorizeByVerifyCode)
    Button userSessionAuthorizeByVerifyCode;

    /**
     * Sends mobile, +86 area code, verification code, phone id and user model "0600". It copies
     * the session into tempUser regardless of code.
     */
    public void userSessionAuthorizeByVerifyCodeTest(){
        Log.d(TAG, " userSessionAuthorizeByVerifyCodeTest");
        SLUser slUser = new SLUser();

        slUser.setMobile("13000000000");
        slUser.setAreaCode("+86");
        slUser.setVerifyCode("3524");
        slUser.setPhoneId(getIMEI(this));
        slUser.setUserModel("0600");


        SkySchoolCloudSdk.Instance().userSessionAuthorizeByVerifyCode(slUser, null, new ResponseCallback<SLUser>() {
            @Override
            public void responseStatus(int code, String msg, SLUser slUser) {
                Log.d(TAG, " userSessionAuthorizeByVerifyCode-> code:" + code + " msg:" + msg);


                Log.d(TAG," userSessionAuthorizeByVerifyCode-> getUserId:"+slUser.getUserId() );
                Log.d(TAG," userSessionAuthorizeByVerifyCode-> getRandom:"+slUser.getRandom() );
                Log.d(TAG," userSessionAuthorizeByVerifyCode-> getToken:"+maskSecret(slUser.getToken()) );
                Log.d(TAG," userSessionAuthorizeByVerifyCode-> getRefreshToken:"+maskSecret(slUser.getRefreshToken()) );
                Log.d(TAG," userSessionAuthorizeByVerifyCode-> getUserType:"+slUser.getUserType() );
                Log.d(TAG," userSessionAuthorizeByVerifyCode-> getSetPassword:"+slUser.getSetPassword() );
                Log.d(TAG," userSessionAuthorizeByVerifyCode-> getAreaCode:"+slUser.getAreaCode() );

                tempUser.setUserId(slUser.getUserId());
                tempUser.setRandom(slUser.getRandom());
                tempUser.setToken(slUser.getToken());
                tempUser.setRefreshToken(slUser.getRefreshToken());
                tempUser.setUserType(slUser.getUserType());


            }
        });
    }
    @BindView(R.id.userSessionLogin)
    Button userSessionLogin;

    /**
     * Builds the session from tempUser's user id, token, random and refresh token, so a login or
     * session-authorize test has to have filled tempUser first. User metadata "1" is sent as well.
     */
    public void userSessionLoginTest(){
        Log.d(TAG, " userSessionLoginTest");
        SLUserSession slUserSession = new SLUserSession();

        slUserSession.setUserId(tempUser.getUserId());
        slUserSession.setToken(tempUser.getToken());
        slUserSession.setRandom(tempUser.getRandom());
        slUserSession.setRefreshToken(tempUser.getRefreshToken());
        slUserSession.setUserModel("0600");
        slUserSession.setUserMetadata("1");


        SkySchoolCloudSdk.Instance().userSessionLogin(slUserSession, null, new ResponseCallback<SLUserSession>() {
            @Override
            public void responseStatus(int code, String msg, SLUserSession slUserSession ) {
                Log.d(TAG, " userSessionLogin-> code:" + code + " msg:" + msg);


            }
        });
    }
    @BindView(R.id.userSessionLogout)
    Button userSessionLogout;

    /**
     * Sends only tempUser's user id. tempUser is not cleared afterwards.
     */
    public void userSessionLogoutTest(){
        Log.d(TAG, " userSessionLogoutTest");
        SLUserSession slUserSession = new SLUserSession();

        slUserSession.setUserId(tempUser.getUserId());


        SkySchoolCloudSdk.Instance().userSessionLogout(slUserSession, null, new ResponseCallback<SLUserSession>() {
            @Override
            public void responseStatus(int code, String msg, SLUserSession slUserSession ) {
                Log.d(TAG, " userSessionLogout-> code:" + code + " msg:" + msg);


            }
        });
    }
    @BindView(R.id.userClose)
    Button userClose;

    /**
     * Passes null for both the model and the header map, and logs only code and msg.
     */
    public void userCloseTest(){
        Log.d(TAG, " userCloseTest");

        SkySchoolCloudSdk.Instance().userClose(null, null, new ResponseCallback<SLUser>() {
            @Override
            public void responseStatus(int code, String msg, SLUser slUser) {
                Log.d(TAG, " userClose-> code:" + code + " msg:" + msg);


            }
        });
    }
    @BindView(R.id.getfileUploadUrl)
    Button getfileUploadUrl;

    /**
     * Asks for upload URLs for a single "picture.png" file of service type "user_picture". Only
     * entry 0's path is kept in uploadUrl, and a reply without a list leaves uploadUrl unchanged.
     */
    public void getfileUploadUrlTest(){
        Log.d(TAG, " getfileUploadUrlTest");
        SLFileUploadUrl slFileUploadUrl = new SLFileUploadUrl();


        SLFileInfo slFileInfo = new SLFileInfo();
        slFileInfo.setFileName("picture.png");
        slFileInfo.setServiceType("user_picture");

        ArrayList<SLFileInfo> slFileInfoArrayList = new ArrayList<>();
        slFileInfoArrayList.add(slFileInfo);

        slFileUploadUrl.setFileNameList(slFileInfoArrayList);

        SkySchoolCloudSdk.Instance().getfileUploadUrl(slFileUploadUrl, null, new ResponseCallback<SLFileUploadUrl>() {
            @Override
            public void responseStatus(int code, String msg, SLFileUploadUrl slFileUploadUrl ) {
                Log.d(TAG, " getfileUploadUrl-> code:" + code + " msg:" + msg);

                if( slFileUploadUrl.getFileUrlList() != null &&slFileUploadUrl.getFileUrlList().size()>0){

                    int length = slFileUploadUrl.getFileUrlList().size();

                    for(int i=0;i<length;i++){
                        Log.d(TAG, " getfileUploadUrl-> getFileUrlList getUrlPath:"+slFileUploadUrl.getFileUrlList().get(i).getUrlPath());
                        Log.d(TAG, " getfileUploadUrl-> getFileUrlList getThumbnailUrl:"+slFileUploadUrl.getFileUrlList().get(i).getThumbnailUrl());
                        Log.d(TAG, " getfileUploadUrl-> getFileUrlList getServiceType:"+slFileUploadUrl.getFileUrlList().get(i).getServiceType());

                        // With one requested file only one entry is expected, but if more come
                        // back, only the first path is kept and the rest are logged.
                        if( i ==0 ){
                            uploadUrl = slFileUploadUrl.getFileUrlList().get(i).getUrlPath();

                            Log.d(TAG, " getfileUploadUrl-> getFileUrlList uploadUrl:"+ uploadUrl);
                        }
                    }
                }
            }
        });
    }
    @BindView(R.id.eventUpload)
    Button eventUpload;

    /**
     * Uploads vodPath to uploadUrl. While getfileUploadUrlTest has not stored a path, the URL sent
     * is "".
     */
    public void eventUploadTest(){
        Log.d(TAG, " eventUploadTest");
        SLOpenModelEventUpload slOpenModelEventUpload = new SLOpenModelEventUpload();

        slOpenModelEventUpload.setLocalPath(vodPath);
        slOpenModelEventUpload.setUploadUrl(uploadUrl);

        SkySchoolCloudSdk.Instance().eventUpload(slOpenModelEventUpload, null, new ResponseCallback<SLOpenModelEventUpload>() {
            @Override
            public void responseStatus(int code, String msg, SLOpenModelEventUpload slOpenModelEventUpload) {
                Log.d(TAG, " eventUpload -> code:" + code + " msg:" + msg);


            }
        });
    }
    @BindView(R.id.eventUploadStop)
    Button eventUploadStop;

    /**
     * Sends the same local path and URL as eventUploadTest, so it refers to the same transfer.
     */
    public void eventUploadStopTest(){
        Log.d(TAG, " eventUploadStopTest");
        SLOpenModelEventUpload slOpenModelEventUpload = new SLOpenModelEventUpload();

        slOpenModelEventUpload.setLocalPath(vodPath);
        slOpenModelEventUpload.setUploadUrl(uploadUrl);

        SkySchoolCloudSdk.Instance().eventUploadStop(slOpenModelEventUpload, null, new ResponseCallback<SLOpenModelEventUpload>() {
            @Override
            public void responseStatus(int code, String msg, SLOpenModelEventUpload slOpenModelEventUpload) {
                Log.d(TAG, " eventUploadStop-> code:" + code + " msg:" + msg);


            }
        });
    }
    @BindView(R.id.eventUploadFlush)
    Button eventUploadFlush;

    /**
     * Sends an empty upload model, with no path and no URL.
     */
    public void eventUploadFlushTest(){
        Log.d(TAG, " eventUploadFlushTest");
        SLOpenModelEventUpload slOpenModelEventUpload = new SLOpenModelEventUpload();

        SkySchoolCloudSdk.Instance().eventUploadFlush(slOpenModelEventUpload, null, new ResponseCallback<SLOpenModelEventUpload>() {
            @Override
            public void responseStatus(int code, String msg, SLOpenModelEventUpload slOpenModelEventUpload) {
                Log.d(TAG, " eventUploadFlush-> code:" + code + " msg:" + msg);


            }
        });
    }
    @BindView(R.id.eventDownload)
    Button eventDownload;

    /**
     * Uses uploadUrl as the download URL and savePath as the destination, so it fetches from the
     * URL most recently obtained for upload.
     */
    public void eventDownloadTest(){
        Log.d(TAG, " eventDownloadTest");
        SLOpenModelEventDownload slOpenModelEventDownload = new SLOpenModelEventDownload();

        slOpenModelEventDownload.setDownloadUrl(uploadUrl);
        slOpenModelEventDownload.setFilePath(savePath);

        SkySchoolCloudSdk.Instance().eventDownload(slOpenModelEventDownload, null, new ResponseCallback<SLOpenModelEventDownload>() {
            @Override
            public void responseStatus(int code, String msg, SLOpenModelEventDownload out) {
                Log.d(TAG, " eventDownload -> code:" + code + " msg:" + msg);


            }
        });
    }



    @BindView(R.id.querySDCardInfo)
    Button querySDCardInfo;

    /**
     * Addresses a literal device id that differs from QID. The second argument is the int 0, as in
     * queryOnlineStatusExTest. The reply carries SD-card status and total, available and free byte
     * counts.
     */
    public void querySDCardInfoTest(){
        Log.d(TAG, " querySDCardInfoTest");
        SLOpenModelSDCardInfo slOpenModelSDCardInfo = new SLOpenModelSDCardInfo();
        slOpenModelSDCardInfo.setDstUid("QMULHWAB");


        SkySchoolCloudSdk.Instance().querySDCardInfo(slOpenModelSDCardInfo, 0, new ResponseCallback<SLOpenModelSDCardInfo>() {
            @Override
            public void responseStatus(int code, String msg, SLOpenModelSDCardInfo slOpenModelSDCardInfo ) {
                Log.d(TAG, " querySDCardInfo -> code:" + code + " msg:" + msg);
                Log.d(TAG, " querySDCardInfo -> getSdCardStatus:" + slOpenModelSDCardInfo.getSdCardStatus());
                Log.d(TAG, " querySDCardInfo -> getSdCardTotalBytes:" + slOpenModelSDCardInfo.getSdCardTotalBytes());
                Log.d(TAG, " querySDCardInfo -> getSdCardAvailableBytes:" + slOpenModelSDCardInfo.getSdCardAvailableBytes());
                Log.d(TAG, " querySDCardInfo -> getSdCardFreeBytes:" + slOpenModelSDCardInfo.getSdCardFreeBytes());


            }
        });
    }


    @BindView(R.id.userUpdateFeedback)
    Button userUpdateFeedback;

    /**
     * Sends a feedback record with has-log set to 1. Only a code of 0 logs the uuid and upload
     * path from the reply.
     */
    public void userUpdateFeedbackTest(){
        Log.d(TAG, " userUpdateFeedbackTest");
        SLFeedback slFeedback = new SLFeedback();
        slFeedback.setAccount("XXX");
        slFeedback.setPhoneModel("13000000000");
        slFeedback.setPhoneType("13000000000");
        slFeedback.setAppVersion("0.0.00.001");
        slFeedback.setProductInfo("LHW0060");
        slFeedback.setSuggestion("ok");
        slFeedback.setUserEmail("user@mail.example");
        slFeedback.setHasLog(1);

        SkySchoolCloudSdk.Instance().userUpdateFeedback(slFeedback, null, new ResponseCallback<SLFeedback>() {
            @Override
            public void responseStatus(int code, String msg, SLFeedback slFeedback) {
                Log.d(TAG, " userUpdateFeedback -> code:" + code + " msg:" + msg);
                if(code == 0){
                    Log.d(TAG, " userUpdateFeedback -> getUuid:" + slFeedback.getUuid() + " getUrlPath:" + slFeedback.getUrlPath());
                }
            }
        });
    }

    @BindView(R.id.userGetPushMessageList)
    Button userGetPushMessageList;

    /**
     * Asks for page 1 with 10 messages and, on code 0, logs qid, time, event type and info of each
     * message.
     */
    public void userGetPushMessageListTest(){
        Log.d(TAG, " userGetPushMessageListTest");
        SLMessageList slMessageList = new SLMessageList();
        slMessageList.setPageCount(10);
        slMessageList.setPageNo(1);


        SkySchoolCloudSdk.Instance().userGetPushMessageList(slMessageList, null, new ResponseCallback<SLMessageList>() {
            @Override
            public void responseStatus(int code, String msg, SLMessageList slMessageList) {
                Log.d(TAG, " userGetPushMessageList -> code:" + code + " msg:" + msg);

                if( code == 0){
                    if(slMessageList.getPushMessageList() != null && slMessageList.getPushMessageList().size()>0){

                        int length = slMessageList.getPushMessageList().size();
                        for(int i=0;i<length;i++){

                            SLMessage slMessage = slMessageList.getPushMessageList().get(i);

                            Log.d(TAG, " userGetPushMessageList -> i:" + i + " getQid:" + slMessage.getQid());
                            Log.d(TAG, " userGetPushMessageList -> i:" + i + " getDateTime:" + slMessage.getDateTime());
                            Log.d(TAG, " userGetPushMessageList -> i:" + i + " getEventType:" + slMessage.getEventType());
                            Log.d(TAG, " userGetPushMessageList -> i:" + i + " getMessageInfo:" + slMessage.getMessageInfo());

                        }
                    }
                }
            }
        });
    }
    @BindView(R.id.viewTest)
    Button viewTest;
    /**
     * Step counter for viewTestTest. It only grows, so the button moves further right on every
     * call.
     */
    int transFlag = 0;
    public void viewTestTest(){

        // The offset uses the counter before its increment: the first call gives 10, the second
        // 15, then 20. The int is widened to the float that setTranslationX takes.
        viewTest.setTranslationX(10+5*(transFlag++));
    }
    /**
     * Sends NAT enable 1 to the same literal device id as querySDCardInfoTest, again with the int
     * 0 as second argument.
     */
    public void notifyNATTypeEnableTest(){
        Log.d(TAG, " notifyNATTypeEnableTest");
        SLOpenModelNATTypeEnable slOpenModelNATTypeEnable = new SLOpenModelNATTypeEnable();
        slOpenModelNATTypeEnable.setNatEnable(1);
        slOpenModelNATTypeEnable.setDstUid("QMULHWAB");


        SkySchoolCloudSdk.Instance().notifyNATTypeEnable(slOpenModelNATTypeEnable , 0, new ResponseCallback<SLOpenModelNATTypeEnable>() {
            @Override
            public void responseStatus(int code, String msg, SLOpenModelNATTypeEnable slOpenModelNATTypeEnable ) {
                Log.d(TAG, " notifyNATTypeEnable -> code:" + code + " msg:" + msg);


            }
        });
    }

    /**
     * Listeners are removed on every stop, not only when finishing; when the activity returns
     * from the background, onRestart runs setWsLister again to register them.
     */
    @Override
    protected void onStop() {
        // isFinishing only changes the log output. Listeners are removed whether the activity is
        // finishing or only going into the background.
        if(isFinishing()){
            Log.d(TAG, " onStop -> onStop isFinishing");
        }

        // Listeners are removed before super.onStop, so the SDK stops reaching this activity
        // before the framework finishes stopping it.
        removeWsLister();
        Log.d(TAG, " onStop -> onStop");
        super.onStop();
    }

    @Override
    protected void onRestart() {
        // super.onRestart runs first. Passing false re-adds the three listeners taken off in
        // onStop, but not the message listener that is still registered from onCreate.
        super.onRestart();
        setWsLister(false);
    }

    /**
     * 获取imei
     *
     * @param context
     * @return
     */
    public static String getIMEI(Context context) {
        // Returns the TelephonyManager device id when the service exists and the call returns a
        // non-null id. It falls back to Build.SERIAL when the service is null, the call throws
        // SecurityException, or it returns null. Every login and session-authorize test sends the
        // result as phone id.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (null != tm) {
            // getDeviceId needs the phone-state permission; if the call throws, the serial
            // fallback below is used.
            String deviceId = null;
            try {
                deviceId = tm.getDeviceId();
            } catch (SecurityException e) {
                Log.d("SystemUtil","getIMEI not permitted");
            }
            Log.d("SystemUtil","getIMEI is " +deviceId);
            if( deviceId != null ){
                return deviceId;
            }else{
                // getDeviceSERIAL is called twice here, once for the log and once for the return
                // value. It reads Build.SERIAL each time, so both calls give the same value.
                Log.d("SystemUtil","getIMEI is getDeviceSERIAL:" +getDeviceSERIAL());
                return getDeviceSERIAL();
            }
        } else {
            return getDeviceSERIAL();
        }
    }
    /**
     * 获取设备序列号
     *
     * @return
     */
    public static String getDeviceSERIAL() {
        // Reads Build.SERIAL on every call with no caching. getIMEI relies on it as the fallback
        // when no device id is available.
        return Build.SERIAL;
    }

    // Keeps secret values out of the log output
    private static String maskSecret(Object value) {
        // Only the null check looks at the value and toString is never called, so no part of the
        // value reaches the log. A present token logs "***" and an absent one logs "null", which
        // still shows whether a login returned one.
        return value == null ? "null" : "***";
    }
}
