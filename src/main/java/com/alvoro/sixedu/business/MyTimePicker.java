/*
 * Extends TimePicker with setDividerColor. It finds the NumberPickers inside the picker's nested
 * layouts and, through reflection, replaces each one's private selection divider with a
 * ColorDrawable of the given color.
 */
package com.alvoro.sixedu.business;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MyTimePicker extends TimePicker {
    public MyTimePicker(Context context) {
        super(context);
    }

    public MyTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTimePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDividerColor(int color) {
        List<NumberPicker> pickers = new ArrayList<>();
        // Assumes the first child is a LinearLayout whose first child is another LinearLayout
        // holding only NumberPickers; any other structure throws ClassCastException here or at the
        // picker cast.
        LinearLayout linearLayout = (LinearLayout) getChildAt(0);
        linearLayout = (LinearLayout) linearLayout.getChildAt(0);
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            NumberPicker picker = (NumberPicker) linearLayout.getChildAt(i);
            // Because i always equals the list size, add(i, picker) appends.
            pickers.add(i, picker);

        }
        for (int i = 0; i < pickers.size(); i++) {
            NumberPicker picker = pickers.get(i);
            try {
                // A missing mSelectionDivider field is caught and printed, which leaves that
                // picker unchanged and lets the loop go on.
                Field pf = NumberPicker.class.getDeclaredField("mSelectionDivider");
                pf.setAccessible(true);
                ColorDrawable colorDrawable = new ColorDrawable(color);
                pf.set(picker, colorDrawable);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
