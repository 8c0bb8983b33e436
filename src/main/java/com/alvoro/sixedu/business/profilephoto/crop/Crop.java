package com.alvoro.sixedu.business.profilephoto.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The app's crop step for profile photos: pickImage opens the gallery (result 9162), and
 * of(source, destination, ownerId).asSquare().start(activity) opens CropImageActivity, which writes
 * the crop to destination (result 6709). ownerId names whose photo it is.
 */
public class Crop {
    private static final int REQUEST_PICK = 9162;
    private static final int REQUEST_CROP = 6709;
    static final String EXTRA_OWNER_ID = "owner_id";
    static final String EXTRA_SQUARE = "square";

    private final Intent cropIntent;

    private Crop(Uri source, Uri destination, String ownerId) {
        cropIntent = new Intent();
        cropIntent.setData(source);
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, destination);
        cropIntent.putExtra(EXTRA_OWNER_ID, ownerId);
    }

    public static Crop of(Uri source, Uri destination, String ownerId) {
        return new Crop(source, destination, ownerId);
    }

    public Crop asSquare() {
        cropIntent.putExtra(EXTRA_SQUARE, true);
        return this;
    }

    public void start(Activity activity) {
        cropIntent.setClass(activity, CropImageActivity.class);
        activity.startActivityForResult(cropIntent, REQUEST_CROP);
    }

    public static void pickImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PICK);
    }
}
