/*
 * Connects SignInPhonePwd's account, password and error fields and its onUIClick method to the
 * layout's views. The constructor finds each required view under the given root and gives the
 * continue, change and forgot-password views debounced listeners. All three listeners call
 * onUIClick, which switches on the view id. unbind() clears the fields and listeners once and
 * throws on a second call.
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

public class SignInPhonePwd_ViewBinding implements Unbinder {
  private SignInPhonePwd target;

  /**
   * None of the three clickable views is a field of the activity, so these references are the only
   * way unbind() can reach them.
   */
  private View bContinueView;

  private View changeView;

  private View forgetPwdView;

  @UiThread
  public SignInPhonePwd_ViewBinding(SignInPhonePwd target) {
    // Without a root, the window's decor view is searched, which holds the layout once
    // setContentView has run in BaseActivity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInPhonePwd_ViewBinding(final SignInPhonePwd target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws here, so a layout mismatch shows up as soon as
    // the screen is created.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.account, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bContinue, "method 'onUIClick'");
    bContinueView = view;
    // Debounced, so a fast double tap on continue starts a single loginByPassword request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUIClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change, "method 'onUIClick'");
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUIClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetPwd, "method 'onUIClick'");
    forgetPwdView = view;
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
    SignInPhonePwd target = this.target;
    // After the first unbind, target is null, so a repeated unbind stops here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etPassword = null;
    target.error = null;

    bContinueView.setOnClickListener(null);
    bContinueView = null;
    changeView.setOnClickListener(null);
    changeView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
  }
}
