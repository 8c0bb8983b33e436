package com.alvoro.sixedu.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alvoro.sixedu.MyApplication;

/**
 * Whether the phone's network is usable.
 */
public class NetworkWatcher {

    public interface WebSocketChangeListener {
        void onConnected();

        void onDisConnected();

        void onConnecting();

        void onConnectTimeOut();

        void onConnectByOther();
    }

    /** True when the active network is connected; reads the system state, so it is fast. */
    public static boolean ping() {
        ConnectivityManager cm = (ConnectivityManager) MyApplication.myApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
