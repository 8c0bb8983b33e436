package com.alvoro.sixedu.push;

import android.content.Context;
import android.text.TextUtils;

import com.alvoro.sixedu.network.http.NetworkEngine;
import com.alvoro.sixedu.tools.ApplicationUtils;
import com.alvoro.sixedu.utils.log.Tracer;

/**
 * The app's side of the push service: the user the push token belongs to, committing the token to
 * the app's backend, and the handling of clicked messages.
 */
public class SixWorkPushManager {
    private static final String TAG = SixPushMessageHandler.TAG;
    private static SixWorkPushManager instance;
    private final SixPushMessageHandler messageHandler = new SixPushMessageHandler();
    private String userId;

    public static synchronized SixWorkPushManager getInstance() {
        if (instance == null) {
            instance = new SixWorkPushManager();
        }
        return instance;
    }

    /** Starts the push service (after the user agreed): its device id is this install's push token. */
    public void init(Context context) {
        Tracer.e(TAG, "push service started, device id: " + ApplicationUtils.aliPushService.getDeviceId());
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** Sends the push token of this install for the current user to the backend. */
    public void commitPushToken() {
        if (TextUtils.isEmpty(userId)) {
            Tracer.e(TAG, "commit push token: no user");
            return;
        }
        NetworkEngine.getInstance().pushMobile(userId, ApplicationUtils.aliPushService.getDeviceId(),
                new NetworkEngine.Callback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        Tracer.e(TAG, "commit push token success");
                    }

                    @Override
                    public void onFail(int code) {
                        Tracer.e(TAG, "commit push token fail: " + code);
                    }
                });
    }

    public SixPushMessageHandler getMessageHandler() {
        return messageHandler;
    }

    /** A clicked message about a companion marks the start as opened from that notification. */
    public void checkAccompanyMsg() {
        if (messageHandler.isLastClickedAccompany()) {
            ApplicationUtils.checkAccompanyMessage = true;
        }
    }
}
