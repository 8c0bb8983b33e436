/*
 * Looks up the group date and date text views of a WorkFileAdapter TitleItemHolder by id and
 * assigns them to its fields; unbind releases both.
 */
package com.alvoro.sixedu.business.work;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvoro.sixedu.R;

public class WorkFileAdapter$TitleItemHolder_ViewBinding implements Unbinder {
  private WorkFileAdapter.TitleItemHolder target;

  public WorkFileAdapter$TitleItemHolder_ViewBinding(WorkFileAdapter.TitleItemHolder target,
      View source) {
    this.target = target;

    target.groupDate = Utils.findRequiredViewAsType(source, R.id.group_date, "field 'groupDate'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkFileAdapter.TitleItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any repeated unbind hit the null check and
    // throw.
    this.target = null;

    target.groupDate = null;
    target.date = null;
  }
}
