/*
 * Connects ChangeBindMobileActivity's annotated fields and its click handler to the views in its
 * window. The constructor looks up each required view by id and casts it to the field's type. It
 * gives get_sms, bContinue and back a debouncing listener that forwards to target.onClick. Those
 * three clickable views are kept in view7f0900bd, view7f090037 and view7f090038 so that unbind can
 * detach their listeners.
 */
package com.alvoro.sixedu.business;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvoro.sixedu.R;

public class ChangeBindMobileActivity_ViewBinding implements Unbinder {
  private ChangeBindMobileActivity target;

  private View view7f0900bd;

  private View view7f090037;

  private View view7f090038;

  public ChangeBindMobileActivity_ViewBinding(ChangeBindMobileActivity target) {
    // The one-argument form binds against the activity's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeBindMobileActivity_ViewBinding(final ChangeBindMobileActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", EditText.class);
    target.verifiCode = Utils.findRequiredViewAsType(source, R.id.verifiCode, "field 'verifiCode'", EditText.class);
    // findRequiredView throws an exception naming the field when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.get_sms, "field 'getSmsTv' and method 'onClick'");
    target.getSmsTv = Utils.castView(view, R.id.get_sms, "field 'getSmsTv'", TextView.class);
    view7f0900bd = view;
    // DebouncingOnClickListener drops a click that follows another too closely, which limits
    // duplicate onClick calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cloudError = Utils.findRequiredViewAsType(source, R.id.cloud_error, "field 'cloudError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bContinue, "field 'bContinue' and method 'onClick'");
    target.bContinue = Utils.castView(view, R.id.bContinue, "field 'bContinue'", LinearLayout.class);
    view7f090037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back has no field; it is wired only to onClick.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f090038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeBindMobileActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.account = null;
    target.verifiCode = null;
    target.getSmsTv = null;
    target.cloudError = null;
    target.bContinue = null;

    // Removing the listeners stops clicks from reaching the activity after its fields have been
    // nulled.
    view7f0900bd.setOnClickListener(null);
    view7f0900bd = null;
    view7f090037.setOnClickListener(null);
    view7f090037 = null;
    view7f090038.setOnClickListener(null);
    view7f090038 = null;
  }
}
