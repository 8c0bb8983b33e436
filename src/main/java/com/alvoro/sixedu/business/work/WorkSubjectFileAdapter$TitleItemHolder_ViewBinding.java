/*
 * Binds TitleItemHolder's two TextViews, groupDate and date, from the title row layout and clears
 * both on unbind; a second unbind throws because target is already null.
 */
package com.alvoro.sixedu.business.work;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvoro.sixedu.R;

public class WorkSubjectFileAdapter$TitleItemHolder_ViewBinding implements Unbinder {
  private WorkSubjectFileAdapter.TitleItemHolder target;

  public WorkSubjectFileAdapter$TitleItemHolder_ViewBinding(WorkSubjectFileAdapter.TitleItemHolder target,
      View source) {
    this.target = target;

    // Both ids must exist in the inflated layout as TextViews, otherwise construction fails.
    target.groupDate = Utils.findRequiredViewAsType(source, R.id.group_date, "field 'groupDate'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkSubjectFileAdapter.TitleItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupDate = null;
    target.date = null;
  }
}
