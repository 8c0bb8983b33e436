// Stand-in for the splash ad SDK (the ad service can't be had here): there is never an ad, so every
// load answers "no ad" through onError, later on the main thread as the SDK does.
package cj.mobile;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import cj.mobile.listener.CJSplashListener;

public class CJSplash {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void loadAd(Activity activity, String slotId, int width, int height, final CJSplashListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError("-1", "no ad");
            }
        });
    }

    /** Never reached: no ad is ever loaded. */
    public void showAd(Activity activity, ViewGroup container) {
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
