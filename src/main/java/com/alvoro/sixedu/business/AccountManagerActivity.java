/*
 * Shows the parent's account screen. It displays the mobile number and the password and binding
 * states from the intent's "info" parcel, and has entries to change the mobile, set or change the
 * password, go back, or log out. onCreate binds views with ButterKnife before initDate fills them,
 * because initDate writes into the bound TextViews. initView then moves the toolbar below the
 * status bar, since the status bar is made translucent. passwordStatus is the one piece of state
 * shared between loading and navigation. Two helpers copy eight fields between ParentUserInfo and
 * the SDK's SLParentUserInfo.
 */
package com.alvoro.sixedu.business;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.jaeger.library.StatusBarUtil;
import com.raltania.schoolcloud.model.user.SLParentUserInfo;
import com.alvoro.sixedu.QCloudUser;
import com.alvoro.sixedu.R;
import com.alvoro.sixedu.account.SetAccountPwd;
import com.alvoro.sixedu.business.model.ParentUserInfo;
import com.alvoro.sixedu.utils.PopupWindowUtils;

public class AccountManagerActivity extends FragmentActivity {
    private Unbinder mUnbinder;

    @BindView(R.id.mobile)
    TextView mobile_name;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    Context mContext;
    @BindView(R.id.go_bind)
    TextView go_bind;
    @BindView(R.id.change_pwd_tv)
    TextView change_pwd_tv;
    @BindView(R.id.bind_wechat_tv)
    TextView bind_wechat_tv;
    /**
     * A value of 1 means a password is already set, so the password row opens the update screen.
     * Any other value, including the default 0 kept when nothing is read, opens the set-password
     * screen instead.
     */
    int passwordStatus = 0;
    private PopupWindow popupWindow;
    private View contentView;
    ParentUserInfo parentUserInfo;


    /**
     * Looks up the platform's status_bar_height dimension by name at runtime and returns it in
     * pixels. initView uses the result as the toolbar's top margin.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        @SuppressLint({"DiscouragedApi", "InternalInsetResource"})
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(id);
        return height;
    }


    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.account_manager_info);
        mContext = this;
        // Binding must come before initDate and initView, because both dereference the bound view
        // fields.
        mUnbinder = ButterKnife.bind(this);
        // Makes the status bar transparent (alpha 0) so content draws beneath it. That is why
        // initView has to push the toolbar down.
        StatusBarUtil.setTranslucentForImageViewInFragment(AccountManagerActivity.this, 0, null);
        initDate();
        initView();
    }

    private void initDate() {
        if (getIntent() != null) {
            // Every value shown below comes from the Parcelable stored under the key "info", read
            // once at creation.
            parentUserInfo = getIntent().getParcelableExtra("info");
            String mobile = parentUserInfo.getMobile();
            int bindingWechat = parentUserInfo.getBindingWechat();
            passwordStatus = parentUserInfo.getSetPassword();
            mobile_name.setText(mobile);
            // Only the 0 case rewrites a label. For the binding and password flags, any other
            // value leaves the layout's default text in place.
            if (bindingWechat == 0) {
                bind_wechat_tv.setText(R.string.no_bind);
            }
            if (passwordStatus == 0) {
                change_pwd_tv.setText(R.string.no_setting);
            }
        }
    }

    private void initView() {
        int statusBarHeight = getStatusBarHeight(this);
        // The cast requires the toolbar's parent to be an AppBarLayout. Example: a 24dp status bar
        // on a 3x density screen gives a 72 px top margin.
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolbar.setLayoutParams(layoutParams);
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onPause() {
        super.onPause();
    }


    protected void onDestroy() {
        super.onDestroy();

    }


    /**
     * One handler serves four views. These ids must match the ones the binding class wires to
     * onClick, or a click never reaches this switch.
     */
    @OnClick({R.id.change_pwd_layout, R.id.logout, R.id.back, R.id.mobile_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.logout:
                // Logout runs only from the confirm callback, after the user accepts the popup.
                // The final argument is passed as null.
                PopupWindowUtils.showCancelAndConfirmRemind(R.string.hints_confirm_logout, mContext, getWindow(),
                        new PopupWindowUtils.ConfirmListener() {
                    @Override
                    public void confirm() {
                        QCloudUser.getInstance().logout();
                    }
                }, null);
                break;
            case R.id.change_pwd_layout:
                gotoUpdatePassword();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.mobile_layout:
                gotoChangeMobile();
                break;
        }
    }

    private void gotoChangeMobile() {
        Intent intent = new Intent(mContext, ChangeBindMobileActivity.class);
        startActivity(intent);
    }

    private void gotoUpdatePassword() {
        Intent intent;
        // Example: info with setPassword 1 opens UpdatePasswordActivity, while 0 opens
        // SetAccountPwd.
        if (passwordStatus == 1)
            intent = new Intent(mContext, UpdatePasswordActivity.class);
        else
            intent = new Intent(mContext, SetAccountPwd.class);
        startActivity(intent);
    }

    /**
     * Hides the keyboard using the decor view's window token. If the input-method service is
     * unavailable, it does nothing.
     */
    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Replaces parentUserInfo with a fresh copy of the SDK model's eight fields. It also publishes
     * that object to the static Setting.parentUserInfo, so code reading that field sees the same
     * instance.
     */
    private void changeToParentUserInfo(SLParentUserInfo slParentUserInfo){
        parentUserInfo=new ParentUserInfo();
        parentUserInfo.setUserId(slParentUserInfo.getUserId());
        parentUserInfo.setParentName(slParentUserInfo.getParentName());
        parentUserInfo.setPhotoUrl(slParentUserInfo.getPhotoUrl());
        parentUserInfo.setParentRole(slParentUserInfo.getParentRole());
        parentUserInfo.setCity(slParentUserInfo.getCity());
        parentUserInfo.setMobile(slParentUserInfo.getMobile());
        parentUserInfo.setSetPassword(slParentUserInfo.getSetPassword());
        parentUserInfo.setBindingWechat(slParentUserInfo.getBindingWechat());
        Setting.parentUserInfo=parentUserInfo;
    }

    /**
     * Copies the same eight fields in reverse into a new SDK model, so it needs parentUserInfo to
     * be non-null when called.
     */
    private SLParentUserInfo changeToSLParentUserInfo(){
        SLParentUserInfo slParentUserInfo=new SLParentUserInfo();

        slParentUserInfo.setUserId(parentUserInfo.getUserId());
        slParentUserInfo.setParentName(parentUserInfo.getParentName());
        slParentUserInfo.setPhotoUrl(parentUserInfo.getPhotoUrl());
        slParentUserInfo.setParentRole(parentUserInfo.getParentRole());
        slParentUserInfo.setCity(parentUserInfo.getCity());
        slParentUserInfo.setMobile(parentUserInfo.getMobile());
        slParentUserInfo.setSetPassword(parentUserInfo.getSetPassword());
        slParentUserInfo.setBindingWechat(parentUserInfo.getBindingWechat());

        return slParentUserInfo;
    }


}
