/*
 * Connects an OtherDeviceInfoActivity to its views: it assigns the toolbar field and routes clicks
 * on three views to the activity's onClick through debouncing listeners. unbind reverses this and
 * may run only once.
 */
package com.alvoro.sixedu.business;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvoro.sixedu.R;

public class OtherDeviceInfoActivity_ViewBinding implements Unbinder {
  private OtherDeviceInfoActivity target;

  private View view7f09020b;

  private View view7f09007c;

  private View view7f090038;

  public OtherDeviceInfoActivity_ViewBinding(OtherDeviceInfoActivity target) {
    // Looks views up from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public OtherDeviceInfoActivity_ViewBinding(final OtherDeviceInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing from the layout, naming the field or
    // method in its message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.update_wifi_layout, "method 'onClick'");
    view7f09020b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "method 'onClick'");
    view7f09007c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f090038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OtherDeviceInfoActivity target = this.target;
    // A second unbind call fails here because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    // Removing the listeners drops their references to the activity.
    view7f09020b.setOnClickListener(null);
    view7f09020b = null;
    view7f09007c.setOnClickListener(null);
    view7f09007c = null;
    view7f090038.setOnClickListener(null);
    view7f090038 = null;
  }
}
