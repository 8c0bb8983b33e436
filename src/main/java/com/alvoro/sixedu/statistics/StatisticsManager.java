/*
 * Counts app events by name, on one shared instance. init records the chosen platform and logs it.
 * getServer returns the counter object, whose methods add one to a per-event count kept in memory
 * and log the new total.
 */
package com.alvoro.sixedu.statistics;

import android.content.Context;

import com.alvoro.sixedu.utils.log.Tracer;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's usage statistics. The analytics service itself is a plain stand-in: events are
 * counted locally and logged.
 */
public class StatisticsManager {
    private static final String TAG = StatisticsManager.class.getSimpleName();
    private static StatisticsManager instance;
    private final StatisticsServer server = new StatisticsServer();
    private StatisticsPlatform platform;

    public enum StatisticsPlatform {
        UMENG
    }

    public static synchronized StatisticsManager getInstance() {
        if (instance == null) {
            instance = new StatisticsManager();
        }
        return instance;
    }

    public void init(Context context, StatisticsPlatform platform) {
        this.platform = platform;
        Tracer.e(TAG, "statistics platform: " + platform);
    }

    public StatisticsServer getServer() {
        return server;
    }

    /** The events of the app, counted locally. */
    public static class StatisticsServer {
        private final Map<String, Integer> counts = new HashMap<>();

        /**
         * Synchronized on the server, so two threads starting at once can't both read the same old
         * count and lose an increment.
         */
        public synchronized void appStart() {
            count("app_start");
        }

        private void count(String event) {
            Integer n = counts.get(event);
            // The first call stores 1 and each later call stores the previous value plus one. For
            // example, the third appStart logs 3.
            counts.put(event, n == null ? 1 : n + 1);
            Tracer.e(TAG, "event " + event + ": " + counts.get(event));
        }
    }
}
