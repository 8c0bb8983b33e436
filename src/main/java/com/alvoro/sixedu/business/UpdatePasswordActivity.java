/*
 * Lets the user change their password. Three fields (current password, new password, repeat) are
 * checked as they change, and the continue button's background shows whether both checks pass. A
 * tap on the button either shows the first failing check in cloudError or sends the change through
 * QCloudUser. The text watchers and the click handler share validity flags, plus error flags that
 * record which message cloudError is showing, so editing the matching field hides that message
 * again. A server failure sets its own flag, which blocks resubmitting until any field is edited.
 */
package com.alvoro.sixedu.business;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.multidex.MultiDex;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.jaeger.library.StatusBarUtil;
import com.alvoro.sixedu.IQCloudUser;
import com.alvoro.sixedu.QCloudUser;
import com.alvoro.sixedu.R;
import com.alvoro.sixedu.tools.ApplicationUtils;
import com.alvoro.sixedu.tools.Function;

public class UpdatePasswordActivity extends FragmentActivity {

    @BindView(R.id.toolbar)
   Toolbar toolbar;
    @BindView(R.id.oldpwd)
    EditText oldpwd;
    @BindView(R.id.newpwd1)
    EditText newpwd1;
    @BindView(R.id.newpwd2)
    EditText newpwd2;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.cloud_error)
    TextView cloudError;
    @BindView(R.id.bContinue)
    LinearLayout bContinue;

    /**
     * Trimmed text of the three fields, set only by the watchers, so each holds its field's value
     * as of that field's last edit; onUIClick reads these rather than the views.
     */
    String pwd0, pwd1, pwd2;
    private Unbinder mUnbinder;
    private Context context;
    /**
     * True while the trimmed current password passes Function.isPasswordValid; together with
     * isNewPwdValid it decides both the button background and whether a tap submits.
     */
    private boolean isOldPwdValid = false;
    /**
     * True only while the new password passes the format check and both new fields match exactly
     * after trimming.
     */
    private boolean isNewPwdValid =false;
    /**
     * These four flags record which check message cloudError shows: current-password format, first
     * new field's format, second new field's format, and mismatch. onUIClick sets them and the
     * watcher of the field that can resolve each one clears it.
     */
    boolean isFirstError = false;
    boolean isSecondError = false;
    boolean isThirdError = false;
    boolean isFourError = false;
    /**
     * Set when the server rejects the change; the next edit of any field hides the message and
     * clears the flag.
     */
    boolean isCloudRequestError = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in the window,
        // and binding must come before initView and the watchers, which use the bound fields.
        setContentView(R.layout.update_password);
        MultiDex.install(this);
        context = this;
        mUnbinder = ButterKnife.bind(this);
        initView();
        editChangeListener();
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
    }

    /**
     * Looks up the platform dimension named status_bar_height in the android package and returns
     * it in pixels.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    private void initView(){
        int statusBarHeight = getStatusBarHeight(this);
        // The cast requires the toolbar to sit inside an AppBarLayout; a top margin equal to the
        // status bar height keeps it below the status bar set up by StatusBarUtil in onCreate.
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolbar.setLayoutParams(layoutParams);
    }
    public void editChangeListener(){
        oldpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the whole field rather than s, trimmed, so leading or trailing spaces
                // never count toward validity.
                pwd0 = oldpwd.getText().toString().trim();
                if(isCloudRequestError){
                    cloudError.setVisibility(View.INVISIBLE);
                    isCloudRequestError = false;
                }
                if(Function.isPasswordValid(pwd0)){
                    // The enabled background is drawn only when the new-password pair is also
                    // valid; otherwise the disabled one set earlier stays.
                    if(isNewPwdValid) {
                        bContinue.setBackground(getResources().getDrawable(R.drawable.new_nike_button_bg, null));
                    }
                    isOldPwdValid = true;
                    // Any edit to this field hides the current-password message, whether the text
                    // is now valid or not, as the else branch does too.
                    if(isFirstError){
                        cloudError.setVisibility(View.INVISIBLE);
                        isFirstError = false;
                    }
                }else{
                    bContinue.setBackground(getResources().getDrawable(R.drawable.new_nike_button_disable_bg, null));
                    isOldPwdValid = false;
                    if(isFirstError){
                        cloudError.setVisibility(View.INVISIBLE);
                        isFirstError = false;
                    }
                }
            }
        });

        newpwd1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(isCloudRequestError){
                    cloudError.setVisibility(View.INVISIBLE);
                    isCloudRequestError = false;
                }
                // Both new fields are re-read because a match depends on both, so editing either
                // side can make the pair valid; for example 'abc123' and ' abc123 ' match after
                // trimming, if that text passes the format check.
                pwd1 = newpwd1.getText().toString().trim();
                pwd2 = newpwd2.getText().toString().trim();
                boolean firstFormatCorrect = Function.isPasswordValid(pwd1);
                if(firstFormatCorrect && pwd1.equals(pwd2)){
                    isNewPwdValid = true;

                    if(isOldPwdValid){
                        bContinue.setBackground(getResources().getDrawable(R.drawable.new_nike_button_bg, null));
                    }
                    // At most one message is cleared per edit: the first field's format message if
                    // it is showing, otherwise the mismatch message.
                    if(isSecondError){
                        cloudError.setVisibility(View.INVISIBLE);
                        isSecondError = false;
                    }else if(isFourError){
                        cloudError.setVisibility(View.INVISIBLE);
                        isFourError = false;
                    }
                }
                else{
                    bContinue.setBackground(getResources().getDrawable(R.drawable.new_nike_button_disable_bg, null));
                    isNewPwdValid = false;
                    // If the format is fine but the fields still differ, the format message is
                    // hidden while a mismatch message stays up.
                    if(firstFormatCorrect){
                        if(isSecondError){
                            cloudError.setVisibility(View.INVISIBLE);
                            isSecondError = false;
                        }
                    }
                }
            }
        });

        newpwd2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(isCloudRequestError){
                    cloudError.setVisibility(View.INVISIBLE);
                    isCloudRequestError = false;
                }

                // Mirrors the first new field's watcher, with the second field's format message in
                // place of the first's.
                pwd1 = newpwd1.getText().toString().trim();
                pwd2 = newpwd2.getText().toString().trim();
                boolean secondFormatCorrect = Function.isPasswordValid(pwd2);
                if(secondFormatCorrect && pwd2.equals(pwd1)){
                    isNewPwdValid = true;

                    if(isOldPwdValid){
                        bContinue.setBackground(getResources().getDrawable(R.drawable.new_nike_button_bg, null));
                    }
                    if(isThirdError){
                        cloudError.setVisibility(View.INVISIBLE);
                        isThirdError = false;
                    }else if(isFourError){
                        cloudError.setVisibility(View.INVISIBLE);
                        isFourError = false;
                    }
                }
                else{
                    bContinue.setBackground(getResources().getDrawable(R.drawable.new_nike_button_disable_bg, null));
                    isNewPwdValid = false;
                    if(secondFormatCorrect){
                        if(isThirdError){
                            cloudError.setVisibility(View.INVISIBLE);
                            isThirdError = false;
                        }
                    }
                }
            }
        });


    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    protected void onResume() {
        System.out.println(getLocalClassName() + "_onResume");
        // Forces portrait on every resume; if the current orientation differs, the platform may
        // recreate the activity.
        if(getRequestedOrientation()!=ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();

    }

    @OnClick({R.id.back, R.id.bContinue})
    public void onUIClick(View view) {
        switch (view.getId()) {

            case R.id.back:
                finish();
                break;
            case R.id.bContinue:
                // After a server failure the button stays off until a field is edited.
                if(isCloudRequestError){
                    break;
                }
                // The button's background is only a hint, since taps always arrive here, so these
                // flags are what stop an invalid submit. The first failing check wins: with a
                // valid current password and both new fields in a valid format but different, the
                // first three tests pass and the mismatch message is shown with isFourError set.
                if(!isOldPwdValid || !isNewPwdValid){
                    cloudError.setVisibility(View.VISIBLE);
                    if(!isOldPwdValid){
                        cloudError.setText(R.string.pwd0_length_error);
                        isFirstError = true;
                    }
                    else if(!Function.isPasswordValid(pwd1)){
                        cloudError.setText(R.string.pwd1_length_error);
                        isSecondError = true;
                    }else if(!Function.isPasswordValid(pwd2)){
                        cloudError.setText(R.string.pwd2_length_error);
                        isThirdError = true;
                    }else if(!pwd1.equals(pwd2)){
                        cloudError.setText(R.string.hints_password_not_match);
                        isFourError = true;
                    }
                    // Returning here sends nothing to the server.
                    return;
                }
                // Sends the bound mobile number, the current password and the new one; pwd2 is not
                // passed since it equals pwd1 at this point.
                QCloudUser.getInstance().resetPassword(ApplicationUtils.bindMobile, pwd0, pwd1, new IQCloudUser.ResetPasswordListener() {
                    @Override
                    public void resetSuccess() {
                        // The callback can arrive after the activity has started closing, so it
                        // touches no views then.
                        if (isFinishing()) {
                            return;
                        }
                        cloudError.setVisibility(View.INVISIBLE);
                        finish();
                    }

                    @Override
                    public void resetFailed(String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        cloudError.setVisibility(View.VISIBLE);
                        cloudError.setText(msg);
                        // The disabled background plus isCloudRequestError keep the same values
                        // from being resent until a field changes.
                        bContinue.setBackground(getResources().getDrawable(R.drawable.new_nike_button_disable_bg, null));
                        isCloudRequestError = true;
                    }
                });
                break;
            default:
                break;

        }

    }

    @Override
    protected void onDestroy() {
        // Unbinding clears the bound view fields and click listeners, so no code may use them
        // after this.
        mUnbinder.unbind();
        super.onDestroy();
    }
}
