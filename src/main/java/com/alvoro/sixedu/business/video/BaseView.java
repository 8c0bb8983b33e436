/*
 * Caches a custom view's size whenever layout assigns it, so subclasses can draw relative to
 * width, height, shorter side and centre without measuring again. Until the first size change
 * these stay zero and centerPoint stays null.
 */
package com.alvoro.sixedu.business.video;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

public abstract class BaseView extends View {
    protected int mWidth;
    protected int mHeight;
    protected int minWH;
    protected Point centerPoint;
    public BaseView(Context context) {
        super(context);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        // For w=1080 and h=720 this gives minWH 720 and a centre of (540, 360); integer division
        // rounds an odd width such as 1081 down to 540.
        minWH = Math.min(w,h);
        centerPoint = new Point(mWidth/2,mHeight/2);
    }
}
