/*
 * ButterKnife binder for BindDeviceActivity: it sets the title field and routes back clicks to
 * onClick; the activity's onDestroy calls unbind.
 */
package com.alvoro.sixedu.bind.ble;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvoro.sixedu.R;

public class BindDeviceActivity_ViewBinding implements Unbinder {
  private BindDeviceActivity target;

  private View backView;

  @UiThread
  public BindDeviceActivity_ViewBinding(BindDeviceActivity target) {
    // Looks views up from the window's decor view, so the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindDeviceActivity_ViewBinding(final BindDeviceActivity target, View source) {
    this.target = target;

    View view;
    // Throws if bind_title is absent or not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.bind_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // Debounced, so a quick double tap on back does not run onClick twice.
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
    BindDeviceActivity target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With title null, setCurrentTitle only stores the resource id.
    target.title = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
