package com.alvoro.sixedu.business.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;

/**
 * The live picture's surface. It moves and zooms itself: one finger drags it, two fingers pinch it
 * between its initial size and four times that, always covering its father's area. Each move is
 * reported through ICoallBack.getPosition; on the fisheye model 0461 a drag turns the view angle
 * instead (getAngle).
 */
public class CustomSurfaceView extends SurfaceView {

    public interface ICoallBack {
        void getPosition(int left, int top, int right, int bottom);

        void getAngle(int x, int y);
    }

    private static final float MAX_SCALE = 4f;

    private ICoallBack callBack;
    private int videoW, videoH;
    private String deviceModel = "";
    private boolean isPortrait = true;
    private int fatherW, fatherH;
    private int fatherRight, fatherBottom;
    private int initW, initH;
    private int left, top, right, bottom;
    private float lastX, lastY, lastSpan;
    private int angleX, angleY;

    public CustomSurfaceView(Context context) {
        super(context);
    }

    public CustomSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEvent(ICoallBack callBack) {
        this.callBack = callBack;
    }

    public void setVideoWidthAndHeight(int videoW, int videoH) {
        this.videoW = videoW;
        this.videoH = videoH;
    }

    public void setIPCTypeAndIsPortrait(String deviceModel, boolean isPortrait) {
        this.deviceModel = deviceModel;
        this.isPortrait = isPortrait;
    }

    public void setFatherW_H(int w, int h) {
        fatherW = w;
        fatherH = h;
    }

    /** The right and bottom edges the surface must always reach. */
    public void setFatherTopAndBottom(int right, int bottom) {
        fatherRight = right;
        fatherBottom = bottom;
    }

    /** The initial size w x h, placed so that it ends at right, bottom. */
    public void setInitW_H(int w, int h, int right, int bottom) {
        initW = w;
        initH = h;
        this.right = right;
        this.bottom = bottom;
        left = right - w;
        top = bottom - h;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (initW == 0 || initH == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastSpan = span(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float span = span(event);
                    if (lastSpan > 0 && span > 0) {
                        zoom(span / lastSpan, (event.getX(0) + event.getX(1)) / 2 + getLeft(), (event.getY(0) + event.getY(1)) / 2 + getTop());
                    }
                    lastSpan = span;
                } else if (lastX >= 0) {
                    int dx = (int) (event.getRawX() - lastX);
                    int dy = (int) (event.getRawY() - lastY);
                    if ("0461".equals(deviceModel)) {
                        angleX += dx;
                        angleY += dy;
                        if (callBack != null) {
                            callBack.getAngle(angleX, angleY);
                        }
                    } else {
                        place(left + dx, top + dy, right - left, bottom - top);
                    }
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                lastSpan = 0;
                // the finger left on the screen starts its drag at its next move
                lastX = -1;
                return true;
            default:
                break;
        }
        return true;
    }

    private float span(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private void zoom(float factor, float cx, float cy) {
        int w = (int) ((right - left) * factor);
        if (w < initW) {
            w = initW;
        } else if (w > initW * MAX_SCALE) {
            w = (int) (initW * MAX_SCALE);
        }
        float f = w / (float) (right - left);
        int h = w * initH / initW;
        place((int) (cx - (cx - left) * f), (int) (cy - (cy - top) * f), w, h);
    }

    /** Lays the surface out at l, t with size w x h, kept over the whole father area. */
    private void place(int l, int t, int w, int h) {
        int maxRight = fatherRight > 0 ? fatherRight : fatherW;
        int maxBottom = fatherBottom > 0 ? fatherBottom : fatherH;
        if (w >= maxRight) {
            l = Math.max(Math.min(l, 0), maxRight - w);
        } else {
            l = (maxRight - w) / 2;
        }
        if (h >= maxBottom) {
            t = Math.max(Math.min(t, 0), maxBottom - h);
        } else {
            t = (maxBottom - h) / 2;
        }
        left = l;
        top = t;
        right = l + w;
        bottom = t + h;
        layout(left, top, right, bottom);
        if (callBack != null) {
            callBack.getPosition(left, top, right, bottom);
        }
    }
}
