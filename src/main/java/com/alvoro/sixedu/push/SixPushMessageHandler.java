package com.alvoro.sixedu.push;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alvoro.sixedu.event.WebViewEvent;
import com.alvoro.sixedu.manager.AppSpManager;
import com.alvoro.sixedu.push.bean.PushBean;
import com.alvoro.sixedu.utils.log.Tracer;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles a push message the user clicked in the notification bar.
 */
public class SixPushMessageHandler {
    public static String TAG = "SixPush";
    private static final String TYPE_ACCOMPANY = "accompany";
    private PushBean lastClicked;

    /**
     * A message with a page: the page is stored (prefs uri and title) for the start screen, which
     * opens it on WebViewEvent or shortly after it starts. The event is posted on the main thread
     * after the current step, so a start screen that is being created by this click gets it too.
     */
    public void handClickPushMessage(PushBean bean) {
        lastClicked = bean;
        if (!TextUtils.isEmpty(bean.getUri())) {
            Tracer.e(TAG, "open page of push: " + bean.getUri());
            AppSpManager.getInstance().setValue("uri", bean.getUri());
            AppSpManager.getInstance().setValue("title", bean.getTitle());
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new WebViewEvent());
                }
            });
        }
    }

    boolean isLastClickedAccompany() {
        return lastClicked != null && TYPE_ACCOMPANY.equals(lastClicked.getType());
    }
}
