// Stand-in for the splash ad SDK's listener (the ad SDK can't be had here).
package cj.mobile.listener;

public interface CJSplashListener {
    void onShow();

    void onError(String code, String msg);

    void onLoad();

    void onClick();

    void onClose();
}
