/*
 * ButterKnife binder for ChildAccountLoginActivity with no fields: it only sends back-button
 * clicks to onClick, and the activity's onDestroy calls unbind.
 */
package com.alvoro.sixedu.bind.ble;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvoro.sixedu.R;

public class ChildAccountLoginActivity_ViewBinding implements Unbinder {
  private ChildAccountLoginActivity target;

  private View backView;

  @UiThread
  public ChildAccountLoginActivity_ViewBinding(ChildAccountLoginActivity target) {
    // Looks views up from the window's decor view, so the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChildAccountLoginActivity_ViewBinding(final ChildAccountLoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // Debounced, so a quick double tap does not call onClick twice.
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
    ChildAccountLoginActivity target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching the listener stops the view keeping a reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
