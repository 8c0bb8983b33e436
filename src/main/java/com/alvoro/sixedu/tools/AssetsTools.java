package com.alvoro.sixedu.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's folders, and helpers for local images and bundled assets.
 */
public class AssetsTools {

    public static String PREVIEW_IMAGE_FILE_PATH;
    public static String SNAPSHOT_FILE_PATH;
    public static String VIDEO_FILE_PATH;

    /** Sets ApplicationUtils.appParentFolder and the media folders under it, creating them. */
    public static void initFilePath(Context context) {
        ApplicationUtils.appParentFolder = context.getExternalFilesDir(null);
        ApplicationUtils.appParentFolder.mkdirs();
        PREVIEW_IMAGE_FILE_PATH = mkdir(ApplicationUtils.appParentFolder, "lastpicture");
        SNAPSHOT_FILE_PATH = mkdir(ApplicationUtils.appParentFolder, "snapshot");
        VIDEO_FILE_PATH = mkdir(ApplicationUtils.appParentFolder, "video");
    }

    private static String mkdir(File parent, String name) {
        File dir = new File(parent, name);
        dir.mkdirs();
        return dir.getPath();
    }

    /** The decoded image at path, or null when it can't be read. */
    public static Bitmap getLocalBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Copies the asset name to the cache folder once and returns the copy's path; null when the
     * asset can't be read.
     */
    public static String getAssetsCacheFile(Context context, String name) {
        File file = new File(context.getCacheDir(), name);
        if (file.exists()) {
            return file.getPath();
        }
        try (InputStream in = context.getAssets().open(name); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (Exception e) {
            file.delete();
            return null;
        }
    }
}
