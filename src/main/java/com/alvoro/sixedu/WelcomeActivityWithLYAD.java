/*
 * Runs the launch screen. It shows a first-run agreement popup, then loads a third-party splash
 * ad, fetches upgrade info and restores the cached login side by side, and finally opens the
 * sign-in, set-password or main screen. The login side picks the destination through toJump into
 * the task field, but excuteTask acts on it only once no gate message is pending in handler:
 * LOAD_AD_TASK and SHOW_AD_TASK stand for an ad still loading or showing, and
 * LOAD_UPGRADE_INFO_TASK and EXCUTE_UPGRADE_TASK for upgrade info still awaited or an upgrade
 * dialog open. Each ad or upgrade outcome clears its own gates and then calls excuteTask if the
 * rest are clear. A stored link with uri and title opens BrowserActivity instead.
 */
package com.alvoro.sixedu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import cj.mobile.CJSplash;
import cj.mobile.listener.CJSplashListener;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.raltania.schoolcloud.api.SkySchoolCloudSdk;
import com.alvoro.sixedu.account.SetAccountPwd;
import com.alvoro.sixedu.account.SignInPhone;
import com.alvoro.sixedu.account.presenter.AccountPresenter;
import com.alvoro.sixedu.account.presenter.AccountPresenterImpl;
import com.alvoro.sixedu.event.UpgradeAppEvent;
import com.alvoro.sixedu.event.WebViewEvent;
import com.alvoro.sixedu.home.AppManager;
import com.alvoro.sixedu.http.RetrofitClient;
import com.alvoro.sixedu.lingye.Common;
import com.alvoro.sixedu.manager.AppSpManager;
import com.alvoro.sixedu.manager.AppStatusManager;
import com.alvoro.sixedu.manager.LogManager;
import com.alvoro.sixedu.model.AccountInfo;
import com.alvoro.sixedu.model.DBController;
import com.alvoro.sixedu.network.http.NetworkEngine;
import com.alvoro.sixedu.network.http.response.ResponseAdvertiseInfo;
import com.alvoro.sixedu.network.http.response.ResponseUpgrade;
import com.alvoro.sixedu.network.http.response.ResponseWxLogin;
import com.alvoro.sixedu.push.PhoneUtils;
import com.alvoro.sixedu.push.SixPushMessageHandler;
import com.alvoro.sixedu.push.SixWorkPushManager;
import com.alvoro.sixedu.push.bean.PushBean;
import com.alvoro.sixedu.business.BrowserActivity;
import com.alvoro.sixedu.business.MainActivity;
import com.alvoro.sixedu.statistics.SpendTimeUtil;
import com.alvoro.sixedu.statistics.StatisticsManager;
import com.alvoro.sixedu.tools.ApplicationUtils;
import com.alvoro.sixedu.tools.AssetsTools;
import com.alvoro.sixedu.utils.PopupWindowUtils;
import com.alvoro.sixedu.utils.ScreenUtils;
import com.alvoro.sixedu.utils.SystemHelper;
import com.alvoro.sixedu.utils.log.Tracer;
import com.alvoro.sixedu.views.UpgradeView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WelcomeActivityWithLYAD extends AndroidPopupActivity implements AccountPresenter.View {
    private static final String TAG = WelcomeActivityWithLYAD.class.getSimpleName();
    /**
     * Message codes used as pending markers: while a delayed message of one of these kinds sits in
     * handler, navigation waits. The delay doubles as a timeout, after which handleMessage moves
     * on by itself.
     */
    public static final int LOAD_AD_TASK = 0x01;
    public static final int SHOW_AD_TASK = 0x02;
    public static final int LOAD_UPGRADE_INFO_TASK = 0x03;
    /**
     * Has no branch in handleMessage; it only holds navigation back while an upgrade dialog is
     * open, until something removes it.
     */
    public static final int EXCUTE_UPGRADE_TASK = 0x08;
    public static final String IS_FIRST_RUN = "firstRun";
    private Context context;
    AccountInfo account;
    boolean loginStatus = false;
    AccountPresenterImpl accountPresenter;
    String qid;
    String type;
    private List<View> views;
    private ImageView splashImageView;
    private FrameLayout flSplash;
    private ResponseAdvertiseInfo adInfo;
    private int screenWidth;
    private int screenHeight;
    private boolean isFirstRun;
    /**
     * isclick is set when the splash ad is tapped; isOpenOther is set in the next onPause, meaning
     * the tap left this screen, so onClose skips navigating and onResume does it on return
     * instead.
     */
    private boolean isclick;
    private boolean isOpenOther;
    private static final String[] open_pics = {"https://assets.example/system/app/app-index.png"};
    private CountDownTimer countDownTimer;
    private ResponseUpgrade.DataBean dataBean;
    private UpgradeView upgradeView;
    /**
     * needUpdate value from the server: 1 continues without a dialog, 3 shows a dialog with the
     * forced flag, any other value shows an optional dialog.
     */
    private int isNeedUpgradeApp;
    private Gson gson;
    private CJSplash splash = new CJSplash();
    /**
     * Main-thread handler whose queued messages are the gates; handleMessage runs for a gate only
     * when its delay runs out before any callback removed it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The 3-second ad load timeout fired: onLoad will now find no pending message and
                // not show the ad, and navigation proceeds unless an upgrade gate remains.
                case LOAD_AD_TASK:
                    Tracer.e(TAG, "load ad config over time");

                    if (!handler.hasMessages(LOAD_UPGRADE_INFO_TASK)
                            && !handler.hasMessages(EXCUTE_UPGRADE_TASK)) {
                        excuteTask();
                    }
                    break;
                // The 24-hour show limit ran out while the ad stayed on screen; the same rule
                // applies, upgrade gates still win.
                case SHOW_AD_TASK:
                    Tracer.e(TAG, "show ad complete");
                    if (handler.hasMessages(LOAD_UPGRADE_INFO_TASK)
                            || handler.hasMessages(EXCUTE_UPGRADE_TASK)) {
                        /*
                         * 有异步任务在进行中
                         * 启动app升级检测任务无结果 || 有升级任务在进行中,直接跳过广告显示,等待升级任务结束在进行后续操作
                         */
                    } else {
                        excuteTask();
                    }
                    break;
                // Upgrade info took over 3 seconds: navigation proceeds, but only if no ad gate is
                // pending.
                case LOAD_UPGRADE_INFO_TASK:
                    Tracer.e(TAG, "load upgrade info over time");
                    loadAppUpgradeCompleteImmediatelyExcute();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Destination chosen by the login flow; NONE until then and reset to NONE after a jump has
     * run.
     */
    private Task task = Task.NONE;

    enum Task {
        NONE,
        TO_SIGN_IN,
        TO_SET_PASSWORD,
        TO_MAIN
    }

    /**
     * Records the destination and performs it at once only when all four gates are clear;
     * otherwise whichever gate clears last calls excuteTask, which reads this stored value. A
     * later call overwrites an earlier one that is still waiting.
     */
    private void toJump(Task task) {
        Tracer.e(TAG, "login interface callback to jump: " + task);
        this.task = task;
        if ((handler.hasMessages(LOAD_AD_TASK))
                || handler.hasMessages(SHOW_AD_TASK)
                || handler.hasMessages(LOAD_UPGRADE_INFO_TASK)
                || handler.hasMessages(EXCUTE_UPGRADE_TASK)) {
            Tracer.e(TAG, "(load ad task) || (show ad task) || (load upgrade info task) is exists, wait...");
        } else {
            excuteTask();
        }
    }

    /**
     * With NONE (login not resolved yet) it returns and leaves task untouched, so a gate clearing
     * early does nothing and the later toJump runs the jump. Example: the ad closes at 2 s with
     * task still NONE, nothing happens; a toJump(TO_MAIN) at 2.5 s finds no gates and opens the
     * main screen.
     */
    private void excuteTask() {
        Tracer.e(TAG, "excuteTask: " + task.name());
        switch (task) {
            case TO_SIGN_IN:
                Tracer.e(TAG, "excute task intent login");
                gotoSignIn();
                break;

            case TO_MAIN:
                Tracer.e(TAG, "excute task intent to main");
                // Resets the flag that autoLogin set before it chose the main screen.
                ApplicationUtils.autoLogin = false;
                startActivity(MainActivity.newInstance(this, qid, type));
                // Runs after MainActivity is started but before finish, using
                // ApplicationUtils.userId as currently set.
                checkVersionIsUpdate();
                finish();
                break;

            case TO_SET_PASSWORD:
                Tracer.e(TAG, "excute task intent to set password");
                Intent intent = new Intent(context, SetAccountPwd.class);
                // Passes the mobile number autoLogin copied from the cached account.
                intent.putExtra("account", ApplicationUtils.bindMobile);
                context.startActivity(intent);
                finish();
                break;

            default:
                Tracer.e(TAG, "excute task ,auto login no complete");
                return;
        }
        task = Task.NONE;
    }

    /**
     * 检查app版本是否变更,变更了的话,需要在主页提交一次推送token到服务端
     */
    private void checkVersionIsUpdate() {
        // A missing stored version counts as changed, so the push token is committed; the version
        // is stored once the commit is sent.
        String lastVersion = AppSpManager.getInstance().getValue("lastAppVersion", null);
        Tracer.e(TAG, "last version: " + lastVersion);
        String curVersion = "2.5.1.137";
        if (!curVersion.equals(lastVersion)) {
            Tracer.e(TAG, "version change to commit push token!");
            SixWorkPushManager.getInstance().setUserId(ApplicationUtils.userId);
            SixWorkPushManager.getInstance().commitPushToken();
            AppSpManager.getInstance().setValue("lastAppVersion", curVersion);
        } else {
            Tracer.e(TAG, "version not change.");
        }
    }

    /**
     * Copies the cached account from the local database into ApplicationUtils and, when it has a
     * refresh token, treats the user as logged in; with no account or an empty refresh token it
     * falls through to the sign-in jump.
     */
    private void autoLogin() {
        DBController controller = new DBController();
        ApplicationUtils.guideStatusInfo = controller.getGuideStatus();
        account = controller.getLoginAccount();
        if(account != null) {
            Tracer.e(TAG, "local cache user info: " + account);
            ApplicationUtils.userId = account.getUserId();
            ApplicationUtils.userType = account.getUserType();
            ApplicationUtils.bindMobile = account.getMobile();
            ApplicationUtils.userAccount = account.getAccount();
            ApplicationUtils.userKey = account.getUserKey();

            // Only a non-empty userKey is installed as a header on both HTTP clients and the
            // school-cloud SDK; otherwise they are left as they are.
            if (ApplicationUtils.userKey != null && !ApplicationUtils.userKey.isEmpty()) {
                SkySchoolCloudSdk.Instance().setHttpUserKey(ApplicationUtils.userKey);
                Map<String, String> hearderMap = new HashMap<>();
                hearderMap.put("userKey", ApplicationUtils.userKey);
                NetworkEngine.getInstance().init(hearderMap);
                RetrofitClient.getInstance().init(hearderMap);
            }

            if(!TextUtils.isEmpty(account.getRefreshToken())){
                Tracer.e(TAG, "start auto login");
                ApplicationUtils.autoLogin = true;
                loginStatus = true;
                // loginStatus is set first so the sign-in jump below is skipped;
                // autoLogin(account) then calls toJump(TO_MAIN).
                autoLogin(account);
            } else {
                Tracer.e(TAG, "refresh token is null");
            }
        } else {
            Tracer.e(TAG, "local cache user info is null");
        }
        // 自动登陆失败，需要走到登录界面手动登陆
        if(!loginStatus){
            toJump(Task.TO_SIGN_IN);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_welcome_ly_ad);
        // Before application init finishes the screen only shows its layout; onAttachedToWindow
        // returns on the same check, so no ad, login or upgrade work starts.
        if (!MyApplication.myApplication.isInitFinish) return;

        AppStatusManager.getInstance().setAppStatus(1);

        gson = new Gson();
        Tracer.e(TAG, "onCreate--------------当前版本：" + "2.5.1.137");
        // Opened from a notification: the running task is brought to front and this screen closes
        // before any fields are set. context stays null on this path. The mark holds for this start only.
        if (ApplicationUtils.isCheckAccompanyMessage()) {
            Tracer.e(TAG,"点击了系统的通知栏");
            ApplicationUtils.checkAccompanyMessage = false;
            paramsPush();
            SystemHelper.setTopApp(this);
            finish();
            return;
        }

        // Reads qid and type from a launching deep-link uri; they are handed to MainActivity on
        // the TO_MAIN jump.
        paramsH5Data();

        SpendTimeUtil.start(SpendTimeUtil.SpendEvent.APP_START_TO_HOME);
        SpendTimeUtil.start(SpendTimeUtil.SpendEvent.APP_START_TO_LOGIN);

        context = this;
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        splashImageView = (ImageView)findViewById(R.id.vp_guide);
        flSplash = (FrameLayout)findViewById(R.id.fl_splash);
        // Needed for the upgrade result and WebViewEvent subscribers below.
        EventBus.getDefault().register(this);
        ApplicationUtils.addActivityToHistoryList(this);
        accountPresenter = new AccountPresenterImpl(this);
        screenHeight = ScreenUtils.getScreenHeight(context);
        screenWidth = ScreenUtils.getScreenWidth(context);
        Tracer.e(TAG, "屏幕高宽: " + screenHeight + " * " + screenWidth);
        // Default true: a missing flag counts as first run, so the agreement popup shows.
        isFirstRun = AppSpManager.getInstance().getValue(IS_FIRST_RUN, true);
    }

    private void paramsH5Data() {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        // Without a data uri, qid and type stay null.
        if (uri != null) {
            Tracer.e(TAG, "paramsH5Data: " + uri);
            qid = uri.getQueryParameter("qid");
            type = uri.getQueryParameter("type");
        }

        paramsPush();
    }

    private void paramsPush() {
        Tracer.e(TAG,"handle push jump");
        // After 1.5 seconds a stored uri and title, both non-empty, open BrowserActivity once and
        // close this screen.
        handler.postDelayed(() -> {
            String url = AppSpManager.getInstance().getValue("uri", null);
            String title = AppSpManager.getInstance().getValue("title", null) ;
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(title)){
                Intent pushIntent = new Intent(WelcomeActivityWithLYAD.this, BrowserActivity.class);
                pushIntent.putExtra("uri", url);
                pushIntent.putExtra("title", title);
                AppSpManager.getInstance().setValue("uri", "");
                startActivity(pushIntent);
                finish();
            }
        }, 1500);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WebViewEvent(WebViewEvent event) {
        String url = AppSpManager.getInstance().getValue("uri", null);
        String title = AppSpManager.getInstance().getValue("title", null) ;
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(title)){
            Intent pushIntent = new Intent(WelcomeActivityWithLYAD.this, BrowserActivity.class);
            pushIntent.putExtra("uri", url);
            pushIntent.putExtra("title", title);
            // Clearing the uri makes the next check see it empty, so the same link does not open
            // twice.
            AppSpManager.getInstance().setValue("uri", "");
            startActivity(pushIntent);
            finish();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Tracer.e(TAG, "onAttachedToWindow--------------");
        if (!MyApplication.myApplication.isInitFinish) return;

        // On first run nothing else starts until the popup is answered: confirm stores the flag
        // and initializes, while cancel closes the screen without setting firstRun to false, so
        // the popup comes back next launch.
        if (isFirstRun) {
            FirstRunTipUserProtocolPop popWindow = new FirstRunTipUserProtocolPop(
                    splashImageView,
                    this,
                    new PopupWindowUtils.ConfirmListener() {
                        @Override
                        public void confirm(String result) {
                            AppSpManager.getInstance().setValue(IS_FIRST_RUN, false);

                            // 开始初始化需要同意用户协议才能加载的应用
                            MyApplication.myApplication.initAppAgree();

                            agreeToNext();
                        }
                    },
                    new PopupWindowUtils.CancelListener() {
                        @Override
                        public void cancel() {
                            finish();
                        }
                    });
            popWindow.show();
        } else {
            //开始初始化依赖同意协议才能运行的逻辑
            agreeToNext();
        }
    }

    /**
     * Starts the parallel work; the order of the calls below sets up the gates before the login
     * result can try to jump.
     */
    private void agreeToNext() {
        PhoneUtils.printPhoneBrand();

        AssetsTools.initFilePath(this);

        StatisticsManager.getInstance().getServer().appStart();

        StatisticsManager.getInstance().init(this, StatisticsManager.StatisticsPlatform.UMENG);

        // The upgrade gate is posted before the request and before autoLogin, so the toJump calls
        // inside autoLogin find it pending and wait unless the result has already come back.
        handler.sendEmptyMessageDelayed(LOAD_UPGRADE_INFO_TASK, 3000L);
        AppManager.getInstance().getAppUpgradeInfoFromServer();
        // Posts the ad gate now or, if flSplash is not laid out yet, on the first layout pass.
        loadLinYeAD();
        autoLogin();
        loadADConfig();
        LogManager.getInstance().clearBeforeLog();
    }

    private void loadADConfig() {
        Tracer.e(TAG, "load ad config");
        // The result comes back in advertiseSuccess or advertiseFail; failure also clears the ad
        // gates.
        accountPresenter.getAdvertise();
    }

    /* 加载领业广告 */
    private void loadLinYeAD() {
        // Width 0 means not yet measured; the listener waits for the first layout, loads once with
        // the real size, then removes itself.
        if (flSplash.getWidth() == 0 ) {
            flSplash.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    loadSplash(flSplash.getWidth(), flSplash.getHeight());
                    flSplash.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }else{
            loadSplash(flSplash.getWidth(), flSplash.getHeight());
        }
    }

    private void loadSplash(int width,int height) {
        final long timeStart = System.currentTimeMillis();
        Tracer.e(TAG, "start load lingye ad");
        // Three-second load timeout; while pending it also keeps navigation waiting.
        handler.sendEmptyMessageDelayed(LOAD_AD_TASK, 3000L);
        splash.loadAd(this, Common.Splash, width, height, new CJSplashListener() {
            @Override
            public void onShow() {
                Tracer.e(TAG, "lingye ad onShow");
                // 开启广告显示最大时长Message
                handler.sendEmptyMessageDelayed(SHOW_AD_TASK, 60 * 60 * 24 * 1000);
            }

            @Override
            public void onError(String s, String s1) {
                Tracer.e(TAG, "lingye ad onError");
                Log.e("广告请求日志：", "开屏回调onError,time:" + (System.currentTimeMillis() - timeStart));
                // 广告加载或者展示异常时立即执行任务检测
                immediatelyIntent();
            }

            @Override
            public void onLoad() {
                Tracer.e(TAG, "lingye ad onLoad");
                long timeFinish = System.currentTimeMillis();
                float currentTime = (timeFinish - timeStart)/1000f;
                Log.e(TAG, "loading lingye ad use time:" + currentTime +"s");
                // A pending timeout means the load beat the 3 seconds; otherwise handleMessage
                // already moved on and the ad is not shown. Example: a load at 1.2 s is shown, one
                // at 3.4 s is not.
                if(handler.hasMessages(LOAD_AD_TASK)){
                    Tracer.e(TAG, "load ad no over time ,next to show");
                    splash.showAd(WelcomeActivityWithLYAD.this, flSplash);
                } else {
                    // 当广告加载时已经超时
                    Tracer.e(TAG, "load ad over time, stop show");
                }
                // Cleared either way, since the load itself is over.
                handler.removeMessages(LOAD_AD_TASK);
            }

            @Override
            public void onClick() {
                Tracer.e(TAG, "lingye ad onClick");
                // Marks the tap for onPause and onResume.
                isclick = true;
                // 广告点击后移除广告展示最大时长任务
                handler.removeMessages(SHOW_AD_TASK);
            }

            @Override
            public void onClose() {
                Tracer.e(TAG, "lingye ad onClose: " + isOpenOther);
                // When the tap opened another screen, onResume navigates on return, so a close
                // here does not navigate twice.
                if(!isOpenOther) {
                    immediatelyIntent();
                }
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAppUpgradeInfoSuccess(UpgradeAppEvent event) {
        // Ignores a late result once this screen is closing.
        if (isFinishing()) return;
        handler.removeMessages(LOAD_UPGRADE_INFO_TASK);
        // Result 1 means the request failed; navigation continues as if no dialog were needed.
        if (event.getResult() == 1) {
            Tracer.e(TAG, "get app upgrade info fail");
            loadAppUpgradeCompleteImmediatelyExcute();
            return;
        }
        Tracer.e(TAG, "get app upgrade info success");

        dataBean = AppManager.getInstance().getUpgradeInfo();
        if (dataBean == null) {
            Tracer.e(TAG, "get app upgrade info success, but data is null");
            loadAppUpgradeCompleteImmediatelyExcute();
            return;
        }
        isNeedUpgradeApp = dataBean.getNeedUpdate();
        // No dialog: clears any dialog gate from an earlier result, continues, and deletes an
        // already downloaded 6edu.apk in the app folder.
        if(isNeedUpgradeApp == 1) {
            handler.removeMessages(EXCUTE_UPGRADE_TASK);

            loadAppUpgradeCompleteImmediatelyExcute();
            File f = new File(ApplicationUtils.appParentFolder + "/6edu.apk");
            if (f.exists()) {
                f.delete();
            }
        } else {
            // Any other value: the ad is removed, and a 12-hour gate (43,200,000 ms) holds
            // navigation while the dialog is up.
            removeAD();
            handler.sendEmptyMessageDelayed(EXCUTE_UPGRADE_TASK, 60 * 60 * 12 * 1000);

            if (isNeedUpgradeApp == 3) {// 需要强制升级
                Tracer.e(TAG, "excute upgrade process, force upgrade");
            } else {
                Tracer.e(TAG, "excute upgrade process, optional upgrade");
            }
            // A repeated event replaces the earlier dialog instead of stacking a second one.
            if (upgradeView != null) {
                upgradeView.dismiss();
            }
            upgradeView = new UpgradeView(WelcomeActivityWithLYAD.this, dataBean.getUpgradeDesc(), dataBean.getLatestVersion(),
                    (isNeedUpgradeApp == 3), dataBean.getAppStorePublish(), new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    // Dismissing a forced dialog leaves the gate in place, so navigation does not
                    // continue.
                    if (isNeedUpgradeApp != 3) {
                        Tracer.e(TAG, "onDismiss: 点解了取消更新");
                        handler.removeMessages(EXCUTE_UPGRADE_TASK);
                        loadAppUpgradeCompleteImmediatelyExcute();
                    }
                }
            });
            upgradeView.show();
        }
    }

    /**
     * 因为app需要升级，故移除正在加载中和正在展示的广告
     */
    private void removeAD() {
        Tracer.e(TAG, "remove ad because upgrade");
        // Detaching the container removes a showing ad from screen; the null and parent checks
        // make a second call harmless.
        if (flSplash != null && flSplash.getParent() != null){
            ((ViewGroup) flSplash.getParent()).removeView(flSplash);
        }
        handler.removeMessages(LOAD_AD_TASK);
        handler.removeMessages(SHOW_AD_TASK);
    }

    /**
     * Called when the upgrade side is done (timeout, failure, no dialog, optional dialog
     * dismissed). Its callers have already cleared their gate, so only the ad gates are checked
     * here; if one is pending, the ad callback that clears it runs the task later.
     */
    private void loadAppUpgradeCompleteImmediatelyExcute() {
        Tracer.e(TAG, "loadAppUpgradeCompleteImmediatelyExcute:");
        if (!((handler.hasMessages(LOAD_AD_TASK)) || handler.hasMessages(SHOW_AD_TASK))) {
            Tracer.e(TAG, "");
            excuteTask();
        } else {
            Tracer.e(TAG, "loadAppUpgradeCompleteImmediatelyExcute: 直接return返回了");
        }
    }

    /**
     * Called when the ad side is done (error, close, config failure, return after a tap). It
     * clears both ad gates and leaves the jump to the upgrade side if that is still pending.
     */
    private void immediatelyIntent() {
        Tracer.e(TAG, "immediately excute intent");
        handler.removeMessages(LOAD_AD_TASK);
        handler.removeMessages(SHOW_AD_TASK);

        if (handler.hasMessages(LOAD_UPGRADE_INFO_TASK)
                ||handler.hasMessages(EXCUTE_UPGRADE_TASK)) {
            Tracer.e(TAG, "app upgrade info process is exists, wait...");
        } else {
            excuteTask();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the page opened by an ad tap: the ad side is treated as done.
        if(isclick) {
            immediatelyIntent();
        }
        MyApplication.myApplication.setForeground(true);
    }

    /**
     * Makes no request here; it jumps to TO_MAIN on the cached account alone.
     */
    private void autoLogin(AccountInfo account) {
        Tracer.e(TAG, "autoLogin: " + account);
        toJump(Task.TO_MAIN);
    }

    private void gotoSignIn() {
        Intent intent = new Intent(context, SignInPhone.class);
        context.startActivity(intent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isclick) {
            // 广告被点击后打开了其他页面
            isOpenOther = true;
        }
        MyApplication.myApplication.setForeground(false);
        // When leaving for good, clears every queued gate and the delayed paramsPush runnable so
        // none of them fires after finish.
        if (isFinishing()) {
            handler.removeCallbacksAndMessages(null);
            ApplicationUtils.removeActivityFromHistoryList(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the splash ad before the activity teardown.
        splash.destroy();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (upgradeView != null) {
            upgradeView.destroy();
            upgradeView = null;
        }
    }

    @Override
    public void autoLoginSuccess(String userId, String token, String userKey, String refreshToken, int isFirstLogin) {
        accountPresenter.pushMobile(userId,"343444443");
        if (isFirstLogin == 0) {
            toJump(Task.TO_SET_PASSWORD);
        } else {
            toJump(Task.TO_MAIN);
        }
    }

    @Override
    public void loginFailed(int errorCode, int i) {
        Tracer.e(TAG, "login fail");
        // A failure after the screen started closing is ignored.
        if (isFinishing()) {
            return;
        }
        toJump(Task.TO_SIGN_IN);
    }

    @Override
    public Context getContext() {
        // Null on the notification path in onCreate, where context is never set.
        return context;
    }

    @Override
    public void advertiseSuccess(List<ResponseAdvertiseInfo> data) {
        // Saves each ad item as JSON under its position code; codes other than index, open and
        // carousel are dropped, and a later item with the same code overwrites an earlier one.
        for (ResponseAdvertiseInfo item : data) {

            switch (item.getPositionCode()){
                case "index":
                    AppSpManager.getInstance().setValue("index",gson.toJson(item));
                    break;
                case "open":
                    AppSpManager.getInstance().setValue("open",gson.toJson(item));
                    break;
                case "carousel":
                    AppSpManager.getInstance().setValue("carousel",gson.toJson(item));
                    break;
            }
        }
    }

    @Override
    public void advertiseFail(int errCode) {
        /*
         * 广告配置请求失败,此时让app正常状态继续运行下去,不影响app主线逻辑,不执行广告显示
         * 直接停止广告请求任务和广告展示任务
         **/
        immediatelyIntent();
    }

    @Override
    protected void onSysNoticeOpened(String title, String content, Map<String, String> params) {
        Tracer.e(SixPushMessageHandler.TAG, "onSysNoticeOpened，Title: " + title + "，Content: " + content);
        Gson gson = new Gson();
        try {
            PushBean data = gson.fromJson(gson.toJson(params), PushBean.class);
            data.setTitle(title);
            data.setContent(content);
            Tracer.e(SixPushMessageHandler.TAG, "receive data: " + data.toString());
            SixWorkPushManager.getInstance().getMessageHandler().handClickPushMessage(data);
            SixWorkPushManager.getInstance().checkAccompanyMsg();
        } catch (Exception e) {
            Tracer.e(SixPushMessageHandler.TAG, e.toString());
        }
    }

    /**
     * The remaining presenter callbacks are not used by this screen and do nothing.
     */
    @Override
    public void checkAccountSuccess(String account, int sendChannel, int type) {

    }

    @Override
    public void checkAccountFail(int errorCode) {

    }

    @Override
    public void firstUpdatePwdSuccess() {
    }

    @Override
    public void firstUpdatePwdFail(String account, String mobile, int errorCode) {
    }

    @Override
    public void forgetPasswordSuccess() {

    }

    @Override
    public void forgetPasswordFail(int errorCode) {

    }

    @Override
    public void getVerifyCodeSuccess() {

    }

    @Override
    public void getVerifyCodeFail(int errorCode) {

    }

    @Override
    public void resetPasswordSuccess() {

    }

    @Override
    public void resetPasswordFail(int errorCode) {

    }

    @Override
    public void checkVerifyCodeSuccess(String token) {

    }

    @Override
    public void checkVerifyCodeFail(int errorCode) {

    }

    @Override
    public void loginSuccess(String userId, int userType, String bindMobile, String token, String userKey, String headImgPath, String residenceName, String schoolName, int isAudition, String accessToken, int show) {

    }

    @Override
    public void changeMobileSuccess() {

    }

    @Override
    public void changeMobileFail(int errorCode) {

    }

    @Override
    public void fetchWxLoginSuccess(ResponseWxLogin.DataBean data) {

    }

    @Override
    public void fetchWxLoginFail(int errorCode) {

    }


}
