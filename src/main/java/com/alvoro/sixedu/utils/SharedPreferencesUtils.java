package com.alvoro.sixedu.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small per-child settings kept on the phone. init(context, childId) picks the child's file;
 * the other calls read and write in it.
 */
public class SharedPreferencesUtils {
    private static final String STREAMING_STATUS = "streamingStatus";
    private static SharedPreferencesUtils instance;
    private SharedPreferences preferences;

    public static synchronized SharedPreferencesUtils getInstance() {
        if (instance == null) {
            instance = new SharedPreferencesUtils();
        }
        return instance;
    }

    public void init(Context context, String childId) {
        preferences = context.getApplicationContext().getSharedPreferences("child_" + childId, Context.MODE_PRIVATE);
    }

    /**
     * The stored video direction (an index into R.array.directions), "" when none is stored.
     */
    public String queryStreamingStatus() {
        return preferences.getString(STREAMING_STATUS, "");
    }

    public void insertStreamingStatus(String status) {
        preferences.edit().putString(STREAMING_STATUS, status).apply();
    }
}
