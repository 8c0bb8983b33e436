/*
 * Buffers error log lines in memory and appends them in batches to a Tracer log file, alongside
 * logcat. Each entry goes first into logStringBuilder under the Tracer.class lock. persisteLog
 * moves that batch into pendingLogBuffer, and a single delayed task on the "tracer" HandlerThread
 * writes it to disk. init must run before any logging call, because it creates both the handler
 * and the first builder. The flush methods skip the delay and write on demand.
 */
package com.alvoro.sixedu.utils.log;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.alvoro.sixedu.manager.LogManager;
import com.alvoro.sixedu.manager.log.AppLogcat;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

public class Tracer {

    public static final String TAG = Tracer.class.getSimpleName();

    /**
     * Number of entries in logStringBuilder since the last reset, guarded by the Tracer.class
     * lock.
     */
    private static int logStringCount = 0;

    private static HandlerThread mHandlerThread;
    private static Handler mHandler;
    private static final int MAX_CACHE_COUNT = 50; // 最大缓存数量
    private static final int MAX_CACHE_SIZE_BYTES = 64 * 1024; // 最大缓存字节数
    private static final long MERGE_DELAY_MS = 1500L; // 合并写入延迟

    private static StringBuilder logStringBuilder;
    /**
     * Second-stage buffer, guarded by its own monitor, holding batches that wait for the delayed
     * write.
     */
    private static final StringBuilder pendingLogBuffer = new StringBuilder(32 * 1024);
    private static final AtomicBoolean persisting = new AtomicBoolean(false);

    /**
     * Runs on the tracer thread and keeps the pendingLogBuffer lock during the file write, so
     * concurrent batch handoffs wait until the write finishes.
     */
    private static final Runnable flushPendingRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (pendingLogBuffer) {
                if (pendingLogBuffer.length() > 0) {
                    String toWrite = pendingLogBuffer.toString();
                    pendingLogBuffer.setLength(0);
                    performFileWrite(toWrite);
                }
            }
        }
    };

    /**
     * resetCache here creates the first logStringBuilder, and appendSimpleLog needs it.
     */
    public static void init() {
        mHandlerThread = new HandlerThread("tracer");
        mHandlerThread.start();

        mHandler = new Handler(mHandlerThread.getLooper());

        resetCache();
    }

    /**
     * 记录异常日志
     */
    public static void e(String tag, String msg) {
        // Nulls become the text "null" so logcat and the file line both get a value.
        if (tag == null) {
            tag = "null";
        }
        if (msg == null) {
            msg = "null";
        }
        // 除了 logcat 外写本地
        Log.e(tag, msg);
        appendSimpleLog('E', tag, msg);
    }

    /**
     * 记录日志并立即写入文件，避免丢失
     *
     * @param tag 标签
     * @param msg 内容
     */
    public static void eImmediate(String tag, String msg) {
        e(tag, msg);
        flushImmediately("立即写入");
    }

    private static void appendSimpleLog(char level, String tag, String msg) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");
        // The timestamp is taken before the lock, so file order follows lock acquisition and can
        // differ slightly from time order.
        String time = dateFormat.format(new Date());
        synchronized (Tracer.class) {
            logStringBuilder.append(String.format("%s %c %s: %s\n", time, level, tag, msg));

            // With 49 entries cached, the 50th makes the count 50 and triggers a handoff; a
            // builder of 65536 chars or more (length counts chars) also does.
            if (++logStringCount >= MAX_CACHE_COUNT || logStringBuilder.length() >= MAX_CACHE_SIZE_BYTES) {
                persisteLog();
            }
        }
    }

    /**
     * Swaps in an empty builder and returns the old one; this is null on the first call from init.
     */
    private static StringBuilder resetCache() {
        StringBuilder res = logStringBuilder;
        logStringBuilder = new StringBuilder(16 * 1024);
        logStringCount = 0;
        return res;
    }

    /**
     * The static synchronized method shares the Tracer.class lock with appendSimpleLog, which
     * calls it while already holding that lock.
     */
    public synchronized static void persisteLog() {
        if (persisting.get()) { //避免两处同时触发
            return;
        }
        persisting.set(true);
        StringBuilder toPersiste = resetCache();
        if (toPersiste != null && toPersiste.length() > 0) {
            saveLogToFile(toPersiste.toString());
        } else {
            Log.d("Tracer", "no log to persist, buffer length: " + (toPersiste == null ? 0 : toPersiste.length()));
        }
        persisting.set(false);
    }

    private static void saveLogToFile(String logString) {
        // 批量合并写入，延迟落盘，减少IO次数
        synchronized (pendingLogBuffer) {
            pendingLogBuffer.append(logString);
            // Each new batch cancels and reposts the write, so batches arriving within 1.5 s of
            // each other merge into one later write.
            mHandler.removeCallbacks(flushPendingRunnable);
            mHandler.postDelayed(flushPendingRunnable, MERGE_DELAY_MS);
        }
    }

    /**
     * Write errors are only logged, so callers never see a failure.
     */
    private static void performFileWrite(String content) {
        File file = new File(
                LogManager.getInstance().getTracerLogDir(),
                "Tracer_" + AppLogcat.getFileName() + ".log"
        );
        file.getPath();
        FileWriter fw = null;
        try {
            try {
                fw = new FileWriter(file, true);
                fw.append(content);
                fw.flush();
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("tracer", "写入日志失败：" + e.toString());
            }
        } finally {
            if (fw != null) {
                try {
                    fw.close();
                } catch (IOException e) {
                    Log.e("tracer", "关闭流失败：" + e.toString());
                }
            }
        }
    }

    // 立刻写入文件
    public static void flushImmediately(String reason) {
        // Logged first, so this marker line is part of the flush below.
        e(TAG, "触发立即写入----------" + reason);
        mHandler.removeCallbacks(flushPendingRunnable);
        // Takes the Tracer.class lock before the pendingLogBuffer lock, the same order that
        // persisteLog then saveLogToFile uses.
        synchronized (Tracer.class) {
            synchronized (pendingLogBuffer) {
                // 先把缓存合并
                StringBuilder cache = resetCache();
                if (cache != null && cache.length() > 0) {
                    pendingLogBuffer.append(cache);
                }
                if (pendingLogBuffer.length() > 0) {
                    performFileWrite(pendingLogBuffer.toString());
                    pendingLogBuffer.setLength(0);
                }
            }
        }
    }

    public static void flushImmediatelySync(String reason) {
        e(TAG, "触发立即写入----------" + reason);
        final String pendingContent;
        mHandler.removeCallbacks(flushPendingRunnable);
        synchronized (pendingLogBuffer) {
            if (pendingLogBuffer.length() > 0) {
                pendingContent = pendingLogBuffer.toString();
                pendingLogBuffer.setLength(0);
            } else {
                pendingContent = null;
            }
        }
        if (pendingContent == null) {
            persisteLog();
            return;
        }

        // Posted before persisteLog schedules the delayed flush on the same looper, so older
        // pending content reaches the file before the newer cache.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                performFileWrite(pendingContent);
            }
        });
        persisteLog();
    }
}
