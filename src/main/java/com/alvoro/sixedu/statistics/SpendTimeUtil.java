package com.alvoro.sixedu.statistics;

import android.os.SystemClock;

import java.util.EnumMap;
import java.util.Map;

/**
 * Measures how long the steps of the app take, counted locally: start(event) marks the start.
 */
public class SpendTimeUtil {

    public enum SpendEvent {
        APP_START_TO_HOME,
        APP_START_TO_LOGIN
    }

    private static final Map<SpendEvent, Long> startTimes = new EnumMap<>(SpendEvent.class);

    public static synchronized void start(SpendEvent event) {
        startTimes.put(event, SystemClock.elapsedRealtime());
    }
}
