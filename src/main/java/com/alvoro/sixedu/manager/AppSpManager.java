/*
 * Reads and writes string and boolean settings in one private preferences file, which is fetched
 * from the application on each call.
 */
package com.alvoro.sixedu.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvoro.sixedu.MyApplication;

/**
 * The app's own settings (SharedPreferences "app_sp").
 */
public class AppSpManager {
    private static final String SP_NAME = "app_sp";
    private static AppSpManager instance;

    public static synchronized AppSpManager getInstance() {
        if (instance == null) {
            instance = new AppSpManager();
        }
        return instance;
    }

    private SharedPreferences sp() {
        return MyApplication.myApplication.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * getString throws ClassCastException if the key holds a value that is not a string.
     */
    public String getValue(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public boolean getValue(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void setValue(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, with no
        // result returned.
        sp().edit().putBoolean(key, value).apply();
    }

    public void setValue(String key, String value) {
        sp().edit().putString(key, value).apply();
    }
}
