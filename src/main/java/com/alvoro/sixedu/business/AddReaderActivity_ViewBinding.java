/*
 * Connects AddReaderActivity to its layout with Butter Knife. The constructor finds each view by
 * id under a root view, stores it in the activity's fields, attaches click handlers and loads four
 * string arrays from resources; unbind later reverses this. The three clickable views are also
 * held in private fields so their listeners can be removed. All three send taps to the same
 * onUIClick method, which gets the tapped view so it can tell them apart.
 */
package com.alvoro.sixedu.business;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvoro.sixedu.R;

public class AddReaderActivity_ViewBinding implements Unbinder {
  private AddReaderActivity target;

  private View view7f0900a9;

  private View view7f090038;

  private View view7f090037;

  @UiThread
  public AddReaderActivity_ViewBinding(AddReaderActivity target) {
    // Uses the window's decor view as the root, so this overload works only after the activity's
    // content view is set; before that, the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddReaderActivity_ViewBinding(final AddReaderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is not
    // in the layout. The typed variants also fail if the view is not of the given class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    // Views with a click handler are fetched untyped first, so the same reference can be cast into
    // the field and also kept for unbinding.
    view = Utils.findRequiredView(source, R.id.etAreaCode, "field 'etAreaCode' and method 'onUIClick'");
    target.etAreaCode = Utils.castView(view, R.id.etAreaCode, "field 'etAreaCode'", EditText.class);
    view7f0900a9 = view;
    // The debouncing listener merges rapid repeat taps into one call. The anonymous class captures
    // target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUIClick(p0);
      }
    });
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bContinue, "field 'bContinue' and method 'onUIClick'");
    target.bContinue = Utils.castView(view, R.id.bContinue, "field 'bContinue'", LinearLayout.class);
    view7f090037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUIClick(p0);
      }
    });
    target.address_layout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'address_layout'", LinearLayout.class);
    target.account_layout = Utils.findRequiredViewAsType(source, R.id.account_layout, "field 'account_layout'", LinearLayout.class);
    target.mobile_layout = Utils.findRequiredViewAsType(source, R.id.mobile_layout, "field 'mobile_layout'", LinearLayout.class);
    // The back view has a handler but no field in the activity, so view7f090038 is the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onUIClick'");
    view7f090038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUIClick(p0);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // The string arrays are read once here, from the root view's context, so the activity gets
    // them without its own resource lookups.
    target.countryCodes = res.getStringArray(R.array.CountryCodes);
    target.areacodes = res.getStringArray(R.array.areacodes);
    target.areacodeIds = res.getStringArray(R.array.areacode_ids);
    target.areacode_items = res.getStringArray(R.array.areacode_item);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddReaderActivity target = this.target;
    // Nulling target before clearing means a second unbind call throws instead of touching the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.error = null;
    target.etPhone = null;
    target.etAreaCode = null;
    target.account = null;
    target.bContinue = null;
    target.address_layout = null;
    target.account_layout = null;
    target.mobile_layout = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listeners, so the views no longer keep it reachable.
    view7f0900a9.setOnClickListener(null);
    view7f0900a9 = null;
    view7f090037.setOnClickListener(null);
    view7f090037 = null;
    view7f090038.setOnClickListener(null);
    view7f090038 = null;
  }
}
