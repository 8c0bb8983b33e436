/*
 * Attaches a TitleItemHolder's group date and date text views by id from the row view, and unbind
 * releases them. The target is cleared first, so any later unbind throws IllegalStateException
 * instead of running twice.
 */
package com.alvoro.sixedu.business.work;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvoro.sixedu.R;

public class WorkErrorFileAdapter$TitleItemHolder_ViewBinding implements Unbinder {
  private WorkErrorFileAdapter.TitleItemHolder target;

  public WorkErrorFileAdapter$TitleItemHolder_ViewBinding(WorkErrorFileAdapter.TitleItemHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView.
    target.groupDate = Utils.findRequiredViewAsType(source, R.id.group_date, "field 'groupDate'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkErrorFileAdapter.TitleItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupDate = null;
    target.date = null;
  }
}
