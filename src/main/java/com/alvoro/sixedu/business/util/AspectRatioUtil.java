/*
 * Ratio is width over height: a 300 x 200 box gives 1.5, calculateWidth(200, 1.5) gives 300 back,
 * and calculateHeight(300, 1.5) gives 200.
 */
package com.alvoro.sixedu.business.util;

import android.graphics.RectF;

/**
 * Width-to-height ratio sums for the mark box.
 */
public class AspectRatioUtil {

    public static float calculateAspectRatio(RectF rect) {
        return rect.width() / rect.height();
    }

    public static float calculateWidth(float height, float aspectRatio) {
        return height * aspectRatio;
    }

    public static float calculateHeight(float width, float aspectRatio) {
        return width / aspectRatio;
    }
}
