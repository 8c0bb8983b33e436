/*
 * Draws a yellow 4-pixel outlined box over the view and lets one finger drag it, never past the
 * view's edges. The box is reset whenever the view's size changes.
 */
package com.alvoro.sixedu.business.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The selection rectangle drawn over the live picture. oval holds it in view pixels; it starts as
 * the middle half of the view and one finger drags it around inside the view.
 */
public class RectView extends BaseView {

    public RectF oval = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX, lastY;

    public RectView(Context context) {
        this(context, null);
    }

    public RectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.YELLOW);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A box reaching a quarter of the width and height out from centerPoint. With centerPoint
        // (200, 150), mWidth 400 and mHeight 300 it is (100, 75, 300, 225). Any earlier drag is
        // lost.
        oval.set(centerPoint.x - mWidth / 4f, centerPoint.y - mHeight / 4f, centerPoint.x + mWidth / 4f, centerPoint.y + mHeight / 4f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(oval, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // Returning false for a press outside the box means the view gets no more events
                // of that gesture, so only a press inside starts a drag.
                return oval.contains(lastX, lastY);
            case MotionEvent.ACTION_MOVE:
                // Clamps the step so the box stays within 0..mWidth. With left 100, right 300 and
                // mWidth 400, a finger step of +150 moves it only 100. lastX still takes the real
                // finger position.
                float dx = Math.max(-oval.left, Math.min(event.getX() - lastX, mWidth - oval.right));
                float dy = Math.max(-oval.top, Math.min(event.getY() - lastY, mHeight - oval.bottom));
                oval.offset(dx, dy);
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
