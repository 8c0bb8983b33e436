package com.alvoro.sixedu.manager;

import com.alvoro.sixedu.MyApplication;
import com.alvoro.sixedu.utils.log.Tracer;

import java.io.File;

public class LogManager {
    private static final String TAG = LogManager.class.getSimpleName();
    /** Log files older than this are removed by clearBeforeLog. */
    private static final long KEEP_LOG_MS = 7L * 24 * 60 * 60 * 1000;
    private static LogManager instance;

    public static synchronized LogManager getInstance() {
        if (instance == null) {
            instance = new LogManager();
        }
        return instance;
    }

    /** The folder of the Tracer log files, under the app's private files. */
    public File getTracerLogDir() {
        File dir = new File(MyApplication.myApplication.getFilesDir(), "log");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Deletes the log files of earlier days that are older than a week. */
    public void clearBeforeLog() {
        File[] files = getTracerLogDir().listFiles();
        if (files == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (File f : files) {
            if (now - f.lastModified() > KEEP_LOG_MS && f.delete()) {
                Tracer.e(TAG, "delete old log: " + f.getName());
            }
        }
    }
}
