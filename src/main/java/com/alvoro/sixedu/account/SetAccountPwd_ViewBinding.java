/*
 * Binds the view fields of a SetAccountPwd to views found by id under a source view. It routes
 * clicks on four views to onUIClick, the single handler that switches on the view id. The view7f…
 * fields keep each clickable view so that unbind can detach its listener. unbind nulls every bound
 * field and listener, and it may run only once.
 */
package com.alvoro.sixedu.account;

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

public class SetAccountPwd_ViewBinding implements Unbinder {
  private SetAccountPwd target;

  private View view7f090037;

  private View view7f090038;

  private View view7f0900bd;

  private View view7f0900b9;

  /**
   * Binding against the window's decor view searches the whole activity content for the ids.
   */
  public SetAccountPwd_ViewBinding(SetAccountPwd target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each description string is used in the exception thrown when a required view is missing or has
   * the wrong type.
   */
  public SetAccountPwd_ViewBinding(final SetAccountPwd target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.bContinue, "field 'bContinue' and method 'onUIClick'");
    target.bContinue = Utils.castView(view, R.id.bContinue, "field 'bContinue'", LinearLayout.class);
    view7f090037 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onUIClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUIClick(p0);
      }
    });
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.account, "field 'etAccount'", EditText.class);
    target.newpwd1 = Utils.findRequiredViewAsType(source, R.id.newpwd1, "field 'newpwd1'", EditText.class);
    target.newpwd2 = Utils.findRequiredViewAsType(source, R.id.newpwd2, "field 'newpwd2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onUIClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f090038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUIClick(p0);
      }
    });
    target.cloudError = Utils.findRequiredViewAsType(source, R.id.error, "field 'cloudError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.get_sms, "field 'getSmsTv' and method 'onUIClick'");
    target.getSmsTv = Utils.castView(view, R.id.get_sms, "field 'getSmsTv'", TextView.class);
    view7f0900bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUIClick(p0);
      }
    });
    target.verifiCode = Utils.findRequiredViewAsType(source, R.id.verifiCode, "field 'verifiCode'", EditText.class);
    // forgetPwd has no field in the activity, so only its click listener is wired and its view is
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.forgetPwd, "method 'onUIClick'");
    view7f0900b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUIClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetAccountPwd target = this.target;
    // Nulling target first makes a second call fail with this exception instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.bContinue = null;
    target.etAccount = null;
    target.newpwd1 = null;
    target.newpwd2 = null;
    target.back = null;
    target.cloudError = null;
    target.getSmsTv = null;
    target.verifiCode = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener objects.
    view7f090037.setOnClickListener(null);
    view7f090037 = null;
    view7f090038.setOnClickListener(null);
    view7f090038 = null;
    view7f0900bd.setOnClickListener(null);
    view7f0900bd = null;
    view7f0900b9.setOnClickListener(null);
    view7f0900b9 = null;
  }
}
