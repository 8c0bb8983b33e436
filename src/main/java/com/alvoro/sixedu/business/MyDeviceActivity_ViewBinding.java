/*
 * Connects MyDeviceActivity to its layout. The constructor looks up eight views by id into the
 * activity's fields and puts a debounced click listener on seven layout views, each forwarding to
 * the activity's onClick. Each clicked view is kept in its own field so unbind can remove its
 * listener. unbind also nulls the activity's view fields and can run only once.
 */
package com.alvoro.sixedu.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvoro.sixedu.R;

public class MyDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here makes a second unbind throw.
   */
  private MyDeviceActivity target;

  private View view7f090038;

  private View view7f0901b1;

  private View view7f09020c;

  private View view7f090104;

  private View view7f09006c;

  private View view7f090144;

  private View view7f090143;

  public MyDeviceActivity_ViewBinding(MyDeviceActivity target) {
    // Uses the window's decor view as the root, so each id is searched in the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public MyDeviceActivity_ViewBinding(final MyDeviceActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another type fails here, and the error
    // message names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.disturbSet = Utils.findRequiredViewAsType(source, R.id.iv_disturb_set, "field 'disturbSet'", Switch.class);
    target.startWork = Utils.findRequiredViewAsType(source, R.id.iv_start_work, "field 'startWork'", ImageView.class);
    target.uploadHomework = Utils.findRequiredViewAsType(source, R.id.iv_upload_homework, "field 'uploadHomework'", ImageView.class);
    target.lineRead = Utils.findRequiredViewAsType(source, R.id.iv_line_read, "field 'lineRead'", ImageView.class);
    target.correctSet = Utils.findRequiredViewAsType(source, R.id.iv_correct_set, "field 'correctSet'", ImageView.class);
    target.otherHelp = Utils.findRequiredViewAsType(source, R.id.iv_other_help, "field 'otherHelp'", ImageView.class);
    target.otherDeviceTime = Utils.findRequiredViewAsType(source, R.id.iv_other_device_time, "field 'otherDeviceTime'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f090038 = view;
    // DebouncingOnClickListener drops a click that follows another one too quickly, so a double
    // tap starts at most one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_work_layout, "method 'onClick'");
    view7f0901b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_homework_layout, "method 'onClick'");
    view7f09020c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_read_layout, "method 'onClick'");
    view7f090104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.correct_set_layout, "method 'onClick'");
    view7f09006c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_help_layout, "method 'onClick'");
    view7f090144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_device_info_layout, "method 'onClick'");
    view7f090143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields marks the unbound state, which
    // MyDeviceActivity.userSetNotification checks for before touching the switch.
    target.toolbar = null;
    target.disturbSet = null;
    target.startWork = null;
    target.uploadHomework = null;
    target.lineRead = null;
    target.correctSet = null;
    target.otherHelp = null;
    target.otherDeviceTime = null;

    // Removing each listener leaves the views without a reference back to the activity.
    view7f090038.setOnClickListener(null);
    view7f090038 = null;
    view7f0901b1.setOnClickListener(null);
    view7f0901b1 = null;
    view7f09020c.setOnClickListener(null);
    view7f09020c = null;
    view7f090104.setOnClickListener(null);
    view7f090104 = null;
    view7f09006c.setOnClickListener(null);
    view7f09006c = null;
    view7f090144.setOnClickListener(null);
    view7f090144 = null;
    view7f090143.setOnClickListener(null);
    view7f090143 = null;
  }
}
