/*
 * Decodes the image at the intent's data Uri in onCreate, shows it, and waits. Cancel, or a failed
 * decode, ends with RESULT_CANCELED, while done runs saveCrop, which crops, writes and returns.
 * The decoded bitmap stays in source for saveCrop to use.
 */
package com.alvoro.sixedu.business.profilephoto.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.alvoro.sixedu.R;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows the picked image; "crop" writes its centre square (or the whole image without asSquare)
 * as JPEG to the EXTRA_OUTPUT file Uri and returns RESULT_OK, cancel returns RESULT_CANCELED.
 */
public class CropImageActivity extends Activity {
    private Bitmap source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image);
        // The stream is closed even when decoding fails; any exception leaves source null, which
        // is handled below.
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            source = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (source == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.crop_image)).setImageBitmap(source);
        findViewById(R.id.crop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.crop_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCrop();
            }
        });
    }

    private void saveCrop() {
        Bitmap cropped = source;
        if (getIntent().getBooleanExtra(Crop.EXTRA_SQUARE, false)) {
            // Centre square: for 1200 x 800 the size is 800, taken from x 200, y 0.
            int size = Math.min(source.getWidth(), source.getHeight());
            cropped = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        }
        Uri output = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // EXTRA_OUTPUT is opened through its path with FileOutputStream, so only a Uri whose path
        // is a writable file works here.
        try (OutputStream out = new FileOutputStream(output.getPath())) {
            // JPEG at quality 90 of 100.
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            e.printStackTrace();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // The caller gets back the same output Uri it passed in.
        setResult(RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        finish();
    }
}
