/*
 * Wires UpdatePasswordActivity's view fields and its onUIClick handler to the views of a layout,
 * and undoes that on unbind. The constructor looks each view up by id, throwing if one is missing,
 * and routes clicks on the back and continue views through a debouncing listener to onUIClick.
 * unbind nulls the fields and removes those two listeners, and may be called only once.
 */
package com.alvoro.sixedu.business;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvoro.sixedu.R;

public class UpdatePasswordActivity_ViewBinding implements Unbinder {
    private UpdatePasswordActivity target;

    /**
     * The back and continue views are kept here so unbind can remove their click listeners after
     * the target's fields are nulled.
     */
    private View view2131296312;

    private View view2131296311;

    public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target) {
        // Uses the window's decor view as the root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public UpdatePasswordActivity_ViewBinding(final UpdatePasswordActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.oldpwd = Utils.findRequiredViewAsType(source, R.id.oldpwd, "field 'oldpwd'", EditText.class);
        target.newpwd1 = Utils.findRequiredViewAsType(source, R.id.newpwd1, "field 'newpwd1'", EditText.class);
        target.newpwd2 = Utils.findRequiredViewAsType(source, R.id.newpwd2, "field 'newpwd2'", EditText.class);
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onUIClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view2131296312 = view;
        // Rapid repeated clicks are filtered before reaching onUIClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUIClick(p0);
            }
        });
        target.cloudError = Utils.findRequiredViewAsType(source, R.id.cloud_error, "field 'cloudError'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bContinue, "field 'bContinue' and method 'onUIClick'");
        target.bContinue = Utils.castView(view, R.id.bContinue, "field 'bContinue'", LinearLayout.class);
        view2131296311 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUIClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UpdatePasswordActivity target = this.target;
        // A second unbind fails here instead of reaching the already-nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.oldpwd = null;
        target.newpwd1 = null;
        target.newpwd2 = null;
        target.back = null;
        target.cloudError = null;
        target.bContinue = null;

        view2131296312.setOnClickListener(null);
        view2131296312 = null;
        view2131296311.setOnClickListener(null);
        view2131296311 = null;
    }
}
