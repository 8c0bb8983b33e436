/*
 * Connects SetUploadHomeworkTimeActivity's bound fields to views under a root view and routes
 * clicks on action_layout and back to the activity's onClick through debounced listeners. The
 * constructor fills the fields. unbind nulls them and removes both listeners, and it may run only
 * once per binding.
 */
package com.alvoro.sixedu.business;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvoro.sixedu.R;

public class SetUploadHomeworkTimeActivity_ViewBinding implements Unbinder {
  private SetUploadHomeworkTimeActivity target;

  /**
   * Kept so that unbind can remove the click listener from the action_layout view.
   */
  private View view7f09001b;

  private View view7f090038;

  @UiThread
  public SetUploadHomeworkTimeActivity_ViewBinding(SetUploadHomeworkTimeActivity target) {
    // Uses the window's decor view as the root, so every ID is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetUploadHomeworkTimeActivity_ViewBinding(final SetUploadHomeworkTimeActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is missing or the view has the wrong type, and the message
    // names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.startWork = Utils.findRequiredViewAsType(source, R.id.start_status, "field 'startWork'", Switch.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'startTime'", TextView.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'timeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.action_layout, "field 'action_layout' and method 'onClick'");
    target.action_layout = Utils.castView(view, R.id.action_layout, "field 'action_layout'", LinearLayout.class);
    view7f09001b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f090038 = view;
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
    SetUploadHomeworkTimeActivity target = this.target;
    // A second unbind call throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.startWork = null;
    target.startTime = null;
    target.timeLayout = null;
    target.action_layout = null;

    view7f09001b.setOnClickListener(null);
    view7f09001b = null;
    view7f090038.setOnClickListener(null);
    view7f090038 = null;
  }
}
