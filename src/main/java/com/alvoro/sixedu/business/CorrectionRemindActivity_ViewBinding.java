/*
 * Binds CorrectionRemindActivity's four view fields and routes clicks on the back button and the
 * time row to its onClick. unbind clears them all and may run only once.
 */
package com.alvoro.sixedu.business;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvoro.sixedu.R;

public class CorrectionRemindActivity_ViewBinding implements Unbinder {
  private CorrectionRemindActivity target;

  private View backView;

  private View actionLayoutView;

  @UiThread
  public CorrectionRemindActivity_ViewBinding(CorrectionRemindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CorrectionRemindActivity_ViewBinding(final CorrectionRemindActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.correctStatus = Utils.findRequiredViewAsType(source, R.id.correct_status, "field 'correctStatus'", Switch.class);
    target.correctTime = Utils.findRequiredViewAsType(source, R.id.tv_correct_time, "field 'correctTime'", TextView.class);
    // The time row is both a field and a click target, so it is found once and then cast to
    // LinearLayout. A wrong type throws IllegalStateException naming the field.
    view = Utils.findRequiredView(source, R.id.action_layout, "field 'action_layout' and method 'onClick'");
    target.action_layout = Utils.castView(view, R.id.action_layout, "field 'action_layout'", LinearLayout.class);
    // Kept separately so unbind can still remove its listener after the activity's field is
    // nulled.
    actionLayoutView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the main thread has
    // moved past the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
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
    CorrectionRemindActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.correctStatus = null;
    target.correctTime = null;
    target.action_layout = null;

    actionLayoutView.setOnClickListener(null);
    actionLayoutView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
