/*
 * Does ButterKnife's view binding for AccountManagerActivity. The constructor finds each annotated
 * view under a root view, assigns it to the activity's field, and attaches debounced listeners
 * that forward clicks to the activity's onClick. Each clickable view is also kept in a field so
 * unbind can later detach its listener. unbind may run only once: it clears target first, and a
 * second call throws.
 */
package com.alvoro.sixedu.business;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvoro.sixedu.R;

public class AccountManagerActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private AccountManagerActivity target;

    /**
     * Held only so unbind can remove the listener set on this view; the same applies to the three
     * fields below.
     */
    private View view2131296312;

    private View view2131296336;

    private View view2131296531;

    private View view2131296539;

    @UiThread
    public AccountManagerActivity_ViewBinding(AccountManagerActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountManagerActivity_ViewBinding(final AccountManagerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mobile_name = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile_name'", TextView.class);
        target.go_bind = Utils.findRequiredViewAsType(source, R.id.go_bind, "field 'go_bind'", TextView.class);
        target.change_pwd_tv = Utils.findRequiredViewAsType(source, R.id.change_pwd_tv, "field 'change_pwd_tv'", TextView.class);
        target.bind_wechat_tv = Utils.findRequiredViewAsType(source, R.id.bind_wechat_tv, "field 'bind_wechat_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.logout, "method 'onClick'");
        view2131296531 = view;
        // The debouncing listener ignores a repeat click posted before it re-enables, so a rapid
        // double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view2131296312 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mobile_layout, "method 'onClick'");
        view2131296539 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_pwd_layout, "method 'onClick'");
        view2131296336 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountManagerActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its view references.
        target.toolbar = null;
        target.mobile_name = null;
        target.go_bind = null;
        target.change_pwd_tv = null;
        target.bind_wechat_tv = null;

        // Clearing each listener removes the anonymous class's reference back to the activity.
        view2131296531.setOnClickListener(null);
        view2131296531 = null;
        view2131296312.setOnClickListener(null);
        view2131296312 = null;
        view2131296539.setOnClickListener(null);
        view2131296539 = null;
        view2131296336.setOnClickListener(null);
        view2131296336 = null;
    }
}
