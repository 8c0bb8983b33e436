/*
 * Shows a DialogFragment whose four texts travel in its arguments Bundle and are read back in
 * onCreateView, so the framework restores them with the fragment. The right-button listener is a
 * plain field set after newInstance, not stored in the Bundle. Callers build it with newInstance,
 * optionally set the listener, then show it through a FragmentManager.
 */
package com.alvoro.sixedu.views.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alvoro.sixedu.R;

/**
 * A reminder with a title, a text and one or two buttons (an empty left text hides the left
 * button); either button closes it, the right one after its listener ran.
 */
public class NormalRemindDialog extends DialogFragment {
    public interface OnRightClickListener {
        void onClick();
    }

    /**
     * Null means the right button only closes the dialog.
     */
    private OnRightClickListener rightClickListener;

    public static NormalRemindDialog newInstance(String title, String content, String leftText, String rightText) {
        NormalRemindDialog dialog = new NormalRemindDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        args.putString("leftText", leftText);
        args.putString("rightText", rightText);
        dialog.setArguments(args);
        return dialog;
    }

    public void setRightClickListener(OnRightClickListener listener) {
        rightClickListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_normal_remind, container, false);
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.remind_title)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.remind_content)).setText(args.getString("content"));
        TextView left = view.findViewById(R.id.remind_left);
        left.setText(args.getString("leftText"));
        // A null or empty left text hides the left button and leaves a single button.
        left.setVisibility(TextUtils.isEmpty(args.getString("leftText")) ? View.GONE : View.VISIBLE);
        left.setOnClickListener(v -> dismiss());
        TextView right = view.findViewById(R.id.remind_right);
        right.setText(args.getString("rightText"));
        // The listener runs first and the dialog closes afterwards, whatever the listener did.
        right.setOnClickListener(v -> {
            if (rightClickListener != null) {
                rightClickListener.onClick();
            }
            dismiss();
        });
        return view;
    }
}
