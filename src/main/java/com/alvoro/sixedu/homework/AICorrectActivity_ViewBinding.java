/*
 * Connects the views of AICorrectActivity's layout to its fields and click handlers, and later
 * undoes this. The constructor looks up each id under the given root and stores the typed views on
 * the activity. For each clickable view it keeps the view in its own field, so unbind can remove
 * the listener. unbind must run only once, and afterwards the activity's bound fields are null.
 */
package com.alvoro.sixedu.homework;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvoro.sixedu.R;

public class AICorrectActivity_ViewBinding implements Unbinder {
  private AICorrectActivity target;

  /**
   * The view7f0d… fields hold only the views given listeners, one each, so unbind can detach them.
   */
  private View view7f0d013c;

  private View view7f0d013a;

  private View view7f0d0130;

  private View view7f0d0133;

  private View view7f0d013d;

  @UiThread
  public AICorrectActivity_ViewBinding(AICorrectActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AICorrectActivity_ViewBinding(final AICorrectActivity target, View source) {
    this.target = target;

    View view;
    // The crop frame's field is named view_crop, its id is ucrop_frame.
    target.view_crop = Utils.findRequiredViewAsType(source, R.id.ucrop_frame, "field 'view_crop'", LinearLayout.class);
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // of the given class, so a layout change shows up at bind time.
    target.view_correct = Utils.findRequiredViewAsType(source, R.id.view_correct, "field 'view_correct'", LinearLayout.class);
    target.iv_crop_img = Utils.findRequiredViewAsType(source, R.id.iv_crop_img, "field 'iv_crop_img'", ImageView.class);
    target.icon_ai_loading = Utils.findRequiredViewAsType(source, R.id.icon_ai_loading, "field 'icon_ai_loading'", ImageView.class);
    target.view_loading = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'view_loading'", LinearLayout.class);
    target.view_answer = Utils.findRequiredViewAsType(source, R.id.view_answer, "field 'view_answer'", LinearLayout.class);
    target.view_error = Utils.findRequiredViewAsType(source, R.id.view_error, "field 'view_error'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_restart, "field 'btn_restart' and method 'onClick'");
    target.btn_restart = Utils.castView(view, R.id.btn_restart, "field 'btn_restart'", LinearLayout.class);
    view7f0d013c = view;
    // DebouncingOnClickListener drops clicks that arrive before the last accepted click was
    // handled, so a double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_correct_content = Utils.findRequiredViewAsType(source, R.id.tv_correct_content, "field 'tv_correct_content'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_add_wrong, "field 'btn_add_wrong' and method 'onClick'");
    target.btn_add_wrong = Utils.castView(view, R.id.btn_add_wrong, "field 'btn_add_wrong'", TextView.class);
    view7f0d013a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_back gets no field; its click goes to back() rather than onClick.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    view7f0d0130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // btn_confirm and btn_continue are bound for their clicks only; onClick tells them apart by id.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    view7f0d0133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_continue, "method 'onClick'");
    view7f0d013d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AICorrectActivity target = this.target;
    // A second unbind throws, because target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field the constructor set, so the activity keeps no views after unbinding.
    target.view_crop = null;
    target.view_correct = null;
    target.iv_crop_img = null;
    target.icon_ai_loading = null;
    target.view_loading = null;
    target.view_answer = null;
    target.view_error = null;
    target.btn_restart = null;
    target.tv_correct_content = null;
    target.toolbar = null;
    target.btn_add_wrong = null;

    // Removing each listener drops the anonymous listener's hold on the activity; the view
    // reference is dropped next.
    view7f0d013c.setOnClickListener(null);
    view7f0d013c = null;
    view7f0d013a.setOnClickListener(null);
    view7f0d013a = null;
    view7f0d0130.setOnClickListener(null);
    view7f0d0130 = null;
    view7f0d0133.setOnClickListener(null);
    view7f0d0133 = null;
    view7f0d013d.setOnClickListener(null);
    view7f0d013d = null;
  }
}
