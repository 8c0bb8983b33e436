/*
 * ButterKnife binding for HomeworkInfoActivity. The constructor finds the required work_list view
 * inside the source view and assigns it to the activity's workList field. unbind clears that field
 * and drops the target.
 */
package com.alvoro.sixedu.business.work;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvoro.sixedu.R;

public class HomeworkInfoActivity_ViewBinding implements Unbinder {
  private HomeworkInfoActivity target;

  @UiThread
  public HomeworkInfoActivity_ViewBinding(HomeworkInfoActivity target) {
    // With no source given, views are searched in the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeworkInfoActivity_ViewBinding(HomeworkInfoActivity target, View source) {
    this.target = target;

    target.workList = Utils.findRequiredViewAsType(source, R.id.work_list, "field 'workList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkInfoActivity target = this.target;
    // A second unbind call throws because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workList = null;
  }
}
