/*
 * Each download call starts a new thread that streams the URL into a sibling file named savePath
 * plus .part. It then renames that file onto savePath and posts the result to the main thread as
 * fininshed or failed.
 */
package com.alvoro.sixedu.business.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads one URL to a file on a background thread; the callback runs on the main thread.
 */
public class FileManager {

    public interface DownloadCallback {
        void fininshed();

        void failed();
    }

    private final String url;
    private final String savePath;
    private final DownloadCallback callback;

    public FileManager(String url, Context context, String savePath, DownloadCallback callback) {
        this.url = url;
        this.savePath = savePath;
        this.callback = callback;
    }

    public void download() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = save();
                // Posting through the main looper means both callbacks may touch views.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            callback.fininshed();
                        } else {
                            callback.failed();
                        }
                    }
                });
            }
        }).start();
    }

    /** Writes to a temporary file first, so a failed download leaves no partial file behind. */
    private boolean save() {
        File target = new File(savePath);
        File part = new File(savePath + ".part");
        try {
            URLConnection connection = new URL(url).openConnection();
            // A stalled connect fails after 15 seconds and a stalled read after 30.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Creates missing parent folders of the target; the .part file lives in the same
            // folder.
            target.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at the end of the stream, which ends the loop.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            // Success is decided by the rename, so a failed rename reports failed.
            return part.renameTo(target);
        } catch (Exception e) {
            part.delete();
            return false;
        }
    }
}
