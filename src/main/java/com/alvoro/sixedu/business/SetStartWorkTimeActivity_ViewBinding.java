/*
 * Binds SetStartWorkTimeActivity to its layout for ButterKnife. The constructor looks up each
 * required view by id, checks its type and assigns it to the activity's field. It also routes
 * clicks on the four clickable rows to the activity's onClick and loads the two string arrays from
 * resources. The click views are kept in fields so that unbind can detach their listeners; unbind
 * clears everything once, and a second call throws IllegalStateException.
 */
package com.alvoro.sixedu.business;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvoro.sixedu.R;

public class SetStartWorkTimeActivity_ViewBinding implements Unbinder {
  private SetStartWorkTimeActivity target;

  private View backView;

  private View repeatedLayoutView;

  private View startTimeLayoutView;

  private View delayedReminderLayoutView;

  public SetStartWorkTimeActivity_ViewBinding(SetStartWorkTimeActivity target) {
    // For an activity, the decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public SetStartWorkTimeActivity_ViewBinding(final SetStartWorkTimeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // mismatch fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.startWork = Utils.findRequiredViewAsType(source, R.id.start_status, "field 'startWork'", Switch.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'startTime'", TextView.class);
    target.repeated = Utils.findRequiredViewAsType(source, R.id.tv_repeated, "field 'repeated'", TextView.class);
    target.delayedReminder = Utils.findRequiredViewAsType(source, R.id.tv_delayed_reminder, "field 'delayedReminder'", TextView.class);
    target.action_layout = Utils.findRequiredViewAsType(source, R.id.action_layout, "field 'action_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // The debouncing listener drops a tap that arrives before the previous click has been handled,
    // so a quick double tap opens only one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_time_layout, "method 'onClick'");
    startTimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.repeated_layout, "method 'onClick'");
    repeatedLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delayed_reminder_layout, "method 'onClick'");
    delayedReminderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // The arrays come straight from resources, not from any view.
    target.remindRules = res.getStringArray(R.array.remindRules);
    target.repeatedRules = res.getStringArray(R.array.repeatedRules);
  }

  @Override
  public void unbind() {
    SetStartWorkTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above.
    this.target = null;

    target.toolbar = null;
    target.startWork = null;
    target.startTime = null;
    target.repeated = null;
    target.delayedReminder = null;
    target.action_layout = null;

    // Removing the listeners stops the views from calling back into the activity after unbind.
    backView.setOnClickListener(null);
    backView = null;
    startTimeLayoutView.setOnClickListener(null);
    startTimeLayoutView = null;
    repeatedLayoutView.setOnClickListener(null);
    repeatedLayoutView = null;
    delayedReminderLayoutView.setOnClickListener(null);
    delayedReminderLayoutView = null;
  }
}
