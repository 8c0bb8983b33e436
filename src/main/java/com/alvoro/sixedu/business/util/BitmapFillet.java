/*
 * Rounds a bitmap's corners by drawing a rounded rectangle as a mask on a new transparent bitmap,
 * then drawing the image over it so only the mask's pixels keep it.
 */
package com.alvoro.sixedu.business.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * 圆角图片
 */
public class BitmapFillet {

    /**
     * Returns a copy of the bitmap with all four corners rounded by radius (px).
     */
    public static Bitmap fillet(Bitmap bitmap, int radius) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect(0, 0, width, height);
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        // SRC_IN keeps image pixels only where the mask is drawn, so the corners stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }
}
