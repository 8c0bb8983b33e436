package com.alvoro.sixedu.business.handle;

import android.graphics.RectF;

import com.alvoro.sixedu.business.edge.Edge;
import com.alvoro.sixedu.business.util.AspectRatioUtil;

/**
 * The part of the mark box a touch holds: a corner, a side, or the whole box (CENTER). Each
 * handle moves the edges it owns.
 */
public enum Handle {
    TOP_LEFT(Edge.TOP, Edge.LEFT),
    TOP_RIGHT(Edge.TOP, Edge.RIGHT),
    BOTTOM_LEFT(Edge.BOTTOM, Edge.LEFT),
    BOTTOM_RIGHT(Edge.BOTTOM, Edge.RIGHT),
    LEFT(null, Edge.LEFT),
    TOP(Edge.TOP, null),
    RIGHT(null, Edge.RIGHT),
    BOTTOM(Edge.BOTTOM, null),
    CENTER(null, null);

    private final Edge horizontalEdge;
    private final Edge verticalEdge;

    Handle(Edge horizontalEdge, Edge verticalEdge) {
        this.horizontalEdge = horizontalEdge;
        this.verticalEdge = verticalEdge;
    }

    /**
     * Moves the handle to (x, y) inside bounds. CENTER moves the whole box without resizing it.
     */
    public void updateCropWindow(float x, float y, RectF bounds, float snapRadius) {
        if (this == CENTER) {
            float dx = x - (Edge.LEFT.getCoordinate() + Edge.RIGHT.getCoordinate()) / 2;
            float dy = y - (Edge.TOP.getCoordinate() + Edge.BOTTOM.getCoordinate()) / 2;
            dx = Math.max(bounds.left - Edge.LEFT.getCoordinate(), Math.min(dx, bounds.right - Edge.RIGHT.getCoordinate()));
            dy = Math.max(bounds.top - Edge.TOP.getCoordinate(), Math.min(dy, bounds.bottom - Edge.BOTTOM.getCoordinate()));
            Edge.LEFT.offset(dx);
            Edge.RIGHT.offset(dx);
            Edge.TOP.offset(dy);
            Edge.BOTTOM.offset(dy);
            return;
        }
        if (verticalEdge != null) {
            verticalEdge.adjustCoordinate(x, bounds, snapRadius);
        }
        if (horizontalEdge != null) {
            horizontalEdge.adjustCoordinate(y, bounds, snapRadius);
        }
    }

    /**
     * Same as updateCropWindow, then keeps width / height at targetAspectRatio by moving the edge
     * this handle does not hold (the bottom or the right one when it holds neither).
     */
    public void updateCropWindow(float x, float y, float targetAspectRatio, RectF bounds, float snapRadius) {
        updateCropWindow(x, y, bounds, snapRadius);
        if (this == CENTER) {
            return;
        }
        if (verticalEdge != null) {
            float height = AspectRatioUtil.calculateHeight(Edge.getWidth(), targetAspectRatio);
            if (horizontalEdge == Edge.TOP) {
                Edge.TOP.setCoordinate(Edge.BOTTOM.getCoordinate() - height);
            } else {
                Edge.BOTTOM.setCoordinate(Edge.TOP.getCoordinate() + height);
            }
        } else {
            Edge.RIGHT.setCoordinate(Edge.LEFT.getCoordinate() + AspectRatioUtil.calculateWidth(Edge.getHeight(), targetAspectRatio));
        }
    }
}
