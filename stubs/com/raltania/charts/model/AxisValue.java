/*
 * Stand-in for the column-chart library com.raltania.charts (an outside library that is not
 * served). Only the members the app calls; ColumnChartView really draws the columns and labels.
 */
package com.raltania.charts.model;

/** A labelled position on an axis: the column index (x) or the value (y). */
public class AxisValue {
    final float value;
    final char[] label;

    public AxisValue(float value, char[] label) {
        this.value = value;
        this.label = label;
    }
}
