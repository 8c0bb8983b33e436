/*
 * Hit-tests the mark box. getPressedHandle picks what a touch holds, and getOffset gives the gap
 * from the finger to that handle's point. A caller can add that gap to later touch positions to
 * move the point itself rather than the finger's spot.
 */
package com.alvoro.sixedu.business.util;

import android.graphics.PointF;

import com.alvoro.sixedu.business.handle.Handle;

/**
 * Finds which handle of the mark box a touch holds.
 */
public class HandleUtil {

    /**
     * The nearest corner within radius wins, then a side, then the inside of the box; null when the
     * touch is farther than radius from the box.
     */
    public static Handle getPressedHandle(float x, float y, float left, float top, float right, float bottom, float radius) {
        Handle[] corners = {Handle.TOP_LEFT, Handle.TOP_RIGHT, Handle.BOTTOM_LEFT, Handle.BOTTOM_RIGHT};
        float[][] points = {{left, top}, {right, top}, {left, bottom}, {right, bottom}};
        Handle nearest = null;
        // Starting at radius means only corners within radius can win.
        float nearestDistance = radius;
        for (int i = 0; i < corners.length; i++) {
            // Distance is the larger of the two axis gaps, so each corner's zone is a square. With
            // radius 20 and box (100, 100, 300, 200), a touch at (115, 92) is 15 from the top-left
            // corner and picks TOP_LEFT.
            float distance = Math.max(Math.abs(x - points[i][0]), Math.abs(y - points[i][1]));
            // With <=, a tie goes to the later corner in the list.
            if (distance <= nearestDistance) {
                nearest = corners[i];
                nearestDistance = distance;
            }
        }
        if (nearest != null) {
            return nearest;
        } else if (Math.abs(x - left) <= radius && y > top && y < bottom) {
            return Handle.LEFT;
        } else if (Math.abs(y - top) <= radius && x > left && x < right) {
            return Handle.TOP;
        } else if (Math.abs(x - right) <= radius && y > top && y < bottom) {
            return Handle.RIGHT;
        } else if (Math.abs(y - bottom) <= radius && x > left && x < right) {
            return Handle.BOTTOM;
        } else if (x > left && x < right && y > top && y < bottom) {
            return Handle.CENTER;
        }
        return null;
    }

    /**
     * Puts into offset the distance from the touch to the point the handle stands for.
     */
    public static void getOffset(Handle handle, float x, float y, float left, float top, float right, float bottom, PointF offset) {
        // Axes the handle does not fix keep the touch, so their offset is 0.
        float handleX = x;
        float handleY = y;
        switch (handle) {
            case TOP_LEFT:
                handleX = left;
                handleY = top;
                break;
            case TOP_RIGHT:
                handleX = right;
                handleY = top;
                break;
            case BOTTOM_LEFT:
                handleX = left;
                handleY = bottom;
                break;
            case BOTTOM_RIGHT:
                handleX = right;
                handleY = bottom;
                break;
            case LEFT:
                handleX = left;
                break;
            case TOP:
                handleY = top;
                break;
            case RIGHT:
                handleX = right;
                break;
            case BOTTOM:
                handleY = bottom;
                break;
            case CENTER:
                handleX = (left + right) / 2;
                handleY = (top + bottom) / 2;
                break;
        }
        // For TOP_LEFT at (100, 100) and a touch at (115, 92), the offset is (-15, 8).
        offset.x = handleX - x;
        offset.y = handleY - y;
    }
}
