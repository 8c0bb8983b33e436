/*
 * Binds NODataHolder's single message TextView from its row layout and releases it on unbind,
 * which throws if called a second time.
 */
package com.alvoro.sixedu.business.work;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvoro.sixedu.R;

public class WorkSubjectFileAdapter$NODataHolder_ViewBinding implements Unbinder {
  private WorkSubjectFileAdapter.NODataHolder target;

  public WorkSubjectFileAdapter$NODataHolder_ViewBinding(WorkSubjectFileAdapter.NODataHolder target,
      View source) {
    this.target = target;

    // Throws if the layout has no no_hw_tv view or that view is not a TextView.
    target.no_hw_tv = Utils.findRequiredViewAsType(source, R.id.no_hw_tv, "field 'no_hw_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkSubjectFileAdapter.NODataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.no_hw_tv = null;
  }
}
