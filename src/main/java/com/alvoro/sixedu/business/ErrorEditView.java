package com.alvoro.sixedu.business;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.alvoro.sixedu.R;
import com.alvoro.sixedu.business.edge.Edge;
import com.alvoro.sixedu.business.handle.Handle;
import com.alvoro.sixedu.business.model.CorrectingRectangle;
import com.alvoro.sixedu.business.util.AspectRatioUtil;
import com.alvoro.sixedu.business.util.HandleUtil;
import com.alvoro.sixedu.business.util.PaintUtil;

/**
 * View that draws an editable rectangle from the four shared Edge coordinates: a dashed border
 * with corner gaps, two filled circles at the top-left and bottom-right, and, once info is set, a
 * darkened area outside the rectangle.
 */
public class ErrorEditView extends LinearLayout {

    private static final String TAG = ErrorEditView.class.getName();
    /**
     * Guidelines should be shown always.
     */
    public static final int GUIDELINES_ON = 2;

    /**
     * Guidelines should be always hidden.
     */
    public static final int GUIDELINES_OFF = 0;

    /**
     * Guidelines should be shown on touch and hidden on release.
     */
    public static final int GUIDELINES_ON_TOUCH = 1;

    private Context context;

    private RectF mBitmapRect = new RectF();

    private float mHandleRadius;

    private float mSnapRadius;

    private Handle mPressedHandle;

    private Paint mBorderPaint;

    private Paint mGuidelinePaint;


    private Paint mCornerPaint;

    // The offset of touch point from the center of the handle.
    private PointF mTouchOffset = new PointF();

    // Whether to fix the aspect ratio.
    private boolean mFixAspectRatio;

    // The X value of the actual aspect ratio.
    private int mAspectRatioX = 1;

    // The Y value of the actual aspect ratio.
    private int mAspectRatioY = 1;

    // Whether to show guidelines.
    private int mGuidelinesMode = GUIDELINES_ON_TOUCH;

    // The thickness of the bounding box border.
    private float mBorderThickness;

    // The thickness of the bounding box corner.
    private float mCornerThickness;

    // The length of the bounding box corner.
    private float mCornerLength;

    // Paint for the area outside the crop window.
    private Paint mSurroundingAreaOverlayPaint;

    CorrectingRectangle info;

    EditBtnListener editBtnListener;

    DeleteBtnListener deleteBtnListener;

    SaveListener saveListener;

    AudioBtnListener audioBtnListener;

    ErrorTypeBtnListener errorTypeBtnListener;
    /**
     * Only parity is used when drawing: odd values take the question colour, even values take the
     * word colour, so 3 draws like 1.
     */
    int errorType = 1;//1为错题类型  2为错词类型

    String correntValue = "";

    String correntAudio = "";

    interface EditBtnListener {
        void click();
    }

    interface DeleteBtnListener {
        void click();
    }

    interface SaveListener {
        void click();
    }

    interface AudioBtnListener {
        void click();
    }

    interface ErrorTypeBtnListener {
        void click();
    }

    public ErrorEditView(Context context) {
        super(context);
        this.context = context;
        init(context, null);
    }

    public ErrorEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
    }

    public ErrorEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context, attrs);
    }

    public CorrectingRectangle getInfo() {
        return info;
    }

    /**
     * A null info clears the fixed aspect ratio, so the next layout puts the rectangle 20 px
     * outside the view on every side; a non-null info copies its corners into Edge at once,
     * without waiting for layout.
     */
    public void setInfo(CorrectingRectangle info) {
        if (info == null) {
            this.info = null;
            mFixAspectRatio = false;
        } else {
            this.info = info;
            errorType = info.getCheckType();
            // Edge values are static and shared, so this moves the rectangle for every view that
            // reads Edge, not only this one.
            Edge.LEFT.setCoordinate(info.getLeftTopX());
            Edge.TOP.setCoordinate(info.getLeftTopY());
            Edge.RIGHT.setCoordinate(info.getRightBottomX());
            Edge.BOTTOM.setCoordinate(info.getRightBottomY());
        }

    }

    /**
     * 表面函数 作用   是自定义属性的关键代码
     * 而且简单 就是通过TypedArray 他的作用就是通过view容器   来获取属性 和属性值
     * 他也是一个集合   具体自定义属性的添加可以看attrs文件中
     *
     * @param context
     * @param attrs
     */
    private void init(Context context, AttributeSet attrs) {

        // obtainStyledAttributes also accepts a null attrs, which the one-argument constructor
        // passes, so the defaults below then apply.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CropErrorView, 0, 0);
        // Set guideline show mode.
        mGuidelinesMode = ta.getInteger(R.styleable.CropErrorView_guidelines, GUIDELINES_ON_TOUCH);

        // Whether to fix the aspect ratio.
        mFixAspectRatio = ta.getBoolean(R.styleable.CropErrorView_fixAspectRatio, false);

        // Get the specific aspect ratio
        mAspectRatioX = ta.getInteger(R.styleable.CropErrorView_aspectRatioX, 1);
        mAspectRatioY = ta.getInteger(R.styleable.CropErrorView_aspectRatioY, 1);
        // The TypedArray must be recycled, and only after every value has been read from it.
        ta.recycle();

        Resources resources = context.getResources();

        // Sets up all paint objects with appropriate parameters.
        mBorderPaint = PaintUtil.newBorderPaint(resources);
        // Dash on 15 px, gap 15 px, starting at phase 0.
        mBorderPaint.setPathEffect(new DashPathEffect(new float[]{15, 15}, 0));
        mBorderPaint.setColor(Color.parseColor("#FF7500"));


        mGuidelinePaint = PaintUtil.newGuidelinePaint(resources);
        mSurroundingAreaOverlayPaint = PaintUtil.newSurroundingAreaOverlayPaint(resources);
        mCornerPaint = PaintUtil.newCornerPaint(resources);

        // Sets the values for the radius of the handle targets.
        mHandleRadius = resources.getDimension(R.dimen.target_radius);

        mSnapRadius = resources.getDimension(R.dimen.snap_radius);

        mBorderThickness = 1.0f;

        mCornerThickness = 1.0f;

        // Zero corner length together with the fixed 1 px thicknesses means corner sizes come only
        // from drawCorners.
        mCornerLength = 0;

        // A LinearLayout without a background skips onDraw unless drawing is enabled.
        setWillNotDraw(false);
    }

    public void setWorkStatus(int type) {
        invalidate();
    }

    public void setEditBtnListener(EditBtnListener editBtnListener) {
        this.editBtnListener = editBtnListener;
    }

    public void setDeleteBtnListener(DeleteBtnListener deleteBtnListener) {
        this.deleteBtnListener = deleteBtnListener;
    }

    public void setSaveListener(SaveListener saveListener) {
        this.saveListener = saveListener;
    }

    public void setAudioBtnListener(AudioBtnListener audioBtnListener) {
        this.audioBtnListener = audioBtnListener;
    }

    public void setErrorTypeBtnListener(ErrorTypeBtnListener errorTypeBtnListener) {
        this.errorTypeBtnListener = errorTypeBtnListener;
    }

    public void setErrorType(int errorType) {
        if (this.errorType != errorType) {
            this.errorType = errorType;
            invalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Layout coordinates are relative to the parent while drawing and touch use the view's own
        // coordinates, so they agree only when left and top are 0.
        mBitmapRect = new RectF(left, top, right, bottom);
        Log.e("onLayout", "=================");
        // Runs on every layout pass and overwrites Edge, so a drag in progress is reset to info or
        // to the default whenever layout happens again.
        initCropWindow(mBitmapRect);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (info != null) {
            Log.e("luoanmininfo", "=================");
            drawDarkenedSurroundingArea(canvas);
        }
        // Colours are set again on every draw, so setErrorType only has to invalidate.
        if (errorType % 2 == 1) {
            mBorderPaint.setColor(getResources().getColor(R.color.error_question_drag_color, null));
            mCornerPaint.setColor(getResources().getColor(R.color.error_question_drag_color, null));
        } else {
            mBorderPaint.setColor(getResources().getColor(R.color.error_word_drag_color, null));
            mCornerPaint.setColor(getResources().getColor(R.color.error_word_drag_color, null));
        }

        drawBorder(canvas);

        drawCorners(canvas);
    }

    /**
     * 绘制外边黑色阴影区域
     * @param canvas
     */
    private void drawDarkenedSurroundingArea(Canvas canvas) {

        RectF bitmapRect = mBitmapRect;

        float left = Edge.LEFT.getCoordinate();
        float top = Edge.TOP.getCoordinate();
        float right = Edge.RIGHT.getCoordinate();
        float bottom = Edge.BOTTOM.getCoordinate();

        // Draw the top darkened rectangle area.
        canvas.drawRect(bitmapRect.left, bitmapRect.top, bitmapRect.right, top, mSurroundingAreaOverlayPaint);

        // Draw the bottom darkened rectangle area.
        canvas.drawRect(bitmapRect.left, bottom, bitmapRect.right, bitmapRect.bottom, mSurroundingAreaOverlayPaint);

        // Draw the left darkened rectangle area.
        canvas.drawRect(bitmapRect.left, top, left, bottom, mSurroundingAreaOverlayPaint);

        // Draw the right darkened rectangle area.
        canvas.drawRect(right, top, bitmapRect.right, bottom, mSurroundingAreaOverlayPaint);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (!isEnabled()) {
            return false;
        }

        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            // Returning true on down is needed to receive the move and up events that follow.
            case MotionEvent.ACTION_DOWN:
                onActionDown(x, y);
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Let parent intercept touch events again
                getParent().requestDisallowInterceptTouchEvent(false);
                onActionUp();
                return true;

            case MotionEvent.ACTION_MOVE:
                onActionMove(event.getX(), event.getY());
                // Don't let parent intercept touch event
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;

            default:
                return false;
        }
    }

    /**
     * Sets the guideline showing mode, either:
     * - {@link #GUIDELINES_ON}
     * - {@link #GUIDELINES_OFF}
     * - {@link #GUIDELINES_ON_TOUCH}
     *
     * @param mode
     */
    public void setGuidelines(int mode) {
        mGuidelinesMode = mode;
        invalidate();
    }

    /**
     * Sets whether the aspect ratio is fixed or not; true fixes the aspect
     * ratio, while false allows it to be changed.
     *
     * @param fixAspectRatio Set to true to fix the aspect ratio, false to allow
     *                       it to be changed.
     */
    public void setFixedAspectRatio(boolean fixAspectRatio) {
        mFixAspectRatio = fixAspectRatio;
        // The rectangle is recomputed only in onLayout, so a layout pass is requested.
        requestLayout();
    }

    /**
     * Set the custom aspect ratio.
     *
     * @param aspectRatioWidth  The width of the aspect ratio.
     * @param aspectRatioHeight The height of the aspect ratio.
     */
    public void setAspectRatio(int aspectRatioWidth, int aspectRatioHeight) {
        // Rejecting zero also keeps getTargetAspectRatio from dividing by zero.
        if (aspectRatioWidth <= 0 || aspectRatioHeight <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }

        mAspectRatioX = aspectRatioWidth;
        mAspectRatioY = aspectRatioHeight;

        // The ratio only matters when it is fixed, so a layout pass is requested only then.
        if (mFixAspectRatio) {
            requestLayout();
        }
    }

    private void initCropWindow(RectF bitmapRect) {
        if (mFixAspectRatio) {
            // If the image aspect ratio is wider than the crop aspect ratio,
            // then the image height is the determining initial length. Else, vice-versa.
            initCropWindowWithFixedAspectRatio(bitmapRect);
        } else {
            if (info == null) {
                Log.e("info==null", "===================");
                // Place the crop window 20 px outside the view's extent.
                Edge.LEFT.setCoordinate(-20);
                Edge.TOP.setCoordinate(-20);
                Edge.RIGHT.setCoordinate(bitmapRect.right + 20);
                Edge.BOTTOM.setCoordinate(bitmapRect.bottom + 20);

            } else {
                Edge.LEFT.setCoordinate(info.getLeftTopX());
                Edge.TOP.setCoordinate(info.getLeftTopY());
                Edge.RIGHT.setCoordinate(info.getRightBottomX());
                Edge.BOTTOM.setCoordinate(info.getRightBottomY());
            }
        }

    }

    private void initCropWindowWithFixedAspectRatio(RectF bitmapRect) {

        float bitmapAspectRatio = AspectRatioUtil.calculateAspectRatio(bitmapRect);

        // Example: a 400x200 view (ratio 2) with a 1:1 target is wider than the target, so the
        // height decides: width 200, spanning x 100 to 300 over the full height.
        if (bitmapAspectRatio > getTargetAspectRatio()) {
            float initialCropWindowWidth = AspectRatioUtil.calculateWidth(bitmapRect.height(), getTargetAspectRatio());
            float halfWidth = initialCropWindowWidth / 2f;
            Edge.LEFT.setCoordinate(bitmapRect.centerX() - halfWidth);
            Edge.TOP.setCoordinate(bitmapRect.top);
            Edge.RIGHT.setCoordinate(bitmapRect.centerX() + halfWidth);
            Edge.BOTTOM.setCoordinate(bitmapRect.bottom);
        } else {
            float initialCropWindowHeight = AspectRatioUtil.calculateHeight(bitmapRect.width(), getTargetAspectRatio());
            float halfHeight = initialCropWindowHeight / 2f;
            Edge.LEFT.setCoordinate(bitmapRect.left);
            Edge.TOP.setCoordinate(bitmapRect.centerY() - halfHeight);
            Edge.RIGHT.setCoordinate(bitmapRect.right);
            Edge.BOTTOM.setCoordinate(bitmapRect.centerY() + halfHeight);
        }

    }

    /**
     * 绘制虚线边框区域
     * @param canvas
     */
    private void drawBorder(Canvas canvas) {
        Log.e("LEFT", Edge.LEFT.getCoordinate() + "");
        Log.e("TOP", Edge.TOP.getCoordinate() + "");
        Log.e("RIGHT", Edge.RIGHT.getCoordinate() + "");
        Log.e("BOTTOM", Edge.BOTTOM.getCoordinate() + "");

        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        Path path = new Path();
        // Each side is drawn into the same Path, so earlier segments are stroked again; the 20 px
        // inset matches the circle radius so the dashes start clear of the top-left and
        // bottom-right circles.
        path.moveTo(Edge.LEFT.getCoordinate() + 20f, Edge.TOP.getCoordinate());
        path.lineTo(Edge.RIGHT.getCoordinate(), Edge.TOP.getCoordinate());
        canvas.drawPath(path, mBorderPaint);

        path.moveTo(Edge.RIGHT.getCoordinate(), Edge.TOP.getCoordinate());
        path.lineTo(Edge.RIGHT.getCoordinate(), Edge.BOTTOM.getCoordinate() - 20f);
        canvas.drawPath(path, mBorderPaint);

        path.moveTo(Edge.RIGHT.getCoordinate() - 20f, Edge.BOTTOM.getCoordinate());
        path.lineTo(Edge.LEFT.getCoordinate() + 20f, Edge.BOTTOM.getCoordinate());
        canvas.drawPath(path, mBorderPaint);

        path.moveTo(Edge.LEFT.getCoordinate(), Edge.BOTTOM.getCoordinate());
        path.lineTo(Edge.LEFT.getCoordinate(), Edge.TOP.getCoordinate() + 20f);
        canvas.drawPath(path, mBorderPaint);
    }

    /**
     * 绘制左上和右下两个圆形凸起
     * @param canvas
     */
    private void drawCorners(Canvas canvas) {

        final float left = Edge.LEFT.getCoordinate();
        final float top = Edge.TOP.getCoordinate();
        final float right = Edge.RIGHT.getCoordinate();
        final float bottom = Edge.BOTTOM.getCoordinate();

        final float lineThickness = mCornerThickness;
        final float lengthOffset = mBorderThickness;


        float blockRadius = 20f;
        // The bounds are a square of side 40 centred on the corner, so a full 360 degree sweep
        // draws a circle of radius 20 there.
        RectF leftTopRectF = new RectF(left - blockRadius, top - blockRadius, left + blockRadius, top + blockRadius);
        mCornerPaint.setStrokeWidth(4f);
        canvas.drawArc(leftTopRectF, 0, 360, true, mCornerPaint);
        RectF rightBottomRectF = new RectF(right - blockRadius, bottom - blockRadius, right + blockRadius, bottom + blockRadius);
        canvas.drawArc(rightBottomRectF, 0, 360, true, mCornerPaint);
    }

    /**
     * Check if the guidelines should be shown.
     *
     * @return boolean Whether the guidelines should be shown or not
     */
    private boolean shouldGuidelinesBeShown() {
        return mGuidelinesMode == GUIDELINES_ON ||
                (mGuidelinesMode == GUIDELINES_ON_TOUCH && mPressedHandle != null);
    }

    private float getTargetAspectRatio() {
        // The cast to float gives a fractional ratio; integer division would turn 3:4 into 0.
        return mAspectRatioX / (float) mAspectRatioY;
    }

    private void onActionDown(float x, float y) {

        final float left = Edge.LEFT.getCoordinate();
        final float top = Edge.TOP.getCoordinate();
        final float right = Edge.RIGHT.getCoordinate();
        final float bottom = Edge.BOTTOM.getCoordinate();
        // No handle is picked if the touch is more than mHandleRadius from any handle, and the
        // later moves are then ignored.
        mPressedHandle = HandleUtil.getPressedHandle(x, y, left, top, right, bottom, mHandleRadius);

        if (mPressedHandle != null) {
            // Stores the gap between the finger and the handle, which onActionMove adds back.
            HandleUtil.getOffset(mPressedHandle, x, y, left, top, right, bottom, mTouchOffset);

            invalidate();
        }
    }

    private void onActionUp() {

        if (mPressedHandle != null) {

            mPressedHandle = null;

            invalidate();
        }
    }

    private void onActionMove(float x, float y) {

        if (mPressedHandle == null) {
            return;
        }

        // Adjust the coordinates for the finger position's offset (i.e. the
        // distance from the initial touch to the precise handle location).
        // We want to maintain the initial touch's distance to the pressed
        // handle so that the crop window size does not "jump".
        x += mTouchOffset.x;
        y += mTouchOffset.y;

        // Calculate the new crop window size/position.
        if (mFixAspectRatio) {
            mPressedHandle.updateCropWindow(x, y, getTargetAspectRatio(), mBitmapRect, mSnapRadius);
        } else {
            mPressedHandle.updateCropWindow(x, y, mBitmapRect, mSnapRadius);
        }

        invalidate();
    }

    public float[] getEdgePosition() {
        float left = Edge.LEFT.getCoordinate();
        float right = Edge.RIGHT.getCoordinate();
        float top = Edge.TOP.getCoordinate();
        float bottom = Edge.BOTTOM.getCoordinate();
        float height = Edge.getHeight();
        float width = Edge.getWidth();
        Log.e("getBitmap", "left=" + left + "   right=" + right + "   top=" + top + "   bottom=" + bottom);
        Log.e("getBitmap", width + "*" + height);
        // The order is left, right, top, bottom, not the usual left, top, right, bottom.
        float[] temp = new float[]{left, right, top, bottom};
        return temp;
    }

    public int getErrorType() {
        return errorType;
    }

    public String getCorrentValue() {
        return correntValue;
    }

    public void setCorrentValue(String correntValue) {
        this.correntValue = correntValue;
    }

    public String getCorrentAudio() {
        return correntAudio;
    }

    public void setCorrentAudio(String correntAudio) {
        this.correntAudio = correntAudio;
    }
}
