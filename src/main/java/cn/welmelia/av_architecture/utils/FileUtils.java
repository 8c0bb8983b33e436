/*
 * File helpers for recordings: timestamped names, storage directories, and copying a raw resource
 * to a file. One shared Date and formatter back every name, so two names made in the same
 * millisecond with the same prefix are equal.
 */
package cn.welmelia.av_architecture.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {

    private static Date date = new Date();
    /**
     * The pattern runs from year down to milliseconds, so names sort in time order.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.getDefault());

    public static String getDateName() {
        return getDateName(null);
    }

    /**
     * A null or empty prefix returns the bare timestamp; otherwise the result is prefix,
     * underscore, timestamp.
     */
    public static String getDateName(String prefix) {
        date.setTime(System.currentTimeMillis());
        String dateName = dateFormat.format(date);
        if (!TextUtils.isEmpty(prefix)) {
            dateName = prefix + "_" + dateName;
        }
        return dateName;
    }

    /**
     * 获取流缓存目录
     */
    public static File getCacheDir(Context context) {
        // getExternalCacheDir returns null when external storage is unavailable.
        return context.getExternalCacheDir();
    }

    /**
     * 获取电影存储目录
     */
    public static File getCacheMovieDir(Context context) {
        // The public Movies directory is shared with other apps; AVService creates it before
        // writing into it.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
    }

    /**
     * 写入
     */
    public static File readRawToFile(Context context, int rawId, File destFile) {
        InputStream is = context.getResources().openRawResource(rawId);
        // Any existing file is removed before the copy starts.
        if (destFile.exists()) {
            destFile.delete();
        }
        OutputStream os = null;
        try {
            os = new FileOutputStream(destFile);
            // Copies in 1 KB chunks until read returns -1; each write covers only the bytesRead
            // bytes actually filled.
            byte[] data = new byte[1024];
            int bytesRead;
            while ((bytesRead = is.read(data)) != -1) {
                os.write(data, 0, bytesRead);
            }
        } catch (IOException e) {
            // On a write failure the partly written file is removed and null is returned.
            Log.e("yyyy", "Saving raw resource failed.", e);
            destFile.delete();
            return null;
        } finally {
            // A failure while closing deletes the file and makes the method return null, even if
            // every byte was copied.
            try {
                is.close();
                if (os != null) {
                    os.flush();
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                destFile.delete();
                destFile = null;
            }
        }
        return destFile;
    }

}
