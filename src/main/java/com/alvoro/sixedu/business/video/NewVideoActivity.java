/*
 * Hosts a live camera stream. It reads the device qid, status, bind type and model from the
 * launching Intent, creates a player session through SKYStreamPlayerUtil and binds its render view
 * to the SurfaceView. It logs in and calls up the device on resume and hangs up on pause. Player
 * SDK work is pushed onto RxJava's single-thread scheduler, so the initialisation job that sets
 * mSessionId runs before the surface, login, hang-up and destroy jobs queued after it. Player
 * callbacks arrive in OnActionModel and OnSessionData and are forwarded as Messages to mHandler,
 * which updates the speed and connection labels, shows or hides the network dialog and ends the
 * session. Repeating Rx polls check online status and whether the rendered-frame count still
 * advances, while changeSurfaceSizeNew lays out the video and the touch and gesture handlers pan
 * and zoom it.
 */
package com.alvoro.sixedu.business.video;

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
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Choreographer;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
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
import com.alvoro.sixedu.tools.AssetsTools;
import com.alvoro.sixedu.tools.NetworkWatcher;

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
 * Implements VideoPresenter.View, whose snapshot, mute, light, siren and record callbacks are
 * overridden below. It also implements IPlayerOnActionModel, whose OnActionModel, OnSessionData
 * and OnSessionDataStream receive status maps and frame data from the player.
 */
public class NewVideoActivity extends FragmentActivity implements VideoPresenter.View, IPlayerOnActionModel {

    public static String TAG = "VideoActivity";
    protected Activity mContext;
    /**
     * Obtained from qcloudSurfaceView in onCreate; ZoomIn and ZoomOut reset its fixed buffer size
     * to videoWidth×videoHeight on every step.
     */
    private SurfaceHolder surfaceHolder = null;
    private Activity activity;
    private FragmentManager fragmentManager;
    @BindView(R.id.microphone)
    ImageView microphone;
    @BindView(R.id.RectView)
    RectView rectView;
    @BindView(R.id.frame)
    FrameLayout frame;
    @BindView(R.id.full_screen)
    ImageView full_screen;

    @BindView(R.id.fl_content)
    FrameLayout fl_content;

    @BindView(R.id.iv_pic_indicate)
    ImageView ivPicIndicate;

    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    @BindView(R.id.glsurfaceview)
    CustomSurfaceView qcloudSurfaceView;

    @BindView(R.id.video_h_title)
    Toolbar videoHTitle;

    @BindView(R.id.video_info)
    TextView videoInfo;

    @BindView(R.id.iv_pip)
    ImageView ivPip;

    @BindView(R.id.tv_enable_mid_surface_h)
    TextView tvEnableMidSurfaceH;

    @BindView(R.id.tv_select_mid_surface_h)
    TextView tvSelectMidSurfaceH;

    /**
     * Kept in a field so the scanner client callbacks in snapshotSuccess can reach the connection,
     * first to scan the file and then to disconnect.
     */
    private MediaScannerConnection mMediaonnection;

    /**
     * Aspect mode passed to changeSurfaceSizeNew when the surface is created or the orientation
     * changes; landscape sets SURFACE_FILL and portrait SURFACE_4_3. changeSurfaceSizeNew only
     * tells SURFACE_INIT apart from other values, while changeSurfaceSize switches on this field.
     */
    private int mCurrentSize = SURFACE_4_3;
    private static final int SURFACE_BEST_FIT = 0;
    private static final int SURFACE_FILL = 3;
    private static final int SURFACE_16_9 = 4;
    private static final int SURFACE_4_3 = 5;
    private static final int SURFACE_INIT = -1;

    /**
     * Player session handle written by initPlayerSDK on the single-scheduler thread and read on
     * the main thread, hence volatile; 0 means no session, and most player paths check for a value
     * above 0 before calling the SDK.
     */
    private volatile long mSessionId = 0;
    /**
     * Shared player instance from SKYStreamPlayerUtil.getInstance, set in initStreamPlayer before
     * any of the async jobs use it.
     */
    private SKYStreamPlayerUtil skyStreamPlayerUtil = null;
    /**
     * Receive bitrate and NAT type strings from player callbacks, joined by changeVideoInfo into
     * the videoInfo label; both start empty, so the first update shows only one part, e.g.
     * "256kB/s\n".
     */
    private String mReceiveSpeed = "";
    private String mVideoStyle = "";
    /**
     * True while microphone capture is on; startAudio and stopAudio flip it, and onBtnTakeAudio
     * reads it to pick which of the two to call.
     */
    private boolean isAudioRecording = false;

    /**
     * One map reused for the login and the call-up parameter sets; it is cleared before each set
     * is filled, so login keys never travel with the call-up.
     */
    private HashMap<String, String> hashMap = new HashMap<>();

    private static final int CMD_TOAST_INFO = 12;
    private static final int SHOW_DIALOG = 3;
    private static final int SHOW_NETWORK_MESSAGE = 4;
    private static final int SEC_TIMER_COUNT = 11;
    private static final int FRAMFPS_DO_RENDER = 10;
    private static final int SEC_TIMER_VIDEO_COUNT = 19;

    /**
     * Codes OnActionModel uses to hand player status values to the main-thread handler; msg.obj
     * carries the string taken from the status map.
     */
    private static final int CALLBACK_STATUS_CHANNELSTATE = 20;
    private static final int CALLBACK_STATUS_CHANNELCALLUPSTRING = 21;
    private static final int CALLBACK_STATUS_INFO = 13;
    private static final int CALLBACK_STATUS_NATTYPE = 14;
    private static final int CALLBACK_STATUS_SENDFRAM = 15;
    private static final int CALLBACK_STATUS_READFRAM = 16;
    private static final int CALLBACK_STATUS_LOSTFRAM = 17;
    private static final int CALLBACK_STATUS_FRAMBPS = 18;

    private FPSFrameCallBack mFpsFrameCallBack = null;

    /**
     * When true, resumeStreaming and pauseStreaming return at once without touching the player.
     */
    private boolean mIsNetworkDisconnected = false;
    /**
     * Set when showNetworkDialog shows the dialog and cleared by dismissNetworkDialog, so repeated
     * channel-state messages do not show it a second time.
     */
    private boolean mNetworkDialogIsShowed = false;
    private androidx.appcompat.app.AlertDialog mChangeNetworkDialog;
    /**
     * Number of login, call-up, hang-up and logout rounds the test loop in onResume runs; with two
     * 5 s sleeps per round, 10000 rounds take about 100000 s.
     */
    int forFlag = 10000;
    /**
     * Selects the repeat loop in onResume instead of the normal resume, and makes onPause skip
     * pauseStreaming.
     */
    boolean test = false;

    /**
     * Set to true in onCreate; when false, onResume polls online status and asks for siren and
     * light status instead of streaming right away.
     */
    boolean isServerWakeUp = true;
    /**
     * Set true when the player reports kChannelState "2" and false on "0"; talk-back
     * (onBtnTakeAudio) and recording (opens) return without acting while it is false.
     */
    boolean isRelayOrPTPLiving = false;

    private boolean mIsHangout = true;
    /**
     * Cleared in onPause and set in onResume; the frame-stall check only advances mLastFrame while
     * it is true.
     */
    private boolean mIsForeground = true;
    /**
     * Value passed to setAudioMuteStatus by resumeMuteStatus.
     */
    private boolean mIsMute = true;

    // 记录最后一次移动的位置
    private int lastX;
    /**
     * Both raw coordinates are refreshed after every DRAG move, so drag receives only the movement
     * since the previous event.
     */
    private int lastY;

    /**
     * Touch modes for onTouchListener: DRAG after the first finger goes down, ZOOM once a second
     * finger lands more than 5 px away, NONE after any finger lifts.
     */
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;

    //二指放大标志，
    //放大的比例
    private static final float sfRation = 0.05f;
    //放大的最大值
    private static final float MAX_SCALE = 4.0f;
    //放大的最小值
    private static final float MIN_SCALE = 1f;

    /**
     * The no-argument Handler constructor binds to the looper of the thread constructing the
     * activity, so messages sent from player callback threads are handled on the main thread.
     */
    private final Handler mHandler = new MyHandler(this);
    private static final String CAM_SETTING = "cam_setting";
    private static final String DEV_SETTING = "dev_setting";
    /**
     * Last rendered-frame number from OnSessionData; the stall check compares it with mLastFrame,
     * the value kept from the previous check.
     */
    private long mCurrentFrame;
    private long mLastFrame;
    /**
     * Horizontal and vertical render angles sent to vodSetRenderViewAngles; scrolling adds to them
     * and each scale step re-reads them from the player.
     */
    float floats[] = new float[]{0, 0};


    /**
     * Disabled in onPause and when the full-screen button forces landscape, enabled again in
     * onResume and when back returns to portrait.
     */
    private MyOrientationListener mOrientationListener;
    public AlertDialog.Builder endBuilder;
    AlertDialog endDialog;


    /**
     * Bounds for the pinch listener's player scale, so the scale sent to vodSetRenderViewScale
     * always stays within 1 to 4.
     */
    float SCALE_MAX = 4.0f;
    float SCALE_MIN = 1f;
    float SCALE_MIDDLE = 2f;
    /**
     * Scroll distance in pixels is multiplied by this before it changes an angle, so a 10 px
     * scroll moves an angle by 3.
     */
    float MOVE_FACTOR = 0.3f;

    /**
     * Surface bounds last reported through the CustomSurfaceView position callback registered in
     * onCreate.
     */
    int surfaceMoveLeft = 0;
    int surfaceMoveTop = 0;
    int surfaceMoveRight = 0;
    int surfaceMoveBottom = 0;
    private Unbinder mUnbinder;

    /**
     * Device id from the "deviceqid" extra; used for every cloud query, as the preview image file
     * name and as the call-up "edge.uid".
     */
    String qid = "";
    /**
     * Defaults to 1 when the extra is missing, and is set to 1 again whenever a poll finds the
     * device online.
     */
    int deviceStatus = 0;
    /**
     * A value of 1 makes the call-up send userType "0"; any other value sends "100".
     */
    int deviceBindType = 0;
    String deviceModel = "";

    private FrameLayout.LayoutParams lp = null;
    private int clickCount = 0;

    /**
     * Pan-and-zoom handler that moves qcloudSurfaceView itself: one finger drags it, two fingers
     * moving apart or together resize it around their midpoint, and the gesture detector's result
     * wins while no mode is active.
     */
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // When the detector consumes the event (a scroll, or a tap below y = 1000) and no drag
            // or zoom is running, handling stops here.
            if(detector.onTouchEvent(event) && mode == NONE){
                Log.d("detector ", "detector ontouch2");
                mode = NONE;
                return true;
            }
            else {
                Log.d("detector ", "detector ontouch2");
                switch (event.getAction() & MotionEvent.ACTION_MASK) {

                    // A new gesture starts as a drag, recording the raw screen position so the
                    // next MOVE can compute the delta from it.
                    case MotionEvent.ACTION_DOWN:
                        mode = DRAG;
                        // 记录ImageView当前的移动位置
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        if (event.getPointerCount() == 2)
                            beforeLenght = spacing(event);
                        break;

                    // A second finger switches to zoom only if the fingers are more than 5 px
                    // apart; the midpoint, shifted by the surface view's left and top, becomes the
                    // zoom centre for the whole pinch.
                    case MotionEvent.ACTION_POINTER_DOWN:
                        if (spacing(event) > 5) {
                            mode = ZOOM;
                            mid = getMid(event);
                            cenX = (int) mid.x + qcloudSurfaceView.getLeft();
                            cenY = (int) mid.y + qcloudSurfaceView.getTop();
                            beforeLenght = spacing(event);
                        }
                        break;
                    // Each zoom step needs the finger spacing to change by more than 5 px: spacing
                    // 200 then 208 gives a gap of 8, calls ZoomOut and makes 208 the new
                    // reference; smaller changes accumulate until they pass 5 px.
                    case MotionEvent.ACTION_MOVE:
                        if (mode == ZOOM) {
                            if (spacing(event) > 10f) {
                                afterLenght = spacing(event);
                                float gapLenght = afterLenght - beforeLenght;
                                if (gapLenght == 0) {
                                } else if (Math.abs(gapLenght) > 5f) {
                                    // Fingers spreading (positive gap) call ZoomOut and pinching
                                    // calls ZoomIn; each call moves the view's edges by 5%
                                    // relative to the centre.
                                    if (gapLenght > 0) {
                                        statusScroll = true;
                                        if (null != qcloudSurfaceView)
                                            ZoomOut(qcloudSurfaceView, cenX, cenY);
                                    } else {
                                        statusScroll = true;
                                        if (null != qcloudSurfaceView)
                                            ZoomIn(qcloudSurfaceView, cenX, cenY);
                                    }
                                    beforeLenght = afterLenght;
                                }
                            }
                        } else if (mode == DRAG) {
                            if (null != qcloudSurfaceView) {
                                drag(event, qcloudSurfaceView, lastX, lastY);
                            }

                            lastX = (int) event.getRawX();
                            lastY = (int) event.getRawY();
                        }
                        break;

                    // Lifting either finger ends the zoom, and no drag or zoom runs again until
                    // the next ACTION_DOWN.
                    case MotionEvent.ACTION_POINTER_UP:
                        mode = NONE;
                        break;

                    case MotionEvent.ACTION_UP:
                        mode = 0;
                        break;
                }

                return true;
            }

        }
    };

    /**
     * Handles to the repeating battery and online polls, kept so each can be removed, and thereby
     * disposed, from mCompositeDisposable on its own.
     */
    private Disposable mCheckBatteryDisposable = null;
    private Disposable mOnlineDisposable = null;
    /**
     * Guards destroyStreamPlayer so the call from onPause when finishing and the later one from
     * onDestroy tear the player down only once.
     */
    private boolean isDestroyed = false;
    /**
     * Holds the repeating Rx subscriptions: online polls, battery and Wi-Fi checks and the
     * frame-stall check. remove() disposes the given entry, and clear() in stopCheckFrameChange
     * disposes every one of them.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private VideoPresenterImpl videoPresenter;

    /**
     * Reads the launch extras, binds views, registers the surface callback, starts player
     * initialisation, applies the orientation layout and builds the gesture detectors. initView
     * queues initPlayerSDK on the single scheduler here, ahead of the setRenderView job that
     * surfaceCreated queues later, so mSessionId exists when the render view is attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        // ButterKnife.bind looks up the @BindView ids in the layout inflated by setContentView, so
        // it has to follow it; every view field is null before this line.
        mUnbinder = ButterKnife.bind(this);

        mContext = this;

        //保持屏幕亮屏
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        videoHTitle.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Reset on every create, so onResume goes straight to streaming unless something sets it
        // false.
        isServerWakeUp = true;
        qid = getIntent().getStringExtra("deviceqid");
        deviceStatus = getIntent().getIntExtra("deviceStatus", 1);
        deviceBindType = getIntent().getIntExtra("deviceBindType", 0);
        deviceModel = getIntent().getStringExtra("deviceModel");

        // These replace the 1920×1080 field defaults before the first changeSurfaceSizeNew call,
        // so all sizing below assumes a 4:3 source, e.g. tw = 2560 × h / 1920.
        videoWidth = 2560;
        videoHeight = 1920;
        Log.d(TAG,"qid:"+qid+" deviceStatus:"+deviceStatus+" deviceBindType:"+deviceBindType+" deviceModel:"+deviceModel);
        activity = this;
        surfaceHolder = qcloudSurfaceView.getHolder();
        // Registered before the surface exists, so surfaceCreated will attach the player's render
        // view and size it.
        qcloudSurfaceView.getHolder().addCallback(mHolderCallback);

        // Only the position callback does anything; it stores the bounds CustomSurfaceView reports
        // into the surfaceMove fields.
        qcloudSurfaceView.setEvent(new CustomSurfaceView.ICoallBack() {
            @Override
            public void getPosition(int l, int t, int r, int b) {
                surfaceMoveLeft = l;
                surfaceMoveTop = t;
                surfaceMoveRight = r;
                surfaceMoveBottom = b;
            }

            @Override
            public void getAngle(int xAngle, int yAngle) {

            }
        });

        // The presenter receives this activity as its view; onPause, OnActionModel and
        // pauseStreaming call into it, so it must exist before any of them run.
        videoPresenter = new VideoPresenterImpl(this);

        // SURFACE_INIT makes the sizing read display metrics, because the decor view has no width
        // or height yet during onCreate.
        changeSurfaceSizeNew(SURFACE_INIT);

        initPICIndicate();

        // Starts player initialisation asynchronously; mSessionId stays 0 until that job has run.
        initView();

        Log.d(TAG, "java oncreate one ");
        //获取系统横竖屏的参数
        //当前设备状态
        mOrientationListener = new MyOrientationListener(this);
        // Same setup as onConfigurationChanged: landscape goes full screen with the toolbar shown
        // and SURFACE_FILL, portrait shows the full-screen button with SURFACE_4_3, and
        // deviceModel "0600" stays full screen in portrait as well.
        if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            Log.d(TAG, "当前屏幕为横屏");
            fullScreen(true);
            full_screen.setVisibility(View.GONE);
            videoHTitle.setVisibility(View.VISIBLE);
            mCurrentSize = SURFACE_FILL;
        } else {
            Log.d(TAG, "当前屏幕为竖屏");
            if (deviceModel.equals("0600")){
                fullScreen(true);
            }else {
                fullScreen(false);
            }
            full_screen.setVisibility(View.VISIBLE);
            videoHTitle.setVisibility(View.GONE);

            mCurrentSize = SURFACE_4_3;
        }

        Log.e("TAG", "onConfigurationChanged");
        // screenWidth and screenHeight are read once here from display metrics; drag clamps
        // against them.
        DisplayMetrics dm = new DisplayMetrics();
        dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        Log.i(TAG, "changeSurfaceSizeNew before screenWidth=" + screenWidth + " screenHeight=" + screenHeight);
        // Only onScroll and taps below y = 1000 report the event as consumed; onTouchListener uses
        // that result to skip its own drag and zoom.
        detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Log.d(TAG, "GestureDetector:onSingleTapUp");
                Log.i(TAG, "onSingleTapUp");

                if (e.getY() > 1000 ) {
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });

        // Scroll handler that turns finger movement into render-view angles for the player instead
        // of moving the view.
        detectorOld = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

                return super.onFling(e1, e2, velocityX, velocityY);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Log.d(TAG, "GestureDetector:onSingleTapUp");
                return super.onSingleTapUp(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                Log.d(TAG, "GestureDetector:onDoubleTap");
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                Log.d(TAG, "GestureDetector:onScroll:x:" + distanceX + " y:" + distanceY);
                float ex1 = e1.getX();
                float ey1 = e1.getY();
                float ex2 = e2.getX();
                float ey2 = e2.getY();
                float rex1 = e1.getRawX();
                float rey1 = e1.getRawY();
                float rex2 = e2.getRawX();
                float rey2 = e2.getRawY();

                // Horizontal scroll adds distanceX × MOVE_FACTOR and vertical scroll adds
                // −distanceY × MOVE_FACTOR; distances 10 and 20 change the angles by +3 and −6.
                floats[0] -= -distanceX * MOVE_FACTOR;
                floats[1] += -distanceY * MOVE_FACTOR;

                Log.d(TAG, "GestureDetector:onScroll:rex1:" + rex1 + " rey1:" + rey1
                        + " rex2:" + rex2 + " ey2:" + rey2
                        + " rdx:" + (rex2 - rex1) + " rdy:" + (rey2 - rey1));
                Log.d(TAG, "GestureDetector:onScroll:ex1:" + ex1 + " ey1:" + ey1
                        + " ex2:" + ex2 + " ey2:" + ey2
                        + " dx:" + (ex2 - ex1) + " dy:" + (ey2 - ey1));

                // Angles reach the player only once a session exists; until then they still
                // accumulate in floats.
                if (mSessionId > 0) {
                    skyStreamPlayerUtil.vodSetRenderViewAngles(mSessionId, floats[0], floats[1]);
                }
                return true;
            }
        });

        // Pinch handler that derives a player render scale from the change in finger span, clamped
        // between SCALE_MIN and SCALE_MAX.
        scaleGestureDetector = new ScaleGestureDetector(mContext, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            private float scale;
            private float preScale = 1;

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                // The scale reached by one gesture becomes the base for the next, so successive
                // pinches build on each other.
                preScale = scale;
                super.onScaleEnd(detector);
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                Log.d(TAG, "ScaleGestureDetector:onScaleBegin");
                return super.onScaleBegin(detector);
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float previousSpan = detector.getPreviousSpan();
                float currentSpan = detector.getCurrentSpan();
                Log.i(TAG, "ScaleGestureDetector:onScale previousSpan " + previousSpan + " currentSpan " + currentSpan);
                // Each step is measured from preScale: a span growing from 200 to 700 within one
                // gesture gives 1 + 500 / 1000 = 1.5, and shrinking never goes below 1.
                if (currentSpan < previousSpan) {
                    scale = preScale - (previousSpan - currentSpan) / 1000;
                    if (scale < SCALE_MIN) {
                        scale = SCALE_MIN;
                    }
                } else {
                    scale = preScale + (currentSpan - previousSpan) / 1000;
                    if (scale > SCALE_MAX) {
                        scale = SCALE_MAX;
                    }
                }

                // After rescaling, the angles are read back from the player so later scrolls
                // continue from the values the player now uses rather than stale local ones.
                if (mSessionId > 0) {
                    skyStreamPlayerUtil.vodSetRenderViewScale(mSessionId, scale);
                    float[] floats1 = skyStreamPlayerUtil.vodGetRenderViewAngles(mSessionId);
                    Log.d(TAG, "floats1[0] " + floats1[0] + " floats1[1] " + floats1[1]);
                    floats[0] = skyStreamPlayerUtil.vodGetRenderViewAngles(mSessionId)[0];
                    floats[1] = skyStreamPlayerUtil.vodGetRenderViewAngles(mSessionId)[1];
                    Log.d(TAG, "floats[0] " + floats[0] + " floats[1] " + floats[1]);
                }

                // Returning false means ScaleGestureDetector does not advance its previous span,
                // so getPreviousSpan keeps the span from the start of the gesture and the scale
                // above stays relative to it.
                return false;
            }
        });

    }

    /**
     * Shows the cached preview image for this qid while the stream starts, if the file exists;
     * decoding runs on a plain thread and the bitmap is set on the UI thread, skipped when the
     * view or bitmap is null.
     */
    private void initPICIndicate() {
        final String url = AssetsTools.PREVIEW_IMAGE_FILE_PATH + "/"+qid+".jpg";
        boolean exist = new File(url).exists();
        if (exist){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = AssetsTools.getLocalBitmap(url);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (ivPicIndicate != null && bitmap != null)
                                ivPicIndicate.setImageBitmap(bitmap);
                        }
                    });

                }
            }).start();
        }
    }

    /**
     * Sends one wake-up request for the device; status 0 starts checkDeviceOnline polling, any
     * other code is only logged. The subscription is not held in mCompositeDisposable.
     */
    private void remoteWakeUpDevice(){
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                SkyQCloudSdk.Instance().remoteWakeUp(qid, new ResponseCallback<Void>() {

                    @Override
                    public void responseStatus(int statusCode, String statusString, Void aVoid) {
                        Log.d(TAG,"remoteWakeUp code:"+statusCode+" msg:"+statusString);
                        emitter.onNext(statusCode);
                    }
                });
            }
        }).subscribeOn(Schedulers.single())
                .doOnNext(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer code) {
                        if (code == 0){
                            Log.d(TAG,"remoteWakeUp success ... ...");
                            checkDeviceOnline("");
                        }else{
                            Log.d(TAG,"remoteWakeUp fail ... ...");
                        }
                    }
                }).subscribe();
    }

    /**
     * Wraps one battery query in an Observable that emits the SDK response once and never
     * completes; checkDeviceBattery creates a new one on every tick.
     */
    private Observable<VWPQueryDeviceBatteryModel> checkDeviceBatteryTest() {
        return Observable.create(new ObservableOnSubscribe<VWPQueryDeviceBatteryModel>() {

            @Override
            public void subscribe(ObservableEmitter<VWPQueryDeviceBatteryModel> observableEmitter) throws Exception {
                VWPQueryDeviceBatteryModel vwpQueryDeviceBatteryModel = new VWPQueryDeviceBatteryModel();
                vwpQueryDeviceBatteryModel.setQid(qid);
                SkyQCloudSdk.Instance().queryDeviceBatteryModel(vwpQueryDeviceBatteryModel, 0, new ResponseCallback<VWPQueryDeviceBatteryModel>() {
                    @Override
                    public void responseStatus(int statusCode, String statusString, VWPQueryDeviceBatteryModel vwpQueryDeviceBatteryModel) {
                        observableEmitter.onNext(vwpQueryDeviceBatteryModel);
                    }
                });
            }
        });
    }

    /**
     * One-shot Wi-Fi strength query: code 0 emits the model, anything else becomes an error
     * carrying the SDK message. Both outcomes are only logged, and the subscribe error consumer
     * keeps errors away from RxJava's global error handler.
     */
    public void checkDeviceWifiStrength() {
        final VWPModifyWifiModel vwpModifyWifiModel = new VWPModifyWifiModel();
        vwpModifyWifiModel.setQid(qid);
        mCompositeDisposable.add(Observable.create(new ObservableOnSubscribe<VWPModifyWifiModel>() {
            @Override
            public void subscribe(ObservableEmitter<VWPModifyWifiModel> emitter) {
                SkyQCloudSdk.Instance().requestWiFiStrengthModel(vwpModifyWifiModel, 0, new ResponseCallback<VWPModifyWifiModel>() {
                    @Override
                    public void responseStatus(int code, String msg, VWPModifyWifiModel modifyWifiModel) {
                        if (code == 0) {
                            emitter.onNext(modifyWifiModel);
                        } else {
                            emitter.onError(new Exception(msg));
                        }
                    }
                });
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<VWPModifyWifiModel>() {
                    @Override
                    public void accept(VWPModifyWifiModel modifyWifiModel) {
                        Log.d(TAG, "checkDeviceWifiStrength ok wifistrength is:" + modifyWifiModel.getWifiStrength());
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.d(TAG, "checkDeviceWifiStrength fail is:" + throwable.getMessage());
                    }
                })
                .subscribe(new Consumer<VWPModifyWifiModel>() {
                    @Override
                    public void accept(VWPModifyWifiModel modifyWifiModel) {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                }));
    }

    /**
     * 移除定时任务
     */
    public synchronized void removeCheckBattery() {
        // Removing the entry from the composite also disposes it, which stops the one-minute
        // interval.
        if (mCheckBatteryDisposable != null) {
            mCompositeDisposable.remove(mCheckBatteryDisposable);
            mCheckBatteryDisposable = null;
        }
    }

    /**
     * Polls the battery level every minute, starting immediately; times counts the ticks, and the
     * subscription is kept in mCheckBatteryDisposable so removeCheckBattery can stop it.
     */
    public void checkDeviceBattery() {
        final int[] times = {0};
        mCheckBatteryDisposable = Observable.interval(0,1, TimeUnit.MINUTES)
                .flatMap(new Function<Long, ObservableSource<VWPQueryDeviceBatteryModel>>() {
                    @Override
                    public ObservableSource<VWPQueryDeviceBatteryModel> apply(Long aLong) throws Exception {
                        times[0]++;
                        Log.d(TAG, "checkDeviceBattery time is " + times[0]);
                        return checkDeviceBatteryTest();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<VWPQueryDeviceBatteryModel>() {
                    @Override
                    public void accept(VWPQueryDeviceBatteryModel vwpQueryDeviceBatteryModel) throws Exception {
                        Log.d(TAG, "checkDeviceBattery is : " + vwpQueryDeviceBatteryModel.getDeviceBatteryValue());
                        // The poll stops itself only after more than 1000000 ticks, about 1.9
                        // years at one tick per minute.
                        if (times[0] > 1000000) {
                            Log.d(TAG, "checkDeviceBattery OnlineTimeout time is " + times[0]);
                            mCompositeDisposable.remove(mCheckBatteryDisposable);
                        }
                    }
                }).subscribe();
        mCompositeDisposable.add(mCheckBatteryDisposable);
    }

    /**
     * Polls online status once a second after a successful wake-up, showing a countdown in
     * videoInfo; the first online reply resumes streaming through initAgain, and polling gives up
     * after 60 ticks.
     */
    public void checkDeviceOnline(String msg) {
        final int[] times = {0};
        mOnlineDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .flatMap(new Function<Long, ObservableSource<VWPQueryOnlineStatusModel>>() {
                    @Override
                    public ObservableSource<VWPQueryOnlineStatusModel> apply(Long aLong) throws Exception {
                        times[0]++;
                        Log.d(TAG, "checkOnlineFor checkDeviceOnline time is " + times[0]);
                        // The countdown is posted to the UI thread because flatMap's function runs
                        // on the interval's computation thread; tick 1 shows 59 and tick 60 shows
                        // 0.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (videoInfo != null) {
                                    videoInfo.setText("checkOnlineFor remoteWakeUp device " + (60 - times[0]));
                                }
                            }
                        });
                        return checkCameraOnline();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<VWPQueryOnlineStatusModel>() {
                    @Override
                    public void accept(VWPQueryOnlineStatusModel vwpQueryOnlineStatusModel) throws Exception {
                        Log.d(TAG, "checkOnlineFor is online " + vwpQueryOnlineStatusModel.getIsOnline());
                        // Status 1 removes this poll before calling initAgain, so streaming
                        // resumes only once; otherwise tick 61 ends the poll with no further
                        // action.
                        if (vwpQueryOnlineStatusModel.getIsOnline() == 1) {
                            Log.d(TAG, "checkOnlineFor OnlineSuccess time is " + times[0]);
                            deviceStatus = 1;
                            mCompositeDisposable.remove(mOnlineDisposable);
                            initAgain();
                        } else if (times[0] > 60) {
                            Log.d(TAG, "checkOnlineFor OnlineTimeout time is " + times[0]);
                            mCompositeDisposable.remove(mOnlineDisposable);
                        }
                    }
                }).subscribe();
        mCompositeDisposable.add(mOnlineDisposable);
    }

    /**
     * Restarts the call-up and the stall check after the device comes online, but only when
     * initPlayerSDK has already produced a session.
     */
    private void initAgain() {
        Log.d(TAG, "initAgin mSessionId -----------------------------------" + mSessionId);
        if (mSessionId > 0) {
            resumeStreaming();
            startCheckFrameChange();
        }
    }

    /**
     * Same wrapper as checkDeviceBatteryTest: one deviceIsOnLineEx call whose model is emitted
     * once, with no completion.
     */
    private Observable<VWPQueryOnlineStatusModel> checkCameraOnline() {
        return Observable.create(new ObservableOnSubscribe<VWPQueryOnlineStatusModel>() {
            @Override
            public void subscribe(ObservableEmitter<VWPQueryOnlineStatusModel> observableEmitter) throws Exception {
                VWPQueryOnlineStatusModel vwpQueryOnlineStatusModel = new VWPQueryOnlineStatusModel();
                vwpQueryOnlineStatusModel.setQid(qid);
                SkyQCloudSdk.Instance().deviceIsOnLineEx(vwpQueryOnlineStatusModel, 0, new ResponseCallback<VWPQueryOnlineStatusModel>() {
                    @Override
                    public void responseStatus(int statusCode, String statusString, VWPQueryOnlineStatusModel vwpQueryOnlineStatusModel) {
                        observableEmitter.onNext(vwpQueryOnlineStatusModel);
                    }
                });
            }
        });
    }

    /**
     * Returning to the foreground restarts the stream. The online poll and the siren and light
     * query run only when isServerWakeUp is false; otherwise the call-up is redone and the stall
     * check started, and hideRetryButton clears a retry prompt left from before the pause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.d("Java", "Java onResume ----coming mSessionId:" + mSessionId);
        if (!isServerWakeUp) {
            checkOnlineForWakeUp();
        }
        mIsForeground = true;
        hideRetryButton();
        if (videoPresenter != null && !isServerWakeUp) {
            videoPresenter.getSirenAndLightStatus(qid);
        }

        if (videoPresenter != null){
            mOrientationListener.enable();
        }
        qcloudSurfaceView.setVisibility(View.VISIBLE);
        // With test off, resumeStreaming and the stall check run when isServerWakeUp is true; with
        // test on, a background thread repeats full login, call-up, hang-up and logout cycles
        // forFlag times, waiting 5 s after the call-up and 5 s after the logout.
        if (!test) {
            if (isServerWakeUp) {
                Log.d("Java", "checkonline test onResume ----coming mSessionId:" + mSessionId);
                resumeStreaming();
                startCheckFrameChange();
            }
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int i = 0;
                    for (i = 0; i < forFlag; i++) {
                        Log.d(TAG, "for coming:" + i);
                        int ret = 0;
                        hashMap.clear();
                        hashMap.put("kChannel", "0");
                        hashMap.put("kChannelNATType", "2");
                        hashMap.put("self.uid", "demo_user");
                        hashMap.put("self.pwd", "<password>");
                        Log.d(TAG, "hashMap:" + hashMap.toString());
                        ret = skyStreamPlayerUtil.loginPlayerSDK(mSessionId, hashMap);
                        Log.d(TAG, "Login coming resutl ... ..." + ret);
                        hashMap.clear();
                        hashMap.put("kChannel", "0");
                        hashMap.put("kChannelNATType", "2");
                        hashMap.put("edge.uid", qid);
                        hashMap.put("edge.pwd", "<password>");
                        Log.d(TAG, "hashMap:" + hashMap.toString());
                        ret = skyStreamPlayerUtil.callupPlayerSDK(mSessionId, hashMap);
                        Log.d(TAG, "Callup coming resutl ... ..." + ret);
                        SystemClock.sleep(5000);
                        videoPresenter.onHangup(skyStreamPlayerUtil, mSessionId);
                        ret = skyStreamPlayerUtil.hangupPlayerSDK(mSessionId);
                        Log.d(TAG, "Hungup coming ... ..." + ret);
                        ret = skyStreamPlayerUtil.logoutPlayerSDK(mSessionId);
                        Log.d(TAG, "Logout coming ... ..." + ret);
                        SystemClock.sleep(5000);
                    }
                }
            }).start();
        }
    }

    /**
     * Polls online status every 500 ms. Status 1 resumes streaming; status 0 keeps polling up to
     * 10 ticks and then shows "device offline" and stops; any other status sends a wake-up through
     * checkOnlineOKForWakeUpDevice and ends this poll.
     */
    private void checkOnlineForWakeUp() {
        final int[] times = {0};
        mOnlineDisposable = Observable.interval(0, 500, TimeUnit.MILLISECONDS)
                .flatMap(new Function<Long, ObservableSource<VWPQueryOnlineStatusModel>>() {
                    @Override
                    public ObservableSource<VWPQueryOnlineStatusModel> apply(Long aLong) throws Exception {
                        times[0]++;
                        Log.d(TAG, "checkOnlineForWakeUp time is " + times[0]);
                        return checkCameraOnline();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<VWPQueryOnlineStatusModel>() {
                    @Override
                    public void accept(VWPQueryOnlineStatusModel vwpQueryOnlineStatusModel) throws Exception {
                        Log.d(TAG, "checkOnlineForWakeUp is online status:" + vwpQueryOnlineStatusModel.getIsOnline());
                        if (vwpQueryOnlineStatusModel.getIsOnline() == 1) {
                            Log.d(TAG, "checkOnlineForWakeUp OnlineSuccess online time is " + times[0]);
                            deviceStatus = 1;
                            mCompositeDisposable.remove(mOnlineDisposable);
                            initAgain();
                        }else if (vwpQueryOnlineStatusModel.getIsOnline() == 0){
                            Log.d(TAG, "checkOnlineForWakeUp OnlineSuccess offline time is " + times[0]);
                            // Ticks 1 to 10 that report 0 keep polling, so the offline toast
                            // appears on tick 11, about 5.5 s after the first query.
                            if (times[0] > 10) {
                                Log.d(TAG, "checkOnlineForWakeUp OnlineTimeout time is " + times[0]);
                                Toast.makeText(activity,"device offline",Toast.LENGTH_SHORT).show();
                                mCompositeDisposable.remove(mOnlineDisposable);
                            }
                        } else {
                            Log.d(TAG, "checkOnlineForWakeUp OnlineSuccess sleep time is " + times[0]);
                            checkOnlineOKForWakeUpDevice();
                            mCompositeDisposable.remove(mOnlineDisposable);
                        }
                    }
                }).subscribe();
        mCompositeDisposable.add(mOnlineDisposable);
    }

    /**
     * Like remoteWakeUpDevice but also writes the outcome to videoInfo; the text goes through
     * runOnUiThread because doOnNext runs on whichever thread the SDK callback emits from.
     */
    private void checkOnlineOKForWakeUpDevice(){
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                SkyQCloudSdk.Instance().remoteWakeUp(qid, new ResponseCallback<Void>() {
                    @Override
                    public void responseStatus(int statusCode, String statusString, Void aVoid) {
                        Log.d(TAG,"checkOnlineOKForWakeUpDevice remoteWakeUp code:"+statusCode+" msg:"+statusString);
                        emitter.onNext(statusCode);
                    }
                });
            }
        }).subscribeOn(Schedulers.single())
                .doOnNext(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer code) {
                        if (code == 0){
                            Log.d(TAG,"checkOnlineOKForWakeUpDevice remoteWakeUp success ... ...");
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (videoInfo != null) {
                                        videoInfo.setText("remoteWakeUp success");
                                    }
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
     * Applies mIsMute to the player on the single scheduler; a return of 0 emits false and any
     * other return emits true, which changeMuteView receives on the main thread.
     */
    private void resumeMuteStatus() {
        if (mSessionId > 0) {
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) {
                    int ret = 0;
                    ret = skyStreamPlayerUtil.setAudioMuteStatus(mSessionId, mIsMute);
                    Log.d("MMMUUUTTTEEE", "mute is " + mIsMute + " result:" + ret);
                    if (ret == 0) {
                        emitter.onNext(false);
                    } else {
                        emitter.onNext(true);
                    }
                }
            }).subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                            changeMuteView(aBoolean);
                        }
                    }).subscribe();
        }
    }

    /**
     * Leaving the foreground calls videoPresenter.unSubscribe, stops orientation tracking, online
     * polling and microphone capture, then hangs up. When finishing, a snapshot is requested while
     * the session id is still set, and the player is destroyed after super.onPause.
     */
    @Override
    protected void onPause() {
        mIsForeground = false;

        videoPresenter.unSubscribe();

        mOrientationListener.disable();
        if (mOnlineDisposable != null) {
            mCompositeDisposable.remove(mOnlineDisposable);
            mOnlineDisposable = null;
        }
        Log.d(TAG, "SKYLiveStreamingPlayer pause is run");

        stopAudio();
        if (!test) {
            pauseStreaming();
        }
        // saveSnapshot receives the current mSessionId before destroyStreamPlayer below queues the
        // job that zeroes it.
        if (isFinishing()) {
            videoPresenter.saveSnapshot(skyStreamPlayerUtil, mSessionId, qid);
        }
        qcloudSurfaceView.setVisibility(View.INVISIBLE);
        super.onPause();
        if (isFinishing()) {
            Log.d(TAG, "SKYLiveStreamingPlayer pause is isFinishing");
            destroyStreamPlayer();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Frame checks and every other subscription in the composite are disposed first;
     * destroyStreamPlayer does nothing if onPause already ran it while finishing.
     */
    @Override
    protected void onDestroy() {
        stopCheckFrameChange();
        mFpsFrameCallBack = null;
        destroyStreamPlayer();
        super.onDestroy();
    }

    /**
     * 开始检测是否卡屏
     */
    private void startCheckFrameChange() {
        // Any entry in mCompositeDisposable, including an online, battery or Wi-Fi subscription,
        // counts as already running, so the stall check is not started while one of those is still
        // held.
        if (mCompositeDisposable.size() > 0) {
            //check already request
            return;
        }
        // First check after 10 s, then every 5 s; the map reads mCurrentFrame on the interval
        // thread and the comparison runs on the main thread.
        mCompositeDisposable.add(Observable.interval(10,5, TimeUnit.SECONDS)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong){
                        return mCurrentFrame;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long lastFrame) {
                        Log.d("startCheckFrameChange", "last frame is " + mLastFrame + ", and current frame is " + lastFrame);
                        // No progress since the last check means the stream has stalled:
                        // mLastFrame 120 and current 120 shows the retry button (only if this app
                        // is on top), while 180 hides it. pauseStreaming resets mLastFrame to 0,
                        // so any positive count after a resume passes.
                        if (lastFrame <= mLastFrame) {
                            if (isRunningForeground(NewVideoActivity.this)) {
                                showRetryButton();
                            }
                        } else {
                            hideRetryButton();
                        }
                        // While in the background the reference stays frozen, so the first check
                        // after returning compares against the last foreground value.
                        if (mIsForeground){
                            mLastFrame = lastFrame;
                        }
                    }
                }).subscribe());
    }


    /**
     * 判断当前应用程序处于前台还是后台
     */
    public boolean isRunningForeground(Context context) {
        // Looks only at the top task's top activity and compares its package with this app's, so
        // another app on top returns false.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfos = am.getRunningTasks(1);
        ComponentName componentInfo = taskInfos.get(0).topActivity;

        String currentPackageName = componentInfo.getPackageName();

        if (currentPackageName != null && currentPackageName.equals(getPackageName())) {
            return true;
        }

        return false;
    }

    /**
     * clear() disposes every subscription in the composite, not only the stall check, and the
     * composite still accepts new ones afterwards.
     */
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
     * Retry button shown by the stall check and hidden on resume, on frame progress and when
     * pressed.
     */
    @BindView(R.id.retry)
    View btnRetry;

    /**
     * Rebuilds the call: pauseStreaming hangs up and logs out, then 500 ms later resumeStreaming
     * logs in and calls up again. The button stays unclickable during that gap so a second tap
     * cannot start another cycle.
     */
    @OnClick(R.id.retry)
    public void onBtnRetry() {
        //如果网不可用
        if (!NetworkWatcher.ping()) {
            Toast.makeText(this, "无法连接网络,请检查您的网络", Toast.LENGTH_SHORT).show();
            return;
        }

        btnRetry.setClickable(false);
        btnRetry.setVisibility(View.GONE);
        pauseStreaming();
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        resumeStreaming();
                        btnRetry.setClickable(true);
                    }
                }, 500);
    }

    /**
     * Built afresh each time; both the OK button and cancelling dismiss it and run onBackPressed,
     * which in landscape only rotates to portrait.
     */
    private void showEndInfoDialog() {
        //自定义一个布局弹框
        endBuilder = new AlertDialog.Builder(this);
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_customize, null, false);
        endBuilder.setView(view);
        endBuilder.setCancelable(true);
        endBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                disEndInfoDialog();
                NewVideoActivity.this.onBackPressed();
            }
        });
        view.findViewById(R.id.text_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disEndInfoDialog();
                NewVideoActivity.this.onBackPressed();
            }
        });
        endDialog = endBuilder.create();
        endDialog.show();
    }

    /**
     * endDialog is nulled only when it was showing, so a call after it was dismissed some other
     * way changes nothing.
     */
    private void disEndInfoDialog() {
        if (endDialog != null && endDialog.isShowing()) {
            endDialog.dismiss();
            endDialog = null;
        }
    }

    /**
     * destroy SDK
     */
    private void destroyStreamPlayer() {
        // Runs at most once; the destroy job goes on the single scheduler, so it follows any
        // hang-up or logout queued before it.
        if (isDestroyed) {
            return;
        }
        isDestroyed = true;
        if (skyStreamPlayerUtil != null) {
            Observable.create(new ObservableOnSubscribe<Integer>() {

                @Override
                public void subscribe(ObservableEmitter<Integer> emitter){
                    if (mSessionId > 0) {
                        // The id is copied and the field zeroed first, so jobs that check
                        // mSessionId > 0 and run after this skip the destroyed session.
                        long sessionId = mSessionId;
                        mSessionId = 0;
                        // Switches off the voice mode that initStreamPlayer switched on before the
                        // session is released.
                        AudioAec.chooseVoiceMode(NewVideoActivity.this, false);
                        skyStreamPlayerUtil.destroyPlayerSDK(sessionId);
                        Log.d("Java", "Destory coming ... ...");
                        Log.d("Java", "dealloc coming ... ...");
                    }
                }
            }).subscribeOn(Schedulers.single())
                    .subscribe();
        }
    }

    /**
     * set sdk and start Call Up
     */
    private void resumeStreaming() {
        // Fetches STUN and TURN server details, then logs in to the player and calls up the device
        // with them. Everything after the coturn reply runs on the single scheduler, so it queues
        // behind initPlayerSDK and ahead of later hang-up or destroy jobs.
        if (mIsNetworkDisconnected) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<SLCoturnInfo>() {
            @Override
            public void subscribe(ObservableEmitter<SLCoturnInfo> emitter) throws Exception {
                //获取corturn地址信息
                SLCoturnInfo coturnInfo = new SLCoturnInfo();
                coturnInfo.setRequestTimeout(6000000);
                SkySchoolCloudSdk.Instance().userGetCoturnAddress(coturnInfo, new com.raltania.schoolcloud.callback.ResponseCallback<SLCoturnInfo>() {
                    @Override
                    public void responseStatus(final int statusCode, final String statusString, final SLCoturnInfo object) {
                        Log.d(TAG, "getCorturnInfo code:" + statusCode + " msg:");
                        Log.d(TAG, "getCorturnInfo turnip:" + object.getTurnIp() + " turnPort:" + object.getTurnPort() + " stunip:" + object.getStunIp() + " stunPort:" + object.getStunPort());
                        emitter.onNext(object);
                    }
                });
            }
        }).subscribeOn(Schedulers.single())
                .observeOn(Schedulers.single())
                .map(new Function<SLCoturnInfo, Integer>() {
                    @Override
                    public Integer apply(SLCoturnInfo coturnInfo) {
                        int ret = 0;
                        // Without a session nothing is sent; the coturn request has still run and
                        // its result is dropped.
                        if (mSessionId <= 0) {
                            return 0;
                        }
                        // Login set: fixed channel and NAT type, the local credentials, and the
                        // STUN and TURN host and port from the coturn reply, with the ports turned
                        // into strings.
                        hashMap.clear();
                        hashMap.put("kChannel", "0");
                        hashMap.put("kChannelNATType", "2");
                        hashMap.put("self.uid", "demo_user");
                        hashMap.put("self.pwd", "<password>");
                        hashMap.put("stun.url", coturnInfo.getStunIp());
                        hashMap.put("stun.port", coturnInfo.getStunPort() + "");
                        hashMap.put("turn.url", coturnInfo.getTurnIp());
                        hashMap.put("turn.port", coturnInfo.getTurnPort() + "");
                        hashMap.put("kChannelTLSVersion", "0");
                        Log.d(TAG, "hashMap:" + hashMap.toString());
                        Log.d("Java", "Login coming start mSessionId ... ..." + mSessionId);
                        ret = skyStreamPlayerUtil.loginPlayerSDK(mSessionId, hashMap);
                        Log.d("Java", "Login coming ... ...");
                        Log.d(TAG, "Login coming result ... ..." + ret);
                        // Call-up set aimed at the device qid, with userType chosen from
                        // deviceBindType.
                        hashMap.clear();
                        hashMap.put("kChannel", "0");
                        hashMap.put("kChannelNATType", "2");
                        hashMap.put("edge.uid", qid);
                        hashMap.put("edge.pwd", "<password>");
                        if (deviceBindType == 1){
                            hashMap.put("userType", "0");
                        }else{
                            hashMap.put("userType", "100");
                        }

                        // Because userName is null here, TextUtils.isEmpty is true and both
                        // userName and userAuth are sent as empty strings.
                        String userName = null;
                        if (!TextUtils.isEmpty(userName)) {
                            hashMap.put("userName", userName);
                            hashMap.put("userAuth", null);
                        } else {
                            hashMap.put("userName", "");
                            hashMap.put("userAuth", "");
                        }
                        hashMap.put("kChannelTLSVersion", "0");
                        Log.d(TAG, "hashMap:" + hashMap.toString());
                        // A hang-up goes out right before the call-up so a call left from an
                        // earlier resume is closed on the same session before the new one starts.
                        ret = skyStreamPlayerUtil.hangupPlayerSDK(mSessionId);

                        Log.d("Java", "Hungup coming before Callup... ..." + ret);
                        ret = skyStreamPlayerUtil.callupPlayerSDK(mSessionId, hashMap);
                        Log.d("Java", "Callup coming ... ...");
                        Log.d(TAG, "Callup coming result ... ..." + ret);
                        // Restores the microphone highlight on the UI thread when capture was on
                        // before the call-up; otherwise the flag stays false.
                        if (isAudioRecording) {
                            Log.d(TAG, "take onBtnTakeAudio on");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    microphone.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                                }
                            });
                            isAudioRecording = true;
                        } else {
                            Log.d(TAG, "take onBtnTakeAudio off");
                            isAudioRecording = false;
                        }
                        return 0;
                    }
                }).subscribe();
    }

    /**
     * stop Call Up
     */
    private void pauseStreaming() {
        // Resets the stall reference, tells the presenter about the hang-up, then queues hang-up
        // and logout on the single scheduler so they run in order after any pending login or
        // call-up.
        if (mIsNetworkDisconnected) {
            return;
        }
        mLastFrame = 0;

        videoPresenter.onHangup(skyStreamPlayerUtil, mSessionId);

        Observable.create(new ObservableOnSubscribe<Integer>() {

            @Override
            public void subscribe(ObservableEmitter<Integer> emitter){
                int ret = 0;
                ret = skyStreamPlayerUtil.hangupPlayerSDK(mSessionId);
                Log.d("Java", "Hungup coming ... ...");
                ret = skyStreamPlayerUtil.logoutPlayerSDK(mSessionId);
                Log.d("Java", "Logout coming ... ...");
            }
        }).subscribeOn(Schedulers.single())
                .subscribe();
    }

    /**
     * 显示接收速率和连接类型
     */
    private void changeVideoInfo() {
        // Skipped when the view or either part is null; "256" and "2" give "256kB/s\n2".
        if (videoInfo == null) {
            return;
        }

        if (mReceiveSpeed == null || mVideoStyle == null) {
            return;
        }

        videoInfo.setText(String.format("%skB/s\n%s", mReceiveSpeed, mVideoStyle));
    }

    /**
     * 网络变化时点击选项
     */
    private void showNetworkDialog() {
        // Created once and reused. The positive button gets a null listener from the builder and
        // is wired after show(), because getButton returns the button only once the dialog is
        // shown, and a listener set on the button itself does not auto-dismiss, so the dialog
        // stays open when ping fails.
        if (mChangeNetworkDialog == null) {
            mChangeNetworkDialog = new androidx.appcompat.app.AlertDialog.Builder(activity)
                    .setTitle("Make a choice")
                    .setMessage("您的网络已经发生变化, 是否重新连接?")
                    .setCancelable(false)
                    .setPositiveButton("重连", null)
                    .setNegativeButton("不必", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dismissNetworkDialog();
                        }
                    })
                    .setNeutralButton("不看了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dismissNetworkDialog();
                            finish();
                        }
                    })
                    .create();
        }

        // Shown only when not already flagged and not visible; the flag is cleared only through
        // dismissNetworkDialog.
        if (!mNetworkDialogIsShowed && !mChangeNetworkDialog.isShowing()) {
            mChangeNetworkDialog.show();
            mNetworkDialogIsShowed = true;
            // Reconnect: check connectivity, close the dialog, hang up, and call up again after
            // 500 ms.
            mChangeNetworkDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //如果网不可用
                    if (!NetworkWatcher.ping()) {
                        Toast.makeText(NewVideoActivity.this, "无法连接网络,请检查您的网络", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    dismissNetworkDialog();
                    pauseStreaming();
                    new android.os.Handler().postDelayed(
                            new Runnable() {
                                public void run() {
                                    resumeStreaming();
                                }
                            }, 500);
                }
            });
        }
    }

    /**
     * dismiss of network changed dialog
     */
    private void dismissNetworkDialog() {
        if (mChangeNetworkDialog != null) {
            mChangeNetworkDialog.dismiss();
            mNetworkDialogIsShowed = false;
        }
    }

    /**
     * Called by the player with a status map whose keys vary per event. Values needed on screen
     * are posted to mHandler as messages, while kChannelState is handled here on the calling
     * thread by setting isRelayOrPTPLiving and calling the presenter.
     */
    @Override
    public void OnActionModel(Object modelString) {
        HashMap hashMap = (HashMap) modelString;
        String tmpResponse = null;

        String reskChannelNATType = (String) hashMap.get("kChannelNATType");
        Log.d(TAG, "MotherFxxker reskChannelNATType:" + reskChannelNATType);

        Log.d(TAG, "MotherFxxker HashMap tostring:" + hashMap.toString());

        tmpResponse = (String) hashMap.get("messageType");
        String tmpStr = (String) hashMap.get("statusCode");
        // messageType "0" carries a viewer report: status "0" toasts the viewer name unless it is
        // "userName1", and any other status toasts statusInfo followed by the code.
        if (tmpResponse != null && tmpStr != null && (tmpResponse.equals("0"))) {
            if (tmpStr.equals("0")) {
                String userName = (String) hashMap.get("userName");
                if (!userName.equals("userName1")) {
                    Message msg = mHandler.obtainMessage();
                    msg.what = CALLBACK_STATUS_INFO;
                    msg.obj = userName + "正在看流";
                    mHandler.sendMessage(msg);
                }
            } else {
                tmpResponse = (String) hashMap.get("statusInfo");
                if (tmpResponse != null) {
                    Message msg = mHandler.obtainMessage();
                    msg.what = CALLBACK_STATUS_INFO;
                    msg.obj = tmpResponse + "fail:" + tmpStr;
                    mHandler.sendMessage(msg);
                }
            }
        }

        // Each non-empty NAT type becomes a CALLBACK_STATUS_NATTYPE message and ends up as the
        // second line of videoInfo.
        if (reskChannelNATType != null && !reskChannelNATType.isEmpty()) {
            Message msg = mHandler.obtainMessage();
            msg.what = CALLBACK_STATUS_NATTYPE;
            msg.obj = reskChannelNATType;
            mHandler.sendMessage(msg);
        }

        String reskCallup = (String) hashMap.get("kCallup");
        Log.d(TAG, "reskCallup:" + reskCallup + "wwww+1234");

        String reskChannelReaderBitrate = (String) hashMap.get("kChannelReaderBitrate");
        Log.d(TAG, "reskChannelReaderBitrate:" + reskChannelReaderBitrate + "wwww+1234");
        // A non-empty reader bitrate becomes the first line of videoInfo through
        // CALLBACK_STATUS_READFRAM.
        if (reskChannelReaderBitrate != null && !reskChannelReaderBitrate.isEmpty()) {
            Message msg = mHandler.obtainMessage();
            msg.what = CALLBACK_STATUS_READFRAM;
            msg.obj = reskChannelReaderBitrate;
            mHandler.sendMessage(msg);
        }

        String reskFrameRate = (String) hashMap.get("kFrameRate");
        Log.d(TAG, "reskFrameRate:" + reskFrameRate + "wwww+1234");

        String reskFrameLost = (String) hashMap.get("kFrameLost");
        Log.d(TAG, "reskFrameLost:" + reskFrameLost + "wwww+1234");

        String reskChannelState = (String) hashMap.get("kChannelState");
        if (reskChannelState != null) {
            Log.d(TAG, "MotherFxxker kChannelState:" + reskChannelState);
            // "0" clears isRelayOrPTPLiving, which blocks talk-back and recording; "2" allows
            // them, re-queries siren and light status when isServerWakeUp is true and applies the
            // presenter's mute.
            if ("0".equals(reskChannelState)) {
                isRelayOrPTPLiving = false;
            } else if("2".equals(reskChannelState)){
                isRelayOrPTPLiving = true;
                if (isServerWakeUp) {
                    videoPresenter.getSirenAndLightStatus(qid);
                }
                videoPresenter.mute(skyStreamPlayerUtil, mSessionId);
            }
        }

        String reskChannelCallUpString = (String) hashMap.get("kchannelCallUpString");
        if (reskChannelCallUpString != null){
            Log.d(TAG, "MotherFxxker kchannelCallUpString:" + reskChannelCallUpString);
        }
        // Any non-empty call-up string ends the session view: the handler stops all polling and
        // shows the end dialog.
        if (reskChannelCallUpString != null && !reskChannelCallUpString.isEmpty()){
            Message msg = mHandler.obtainMessage();
            msg.what = CALLBACK_STATUS_CHANNELCALLUPSTRING;
            msg.obj = reskChannelCallUpString;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Keeps mCurrentFrame in step with the player's rendered-frame counter, which the stall check
     * reads every 5 s; a map without rendVideoNumber leaves the old value.
     */
    @Override
    public void OnSessionData(Object recvdataMap) {

        HashMap hashMap = (HashMap) recvdataMap;

        String rendVideoNumber = (String) hashMap.get("rendVideoNumber");
        String renderingStatus = (String) hashMap.get("renderingStatus");

        Log.d(TAG, "rendVideoNumber:" + rendVideoNumber + " renderingStatus:" + renderingStatus);
        if (rendVideoNumber != null) {
            mCurrentFrame = Long.parseLong(rendVideoNumber, 10);
        }
    }

    /**
     * Converts the raw RGBA frame on the calling thread and hands only the finished bitmap to
     * ivPip on the UI thread; a size of 0 yields a null bitmap.
     */
    @Override
    public void OnSessionDataStream(byte[] videoreserver, int FrameSize, int FrameWidth, int FrameHeight) {
        Log.d(TAG,"OnSessionDataStream size:"+FrameSize+" w:"+FrameWidth+" h:"+FrameHeight);
        final Bitmap bitmap = rgba2Bitmap(videoreserver, FrameSize, FrameWidth, FrameHeight);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ivPip.setImageBitmap(bitmap);
            }
        });
    }

    private void initView() {
        initStreamPlayer();
    }

    /**
     * Queued on the single scheduler: set the SDK log path, switch on the voice mode and
     * initialise the audio recorder and player, create the session, set rendering properties and
     * the logo. Jobs queued later on that scheduler see the session id it stores.
     */
    private void initStreamPlayer() {
        if (skyStreamPlayerUtil == null) {
            skyStreamPlayerUtil = SKYStreamPlayerUtil.getInstance();     //获取videoPlayer实例
        }
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> emitter){

                skyStreamPlayerUtil.setSDKLogSavaePath(Environment.getExternalStorageDirectory().getAbsolutePath());

                Log.d("Java", "alloc coming start... ...");
                AudioAec.chooseVoiceMode(NewVideoActivity.this, true);
                boolean bRet = AudioAec.getInstance().initRecorderAndPlayer();
                Log.d("setjAudioPlayer", "setjAudioAecer AudioAec:" + bRet);
                mSessionId = skyStreamPlayerUtil.initPlayerSDK(null, activity);                   //获取mSessionId
                Log.d("Java", "alloc coming ... ...");
                Log.d(TAG, "long mSessionId id ："+mSessionId);

                // Only deviceModel "0461" passes 1 as the third argument; every other model,
                // including "0451" and "0600", passes 0.
                if (deviceModel.equals("0461")){
                    skyStreamPlayerUtil.setRenderingProperty(mSessionId, 0, 1, "", 0, null);
                } else if (deviceModel.equals("0451")){
                    skyStreamPlayerUtil.setRenderingProperty(mSessionId, 0, 0, "", 0, null);
                } else if (deviceModel.equals("0600")){
                    skyStreamPlayerUtil.setRenderingProperty(mSessionId, 0, 0, "", 0, null);
                }else{
                    skyStreamPlayerUtil.setRenderingProperty(mSessionId, 0, 0, "", 0, null);
                }

                // getAssetsCacheFile yields a file path for the bundled logo, which is the form
                // setLogoAndPosition takes.
                String logoPath = AssetsTools.getAssetsCacheFile(getContext(), "livestream_toucan_logo@3x.bmp");
                skyStreamPlayerUtil.setLogoAndPosition(logoPath, null);
                Log.d("Java", "Create coming ... ...");

            }
        }).subscribeOn(Schedulers.single()).subscribe();
    }

    /**
     * 断开surfaceview链接
     */

    volatile int streamingRuning = 0;

    /**
     * Detaches the render view and blocks the caller until that is done: streamingRuning is set to
     * 1, the single-scheduler job clears it after removeRenderView, and the loop below sleeps in
     * 10 ms steps until then. surfaceDestroyed relies on this, since the surface must not be used
     * after that callback returns.
     */
    private void destroyStreamingPlayerSurface() {
        streamingRuning = 1;
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter){
                if (mSessionId > 0) {
                    skyStreamPlayerUtil.removeRenderView(mSessionId);
                    Log.d("Java", "OnDidUnload coming ... ...");
                }
                Log.d(TAG, "SKYLiveStreamingPlayer destroyStreamingPlayerSurface mSessionId:" + mSessionId);
                streamingRuning = 0;
            }
        }).subscribeOn(Schedulers.single()).subscribe();

        while (streamingRuning > 0) {
            Log.d(TAG, "SKYLiveStreamingPlayer sleep 10ms");
            SystemClock.sleep(10);
        }
        Log.d("Java", "surfaceview SurfaceDestory coming is over ... ...");
    }

    /**
     * 重新改变surfview的链接
     *
     * @param width
     * @param height
     */
    private void resizeStreamingPlayerSurface(final int width, final int height) {
        // Passes the new surface size to the player on the single scheduler, after any pending
        // setRenderView job.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) {
                skyStreamPlayerUtil.onSizePlayerSDK(mSessionId, width, height);
                Log.d(TAG, "setRenderingRotationMode coming ... ...kPlayerRendering2DFlipVertical");
            }
        }).subscribeOn(Schedulers.single()).subscribe();
    }

    /**
     * 打开surfview 链接
     */
    private void initStreamingPlayerSurface() {
        // Attaches the holder's Surface and the view's current size to the session; the job checks
        // view, holder and surface again on the worker thread when it actually runs.
        if (skyStreamPlayerUtil == null || qcloudSurfaceView == null) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter){
                if (qcloudSurfaceView != null && qcloudSurfaceView.getHolder() != null && qcloudSurfaceView.getHolder().getSurface() != null) {
                    skyStreamPlayerUtil.setRenderView(mSessionId, qcloudSurfaceView.getHolder().getSurface(), qcloudSurfaceView.getWidth(), qcloudSurfaceView.getHeight(), 0, 0, null, 0);
                    Log.d("Java", "OnDidLoad coming ... ...width is " + qcloudSurfaceView.getWidth() + ", and height is " + qcloudSurfaceView.getHeight());
                }
            }
        }).subscribeOn(Schedulers.single()).subscribe();
    }

    /**
     * SurfaceHolder callback of monitor setForRendering
     */
    SurfaceHolder.Callback mHolderCallback = new SurfaceHolder.Callback() {
        /**
         * Surface preparing monitor
         */
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // The render view is attached first, then the layout is redone with mCurrentSize now
            // that the decor view has real dimensions.
            Log.d(TAG, "surfaceview surfaceCreated ... ...");
            initStreamingPlayerSurface();
            changeSurfaceSizeNew(mCurrentSize);
        }

        /**
         * Surface changed
         */
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            Log.d(TAG, "surfaceview surfaceChanged ... ...width is " + width + ", and height is " + height);
            // Only the new width and height go to the player; the pixel format is ignored.
            resizeStreamingPlayerSurface(width, height);
        }

        /**
         * Surface destroyed
         */
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Log.d(TAG, "surfaceview surfaceDestroyed ... ...");
            destroyStreamingPlayerSurface();
        }
    };

    @Override
    public Context getContext() {
        return activity;
    }

    /**
     * Holds the activity weakly so queued messages do not keep a finished activity alive; messages
     * arriving after it is collected are dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<NewVideoActivity> mActivity;

        MyHandler(NewVideoActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            if (mActivity.get() == null)
                return;

            mActivity.get().todoHandleMsg(msg);
        }
    }

    /**
     * Runs on the main thread for every message code; render requests go on to the single
     * scheduler, the rest update toasts, labels and dialogs.
     */
    public void todoHandleMsg(Message msg) {

        switch (msg.what) {
            case FRAMFPS_DO_RENDER: {
                Observable.create(new ObservableOnSubscribe<Integer>(){

                    @Override
                    public void subscribe(ObservableEmitter<Integer> emitter){
                        if (mSessionId > 0){
                            skyStreamPlayerUtil.onDrawPlayerSDK(mSessionId);
                        }
                    }
                }).
                        subscribeOn(Schedulers.single()).subscribe();
                break;
            }
            case SHOW_DIALOG: {
                handleShowDialog();
                break;
            }
            case SHOW_NETWORK_MESSAGE: {
                String data = (String) msg.obj;
                Toast.makeText(this, data, Toast.LENGTH_SHORT).show();
                break;
            }
            // "0" shows the network dialog and "2" dismisses it; other values only toast.
            case CALLBACK_STATUS_CHANNELSTATE: {
                String data = (String) msg.obj;
                Toast.makeText(this, "hangout is " + mIsHangout + ", status is " + data, Toast.LENGTH_SHORT).show();
                if (data.equals("0")) {
                    handleShowDialog();
                }
                if (data.equals("2")) {
                    handleDismissDialog();
                }
                break;
            }
            // Disposes every subscription in the composite, not only the stall check, before
            // asking the user to leave through the end dialog.
            case CALLBACK_STATUS_CHANNELCALLUPSTRING:{
                String channelCallUpString = (String) msg.obj;
                Log.d(TAG,"callupString is:"+channelCallUpString);
                stopCheckFrameChange();
                showEndInfoDialog();
                break;
            }
            case CALLBACK_STATUS_INFO: {
                Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                break;
            }
            case CALLBACK_STATUS_NATTYPE: {
                String data = (String) msg.obj;
                mVideoStyle = data;
                changeVideoInfo();
                break;
            }
            case CALLBACK_STATUS_SENDFRAM: {
                String data = (String) msg.obj;
                Toast.makeText(this, data, Toast.LENGTH_SHORT).show();
                break;
            }
            case CALLBACK_STATUS_READFRAM: {
                String data = (String) msg.obj;
                mReceiveSpeed = data;
                changeVideoInfo();
                break;
            }
            case CALLBACK_STATUS_LOSTFRAM: {
                String data = (String) msg.obj;
                Toast.makeText(this, data, Toast.LENGTH_SHORT).show();
                break;
            }
            case CALLBACK_STATUS_FRAMBPS: {
                String data = (String) msg.obj;
                Toast.makeText(this, data, Toast.LENGTH_SHORT).show();

                break;
            }

        }
    }

    private void handleShowDialog() {
        showNetworkDialog();
    }
    private void handleDismissDialog() {
        dismissNetworkDialog();
    }


    /**
     * handle received message
     *
     * @param msg message
     */
    private void handleCameraLight(Message msg) {
        // Shows the status code and text of a light operation result as "code:text" in a toast.
        VWPDeviceLightOperationModel vwpDeviceLightOperationModel = (VWPDeviceLightOperationModel) msg.obj;
        int stateCode = vwpDeviceLightOperationModel.getStatusCode();
        String stateString = vwpDeviceLightOperationModel.getStatusString();
        vwpDeviceLightOperationModel.getLightOperation();
        Toast.makeText(activity, stateCode + ":" + stateString, Toast.LENGTH_SHORT).show();
    }

    /**
     * Same as handleCameraLight for a siren operation result.
     */
    private void handleCameraSiren(Message msg) {
        VWPModifySirenOperationModel vwpModifySirenOperationModel = (VWPModifySirenOperationModel) msg.obj;
        int stateCode = vwpModifySirenOperationModel.getStatusCode();
        String stateString = vwpModifySirenOperationModel.getStatusString();
        vwpModifySirenOperationModel.getSirenStatus();
        Toast.makeText(activity, stateCode + ":" + stateString, Toast.LENGTH_SHORT).show();
    }

    /**
     * Toggles the video between two full-height positions: the width is the 4:3 width for the
     * window height, e.g. h 2340 gives tw = 2560 × 2340 / 1920 = 3120. Even counts align its right
     * edge with the window, odd counts its left edge.
     */
    @OnClick(R.id.iv_pic_indicate)
    public void onIvPicIndicate() {
        final int w = getWindow().getDecorView().getWidth();
        final int h = getWindow().getDecorView().getHeight();

        if(indicateInt%2==0){
            int tw = videoWidth*h/videoHeight;
            Log.i(TAG, "LHW changeSurfaceSizeNew invalidate surfaceviewH W=" + h + " " + tw);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) qcloudSurfaceView.getLayoutParams();
            lp.width = tw;
            lp.height = h;
            qcloudSurfaceView.setLayoutParams(lp);
            rectView.setLayoutParams(lp);

            // With w 1080 and tw 3120 the left edge lands at −2040, so the rightmost 1080 px of
            // the video are visible.
            int left = w - tw;
            Log.d(TAG, "invalidate dw setPosition ltrb0=" + left + ":0:" + w + ":" + h);
            final int right = w;
            final int bottom=h;
            // The layout is posted 100 ms later so it follows the layout pass requested by
            // setLayoutParams instead of being replaced by it.
            qcloudSurfaceView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    qcloudSurfaceView.layout(left, 0, right, bottom);
                    qcloudSurfaceView.invalidate();
                    rectView.layout(left, 0, right, bottom);
                    rectView.invalidate();
                    Log.d(TAG, "invalidate dw setPosition ltrb1=" + qcloudSurfaceView.getLeft() + ":" + qcloudSurfaceView.getTop() + ":" + qcloudSurfaceView.getRight() + ":" + qcloudSurfaceView.getBottom());
                }
            }, 100);

        }else{
            int tw = videoWidth*h/videoHeight;
            Log.i(TAG, "LHW changeSurfaceSizeNew invalidate surfaceviewH W=" + h + " " + tw);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) qcloudSurfaceView.getLayoutParams();
            lp.width = tw;
            lp.height = h;
            qcloudSurfaceView.setLayoutParams(lp);
            rectView.setLayoutParams(lp);

            final int right = tw;
            final int bottom=h;
            Log.d(TAG, "invalidate dw setPosition ltrb0=0:0:" + right + ":" + bottom);
            qcloudSurfaceView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    qcloudSurfaceView.layout(0, 0, right, bottom);
                    qcloudSurfaceView.invalidate();
                    rectView.layout(0, 0, right, bottom);
                    rectView.invalidate();
                    Log.d(TAG, "invalidate dw setPosition ltrb1=" + qcloudSurfaceView.getLeft() + ":" + qcloudSurfaceView.getTop() + ":" + qcloudSurfaceView.getRight() + ":" + qcloudSurfaceView.getBottom());
                }
            }, 100);
        }
        indicateInt++;
    }
    /**
     * Tap counter for onIvPicIndicate; only its parity matters.
     */
    int indicateInt = 0;

    /**
     * 切换语音对讲
     */
    @OnClick(R.id.microphone)
    public void onBtnTakeAudio() {
        if (!isRelayOrPTPLiving){
            return;
        }
        // Talk-back needs a live channel and a session; each tap then starts capture if it is off
        // and stops it if it is on.
        if (skyStreamPlayerUtil == null || mSessionId == 0) {
            return;
        }

        if (!isAudioRecording) {
            startAudio();
        } else {
            stopAudio();
        }
    }

    /**
     * 语音状态显示
     *
     * @param isOn is it or not
     */
    private void setMicrophoneViewIsChecked(boolean isOn) {
        if (isOn) {
            microphone.setImageResource(R.mipmap.live_call_on);
        } else {
            microphone.setImageResource(R.mipmap.live_call_off);
        }
    }

    /**
     * 停止采集语音
     */
    private void stopAudio() {
        // Returns without a session, so the onPause call before initialisation finishes does
        // nothing.
        if (mSessionId <= 0) {
            return;
        }

        skyStreamPlayerUtil.stopCaptureAudio(mSessionId);
        Log.d(TAG, "take onBtnTakeAudio off");

        setMicrophoneViewIsChecked(false);

        isAudioRecording = false;
    }

    /**
     * 开始采集语音
     */
    private void startAudio() {
        // No session check here; onBtnTakeAudio checks before calling.
        skyStreamPlayerUtil.startCaptureAudio(mSessionId);
        Log.d(TAG, "take onBtnTakeAudio on");

        setMicrophoneViewIsChecked(true);

        isAudioRecording = true;
    }

    /**
     * 设置全屏
     */
    @OnClick(R.id.full_screen)
    public void onBtnTakeFullScreen() {
        Log.d(TAG, "take onBtnTakeFullScreen");
        // The orientation listener is disabled first so the sensor does not turn the screen back;
        // onBackPressed enables it again.
        mOrientationListener.disable();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * 开始录像
     *
     * @param view
     */
    public void opens(View view) {
        // Recording starts only while the channel is live; the presenter receives the player and
        // the session id.
        Log.e("opens", "=============");
        if (!isRelayOrPTPLiving){
            return;
        }
        videoPresenter.record(skyStreamPlayerUtil, mSessionId);
        Log.e("opens11", "=============");
    }


    /**
     * 截图成功
     *
     * @param snapshotPathString 图片路径
     */
    @Override
    public void snapshotSuccess(final String snapshotPathString) {
        // Registers the saved image with the media scanner: connect, scan as image/jpeg once
        // connected, disconnect when the scan completes. The toast appears at once, before the
        // scan finishes.
        File file = new File(snapshotPathString);
        Log.d("ExternalStorage", "-> uri=" + file.getParent() + ":" + file.getAbsolutePath());


        try {
            mMediaonnection = new MediaScannerConnection(this, new MediaScannerConnection.MediaScannerConnectionClient() {
                public void onMediaScannerConnected() {

                    Log.d("ExternalStoragecc0", "-> uri=");
                    mMediaonnection.scanFile(file.getAbsolutePath(), "image/jpeg");
                }

                public void onScanCompleted(String path, Uri uri) {

                    Log.d("ExternalStoragecc1", "-> uri=" + path + ":" + uri);
                    mMediaonnection.disconnect();
                }
            });
            mMediaonnection.connect();
        } catch (Exception e){
            e.printStackTrace();
        }

        Toast.makeText(getContext(), "截图成功, 请在相册查看", Toast.LENGTH_SHORT).show();
    }

    /**
     * 截图失败
     */
    @Override
    public void snapshotFailed() {
        Toast.makeText(getContext(), "截图失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * back event
     */
    @Override
    public void onBackPressed() {
        // In landscape, back only forces portrait and re-enables the orientation listener; in
        // portrait it leaves the activity normally.
        if( 2==getResources().getConfiguration().orientation/*ORIENTATION_LANDSCAPE*/){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT/*ORIENTATION_PORTRAIT*/);
            mOrientationListener.enable();
        }else {
            Log.d(TAG, "SKYLiveStreamingPlayer_onBackPressed start");
            super.onBackPressed();
            Log.d(TAG, "SKYLiveStreamingPlayer_onBackPressed end");
        }
    }

    /**
     * 监听屏幕旋转
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Repeats the onCreate orientation setup and then redoes the layout with the mode just
        // chosen.
        super.onConfigurationChanged(newConfig);
        //判断当前屏幕状态
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.d(TAG, "当前屏幕为横屏");
            fullScreen(true);
            full_screen.setVisibility(View.GONE);
            videoHTitle.setVisibility(View.VISIBLE);
            mCurrentSize = SURFACE_FILL;
        } else {
            Log.d(TAG, "当前屏幕为竖屏");
            if (deviceModel.equals("0600")){
                fullScreen(true);
            }else {
                fullScreen(false);
            }

            full_screen.setVisibility(View.VISIBLE);
            // As in onCreate, the toolbar is hidden in portrait.
            videoHTitle.setVisibility(View.GONE);
            mCurrentSize = SURFACE_4_3;
        }

        Log.e("TAG", "onConfigurationChanged");
        changeSurfaceSizeNew(mCurrentSize);
    }

    /**
     * 设置是否全屏
     * @param enable
     */
    private void fullScreen(boolean enable) {
        // Full screen sets FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS; leaving it clears both.
        if (enable) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        }
    }

    public static class FPSFrameCallBack implements Choreographer.FrameCallback {

        private long lastFps = 0;
        private final WeakReference<NewVideoActivity> mActivity;

        /**
         * With this constructor mActivity is null, so doFrame only keeps re-posting and never
         * renders.
         */
        public FPSFrameCallBack() {
            mActivity = null;
        }

        public FPSFrameCallBack(NewVideoActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void doFrame(long fps) {
            if (mActivity == null || mActivity.get() == null) {
                Log.d(TAG, "FPSFrameCallBack hold mActivity is NULL:fps:" + fps);
                Choreographer.getInstance().postFrameCallback(this);
                return;
            }

            // The argument is the frame time Choreographer passes; a repeated value returns
            // without re-posting, which ends the callback chain.
            if (lastFps == fps) {
                Log.d(TAG, "FPSFrameCallBack lastFps:" + lastFps + "== l:" + fps);
                return;
            }

            mActivity.get().todoHandleFPS(fps);
            lastFps = fps;

            Choreographer.getInstance().postFrameCallback(this);
        }

    }

    /**
     * Counts frame callbacks; only even counts send a render message.
     */
    private int kRenderCount = 0;

    public void todoHandleFPS(final long fps) {
        // 每两帧触发一次渲染
        kRenderCount++;
        // Calls 1 to 4 render on 2 and 4, so drawing runs at half the rate of the callbacks.
        if (kRenderCount % 2 != 0) {
            return;
        }

        Message msg = mHandler.obtainMessage();
        msg.what = FRAMFPS_DO_RENDER;
        mHandler.sendMessage(msg);

    }

    /**
     * 初始分辨率1920 * 1080
     */


    private int videoWidth = 1920;
    /**
     * The field defaults are 1920×1080, but onCreate sets 2560×1920 before any sizing, and the tw
     * values in changeSurfaceSizeNew derive from these two.
     */
    private int videoHeight = 1080;

    /**
     * Sizes the frame and the video surface for the current orientation and device model, then
     * records the result in CustomSurfaceView for its own pan and zoom. The surface keeps the
     * source aspect ratio and is centred in the frame, overflowing it where the ratios differ,
     * except the "0600" portrait case, which is anchored at the top left.
     */
    private void changeSurfaceSizeNew(int currentSize) {
        int dw = 0;
        int dh = 0;
        // SURFACE_INIT reads display metrics because the decor view is still unmeasured; later
        // calls use the decor view size, and a zero width or height makes the method return below.
        if (currentSize == SURFACE_INIT) {
            dw = getResources().getDisplayMetrics().widthPixels;
            dh = getResources().getDisplayMetrics().heightPixels;
        }else {
            dw = getWindow().getDecorView().getWidth();
            dh = getWindow().getDecorView().getHeight();
        }

        Log.i(TAG, "changeSurfaceSizeNew  dw=" + dw);
        Log.i(TAG, "changeSurfaceSizeNew  dh=" + dh);

        // sanity check
        if (dw * dh == 0) {
            return;
        }

        // Swap so dw is always the width for the current orientation: portrait with 2340×1080
        // reported becomes dw 1080, dh 2340.
        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if ((dw > dh && isPortrait) || (dw < dh && !isPortrait)) {
            int d = dw;
            dw = dh;
            dh = d;
        }

        Log.i(TAG, "changeSurfaceSizeNew1 dw=" + dw);
        Log.i(TAG, "changeSurfaceSizeNew1 dh=" + dh);

        // Source size, model and orientation go to CustomSurfaceView before the layout values
        // computed below.
        qcloudSurfaceView.setVideoWidthAndHeight(videoWidth, videoHeight);
        qcloudSurfaceView.setIPCTypeAndIsPortrait(deviceModel, isPortrait);
        // Square source: in portrait the frame is dw×dw and the surface twice that, centred; dw
        // 1080 gives a 2160 px surface laid out at −540, −540, 1620, 1620.
        if (videoWidth == videoHeight) {
            if (isPortrait) {
                Log.i(TAG, "LVD changeSurfaceSizeNew invalidate isPortrait:" + isPortrait);
                qcloudSurfaceView.getHolder().setFixedSize(videoWidth,videoHeight);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) frame.getLayoutParams();
                lp.width = dw;
                lp.height = dw;

                frame.setLayoutParams(lp);
                frame.invalidate();
                Log.d(TAG, "invalidate dw setPosition ltrb =" + frame.getLeft() + ":" + frame.getTop() + ":" + frame.getRight() + ":" + frame.getBottom());

                int curDW = dw * 2;
                int curDH = curDW;

                Log.i(TAG, "changeSurfaceSizeNew invalidate surfaceviewH W=" + curDW + " " + curDH);

                FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) qcloudSurfaceView.getLayoutParams();
                lp2.width = curDW;
                lp2.height = curDH;

                qcloudSurfaceView.setLayoutParams(lp2);
                rectView.setLayoutParams(lp2);

                int l = (curDW - dw) / 2;
                int r = (curDW + dw) / 2;

                Log.d(TAG, "invalidate dw setPosition ltrb0=" + (-l) + ":" + (-l) + ":" + r + ":" + r);

                final int l1 = -l;
                final int t1 = -l;
                final int r1 = r;
                final int b1 = r;
                // The explicit layout is posted 100 ms later so it follows the layout pass that
                // setLayoutParams requests; otherwise that pass would place the view by its layout
                // params alone.
                qcloudSurfaceView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        qcloudSurfaceView.layout(l1, t1, r1, b1);
                        qcloudSurfaceView.invalidate();
                        rectView.layout(l1, t1, r1, b1);
                        rectView.invalidate();
                        Log.d(TAG, "invalidate dw setPosition ltrb1=" + qcloudSurfaceView.getLeft() + ":" + qcloudSurfaceView.getTop() + ":" + qcloudSurfaceView.getRight() + ":" + qcloudSurfaceView.getBottom());
                    }
                }, 100);


                // The view records the frame size and its own initial size and right and bottom
                // edges, e.g. frame 1080×1080 and surface 2160, 2160, 1620, 1620.
                qcloudSurfaceView.setFatherW_H(dw, dw);
                qcloudSurfaceView.setFatherTopAndBottom(dw, dw);
                qcloudSurfaceView.setInitW_H(curDW, curDH, r, r);
            }else {
                Log.i(TAG, "LVD changeSurfaceSizeNew invalidate isPortrait:" + isPortrait);

                qcloudSurfaceView.getHolder().setFixedSize(videoWidth,videoHeight);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) frame.getLayoutParams();
                lp.width = dw;
                lp.height = dh;

                frame.setLayoutParams(lp);
                frame.invalidate();
                Log.d(TAG, "invalidate dw setPosition ltrb =" + frame.getLeft() + ":" + frame.getTop() + ":" + frame.getRight() + ":" + frame.getBottom());


                Log.i(TAG, "changeSurfaceSizeNew invalidate surfaceviewH W=" + dw + " " + dw);

                FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) qcloudSurfaceView.getLayoutParams();
                lp2.width = dw;
                lp2.height = dw;

                qcloudSurfaceView.setLayoutParams(lp2);
                rectView.setLayoutParams(lp2);

                // Landscape square: a dw×dw surface in a dw×dh frame, shifted up by half the
                // overflow; dw 2340 and dh 1080 give l = 630 and a layout of 0, −630, 2340, 1710.
                int l = (dw - dh) / 2;
                int r = (dw + dh) / 2;
                //b是 surfaceview的右下角y坐标
                int b = (dw + dh) / 2;

                Log.d(TAG, "invalidate dw setPosition ltrb0=" + (0) + ":" + (-l) + ":" + dw + ":" + r);
                final int r1 = dw;

                final int l1 = 0;
                final int t1 = -l;
                final int b1 = r;
                qcloudSurfaceView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        qcloudSurfaceView.layout(l1, t1, r1, b1);
                        qcloudSurfaceView.invalidate();
                        rectView.layout(l1, t1, r1, b1);
                        rectView.invalidate();
                        Log.d(TAG, "invalidate dw setPosition ltrb1=" + qcloudSurfaceView.getLeft() + ":" + qcloudSurfaceView.getTop() + ":" + qcloudSurfaceView.getRight() + ":" + qcloudSurfaceView.getBottom());
                    }
                }, 100);

                qcloudSurfaceView.setFatherW_H(dw, dh);
                qcloudSurfaceView.setFatherTopAndBottom(dw, dh);
                qcloudSurfaceView.setInitW_H(dw, dw, r1, b);
            }
        } else {
            // "0600" uses the whole window as the frame in both orientations.
            if (deviceModel.equals("0600")){
                if (isPortrait) {
                    Log.i(TAG, "LHW changeSurfaceSizeNew invalidate isPortrait:" + isPortrait+ " videoWidth:" + videoWidth + " videoHeight:" + videoHeight);
                    Log.i(TAG, "LHW changeSurfaceSizeNew invalidate isPortrait:" + isPortrait+ " dw:"+dw+" dh:"+dh);
                    qcloudSurfaceView.getHolder().setFixedSize(videoWidth,videoHeight);
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) frame.getLayoutParams();
                    lp.width = dw;
                    lp.height = dh;

                    frame.setLayoutParams(lp);
                    frame.invalidate();
                    Log.d(TAG, "LHW invalidate dw setPosition ltrb =" + frame.getLeft() + ":" + frame.getTop() + ":" + frame.getRight() + ":" + frame.getBottom());


                    // Portrait "0600": full height with the matching 4:3 width from the top-left
                    // corner; dh 2340 gives tw = 2560 × 2340 / 1920 = 3120, so a 1080-wide frame
                    // shows only the left 1080 px.
                    int tw = videoWidth*dh/videoHeight;
                    Log.i(TAG, "LHW changeSurfaceSizeNew invalidate surfaceviewH W=" + dh + " " + tw);

                    FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) qcloudSurfaceView.getLayoutParams();
                    lp2.width = tw;
                    lp2.height = dh;

                    qcloudSurfaceView.setLayoutParams(lp2);
                    rectView.setLayoutParams(lp2);

                    int r = tw;
                    //b是 surfaceview的右下角y坐标
                    int b = dh;

                    Log.d(TAG, "invalidate dw setPosition ltrb0=" + (0) + ":" + (0) + ":" + r + ":" + b);

                    final int l1 = 0;
                    final int t1 = 0;
                    final int b1 = b;
                    final int r1 = r;
                    qcloudSurfaceView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            qcloudSurfaceView.layout(l1, t1, r1, b1);
                            qcloudSurfaceView.invalidate();
                            rectView.layout(l1, t1, r1, b1);
                            rectView.invalidate();
                            Log.d(TAG, "invalidate dw setPosition ltrb1=" + qcloudSurfaceView.getLeft() + ":" + qcloudSurfaceView.getTop() + ":" + qcloudSurfaceView.getRight() + ":" + qcloudSurfaceView.getBottom());
                        }
                    }, 100);

                    qcloudSurfaceView.setFatherW_H(dw, dh);
                    qcloudSurfaceView.setFatherTopAndBottom(dw, dh);
                    qcloudSurfaceView.setInitW_H(r, b, r, b);
                }else {
                    Log.i(TAG, "LHW changeSurfaceSizeNew invalidate isPortrait:" + isPortrait+ " videoWidth:" + videoWidth + " videoHeight:" + videoHeight);
                    Log.i(TAG, "LHW changeSurfaceSizeNew invalidate isPortrait:" + isPortrait+ " dw:"+dw+" dh:"+dh);
                    qcloudSurfaceView.getHolder().setFixedSize(videoWidth,videoHeight);
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) frame.getLayoutParams();
                    lp.width = dw;
                    lp.height = dh;

                    frame.setLayoutParams(lp);
                    frame.invalidate();
                    Log.d(TAG, "invalidate dw setPosition ltrb =" + frame.getLeft() + ":" + frame.getTop() + ":" + frame.getRight() + ":" + frame.getBottom());


                    // Landscape fills the width and takes the matching height, centred vertically:
                    // dw 2340 gives tw = 1920 × 2340 / 2560 = 1755, and with dh 1080, t = (1080 −
                    // 1755) / 2 = −337 and b = 1417.
                    int tw = videoHeight*dw/videoWidth;
                    Log.i(TAG, "changeSurfaceSizeNew invalidate surfaceviewH W=" + tw + " " + dw);

                    FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) qcloudSurfaceView.getLayoutParams();
                    lp2.width = dw;
                    lp2.height = tw;

                    qcloudSurfaceView.setLayoutParams(lp2);
                    rectView.setLayoutParams(lp2);

                    int t = (dh-tw)/2;
                    int r = dw;
                    //b是 surfaceview的右下角y坐标
                    int b = dh-t;

                    Log.d(TAG, "invalidate dw setPosition ltrb0=" + (0) + ":" + (t) + ":" + r + ":" + b);

                    final int l1 = 0;
                    final int t1 = t;
                    final int b1 = b;
                    final int r1 = r;
                    qcloudSurfaceView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            qcloudSurfaceView.layout(l1, t1, r1, b1);
                            qcloudSurfaceView.invalidate();
                            rectView.layout(l1, t1, r1, b1);
                            rectView.invalidate();
                            Log.d(TAG, "invalidate dw setPosition ltrb1=" + qcloudSurfaceView.getLeft() + ":" + qcloudSurfaceView.getTop() + ":" + qcloudSurfaceView.getRight() + ":" + qcloudSurfaceView.getBottom());
                        }
                    }, 100);

                    qcloudSurfaceView.setFatherW_H(dw, dh);
                    qcloudSurfaceView.setFatherTopAndBottom(dw, dh);
                    qcloudSurfaceView.setInitW_H(dw, tw, r, b);
                }
            }else{
                // Other models in portrait use a square dw×dw frame with the surface at that
                // height and its 4:3 width, centred horizontally.
                if (isPortrait) {
                    Log.i(TAG, "BPI changeSurfaceSizeNew invalidate isPortrait:" + isPortrait+ " videoWidth:" + videoWidth + " videoHeight:" + videoHeight);
                    qcloudSurfaceView.getHolder().setFixedSize(videoWidth,videoHeight);
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) frame.getLayoutParams();
                    lp.width = dw;
                    lp.height = dw;

                    frame.setLayoutParams(lp);
                    frame.invalidate();
                    Log.d(TAG, "invalidate dw setPosition ltrb =" + frame.getLeft() + ":" + frame.getTop() + ":" + frame.getRight() + ":" + frame.getBottom());


                    // dw 1080 gives tw = 2560 × 1080 / 1920 = 1440, l = 180 and r = 1260, so the
                    // surface spans −180 to 1260 and the frame shows its middle.
                    int tw = videoWidth*dw/videoHeight;
                    Log.i(TAG, "changeSurfaceSizeNew invalidate surfaceviewH W=" + dw + " " + tw);

                    FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) qcloudSurfaceView.getLayoutParams();
                    lp2.width = tw;
                    lp2.height = dw;

                    qcloudSurfaceView.setLayoutParams(lp2);
                    rectView.setLayoutParams(lp2);

                    int l = (tw-dw)/2;
                    int r = dw+l;
                    //b是 surfaceview的右下角y坐标
                    int b = dw;

                    Log.d(TAG, "invalidate dw setPosition ltrb0=" + (-l) + ":" + (0) + ":" + r + ":" + b);

                    final int l1 = -l;
                    final int t1 = 0;
                    final int b1 = b;
                    final int r1 = r;
                    qcloudSurfaceView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            qcloudSurfaceView.layout(l1, t1, r1, b1);
                            qcloudSurfaceView.invalidate();
                            rectView.layout(l1, t1, r1, b1);
                            rectView.invalidate();
                            Log.d(TAG, "invalidate dw setPosition ltrb1=" + qcloudSurfaceView.getLeft() + ":" + qcloudSurfaceView.getTop() + ":" + qcloudSurfaceView.getRight() + ":" + qcloudSurfaceView.getBottom());
                        }
                    }, 100);

                    qcloudSurfaceView.setFatherW_H(dw, dw);
                    qcloudSurfaceView.setFatherTopAndBottom(dw, dw);
                    qcloudSurfaceView.setInitW_H(tw, dw, r, b);
                }else {
                    Log.i(TAG, "BPI changeSurfaceSizeNew invalidate isPortrait:" + isPortrait+ " videoWidth:" + videoWidth + " videoHeight:" + videoHeight);
                    qcloudSurfaceView.getHolder().setFixedSize(videoWidth,videoHeight);
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) frame.getLayoutParams();
                    lp.width = dw;
                    lp.height = dh;

                    frame.setLayoutParams(lp);
                    frame.invalidate();
                    Log.d(TAG, "invalidate dw setPosition ltrb =" + frame.getLeft() + ":" + frame.getTop() + ":" + frame.getRight() + ":" + frame.getBottom());


                    // Same landscape fit as the "0600" branch: full width, 4:3 height, vertically
                    // centred, with t negative when the height overflows.
                    int tw = videoHeight*dw/videoWidth;
                    Log.i(TAG, "changeSurfaceSizeNew invalidate surfaceviewH W=" + tw + " " + dw);

                    FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) qcloudSurfaceView.getLayoutParams();
                    lp2.width = dw;
                    lp2.height = tw;

                    qcloudSurfaceView.setLayoutParams(lp2);
                    rectView.setLayoutParams(lp2);

                    int t = (dh-tw)/2;
                    int r = dw;
                    //b是 surfaceview的右下角y坐标
                    int b = dh-t;

                    Log.d(TAG, "invalidate dw setPosition ltrb0=" + (0) + ":" + (t) + ":" + r + ":" + b);

                    final int l1 = 0;
                    final int t1 = t;
                    final int b1 = b;
                    final int r1 = r;
                    qcloudSurfaceView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            qcloudSurfaceView.layout(l1, t1, r1, b1);
                            qcloudSurfaceView.invalidate();
                            rectView.layout(l1, t1, r1, b1);
                            rectView.invalidate();
                            Log.d(TAG, "invalidate dw setPosition ltrb1=" + qcloudSurfaceView.getLeft() + ":" + qcloudSurfaceView.getTop() + ":" + qcloudSurfaceView.getRight() + ":" + qcloudSurfaceView.getBottom());
                        }
                    }, 100);

                    qcloudSurfaceView.setFatherW_H(dw, dh);
                    qcloudSurfaceView.setFatherTopAndBottom(dw, dh);
                    qcloudSurfaceView.setInitW_H(dw, tw, r, b);
                }
            }
        }
    }

    /**
     * Older sizing that shrinks the frame to a fixed aspect ratio instead of offsetting an
     * oversized surface. currentSize only picks where the dimensions come from; the aspect mode is
     * read from the mCurrentSize field.
     */
    private void changeSurfaceSize(int currentSize) {
        int dw = 0;
        int dh = 0;
        if (currentSize == SURFACE_INIT) {
            dw = getResources().getDisplayMetrics().widthPixels;
            dh = getResources().getDisplayMetrics().heightPixels;
        }else {
            dw = getWindow().getDecorView().getWidth();
            dh = getWindow().getDecorView().getHeight();
        }

        Log.i(TAG, "changeSurfaceSize dw=" + dw);
        Log.i(TAG, "changeSurfaceSize dh=" + dh);

        // sanity check
        if (dw * dh == 0) {
            return;
        }

        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if ((dw > dh && isPortrait) || (dw < dh && !isPortrait)) {
            int d = dw;
            dw = dh;
            dh = d;
        }

        // ar is the frame's ratio and dar the target: a narrower frame keeps its width and loses
        // height, a wider one keeps its height and loses width. SURFACE_4_3 with 1080×2340: ar ≈
        // 0.46 < 1.33, so dh = (int)(1080 / 1.333…) = 810.
        double ar = dw / (double) dh;
        double dar = 1;
        switch (mCurrentSize) {
            case SURFACE_BEST_FIT:
                if (ar < dar)
                    dh = (int) (dw / dar);
                else
                    dw = (int) (dh * dar);
                break;

            // SURFACE_FILL keeps the whole frame; SURFACE_BEST_FIT uses ratio 1 and so always ends
            // square.
            case SURFACE_FILL:
                break;

            case SURFACE_4_3:
                dar = 4.0 / 3;
                if (ar < dar)
                    dh = (int) (dw / dar);
                else
                    dw = (int) (dh * dar);
                break;

            case SURFACE_16_9:
                dar = 16.0 / 9;
                if (ar < dar)
                    dh = (int) (dw / dar);
                else
                    dw = (int) (dh * dar);
                break;
            default:
                break;
        }

        Log.d(TAG, "invalidate dw=" + dw);
        Log.d(TAG, "invalidate dh=" + dh);

        // The surface buffer is fixed at 1920×1080 here regardless of videoWidth and videoHeight.
        qcloudSurfaceView.getHolder().setFixedSize(1920,1080);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) frame.getLayoutParams();
        lp.width = dw;
        lp.height = dh;

        frame.setLayoutParams(lp);
        frame.invalidate();

        qcloudSurfaceView.setFatherW_H(dw, dh);
        qcloudSurfaceView.setFatherTopAndBottom(dw, dh);
        //set self w_h and position
        qcloudSurfaceView.setInitW_H(dw, dh, dw, dh);
    }


    /**
     * Detectors built in onCreate; onTouchListener consults only detector.
     */
    private ScaleGestureDetector scaleGestureDetector;
    private GestureDetector detector;
    private GestureDetector detectorOld;
    private float beforeLenght, afterLenght;//两触点距离
    private float scale = 1;
    int mode = 0;//0默认
    private PointF mid = new PointF();
    /**
     * Zoom centre set when the second finger lands and reused for every step of that pinch.
     */
    private int cenX, cenY;
    /**
     * Screen size read from display metrics in onCreate and used as drag bounds.
     */
    private int screenWidth = 0;
    private int screenHeight = 0;

    /**
     * Set on each zoom step; only ZoomIn's reset to the base size clears it.
     */
    private boolean statusScroll = false;

    /**
     * 计算两个触控情况下的两点之间的中点
     * @param event
     * @return
     */
    private PointF getMid(MotionEvent event) {
        // Average of pointers 0 and 1 in the event's coordinates; (100,200) and (300,400) give
        // (200,300).
        float midx = event.getX(1) + event.getX(0);
        float midy = event.getY(1) + event.getY(0);
        return new PointF(midx / 2, midy / 2);

    }

    /**
     * 计算两个触控情况下的两点间距
     *
     * @param event
     * @return
     */
    private float spacing(MotionEvent event) {
        if (event.getPointerCount() > 1) {//判断当前是否是两点触控，
            float x1 = event.getX(0) - event.getX(1);//如果是，则计算其触点间距
            float y1 = event.getY(0) - event.getY(1);
            // Pointers at (0,0) and (30,40) are 50 px apart; fewer than two pointers give 0.
            return (float) Math.sqrt(x1 * x1 + y1 * y1);
        }
        return 0;
    }

    //                获取屏幕宽度
    public static int getWidth(Context context)
    {
        // Reads the default display's metrics through the WindowManager of the given context.
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        return width;
    }

    /**
     * 获取屏幕高度
     */
    public static int getHeight(Context context)
    {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int height = outMetrics.heightPixels;
        return height;
    }

    /**
     * Layout resource inflated in onCreate; subclasses can return another one as long as it holds
     * every bound view id.
     */
    protected int getLayout() {
        return R.layout.act_pcloud_video;
    }

    /**
     * The VideoPresenter.View callbacks from here down have empty bodies, so calls to them change
     * nothing on screen.
     */
    @Override
    public void changePeriod(VWPDeviceLightPeriodModel vwpDeviceLightPeriodModel) {

    }

    @Override
    public void changeMuteView(boolean isMute) {
    }

    @Override
    public void changeLightStatus(VWPDeviceLightOperationModel vwpDeviceLightOperationModel) {

    }

    @Override
    public void changeAlarmStatus(VWPModifySirenOperationModel vwpModifySirenOperationModel) {

    }

    @Override
    public void changeSirenAndLightStatus(VWPQuerySirenStatusModel vwpQuerySirenStatusModel) {

    }

    @Override
    public void changeRecordBtnState(boolean enable) {

    }

    @Override
    public void showOperationHints(String msg) {
    }

    /**
     * Computes the view's new bounds from the raw-coordinate delta and clamps them so the view
     * keeps covering the screen; it returns early while the view is exactly videoWidth ×
     * videoHeight.
     */
    private void drag(MotionEvent event, SurfaceView view, int lastX, int lastY) {
        //没有放大则不允许拖动
        if (view.getWidth() == videoWidth && view.getHeight() == videoHeight) {
            return;
        }

        int dx = (int) event.getRawX() - lastX;
        int dy = (int) event.getRawY() - lastY;

        //left，right，top，bottom均是相对于手机屏幕最左上角的距离，
        //而RawX是相对整个手机屏幕的距离，相差一个状态栏，只有全屏时left才会和RawX相等

        int left = view.getLeft() + dx;
        int top = view.getTop() + dy;
        int right = view.getRight() + dx;
        int bottom = view.getBottom() + dy;

        // Clamping example: a move that leaves left at 20 sets left to 0 and right to the view
        // width; a right edge inside screenWidth is pinned to it and left is derived back from the
        // width.
        if (left > 0) {
            right = 0 + view.getWidth();
            left = 0;
        }
        if (right < screenWidth) {
            right = screenWidth;
            left = right - view.getWidth();
        }
        if (top > 0) {
            bottom = 0 + view.getHeight();
            top = 0;
        }
        if (bottom < screenHeight) {
            bottom = screenHeight;
            top = bottom - view.getHeight();
        }
    }


    /**
     * Sets the four edges directly; this moves the view without a layout pass, so a later layout
     * from its params can replace these bounds.
     */
    private void setSurfaceView(SurfaceView view, int left, int top, int right, int bottom) {
        view.setLeft(left);
        view.setTop(top);
        view.setRight(right);
        view.setBottom(bottom);
    }

    //放大
    private void ZoomIn(SurfaceView view, int x, int y) {
        // Shrinks the view towards (x, y) by 5% per call. Once its width is at most videoHeight ×
        // MIN_SCALE or its height at most videoWidth × MIN_SCALE, it snaps to
        // videoWidth×videoHeight centred in the frame.
        Log.d(TAG, "ZoomIn SurfaceViewww:scre:" + screenWidth + " " + screenHeight + " frame:" + frame.getWidth() + ":" + frame.getHeight() + "  surface:" +
                view.getWidth() + ":" + view.getHeight() + "  videoWidth:" + videoWidth + "videoHeight:" + videoHeight + " scale:" + (videoWidth * MIN_SCALE) + " " + (videoHeight * MIN_SCALE));
        if (view.getWidth() <= videoHeight * MIN_SCALE || view.getHeight() <= videoWidth * MIN_SCALE) {
            Log.d(TAG, "ZoomIn1 SurfaceViewww 1 flag2");
            surfaceHolder.setFixedSize(videoWidth, videoHeight);
            int left = (frame.getWidth() - videoWidth) / 2;
            int top = (frame.getHeight() - videoHeight) / 2;
            setSurfaceView(view, left, top, left + videoWidth, top + videoHeight);
            statusScroll = false;
        } else {
            Log.d(TAG, "ZoomIn1 SurfaceViewww 2 flag2");
            surfaceHolder.setFixedSize(videoWidth, videoHeight);
            // Before stepping, any edge that has drifted inside the frame is pushed back out to
            // the frame border.
            if (view.getLeft() > 0) {
                view.setLeft(0);
            }
            if (view.getTop() > 0) {
                view.setTop(0);
            }

            if (view.getRight() < frame.getWidth()) {
                view.setRight(frame.getWidth());
            }

            if (view.getBottom() < frame.getHeight()) {
                view.setBottom(frame.getHeight());
            }
            // Each edge moves 5% of its distance to the centre towards it: left −200 with x 500
            // becomes −200 + 700 × 0.05 = −165, and right 1300 with x 500 becomes 1300 − 40 =
            // 1260.
            int left = view.getLeft() + (int) ((x - view.getLeft()) * sfRation);
            int top = view.getTop() + (int) ((y - view.getTop()) * sfRation);
            int right = view.getRight() - (int) (((view.getRight() - x)) * sfRation);
            int bottom = view.getBottom() - (int) (((view.getBottom() - y)) * sfRation);
            Log.d(TAG, "ZoomIn1 SurfaceViewww 2 flag2 l t r b:" + left + " " + top + " " + right + " " + bottom);
            if (left > 0) {
                left = 0;
            }
            if (top > 0) {
                top = 0;
            }
            // The result is clamped again so the view still covers the whole frame.
            if (right < frame.getWidth()) {
                right = frame.getWidth();
            }
            if (bottom < frame.getHeight()) {
                bottom = frame.getHeight();
            }
            setSurfaceView(view, left, top, right, bottom);
        }
    }

    //缩小
    private void ZoomOut(SurfaceView view, int x, int y) {
        // Grows the view away from (x, y) by 5% of each edge's distance per call, and stops
        // growing once its width reaches videoHeight × MAX_SCALE or its height videoWidth ×
        // MAX_SCALE.
        Log.d(TAG, "ZoomOut SurfaceViewww:scre:" + screenWidth + " " + screenHeight + " frame:" + frame.getWidth() + ":" + frame.getHeight() + "  surface:" +
                view.getWidth() + ":" + view.getHeight() + "  videoWidth:" + videoWidth + "videoHeight:" + videoHeight + " scale:" + (videoWidth * MAX_SCALE) + " " + (videoHeight * MAX_SCALE));
        if (view.getWidth() >= videoHeight * MAX_SCALE || view.getHeight() >= videoWidth * MAX_SCALE) {
            Log.d(TAG, "ZoomOut1 SurfaceViewww 1 flag2");
        } else {
            // Left 0 and right 1080 around x 500 become −25 and 1080 + 29 = 1109, so the growth on
            // each side depends on where the centre lies.
            int left = view.getLeft() - (int) ((x - view.getLeft()) * sfRation);
            int top = view.getTop() - (int) ((y - view.getTop()) * sfRation);
            int right = view.getRight() + (int) (((view.getRight() - x)) * sfRation);
            int bottom = view.getBottom() + (int) (((view.getBottom() - y)) * sfRation);

            surfaceHolder.setFixedSize(videoWidth, videoHeight);
            Log.d(TAG, "ZoomOut2 SurfaceViewww 2 flag2 l t r t 01:" + view.getLeft() + ":" + view.getTop() + ":" + view.getRight() + ":" + view.getBottom());
            setSurfaceView(view, left, top, right, bottom);
            Log.d(TAG, "ZoomOut2 SurfaceViewww 2 flag2");
            Log.d(TAG, "ZoomOut2 SurfaceViewww 2 flag2 l t r t 02:" + view.getLeft() + ":" + view.getTop() + ":" + view.getRight() + ":" + view.getBottom());
        }
    }

    /**
     * Builds an ARGB_8888 bitmap from the converted pixels with a row stride of w; it returns null
     * only when size is 0.
     */
    public static Bitmap rgba2Bitmap(byte[] data, int size, int w, int h) {
        Log.d(TAG,"rgba2Bitmap start");
        int[] datas = convertByteToColorARGB(data, size, w, h);
        if (datas == null) {
            return null;
        }
        Log.d(TAG,"rgba2Bitmap middle");
        Bitmap mbmp = Bitmap.createBitmap(datas, 0, w, w, h,
                Bitmap.Config.ARGB_8888);
        Log.d(TAG,"rgba2Bitmap e n d");
        return mbmp;
    }

    /**
     * 将字节数组转化为颜色ARGB ,byte[]{255,255,255}-->int[]{255,255,255,255}
     *
     * @param argbBuf ARGB格式的byte[]数组
     * @return 颜色数组，int[] colors
     */
    public static int[] convertByteToColorARGB(final byte[] argbBuf ,int size ,final int w,final int h) {
        // Reads four bytes per pixel in R, G, B, A order and packs them into ARGB ints. The byte
        // alpha is OR-ed with 0xff000000, so every pixel ends up opaque, and a size that is not a
        // multiple of 4 adds one extra slot set to opaque black.
        if (size == 0)
            return null;
        boolean bL = (size % 4) != 0;
        int[] datas = new int[size / 4 + (bL ? 1 : 0)];
        int i;
        int cnt = datas.length;
        int r, g, b, a;
        if (bL) {
            for (i = 0; i < cnt - 1; i++) {
                r = convertByteToInt(argbBuf[4 * i]);
                g = convertByteToInt(argbBuf[4 * i + 1]);
                b = convertByteToInt(argbBuf[4 * i + 2]);
                a = convertByteToInt(argbBuf[4 * i + 3]);
                // Rows are written bottom-up, flipping the image vertically: with w 4 and h 2,
                // pixel 0 goes to index (2 − 0 − 1) × 4 + 0 = 4 and pixel 4 goes to index 0.
                datas[(h-i/w -1) * w + i % w] = (a << 24) | (r << 16) | (g << 8) | b | 0xff000000;
            }
            datas[cnt - 1] = 0xff000000;
        } else {
            for (i = 0; i < cnt; i++) {
                r = convertByteToInt(argbBuf[4 * i]);
                g = convertByteToInt(argbBuf[4 * i + 1]);
                b = convertByteToInt(argbBuf[4 * i + 2]);
                a = convertByteToInt(argbBuf[4 * i + 3]);
                datas[(h-i/w -1) * w + i % w] = (a << 24) | (r << 16) | (g << 8) | b | 0xff000000;
            }
        }
        return datas;
    }

    /**
     * 将bytes转化为颜色byte转为无符号int，需要先和0xFF进行与操作转成Int
     */
    public static int convertByteToInt(byte data) {
        // Splitting into nibbles gives the unsigned value: byte −16 (0xF0) gives high 15 and low
        // 0, i.e. 240, and −1 gives 255.
        int heightBit = (int) ((data >> 4) & 0x0F);
        int lowBit = (int) (0x0F & data);
        return heightBit * 16 + lowBit;
    }

    /**
     * Tapping the overlay RectView closes the activity.
     */
    @OnClick(R.id.RectView)
    public void onViewClicked() {
        finish();
    }
}
