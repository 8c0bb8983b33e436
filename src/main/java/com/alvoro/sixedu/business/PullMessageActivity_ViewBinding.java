/*
 * Connects a PullMessageActivity to its layout: the toolbar field is looked up, and the accept,
 * refuse and back views each get a debouncing click listener that forwards to the activity's
 * onClick. The three clicked views are kept in fields so unbind can detach their listeners and
 * clear the toolbar, after which a second unbind throws.
 */
package com.alvoro.sixedu.business;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvoro.sixedu.R;

public class PullMessageActivity_ViewBinding implements Unbinder {
  private PullMessageActivity target;

  private View viewAccept;

  private View viewRefuse;

  private View viewBack;

  public PullMessageActivity_ViewBinding(PullMessageActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public PullMessageActivity_ViewBinding(final PullMessageActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the source hierarchy or the view is not of
    // the requested type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.accept, "method 'onClick'");
    viewAccept = view;
    // All three views route to the same target.onClick, receiving the clicked view as its
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refuse, "method 'onClick'");
    viewRefuse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is read into a local before being nulled; the null check lets unbind succeed only
    // once.
    PullMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    // Removing each listener drops the anonymous class's reference to the activity.
    viewAccept.setOnClickListener(null);
    viewAccept = null;
    viewRefuse.setOnClickListener(null);
    viewRefuse = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
