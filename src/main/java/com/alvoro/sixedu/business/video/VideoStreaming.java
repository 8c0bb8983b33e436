package com.alvoro.sixedu.business.video;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Choreographer;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sky.qcloud.sdk.api.SkyQCloudSdk;
import com.sky.qcloud.sdk.callback.ResponseCallback;
import com.sky.qcloud.sdk.model.device.VWPQueryDeviceBatteryModel;
import com.sky.qcloud.sdk.model.deviceStatus.VWPQueryOnlineStatusModel;
import com.sky.qcloud.sdk.model.light.VWPDeviceLightOperationModel;
import com.sky.qcloud.sdk.model.light.VWPDeviceLightPeriodModel;
import com.sky.qcloud.sdk.model.siren.VWPModifySirenOperationModel;
import com.sky.qcloud.sdk.model.siren.VWPQuerySirenStatusModel;
import com.sky.qcloud.sdk.model.wifi.VWPModifyWifiModel;
import com.raltania.cttstreamingplayer.AudioAec;
import com.raltania.cttstreamingplayer.SKYStreamPlayerUtil;
import com.raltania.cttstreamingplayer.interf.IPlayerOnActionModel;
import com.raltania.schoolcloud.api.SkySchoolCloudSdk;
import com.raltania.schoolcloud.model.user.SLCoturnInfo;
import com.alvoro.sixedu.R;
import com.alvoro.sixedu.tools.ApplicationUtils;
import com.alvoro.sixedu.tools.AssetsTools;
import com.alvoro.sixedu.utils.PhonePermissionUtils;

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

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 视频画面
 */
public class VideoStreaming extends FragmentActivity implements VideoPresenter.View, IPlayerOnActionModel {

    // SKYLiveStreamingPlayer的实例
    private SKYStreamPlayerUtil skyStreamPlayerUtil = null;
    private final Handler mHandler = new MyHandler(this);
    private Activity activity;
    public static String TAG = "VideoActivity";
    /**
     * Set to 1 by destroyStreamingPlayerSurface on the main thread and back to 0 by the
     * single-thread task once removeRenderView returns; volatile so the main thread's wait loop
     * sees the write made on the other thread.
     */
    volatile int streamingRuning = 0;
    /**
     * Counts taps on the picture indicator; onIvPicIndicate docks the surface on the right for
     * even values and on the left for odd ones, so the taps alternate.
     */
    int indicateInt = 0;
    private static final int SEC_TIMER_COUNT = 11;
    private static final int FRAMFPS_DO_RENDER = 10;
    /**
     * mCurrentFrame is the render count parsed from OnSessionData; mLastFrame is what
     * startCheckFrameChange saw five seconds earlier, and pauseStreaming resets it to 0 so the
     * first check after a resume compares against zero.
     */
    private long mCurrentFrame;
    private long mLastFrame;
    public AlertDialog.Builder endBuilder;
    @BindView(R.id.full_screen)
    ImageView full_screen;
    @BindView(R.id.btn_close)
    ImageView btnClose;
    /**
     * Finger spacing at the last zoom step and at the current move; onTouchListener compares them
     * and only zooms when they differ by more than 5 px.
     */
    private float beforeLenght;    //两触点距离
    private float afterLenght;     //两触点距离
    private int cenX;
    private int cenY;
    private MediaScannerConnection mMediaonnection;
    private  MyOrientationListener mOrientationListener;
    private Unbinder mUnbinder;
    @BindView(R.id.retry)
    View btnRetry;
    @BindView(R.id.ll_btn)
    LinearLayout ll_btn;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;

    /**
     * Written on the single scheduler thread by initPlayerSDK and cleared by destroyStreamPlayer,
     * but read on the main thread and by the gesture listeners, so it is volatile.
     */
    private volatile long mSessionId = 0;
    private static final int CMD_TOAST_INFO = 12;
    private static final int SEC_TIMER_VIDEO_COUNT  = 19;
    private static final int CALLBACK_STATUS_INFO   = 13;
    private static final int CALLBACK_STATUS_NATTYPE = 14;
    private static final int CALLBACK_STATUS_SENDFRAM = 15;
    private static final int CALLBACK_STATUS_READFRAM = 16;
    private static final int CALLBACK_STATUS_LOSTFRAM = 17;
    private static final int CALLBACK_STATUS_FRAMBPS = 18;
    private static final int CALLBACK_STATUS_CHANNELSTATE = 20;
    private static final int CALLBACK_STATUS_CHANNELCALLUPSTRING = 21;
    /**
     * SURFACE_INIT tells changeSurfaceSizeNew and changeSurfaceSize to measure from display
     * metrics instead of the decor view, which has no size yet during onCreate.
     */
    private static final int SURFACE_INIT           = -1;
    private static final int SURFACE_BEST_FIT   = 0;
    private static final int SURFACE_4_3        = 5;
    private static final int SURFACE_16_9       = 4;
    private static final int SURFACE_FILL       = 3;
    /**
     * Zoom bounds for ZoomIn and ZoomOut, expressed as multiples of the video size.
     */
    private static final float MIN_SCALE = 1;
    private static final float MAX_SCALE = 4;
    /**
     * Each ZoomIn or ZoomOut step moves every edge by 5% of its distance from the pinch centre;
     * with left 0 and centre x 500, ZoomOut gives left 0 - 25 = -25.
     */
    private static final float sfRation = 0.05f; //按比例加速度因子

    /**
     * SURFACE_FILL in landscape and SURFACE_4_3 in portrait; changeSurfaceSizeNew only tells
     * SURFACE_INIT apart from the rest, while changeSurfaceSize switches on every mode.
     */
    private int mCurrentSize = SURFACE_4_3;

    private int kRenderCount = 0;
    /**
     * mReceiveSpeed comes from the reader bitrate and mVideoStyle from the NAT type;
     * changeVideoInfo shows both only when neither is null.
     */
    private String mReceiveSpeed = "";
    private String mVideoStyle = "";
    private boolean isAudioRecording = false;
    /**
     * Parameter map reused for login and callup; it is cleared before each fill, and both the test
     * loop thread and the single-thread task in resumeStreaming write to it.
     */
    private HashMap<String,String> hashMap = new HashMap<>();
    private static final int SHOW_DIALOG    = 3;
    private static final int SHOW_NETWORK_MESSAGE    = 4;

    private FPSFrameCallBack mFpsFrameCallBack = null;
    private boolean mIsNetworkDisconnected = false;
    private androidx.appcompat.app.AlertDialog mChangeNetworkDialog;
    /**
     * Set when showNetworkDialog shows the dialog and reset by dismissNetworkDialog, so repeated
     * channel-state messages do not show it twice.
     */
    private boolean mNetworkDialogIsShowed = false;

    /**
     * When test is true, permissionAccept runs forFlag login, callup, hangup and logout cycles on
     * a new thread instead of resumeStreaming, and onPause skips pauseStreaming.
     */
    int forFlag = 10000;
    boolean test = false;
    /**
     * Set to true in onCreate; when false, permissionAccept starts checkOnlineForWakeUp, and
     * OnActionModel only restores the mute state on channel state "2" while it is true.
     */
    boolean isServerWakeUp = true ;
    /**
     * Set from kChannelState in OnActionModel: "2" makes it true and "0" false; the
     * picture-in-picture, region select and microphone handlers return at once while it is false.
     */
    boolean isRelayOrPTPLiving = false ;
    private boolean mIsHangout = true;
    /**
     * mIsForeground is true from permissionAccept until onPause; startCheckFrameChange only stores
     * the last frame count while it is true. mIsMute is the value resumeMuteStatus sends to
     * setAudioMuteStatus.
     */
    private boolean mIsForeground = true;
    private boolean mIsMute = true;
    /**
     * View angles accumulated by detectorOld's scroll and sent with vodSetRenderViewAngles; a
     * pinch reloads them from the player.
     */
    float[] floats = {0,0};
    /**
     * Pinch zoom range for scaleGestureDetector, plus the factor applied to scroll distances; a 10
     * px scroll changes the angle by 3.
     */
    float SCALE_MAX = 4.0f,SCALE_MIN = 1,SCALE_MIDDLE=2;
    float MOVE_FACTOR = (float) 0.3;
    /**
     * Bounds last reported by qcloudSurfaceView through its ICoallBack; onBtnSelectMidSurface
     * places rectView there when they describe a non-empty area.
     */
    int surfaceMoveLeft = 0,surfaceMoveTop = 0,surfaceMoveRight = 0,surfaceMoveBottom = 0;
    static final int NONE = 0;//初始状态
    static final int DRAG = 1;//拖动
    static final int ZOOM = 2;//缩放
    /**
     * Touch state for onTouchListener: DRAG after the first finger goes down, ZOOM once a second
     * finger is more than 5 px away, NONE after any finger lifts.
     */
    int mode = NONE;
    private PointF mid = new PointF();
    private boolean statusScroll=false;
    /**
     * Defaults that onCreate overwrites from deviceModel; changeSurfaceSizeNew and the zoom
     * helpers use them as the source video size.
     */
    private float scale = 1;
    private int videoWidth = 1920;
    private int videoHeight = 1080;
    private SurfaceHolder surfaceHolder = null;
    private FrameLayout.LayoutParams lp = null;

    @BindView(R.id.video_info)
    TextView videoInfo;
    @BindView(R.id.control_content)
    FrameLayout controlContent;
    @BindView(R.id.video_v_title)
    Toolbar videoVTitle;
    @BindView(R.id.video_h_title)
    Toolbar videoHTitle;
    @BindView(R.id.glsurfaceview)
    CustomSurfaceView qcloudSurfaceView;
    @BindView(R.id.RectView)
    RectView rectView;
    @BindView(R.id.frame)
    FrameLayout frame;
    @BindView(R.id.setting_content)
    FrameLayout settingContent;
    @BindView(R.id.microphone)
    ImageView microphone;
    @BindView(R.id.tv_enable_mid_surface)
    TextView tvEnableMidSurface;
    @BindView(R.id.tv_select_mid_surface)
    TextView tvSelectMidSurface;
    @BindView(R.id.tv_enable_mid_surface_h)
    TextView tvEnableMidSurfaceH;
    @BindView(R.id.tv_select_mid_surface_h)
    TextView tvSelectMidSurfaceH;
    @BindView(R.id.iv_pip)
    ImageView ivPip;
    @BindView(R.id.iv_pic_indicate)
    ImageView ivPicIndicate;

    /**
     * Created in onCreate before initView; inItSettingContainer and the lifecycle methods call
     * into it, so it must exist before any of them run.
     */
    private VideoPresenterImpl videoPresenter;

    private static final String CAM_SETTING = "cam_setting";
    private static final String DEV_SETTING = "dev_setting";

    /**
     * Holds the online, battery, wifi and frame-check subscriptions; remove() also disposes the
     * entry, and stopCheckFrameChange clears all of them in onDestroy.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Builds the screen in a fixed order: binds views, reads the device extras, sizes the surface
     * from display metrics with SURFACE_INIT, and only then calls initView, which queues player
     * creation on the single scheduler. surfaceCreated queues setRenderView on that same thread
     * later, so it runs after initPlayerSDK has set mSessionId. It also applies the current
     * orientation's layout and builds the three gesture detectors.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pcloud_video);
        activity = this;
        mUnbinder = ButterKnife.bind(this);

        // Keeps the display on for the whole time the activity window is shown, so a live stream
        // is not interrupted by the screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        videoVTitle.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        videoHTitle.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        isServerWakeUp = true;
        // The intent must carry deviceModel; the equals calls below would throw a
        // NullPointerException on a missing value.
        qid = getIntent().getStringExtra("deviceqid");
        deviceStatus = getIntent().getIntExtra("deviceStatus",0);
        deviceBindType = getIntent().getIntExtra("deviceBindType",0);
        deviceModel =  getIntent().getStringExtra("deviceModel");
        // Picks the source video size by model code: "0461" is square at 1504x1504, "0600" is
        // 2560x1920, and "0451" and any other code use 1920x1080. A square size later selects the
        // square branch of changeSurfaceSizeNew.
        if(deviceModel.equals("0451")){
            videoHeight = 1080;
            videoWidth = 1920;
        }else if(deviceModel.equals("0461")){
            videoHeight = 1504;
            videoWidth = 1504;
        }else if(deviceModel.equals("0600")){
            videoHeight = 1920;
            videoWidth = 2560;
        }else{
            videoHeight = 1080;
            videoWidth = 1920;
        }
        Log.d(TAG,"qid:"+qid+" deviceStatus:"+deviceStatus+" deviceBindType:"+deviceBindType+" deviceModel:"+deviceModel);
        activity = this;
        // The holder callback must be registered before the surface exists, otherwise
        // surfaceCreated would be missed and the player would never get a render view.
        surfaceHolder = qcloudSurfaceView.getHolder();
        qcloudSurfaceView.getHolder().addCallback(mHolderCallback);
        // Stores the bounds the custom surface reports after its own moves, for later use by
        // onBtnSelectMidSurface.
        qcloudSurfaceView.setEvent(new CustomSurfaceView.ICoallBack() {
            @Override
            public void getPosition(int left, int top, int right, int bottom) {
                surfaceMoveLeft = left;
                surfaceMoveTop = top;
                surfaceMoveRight = right;
                surfaceMoveBottom = bottom;
            }

            @Override
            public void getAngle(int x, int y) {

            }
        });
        videoPresenter = new VideoPresenterImpl(this);
        // Runs before any layout pass, so the decor view is still 0x0; SURFACE_INIT makes it use
        // the display metrics instead.
        changeSurfaceSizeNew(SURFACE_INIT);
        initPICIndicate();
        initView();

        Log.d(TAG, "java oncreate one ");
        // The orientation listener is enabled in permissionAccept and disabled in onPause and when
        // full screen is forced.
        mOrientationListener = new  MyOrientationListener(this);
        // Mirrors onConfigurationChanged for the starting orientation: landscape hides the
        // controls and shows the horizontal toolbar, portrait shows them, except that model "0600"
        // also goes full screen and hides the controls in portrait.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            Log.d(TAG, "当前屏幕为横屏");
            fullScreen(true);
            controlContent.setVisibility(View.GONE);
            full_screen.setVisibility(View.GONE);
            videoVTitle.setVisibility(View.GONE);
            videoHTitle.setVisibility(View.VISIBLE);
            mCurrentSize = SURFACE_FILL;
        }else{
            Log.d(TAG, "当前屏幕为竖屏");
            fullScreen(false);
            if(deviceModel.equals("0600")){
                fullScreen(true);
                controlContent.setVisibility(View.GONE);
            }else{
                fullScreen(false);
                controlContent.setVisibility(View.VISIBLE);
            }
            full_screen.setVisibility(View.VISIBLE);
            videoVTitle.setVisibility(View.VISIBLE);
            videoHTitle.setVisibility(View.GONE);
            mCurrentSize = SURFACE_4_3;
        }
        Log.e("TAG", "onConfigurationChanged");
        // screenWidth and screenHeight are what drag clamps against.
        DisplayMetrics dm = new DisplayMetrics();
        dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // onTouchListener asks this detector first; it claims only single taps below y = 1000 px,
        // so other touches fall through to the drag and zoom logic.
        detector = new GestureDetector(this,new GestureDetector.SimpleOnGestureListener() {
            //滑动
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return true;
            }
            //单击
            @Override
            public boolean onSingleTapUp(MotionEvent ev) {
                Log.d(TAG, "GestureDetector:onSingleTapUp");
                Log.i(TAG, "onSingleTapUp");
                // Returning true consumes the tap in onTouchListener while mode is NONE; for
                // example a tap at y = 1200 is consumed, one at y = 400 is not.
                if (ev.getY() > 1000)
                    return true;
                else
                    return false;
            }
            //双击
            @Override
            public boolean onDoubleTap(MotionEvent ev) {
                return false;
            }
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) {
                return false;
            }
    });
     // Pans the stream by turning scroll distance into render view angles for the player session.
     detectorOld = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {

             @Override
             public boolean onFling(MotionEvent e1, MotionEvent e2,
                                    float velocityX, float velocityY) {

                 return super.onFling(e1, e2, velocityX, velocityY);
             }

             @Override
             public boolean onSingleTapUp(MotionEvent e) {
                Log.d(TAG, "GestureDetector:onSingleTapUp");
                 return super.onSingleTapUp(e);
             }

             // 认为是执行了双击
             @Override
             public boolean onDoubleTap(MotionEvent e) {
                Log.d(TAG, "GestureDetector:onDoubleTap");
                 return false;
             }

             @Override
             public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

                Log.d(TAG, "GestureDetector:onScroll:x:"+distanceX+" y:"+distanceY);
                 float ex1 = e1.getX();
                 float ey1 = e1.getY();

                 float ex2 = e2.getX();
                 float ey2 = e2.getY();

                 float rex1 = e1.getRawX();
                 float rey1 = e1.getRawY();

                 float rex2 = e2.getRawX();
                 float rey2 = e2.getRawY();
                 // distanceX and distanceY are old minus new position, so moving the finger down
                 // gives a negative distanceY that raises floats[1]; a distanceY of -20 adds 6.
                 floats[0]=floats[0]+distanceX*MOVE_FACTOR;
                 floats[1]=floats[1]-distanceY*MOVE_FACTOR;

                 Log.d(TAG, "GestureDetector:onScroll:rex1:"+rex1+" rey1:"+rey1+" rex2:"+rex2+ " ey2:"+rey2+
                         " rdx:"+(rex2-rex1) +" rdy:"+(rey2-rey1) );

                 Log.d(TAG, "GestureDetector:onScroll:ex1:"+ex1+
                         " ey1:"+ey1+" ex2:"+ex2+" ey2:"+ey2+" dx:"+(ex2-ex1) +" dy:"+(ey2-ey1) );
                 // Before initPlayerSDK returns, or after destroy, there is no session and the
                 // angles are only kept locally.
                 if (mSessionId > 0) {
                     skyStreamPlayerUtil.vodSetRenderViewAngles(mSessionId, floats[0], floats[1]);
                 }
                 return true;
             }
         });


        // Turns pinch span changes into a render scale: the change in span divided by 1000 is
        // added to or taken from preScale and clamped to SCALE_MIN..SCALE_MAX. With preScale 1, a
        // span going from 300 to 320 gives 1.02.
        scaleGestureDetector  = new ScaleGestureDetector(activity, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            private float preScale = 1f;
            private float scale;

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
               float previousSpan = detector.getPreviousSpan();
               float currentSpan = detector.getCurrentSpan();
               Log.i(TAG, "ScaleGestureDetector:onScale previousSpan "+ previousSpan +" currentSpan "+ currentSpan);

                // A shrinking span zooms out and a growing one zooms in; each direction is clamped
                // at its own bound.
                if (currentSpan < previousSpan) {
                   //缩小
                    scale = preScale - (previousSpan - currentSpan)/1000.0f;
                    if(scale < SCALE_MIN)
                        scale = SCALE_MIN;
               } else {
                    //放大
                    scale = preScale + (currentSpan - previousSpan)/1000.0f;
                    if(scale > SCALE_MAX)
                        scale = SCALE_MAX;

               }
                // After setting the scale the angles are read back from the player, so the next
                // scroll continues from the angles the player reports rather than the local sum.
                if (mSessionId > 0) {
                    skyStreamPlayerUtil.vodSetRenderViewScale(mSessionId, scale);
                    float[] floats1 = skyStreamPlayerUtil.vodGetRenderViewAngles(mSessionId);
                    Log.d(TAG,"floats1[0] "+floats1[0] +" floats1[1] "+ floats1[1]);
                    floats[0] = skyStreamPlayerUtil.vodGetRenderViewAngles(mSessionId)[0];
                    floats[1] = skyStreamPlayerUtil.vodGetRenderViewAngles(mSessionId)[1];
                    Log.d(TAG,"floats[0] "+floats[0] +" floats[1] "+ floats[1]);
                }
                return false;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                Log.d(TAG, "ScaleGestureDetector:onScaleBegin");
                return super.onScaleBegin(detector);
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {

                // Keeps the final scale so the next pinch starts from it instead of from 1.
                preScale = scale;
                super.onScaleEnd(detector);
            }



        });

    }

    /**
     * Shows the last saved frame for this device while the stream starts; the file is
     * lastpicture/<qid>.jpg, the same path initStreamingPlayerSurface hands to setRenderView.
     * Decoding runs on a plain thread and only setImageBitmap goes back to the UI thread; the null
     * checks skip a missing view or a failed decode.
     */
    private void initPICIndicate() {
        File pictureFileDir = new File(ApplicationUtils.appParentFolder, "lastpicture");

        if (!pictureFileDir.exists()) {
            pictureFileDir.mkdirs();
        }
        final File pictureFile = new File(pictureFileDir,qid + ".jpg");
        if(pictureFile.exists()){
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final Bitmap bitmap = AssetsTools.getLocalBitmap(pictureFile.getPath());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(ivPicIndicate != null && bitmap != null) {
                                    ivPicIndicate.setImageBitmap(bitmap);
                                }
                            }
                        });
                    }}).start();
        }
    }

    /**
     * Asks the cloud SDK to wake the device and, on code 0, starts the once-a-second online poll.
     * There is no observeOn, so the doOnNext consumer runs on whatever thread invokes the SDK
     * callback; the emitter never completes and nothing keeps the subscription.
     */
    private void remoteWakeUpDevice()
    {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> emitter) throws Exception {
                SkyQCloudSdk.Instance().remoteWakeUp(qid, new ResponseCallback<Void>() {
                    @Override
                    public void responseStatus(int i, String s, Void aVoid) {
                        Log.d(TAG,"remoteWakeUp code:"+i+" msg:"+s);
                        emitter.onNext(i);
                    }
                });
            }
        }).subscribeOn(Schedulers.single()).doOnNext(new Consumer<Integer>() {
            @Override
            public void accept(Integer code) {
                if(code == 0) {
                    Log.d(TAG,"remoteWakeUp success ... ...");
                    checkDeviceOnline("");
                }   else{
                    Log.d(TAG,"remoteWakeUp fail ... ...");
                }
            }
        }).subscribe();
    }

    /**
     * Wraps one battery query in an Observable; it emits whatever model the callback returns,
     * whatever the code, and never completes.
     */
    private Observable<VWPQueryDeviceBatteryModel> checkDeviceBatteryTest() {
        return Observable.create(new ObservableOnSubscribe<VWPQueryDeviceBatteryModel>() {

            @Override
            public void subscribe(final ObservableEmitter<VWPQueryDeviceBatteryModel> emitter) throws Exception {

                VWPQueryDeviceBatteryModel model = new VWPQueryDeviceBatteryModel();
                model.setQid(qid);
                SkyQCloudSdk.Instance().queryDeviceBatteryModel(model, 0, new ResponseCallback<VWPQueryDeviceBatteryModel>() {
                    @Override
                    public void responseStatus(int i, String s, VWPQueryDeviceBatteryModel vwpModifyBatteryModeModel) {
                        emitter.onNext(vwpModifyBatteryModeModel);
                    }
                });
            }
        });
    }

    /**
     * Queries wifi strength once: code 0 emits the model, any other code errors with the SDK
     * message, and both outcomes are only logged. The subscription is added to
     * mCompositeDisposable, so it is disposed with the others.
     */
    public void checkDeviceWifiStrength() {
        final VWPModifyWifiModel wifiModel = new VWPModifyWifiModel();
        wifiModel.setQid(qid);
        mCompositeDisposable.add(Observable.create(new ObservableOnSubscribe<VWPModifyWifiModel>() {
                                                       @Override
                                                       public void subscribe(final ObservableEmitter<VWPModifyWifiModel> emitter) {
                                                           SkyQCloudSdk.Instance().requestWiFiStrengthModel(wifiModel, 0, new ResponseCallback<VWPModifyWifiModel>() {
                                                               @Override
                                                               public void responseStatus(int code, String msg, VWPModifyWifiModel wiFiModel) {
                                                                   if (code == 0) emitter.onNext(wiFiModel);
                                                                   else emitter.onError(new Exception(msg));
                                                               }
                                                           });
                                                       }
                                                   }
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<VWPModifyWifiModel>() {
            @Override
            public void accept(VWPModifyWifiModel wiFiModel) throws Exception {
                Log.d(TAG, "checkDeviceWifiStrength ok wifistrength is:" + wiFiModel.getWifiStrength());
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.d(TAG, "checkDeviceWifiStrength fail is:" + throwable.getMessage());
            }
        }).subscribe(new Consumer<VWPModifyWifiModel>() {
            @Override
            public void accept(VWPModifyWifiModel wiFiModel) {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
            }
        }));
    }

    private Disposable mCheckBatteryDisposable = null;
    /**
     * remove() disposes the polling subscription as well as dropping it; synchronized so two
     * callers cannot both see the same non-null reference.
     */
    public synchronized void removeCheckBattery() {
        if (mCheckBatteryDisposable != null) {
            mCompositeDisposable.remove(mCheckBatteryDisposable);
            mCheckBatteryDisposable = null;
        }
    }
    /**
     * Polls the battery once at once and then every minute, with one flatMap inner query per tick.
     * The counter in the one-element array is shared with the callbacks; the poll removes itself
     * only after more than 1,000,000 ticks, otherwise removeCheckBattery or clearing the composite
     * ends it.
     */
    public void checkDeviceBattery() {
        final int[] times = {0};
        mCheckBatteryDisposable = Observable.interval(0,1, TimeUnit.MINUTES).flatMap(new Function<Long, ObservableSource<VWPQueryDeviceBatteryModel>>() {
            @Override
            public ObservableSource<VWPQueryDeviceBatteryModel> apply(Long aLong) throws Exception {
                times[0] += 1;
                Log.d(TAG,"checkDeviceBattery time is "+times[0]);
                return checkDeviceBatteryTest();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<VWPQueryDeviceBatteryModel>() {
            @Override
            public void accept(VWPQueryDeviceBatteryModel vwpModifyBatteryModeModel) throws Exception {
                Log.d(TAG,"checkDeviceBattery is : "+vwpModifyBatteryModeModel.getDeviceBatteryValue());
                if (times[0] > 1000000) {
                    Log.d(TAG,"checkDeviceBattery OnlineTimeout time is "+times[0]);
                    mCompositeDisposable.remove(mCheckBatteryDisposable);
                }
            }
        }).subscribe();
        mCompositeDisposable.add(mCheckBatteryDisposable);
    }

    private Disposable mOnlineDisposable = null;
    /**
     * Polls online state immediately and then each second, showing a countdown of 60 minus the
     * tick count, so the third tick shows 57. When the device reports 1 it sets deviceStatus to 1,
     * disposes this poll and calls initAgain; after more than 60 ticks without that it disposes
     * the poll silently.
     */
    public void checkDeviceOnline(String deviceId) {
        final int[] times = {0};

        mOnlineDisposable = Observable.interval(0,1, TimeUnit.SECONDS).flatMap(new Function<Long, ObservableSource<VWPQueryOnlineStatusModel>>() {
            @Override
            public ObservableSource<VWPQueryOnlineStatusModel> apply(Long aLong) throws Exception {
                times[0] += 1;
                Log.d(TAG,"checkOnlineFor checkDeviceOnline time is "+times[0]);
                // The flatMap runs on an io thread, so the text update has to be posted to the UI
                // thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(videoInfo != null)
                            videoInfo.setText("checkOnlineFor remoteWakeUp device "+(60-times[0]));
                    }
                });
                return checkCameraOnline();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<VWPQueryOnlineStatusModel>() {
            @Override
            public void accept(VWPQueryOnlineStatusModel isOnLineModel) throws Exception {
                Log.d(TAG,"checkOnlineFor is online "+isOnLineModel.getIsOnline());
                if(isOnLineModel.getIsOnline() == 1) {
                    Log.d(TAG,"checkOnlineFor OnlineSuccess time is "+times[0]);
                    deviceStatus = 1;
                    mCompositeDisposable.remove(mOnlineDisposable);
                    initAgain();
                    return;
                }else{
                if (times[0] > 60) {
                    Log.d(TAG,"checkOnlineFor OnlineTimeout time is "+times[0]);
                    mCompositeDisposable.remove(mOnlineDisposable);
                  }
                }
                }
        }).subscribe();
        mCompositeDisposable.add(mOnlineDisposable);
    }

    /**
     * Restarts streaming, the mute state and the frame check, but only when a player session
     * exists; otherwise it does nothing.
     */
    private void initAgain() {
        Log.d(TAG,"initAgin mSessionId -----------------------------------"+mSessionId);
        if (mSessionId > 0) {
                resumeStreaming();
            resumeMuteStatus();
            startCheckFrameChange();
        }
    }

    /**
     * Wraps one online query; it emits the model from deviceIsOnLineEx whatever the result code
     * and never completes, so callers only act on getIsOnline.
     */
    private Observable<VWPQueryOnlineStatusModel> checkCameraOnline() {
        return Observable.create(new ObservableOnSubscribe<VWPQueryOnlineStatusModel>() {

            @Override
            public void subscribe(final ObservableEmitter<VWPQueryOnlineStatusModel> emitter) throws Exception {

                VWPQueryOnlineStatusModel onLineModel = new VWPQueryOnlineStatusModel();
                onLineModel.setQid(qid);
                SkyQCloudSdk.Instance().deviceIsOnLineEx(onLineModel, 0, new ResponseCallback<VWPQueryOnlineStatusModel>() {
                    @Override
                    public void responseStatus(int i, String s, VWPQueryOnlineStatusModel isOnLineModel) {
                        emitter.onNext(isOnLineModel);
                    }
                });
            }
        });
    }

    /**
     * Checks audio recording and storage permission on each resume; the stream is only started
     * from the accept callback.
     */
    @Override
    protected void onResume() {
        super.onResume();
            PhonePermissionUtils.checkPhonePermission(VideoStreaming.this, new PhonePermissionUtils.PermissionCallback() {
                @Override
                public void accept() {
                    permissionAccept();
                    }

                    @Override
                    public void refuse() {
                        permissionRefuse();
                    }
            }, Manifest.permission.RECORD_AUDIO,Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Restarts the stream when returning to the foreground. If the device was not woken it starts
     * the wake-up poll; it then marks the activity as foreground, hides the retry button, enables
     * orientation tracking and makes the surface visible again, which lets surfaceCreated reattach
     * the render view. Finally it resumes streaming or, in test mode, runs the repeated connect
     * cycle.
     */
    public void  permissionAccept(){

            Log.d("Java", "Java onResume ----coming mSessionId:" + mSessionId);
            if(!isServerWakeUp) {
                checkOnlineForWakeUp();
            }

            mIsForeground = true;
            hideRetryButton();

            if (videoPresenter != null) {
                mOrientationListener.enable();
            }
            // onPause made the surface invisible, which destroys it; showing it again recreates it
            // and fires surfaceCreated.
            qcloudSurfaceView.setVisibility(View.VISIBLE);
            if (!test){
            if(isServerWakeUp) {
                Log.d("Java", "checkonline test onResume ----coming mSessionId:" + mSessionId);
                resumeStreaming();
            }
            }else{
            // Stress loop: each of forFlag rounds logs in, calls up, waits 5 s, hangs up, logs out
            // and waits another 5 s, all on this thread and with the shared hashMap.
            new Thread(new Runnable() {
            @Override
            public void run() {
            for(int i=0;i<forFlag;++i) {
            Log.d(TAG, "for coming:"+i);

            hashMap.clear();
            hashMap.put("kChannel", "0");
            hashMap.put("kChannelNATType", "2");
            hashMap.put("self.uid", "demo_user1");
            hashMap.put("self.pwd", "123456");
           	Log.d(TAG, "hashMap:" + hashMap.toString());
            int result = skyStreamPlayerUtil.loginPlayerSDK(mSessionId, hashMap);
            Log.d(TAG, "Login coming resutl ... ..." + result);

            hashMap.clear();
            hashMap.put("kChannel", "0");
            hashMap.put("kChannelNATType", "2");
            hashMap.put("edge.uid", qid);
            hashMap.put("edge.pwd", "123456");
         	Log.d(TAG, "hashMap:" + hashMap.toString());
            result = skyStreamPlayerUtil.callupPlayerSDK(mSessionId, hashMap);
            Log.d(TAG, "Callup coming resutl ... ..." + result);
            SystemClock.sleep(5000);
			videoPresenter.onHangup(skyStreamPlayerUtil, mSessionId);
            result = skyStreamPlayerUtil.hangupPlayerSDK(mSessionId);
            Log.d(TAG, "Hungup coming ... ..." + result);
            result = skyStreamPlayerUtil.logoutPlayerSDK(mSessionId);
            Log.d(TAG, "Logout coming ... ..."+result);
            SystemClock.sleep(5000);

        }}}).start();
            }
    }

    public void  permissionRefuse(){

    }

    /**
     * Polls online state every 500 ms after resuming a device that was not woken. Status 1 marks
     * the device online, disposes the poll and reconnects; status 0 keeps polling and after more
     * than 10 polls, about five seconds, shows a toast and stops; any other status sends a wake-up
     * and stops this poll, and the wake-up then starts checkDeviceOnline.
     */
    private void checkOnlineForWakeUp(){

        final int[] times = {0};

        // Shares mOnlineDisposable with checkDeviceOnline, so onPause disposes whichever poll was
        // started last.
        mOnlineDisposable = Observable.interval(0,500, TimeUnit.MILLISECONDS).flatMap(new Function<Long, ObservableSource<VWPQueryOnlineStatusModel>>() {
            @Override
            public ObservableSource<VWPQueryOnlineStatusModel> apply(Long aLong) throws Exception {
                times[0] += 1;
                Log.d(TAG,"checkOnlineForWakeUp time is "+times[0]);
                return checkCameraOnline();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<VWPQueryOnlineStatusModel>() {
  @Override
  public void accept(VWPQueryOnlineStatusModel isOnLineModel) throws Exception {
      Log.d(TAG,"checkOnlineForWakeUp is online status:"+isOnLineModel.getIsOnline());
      if(isOnLineModel.getIsOnline() == 1) {
          Log.d(TAG,"checkOnlineForWakeUp OnlineSuccess online time is "+times[0]);
          deviceStatus = 1;
          mCompositeDisposable.remove(mOnlineDisposable);
          initAgain();
    }else if(isOnLineModel.getIsOnline() == 0) {
              Log.d(TAG,"checkOnlineForWakeUp OnlineSuccess offline time is "+times[0]);
      if (times[0] > 10) {
          Log.d(TAG,"checkOnlineForWakeUp OnlineTimeout time is "+times[0]);
          Toast.makeText(activity, "device offline", Toast.LENGTH_SHORT).show();
          mCompositeDisposable.remove(mOnlineDisposable);
      }
    }else{
            Log.d(TAG,"checkOnlineForWakeUp OnlineSuccess sleep time is "+times[0]);
              checkOnlineOKForWakeUpDevice();
              mCompositeDisposable.remove(mOnlineDisposable);
      }
    }
}).subscribe();
        mCompositeDisposable.add(mOnlineDisposable);
    }

    /**
     * Same wake-up as remoteWakeUpDevice, but also reports the result in videoInfo; the callback
     * may run off the UI thread, hence runOnUiThread, and success starts the once-a-second online
     * poll.
     */
    private void checkOnlineOKForWakeUpDevice()
    {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> emitter) throws Exception {
            SkyQCloudSdk.Instance().remoteWakeUp(qid, new ResponseCallback<Void>() {
        @Override
        public void responseStatus(int i, String s, Void aVoid) {
            Log.d(TAG,"checkOnlineOKForWakeUpDevice remoteWakeUp code:"+i+" msg:"+s);
        emitter.onNext(i);
        }
            });
        }
    }).subscribeOn(Schedulers.single()).doOnNext(new Consumer<Integer>() {
        @Override
        public void accept(Integer code) {
            if(code == 0){
            Log.d(TAG,"checkOnlineOKForWakeUpDevice remoteWakeUp success ... ...");
            activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            if(videoInfo != null)
            videoInfo.setText("remoteWakeUp success");
            }
            });
            checkDeviceOnline("");
            }else{
            Log.d(TAG,"checkOnlineOKForWakeUpDevice remoteWakeUp fail ... ...");
            activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            videoInfo.setText("remoteWakeUp fail");
            }
            });
            }
        }
    }).subscribe();

}

    /**
     * Applies mIsMute to the session on the single player thread, mapping result 0 to false and
     * anything else to true, then hands that to changeMuteView on the main thread. Without a
     * session it does nothing.
     */
    private void resumeMuteStatus()
    {
        if (mSessionId > 0) {

            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(final ObservableEmitter<Boolean> emitter) {

                    boolean byPass = mIsMute;
                    int result = skyStreamPlayerUtil.setAudioMuteStatus(mSessionId, byPass);
                    Log.d("MMMUUUTTTEEE","mute is "+mIsMute+" result:"+result);
                    if(result == 0)
                    {
                        emitter.onNext(false);
                    }
                    else
                    {
                        emitter.onNext(true);
                    }
                }
            }).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean result) {

                    changeMuteView(result);
                }
            }).subscribe();
        }
    }

    /**
     * Order matters here: polling stops, the microphone is released and the call is hung up before
     * the surface is hidden. When finishing, the snapshot is requested before the surface becomes
     * invisible, because hiding it leads to surfaceDestroyed and removeRenderView. The player is
     * destroyed after super.onPause.
     */
    @Override
    protected void onPause() {
        mIsForeground = false;
        videoPresenter.unSubscribe();
        mOrientationListener.disable();
        if(mOnlineDisposable != null)
        {
            mCompositeDisposable.remove(mOnlineDisposable);
            mOnlineDisposable = null;
        }

        Log.d(TAG,"SKYLiveStreamingPlayer pause is run");
        stopAudio();
        if(!test) {

            pauseStreaming();
        }
        if(isFinishing()){
            videoPresenter.saveSnapshot(skyStreamPlayerUtil,mSessionId,qid);
        }
        qcloudSurfaceView.setVisibility(View.INVISIBLE);
        super.onPause();
        if(isFinishing()){
            Log.d(TAG,"SKYLiveStreamingPlayer pause is isFinishing");
            destroyStreamPlayer();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Stops every composite subscription before destroying the player; destroyStreamPlayer is a
     * no-op here when onPause already ran it while finishing.
     */
    @Override
    protected void onDestroy() {
        stopCheckFrameChange();
        mFpsFrameCallBack = null;
        destroyStreamPlayer();
        super.onDestroy();
    }

    /**
     * Shows the retry button when rendering stalls: the first check is after 10 s, then every 5 s,
     * comparing mCurrentFrame with the count seen last time. With last 120 and current 120 the
     * button appears if the app is on top; with current 150 it is hidden. It only starts when
     * mCompositeDisposable holds nothing, so a running poll keeps it from starting.
     */
    private void startCheckFrameChange() {
        if (mCompositeDisposable.size() > 0) return;

        mCompositeDisposable.add(Observable.interval(10, 5, TimeUnit.SECONDS).
                map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) {
                        return mCurrentFrame;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) {
                Log.d("startCheckFrameChange", "last frame is " + mLastFrame + ", and current frame is " + aLong);

                if (aLong <= mLastFrame) {
                    if (isRunningForeground(VideoStreaming.this)) {
                        showRetryButton();
                    }
                } else {
                    hideRetryButton();
                }

                // Keeping the old count while in the background means the first check after
                // returning compares against the count from before leaving.
                if (mIsForeground) { // 当界面切换到前台时
                    mLastFrame = aLong;
                }
            }
        }).subscribe());
    }

    /**
     * Compares the package of the top activity in the first running task with this app's package;
     * it returns false when that package is null.
     */
    public boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);//从栈中取出一个Activity
        ComponentName componentInfo = list.get(0).topActivity;
        String stackName = componentInfo.getPackageName();
        return stackName != null && stackName.equals(getPackageName());
    }

    private void stopCheckFrameChange() {
        mCompositeDisposable.clear();
    }

    private void showRetryButton() {
        btnRetry.setVisibility(View.VISIBLE);
    }

    private void hideRetryButton() {
        btnRetry.setVisibility(View.GONE);
    }

    /**
     * Reconnects by hanging up, then calling up again after 500 ms; the button stays unclickable
     * over that gap, so a second tap cannot queue another pause and resume pair.
     */
    @OnClick(R.id.retry)
    public void onBtnRetry() {
        btnRetry.setClickable(false);
        btnRetry.setVisibility(View.GONE);
        pauseStreaming();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                resumeStreaming();
                resumeMuteStatus();
                btnRetry.setClickable(true);
            }
        }, 500);
    }

    AlertDialog endDialog;

    private void showEndInfoDialog() {
    }
    /**
     * Dismisses the end dialog only while it is showing and drops the reference, so a later call
     * does nothing.
     */
    private void disEndInfoDialog(){

        if(endDialog != null && endDialog.isShowing()) {
            endDialog.dismiss();
            endDialog = null;
        }
    }

    /**
     * Runs at most once, because isDestroyed is set before anything else, and both onPause while
     * finishing and onDestroy call it. On the single player thread it copies the session id and
     * zeroes mSessionId before destroying, so later tasks that check mSessionId > 0 skip the dead
     * session; it also turns off the voice mode that initStreamPlayer turned on.
     */
    private void destroyStreamPlayer()
    {
        if(isDestroyed)
            return;

        isDestroyed = true;


        if(skyStreamPlayerUtil != null)
        {

            Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(final ObservableEmitter<Integer> emitter) {

                    if (mSessionId > 0) {
                        // 销毁消息主动请求播放器内部停止线程并销毁
                        long tempSessionId = mSessionId;
                        mSessionId = 0;
                        AudioAec.chooseVoiceMode(VideoStreaming.this, false);
                        skyStreamPlayerUtil.destroyPlayerSDK(tempSessionId);
                        Log.d("Java", "Destory coming ... ...");
                        Log.d("Java", "dealloc coming ... ...");
                    }
                }
            }).subscribeOn(Schedulers.single()).subscribe();
        }
    }

    private  boolean isDestroyed = false;

    /**
     * Connects to the device in two steps. The school cloud SDK first returns STUN and TURN
     * addresses; then, on the single player thread and only while a session exists, it logs in
     * with the self.* entries plus those addresses and calls up the device identified by qid. It
     * hangs up before calling up, so callupPlayerSDK always follows a hangup on this session. It
     * returns at once while mIsNetworkDisconnected is true.
     */
    private void resumeStreaming()
    {
        if(mIsNetworkDisconnected){
            return;
        }
        Observable.create(new ObservableOnSubscribe<SLCoturnInfo>() {
            @Override
            public void subscribe(final ObservableEmitter<SLCoturnInfo> emitter) throws Exception {


                SLCoturnInfo info = new SLCoturnInfo();
                // The timeout is in milliseconds, 6,000,000 ms or 100 minutes, so the address
                // request effectively waits for the server.
                info.setRequestTimeout(6000000L);
                SkySchoolCloudSdk.Instance().userGetCoturnAddress(info, new com.raltania.schoolcloud.callback.ResponseCallback<SLCoturnInfo>() {
                    @Override
                    public void responseStatus(int i, String s, SLCoturnInfo slCoturnInfo) {

                        Log.d(TAG,"getCorturnInfo code:"+i+" msg:");
                        Log.d(TAG,"getCorturnInfo turnip:"+slCoturnInfo.getTurnIp()+" turnPort:"+slCoturnInfo.getTurnPort()+
                                " stunip:"+slCoturnInfo.getStunIp()+" stunPort:"+slCoturnInfo.getStunPort());
                        emitter.onNext(slCoturnInfo);

                    }
                });

            }
        }).subscribeOn(Schedulers.single()).observeOn(Schedulers.single()).map(new Function<SLCoturnInfo, Integer>() {
            @Override
            public Integer apply(SLCoturnInfo slCoturnInfo) {
            if (mSessionId <= 0) {
                return 0;
            }
            hashMap.clear();
            hashMap.put("kChannel", "0");
            hashMap.put("kChannelNATType", "2");
            hashMap.put("self.uid", "demo_user1");
            hashMap.put("self.pwd", "123456");
            hashMap.put("stun.url",slCoturnInfo.getStunIp());
            hashMap.put("stun.port",""+slCoturnInfo.getStunPort());
            hashMap.put("turn.url",slCoturnInfo.getTurnIp());
            hashMap.put("turn.port",""+slCoturnInfo.getTurnPort());
            hashMap.put("kChannelTLSVersion","0");
           	Log.d(TAG, "hashMap:" + hashMap.toString());
                Log.d("Java", "Login coming start mSessionId ... ..." + mSessionId);
            int result = skyStreamPlayerUtil.loginPlayerSDK(mSessionId, hashMap);
            Log.d("Java", "Login coming ... ...");
            Log.d(TAG, "Login coming result ... ..." + result);

            hashMap.clear();
            hashMap.put("kChannel", "0");
            hashMap.put("kChannelNATType", "2");
            hashMap.put("edge.uid", qid);
            hashMap.put("edge.pwd", "123456");
            // deviceBindType 1 sends userType "0"; any other bind type sends "100".
            if(deviceBindType == 1){
                hashMap.put("userType","0");
            }else{
                hashMap.put("userType","100");
            }
            if(!TextUtils.isEmpty("userName")){
                hashMap.put("userName","userName");
                hashMap.put("userAuth","userName");
            }else {
                hashMap.put("userName","");
                hashMap.put("userAuth","");
            }
        	Log.d(TAG, "hashMap:" + hashMap.toString());
            result = skyStreamPlayerUtil.hangupPlayerSDK(mSessionId);
            Log.d("Java", "Hungup coming before Callup... ..." + result);
            result = skyStreamPlayerUtil.callupPlayerSDK(mSessionId, hashMap);
            Log.d("Java", "Callup coming ... ...");
            Log.d(TAG, "Callup coming result ... ..." + result);
                return 0;
            }
      }).subscribe();
    }

    /**
     * Hangs up and logs out the session on the player thread; the presenter's onHangup runs first,
     * on the caller's thread. Resetting mLastFrame lets the next frame check treat any rendered
     * frame as progress.
     */
    private void pauseStreaming() {
        if(mIsNetworkDisconnected){
            return;
        }
        mLastFrame = 0;
        videoPresenter.onHangup(skyStreamPlayerUtil, mSessionId);
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> emitter) {
                skyStreamPlayerUtil.hangupPlayerSDK(mSessionId);
                Log.d("Java", "Hungup coming ... ...");
                skyStreamPlayerUtil.logoutPlayerSDK(mSessionId);
                Log.d("Java", "Logout coming ... ...");
            }
        }).subscribeOn(Schedulers.single()).subscribe();
    }

    /**
     * Shows speed and NAT type on two lines; with speed "512" and type "2" the text is "512kB/s"
     * followed by "2".
     */
    private void changeVideoInfo()
    {
        if (videoInfo != null) {
            if (mReceiveSpeed != null && mVideoStyle != null)
                videoInfo.setText(String.format("%skB/s\n%s", mReceiveSpeed, mVideoStyle));
        }
    }

    /**
     * Builds the network-change dialog once and reuses it. "不必" only dismisses it, "不看了" dismisses
     * it and finishes the activity. The positive button gets its listener only after show(),
     * because getButton returns the button only once the dialog is shown; that listener dismisses,
     * hangs up and calls up again 500 ms later.
     */
    private void showNetworkDialog(){
        if(mChangeNetworkDialog == null) {

            mChangeNetworkDialog = new androidx.appcompat.app.AlertDialog.Builder(activity).setTitle("Make a choice")
                    .setMessage("您的网络已经发生变化, 是否重新连接?")
                    .setCancelable(false)
                    .setPositiveButton("重连", null)
                    .setNegativeButton("不必", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dismissNetworkDialog();
                        }
                    }).setNeutralButton("不看了", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dismissNetworkDialog();
                            finish();
                        }
                    }).create();
        }
        if (!mNetworkDialogIsShowed && !mChangeNetworkDialog.isShowing()) {
            mChangeNetworkDialog.show();
            mNetworkDialogIsShowed = true;

            Button button = mChangeNetworkDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            button.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              dismissNetworkDialog();
                                              pauseStreaming();
                                              new Handler().postDelayed(new Runnable() {
                                                  @Override
                                                  public void run() {
                                                      resumeStreaming();
                                                  }
                                              }, 500);
                                          }
                                      });

        }
    }

    /**
     * Resets the shown flag, which is what lets showNetworkDialog show the dialog again.
     */
    private void dismissNetworkDialog() {
        if(mChangeNetworkDialog != null) {
            mChangeNetworkDialog.dismiss();
            mNetworkDialogIsShowed = false;
        }
    }

    /**
     * Player status callback, which may arrive on a player thread; it reads the string map and
     * only posts messages or main-looper runnables. messageType "0" with statusCode "0" posts code
     * 1000 and, unless userName is "userName1", a toast about that user; a non-zero status toasts
     * statusInfo with the code. NAT type, reader bitrate and callup string become their own
     * messages, and kChannelState sets isRelayOrPTPLiving.
     */
    @Override
    public void OnActionModel(Object data) {
        HashMap<String, String> _dict = (HashMap<String, String>)data;
        String valueFromReskChannelNATType = _dict.get("kChannelNATType");
        Log.d(TAG, "MotherFxxker reskChannelNATType:" + valueFromReskChannelNATType);
        Log.d(TAG, "MotherFxxker HashMap tostring:" + _dict.toString());
        String messageType = _dict.get("messageType");
        String statusCode = _dict.get("statusCode");
        if(messageType != null && statusCode != null && messageType.equals("0")){
            if(statusCode.equals("0")){
                Message msg = mHandler.obtainMessage();
                msg.what = 1000;
                mHandler.sendMessage(msg);
                String userName = _dict.get("userName");
                if(!userName.equals("userName1")) {
                    Message message = mHandler.obtainMessage();
                    message.what = CALLBACK_STATUS_INFO;
                    message.obj = userName+"正在看流";
                    mHandler.sendMessage(message);
                }
            }else{
                String statusInfo = _dict.get("statusInfo");
                if(statusInfo != null){
                    Message msg = mHandler.obtainMessage();
                    msg.what = CALLBACK_STATUS_INFO;
                    msg.obj = statusInfo+"fail:"+statusCode;
                    mHandler.sendMessage(msg);
                }
            }
        }

        if (valueFromReskChannelNATType != null && !valueFromReskChannelNATType.isEmpty()) {
            Message msg = mHandler.obtainMessage();
            msg.what = CALLBACK_STATUS_NATTYPE;
            msg.obj = valueFromReskChannelNATType;
            mHandler.sendMessage(msg);
        }

        String valueFromReskCallup = _dict.get("kCallup");
        Log.d(TAG, "reskCallup:" + valueFromReskCallup + "wwww+1234");

        String valueFromReskChannelReaderBitrate = _dict.get("kChannelReaderBitrate");
        Log.d(TAG, "reskChannelReaderBitrate:" + valueFromReskChannelReaderBitrate + "wwww+1234");
        if(valueFromReskChannelReaderBitrate != null && !valueFromReskChannelReaderBitrate.isEmpty()){
            Message msg = mHandler.obtainMessage();
            msg.what = CALLBACK_STATUS_READFRAM;
            msg.obj = valueFromReskChannelReaderBitrate;
            mHandler.sendMessage(msg);
        }

        String valueFromReskFrameRate = _dict.get("kFrameRate");

        Log.d(TAG, "reskFrameRate:" + valueFromReskFrameRate + "wwww+1234");

        String valueFromReskFrameLost = _dict.get("kFrameLost");

        Log.d(TAG, "reskFrameLost:" + valueFromReskFrameLost + "wwww+1234");

        String valueFromReskChannelState = _dict.get("kChannelState");

        if (valueFromReskChannelState != null){

            Log.d(TAG, "MotherFxxker kChannelState:" + valueFromReskChannelState);

            // Channel state "0" ends live mode and "2" starts it; other values leave the flag
            // unchanged.
            if ("0".equals(valueFromReskChannelState)){

                isRelayOrPTPLiving = false;
            }
            else if ("2".equals(valueFromReskChannelState)){

                isRelayOrPTPLiving = true;

                if(isServerWakeUp) {
                    resumeMuteStatus();
                }
                // Two seconds after going live the presenter's mute runs on the main looper, and
                // only if the session still exists then, since destroy may have cleared it in the
                // meantime.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mSessionId > 0) {
                            videoPresenter.mute(skyStreamPlayerUtil, mSessionId);
                        }
                    }
                },2000);
            }
        }

        String valueFromCallUpString = _dict.get("kchannelCallUpString");

        if (valueFromCallUpString != null) {
            Log.d(TAG, "MotherFxxker kchannelCallUpString:" + valueFromCallUpString);
        }

        if (valueFromCallUpString != null && !valueFromCallUpString.isEmpty()) {
            Message msg = mHandler.obtainMessage();
            msg.what = CALLBACK_STATUS_CHANNELCALLUPSTRING;
            msg.obj = valueFromCallUpString;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Stores the render count that startCheckFrameChange watches; rendVideoNumber must be decimal
     * digits, because Long.parseLong throws NumberFormatException on anything else, and a missing
     * key leaves the count unchanged.
     */
    @Override
    public void OnSessionData(Object data) {

        HashMap<String, String> _dict = (HashMap<String, String>)data;
        String kRenderingSpeed = _dict.get("rendVideoNumber");
        String kRenderingVideoSize = _dict.get("renderingStatus");

        if (kRenderingSpeed != null)
            mCurrentFrame = Long.parseLong(kRenderingSpeed, 10);
    }


    /**
     * Receives a raw RGBA picture-in-picture frame, where width is the byte count; conversion runs
     * on the callback thread and only setImageBitmap is posted to the UI thread. A rejected buffer
     * gives a null bitmap, which clears the image.
     */
    @Override
    public  void OnSessionDataStream(final byte[] data, int width, int w, int h){
        Log.e(TAG, "OnSessionDataStream size:" + width + " w:" + w + " h:" + h);
        final Bitmap pic = rgba2Bitmap(data, width,w, h);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ivPip.setImageBitmap(pic);
            }
        });
    }

    private void initView() {
        initStreamPlayer();
        inItSettingContainer();
    }

    /**
     * Reuses the player singleton and queues session creation on the single player thread. That
     * task sets the log path, switches on the voice mode, initialises the recorder and player,
     * stores the new session id and sets the rendering property, passing 1 as the third argument
     * for model "0461" and 0 otherwise, before setting the logo. Later tasks on the same thread
     * therefore see the session id.
     */
    private  void initStreamPlayer()
    {
        if(skyStreamPlayerUtil == null) skyStreamPlayerUtil = SKYStreamPlayerUtil.getInstance();
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> emitter) {
                skyStreamPlayerUtil.setSDKLogSavaePath(Environment.getExternalStorageDirectory().getAbsolutePath());
                Log.d("Java", "alloc coming start... ...");
                AudioAec.chooseVoiceMode(VideoStreaming.this, true);
                Log.d("setjAudioPlayer", "setjAudioAecer AudioAec:"+ AudioAec.getInstance().initRecorderAndPlayer());
                mSessionId = skyStreamPlayerUtil.initPlayerSDK(null, activity);
                Log.d("Java", "alloc coming ... ...");
                Log.d(TAG, "long mSessionId id ：" + mSessionId);
                if(deviceModel.equals("0461")){
                    skyStreamPlayerUtil.setRenderingProperty(mSessionId, 0, 1, "", 0, null);
                }else if(deviceModel.equals("0451")){
                    skyStreamPlayerUtil.setRenderingProperty(mSessionId, 0, 0, "", 0, null);
                }else{
                    skyStreamPlayerUtil.setRenderingProperty(mSessionId, 0, 0, "", 0, null);
                }
                String tempPathName = AssetsTools.getAssetsCacheFile(activity, "livestream_toucan_logo@3x.bmp");
                skyStreamPlayerUtil.setLogoAndPosition(tempPathName, null);
                Log.d("Java", "Create coming ... ...");
            }
        }).subscribeOn(Schedulers.single()).subscribe();

    }

    /**
     * Called from surfaceDestroyed on the main thread, and blocks it in 10 ms steps until the
     * player thread has removed the render view. The Android SurfaceHolder contract does not allow
     * the surface to be used after surfaceDestroyed returns, so the player must have let go of it
     * first.
     */
    private void destroyStreamingPlayerSurface() {
        streamingRuning = 1;
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> emitter) {
                if (mSessionId > 0) {
                    skyStreamPlayerUtil.removeRenderView(mSessionId);
                    Log.d("Java", "OnDidUnload coming ... ...");
                }
                Log.d(TAG, "SKYLiveStreamingPlayer destroyStreamingPlayerSurface mSessionId:" + mSessionId);
                streamingRuning = 0;
            }
        }).subscribeOn(Schedulers.single()).subscribe();

        // wait until the render view has been removed on the player thread
        while (streamingRuning > 0) {
            Log.d(TAG,"SKYLiveStreamingPlayer sleep 10ms");
            SystemClock.sleep(10);
        }
        Log.d("Java", "surfaceview SurfaceDestory coming is over ... ...");
    }


    /**
     * Passes the new surface size to the player on its thread; mSessionId is read when the task
     * runs, not when it is queued.
     */
    private void resizeStreamingPlayerSurface(final int width, final int height) {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> emitter) {
                skyStreamPlayerUtil.onSizePlayerSDK(mSessionId, width, height);
                Log.d(TAG, "setRenderingRotationMode coming ... ...kPlayerRendering2DFlipVertical");
            }
        }).subscribeOn(Schedulers.single()).subscribe();
    }

    /**
     * Hands the SurfaceView's surface and size to the player. The surface is checked again on the
     * player thread because it may already be gone by the time the task runs. The path given is
     * lastpicture/<qid>.jpg, the same file initPICIndicate shows on start.
     */
    private  void initStreamingPlayerSurface()
    {
        if( skyStreamPlayerUtil != null && qcloudSurfaceView != null)
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> emitter) {

                if(qcloudSurfaceView != null && qcloudSurfaceView.getHolder() != null && qcloudSurfaceView.getHolder().getSurface() != null ){

                    File pictureFileDir = new File(ApplicationUtils.appParentFolder,"lastpicture");

                    if (!pictureFileDir.exists()) {
                        pictureFileDir.mkdirs();
                    }
                    final File pictureFile = new File(pictureFileDir,qid+".jpg");

                    skyStreamPlayerUtil.setRenderView(mSessionId, qcloudSurfaceView.getHolder().getSurface(),qcloudSurfaceView.getWidth(),qcloudSurfaceView.getHeight(), 0,0,pictureFile.getPath(),0);
                    Log.d("Java", "OnDidLoad coming ... ...width is "+qcloudSurfaceView.getWidth() + ", and height is "+qcloudSurfaceView.getHeight());
                }
            }
        }).subscribeOn(Schedulers.single()).subscribe();
    }

    /**
     * Main-thread dispatcher for mHandler messages. Codes 0 and 1000 are ignored; the render code
     * queues one draw on the player thread; the status codes show toasts or update videoInfo.
     * Channel state "0" opens the network dialog and "2" closes it, and the callup string stops
     * every composite subscription.
     */
    public void  todoHandleMsg(Message msg)
    {
         switch (msg.what) {
                case 0:
                case 1000:
                    break;
                case SHOW_DIALOG:
                 handleShowDialog();
                 break;
                case SHOW_NETWORK_MESSAGE:
                 Toast.makeText(this, (String) msg.obj,
                         Toast.LENGTH_SHORT).show();
                 break;
                case FRAMFPS_DO_RENDER:
                 Observable.create(new ObservableOnSubscribe<Integer>() {
                     @Override
                     public void subscribe(final ObservableEmitter<Integer> emitter) {
                         if(mSessionId > 0)
                         skyStreamPlayerUtil.onDrawPlayerSDK(mSessionId);
                     }
                 }).subscribeOn(Schedulers.single()).subscribe();
                 break;
                case CALLBACK_STATUS_INFO:
                 Toast.makeText(activity, msg.obj.toString(),
                         Toast.LENGTH_SHORT).show();
                 break;
                case CALLBACK_STATUS_SENDFRAM:
                 Toast.makeText(activity, msg.obj.toString(),
                         Toast.LENGTH_SHORT).show();
                 break;
                case CALLBACK_STATUS_READFRAM:
                 mReceiveSpeed = msg.obj.toString();
                 changeVideoInfo();
                 break;
                case CALLBACK_STATUS_LOSTFRAM:
                 String loadTime = (String) msg.obj;
                 Toast.makeText(activity, msg.obj.toString(),
                         Toast.LENGTH_SHORT).show();
                 break;
                case CALLBACK_STATUS_NATTYPE:
                 mVideoStyle = msg.obj.toString();
                 changeVideoInfo();
                 break;
                case CALLBACK_STATUS_FRAMBPS:
                 String number = (String) msg.obj;
                 Toast.makeText(activity, msg.obj.toString(),
                         Toast.LENGTH_SHORT).show();
                 break;
                case CALLBACK_STATUS_CHANNELSTATE:
                 String status = (String) msg.obj;
                 Toast.makeText(this, "hangout is " + mIsHangout + ", status is " + status, Toast.LENGTH_SHORT).show();
                 if(status.equals("0")){
                     // 对方已经离开房间 弹出提示
                     handleShowDialog();
                 }
                 if(status.equals("2")){
                     // ui消失
                     handleDismissDialog();
                 }
                 break;
                case CALLBACK_STATUS_CHANNELCALLUPSTRING:
                 String callupString = (String) msg.obj;
                 Log.d(TAG, "callupString is:" + callupString);
                 // Clears mCompositeDisposable, which also ends the online and battery polls, not
                 // only the frame check.
                 stopCheckFrameChange();
                 showEndInfoDialog();
                 break;
                default:
                 break;
          }
    }

    private void handleShowDialog() {
        showNetworkDialog();
    }
    private void handleDismissDialog() {
        dismissNetworkDialog();
    }
    /**
     * Landscape button with the same effect as the portrait one.
     */
    @OnClick({R.id.tv_enable_mid_surface_h})
    public void onBtnEnableMidSurfaceH(){
        onBtnEnableMidSurface();
    }
    /**
     * Toggles the player's picture-in-picture for the region drawn in rectView. Its oval is mapped
     * from view pixels to video pixels: for model "0451", oval.left 270.6 in a 1080 px wide view
     * gives (int)270.6 * 1920 / 1080 = 480. Model "0461" maps to 1504x1504 and passes PIP type 1;
     * every other model uses 1920x1080 and type 0. The last argument is 10,485,760.
     */
    @OnClick({R.id.tv_enable_mid_surface})
    public void onBtnEnableMidSurface(){
        if (!isRelayOrPTPLiving)
            return;
        Log.d(TAG,"onBtnEnableMidSurface qcloudSurfaceView weight:"+qcloudSurfaceView.getWidth()+" height:"+qcloudSurfaceView.getHeight());
        int leftPip, topPip, rightPip, bottomPip;
        int cameraPIPType;
        if(deviceModel.equals("0451")){
            leftPip = (int)rectView.oval.left*1920/qcloudSurfaceView.getWidth();
            topPip = (int)rectView.oval.top*1080/qcloudSurfaceView.getHeight();
            rightPip = (int)rectView.oval.right*1920/qcloudSurfaceView.getWidth();
            bottomPip = (int)rectView.oval.bottom*1080/qcloudSurfaceView.getHeight();
            cameraPIPType = 0;
        }else if(deviceModel.equals("0461")){
            leftPip = (int)rectView.oval.left*1504/qcloudSurfaceView.getWidth();
            topPip = (int)rectView.oval.top*1504/qcloudSurfaceView.getHeight();
            rightPip = (int)rectView.oval.right*1504/qcloudSurfaceView.getWidth();
            bottomPip = (int)rectView.oval.bottom*1504/qcloudSurfaceView.getHeight();
            cameraPIPType = 1;
        }else {
            leftPip = (int)rectView.oval.left*1920/qcloudSurfaceView.getWidth();
            topPip = (int)rectView.oval.top*1080/qcloudSurfaceView.getHeight();
            rightPip = (int)rectView.oval.right*1920/qcloudSurfaceView.getWidth();
            bottomPip = (int)rectView.oval.bottom*1080/qcloudSurfaceView.getHeight();
            cameraPIPType = 0;
        }
        Log.d(TAG,"onBtnEnableMidSurface  cameraPIPType:"+cameraPIPType+" ltrb:"+leftPip+"==="+topPip+
                "==="+rightPip+"==="+bottomPip);
        // The thumbnail's visibility doubles as the on/off state: hidden sends enable 1 and shows
        // it, visible sends 0 and hides it.
        if(ivPip.getVisibility() == View.INVISIBLE || ivPip.getVisibility() == View.GONE){
            final RectF rect = new RectF(leftPip,topPip,rightPip,bottomPip);
            skyStreamPlayerUtil.enablePictureInPictureNew(mSessionId, 1, rect, cameraPIPType,0,10*1024*1024);
            ivPip.setVisibility(View.VISIBLE);
        }else if(ivPip.getVisibility() == View.VISIBLE){
            final RectF rect = new RectF(leftPip,topPip,rightPip,bottomPip);
            skyStreamPlayerUtil.enablePictureInPictureNew(mSessionId, 0, rect, cameraPIPType,0,10*1024*1024);
            ivPip.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Sizes the surface and overlay to the window height with the video's aspect ratio, then moves
     * them alternately to the right and left edge. For a 1920x1080 video, dh 1080 gives width
     * 1920; with dw 2340 an even tap places them at left 420. The layout() calls are delayed 100
     * ms so they run after the layout pass that setLayoutParams requests, which would otherwise
     * reposition the views.
     */
    @OnClick({R.id.iv_pic_indicate})
    public void onIvPicIndicate(){
        final int dw,dh;
        dw = getWindow().getDecorView().getWidth();
        dh = getWindow().getDecorView().getHeight();
        if(indicateInt%2 == 0){
            final int localDw = videoWidth * dh / videoHeight;

            Log.i(TAG, "LHW changeSurfaceSizeNew invalidate surfaceviewH W=" + dh + " " + localDw);

            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) qcloudSurfaceView.getLayoutParams();
            lp.width = localDw;
            lp.height = dh;
            qcloudSurfaceView.setLayoutParams(lp);
            rectView.setLayoutParams(lp);
            final  int l,memDw;
            l = dw - localDw;
            memDw = dw;
            Log.d(TAG,"invalidate dw setPosition ltrb0="+l+":"+0+":"+dw+":"+dh);
            qcloudSurfaceView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    qcloudSurfaceView.layout(l,0,memDw,dh);
                    qcloudSurfaceView.invalidate();
                    rectView.layout(l,0,memDw,dh);
                    rectView.invalidate();
                    Log.d(TAG,"invalidate dw setPosition ltrb1="+qcloudSurfaceView.getLeft()+":"+qcloudSurfaceView.getTop()
                            +":"+qcloudSurfaceView.getRight()+":"+qcloudSurfaceView.getBottom());
                }
            },100);
        }else{
            final int localDw = videoWidth * dh / videoHeight;
            Log.i(TAG, "LHW changeSurfaceSizeNew invalidate surfaceviewH W=" + dh + " " + localDw);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) qcloudSurfaceView.getLayoutParams();
            lp.width = localDw;
            lp.height = dh;
            qcloudSurfaceView.setLayoutParams(lp);
            rectView.setLayoutParams(lp);

            final  int localDw2 = localDw;
            Log.d(TAG,"invalidate dw setPosition ltrb0="+0+":"+0+":"+localDw+":"+dh);
            qcloudSurfaceView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    qcloudSurfaceView.layout(0,0,localDw2,dh);
                    qcloudSurfaceView.invalidate();
                    rectView.layout(0,0,localDw2,dh);
                    rectView.invalidate();
                    Log.d(TAG,"invalidate dw setPosition ltrb1="+qcloudSurfaceView.getLeft()+":"+qcloudSurfaceView.getTop()
                            +":"+qcloudSurfaceView.getRight()+":"+qcloudSurfaceView.getBottom());
                }
            },100);
        }

        indicateInt++;
    }
    @OnClick({R.id.tv_select_mid_surface_h})
    public void onBtnSelectMidSurfaceH(){
        onBtnSelectMidSurface();
    }
    /**
     * Places rectView on the surface's last reported bounds when both width and height are
     * non-zero, then flips its visibility.
     */
    @OnClick({R.id.tv_select_mid_surface})
    public void onBtnSelectMidSurface() {
        if (!isRelayOrPTPLiving)
            return;
        if(surfaceMoveLeft != surfaceMoveRight && surfaceMoveTop != surfaceMoveBottom){
            rectView.layout(surfaceMoveLeft,surfaceMoveTop,surfaceMoveRight,surfaceMoveBottom);
        }
        if(rectView.getVisibility() == View.INVISIBLE || rectView.getVisibility() == View.GONE){
            rectView.setVisibility(View.VISIBLE);
        }else if(rectView.getVisibility() == View.VISIBLE){
            rectView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * While live and with a session, mutes through the presenter and then toggles microphone
     * capture; isAudioRecording tracks the toggle.
     */
    @OnClick(R.id.microphone)
    public void onBtnTakeAudio() {
            if(!isRelayOrPTPLiving)
                return;
            if (skyStreamPlayerUtil != null && mSessionId != 0) {
            if (mSessionId > 0) {
                videoPresenter.mute(skyStreamPlayerUtil, mSessionId);
            }

            if (!isAudioRecording)
            {
                startAudio();
            }
            else
            {
                stopAudio();
            }
        }
    }

    /**
     * Swaps the microphone icon between the on and off images.
     */
    private void setMicrophoneViewIsChecked(boolean isChecked)
    {
        if(isChecked)
        {
            microphone.setImageResource(R.mipmap.live_call_on);
        }
        else
        {
            microphone.setImageResource(R.mipmap.live_call_off);
        }
    }

    /**
     * Returns without a session; otherwise stops capture and resets the icon and flag, which
     * onPause relies on to release the microphone.
     */
    private void stopAudio() {
        if(mSessionId <= 0)
            return;
        skyStreamPlayerUtil.stopCaptureAudio(mSessionId);
        setMicrophoneViewIsChecked(false);
        isAudioRecording = false;
    }
    /**
     * Starts capture and marks the microphone as on.
     */
    private void startAudio() {
        skyStreamPlayerUtil.startCaptureAudio(mSessionId);
        Log.d(TAG,"take onBtnTakeAudio on");
        setMicrophoneViewIsChecked(true);
        isAudioRecording = true;
    }

    /**
     * Disables the orientation listener first, so it cannot undo the forced landscape;
     * onBackPressed turns it on again when it returns to portrait.
     */
    @OnClick(R.id.full_screen)
    public void onBtnTakeFullScreen() {
        Log.d(TAG,"take onBtnTakeFullScreen");
        mOrientationListener.disable();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Adds the saved snapshot to the media store: the scan starts once the scanner connects and
     * the connection is closed when the scan completes. The success toast is shown straight away,
     * whether or not the scan succeeds.
     */
    @Override
    public void snapshotSuccess(String snapshotFileString) {
        final File file = new File(snapshotFileString);
        Log.d("ExternalStorage", "-> uri=" + file.getParent() + ":"+file.getAbsolutePath());

        try{
            mMediaonnection = new MediaScannerConnection(this, new MediaScannerConnection.MediaScannerConnectionClient()  {
                @Override
                public void onMediaScannerConnected(){
                    Log.d("ExternalStoragecc0", "-> uri=" );
                    mMediaonnection.scanFile(file.getAbsolutePath(), "image/jpeg");
                }
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    Log.d("ExternalStoragecc1", "-> uri=" + path+":"+uri );
                    mMediaonnection.disconnect();
                }
            });
            mMediaonnection.connect();

        }catch(Exception e){
            e.printStackTrace();
        }
        Toast.makeText(activity, "截图成功, 请在相册查看", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void snapshotFailed() {
        Toast.makeText(activity, "截图失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Back from landscape returns to portrait and re-enables sensor rotation; in portrait it
     * closes through onViewClicked when the close button is visible, and otherwise uses the
     * default back behaviour.
     */
    @Override
    public void onBackPressed() {
        if (Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mOrientationListener.enable();

        } else {
            if (btnClose.getVisibility() == View.VISIBLE) {
                onViewClicked();
            } else {
                Log.d(TAG, "SKYLiveStreamingPlayer_onBackPressed start");
                super.onBackPressed();
                Log.d(TAG, "SKYLiveStreamingPlayer_onBackPressed end");
            }
        }
    }

    /**
     * Same layout switch as onCreate, except that it ends by re-laying out the surface from the
     * decor view size, which is valid at this point.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig){
        super.onConfigurationChanged(newConfig);
        if(newConfig.orientation  == Configuration.ORIENTATION_LANDSCAPE){
            Log.d(TAG, "当前屏幕为横屏");
            fullScreen(true);
            controlContent.setVisibility(View.GONE);
            full_screen.setVisibility(View.GONE);
            videoVTitle.setVisibility(View.GONE);
            videoHTitle.setVisibility(View.VISIBLE);
            mCurrentSize = SURFACE_FILL;
        }else{
            Log.d(TAG, "当前屏幕为竖屏");
            if(deviceModel.equals("0600")){
                fullScreen(true);
                controlContent.setVisibility(View.GONE);
            }else{
                fullScreen(false);
                controlContent.setVisibility(View.VISIBLE);
            }
            full_screen.setVisibility(View.VISIBLE);
            videoVTitle.setVisibility(View.VISIBLE);
            videoHTitle.setVisibility(View.GONE);
            mCurrentSize = SURFACE_4_3;
        }
        Log.e("TAG", "onConfigurationChanged");
        changeSurfaceSizeNew(mCurrentSize);
    }

    /**
     * Variant of the handler without the model "0600" case: portrait always leaves full screen and
     * shows the controls.
     */
    public void onConfigurationChanged2(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(newConfig.orientation  == Configuration.ORIENTATION_LANDSCAPE){
            Log.d(TAG, "当前屏幕为横屏");
            fullScreen(true);
            controlContent.setVisibility(View.GONE);
            full_screen.setVisibility(View.GONE);
            videoVTitle.setVisibility(View.GONE);
            videoHTitle.setVisibility(View.VISIBLE);
            mCurrentSize = SURFACE_FILL;
        }else{
            Log.d(TAG, "当前屏幕为竖屏");
            fullScreen(false);
            controlContent.setVisibility(View.VISIBLE);
            full_screen.setVisibility(View.VISIBLE);
            videoVTitle.setVisibility(View.VISIBLE);
            videoHTitle.setVisibility(View.GONE);
            mCurrentSize = SURFACE_4_3;
        }
        Log.e("TAG", "onConfigurationChanged");
        changeSurfaceSizeNew(mCurrentSize);
    }

    /**
     * Turns full-screen and no-limits layout on or off together, so the window can draw under the
     * system bars in landscape.
     */
    private void fullScreen(boolean flag){
        if(flag){
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attr);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }else{
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    public static class FPSFrameCallBack implements Choreographer.FrameCallback {
        /**
         * Frame time of the last forwarded frame, used to spot a repeated callback.
         */
        private long lastFps = 0;
        /**
         * Weak so that the callback chain does not keep a finished activity alive.
         */
        private final WeakReference<VideoStreaming> mActivity;

        public FPSFrameCallBack()
        {
            mActivity = null;
        }

        public FPSFrameCallBack(VideoStreaming activity) {
            super();
            mActivity = new WeakReference<>(activity);
        }
        @Override
        public void doFrame(long l) {
            if (mActivity == null || mActivity.get() == null) {
                Log.d(TAG,"FPSFrameCallBack hold mActivity is NULL:fps:"+l);
                Choreographer.getInstance().postFrameCallback(this);
            }else{
                if(lastFps == l){
                    Log.d(TAG,"FPSFrameCallBack lastFps:"+lastFps+"== l:"+l);
                }else{
                mActivity.get().todoHandleFPS(l);
                lastFps = l;
                Choreographer.getInstance().postFrameCallback(this);
                }

            }
        }
    }

    /**
     * Only every second frame callback sends a draw message; a 60 Hz display therefore asks the
     * player for about 30 draws per second.
     */
    public void  todoHandleFPS(long l)
    {
        kRenderCount++;
        if(kRenderCount % 2 != 0) return;

        Message msg = mHandler.obtainMessage();
        msg.what = FRAMFPS_DO_RENDER;
        mHandler.sendMessage(msg);
    }

    /**
     * Sizes the frame container and oversizes the surface so the video fills it, then places the
     * surface with explicit layout() calls 100 ms later. Width and height are swapped when needed
     * so that dw is the short side in portrait and the long side in landscape, and a zero size
     * returns. Square video, model "0600" and everything else each have their own portrait and
     * landscape geometry. The same bounds go to rectView and to qcloudSurfaceView's own
     * bookkeeping.
     */
    private void changeSurfaceSizeNew(final int flag) {
        int dw, dh;
        if (flag == SURFACE_INIT) {
            dw = getResources().getDisplayMetrics().widthPixels;
            dh = getResources().getDisplayMetrics().heightPixels;

        } else {
            dw = getWindow().getDecorView().getWidth();
            dh = getWindow().getDecorView().getHeight();
        }

        Log.i(TAG, "changeSurfaceSizeNew  dw=" + dw);
        Log.i(TAG, "changeSurfaceSizeNew  dh=" + dh);
        // A zero width or height means nothing has been measured yet, so the layout is left alone.
        if (dw * dh == 0) return;

        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if ((dw > dh && isPortrait) || (dw < dh && !isPortrait)) {
            int d = dw;
            dw = dh;
            dh = d;
        }
        Log.i(TAG, "changeSurfaceSizeNew1 dw=" + dw);
        Log.i(TAG, "changeSurfaceSizeNew1 dh=" + dh);

        qcloudSurfaceView.setVideoWidthAndHeight(videoWidth, videoHeight);
        qcloudSurfaceView.setIPCTypeAndIsPortrait(deviceModel, isPortrait);
        if(videoHeight == videoWidth){
            if(isPortrait){
                Log.i(TAG, "LVD changeSurfaceSizeNew invalidate isPortrait:"+isPortrait);
                // The surface buffer always matches the video resolution, whatever size the view
                // is given.
                qcloudSurfaceView.getHolder().setFixedSize(videoWidth, videoHeight);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) frame.getLayoutParams();
                lp.width = dw;
                lp.height = dw;
                frame.setLayoutParams(lp);
                frame.invalidate();
                Log.d(TAG,"invalidate dw setPosition ltrb =" + frame.getLeft()+":"+frame.getTop() + ":" +frame.getRight()+":"+frame.getBottom());
                Log.i(TAG, "changeSurfaceSizeNew invalidate surfaceviewH W=" + dw * 2 + " " + dw*2);
                FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) qcloudSurfaceView.getLayoutParams();
                // Square video in portrait: a square frame of dw and a surface twice that size,
                // centred; with dw 1080 the surface spans -540..1620 in both axes.
                lp2.width = dw * 2;
                lp2.height = dw * 2;
                qcloudSurfaceView.setLayoutParams(lp2);
                rectView.setLayoutParams(lp2);

                // the double sized surface is centred on the square frame
                final int l = (dw*2 - dw) / -2;
                final int t = (dw*2 - dw) / -2;
                final int r = dw + (dw*2 - dw) / 2;
                final int b = r;
                Log.d(TAG,"invalidate dw setPosition ltrb0="+l+":"+t+":"+r+":"+b);
                // The delay lets these layout() calls run after the layout pass that
                // setLayoutParams requests, which would otherwise move the views back.
                qcloudSurfaceView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        qcloudSurfaceView.layout(l,t,r,b);
                        qcloudSurfaceView.invalidate();
                        rectView.layout(l,t,r,b);
                        rectView.invalidate();
                        Log.d(TAG,"invalidate dw setPosition ltrb1="+qcloudSurfaceView.getLeft()+":"+qcloudSurfaceView.getTop()
                                +":"+qcloudSurfaceView.getRight()+":"+qcloudSurfaceView.getBottom());
                    }
                },100);
                qcloudSurfaceView.setFatherW_H(dw,dw);
                qcloudSurfaceView.setFatherTopAndBottom(dw,dw);
                qcloudSurfaceView.setInitW_H(dw*2,dw*2,r,b);
            }else{
                Log.i(TAG, "LVD changeSurfaceSizeNew invalidate isPortrait:"+isPortrait);
                qcloudSurfaceView.getHolder().setFixedSize(videoWidth, videoHeight);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) frame.getLayoutParams();
                lp.width = dw;
                lp.height = dh;
                frame.setLayoutParams(lp);
                frame.invalidate();
                Log.d(TAG,"invalidate dw setPosition ltrb =" + frame.getLeft()+":"+frame.getTop() + ":" +frame.getRight()+":"+frame.getBottom());
                Log.i(TAG, "changeSurfaceSizeNew invalidate surfaceviewH W=" + dw + " " + dw);
                FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) qcloudSurfaceView.getLayoutParams();
                lp2.width = dw;
                lp2.height = dw;
                qcloudSurfaceView.setLayoutParams(lp2);
                rectView.setLayoutParams(lp2);

                // Square video in landscape: a dw x dw surface centred vertically in a dw x dh
                // frame; with dw 2340 and dh 1080, t = -630 and b = 1710.
                int l = (dw - dw) / 2;
                int t = (dw - dh) / -2;
                int r = l + dw ;
                int b = dh - t;
                Log.d(TAG,"invalidate dw setPosition ltrb0="+l+":"+t+":"+r+":"+b);
                qcloudSurfaceView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        qcloudSurfaceView.layout(l,t,r,b);
                        qcloudSurfaceView.invalidate();
                        rectView.layout(l,t,r,b);
                        rectView.invalidate();
                        Log.d(TAG,"invalidate dw setPosition ltrb1="+qcloudSurfaceView.getLeft()+":"+qcloudSurfaceView.getTop()
                                +":"+qcloudSurfaceView.getRight()+":"+qcloudSurfaceView.getBottom());
                    }
                },100);
                qcloudSurfaceView.setFatherW_H(dw,dh);
                qcloudSurfaceView.setFatherTopAndBottom(dw,dh);
                qcloudSurfaceView.setInitW_H(dw,dw,r,b);
            }
        }
        else if(deviceModel.equals("0600")){
            if(isPortrait){
                Log.i(TAG, "LHW changeSurfaceSizeNew invalidate isPortrait:"+isPortrait+" videoWidth:"+videoWidth+" videoHeight:"+videoHeight);
                Log.i(TAG, "LHW changeSurfaceSizeNew invalidate isPortrait:"+isPortrait+" dw:"+dw+" dh:"+dh);
                qcloudSurfaceView.getHolder().setFixedSize(videoWidth, videoHeight);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) frame.getLayoutParams();
                lp.width = dw;
                lp.height = dh;
                frame.setLayoutParams(lp);
                frame.invalidate();
                Log.d(TAG,"LHW invalidate dw setPosition ltrb =" + frame.getLeft()+":"+frame.getTop() + ":" +frame.getRight()+":"+frame.getBottom());
                final int localDh = dh;
                // Model "0600" in portrait: the surface fills the frame height, with a width that
                // keeps the 4:3 video ratio; with dh 2340 the width is 2560 * 2340 / 1920 = 3120,
                // placed at the top left.
                final int localDw = videoWidth * dh / videoHeight;
                Log.i(TAG, "LHW changeSurfaceSizeNew invalidate surfaceviewH W=" + localDh + " " + localDw);
                FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) qcloudSurfaceView.getLayoutParams();
                lp2.width = localDw;
                lp2.height = localDh;
                qcloudSurfaceView.setLayoutParams(lp2);
                rectView.setLayoutParams(lp2);

                final  int l = 0;
                final int t = 0;
                final int r = localDw;
                final int b = localDh;
                Log.d(TAG,"invalidate dw setPosition ltrb0="+l+":"+t+":"+r+":"+b);
                qcloudSurfaceView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        qcloudSurfaceView.layout(l,t,r,b);
                        qcloudSurfaceView.invalidate();
                        rectView.layout(l,t,r,b);
                        rectView.invalidate();
                        Log.d(TAG,"invalidate dw setPosition ltrb1="+qcloudSurfaceView.getLeft()+":"+qcloudSurfaceView.getTop()
                                +":"+qcloudSurfaceView.getRight()+":"+qcloudSurfaceView.getBottom());
                    }
                },100);
                qcloudSurfaceView.setFatherW_H(dw,dh);
                qcloudSurfaceView.setFatherTopAndBottom(dw,dh);
                qcloudSurfaceView.setInitW_H(localDw,localDh,r,b);
            }else{
                Log.i(TAG, "LHW changeSurfaceSizeNew invalidate isPortrait:"+isPortrait+" videoWidth:"+videoWidth+" videoHeight:"+videoHeight);
                Log.i(TAG, "LHW changeSurfaceSizeNew invalidate isPortrait:"+isPortrait+" dw:"+dw+" dh:"+dh);
                qcloudSurfaceView.getHolder().setFixedSize(videoWidth, videoHeight);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) frame.getLayoutParams();
                lp.width = dw;
                lp.height = dh;
                frame.setLayoutParams(lp);
                frame.invalidate();
                Log.d(TAG,"invalidate dw setPosition ltrb =" + frame.getLeft()+":"+frame.getTop() + ":" +frame.getRight()+":"+frame.getBottom());
               final int localDw = dw;
               // Model "0600" in landscape: the full width with a height that keeps the ratio; dw
               // 2340 gives 1755, and with dh 1080 t = (1080 - 1755) / 2 = -337 after integer
               // truncation, so b = 1417.
               final int localDh = videoHeight * dw / videoWidth;
                Log.i(TAG, "changeSurfaceSizeNew invalidate surfaceviewH W=" + localDh + " " + localDw);
                FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) qcloudSurfaceView.getLayoutParams();
                lp2.width = localDw;
                lp2.height = localDh;
                qcloudSurfaceView.setLayoutParams(lp2);
                rectView.setLayoutParams(lp2);

                final int l = 0;
                final  int t = (dh - localDh) / 2;
                final int r = localDw;
                final int b = dh - t;
                Log.d(TAG,"invalidate dw setPosition ltrb0="+l+":"+t+":"+r+":"+b);
                qcloudSurfaceView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        qcloudSurfaceView.layout(l,t,r,b);
                        qcloudSurfaceView.invalidate();
                        rectView.layout(l,t,r,b);
                        rectView.invalidate();
                        Log.d(TAG,"invalidate dw setPosition ltrb1="+qcloudSurfaceView.getLeft()+":"+qcloudSurfaceView.getTop()
                                +":"+qcloudSurfaceView.getRight()+":"+qcloudSurfaceView.getBottom());
                    }
                },100);
                qcloudSurfaceView.setFatherW_H(dw,dh);
                qcloudSurfaceView.setFatherTopAndBottom(dw,dh);
                qcloudSurfaceView.setInitW_H(dw,localDh,localDw,b );
            }
        } else {
            if(isPortrait){
                Log.i(TAG, "BPI changeSurfaceSizeNew invalidate isPortrait:"+isPortrait+" videoWidth:"+videoWidth+" videoHeight:"+videoHeight);
                qcloudSurfaceView.getHolder().setFixedSize(videoWidth, videoHeight);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) frame.getLayoutParams();
                lp.width = dw;
                lp.height = dw;
                frame.setLayoutParams(lp);
                frame.invalidate();
                Log.d(TAG,"invalidate dw setPosition ltrb =" + frame.getLeft()+":"+frame.getTop() + ":" +frame.getRight()+":"+frame.getBottom());
                // Other models in portrait: a square frame of dw, and a surface of height dw with
                // a width that keeps the ratio, centred horizontally; dw 1080 gives width 1920, l
                // = -420 and r = 1500.
                final int localDw = videoWidth * dw / videoHeight;
                final int localDh = dw;
                Log.i(TAG, "changeSurfaceSizeNew invalidate surfaceviewH W=" + localDh + " " + localDw);
                FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) qcloudSurfaceView.getLayoutParams();
                lp2.width = localDw;
                lp2.height = localDh;
                qcloudSurfaceView.setLayoutParams(lp2);
                rectView.setLayoutParams(lp2);

                // the wider surface is centred horizontally in the square frame
                final int l = (dw - localDw) / 2;
                final  int t = 0;
                final int r = dw - l;
                final int b = localDh;
                Log.d(TAG,"invalidate dw setPosition ltrb0="+l+":"+t+":"+r+":"+b);
                qcloudSurfaceView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        qcloudSurfaceView.layout(l,t,r,b);
                        qcloudSurfaceView.invalidate();
                        rectView.layout(l,t,r,b);
                        rectView.invalidate();
                        Log.d(TAG,"invalidate dw setPosition ltrb1="+qcloudSurfaceView.getLeft()+":"+qcloudSurfaceView.getTop()
                                +":"+qcloudSurfaceView.getRight()+":"+qcloudSurfaceView.getBottom());
                    }
                },100);
                qcloudSurfaceView.setFatherW_H(dw,dw);
                qcloudSurfaceView.setFatherTopAndBottom(dw,dw);
                qcloudSurfaceView.setInitW_H(localDw,localDh,r,b);
            }else{
                Log.i(TAG, "BPI changeSurfaceSizeNew invalidate isPortrait:"+isPortrait+" videoWidth:"+videoWidth+" videoHeight:"+videoHeight);
                qcloudSurfaceView.getHolder().setFixedSize(videoWidth, videoHeight);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) frame.getLayoutParams();
                lp.width = dw;
                lp.height = dh;
                frame.setLayoutParams(lp);
                frame.invalidate();
                Log.d(TAG,"invalidate dw setPosition ltrb =" + frame.getLeft()+":"+frame.getTop() + ":" +frame.getRight()+":"+frame.getBottom());
                final int localDw = dw;
                // Other models in landscape: the full width with a height that keeps the ratio,
                // centred vertically; dw 2340 and dh 1080 give height 1316, t = -118 and b = 1198.
                final int localDh = videoHeight * dw / videoWidth;
                Log.i(TAG, "changeSurfaceSizeNew invalidate surfaceviewH W=" + localDh + " " + localDw);
                FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) qcloudSurfaceView.getLayoutParams();
                lp2.width = localDw;
                lp2.height = localDh;
                qcloudSurfaceView.setLayoutParams(lp2);
                rectView.setLayoutParams(lp2);

                final int l = 0;
                final  int t = (dh - localDh) / 2;
                final int r = l + localDw;
                final int b = dh - t;
                Log.d(TAG,"invalidate dw setPosition ltrb0="+l+":"+t+":"+r+":"+b);
                qcloudSurfaceView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        qcloudSurfaceView.layout(l,t,r,b);
                        qcloudSurfaceView.invalidate();
                        rectView.layout(l,t,r,b);
                        rectView.invalidate();
                        Log.d(TAG,"invalidate dw setPosition ltrb1="+qcloudSurfaceView.getLeft()+":"+qcloudSurfaceView.getTop()
                                +":"+qcloudSurfaceView.getRight()+":"+qcloudSurfaceView.getBottom());
                    }
                },100);
                qcloudSurfaceView.setFatherW_H(dw,dh);
                qcloudSurfaceView.setFatherTopAndBottom(dw,dh);
                qcloudSurfaceView.setInitW_H(dw,localDh,localDw,b);
            }
        }

    }

    /**
     * Same layout as changeSurfaceSizeNew, but without the model "0600" branch, so that model gets
     * the general wide-video layout.
     */
    private void changeSurfaceSizeNew2(final int flag) {
        int dw, dh;
        if (flag == SURFACE_INIT) {
            dw = getResources().getDisplayMetrics().widthPixels;
            dh = getResources().getDisplayMetrics().heightPixels;

        } else {
            dw = getWindow().getDecorView().getWidth();
            dh = getWindow().getDecorView().getHeight();
        }

        Log.i(TAG, "changeSurfaceSizeNew  dw=" + dw);
        Log.i(TAG, "changeSurfaceSizeNew  dh=" + dh);
        if (dw * dh == 0) return;

        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if ((dw > dh && isPortrait) || (dw < dh && !isPortrait)) {
            int d = dw;
            dw = dh;
            dh = d;
        }
        Log.i(TAG, "changeSurfaceSizeNew1 dw=" + dw);
        Log.i(TAG, "changeSurfaceSizeNew1 dh=" + dh);

        qcloudSurfaceView.setVideoWidthAndHeight(videoWidth, videoHeight);
        qcloudSurfaceView.setIPCTypeAndIsPortrait(deviceModel, isPortrait);
        if(videoHeight == videoWidth){
            if(isPortrait){
                Log.i(TAG, "LVD changeSurfaceSizeNew invalidate isPortrait:"+isPortrait);
                qcloudSurfaceView.getHolder().setFixedSize(videoWidth, videoHeight);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) frame.getLayoutParams();
                lp.width = dw;
                lp.height = dw;
                frame.setLayoutParams(lp);
                frame.invalidate();
                Log.d(TAG,"invalidate dw setPosition ltrb =" + frame.getLeft()+":"+frame.getTop() + ":" +frame.getRight()+":"+frame.getBottom());
                Log.i(TAG, "changeSurfaceSizeNew invalidate surfaceviewH W=" + dw * 2 + " " + dw*2);
                FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) qcloudSurfaceView.getLayoutParams();
                lp2.width = dw * 2;
                lp2.height = dw * 2;
                qcloudSurfaceView.setLayoutParams(lp2);
                rectView.setLayoutParams(lp2);

                final int l = (dw*2 - dw) / -2;
                final int t = (dw*2 - dw) / -2;
                final int r = dw + (dw*2 - dw) / 2;
                final int b = r;
                Log.d(TAG,"invalidate dw setPosition ltrb0="+l+":"+t+":"+r+":"+b);
                qcloudSurfaceView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        qcloudSurfaceView.layout(l,t,r,b);
                        qcloudSurfaceView.invalidate();
                        rectView.layout(l,t,r,b);
                        rectView.invalidate();
                        Log.d(TAG,"invalidate dw setPosition ltrb1="+qcloudSurfaceView.getLeft()+":"+qcloudSurfaceView.getTop()
                                +":"+qcloudSurfaceView.getRight()+":"+qcloudSurfaceView.getBottom());
                    }
                },100);
                qcloudSurfaceView.setFatherW_H(dw,dw);
                qcloudSurfaceView.setFatherTopAndBottom(dw,dw);
                qcloudSurfaceView.setInitW_H(dw*2,dw*2,r,b);
            }else{
                Log.i(TAG, "LVD changeSurfaceSizeNew invalidate isPortrait:"+isPortrait);
                qcloudSurfaceView.getHolder().setFixedSize(videoWidth, videoHeight);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) frame.getLayoutParams();
                lp.width = dw;
                lp.height = dh;
                frame.setLayoutParams(lp);
                frame.invalidate();
                Log.d(TAG,"invalidate dw setPosition ltrb =" + frame.getLeft()+":"+frame.getTop() + ":" +frame.getRight()+":"+frame.getBottom());
                Log.i(TAG, "changeSurfaceSizeNew invalidate surfaceviewH W=" + dw + " " + dw);
                FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) qcloudSurfaceView.getLayoutParams();
                lp2.width = dw;
                lp2.height = dw;
                qcloudSurfaceView.setLayoutParams(lp2);
                rectView.setLayoutParams(lp2);

                int l = (dw - dw) / 2;
                int t = (dw - dh) / -2;
                int r = l + dw ;
                int b = dh - t;
                Log.d(TAG,"invalidate dw setPosition ltrb0="+l+":"+t+":"+r+":"+b);
                qcloudSurfaceView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        qcloudSurfaceView.layout(l,t,r,b);
                        qcloudSurfaceView.invalidate();
                        rectView.layout(l,t,r,b);
                        rectView.invalidate();
                        Log.d(TAG,"invalidate dw setPosition ltrb1="+qcloudSurfaceView.getLeft()+":"+qcloudSurfaceView.getTop()
                                +":"+qcloudSurfaceView.getRight()+":"+qcloudSurfaceView.getBottom());
                    }
                },100);
                qcloudSurfaceView.setFatherW_H(dw,dh);
                qcloudSurfaceView.setFatherTopAndBottom(dw,dh);
                qcloudSurfaceView.setInitW_H(dw,dw,r,b);
            }
        } else {
            if(isPortrait){
                Log.i(TAG, "BPI changeSurfaceSizeNew invalidate isPortrait:"+isPortrait);
                qcloudSurfaceView.getHolder().setFixedSize(videoWidth, videoHeight);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) frame.getLayoutParams();
                lp.width = dw;
                lp.height = dw;
                frame.setLayoutParams(lp);
                frame.invalidate();
                Log.d(TAG,"invalidate dw setPosition ltrb =" + frame.getLeft()+":"+frame.getTop() + ":" +frame.getRight()+":"+frame.getBottom());
                final int localDw = videoWidth * dw / videoHeight;
                final int localDh = dw;
                Log.i(TAG, "changeSurfaceSizeNew invalidate surfaceviewH W=" + localDh + " " + localDw);
                FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) qcloudSurfaceView.getLayoutParams();
                lp2.width = localDw;
                lp2.height = localDh;
                qcloudSurfaceView.setLayoutParams(lp2);
                rectView.setLayoutParams(lp2);

                final int l = (dw - localDw) / 2;
                final  int t = 0;
                final int r = dw - l;
                final int b = localDh;
                Log.d(TAG,"invalidate dw setPosition ltrb0="+l+":"+t+":"+r+":"+b);
                qcloudSurfaceView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        qcloudSurfaceView.layout(l,t,r,b);
                        qcloudSurfaceView.invalidate();
                        rectView.layout(l,t,r,b);
                        rectView.invalidate();
                        Log.d(TAG,"invalidate dw setPosition ltrb1="+qcloudSurfaceView.getLeft()+":"+qcloudSurfaceView.getTop()
                                +":"+qcloudSurfaceView.getRight()+":"+qcloudSurfaceView.getBottom());
                    }
                },100);
                qcloudSurfaceView.setFatherW_H(dw,dw);
                qcloudSurfaceView.setFatherTopAndBottom(dw,dw);
                qcloudSurfaceView.setInitW_H(localDw,localDh,r,b);
            }else{
                Log.i(TAG, "BPI changeSurfaceSizeNew invalidate isPortrait:"+isPortrait);
                qcloudSurfaceView.getHolder().setFixedSize(videoWidth, videoHeight);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) frame.getLayoutParams();
                lp.width = dw;
                lp.height = dh;
                frame.setLayoutParams(lp);
                frame.invalidate();
                Log.d(TAG,"invalidate dw setPosition ltrb =" + frame.getLeft()+":"+frame.getTop() + ":" +frame.getRight()+":"+frame.getBottom());
                final int localDw = dw;
                final int localDh = videoHeight * dw / videoWidth;
                Log.i(TAG, "changeSurfaceSizeNew invalidate surfaceviewH W=" + localDh + " " + localDw);
                FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) qcloudSurfaceView.getLayoutParams();
                lp2.width = localDw;
                lp2.height = localDh;
                qcloudSurfaceView.setLayoutParams(lp2);
                rectView.setLayoutParams(lp2);

                final int l = 0;
                final  int t = (dh - localDh) / 2;
                final int r = l + localDw;
                final int b = dh - t;
                Log.d(TAG,"invalidate dw setPosition ltrb0="+l+":"+t+":"+r+":"+b);
                qcloudSurfaceView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        qcloudSurfaceView.layout(l,t,r,b);
                        qcloudSurfaceView.invalidate();
                        rectView.layout(l,t,r,b);
                        rectView.invalidate();
                        Log.d(TAG,"invalidate dw setPosition ltrb1="+qcloudSurfaceView.getLeft()+":"+qcloudSurfaceView.getTop()
                                +":"+qcloudSurfaceView.getRight()+":"+qcloudSurfaceView.getBottom());
                    }
                },100);
                qcloudSurfaceView.setFatherW_H(dw,dh);
                qcloudSurfaceView.setFatherTopAndBottom(dw,dh);
                qcloudSurfaceView.setInitW_H(dw,localDh,localDw,b);
            }
        }

    }

    /**
     * Fits the frame to an aspect mode inside the window: 4:3 on a portrait 1080x1920 window gives
     * a ratio of 0.5625, below 4/3, so dh becomes 1080 / 1.333 = 810. 16:9 works the same way,
     * BEST_FIT makes a square of the shorter side and FILL keeps the window size. The buffer is
     * always fixed at 1920x1080 here.
     */
    private void changeSurfaceSize(int flag) {
        int dw, dh;
        if (flag == SURFACE_INIT) {
            dw = getResources().getDisplayMetrics().widthPixels;
            dh = getResources().getDisplayMetrics().heightPixels;

        } else {
            dw = getWindow().getDecorView().getWidth();
            dh = getWindow().getDecorView().getHeight();
        }
        Log.i(TAG, "changeSurfaceSize dw=" + dw);
        Log.i(TAG, "changeSurfaceSize dh=" + dh);
        if (dw * dh == 0) return;

        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if ((dw > dh && isPortrait) || (dw < dh && !isPortrait)) {
            int d = dw;
            dw = dh;
            dh = d;
        }
        double density = (double) dw / dh;
        switch (mCurrentSize) {
            case SURFACE_16_9:
                if (density < 16.0 / 9.0) {
                    dh = (int) (dw / (16.0 / 9.0));
                } else {
                    dw = (int) (dh * (16.0 / 9.0));
                }
                break;
            case SURFACE_4_3:
                if (density < 4.0 / 3.0) {
                    dh = (int) (dw / (4.0 / 3.0));
                } else {
                    dw = (int) (dh * (4.0 / 3.0));
                }
                break;
            case SURFACE_FILL:
            case SURFACE_BEST_FIT:
            default:
                if (mCurrentSize == SURFACE_BEST_FIT) {
                    if (density < 1.0) {
                        dh = dw;
                    } else {
                        dw = dh;
                    }
                }
                break;

        }
        Log.d(TAG, "invalidate dw=" + dw);
        Log.d(TAG, "invalidate dh=" + dh);
        qcloudSurfaceView.getHolder().setFixedSize(1920, 1080);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) frame.getLayoutParams();
        lp.width = dw;
        lp.height = dh;
        frame.setLayoutParams(lp);
        frame.invalidate();

        qcloudSurfaceView.setFatherW_H(dw, dh);
        qcloudSurfaceView.setFatherTopAndBottom(dw, dh);
        qcloudSurfaceView.setInitW_H(dw, dh, dw, dh);
    }

    /**
     * Finishing leads into onPause with isFinishing true, which saves the snapshot and destroys
     * the player.
     */
    @OnClick(R.id.btn_close)
    public void onViewClicked() {
        finish();
    }

    /**
     * Only acts when the panel is visible: it hides the close button and lets the presenter hide
     * the panel using the screen width.
     */
    private void hideSettingContainer() {
        if (settingContent.getVisibility() == View.VISIBLE) {
            if (videoPresenter != null) {
                btnClose.setVisibility(View.GONE);
                videoPresenter.hideSettingContainer(settingContent,getResources().getDisplayMetrics().widthPixels);
            }
        }
    }
    /**
     * Starts with the settings panel hidden; the presenter uses the screen width for that.
     */
    private void inItSettingContainer() {
        videoPresenter.hideSettingContainer(settingContent,getResources().getDisplayMetrics().widthPixels);
    }

    /**
     * 触碰两点间距离
     */
    private float spacing(MotionEvent event) {
        // Distance between the first two pointers, for example 50 for (0,0) and (30,40); a single
        // pointer gives 0, which keeps the zoom thresholds from firing.
        if(event.getPointerCount() > 1)
        {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        }else{
            return 0.0f;
        }

    }
    /**
     * 取手势中心点
     */
    private PointF getMid(MotionEvent event) {
        // Needs two pointers; onTouchListener only calls it after spacing has exceeded 5, which a
        // single pointer cannot do.
        float midX = (event.getX(1) + event.getX(0)) / 2;
        float midY = (event.getY(1) + event.getY(0)) / 2;
        return new PointF(midX, midY);
    }

    /**
     * Full display width from the default display's metrics, in pixels.
     */
    public static int getWidth (Context con ) {
        WindowManager WM = (WindowManager)con.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        WM.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * Full display height from the default display's metrics, in pixels.
     */
    public static int getHeight(Context con ) {
        WindowManager WM = (WindowManager)con.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        WM.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }
    /**
     * Sets the view's bounds directly without a layout pass, so the next layout of the parent can
     * replace them.
     */
    private void setSurfaceView(SurfaceView sv,int left,int top,int right,int bottom)
    {
        sv.setLeft(left);
        sv.setTop(top);
        sv.setRight(right);
        sv.setBottom(bottom);
    }
    /**
     * Enlarges the surface around the pinch centre: each edge moves outward by 5% of its distance
     * from the centre, so bounds 0..1080 with centre 540 become -27..1107. It stops once a side
     * reaches MAX_SCALE times the compared video dimension.
     */
    private void ZoomOut(SurfaceView sv_show,int cenX,int cenY)
    {
        Log.d(TAG,"ZoomOut SurfaceViewww:scre:"+screenWidth +" "+screenHeight+" frame:"+frame.getWidth()+":"+frame.getHeight()+"  surface:"+sv_show.getWidth()+":"+sv_show.getHeight()+
                "  videoWidth:"+videoWidth+"videoHeight:"+videoHeight+" scale:"+videoWidth*MAX_SCALE+" "+videoHeight*MAX_SCALE);
        if(sv_show.getWidth() >= videoHeight*MAX_SCALE || sv_show.getHeight() >= videoWidth * MAX_SCALE){
        Log.d(TAG,"ZoomOut1 SurfaceViewww 1 flag2");
        return;
    }
        int left = sv_show.getLeft()-(int)((cenX-sv_show.getLeft())*sfRation);
        int top = sv_show.getTop()-(int)((cenY-sv_show.getTop())*sfRation);
        int right = sv_show.getRight()+(int)((sv_show.getRight()-cenX)*sfRation);
        int bottom = sv_show.getBottom()+(int)((sv_show.getBottom()-cenY)*sfRation);
        surfaceHolder.setFixedSize(videoWidth,videoHeight);

        Log.d(TAG,"ZoomOut2 SurfaceViewww 2 flag2 l t r t 01:"+sv_show.getLeft()+":"+sv_show.getTop()+":"+sv_show.getRight()+":"+sv_show.getBottom());
        setSurfaceView(sv_show,left,top,right,bottom);

        Log.d(TAG,"ZoomOut2 SurfaceViewww 2 flag2");
        Log.d(TAG,"ZoomOut2 SurfaceViewww 2 flag2 l t r t 02:"+sv_show.getLeft()+":"+sv_show.getTop()+":"+sv_show.getRight()+":"+sv_show.getBottom());
    }
    /**
     * Shrinks the surface towards the pinch centre while keeping it covering the frame. At or
     * below MIN_SCALE it snaps back to the video size centred in the frame and clears
     * statusScroll. Otherwise the edges are first pushed to cover the frame and then move 5%
     * inward; a frame 1080 wide with bounds -100..1300 and centre 540 gives -68..1262.
     */
    private void ZoomIn(SurfaceView sv_show,int cenX,int cenY)
    {
        Log.d(TAG,"ZoomIn SurfaceViewww:scre:"+screenWidth +" "+screenHeight+" frame:"+frame.getWidth()+":"+frame.getHeight()+"  surface:"+sv_show.getWidth()+":"+sv_show.getHeight()+
                "  videoWidth:"+videoWidth+"videoHeight:"+videoHeight+" scale:"+videoWidth * MIN_SCALE+" "+videoHeight * MIN_SCALE );

        if(sv_show.getWidth()<=videoHeight * MIN_SCALE || sv_show.getHeight() <= videoWidth * MIN_SCALE){
            Log.d(TAG,"ZoomIn1 SurfaceViewww 1 flag2");

            surfaceHolder.setFixedSize(videoWidth,videoHeight);
            // centre the surface at video size inside the frame
            int surfaceFrame_left =(frame.getWidth()-videoWidth)/2;
            int surfaceFrame_top = (frame.getHeight()-videoHeight)/2;
            setSurfaceView(sv_show, surfaceFrame_left, surfaceFrame_top, surfaceFrame_left + videoWidth, surfaceFrame_top + videoHeight);
            statusScroll = false;
            return;
        }

        Log.d(TAG,"ZoomIn1 SurfaceViewww 2 flag2");
        surfaceHolder.setFixedSize(videoWidth,videoHeight);

        if(sv_show.getLeft()>0)
        {
            sv_show.setLeft(0);
        }
        if(sv_show.getTop() >0)
        {
            sv_show.setTop(0);
        }
        if(sv_show.getRight() < frame.getWidth())
        {
            sv_show.setRight(frame.getWidth());
        }
        if(sv_show.getBottom() < frame.getHeight())
        {
            sv_show.setBottom(frame.getHeight());
        }

        int left = sv_show.getLeft()+(int)((cenX-sv_show.getLeft())*sfRation);
        int top = sv_show.getTop()+(int)((cenY-sv_show.getTop())*sfRation);
        int right = sv_show.getRight()-(int)((sv_show.getRight()-cenX)*sfRation);
        int bottom = sv_show.getBottom()-(int)((sv_show.getBottom()-cenY)*sfRation);
        Log.d(TAG,"ZoomIn1 SurfaceViewww 2 flag2 l t r b:"+left+" "+top+" "+right+" "+bottom);
        setSurfaceView(sv_show,left>0 ? 0:left,top>0 ? 0:top,right<frame.getWidth() ? frame.getWidth():right,bottom<frame.getHeight() ? frame.getHeight():bottom);
    }
    /***
     * 拖动
     */
    private void drag(MotionEvent event,SurfaceView _view,int lastX,int lastY)
    {
        // Nothing moves while the view is exactly at video size. Otherwise the bounds are shifted
        // by the raw finger movement and clamped, so that left and top stay at or below 0 and
        // right and bottom at or beyond the screen size, keeping the size unchanged.
        if(_view.getWidth() == videoWidth && _view.getHeight() == videoHeight){
            return;
        }
        int dx = (int)event.getRawX()-lastX;
        int dy = (int)event.getRawY()-lastY;
        int left = _view.getLeft()+dx;
        int top = _view.getTop()+dy;
        int right = _view.getRight()+dx;
        int bottom = _view.getBottom()+dy;
        if(left > 0)
        {
            left = 0;
            right = left+_view.getWidth();
        }
        if(right < screenWidth)
        {
            right = screenWidth;
            left = right - _view.getWidth();
        }
        if (top > 0) {
            top = 0;
            bottom = top + _view.getHeight();
        }
        if (bottom < screenHeight) {
            bottom = screenHeight;
            top = bottom - _view.getHeight();
        }
    }

    /**
     * surfaceHolder 变化回调
     */
    SurfaceHolder.Callback mHolderCallback = new SurfaceHolder.Callback() {
        // The player is told about surface creation, changes and destruction, in that order,
        // through tasks on the single player thread; destruction waits until the render view is
        // removed.
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Log.d(TAG, "surfaceview surfaceCreated ... ...");
            initStreamingPlayerSurface();
            // Re-applies the layout once the surface exists, because the views now have real
            // sizes.
            changeSurfaceSizeNew(mCurrentSize);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            Log.d(TAG, "surfaceview surfaceChanged ... ...width is "+ width +", and height is "+height);
            resizeStreamingPlayerSurface(width, height);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.d(TAG, "surfaceview surfaceDestroyed ... ...");
            destroyStreamingPlayerSurface();
        }
    };

    /**
     * The view interface gets the activity itself as its Context.
     */
    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public void changePeriod(VWPDeviceLightPeriodModel vwpDeviceLightPeriodModel) {

    }

    @Override
    public void changeLightStatus(VWPDeviceLightOperationModel iotDeviceLightDataModel) {

    }

    @Override
    public void changeAlarmStatus(VWPModifySirenOperationModel vwpModifySirenOperationModel) {

    }

    @Override
    public void changeSirenAndLightStatus(VWPQuerySirenStatusModel querySirenStatusModel) {

    }

    @Override
    public void showOperationHints(String hint) {
    }

    @Override
    public void changeMuteView(boolean isMute) {
    }

    @Override
    public void changeRecordBtnState(boolean isHidden) {

    }

    /**
     * Builds an ARGB_8888 bitmap with a row stride of w; it returns null when
     * convertByteToColorARGB rejects the buffer.
     */
    public static Bitmap rgba2Bitmap(byte[] data, int size, int w, int h) {
        Log.d(TAG, "rgba2Bitmap start");
        int[] rgb_data = convertByteToColorARGB(data, size,w,h);

        if(null == rgb_data) return null;
        Log.d(TAG, "rgba2Bitmap middle");
        Bitmap bitmap =  Bitmap.createBitmap(rgb_data,0,w,w,h,Bitmap.Config.ARGB_8888);

        Log.d(TAG, "rgba2Bitmap e n d");
        return bitmap;
    }

    // 将原始RGBA数据转换为画面数据，行序上下翻转
    public static int[] convertByteToColorARGB(byte[] data , int size, int w, int h) {
        // A buffer is rejected when it is empty, null, larger than the array, or has a
        // non-positive width or height. It is also rejected when w * h is more than the slot count
        // or when there are more whole pixels than w * h. Each four bytes are read in R, G, B, A
        // order.
        if (0 == size) return null;
        if (data == null || size < 0 || size > data.length || w <= 0 || h <= 0) return null;

        boolean hasRemainder = size % 4 != 0;
        int[] rgb_data = new int[size / 4 + (hasRemainder ? 1 : 0)];
        // with an incomplete trailing pixel the last slot becomes opaque black
        int count = hasRemainder ? rgb_data.length - 1 : rgb_data.length;
        long pixels = (long) w * h;
        if (pixels > rgb_data.length || count > pixels) return null;
        for (int i = 0; i < count; i++) {
            int r = convertByteToInt(data[i * 4]);
            int g = convertByteToInt(data[i * 4 + 1]);
            int b = convertByteToInt(data[i * 4 + 2]);
            int a = convertByteToInt(data[i * 4 + 3]);

            // Row i / w is written to row h - 1 - i / w; with w = h = 2, pixel 0 goes to index 2
            // and pixel 2 to index 0. OR-ing in 0xFF000000 makes every pixel opaque, whatever its
            // alpha byte.
            rgb_data[(h - i/ w -1) * w + i % w] = (a << 24) | (r << 16) | (g << 8) | b | 0xFF000000;
        }
        if (hasRemainder) {
            rgb_data[rgb_data.length - 1] = 0xFF000000;
        }
        return rgb_data;
    }

    /**
     * Reads a signed byte as 0..255; byte -1 gives 15 * 16 + 15 = 255, and 0x7F gives 127.
     */
    public static int convertByteToInt(byte data) {
        int heightBit = (int) ((data >> 4) & 0x0F);
        int lowBit = (int) (0x0F & data);
        return heightBit * 16 + lowBit;
    }

    /**
     * Holds the activity weakly, so queued messages do not keep it alive; messages that arrive
     * after it is gone are dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<VideoStreaming> mActivity;

        MyHandler(VideoStreaming activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mActivity.get() == null) {
                return;
            }

            mActivity.get().todoHandleMsg(msg);
        }
    }

    private GestureDetector detector;
    private GestureDetector detectorOld;
    private ScaleGestureDetector  scaleGestureDetector;
    private int screenHeight;
    private int screenWidth;
    /**
     * Raw screen coordinates of the last touch, which drag subtracts to get the finger movement.
     */
    private int lastX;
    private int lastY;

    private FragmentManager fragmentManager;
    //触屏监听
    View.OnTouchListener onTouchListener =  new View.OnTouchListener() {

      // While mode is NONE, a tap the detector claims ends handling. Otherwise one finger down
      // starts DRAG; a second finger more than 5 px away starts ZOOM, with the centre converted to
      // parent coordinates by adding the surface's left and top. While zooming with the fingers
      // over 10 px apart, a spread of more than 5 px zooms out, a pinch zooms in, and the new
      // spacing becomes the baseline. Lifting any finger returns to NONE.
      @Override
        public boolean onTouch(View v, MotionEvent event) {
            if(detector.onTouchEvent(event) && mode == NONE){
                Log.d("detector ","detector ontouch2");
                mode = NONE;
                return true;
            }
            Log.d("detector ","detector ontouch2");
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                //单点触摸
                case MotionEvent.ACTION_DOWN:
                    mode = DRAG;
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    if(event.getPointerCount()==2)
                    {
                        beforeLenght = spacing(event);      //获取两点的距离
                    }
                    break;
                //多点触摸
                case MotionEvent.ACTION_POINTER_DOWN:
                    if(spacing(event) > 5){
                        mode = ZOOM;
                        mid = getMid(event);
                        cenX = (int) mid.x+qcloudSurfaceView.getLeft();
                        cenY = (int)mid.y+qcloudSurfaceView.getTop();
                        beforeLenght = spacing(event);      //获取两点的距离
                    }

                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    mode = NONE;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mode == ZOOM) {
                        if(spacing(event) > 10){
                            afterLenght = spacing(event);      //获取两点的距离
                            float gapLenght = afterLenght - beforeLenght;   //变化的长度
                            if(gapLenght == 0){
                                break;
                            }else if(Math.abs(gapLenght) > 5)
                            {
                                if (gapLenght > 0){
                                    statusScroll = true;
                                    if(qcloudSurfaceView!=null) {
                                        ZoomOut(qcloudSurfaceView, cenX, cenY);
                                    }

                                }
                                else if(gapLenght <  0)
                                {
                                    statusScroll = true;
                                    if(qcloudSurfaceView!=null) {
                                        ZoomIn(qcloudSurfaceView, cenX, cenY);
                                    }
                                }
                                beforeLenght = afterLenght;
                            }

                        }
                    } else if (mode == DRAG) {
                        if (qcloudSurfaceView != null) {
                            drag(event, qcloudSurfaceView, lastX, lastY);
                        }
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                    }
                    break;
            }
            return true;
          }
    };

    /**
     * Filled from the intent in onCreate. qid identifies the device in every SDK query and names
     * the snapshot file; deviceStatus becomes 1 when an online poll succeeds; deviceBindType
     * chooses userType; deviceModel chooses sizes and layouts.
     */
    String qid = "";
    int deviceStatus = 0;
    int deviceBindType = 0;
    String deviceModel = "";

}
