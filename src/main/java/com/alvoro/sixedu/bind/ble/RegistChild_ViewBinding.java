/*
 * Binds RegistChild to its inflated layout. The constructor looks up each required view by id and
 * casts it into the fragment's package-private fields. It routes clicks on the continue button,
 * the login link and both search icons to target.onClick, and loads the sex_list array. The four
 * clickable views are kept so that unbind can remove their listeners and clear the fragment's view
 * fields; unbind may run only once.
 */
package com.alvoro.sixedu.bind.ble;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvoro.sixedu.R;

public class RegistChild_ViewBinding implements Unbinder
{
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private RegistChild target;

  /**
   * Kept apart from the fragment fields so unbind can detach the click listeners after those
   * fields are nulled.
   */
  private View viewNext;
  private View viewGoChildAccountLogin;
  private View viewSexSearch;
  private View viewGradeSearch;

  public RegistChild_ViewBinding(final RegistChild target, View source)
  {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException carrying this description if the id is
    // missing from the layout, so the layout and the fields must stay in step.
    view = Utils.findRequiredView(source, R.id.bContinue, "field 'next' and method 'onClick'");
    target.next = Utils.castView(view, R.id.bContinue, "field 'next'", Button.class);
    viewNext = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any bound
    // view is still pending, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_child_account_login, "field 'goChildAccountLogin' and method 'onClick'");
    target.goChildAccountLogin = Utils.castView(view, R.id.go_child_account_login, "field 'goChildAccountLogin'", TextView.class);
    viewGoChildAccountLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
    target.etChildAccount = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'etChildAccount'", EditText.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.nick, "field 'etNickName'", EditText.class);
    target.etSchool = Utils.findRequiredViewAsType(source, R.id.school, "field 'etSchool'", EditText.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sex_search_iv, "field 'ivSexSearch' and method 'onClick'");
    target.ivSexSearch = Utils.castView(view, R.id.sex_search_iv, "field 'ivSexSearch'", ImageView.class);
    viewSexSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.grade_tv, "field 'tvGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.grade_search_iv, "field 'ivGradeSearch' and method 'onClick'");
    target.ivGradeSearch = Utils.castView(view, R.id.grade_search_iv, "field 'ivGradeSearch'", ImageView.class);
    viewGradeSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
    target.errorTV = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTV'", TextView.class);
    // The array is read from resources, not from the view tree, and unbind leaves it in place.
    target.sexlList = source.getContext().getResources().getStringArray(R.array.sex_list);
  }

  @Override
  public void unbind()
  {
    final RegistChild target = this.target;
    // A second unbind fails here, which is why RegistChild nulls its Unbinder after use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.next = null;
    target.goChildAccountLogin = null;
    target.etChildAccount = null;
    target.etNickName = null;
    target.etSchool = null;
    target.tvSex = null;
    target.ivSexSearch = null;
    target.tvGrade = null;
    target.ivGradeSearch = null;
    target.errorTV = null;

    // Removing the listeners stops the views from reaching the fragment through their click
    // callbacks.
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewGoChildAccountLogin.setOnClickListener(null);
    viewGoChildAccountLogin = null;
    viewSexSearch.setOnClickListener(null);
    viewSexSearch = null;
    viewGradeSearch.setOnClickListener(null);
    viewGradeSearch = null;
  }
}
