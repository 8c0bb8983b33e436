/*
 * Builds new white stroke, fill and overlay paints for the mark box editor on each call, so
 * callers may change them freely.
 */
package com.alvoro.sixedu.business.util;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;

/**
 * Paints of the mark box editor.
 */
public class PaintUtil {

    public static Paint newBorderPaint(Resources resources) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        // 2 dp turned into pixels; at density 3 that is 6 px.
        paint.setStrokeWidth(dp(resources, 2));
        paint.setColor(Color.WHITE);
        return paint;
    }

    public static Paint newGuidelinePaint(Resources resources) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        // 1 pixel, not converted from dp.
        paint.setStrokeWidth(1);
        paint.setColor(Color.WHITE);
        return paint;
    }

    public static Paint newSurroundingAreaOverlayPaint(Resources resources) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        // Black with alpha 0x80, about half opaque.
        paint.setColor(Color.parseColor("#80000000"));
        return paint;
    }

    public static Paint newCornerPaint(Resources resources) {
        Paint paint = new Paint();
        // Anti-aliasing smooths the edges of filled shapes drawn with this paint.
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        return paint;
    }

    private static float dp(Resources resources, float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.getDisplayMetrics());
    }
}
