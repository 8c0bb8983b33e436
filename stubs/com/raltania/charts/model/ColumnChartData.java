/*
 * Stand-in for the column-chart library com.raltania.charts (an outside library that is not
 * served). Only the members the app calls; ColumnChartView really draws the columns and labels.
 */
package com.raltania.charts.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.List;

public class ColumnChartData {
    final List<Column> columns;
    Axis axisXBottom;
    Axis axisYLeft;

    public ColumnChartData(List<Column> columns) {
        this.columns = columns;
    }

    public void setAxisXBottom(Axis axisXBottom) {
        this.axisXBottom = axisXBottom;
    }

    public void setAxisYLeft(Axis axisYLeft) {
        this.axisYLeft = axisYLeft;
    }

    /**
     * Draws the chart into the given box: one column per Column (its first value, in its colour),
     * side by side from the left; the y labels (and grid lines when the axis has lines) on the
     * left, the x labels under the column whose index they name. The y scale runs from 0 to the
     * larger of the highest column and the highest y label.
     */
    public void draw(Canvas canvas, int width, int height, float density) {
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(0xFF999999);
        text.setTextSize(10 * density);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        float max = 0;
        for (Column column : columns) {
            for (SubcolumnValue v : column.values) max = Math.max(max, v.value);
        }
        float left = 0;
        if (axisYLeft != null) {
            for (AxisValue v : axisYLeft.values) {
                max = Math.max(max, v.value);
                left = Math.max(left, text.measureText(v.label, 0, v.label.length));
            }
            left += 4 * density;
        }
        if (max <= 0) max = 1;
        float top = text.getTextSize();
        float bottom = height - (axisXBottom != null ? text.getTextSize() * 1.6f : 0);
        float plotHeight = bottom - top;
        if (plotHeight <= 0 || width <= left) return;

        if (axisYLeft != null) {
            paint.setColor(0xFFE5E5E5);
            paint.setStrokeWidth(density);
            for (AxisValue v : axisYLeft.values) {
                float y = bottom - v.value / max * plotHeight;
                canvas.drawText(v.label, 0, v.label.length, 0, y + text.getTextSize() / 3, text);
                if (axisYLeft.hasLines) canvas.drawLine(left, y, width, y, paint);
            }
        }

        int n = columns.size();
        if (n == 0) return;
        float slot = (width - left) / n;
        for (int i = 0; i < n; i++) {
            Column column = columns.get(i);
            if (column.values.isEmpty()) continue;
            SubcolumnValue v = column.values.get(0);
            float cx = left + slot * (i + 0.5f);
            float half = slot * 0.3f;
            paint.setColor(v.color);
            canvas.drawRect(cx - half, bottom - v.value / max * plotHeight, cx + half, bottom, paint);
            if (column.hasLabels) {
                String label = String.valueOf((int) v.value);
                canvas.drawText(label, cx - text.measureText(label) / 2,
                        bottom - v.value / max * plotHeight - 2 * density, text);
            }
        }

        if (axisXBottom != null) {
            for (AxisValue v : axisXBottom.values) {
                float w = text.measureText(v.label, 0, v.label.length);
                float x = left + slot * (v.value + 0.5f) - w / 2;
                x = Math.max(left, Math.min(x, width - w));
                canvas.drawText(v.label, 0, v.label.length, x, height - text.getTextSize() * 0.3f, text);
            }
        }
    }
}
