/*
 * Binds a fragment, so there is only the constructor taking a root view: the caller passes
 * DeviceConnect's inflated layout, and each lookup throws if an id is missing or of another type.
 * unbind empties every field and detaches both listeners, and may be called only once.
 */
package com.alvoro.sixedu.bind.ble;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvoro.sixedu.R;

/**
 * Wires the DeviceConnect views and routes clicks on retry and cancel to DeviceConnect.onClick.
 */
public class DeviceConnect_ViewBinding implements Unbinder {
  private DeviceConnect target;

  private View cancelView;
  private View retryView;

  @UiThread
  public DeviceConnect_ViewBinding(final DeviceConnect target, View source) {
    this.target = target;

    View view;
    target.statusImage = Utils.findRequiredViewAsType(source, R.id.status_image, "field 'statusImage'", ImageView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    // cancel is both a field and a click target: the same view is cast to TextView for cancelBtn
    // and kept in cancelView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancelBtn' and method 'onClick'");
    target.cancelBtn = Utils.castView(view, R.id.cancel, "field 'cancelBtn'", TextView.class);
    cancelView = view;
    // Debounced, so rapid repeat taps do not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.retry, "field 'tryAgainBtn' and method 'onClick'");
    // retry must be a Button, unlike cancel; castView throws naming the field if the layout has
    // another type.
    target.tryAgainBtn = Utils.castView(view, R.id.retry, "field 'tryAgainBtn'", Button.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are fields only, with no click handling.
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.error, "field 'tv_error'", TextView.class);
    target.connectingLayout = Utils.findRequiredViewAsType(source, R.id.connecting_layout, "field 'connectingLayout'", LinearLayout.class);
    target.loadingIV = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'loadingIV'", ImageView.class);
    target.targerIV = Utils.findRequiredViewAsType(source, R.id.targer_iv, "field 'targerIV'", ImageView.class);
    target.otherIV = Utils.findRequiredViewAsType(source, R.id.other_iv, "field 'otherIV'", ImageView.class);
    target.bleStepTV = Utils.findRequiredViewAsType(source, R.id.ble_step_tv, "field 'bleStepTV'", TextView.class);
    target.bleStepInfoTV = Utils.findRequiredViewAsType(source, R.id.ble_step_info_tv, "field 'bleStepInfoTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceConnect target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards the DeviceConnect view fields are null, so its code must not touch them once
    // unbound.
    target.statusImage = null;
    target.loading = null;
    target.cancelBtn = null;
    target.tryAgainBtn = null;
    target.tv_error = null;
    target.connectingLayout = null;
    target.loadingIV = null;
    target.targerIV = null;
    target.otherIV = null;
    target.bleStepTV = null;
    target.bleStepInfoTV = null;

    // Removing the listeners stops the views keeping a reference to the fragment.
    cancelView.setOnClickListener(null);
    cancelView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
