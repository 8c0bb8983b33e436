/*
 * Binds WifiSettingExplain's Continue button to its next field and routes its clicks, through a
 * listener that filters rapid repeats, to onClick.
 */
package com.alvoro.sixedu.bind.ble;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvoro.sixedu.R;

public class WifiSettingExplain_ViewBinding implements Unbinder {
  private WifiSettingExplain target;

  private View bContinueView;

  @UiThread
  public WifiSettingExplain_ViewBinding(final WifiSettingExplain target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bContinue, "field 'next' and method 'onClick'");
    target.next = Utils.castView(view, R.id.bContinue, "field 'next'", Button.class);
    bContinueView = view;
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
    WifiSettingExplain target = this.target;
    // Unbinding twice throws. Otherwise the field is nulled and the click listener removed, so the
    // view no longer calls into the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.next = null;

    bContinueView.setOnClickListener(null);
    bContinueView = null;
  }
}
