/*
 * Subscribes to device orientation changes for an activity, but onOrientationChanged() is empty,
 * so each reported angle is ignored.
 */
package com.alvoro.sixedu.video.live;

import android.app.Activity;
import android.content.Context;
import android.view.OrientationEventListener;

public class PullPadStreamOrientationListener extends OrientationEventListener {
    private static final String TAG = PullPadStreamOrientationListener.class.getSimpleName();
    private Activity mContext;

    public PullPadStreamOrientationListener(Context context) {
        super(context);
        // The context must be an Activity, or this cast throws ClassCastException.
        mContext = (Activity) context;
    }

    @Override
    public void onOrientationChanged(int orientation) {
    }
}
