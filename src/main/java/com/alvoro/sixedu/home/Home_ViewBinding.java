/*
 * Binds the views of a Home screen to its fields and click handler, in the ButterKnife style. The
 * constructor looks up each view by id under the given source view, casts it to the field's type
 * and stores it on the target. Five of these views also get a click listener that forwards to the
 * target's onClick. Those five are kept in this object's own fields so that unbind can detach
 * their listeners later. The constructor runs first, and unbind may succeed only once per
 * instance.
 */
package com.alvoro.sixedu.home;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvoro.sixedu.R;

public class Home_ViewBinding implements Unbinder {
  /**
   * Screen whose fields are filled here. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private Home target;

  /**
   * Held only so unbind can remove this view's click listener; the four fields below serve the
   * same purpose for their views.
   */
  private View viewAddDevice;

  private View viewAccompanySlideOpen;

  private View viewClearSearchKey;

  private View viewExitUntilCollapsed;

  private View viewCustomAction8;

  /**
   * The source view must contain every id looked up here. findRequiredView throws
   * IllegalStateException when an id is absent, naming the field or method from the description
   * string. The cast helpers throw when a view is not of the requested class. So a layout that
   * drops or retypes a view fails at bind time instead of leaving a null field.
   */
  public Home_ViewBinding(Home target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a listener.
    View view;
    target.noDeviceViewStub = Utils.findRequiredViewAsType(source, R.id.land_mute, "field 'noDeviceViewStub'", ViewStub.class);
    target.devicesViewStub = Utils.findRequiredViewAsType(source, R.id.decelerate, "field 'devicesViewStub'", ViewStub.class);
    target.todayHomeworkViewStub = Utils.findRequiredViewAsType(source, R.id.sdcard_size, "field 'todayHomeworkViewStub'", ViewStub.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.repeat, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // Looked up once and then cast, so the same View instance is stored in the field, saved for
    // unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.add_accompany_input_phone_desc, "field 'add_device' and method 'onClick'");
    target.add_device = Utils.castView(view, R.id.add_accompany_input_phone_desc, "field 'add_device'", ImageView.class);
    viewAddDevice = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap reaches onClick once. All five listeners call the same onClick, so it must tell the
    // views apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.dialog_cancel_btn, "field 'drawerLayout'", DrawerLayout.class);
    target.drawerLayoutView = Utils.findRequiredViewAsType(source, R.id.dialog_confirm_btn, "field 'drawerLayoutView'", LinearLayout.class);
    target.myAccompanyListView = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'myAccompanyListView'", MaxHeightListView.class);
    target.otherAccompanyListViewContainer = Utils.findRequiredViewAsType(source, R.id.line2, "field 'otherAccompanyListViewContainer'", LinearLayout.class);
    target.otherAccompanyListView = Utils.findRequiredViewAsType(source, R.id.line1, "field 'otherAccompanyListView'", ListView.class);
    target.otherAccompanyListEmptyView = Utils.findRequiredView(source, R.id.line3, "field 'otherAccompanyListEmptyView'");
    target.myAccompanyListEmptyView = Utils.findRequiredView(source, R.id.iv_share, "field 'myAccompanyListEmptyView'");
    target.tulingListDataContainer = Utils.findRequiredViewAsType(source, R.id.select, "field 'tulingListDataContainer'", LinearLayout.class);
    target.tuLingRecyclerView = Utils.findRequiredViewAsType(source, R.id.select_all_cb, "field 'tuLingRecyclerView'", RecyclerView.class);
    target.alarmLayout = Utils.findRequiredView(source, R.id.add_accompany_right_top_btn, "field 'alarmLayout'");
    target.alarmTimeTV = Utils.findRequiredViewAsType(source, R.id.add_all_voice_to_player, "field 'alarmTimeTV'", TextView.class);
    target.searchAccompanyTV = Utils.findRequiredViewAsType(source, R.id.np__increment, "field 'searchAccompanyTV'", EditText.class);
    target.tvNat = Utils.findRequiredViewAsType(source, R.id.snackbar_text, "field 'tvNat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exit_switch_device_btn, "field 'accompanySlideOpen' and method 'onClick'");
    target.accompanySlideOpen = Utils.castView(view, R.id.exit_switch_device_btn, "field 'accompanySlideOpen'", LinearLayout.class);
    viewAccompanySlideOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.myDeviceTV = Utils.findRequiredViewAsType(source, R.id.iv_share_poster_bg, "field 'myDeviceTV'", TextView.class);
    target.beInvitedAccompanyTV = Utils.findRequiredViewAsType(source, R.id.arc, "field 'beInvitedAccompanyTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.portrait_action_mute_container, "field 'clearSearchKeyIV' and method 'onClick'");
    target.clearSearchKeyIV = Utils.castView(view, R.id.portrait_action_mute_container, "field 'clearSearchKeyIV'", ImageView.class);
    viewClearSearchKey = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNatNumber = Utils.findRequiredViewAsType(source, R.id.snap, "field 'tvNatNumber'", TextView.class);
    target.titlebar = Utils.findRequiredView(source, R.id.scrollView, "field 'titlebar'");
    target.slideSearchContainer = Utils.findRequiredView(source, R.id.portrait_layout, "field 'slideSearchContainer'");
    // This view gets a listener but no field on Home, so this binding is the only place that keeps
    // it.
    view = Utils.findRequiredView(source, R.id.exitUntilCollapsed, "method 'onClick'");
    viewExitUntilCollapsed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Like the view above, it is bound only for its click and is not exposed on Home.
    view = Utils.findRequiredView(source, R.id.accessibility_custom_action_8, "method 'onClick'");
    viewCustomAction8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Takes a local copy before clearing this.target, so the fields can still be nulled after the
    // instance is marked as unbound. A second call finds null here and throws.
    Home target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so Home stops holding the view tree. Any use of these fields after
    // unbind gives a NullPointerException.
    target.noDeviceViewStub = null;
    target.devicesViewStub = null;
    target.todayHomeworkViewStub = null;
    target.swipeRefreshLayout = null;
    target.add_device = null;
    target.drawerLayout = null;
    target.drawerLayoutView = null;
    target.myAccompanyListView = null;
    target.otherAccompanyListViewContainer = null;
    target.otherAccompanyListView = null;
    target.otherAccompanyListEmptyView = null;
    target.myAccompanyListEmptyView = null;
    target.tulingListDataContainer = null;
    target.tuLingRecyclerView = null;
    target.alarmLayout = null;
    target.alarmTimeTV = null;
    target.searchAccompanyTV = null;
    target.tvNat = null;
    target.accompanySlideOpen = null;
    target.myDeviceTV = null;
    target.beInvitedAccompanyTV = null;
    target.clearSearchKeyIV = null;
    target.tvNatNumber = null;
    target.titlebar = null;
    target.slideSearchContainer = null;

    // Removes the listeners because each one is an anonymous class that captures target and this
    // binding. Removing them stops the views from keeping either object reachable.
    viewAddDevice.setOnClickListener(null);
    viewAddDevice = null;
    viewAccompanySlideOpen.setOnClickListener(null);
    viewAccompanySlideOpen = null;
    viewClearSearchKey.setOnClickListener(null);
    viewClearSearchKey = null;
    viewExitUntilCollapsed.setOnClickListener(null);
    viewExitUntilCollapsed = null;
    viewCustomAction8.setOnClickListener(null);
    viewCustomAction8 = null;
  }
}
