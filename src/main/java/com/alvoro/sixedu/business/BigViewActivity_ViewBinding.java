/*
 * Connects BigViewActivity to its layout with Butter Knife. The constructor finds each view by id
 * under a root view, assigns it to the activity's fields, attaches click handlers that call back
 * into the activity, and loads three subject string arrays; unbind clears the view fields and
 * handlers again. Ten views get handlers and are also kept in private fields so unbind can detach
 * them. Six of them share click(View), so the activity branches on the tapped view. back, crop_iv,
 * delete_iv and subject_layout each call a method of their own.
 */
package com.alvoro.sixedu.business;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltania.xphotoview.XPhotoView;
import com.alvoro.sixedu.R;

public class BigViewActivity_ViewBinding implements Unbinder {
  private BigViewActivity target;

  /**
   * One field per view with a click handler. unbind needs these references because next_layout,
   * last_layout and subject_layout have no field in the activity through which to reach them.
   */
  private View view7f090038;

  private View view7f090072;

  private View view7f09001b;

  private View view7f090054;

  private View view7f09007c;

  private View view7f090055;

  private View view7f0901c0;

  private View view7f0900fe;

  private View view7f09007d;

  private View view7f090127;

  @UiThread
  public BigViewActivity_ViewBinding(BigViewActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BigViewActivity_ViewBinding(final BigViewActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Custom views such as XPhotoView are checked by class just like platform widgets. A layout
    // that declares a different type therefore fails here at bind time, not later.
    target.xphotoView = Utils.findRequiredViewAsType(source, R.id.xphoto_view, "field 'xphotoView'", XPhotoView.class);
    // The quoted description names both the field and the method, so the error for a missing view
    // points at both uses.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'btn_back'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f090038 = view;
    // btn_back gets no view argument, since it serves only this one view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.crop_iv, "field 'crop_iv' and method 'cropClick'");
    target.crop_iv = Utils.castView(view, R.id.crop_iv, "field 'crop_iv'", ImageView.class);
    view7f090072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cropClick();
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.upLayout = Utils.findRequiredViewAsType(source, R.id.up_layout, "field 'upLayout'", LinearLayout.class);
    target.crop_layout = Utils.findRequiredViewAsType(source, R.id.crop_layout, "field 'crop_layout'", LinearLayout.class);
    // cropView must be an ErrorEditView and resource_iv a PictureInPicture in the layout, matching
    // the types of the activity's fields.
    target.cropView = Utils.findRequiredViewAsType(source, R.id.cropView, "field 'cropView'", ErrorEditView.class);
    target.resource_iv = Utils.findRequiredViewAsType(source, R.id.resource_iv, "field 'resource_iv'", PictureInPicture.class);
    target.progress_tv = Utils.findRequiredViewAsType(source, R.id.progress_tv, "field 'progress_tv'", TextView.class);
    target.time_status = Utils.findRequiredViewAsType(source, R.id.time_status, "field 'time_status'", TextView.class);
    target.subject_tv = Utils.findRequiredViewAsType(source, R.id.subject_tv, "field 'subject_tv'", TextView.class);
    target.page_action_layout = Utils.findRequiredViewAsType(source, R.id.page_action_layout, "field 'page_action_layout'", LinearLayout.class);
    target.error_action_layout = Utils.findRequiredViewAsType(source, R.id.error_action_layout, "field 'error_action_layout'", RelativeLayout.class);
    // last and next are bound as plain fields with no handler. Taps for paging reach click through
    // last_layout and next_layout, which are bound further down.
    target.last = Utils.findRequiredViewAsType(source, R.id.last, "field 'last'", ImageView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.check_text, "field 'check_text' and method 'click'");
    target.check_text = Utils.castView(view, R.id.check_text, "field 'check_text'", ImageView.class);
    view7f090054 = view;
    // check_text and check_voice share click(View), so the activity tells them apart by the view
    // it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_voice, "field 'check_voice' and method 'click'");
    target.check_voice = Utils.castView(view, R.id.check_voice, "field 'check_voice'", ImageView.class);
    view7f090055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete', method 'delete', and method 'click'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    view7f09007c = view;
    // On every tap, delete() runs before click(p0). Any state delete changes is already in place
    // when click handles the same view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
        target.click(p0);
      }
    });
    target.llErrorBar = Utils.findRequiredViewAsType(source, R.id.error_bar, "field 'llErrorBar'", LinearLayout.class);
    // action_layout also goes to click. With check_text, check_voice, delete, next_layout and
    // last_layout, that makes six views sharing the method.
    view = Utils.findRequiredView(source, R.id.action_layout, "field 'action_layout' and method 'click'");
    target.action_layout = Utils.castView(view, R.id.action_layout, "field 'action_layout'", LinearLayout.class);
    view7f09001b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.edit_undo = Utils.findRequiredViewAsType(source, R.id.edit_undo, "field 'edit_undo'", ImageView.class);
    // delete_iv calls deleteWork, which is separate from the delete view above that calls delete
    // and click.
    view = Utils.findRequiredView(source, R.id.delete_iv, "field 'delete_iv' and method 'deleteWork'");
    target.delete_iv = Utils.castView(view, R.id.delete_iv, "field 'delete_iv'", ImageView.class);
    view7f09007d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteWork();
      }
    });
    target.no_used_tv = Utils.findRequiredViewAsType(source, R.id.no_used_tv, "field 'no_used_tv'", TextView.class);
    target.no_used_iv = Utils.findRequiredViewAsType(source, R.id.no_used_iv, "field 'no_used_iv'", ImageView.class);
    target.used_tv = Utils.findRequiredViewAsType(source, R.id.used_tv, "field 'used_tv'", TextView.class);
    target.used_iv = Utils.findRequiredViewAsType(source, R.id.used_iv, "field 'used_iv'", ImageView.class);
    target.split_iv = Utils.findRequiredViewAsType(source, R.id.split_iv, "field 'split_iv'", ImageView.class);
    target.action_background_iv = Utils.findRequiredViewAsType(source, R.id.action_background_iv, "field 'action_background_iv'", ImageView.class);
    // next_layout, last_layout and subject_layout are looked up only for their handlers and are
    // stored only in this class's private fields.
    view = Utils.findRequiredView(source, R.id.next_layout, "method 'click'");
    view7f090127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.last_layout, "method 'click'");
    view7f0900fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.subject_layout, "method 'showSubjectPopwindow'");
    view7f0901c0 = view;
    // showSubjectPopwindow takes no argument, so this handler ignores the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSubjectPopwindow();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // The three subject arrays are read once, at bind time, from the root view's resources and
    // handed to the activity as fields.
    target.subjectList = res.getStringArray(R.array.subject);
    target.subjectShortList = res.getStringArray(R.array.subject_short);
    target.subjectIdList = res.getStringArray(R.array.subject_id);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigViewActivity target = this.target;
    // Clearing target first makes a repeated unbind throw IllegalStateException instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are reset here. subjectList, subjectShortList and subjectIdList remain
    // set on the activity.
    target.toolbar = null;
    target.xphotoView = null;
    target.back = null;
    target.crop_iv = null;
    target.progress = null;
    target.upLayout = null;
    target.crop_layout = null;
    target.cropView = null;
    target.resource_iv = null;
    target.progress_tv = null;
    target.time_status = null;
    target.subject_tv = null;
    target.page_action_layout = null;
    target.error_action_layout = null;
    target.last = null;
    target.next = null;
    target.check_text = null;
    target.check_voice = null;
    target.delete = null;
    target.llErrorBar = null;
    target.action_layout = null;
    target.edit_undo = null;
    target.delete_iv = null;
    target.no_used_tv = null;
    target.no_used_iv = null;
    target.used_tv = null;
    target.used_iv = null;
    target.split_iv = null;
    target.action_background_iv = null;

    // Each of the ten stored views has its listener removed and its reference dropped, because the
    // anonymous listeners hold the activity.
    view7f090038.setOnClickListener(null);
    view7f090038 = null;
    view7f090072.setOnClickListener(null);
    view7f090072 = null;
    view7f090054.setOnClickListener(null);
    view7f090054 = null;
    view7f090055.setOnClickListener(null);
    view7f090055 = null;
    view7f09007c.setOnClickListener(null);
    view7f09007c = null;
    view7f09001b.setOnClickListener(null);
    view7f09001b = null;
    view7f09007d.setOnClickListener(null);
    view7f09007d = null;
    view7f090127.setOnClickListener(null);
    view7f090127 = null;
    view7f0900fe.setOnClickListener(null);
    view7f0900fe = null;
    view7f0901c0.setOnClickListener(null);
    view7f0901c0 = null;
  }
}
