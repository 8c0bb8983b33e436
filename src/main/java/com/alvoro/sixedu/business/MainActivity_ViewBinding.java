/*
 * Binds the views of the MainActivity layout to the activity's fields, sends taps to two handlers,
 * changeWindowns and click, and loads four string arrays from resources onto the target. The
 * constructor finds each view under source and casts it to the field's type. Clickable views are
 * also kept in private fields so that their listeners can be removed later. unbind may run only
 * once: it nulls the view fields, detaches the seven listeners and leaves the string arrays in
 * place.
 */
package com.alvoro.sixedu.business;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.alvoro.sixedu.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind checks this to reject a second call.
   */
  private MainActivity target;

  private View view2131297182;

  private View view2131297127;

  private View view2131296614;

  private View view2131296598;

  private View view2131297138;

  private View view2131297150;

  private View view2131297155;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's content
   * view is set. Called earlier, the first required lookup throws IllegalStateException.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener below captures it and calls back into it.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // updateHomework_layout, errorQuestion_layout, home_layout, setting_layout and work_layout all
    // route to changeWindowns, while select_iv and head_iv route to click. Both handlers can tell
    // the sources apart only by the View they receive.
    view = Utils.findRequiredView(source, R.id.updateHomework_layout, "field 'updateHomeworkLayout' and method 'changeWindowns'");
    target.updateHomeworkLayout = Utils.castView(view, R.id.updateHomework_layout, "field 'updateHomeworkLayout'", LinearLayout.class);
    view2131297182 = view;
    // DebouncingOnClickListener drops a tap that arrives before it re-enables clicks, so rapid
    // repeat taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeWindowns(p0);
      }
    });
    target.updateHomeworkTV = Utils.findRequiredViewAsType(source, R.id.updateHomework_tv, "field 'updateHomeworkTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.errorQuestion_layout, "field 'errorQuestionLayout' and method 'changeWindowns'");
    target.errorQuestionLayout = Utils.castView(view, R.id.errorQuestion_layout, "field 'errorQuestionLayout'", LinearLayout.class);
    view2131297127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeWindowns(p0);
      }
    });
    target.errorQuestionTV = Utils.findRequiredViewAsType(source, R.id.errorQuestion_tv, "field 'errorQuestionTV'", TextView.class);
    target.workTitleLayout = Utils.findRequiredViewAsType(source, R.id.work_title, "field 'workTitleLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.select_iv, "field 'selectIV' and method 'click'");
    target.selectIV = Utils.castView(view, R.id.select_iv, "field 'selectIV'", ImageView.class);
    view2131296614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.head_iv, "field 'ivHead' and method 'click'");
    // head_iv must be a CircleImageView; any other class at this id makes castView throw
    // IllegalStateException.
    target.ivHead = Utils.castView(view, R.id.head_iv, "field 'ivHead'", CircleImageView.class);
    view2131296598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.head_child_name = Utils.findRequiredViewAsType(source, R.id.head_child_name, "field 'head_child_name'", TextView.class);
    target.head_status = Utils.findRequiredViewAsType(source, R.id.head_status, "field 'head_status'", ImageView.class);
    target.hide_head_layout = Utils.findRequiredViewAsType(source, R.id.hide_head_layout, "field 'hide_head_layout'", FrameLayout.class);
    target.hideHead = Utils.findRequiredViewAsType(source, R.id.hide_head, "field 'hideHead'", CircleImageView.class);
    target.noHead = Utils.findRequiredViewAsType(source, R.id.no_head_iv, "field 'noHead'", ImageView.class);
    target.hide_head_status = Utils.findRequiredViewAsType(source, R.id.hide_head_status, "field 'hide_head_status'", ImageView.class);
    target.hide_head_child_name = Utils.findRequiredViewAsType(source, R.id.hide_head_child_name, "field 'hide_head_child_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_layout, "field 'homeLayout' and method 'changeWindowns'");
    target.homeLayout = Utils.castView(view, R.id.home_layout, "field 'homeLayout'", LinearLayout.class);
    view2131297138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeWindowns(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_layout, "field 'settingLayout' and method 'changeWindowns'");
    target.settingLayout = Utils.castView(view, R.id.setting_layout, "field 'settingLayout'", LinearLayout.class);
    // settingLayout is stored in view2131297155 and workLayout in view2131297150. unbind must
    // clear the same field that each view was stored in, not follow declaration order.
    view2131297155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeWindowns(p0);
      }
    });
    // Home_ViewBinding also looks up R.id.work_layout, but each binding searches only its own
    // source view, so the two lookups are independent.
    view = Utils.findRequiredView(source, R.id.work_layout, "field 'workLayout' and method 'changeWindowns'");
    target.workLayout = Utils.castView(view, R.id.work_layout, "field 'workLayout'", LinearLayout.class);
    view2131297150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeWindowns(p0);
      }
    });
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.ivWork = Utils.findRequiredViewAsType(source, R.id.iv_work, "field 'ivWork'", ImageView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    target.tvWork = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'tvWork'", TextView.class);
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", AppBarLayout.class);
    // The resources come from source's context, so the one-argument constructor reads the
    // activity's own resources. getStringArray throws Resources.NotFoundException if an array id
    // is absent.
    Context context = source.getContext();
    Resources res = context.getResources();
    // These arrays hold only strings and no views, so unbind does not clear them.
    target.errorWorkBySort = res.getStringArray(R.array.errorWorkBySort);
    target.errorWorkBySubjects = res.getStringArray(R.array.errorWorkBySubjects);
    target.errorWorkByDocs = res.getStringArray(R.array.errorWorkByDocs);
    target.errorWorkByTime = res.getStringArray(R.array.errorWorkByTime);
  }

  @Override
  public void unbind() {
    // Copies the target before nulling the field so the clearing below still has it. A repeated
    // call sees null and throws.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the activity drop its references to views of a layout it no longer uses.
    target.updateHomeworkLayout = null;
    target.updateHomeworkTV = null;
    target.errorQuestionLayout = null;
    target.errorQuestionTV = null;
    target.workTitleLayout = null;
    target.selectIV = null;
    target.toolbar = null;
    target.ivHead = null;
    target.head_child_name = null;
    target.head_status = null;
    target.hide_head_layout = null;
    target.hideHead = null;
    target.noHead = null;
    target.hide_head_status = null;
    target.hide_head_child_name = null;
    target.homeLayout = null;
    target.settingLayout = null;
    target.workLayout = null;
    target.ivHome = null;
    target.ivSetting = null;
    target.ivWork = null;
    target.tvHome = null;
    target.tvSetting = null;
    target.tvWork = null;
    target.statusBar = null;

    // Every listener captured the final target, so each view keeps the activity reachable until
    // its listener is removed here. Nulling the stored field then releases the view from this
    // binding.
    view2131297182.setOnClickListener(null);
    view2131297182 = null;
    view2131297127.setOnClickListener(null);
    view2131297127 = null;
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
    view2131297138.setOnClickListener(null);
    view2131297138 = null;
    view2131297155.setOnClickListener(null);
    view2131297155 = null;
    view2131297150.setOnClickListener(null);
    view2131297150 = null;
  }
}
