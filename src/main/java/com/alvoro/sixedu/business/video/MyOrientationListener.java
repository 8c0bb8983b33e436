/*
 * Turns raw device-angle readings into requested screen orientations for the hosting activity, but
 * only while the system auto-rotate setting is on. Each callback compares the angle's sector with
 * the activity's current requested orientation and sets a new one only when they differ.
 */
package com.alvoro.sixedu.business.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.util.Log;
import android.view.OrientationEventListener;

public class MyOrientationListener extends OrientationEventListener {

    private Activity mContext;
    private static final String TAG = "MyOrientationListener";


    /**
     * The context must be an Activity; any other context makes this cast fail with a
     * ClassCastException.
     */
    public MyOrientationListener(Context context) {
        super(context);
        this.mContext = (Activity) context;
    }

    //是否开启屏幕旋转
    private boolean isAutoRotateOn() {
        // A missing setting counts as 0, so the result is false unless auto-rotate has been
        // switched on.
        return (android.provider.Settings.System.getInt(mContext.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0) == 1);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        Log.d(TAG, "orention" + orientation);
        // With auto-rotate off, readings are ignored and the orientation stays as last requested.
        if (!isAutoRotateOn()){
            return;
        }
        // This is the currently requested activity orientation. It is compared so an orientation
        // is requested only when it differs.
        int screenOrientation = mContext.getRequestedOrientation();
        //判断当前是横屏还是竖屏，四个角度的判断
        if (((orientation >= 0) && (orientation < 45)) || (orientation > 315)) {
            // Angles 0–44 and 316–359 count as upright. Exactly 45, 135, 225 and 315 match no
            // branch, nor does the -1 reported when the device lies flat, so those readings change
            // nothing.
            if (screenOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT&&orientation!=9) {
                //设置竖屏
                Log.d(TAG, "设置竖屏");
                mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else if (((orientation > 225) && (orientation < 315))) {
            //设置横屏
            Log.d(TAG, "设置横屏");
            // A reading of 270, for example, falls in the 226–314 sector and requests landscape
            // unless landscape is already requested.
            if (screenOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else if (((orientation > 45) && (orientation < 135))) {
            Log.d(TAG, "反向横屏");
            if (screenOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
                mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            //反向横屏
        } else if (((orientation > 135) && (orientation < 225))) {
            Log.d(TAG, "反向竖屏");
            //反向竖屏
            if (screenOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
                mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
            }
        }
    }
}
