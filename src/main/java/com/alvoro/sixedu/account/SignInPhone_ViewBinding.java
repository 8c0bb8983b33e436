/*
 * Connects SignInPhone's fields and its onUIClick method to its layout. The constructor looks up
 * the four input and error views, casts get_sms and bContinue into fields that are also click
 * targets, and routes the three clickable views through debounced listeners to onUIClick. It also
 * fills countryCodes from the app's string array resources. unbind() runs once: it nulls the view
 * fields and removes the listeners, leaving countryCodes in place.
 */
package com.alvoro.sixedu.account;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvoro.sixedu.R;

public class SignInPhone_ViewBinding implements Unbinder {
  private SignInPhone target;

  private View get_smsView;

  private View bContinueView;

  private View changeView;

  @UiThread
  public SignInPhone_ViewBinding(SignInPhone target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInPhone_ViewBinding(final SignInPhone target, View source) {
    this.target = target;

    View view;
    target.etAreaCode = Utils.findRequiredViewAsType(source, R.id.etAreaCode, "field 'etAreaCode'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.verifiCode = Utils.findRequiredViewAsType(source, R.id.verifiCode, "field 'verifiCode'", EditText.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", TextView.class);
    // get_sms is found once as a View and then cast into getSmsTv, so one lookup serves both the
    // field and its click listener.
    view = Utils.findRequiredView(source, R.id.get_sms, "field 'getSmsTv' and method 'onUIClick'");
    target.getSmsTv = Utils.castView(view, R.id.get_sms, "field 'getSmsTv'", TextView.class);
    get_smsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUIClick(p0);
      }
    });
    // bContinue is likewise both a field and a click target. The activity changes its background
    // from the text watcher.
    view = Utils.findRequiredView(source, R.id.bContinue, "field 'bContinue' and method 'onUIClick'");
    target.bContinue = Utils.castView(view, R.id.bContinue, "field 'bContinue'", LinearLayout.class);
    bContinueView = view;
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

    // The array is read through the root view's context resources. It is not a view, so unbind()
    // leaves countryCodes set.
    Resources res = source.getContext().getResources();
    target.countryCodes = res.getStringArray(R.array.CountryCodes);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInPhone target = this.target;
    // A null target means unbind already ran, so a second call throws instead of dereferencing the
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAreaCode = null;
    target.etPhone = null;
    target.verifiCode = null;
    target.getSmsTv = null;
    target.error = null;
    target.bContinue = null;

    // The listeners are removed from the kept views because the activity's own fields were already
    // nulled above.
    get_smsView.setOnClickListener(null);
    get_smsView = null;
    bContinueView.setOnClickListener(null);
    bContinueView = null;
    changeView.setOnClickListener(null);
    changeView = null;
  }
}
