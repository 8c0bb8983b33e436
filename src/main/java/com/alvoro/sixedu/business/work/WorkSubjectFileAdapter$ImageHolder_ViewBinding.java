/*
 * Wires an ImageHolder to its row layout. The constructor looks up each of the twelve views by id
 * in the given source view, casts it to the declared widget type and stores it in the holder's
 * field. It then loads the subject string array through the source view's resources. unbind
 * releases the view references and detaches the binding, and it may be called only once.
 */
package com.alvoro.sixedu.business.work;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvoro.sixedu.R;

public class WorkSubjectFileAdapter$ImageHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled in; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private WorkSubjectFileAdapter.ImageHolder target;

  public WorkSubjectFileAdapter$ImageHolder_ViewBinding(WorkSubjectFileAdapter.ImageHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent from the layout or the
    // view has another type, so the layout must contain every id below.
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.subject_iv, "field 'mIvImage'", ImageView.class);
    target.update_homework_status_layout = Utils.findRequiredViewAsType(source, R.id.update_homework_status_layout, "field 'update_homework_status_layout'", LinearLayout.class);
    target.statu_iv = Utils.findRequiredViewAsType(source, R.id.statu_iv, "field 'statu_iv'", TextView.class);
    target.subject_tv = Utils.findRequiredViewAsType(source, R.id.subject_tv, "field 'subject_tv'", TextView.class);
    target.count_tv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'count_tv'", TextView.class);
    target.time_iv = Utils.findRequiredViewAsType(source, R.id.time_iv, "field 'time_iv'", TextView.class);
    target.error_q_status = Utils.findRequiredViewAsType(source, R.id.error_q_status, "field 'error_q_status'", ImageView.class);
    target.error_w_status = Utils.findRequiredViewAsType(source, R.id.error_w_status, "field 'error_w_status'", ImageView.class);
    target.error_q_count = Utils.findRequiredViewAsType(source, R.id.error_q_count, "field 'error_q_count'", TextView.class);
    target.error_w_count = Utils.findRequiredViewAsType(source, R.id.error_w_count, "field 'error_w_count'", TextView.class);
    target.word_layout = Utils.findRequiredViewAsType(source, R.id.word_layout, "field 'word_layout'", LinearLayout.class);
    target.question_layout = Utils.findRequiredViewAsType(source, R.id.question_layout, "field 'question_layout'", LinearLayout.class);
    // The array is read through the source view's context, so it is resolved for that context's
    // locale and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.subjectList = res.getStringArray(R.array.subject);
  }

  @Override
  public void unbind() {
    WorkSubjectFileAdapter.ImageHolder target = this.target;
    // Clearing target before nulling the fields makes any later unbind throw here instead of
    // touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; subjectList stays on the holder because it holds no view.
    target.mIvImage = null;
    target.update_homework_status_layout = null;
    target.statu_iv = null;
    target.subject_tv = null;
    target.count_tv = null;
    target.time_iv = null;
    target.error_q_status = null;
    target.error_w_status = null;
    target.error_q_count = null;
    target.error_w_count = null;
    target.word_layout = null;
    target.question_layout = null;
  }
}
