/*
 * Stand-in for the column-chart library com.raltania.charts (an outside library that is not
 * served). Only the members the app calls; ColumnChartView really draws the columns and labels.
 */
package com.raltania.charts.model;

/** One value of a column, drawn in its colour. */
public class SubcolumnValue {
    final float value;
    final int color;

    public SubcolumnValue(float value, int color) {
        this.value = value;
        this.color = color;
    }
}
