/*
 * A fragment that collects a child account's name, nickname, school, sex and grade and submits
 * them through QCloudUser.registerChild. Text watchers on the three text fields recompute whether
 * the continue button is clickable and how it is coloured. Sex and grade are chosen from bottom
 * popups that store a numeric code and show the chosen label. On success the host activity is told
 * through RegistListener; on failure the message appears in the error text. The host must be a
 * BindDeviceActivity that implements RegistListener, and the watchers can only be added after
 * onCreateView binds the views.
 */
package com.alvoro.sixedu.bind.ble;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alvoro.sixedu.IQCloudUser;
import com.alvoro.sixedu.QCloudUser;
import com.alvoro.sixedu.R;
import com.alvoro.sixedu.business.GradeItemAdapter;
import com.alvoro.sixedu.tools.NetworkWatcher;

/**
 * 注册子账号
 *
 */
public class RegistChild extends Fragment
{
    /**
     * Set in onAttach and used to inflate the popups and build their adapters.
     */
    Context mContext;
    @BindView(R.id.bContinue)
    Button next;
    @BindView(R.id.go_child_account_login)
    TextView goChildAccountLogin;
    @BindView(R.id.user_name)
    EditText etChildAccount;
    @BindView(R.id.nick)
    EditText etNickName;
    @BindView(R.id.school)
    EditText etSchool;
    @BindView(R.id.sex_tv)
    TextView tvSex;
    @BindView(R.id.sex_search_iv)
    ImageView ivSexSearch;

    @BindView(R.id.grade_tv)
    TextView tvGrade;
    @BindView(R.id.grade_search_iv)
    ImageView ivGradeSearch;
    @BindView(R.id.error_tv)
    TextView errorTV;

    @BindArray(R.array.sex_list)
    String[] sexlList;

    /**
     * sexValue and gradeId are sent at registration: these defaults until a popup item is chosen.
     */
    private String sex = "male";
    private String grade = "一年级";
    /**
     * sexValue is the 1-based position in sex_list, so the default of 1 matches the first entry.
     */
    private int sexValue = 1;
    private int gradeId = 0;

    /**
     * Holds only the most recently shown popup; each show method replaces it, and the item
     * listeners dismiss through this field.
     */
    private PopupWindow popupWindow;
    private View contentView;

    NetworkWatcher mNetworkWatcher;
    /**
     * The host activity, cast in onAttach; the registration success callback forwards the account
     * to it.
     */
    private RegistListener listener;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView, which also nulls the bound view
     * fields.
     */
    private Unbinder mUnbinder;

    public RegistChild()
    {

    }

    /** 注册 成功回调 */
    public interface RegistListener
    {
        /**
         * Receives the account string passed to the registration success callback.
         */
        public void registSuccess(String account);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        mContext = context;
        ((BindDeviceActivity) context).setCurrentTitle(R.string.child_info_title);
        // Both casts throw ClassCastException unless the host activity is a BindDeviceActivity
        // that implements RegistListener; the title is set on every attach.
        listener = (RegistListener) getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated without attaching; the fragment framework adds it to the container.
        View view = inflater.inflate(R.layout.child_info, container, false);
        mUnbinder = ButterKnife.bind(this, view);

        // This call must follow bind, because the watchers attach to the bound EditText fields.
        // allPass is not called here, so the button keeps its layout state until the first edit.
        checkIfAllPass();
        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Unbinding nulls the view fields and detaches the click listeners. Nulling mUnbinder
        // matters because unbind throws if called a second time.
        if (mUnbinder != null)
        {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /** 检查填写子账号资料是否符合要求 */
    boolean isAccountValid = false, isNickValid = false, isSchoolValid = true;

    /**
     * Account and nickname start invalid. School starts valid, so an untouched school field does
     * not block the button, but once edited, an emptied school field blocks it too.
     */
    public void checkIfAllPass()
    {
        etChildAccount.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Only emptiness is checked, so whitespace-only text counts as filled here;
                // onClick trims before submitting.
                if (etChildAccount.getText().toString().length() > 0)
                {
                    isAccountValid = true;
                }
                else
                {
                    isAccountValid = false;
                }

                allPass();
            }
        });

        etNickName.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if (etNickName.getText().toString().length() > 0)
                {
                    isNickValid = true;
                }
                else
                {
                    isNickValid = false;
                }

                allPass();
            }

        });

        etSchool.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if (etSchool.getText().toString().length() > 0)
                {
                    isSchoolValid = true;
                }
                else
                {
                    isSchoolValid = false;
                }

                allPass();
            }
        });
    }

    public void allPass()
    {
        boolean allPass = isAccountValid && isNickValid && isSchoolValid;
        // setClickable(false) keeps the bound click listener from firing on the continue button.
        // The colour switches between the main colour and its opacity40 variant.
        next.setClickable(allPass);
        if (allPass)
        {
            next.setBackgroundColor(getResources().getColor(R.color.main_color, null));
        }
        else
        {
            next.setBackgroundColor(getResources().getColor(R.color.opacity40_main_color, null));
        }
    }

    @OnClick({R.id.bContinue, R.id.go_child_account_login, R.id.sex_search_iv, R.id.grade_search_iv})
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.grade_search_iv:
            showGradeList();
            break;
        case R.id.sex_search_iv:

            showSexList();
            break;
        case R.id.bContinue:
            // 完成注册
            String nickName = etNickName.getText().toString().trim();
            String account = etChildAccount.getText().toString().trim();
            String schoolName = etSchool.getText().toString().trim();

            // sexValue and gradeId come from the popups or their defaults. The callbacks may
            // arrive after this fragment's views are gone.
            QCloudUser.getInstance().registerChild(account, nickName, sexValue, gradeId, schoolName, new IQCloudUser.RegisterListener()
            {
                @Override
                public void registerSuccess(String account)
                {
                    listener.registSuccess(account);
                }

                @Override
                public void registerFailed(String msg)
                {
                    // errorTV is null after onDestroyView unbinds the views, so a late failure is
                    // dropped instead of crashing.
                    if (errorTV != null)
                    {
                        errorTV.setVisibility(View.VISIBLE);
                        errorTV.setText(msg);
                    }
                }
            });

            break;

        case R.id.go_child_account_login:
            // Opens the child login screen as a separate activity; this fragment is left in place.
            startActivity(new Intent(getContext(), ChildAccountLoginActivity.class));
            break;

        default:
            break;
        }

    }

    private void hideSoftInput()
    {
        // Hides the keyboard using the window token of the activity's decor view. The fragment
        // must be attached, since getContext and getActivity are used.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
        {
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public void showSexList()
    {
        // A fresh content view and popup are built on every call, replacing the previous fields.
        contentView = LayoutInflater.from(mContext).inflate(R.layout.sex_pop, null);
        ListView list = (ListView) contentView.findViewById(R.id.list);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, R.layout.subject_info, R.id.subject_item, sexlList);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Positions are 0-based, so the first entry of sex_list gives 1 and the second
                // gives 2.
                sexValue = position + 1;
                tvSex.setText(sexlList[position]);
                tvSex.setTextColor(getResources().getColor(R.color.black1, null));
                // Dismissing runs the dismiss listener, which restores full window alpha.
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        /*
         * 当聚焦是true时，任何时候在popupwindow列表外触碰都不会被dismiss,只有点击当前popupwindow
         * 自身的返回键才会是peopupwindow菜单消失
         */
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        /*
         * 当设置为true，且聚焦引用被设置为true时，设置为true任何非popupwindow列表外触碰 将被popupwindow捕获，
         * 而且任何触碰将被传递到屏幕上其他窗口，只能popupwindow自身的返回键才能关闭popupwindow。
         * 当设置为false时，且聚焦引用被设置为true时，ouside处touch events被popupwindow捕获， 当popupwindow被展现时，这也包括backbutton
         */
        popupWindow.setOutsideTouchable(true);
        /*
         * 设置popupwindow的触碰事件都被设置为true
         * 如果将popupwindow应用于绝大多数menu，tooltip或 dialog的形式，设置值为true表现的很好。
         * 然而，如果你的控件设置值为false呢的话，你应该特意处理窗口之外的触碰事件
         */
        popupWindow.setTouchable(true);
        // 设置popupwindow 出现，消失的动画效果
        popupWindow.setAnimationStyle(R.style.popwindow_anim);
        // 设置当popupwindow消失时回调的监听器。
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                darkenBackground(1f);
            }
        });
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        // The popup is shown at the bottom, then the activity window is dimmed to 0.3 alpha; the
        // dismiss listener undoes this.
        darkenBackground(0.3f);
    }

    public void showGradeList()
    {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.grade_pop, null);
        // One grid per group of grades; gradeId numbers the grades across the groups from 1 (0 is
        // "not set").
        String[] titles = getResources().getStringArray(R.array.gradeList);
        // The title, id and array lists are parallel: entry i of each belongs to the same group,
        // so gradeList must hold at least three titles.
        int[] titleIds = {R.id.tv_grade1, R.id.tv_grade2, R.id.tv_grade3};
        int[] gridIds = {R.id.grade1_grid, R.id.grade2_grid, R.id.grade3_grid};
        int[] groups = {R.array.grade_1, R.array.grade_2, R.array.grade_3};
        int count = 0;
        for (int i = 0; i < groups.length; i++)
        {
            final String[] names = getResources().getStringArray(groups[i]);
            // before is a final copy of the running total for this group's listener, since count
            // keeps changing after the listener is created. Example: if grade_1 has 6 names,
            // tapping the second cell of the second grid gives 6 + 1 + 1 = 8.
            final int before = count;
            ((TextView) contentView.findViewById(titleIds[i])).setText(titles[i]);
            GridView grid = (GridView) contentView.findViewById(gridIds[i]);
            grid.setAdapter(new GradeItemAdapter(mContext, names));
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    gradeId = before + position + 1;
                    tvGrade.setText(names[position]);
                    tvGrade.setTextColor(getResources().getColor(R.color.black1, null));
                    popupWindow.dismiss();
                }
            });
            // Advances the offset so the next group continues the numbering where this one
            // stopped.
            count += names.length;
        }
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        /*
         * 当聚焦是true时，任何时候在popupwindow列表外触碰都不会被dismiss,只有点击当前popupwindow
         * 自身的返回键才会是peopupwindow菜单消失
         */
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        /*
         * 当设置为true，且聚焦引用被设置为true时，设置为true任何非popupwindow列表外触碰 将被popupwindow捕获，
         * 而且任何触碰将被传递到屏幕上其他窗口，只能popupwindow自身的返回键才能关闭popupwindow。
         * 当设置为false时，且聚焦引用被设置为true时，ouside处touch events被popupwindow捕获， 当popupwindow被展现时，这也包括backbutton
         */
        popupWindow.setOutsideTouchable(true);
        /*
         * 设置popupwindow的触碰事件都被设置为true
         * 如果将popupwindow应用于绝大多数menu，tooltip或 dialog的形式，设置值为true表现的很好。
         * 然而，如果你的控件设置值为false呢的话，你应该特意处理窗口之外的触碰事件
         */
        popupWindow.setTouchable(true);
        // 设置popupwindow 出现，消失的动画效果
        popupWindow.setAnimationStyle(R.style.popwindow_anim);
        // 设置当popupwindow消失时回调的监听器。
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                darkenBackground(1f);
            }
        });
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        darkenBackground(0.3f);
    }

    /**
     * Changes the alpha of the whole activity window: 0.3 while a popup is up and 1 on dismiss.
     * The Float argument is unboxed into the float alpha field.
     */
    private void darkenBackground(Float bgcAlpha)
    {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgcAlpha;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }
}
