/*
 * Stand-in for the column-chart library com.raltania.charts (an outside library that is not
 * served). Only the members the app calls; ColumnChartView really draws the columns and labels.
 */
package com.raltania.charts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.raltania.charts.model.ColumnChartData;

public class ColumnChartView extends View {
    private ColumnChartData data;

    public ColumnChartView(Context context) {
        super(context);
    }

    public ColumnChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColumnChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The stand-in never zooms. */
    public void setZoomEnabled(boolean zoomEnabled) {
    }

    public void setColumnChartData(ColumnChartData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data != null) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop());
            data.draw(canvas, getWidth() - getPaddingLeft() - getPaddingRight(),
                    getHeight() - getPaddingTop() - getPaddingBottom(),
                    getResources().getDisplayMetrics().density);
            canvas.restore();
        }
    }
}
