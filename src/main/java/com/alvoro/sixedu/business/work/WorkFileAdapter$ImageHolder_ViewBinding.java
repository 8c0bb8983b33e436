/*
 * Binds the single image view of a WorkFileAdapter ImageHolder by id from the row view, throwing
 * if the view is missing or is not an ImageView. unbind nulls that field and the target, so
 * calling unbind twice throws IllegalStateException.
 */
package com.alvoro.sixedu.business.work;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvoro.sixedu.R;

public class WorkFileAdapter$ImageHolder_ViewBinding implements Unbinder {
  private WorkFileAdapter.ImageHolder target;

  public WorkFileAdapter$ImageHolder_ViewBinding(WorkFileAdapter.ImageHolder target, View source) {
    this.target = target;

    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.subject_iv, "field 'mIvImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    WorkFileAdapter.ImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
  }
}
