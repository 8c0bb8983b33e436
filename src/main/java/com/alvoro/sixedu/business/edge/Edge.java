package com.alvoro.sixedu.business.edge;

import android.graphics.RectF;

/**
 * The four edges of the mark box being edited. Their coordinates are static and shared by every
 * editor, in the editor view's pixels.
 */
public enum Edge {
    LEFT, TOP, RIGHT, BOTTOM;

    /**
     * The box never gets narrower or lower than this, in pixels.
     */
    private static final int MIN_LENGTH = 40;

    private float coordinate;

    public void setCoordinate(float coordinate) {
        this.coordinate = coordinate;
    }

    public float getCoordinate() {
        return coordinate;
    }

    public void offset(float distance) {
        coordinate += distance;
    }

    /**
     * Moves this edge to value, snapping it onto the bounds when it comes within snapRadius and
     * keeping it inside them and at least MIN_LENGTH from the opposite edge.
     */
    public void adjustCoordinate(float value, RectF bounds, float snapRadius) {
        switch (this) {
            case LEFT:
                coordinate = value - bounds.left < snapRadius ? bounds.left : Math.min(value, RIGHT.coordinate - MIN_LENGTH);
                break;
            case TOP:
                coordinate = value - bounds.top < snapRadius ? bounds.top : Math.min(value, BOTTOM.coordinate - MIN_LENGTH);
                break;
            case RIGHT:
                coordinate = bounds.right - value < snapRadius ? bounds.right : Math.max(value, LEFT.coordinate + MIN_LENGTH);
                break;
            case BOTTOM:
                coordinate = bounds.bottom - value < snapRadius ? bounds.bottom : Math.max(value, TOP.coordinate + MIN_LENGTH);
                break;
        }
    }

    public static float getWidth() {
        return RIGHT.coordinate - LEFT.coordinate;
    }

    public static float getHeight() {
        return BOTTOM.coordinate - TOP.coordinate;
    }
}
