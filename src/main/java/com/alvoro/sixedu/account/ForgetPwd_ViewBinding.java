/*
 * Connects ForgetPwd's annotated fields and its onUIClick method to the views of its layout. The
 * constructor looks up each required view under the given root and stores it in the activity's
 * field. It gives the three buttons debounced click listeners that all call onUIClick, which tells
 * the buttons apart by view id. unbind() undoes all of this once, and a second call throws.
 */
package com.alvoro.sixedu.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvoro.sixedu.R;

public class ForgetPwd_ViewBinding implements Unbinder {
  private ForgetPwd target;

  /**
   * The clickable views are kept here so unbind() can remove their listeners after the activity's
   * fields have been cleared.
   */
  private View get_smsView;

  private View bContinueView;

  private View backView;

  @UiThread
  public ForgetPwd_ViewBinding(ForgetPwd target) {
    // With no root given, the window's decor view is searched. It holds the layout only after
    // setContentView, which BaseActivity calls before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwd_ViewBinding(final ForgetPwd target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has a different type, so a layout
    // mismatch fails when the screen is created.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.verifiCode = Utils.findRequiredViewAsType(source, R.id.verifiCode, "field 'verifiCode'", EditText.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", TextView.class);
    // get_sms is both a field and a click target. It is found once as a plain View, cast for
    // getSmsTv and kept for its listener.
    view = Utils.findRequiredView(source, R.id.get_sms, "field 'getSmsTv' and method 'onUIClick'");
    target.getSmsTv = Utils.castView(view, R.id.get_sms, "field 'getSmsTv'", TextView.class);
    get_smsView = view;
    // The debounced listener drops a rapid repeat tap, so a quick double press starts one SMS
    // request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUIClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bContinue, "method 'onUIClick'");
    bContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUIClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onUIClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUIClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwd target = this.target;
    // target serves as the bound flag: it is null after the first unbind, so a second call fails
    // here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.verifiCode = null;
    target.getSmsTv = null;
    target.error = null;

    get_smsView.setOnClickListener(null);
    get_smsView = null;
    bContinueView.setOnClickListener(null);
    bContinueView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
