/*
 * Connects BrowserActivity's five Butter Knife fields to views under a root view and sends taps on
 * the back view to the activity's back method; unbind nulls those fields and removes the listener.
 * Only back has a click handler, so it alone is also kept in view7f090038 for unbind to detach.
 */
package com.alvoro.sixedu.business;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvoro.sixedu.R;

public class BrowserActivity_ViewBinding implements Unbinder {
  private BrowserActivity target;

  private View view7f090038;

  @UiThread
  public BrowserActivity_ViewBinding(BrowserActivity target) {
    // The decor view is only a valid root once the activity's content view is set; otherwise the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrowserActivity_ViewBinding(final BrowserActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.browser_ui, "field 'webView'", WebView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f090038 = view;
    // The debouncing listener merges rapid repeat taps into a single call to back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowserActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webView = null;
    target.title = null;
    target.back = null;
    target.progressbar = null;

    view7f090038.setOnClickListener(null);
    view7f090038 = null;
  }
}
