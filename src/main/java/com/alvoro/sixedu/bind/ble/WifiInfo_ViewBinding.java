/*
 * Binds WifiInfo's four views from an inflated layout and routes clicks on Continue and the eye
 * icon to WifiInfo.onClick; unbind reverses all of it. An instance is the Unbinder that
 * ButterKnife.bind returns to WifiInfo.
 */
package com.alvoro.sixedu.bind.ble;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvoro.sixedu.R;

public class WifiInfo_ViewBinding implements Unbinder {
  private WifiInfo target;

  private View bContinueView;
  private View ivPasswordEyeView;

  @UiThread
  public WifiInfo_ViewBinding(final WifiInfo target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field and method in
    // the message.
    view = Utils.findRequiredView(source, R.id.bContinue, "field 'bContinue' and method 'onClick'");
    target.bContinue = Utils.castView(view, R.id.bContinue, "field 'bContinue'", Button.class);
    bContinueView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to the fragment's
    // shared onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPasswordEye, "field 'ivPasswordEye' and method 'onClick'");
    target.ivPasswordEye = Utils.castView(view, R.id.ivPasswordEye, "field 'ivPasswordEye'", ImageView.class);
    ivPasswordEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit_ssid = Utils.findRequiredViewAsType(source, R.id.edit_ssid, "field 'edit_ssid'", EditText.class);
    target.edit_ssid_pwd = Utils.findRequiredViewAsType(source, R.id.edit_ssid_pwd, "field 'edit_ssid_pwd'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiInfo target = this.target;
    // A second unbind throws. Otherwise the target is cleared first, then its view fields, and
    // finally both click listeners are detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bContinue = null;
    target.ivPasswordEye = null;
    target.edit_ssid = null;
    target.edit_ssid_pwd = null;

    bContinueView.setOnClickListener(null);
    bContinueView = null;
    ivPasswordEyeView.setOnClickListener(null);
    ivPasswordEyeView = null;
  }
}
