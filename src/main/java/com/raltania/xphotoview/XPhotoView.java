package com.raltania.xphotoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Shows one page picture fitted to the view width (centred while shorter than the view), zooms it
 * by pinch or double tap up to MAX_ZOOM, pans it by dragging, and draws the correction marks
 * given in picture pixels. After every change it reports the visible part of the picture (left,
 * top, width, height in picture pixels) and the shown size of the whole picture (screen pixels)
 * through OnXPhotoUpdatePositionListener.updatePosition.
 */
public class XPhotoView extends View {
    private static final float MAX_ZOOM = 4f;
    private static final int QUESTION_COLOR = Color.parseColor("#E53935");
    private static final int WORD_COLOR = Color.parseColor("#FFA000");

    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final Paint markPaint = new Paint();
    private float zoom = 1f;
    private float transX, transY;
    private int screenW, screenH;
    private ArrayList<float[]> rectList = new ArrayList<>();
    private ArrayList<Integer> rectTypes = new ArrayList<>();
    private int viewTop;
    // The mark being edited elsewhere; it is not drawn here until the selection is reset.
    private int selectPosition = -1;
    private IXphotoView.OnTabListener tabListener;
    private XPhotoViewListener.OnXPhotoUpdatePositionListener positionListener;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    public XPhotoView(Context context) {
        this(context, null);
    }

    public XPhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(4);
        markPaint.setAntiAlias(true);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                transX -= distanceX;
                transY -= distanceY;
                update();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (tabListener != null) {
                    tabListener.onSingleTab();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomTo(zoom > 1f ? 1f : 2f, e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (tabListener != null) {
                    tabListener.onLongTab((int) e.getRawX(), (int) e.getRawY());
                }
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(zoom * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setScreenW(int screenW) {
        this.screenW = screenW;
    }

    public void setScreenH(int screenH) {
        this.screenH = screenH;
    }

    public void setSingleTabListener(IXphotoView.OnTabListener listener) {
        tabListener = listener;
    }

    public void setUpdatePositionCallBack(XPhotoViewListener.OnXPhotoUpdatePositionListener listener) {
        positionListener = listener;
    }

    /**
     * Decodes and shows a new picture at the fitted size; the stream is closed.
     */
    public void setImage(InputStream inputStream) {
        bitmap = BitmapFactory.decodeStream(inputStream);
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        zoom = 1f;
        transX = 0;
        transY = 0;
        selectPosition = -1;
        update();
    }

    /**
     * Marks as {x, y, width, height} in picture pixels with their types (1 question, 2 word).
     * The lists are kept, not copied, so later changes to them show on the next draw. viewTop is
     * this view's top on the screen, used to place long-press points.
     */
    public void setRectList(ArrayList<float[]> rects, ArrayList<Integer> types, int viewTop) {
        rectList = rects;
        rectTypes = types;
        this.viewTop = viewTop;
        selectPosition = -1;
        invalidate();
    }

    public void callPostInvalidate() {
        postInvalidate();
    }

    /**
     * Selects the mark under the screen point (x, y), the topmost one when they overlap, and
     * returns its index in the rect list; -1 when there is none.
     */
    public int moveToDisplayRect(int x, int y) {
        if (bitmap == null) {
            return -1;
        }
        int[] location = new int[2];
        getLocationOnScreen(location);
        float scale = scale();
        float imageX = (x - location[0] - transX) / scale;
        float imageY = (y - viewTop - transY) / scale;
        for (int i = rectList.size() - 1; i >= 0; i--) {
            float[] rect = rectList.get(i);
            if (imageX >= rect[0] && imageX <= rect[0] + rect[2] && imageY >= rect[1] && imageY <= rect[1] + rect[3]) {
                selectPosition = i;
                invalidate();
                return i;
            }
        }
        return -1;
    }

    public void resetSelectRectPosition() {
        selectPosition = -1;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        update();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        float scale = scale();
        for (int i = 0; i < rectList.size(); i++) {
            if (i == selectPosition) {
                continue;
            }
            float[] rect = rectList.get(i);
            markPaint.setColor(i < rectTypes.size() && rectTypes.get(i) == 2 ? WORD_COLOR : QUESTION_COLOR);
            float left = transX + rect[0] * scale;
            float top = transY + rect[1] * scale;
            canvas.drawRect(left, top, left + rect[2] * scale, top + rect[3] * scale, markPaint);
        }
    }

    private int viewWidth() {
        return getWidth() > 0 ? getWidth() : screenW;
    }

    private int viewHeight() {
        return getHeight() > 0 ? getHeight() : screenH;
    }

    // Screen pixels per picture pixel.
    private float scale() {
        return (float) viewWidth() / bitmap.getWidth() * zoom;
    }

    private void zoomTo(float newZoom, float focusX, float focusY) {
        if (bitmap == null) {
            return;
        }
        newZoom = Math.max(1f, Math.min(newZoom, MAX_ZOOM));
        // The picture point under the focus stays under it.
        transX = focusX - (focusX - transX) * newZoom / zoom;
        transY = focusY - (focusY - transY) * newZoom / zoom;
        zoom = newZoom;
        update();
    }

    /**
     * Keeps the picture inside the view (centred on an axis where it is smaller), applies the
     * matrix, redraws and reports the visible part.
     */
    private void update() {
        if (bitmap == null || viewWidth() == 0) {
            return;
        }
        float scale = scale();
        float displayWidth = bitmap.getWidth() * scale;
        float displayHeight = bitmap.getHeight() * scale;
        transX = clamp(transX, viewWidth(), displayWidth);
        transY = clamp(transY, viewHeight(), displayHeight);
        matrix.setScale(scale, scale);
        matrix.postTranslate(transX, transY);
        invalidate();
        if (positionListener != null) {
            float left = Math.max(0, -transX) / scale;
            float top = Math.max(0, -transY) / scale;
            float right = (Math.min(viewWidth(), transX + displayWidth) - transX) / scale;
            float bottom = (Math.min(viewHeight(), transY + displayHeight) - transY) / scale;
            positionListener.updatePosition(left, top, right - left, bottom - top, displayWidth, displayHeight);
        }
    }

    private static float clamp(float trans, int viewSize, float displaySize) {
        if (displaySize <= viewSize) {
            return (viewSize - displaySize) / 2;
        }
        return Math.max(viewSize - displaySize, Math.min(trans, 0));
    }
}
