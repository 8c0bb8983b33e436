/*
 * Fills an ImageHolder's view fields by finding each required view by id under the row view and
 * casting it to the expected widget type. It also loads the subject name array from the row's
 * resources. The constructor does all binding at once. unbind drops the target and nulls the five
 * view fields, so a second unbind call throws IllegalStateException because the target is already
 * null.
 */
package com.alvoro.sixedu.business.work;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvoro.sixedu.R;

public class WorkErrorFileAdapter$ImageHolder_ViewBinding implements Unbinder {
  private WorkErrorFileAdapter.ImageHolder target;

  public WorkErrorFileAdapter$ImageHolder_ViewBinding(WorkErrorFileAdapter.ImageHolder target,
      View source) {
    this.target = target;

    // A missing view, or one of another type, makes this lookup throw, with the quoted field name
    // in the message.
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.subject_iv, "field 'mIvImage'", ImageView.class);
    target.subject_tv = Utils.findRequiredViewAsType(source, R.id.subject_tv, "field 'subject_tv'", TextView.class);
    target.time_iv = Utils.findRequiredViewAsType(source, R.id.time_iv, "field 'time_iv'", TextView.class);
    target.word_status = Utils.findRequiredViewAsType(source, R.id.word_status, "field 'word_status'", ImageView.class);
    target.audio_status = Utils.findRequiredViewAsType(source, R.id.audio_status, "field 'audio_status'", ImageView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.subjectList = res.getStringArray(R.array.subject);
  }

  @Override
  public void unbind() {
    WorkErrorFileAdapter.ImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
    target.subject_tv = null;
    target.time_iv = null;
    target.word_status = null;
    target.audio_status = null;
  }
}
