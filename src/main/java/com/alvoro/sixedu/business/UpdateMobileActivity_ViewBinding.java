/*
 * Connects UpdateMobileActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's field. For the four clickable views it attaches a listener that
 * forwards to onUIClick, and it loads the four string arrays from resources. unbind undoes this
 * once by nulling the fields and removing the listeners; the activity calls it from onDestroy
 * through the Unbinder it keeps.
 */
package com.alvoro.sixedu.business;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvoro.sixedu.R;

public class UpdateMobileActivity_ViewBinding implements Unbinder {
  private UpdateMobileActivity target;

  /**
   * Each of these keeps one clicked view so unbind can later detach its listener.
   */
  private View view7f0900a9;

  private View view7f0900bd;

  private View view7f090037;

  private View view7f090038;

  public UpdateMobileActivity_ViewBinding(UpdateMobileActivity target) {
    // Binds against the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateMobileActivity_ViewBinding(final UpdateMobileActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description appears in the error raised when a required view is missing or has
    // the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.etAreaCode, "field 'etAreaCode' and method 'onUIClick'");
    target.etAreaCode = Utils.castView(view, R.id.etAreaCode, "field 'etAreaCode'", EditText.class);
    view7f0900a9 = view;
    // The debouncing listener drops clicks that come in quick succession, so a fast double tap
    // reaches onUIClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUIClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_sms, "field 'getSmsTv' and method 'onUIClick'");
    target.getSmsTv = Utils.castView(view, R.id.get_sms, "field 'getSmsTv'", TextView.class);
    view7f0900bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUIClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bContinue, "field 'bContinue' and method 'onUIClick'");
    target.bContinue = Utils.castView(view, R.id.bContinue, "field 'bContinue'", LinearLayout.class);
    view7f090037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUIClick(p0);
      }
    });
    target.verifiCode = Utils.findRequiredViewAsType(source, R.id.verifiCode, "field 'verifiCode'", EditText.class);
    // back gets only a click listener and no field on the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onUIClick'");
    view7f090038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUIClick(p0);
      }
    });

    // The arrays are read from the source view's context at bind time, so they are in place before
    // onCreate continues.
    Resources res = source.getContext().getResources();
    target.countryCodes = res.getStringArray(R.array.CountryCodes);
    target.areacodes = res.getStringArray(R.array.areacodes);
    target.areacodeIds = res.getStringArray(R.array.areacode_ids);
    target.areacode_items = res.getStringArray(R.array.areacode_item);
  }

  @Override
  public void unbind() {
    UpdateMobileActivity target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.error = null;
    target.etPhone = null;
    target.etAreaCode = null;
    target.getSmsTv = null;
    target.bContinue = null;
    target.verifiCode = null;

    // Listeners are removed so the views no longer forward clicks to the activity after unbind.
    view7f0900a9.setOnClickListener(null);
    view7f0900a9 = null;
    view7f0900bd.setOnClickListener(null);
    view7f0900bd = null;
    view7f090037.setOnClickListener(null);
    view7f090037 = null;
    view7f090038.setOnClickListener(null);
    view7f090038 = null;
  }
}
