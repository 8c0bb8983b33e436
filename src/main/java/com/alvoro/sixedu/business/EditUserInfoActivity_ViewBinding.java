/*
 * Binds EditUserInfoActivity's name field and error label, and sends clicks on the continue and
 * back buttons to its onClick. unbind clears all four references and may run only once.
 */
package com.alvoro.sixedu.business;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvoro.sixedu.R;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
  private EditUserInfoActivity target;

  private View bContinueView;

  private View backView;

  @UiThread
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException at bind time if the layout lacks this id or the view is not an
    // EditText.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bContinue, "method 'onClick'");
    bContinueView = view;
    // Debounced: a click that arrives before the main thread has moved past the previous one is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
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
    EditUserInfoActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.error = null;

    bContinueView.setOnClickListener(null);
    bContinueView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
