package com.alvoro.sixedu.push;

import android.os.Build;

import com.alvoro.sixedu.utils.log.Tracer;

public class PhoneUtils {
    private static final String TAG = PhoneUtils.class.getSimpleName();

    /** Logs the phone's brand and model: push delivery differs between brands. */
    public static void printPhoneBrand() {
        Tracer.e(TAG, "phone brand: " + Build.BRAND + ", model: " + Build.MODEL
                + ", android: " + Build.VERSION.RELEASE);
    }
}
