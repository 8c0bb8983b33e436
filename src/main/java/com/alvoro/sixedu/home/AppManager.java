/*
 * Keeps one lazily created AppManager that asks the backend for upgrade info about the installed
 * version and announces the outcome on the default EventBus. A successful answer is cached in
 * upgradeInfo for subscribers to read after the event. A failure posts the event without touching
 * the cache.
 */
package com.alvoro.sixedu.home;

import android.content.Context;
import android.content.pm.PackageManager;

import com.alvoro.sixedu.MyApplication;
import com.alvoro.sixedu.event.UpgradeAppEvent;
import com.alvoro.sixedu.network.http.NetworkEngine;
import com.alvoro.sixedu.network.http.response.ResponseUpgrade;
import com.alvoro.sixedu.utils.log.Tracer;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's own version: asks the backend whether a newer one must or may be installed.
 */
public class AppManager {
    private static final String TAG = AppManager.class.getSimpleName();
    private static AppManager instance;
    private ResponseUpgrade.DataBean upgradeInfo;

    /**
     * Synchronized on the class so two first calls cannot create two instances.
     */
    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /** Asks the backend for this version's upgrade info; posts UpgradeAppEvent when answered. */
    public void getAppUpgradeInfoFromServer() {
        Context context = MyApplication.myApplication;
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package still sends the request, with an empty version.
            version = "";
        }
        Tracer.e(TAG, "get upgrade info, current version: " + version);
        NetworkEngine.getInstance().getAppUpgradeInfo(context.getPackageName(), version,
                new NetworkEngine.Callback<ResponseUpgrade.DataBean>() {
                    @Override
                    public void onSuccess(ResponseUpgrade.DataBean data) {
                        // Stored before posting, so a subscriber that calls getUpgradeInfo on
                        // result 0 sees this answer.
                        upgradeInfo = data;
                        EventBus.getDefault().post(new UpgradeAppEvent(0));
                    }

                    @Override
                    public void onFail(int code) {
                        Tracer.e(TAG, "get upgrade info fail: " + code);
                        EventBus.getDefault().post(new UpgradeAppEvent(1));
                    }
                });
    }

    /**
     * Null until the first successful answer; after a failure it still holds the last success, if
     * any.
     */
    public ResponseUpgrade.DataBean getUpgradeInfo() {
        return upgradeInfo;
    }
}
