/*
 * Shows popups over a screen's window: a message with a confirm button and an optional cancel
 * button, a loading note, and a list anchored at the bottom. Each public method inflates its
 * layout, sets the text or items, and passes the view to create. create builds a focusable
 * PopupWindow, dims the host window to half opacity and restores full opacity on dismiss. Each
 * popup is returned so the caller can close it, for example the loading note once a request ends.
 * Button and list handlers dismiss the popup before calling the listener, so the dim is already
 * lifted when the caller's code runs.
 */
package com.alvoro.sixedu.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvoro.sixedu.R;

/**
 * Popups over a screen: a message with confirm (and cancel), a loading note, and a bottom list.
 * The screen behind is dimmed while one shows.
 */
public class PopupWindowUtils {

    /** Overridden as confirm() by most callers and as confirm(String) by the first-run agreement. */
    public interface ConfirmListener {
        /**
         * Both methods default to doing nothing, so an implementer overrides only the one it
         * needs. showMessage calls confirm() with no argument.
         */
        default void confirm() {
        }

        default void confirm(String result) {
        }
    }

    public interface CancelListener {
        void cancel();
    }

    public interface ItemClickListener {
        void click(int position);
    }

    /**
     * A popup with one button: the cancel button is hidden and no cancel listener is set.
     */
    public static PopupWindow showRemind(int msgRes, Context context, Window window, ConfirmListener confirmListener) {
        return showMessage(msgRes, context, window, confirmListener, null, false);
    }

    public static PopupWindow showCancelAndConfirmRemind(int msgRes, Context context, Window window,
                                                         ConfirmListener confirmListener, CancelListener cancelListener) {
        return showMessage(msgRes, context, window, confirmListener, cancelListener, true);
    }

    public static PopupWindow showRequestLoading(int msgRes, Context context, Window window) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_loading, null);
        ((TextView) view.findViewById(R.id.pop_message)).setText(msgRes);
        PopupWindow popupWindow = create(view, window, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This turns off the focus create enabled, so the back key and other input reach the
        // screen behind while the note shows.
        popupWindow.setFocusable(false);
        popupWindow.showAtLocation(window.getDecorView(), Gravity.CENTER, 0, 0);
        return popupWindow;
    }

    public static PopupWindow showListView(Context context, Window window, String[] items, final ItemClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_list, null);
        final PopupWindow popupWindow = create(view, window, ViewGroup.LayoutParams.MATCH_PARENT);
        ListView listView = view.findViewById(R.id.pop_list);
        // Each string becomes one text row. The clicked position is the index into items.
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Dismissing first restores the window's opacity before the listener runs, for
                // example before it opens a new screen.
                popupWindow.dismiss();
                listener.click(position);
            }
        });
        // Slides in with its own animation at the bottom edge, full width, as set through create.
        popupWindow.setAnimationStyle(R.style.popwindow_anim);
        popupWindow.showAtLocation(window.getDecorView(), Gravity.BOTTOM, 0, 0);
        return popupWindow;
    }

    private static PopupWindow showMessage(int msgRes, Context context, Window window, final ConfirmListener confirmListener,
                                           final CancelListener cancelListener, boolean withCancel) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_remind, null);
        ((TextView) view.findViewById(R.id.pop_message)).setText(msgRes);
        final PopupWindow popupWindow = create(view, window, ViewGroup.LayoutParams.WRAP_CONTENT);
        View cancel = view.findViewById(R.id.pop_cancel);
        // GONE also frees the button's space, so the confirm button stands alone in the one-button
        // form.
        cancel.setVisibility(withCancel ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (cancelListener != null) {
                    cancelListener.cancel();
                }
            }
        });
        view.findViewById(R.id.pop_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (confirmListener != null) {
                    confirmListener.confirm();
                }
            }
        });
        // Centered on the decor view, the root of the host window, whatever view the screen
        // currently shows.
        popupWindow.showAtLocation(window.getDecorView(), Gravity.CENTER, 0, 0);
        return popupWindow;
    }

    private static PopupWindow create(View view, final Window window, int width) {
        // The height follows the content. The width is WRAP_CONTENT for messages and MATCH_PARENT
        // for the list. The last argument makes the popup focusable.
        PopupWindow popupWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background drawable, with color value 0, so only the inflated layout is
        // visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(false);
        // The dim is applied when the popup is created, before it shows. With two popups open,
        // dismissing either one restores full opacity.
        setAlpha(window, 0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setAlpha(window, 1f);
            }
        });
        return popupWindow;
    }

    private static void setAlpha(Window window, float alpha) {
        // The host window's attributes are read, changed and written back, because setAttributes
        // is what applies the new alpha to the whole window.
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }
}
