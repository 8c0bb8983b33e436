/*
 * Butter Knife binding for the password-reset screen. It finds each view under a root view (the
 * window's decor view by default) and assigns it to the activity's fields. Taps on continue and
 * back are routed to onUIClick through debouncing listeners. It keeps both clickable views so that
 * unbind can detach their listeners, and unbind clears every field; a second call throws.
 */
package com.alvoro.sixedu.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvoro.sixedu.R;

public class RestSigInPwd_ViewBinding implements Unbinder {
  private RestSigInPwd target;

  private View bContinueView;

  private View backView;

  @UiThread
  public RestSigInPwd_ViewBinding(RestSigInPwd target) {
    // The decor view is the root, so the content layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RestSigInPwd_ViewBinding(final RestSigInPwd target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change fails at bind time rather than later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.cloudError = Utils.findRequiredViewAsType(source, R.id.cloud_error, "field 'cloudError'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.etPasswordConfirm, "field 'etPasswordConfirm'", EditText.class);
    // One view serves both as the bContinue field and as a click source, so it is found first and
    // then cast separately.
    view = Utils.findRequiredView(source, R.id.bContinue, "field 'bContinue' and method 'onUIClick'");
    target.bContinue = Utils.castView(view, R.id.bContinue, "field 'bContinue'", LinearLayout.class);
    bContinueView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap cannot
    // call forgetPassword twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUIClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onUIClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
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
    RestSigInPwd target = this.target;
    // A null target means unbind already ran; the exception stops the listeners from being cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.cloudError = null;
    target.etPassword = null;
    target.etPasswordConfirm = null;
    target.bContinue = null;
    target.back = null;

    // Clearing the listeners drops their references to the activity, so the views no longer reach
    // onUIClick.
    bContinueView.setOnClickListener(null);
    bContinueView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
