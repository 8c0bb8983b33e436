package com.alvoro.sixedu;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the screens that lay themselves out: it sets no content view; it gives them the status
 * bar height for pushing a toolbar below a translucent status bar.
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    /** The system's status bar height in pixels, 0 if the system names none. */
    public int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
