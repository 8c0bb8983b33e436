/*
 * Connects a ChildrenInfoActivity to its layout through ButterKnife. The constructor looks up
 * seven views into the activity's fields, wires seven clickable views to the activity's single
 * onClick, and copies seven string arrays from resources into its fields. unbind nulls the view
 * fields and detaches the listeners, but leaves the string arrays in place. A binding serves one
 * activity and can be unbound once. The activity must have set its content view before binding,
 * because every lookup is required.
 */
package com.alvoro.sixedu.business;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvoro.sixedu.R;

public class ChildrenInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as spent.
   */
  private ChildrenInfoActivity target;

  /**
   * Each click view is kept only so unbind can detach its listener later.
   */
  private View backView;

  private View name_layoutView;

  private View sex_layoutView;

  private View grade_layoutView;

  private View deleteView;

  private View head_layoutView;

  private View rl_headView;

  @UiThread
  public ChildrenInfoActivity_ViewBinding(ChildrenInfoActivity target) {
    // Binds against the window's decor view, so every id is searched across the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChildrenInfoActivity_ViewBinding(final ChildrenInfoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, throws IllegalStateException at bind time, with the
    // quoted field name in the message.
    target.header = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'header'", CircleImageView.class);
    target.childName = Utils.findRequiredViewAsType(source, R.id.tv_child_name, "field 'childName'", TextView.class);
    target.grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'grade'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'sex'", TextView.class);
    target.school = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'school'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // The debouncing listener ignores a click that arrives before the main thread has moved past
    // the previous one. All seven listeners call the same onClick, which has to tell them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_layout, "method 'onClick'");
    name_layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_layout, "method 'onClick'");
    sex_layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grade_layout, "method 'onClick'");
    grade_layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "method 'onClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_layout, "method 'onClick'");
    head_layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_head, "method 'onClick'");
    rl_headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The arrays are read through the context's resources, so they are resolved for the device's
    // current configuration.
    Resources res = source.getContext().getResources();
    target.urlList = res.getStringArray(R.array.photo_url);
    target.allGrade = res.getStringArray(R.array.allGrade);
    target.sexlList = res.getStringArray(R.array.sex_list);
    target.grade1lList = res.getStringArray(R.array.grade_1);
    target.grade2lList = res.getStringArray(R.array.grade_2);
    target.grade3lList = res.getStringArray(R.array.grade_3);
    target.gradelList = res.getStringArray(R.array.gradeList);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildrenInfoActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding is marked spent before any field is touched.
    this.target = null;

    // Nulling the activity's view fields lets callbacks that outlive the screen test them for
    // null.
    target.header = null;
    target.childName = null;
    target.grade = null;
    target.sex = null;
    target.school = null;
    target.toolbar = null;
    target.tv_name = null;

    // Listeners are removed so the views no longer refer back to the activity through them.
    backView.setOnClickListener(null);
    backView = null;
    name_layoutView.setOnClickListener(null);
    name_layoutView = null;
    sex_layoutView.setOnClickListener(null);
    sex_layoutView = null;
    grade_layoutView.setOnClickListener(null);
    grade_layoutView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    head_layoutView.setOnClickListener(null);
    head_layoutView = null;
    rl_headView.setOnClickListener(null);
    rl_headView = null;
  }
}
