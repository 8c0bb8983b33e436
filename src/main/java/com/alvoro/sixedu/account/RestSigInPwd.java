/*
 * Activity where a user sets a new password, using an account and SMS code passed in through the
 * launching Intent. onCreate reads those extras, pushes the toolbar below the status bar and wires
 * listeners on the two password fields. On every edit the text watchers copy both fields into
 * pwd1/pwd2 and recompute isAllPass through allPass, which also swaps the continue button's
 * background. When either field loses focus, cloudError shows a length or mismatch message.
 * Continue submits only while isAllPass is true; success shows a popup that closes the screen, and
 * failure shows the server message and clears isAllPass.
 */
package com.alvoro.sixedu.account;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.multidex.MultiDex;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.jaeger.library.StatusBarUtil;
import com.alvoro.sixedu.BaseActivity;
import com.alvoro.sixedu.IQCloudUser;
import com.alvoro.sixedu.QCloudUser;
import com.alvoro.sixedu.R;
import com.alvoro.sixedu.tools.Function;
import com.alvoro.sixedu.utils.PopupWindowUtils;

public class RestSigInPwd extends BaseActivity{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.cloud_error)
    TextView cloudError;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etPasswordConfirm)
    EditText etPasswordConfirm;
    @BindView(R.id.bContinue)
    LinearLayout bContinue;
    @BindView(R.id.back)
    ImageView back;
    /**
     * Taken from the "account" and "smscode" extras; these stay null when the extra is absent, and
     * they are passed on unchanged to forgetPassword.
     */
    private String account;
    private String smsCode;
    /**
     * Trimmed copies of the two fields, written only by the text watchers, so they are still null
     * until the first edit.
     */
    private String pwd1,pwd2;
    /**
     * Gates the continue click; it starts false, so the button does nothing until both fields have
     * been edited into a valid, matching state.
     */
    private boolean isAllPass = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MultiDex.install(this);

        Intent intent = getIntent();
        if (intent != null){
            account = intent.getStringExtra("account");
            smsCode = intent.getStringExtra("smscode");
        }
        // initView and passWordCheck dereference bound views, so they rely on the views already
        // being bound when super.onCreate returns.
        initView();
        initialize();
        passWordCheck();

        // The translucent status bar is why initView adds a top margin to the toolbar.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
    }

    @Override
    protected int getLayout() {
        return R.layout.reset_signin_pwd;
    }

    public void initialize() {

    }
    /**
     * 通过系统资源获取状态栏高度
     *
     * @param context 上下文环境
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        return resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
    }

    /**
     * 设置 标题栏
     */
    private void initView() {
        int statusBarHeight = getStatusBarHeight(this);
        // The cast requires the toolbar's parent to be an AppBarLayout; with any other parent it
        // throws ClassCastException.
        AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        lp.setMargins(0,statusBarHeight,0,0);
        toolbar.setLayoutParams(lp);
    }
    @Override
    protected void onResume() {
        System.out.println(getLocalClassName() + "_onResume");
        // Forces portrait on every resume, so a rotation made while the activity was paused is
        // undone.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    public void passWordCheck(){
        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus loss the length rule is checked before the mismatch check, so only one
                // message shows at a time.
                if(!hasFocus){ // when focus is lost
                    if(!Function.isPasswordValid(pwd1)){
                        cloudError.setVisibility(View.VISIBLE);
                        cloudError.setText(R.string.pwd1_length_error);
                        return;
                    }

                    boolean isEqual = pwd1.equals(pwd2);
                    // Here a mismatch is reported only once the confirm field has text, so leaving
                    // the first field while the second is still empty shows no error.
                    if(!TextUtils.isEmpty(pwd2) && !isEqual){
                        cloudError.setVisibility(View.VISIBLE);
                        cloudError.setText(R.string.hints_password_not_match);
                        return;
                    }
                    cloudError.setVisibility(View.INVISIBLE);
                }
            }
        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Both fields are re-read on each edit because either watcher can change the pass
                // state; allPass(true) needs a valid first field and an exact match.
                pwd1 = etPassword.getText().toString().trim();
                pwd2 = etPasswordConfirm.getText().toString().trim();

                if (isPasswordPass()){
                    if (isConfirmPasswordPass()){
                        allPass(true);
                    }else {
                        allPass(false);
                    }
                }else {
                    allPass(false);
                }
            }
        });

        etPasswordConfirm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){ // when focus is lost
                    if(!Function.isPasswordValid(pwd2)){
                        cloudError.setVisibility(View.VISIBLE);
                        cloudError.setText(R.string.pwd2_length_error);
                        return;
                    }

                    boolean isEqual = pwd2.equals(pwd1);
                    // Unlike the first field's check, this reports a mismatch whenever the two
                    // differ, because the confirm field has just been filled in.
                    if(!isEqual){
                        cloudError.setVisibility(View.VISIBLE);
                        cloudError.setText(R.string.hints_password_not_match);
                        return;
                    }
                    cloudError.setVisibility(View.INVISIBLE);
                }
            }
        });
        etPasswordConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                pwd1 = etPassword.getText().toString().trim();
                pwd2 = etPasswordConfirm.getText().toString().trim();
                if (isConfirmPasswordPass()){
                    if (isPasswordPass()){
                        allPass(true);
                    }else {
                        allPass(false);
                    }
                }else {
                    allPass(false);
                }
            }
        });

    }

    @OnClick({R.id.back, R.id.bContinue})
    public void onUIClick(View v){
        switch (v.getId()){
            case R.id.back:
            {
                // Back does not close the screen at once; finish runs only if the user confirms in
                // the popup.
                PopupWindowUtils.showRemind(R.string.hints_action_cancel_confirm, mContext, getWindow(), new PopupWindowUtils.ConfirmListener() {
                    @Override
                    public void confirm() {
                        finish();
                    }
                });
            }
            break;
            case R.id.bContinue:
            {
                // Taps made while isAllPass is false are ignored without any message.
                if(isAllPass){
                    // pwd1 is the trimmed text, so surrounding spaces typed by the user are not
                    // sent.
                    QCloudUser.getInstance().forgetPassword(account, smsCode, pwd1, new IQCloudUser.ResetPasswordListener() {
                        @Override
                        public void resetSuccess() {
                            // The callback can arrive after the user has left the screen; skipping
                            // it avoids showing a popup on a finishing window.
                            if(isFinishing()) return;

                            PopupWindowUtils.showRemind(R.string.hints_reset_pw_done, mContext, getWindow(), new PopupWindowUtils.ConfirmListener() {
                                @Override
                                public void confirm() {
                                    finish();
                                }
                            });
                        }
                        @Override
                        public void resetFailed(String errorMessage) {
                            if(isFinishing()) return;
                            cloudError.setVisibility(View.VISIBLE);
                            cloudError.setText(errorMessage);
                            // The button is disabled until the fields are edited again.
                            allPass(false);
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        System.out.println(getLocalClassName() + "_onStop");
        super.onStop();
    }

    public boolean isPasswordPass(){
        // Reads the raw text rather than the trimmed pwd1, so leading or trailing spaces count
        // toward validity here.
        String pwd = etPassword.getText().toString();
        return Function.isPasswordValid(pwd);
    }

    public boolean isConfirmPasswordPass(){
        String pwd1 = etPassword.getText().toString();
        String pwd2 = etPasswordConfirm.getText().toString();

        // Compares untrimmed text: "abc " and "abc" fail here even though pwd1 and pwd2 would both
        // be "abc".
        return pwd1.equals(pwd2);
    }

    /**
     * Keeps the flag and the button's look in step; getDrawable gets a null theme, so the
     * drawables resolve without theme attributes.
     */
    public void allPass(boolean isPass){
        if (isPass){
            isAllPass = true;
            bContinue.setBackground(getResources().getDrawable(R.drawable.new_nike_button_bg,null));
        }else {
            isAllPass = false;
            bContinue.setBackground(getResources().getDrawable(R.drawable.new_nike_button_disable_bg,null));
        }
    }
}
