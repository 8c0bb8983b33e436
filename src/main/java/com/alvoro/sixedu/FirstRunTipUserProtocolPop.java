/*
 * Builds a popup from pop_first_run_protocol and shows it centred over the window that holds the
 * anchor view. Each of the two buttons first dismisses the popup and then reports to one of the
 * two listeners passed in: confirm gets the fixed "agree" text and cancel gets nothing. The popup
 * keeps no other state. showAtLocation needs the anchor's window, so show() must wait until the
 * anchor is attached.
 */
package com.alvoro.sixedu;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alvoro.sixedu.utils.PopupWindowUtils;

/**
 * The user agreement and privacy note shown on the first run. "Agree" answers confirm, "disagree"
 * answers cancel; an outside touch does not close it, the back key leaves the screen behind it.
 */
public class FirstRunTipUserProtocolPop {
    private static final String AGREE = "agree";
    private final View anchor;
    private final PopupWindow popupWindow;

    public FirstRunTipUserProtocolPop(View anchor, Activity activity, final PopupWindowUtils.ConfirmListener confirmListener,
                                      final PopupWindowUtils.CancelListener cancelListener) {
        this.anchor = anchor;
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_first_run_protocol, null);
        // The last argument makes the popup not focusable, so key events such as back go to the
        // activity behind it instead of closing the popup.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // A fully transparent background (colour 0), so only the inflated layout is visible around
        // the buttons.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(false);
        view.findViewById(R.id.protocol_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the listener runs, so a listener that opens
                // another screen finds this popup already gone.
                popupWindow.dismiss();
                confirmListener.confirm(AGREE);
            }
        });
        view.findViewById(R.id.protocol_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                cancelListener.cancel();
            }
        });
    }

    public void show() {
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
}
