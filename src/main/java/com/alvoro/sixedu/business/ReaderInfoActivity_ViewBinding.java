/*
 * Binds ReaderInfoActivity's views to its fields by id and sends taps on the back and save views
 * to target.onClick; unbind undoes both, and it may run only once.
 */
package com.alvoro.sixedu.business;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvoro.sixedu.R;

public class ReaderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ReaderInfoActivity target;

  private View backView;

  private View saveView;

  @UiThread
  public ReaderInfoActivity_ViewBinding(ReaderInfoActivity target) {
    // Looks views up from the window's decor view, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReaderInfoActivity_ViewBinding(final ReaderInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has another type; the quoted text
    // names the field in that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.readerName = Utils.findRequiredViewAsType(source, R.id.reader_name, "field 'readerName'", EditText.class);
    target.readerMobile = Utils.findRequiredViewAsType(source, R.id.reader_mobile, "field 'readerMobile'", TextView.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    // Kept so unbind can remove this listener.
    backView = view;
    // The debouncing listener lets a quick double tap reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    saveView = view;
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
    ReaderInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.readerName = null;
    target.readerMobile = null;
    target.error = null;

    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
