/*
 * Stand-in for the column-chart library com.raltania.charts (an outside library that is not
 * served). Only the members the app calls; ColumnChartView really draws the columns and labels.
 */
package com.raltania.charts.model;

import java.util.List;

public class Column {
    final List<SubcolumnValue> values;
    boolean hasLabels = false;

    public Column(List<SubcolumnValue> values) {
        this.values = values;
    }

    public Column setHasLabels(boolean hasLabels) {
        this.hasLabels = hasLabels;
        return this;
    }

    /** The stand-in has no selection, so this changes nothing. */
    public Column setHasLabelsOnlyForSelected(boolean hasLabelsOnlyForSelected) {
        return this;
    }
}
