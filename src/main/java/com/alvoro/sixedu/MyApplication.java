package com.alvoro.sixedu;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alvoro.sixedu.manager.AppSpManager;
import com.alvoro.sixedu.push.SixWorkPushManager;
import com.alvoro.sixedu.utils.log.Tracer;

public class MyApplication extends Application {
    private static final String TAG = MyApplication.class.getSimpleName();
    public static MyApplication myApplication;
    /** WelcomeActivityWithLYAD runs its start flow only once this is true. */
    public boolean isInitFinish;
    private boolean foreground;

    @Override
    public void onCreate() {
        super.onCreate();
        myApplication = this;
        // Tracer must be ready before anything logs.
        Tracer.init();
        Tracer.e(TAG, "onCreate");
        ARouter.init(this);
        // The user agreed on an earlier run (WelcomeActivityWithLYAD.IS_FIRST_RUN cleared): what
        // needs the agreement starts with the app.
        if (!AppSpManager.getInstance().getValue("firstRun", true)) {
            initAppAgree();
        }
        isInitFinish = true;
    }

    /**
     * Starts what may only run after the user accepted the agreement: the push service.
     */
    public void initAppAgree() {
        Tracer.e(TAG, "initAppAgree");
        SixWorkPushManager.getInstance().init(this);
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }
}
