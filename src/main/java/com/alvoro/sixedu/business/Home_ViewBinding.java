/*
 * Binds the views of a Home layout to fields on its Home target and sends taps on nine of them to
 * target.click, following ButterKnife's Unbinder contract. The constructor looks up each view once
 * under source and casts it to the field's type. For each clickable view it also keeps the view in
 * a private field so that its listener can be removed later. unbind may be called only once after
 * construction: it nulls every view field it set on the target and clears each stored listener,
 * which drops the references the views, the listeners and the target hold on each other.
 */
package com.alvoro.sixedu.business;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvoro.sixedu.R;

public class Home_ViewBinding implements Unbinder {
  /**
   * Holds the target from construction until unbind; a null value here means the bindings are
   * already cleared.
   */
  private Home target;

  /**
   * Each of these nine fields keeps one clickable view found in the constructor, so unbind can
   * reach it and remove its listener.
   */
  private View view2131296596;

  private View view2131297488;

  private View view2131297306;

  private View view2131296873;

  private View view2131296861;

  private View view2131296866;

  private View view2131297044;

  private View view2131296670;

  private View view2131296768;

  /**
   * Precondition: source must already contain every id used below. If an id is missing or its view
   * has the wrong class, Utils throws IllegalStateException and binding stops partway, with some
   * fields set and others not.
   */
  public Home_ViewBinding(Home target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the exception message when the lookup or cast fails.
    target.homeworkStatus = Utils.findRequiredViewAsType(source, R.id.homework_status, "field 'homeworkStatus'", TextView.class);
    target.homeworkTime = Utils.findRequiredViewAsType(source, R.id.homework_time, "field 'homeworkTime'", TextView.class);
    target.typeItem = Utils.findRequiredViewAsType(source, R.id.type_item, "field 'typeItem'", TextView.class);
    target.typeIcon = Utils.findRequiredViewAsType(source, R.id.type_icon, "field 'typeIcon'", ImageView.class);
    // For views that are both fields and click targets, findRequiredView fetches the plain View
    // and castView then checks its type. The one instance serves as the field, the stored listener
    // holder and the listener's owner.
    view = Utils.findRequiredView(source, R.id.go_bind, "field 'goBind' and method 'click'");
    target.goBind = Utils.castView(view, R.id.go_bind, "field 'goBind'", Button.class);
    view2131296596 = view;
    // DebouncingOnClickListener ignores a tap that arrives before it re-enables clicks, so a fast
    // double tap reaches target.click once. All nine click views call the same click method, which
    // has only the passed View to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.noBindTitle = Utils.findRequiredViewAsType(source, R.id.no_bind_title, "field 'noBindTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.week_click, "field 'weekClick' and method 'click'");
    target.weekClick = Utils.castView(view, R.id.week_click, "field 'weekClick'", LinearLayout.class);
    view2131297488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.month_click, "field 'monthClick' and method 'click'");
    target.monthClick = Utils.castView(view, R.id.month_click, "field 'monthClick'", LinearLayout.class);
    view2131297306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // selectStatus and statusLine are bound as plain View with no cast, so a view of any class
    // with these ids is accepted.
    target.selectStatus = Utils.findRequiredView(source, R.id.select_status, "field 'selectStatus'");
    target.statusLine = Utils.findRequiredView(source, R.id.status_line, "field 'statusLine'");
    target.correctStatus = Utils.findRequiredViewAsType(source, R.id.correct_status, "field 'correctStatus'", TextView.class);
    target.errorQuestionStatus = Utils.findRequiredViewAsType(source, R.id.error_question_status, "field 'errorQuestionStatus'", TextView.class);
    target.errorWordStatus = Utils.findRequiredViewAsType(source, R.id.error_word_status, "field 'errorWordStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.work_layout, "field 'work_layout' and method 'click'");
    target.work_layout = Utils.castView(view, R.id.work_layout, "field 'work_layout'", LinearLayout.class);
    view2131296873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_layout, "field 'question_layout' and method 'click'");
    target.question_layout = Utils.castView(view, R.id.question_layout, "field 'question_layout'", LinearLayout.class);
    view2131296861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.word_layout, "field 'word_layout' and method 'click'");
    target.word_layout = Utils.castView(view, R.id.word_layout, "field 'word_layout'", LinearLayout.class);
    view2131296866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_layout, "field 'other_layout' and method 'click'");
    target.other_layout = Utils.castView(view, R.id.other_layout, "field 'other_layout'", LinearLayout.class);
    view2131297044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.otherStatus = Utils.findRequiredViewAsType(source, R.id.other_status, "field 'otherStatus'", TextView.class);
    target.dataPager = Utils.findRequiredViewAsType(source, R.id.data_pager, "field 'dataPager'", ViewPager.class);
    target.deviceLayout = Utils.findRequiredViewAsType(source, R.id.device_layout, "field 'deviceLayout'", LinearLayout.class);
    target.lastPic = Utils.findRequiredViewAsType(source, R.id.last_pic, "field 'lastPic'", NiceImageView.class);
    target.noDeviceLayout = Utils.findRequiredViewAsType(source, R.id.no_device_layout, "field 'noDeviceLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.go_setting, "field 'goSetting' and method 'click'");
    target.goSetting = Utils.castView(view, R.id.go_setting, "field 'goSetting'", ImageView.class);
    view2131296670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.online_status = Utils.findRequiredViewAsType(source, R.id.online_status, "field 'online_status'", TextView.class);
    // go_streaming is bound only to the click method and has no field on target. Its view lives
    // only in view2131296768, so unbind clears its listener but has no matching target field to
    // null.
    view = Utils.findRequiredView(source, R.id.go_streaming, "method 'click'");
    view2131296768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading into a local before nulling the field lets the rest of the method use target. A
    // second call then finds null and throws instead of silently doing nothing.
    Home target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the target outlive its layout without keeping the old views reachable.
    target.homeworkStatus = null;
    target.homeworkTime = null;
    target.typeItem = null;
    target.typeIcon = null;
    target.goBind = null;
    target.noBindTitle = null;
    target.weekClick = null;
    target.monthClick = null;
    target.selectStatus = null;
    target.statusLine = null;
    target.correctStatus = null;
    target.errorQuestionStatus = null;
    target.errorWordStatus = null;
    target.work_layout = null;
    target.question_layout = null;
    target.word_layout = null;
    target.other_layout = null;
    target.otherStatus = null;
    target.dataPager = null;
    target.deviceLayout = null;
    target.lastPic = null;
    target.noDeviceLayout = null;
    target.goSetting = null;
    target.ll = null;
    target.online_status = null;

    // Each anonymous listener captures target, so a view would keep the target reachable until its
    // listener is removed. Nulling the stored field then drops this binding's own hold on the
    // view.
    view2131296596.setOnClickListener(null);
    view2131296596 = null;
    view2131297488.setOnClickListener(null);
    view2131297488 = null;
    view2131297306.setOnClickListener(null);
    view2131297306 = null;
    view2131296873.setOnClickListener(null);
    view2131296873 = null;
    view2131296861.setOnClickListener(null);
    view2131296861 = null;
    view2131296866.setOnClickListener(null);
    view2131296866 = null;
    view2131297044.setOnClickListener(null);
    view2131297044 = null;
    view2131296670.setOnClickListener(null);
    view2131296670 = null;
    view2131296768.setOnClickListener(null);
    view2131296768 = null;
  }
}
