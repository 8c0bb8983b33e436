/*
 * Runs the password-reset screen: the user gets an SMS verification code for an account, enters a
 * new password twice, submits the reset, and is then logged in with the new password. Text
 * watchers on the code field and on both password fields keep two flags, isVerifiCodeValid and
 * isNewPwdValid. They repaint the continue button as enabled only while both flags hold, and the
 * click handler checks the same two flags before submitting. Focus listeners on the password
 * fields show length or mismatch errors in the shared cloudError view. Each asynchronous
 * QCloudUser callback returns early once the activity is finishing, so no views are touched after
 * the user leaves.
 */
package com.alvoro.sixedu.account;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.alvoro.sixedu.business.MainActivity;
import com.alvoro.sixedu.tools.Function;

/**
 * The account, pwd1, pwd2 and smsCode fields hold the trimmed text last read from the inputs. The
 * watchers refresh them, and the reset and login calls read them.
 */
public class SetAccountPwd extends BaseActivity {
    @BindView(R.id.bContinue)
    LinearLayout bContinue;
    @BindView(R.id.account)
    EditText etAccount;
    @BindView(R.id.newpwd1)
    EditText newpwd1;
    @BindView(R.id.newpwd2)
    EditText newpwd2;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.error)
    TextView cloudError;
    @BindView(R.id.get_sms)
    TextView getSmsTv;
    @BindView(R.id.verifiCode)
    EditText verifiCode;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    String account;
    String pwd1;
    String pwd2;
    String smsCode;
    private CountDownTimer mTimer;
    /**
     * Only the password watchers write isNewPwdValid. The code watcher and a failed reset write
     * isVerifiCodeValid.
     */
    private boolean isNewPwdValid = false;
    private boolean isVerifiCodeValid = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views must exist once super.onCreate returns, because initView and the
        // listeners use them straight after.
        super.onCreate(savedInstanceState);
        MultiDex.install(this);
        initView();
        editChangeListener();
        // The account passed in by the caller is shown in the editable account field; the reset
        // later reads that field again, so edits there win.
        account = getIntent().getStringExtra("account");
        etAccount.setText(account);
        // The status bar is made translucent, which is why initView pushes the toolbar down by the
        // status bar height.
        StatusBarUtil.setTranslucentForImageViewInFragment(this,0,null);
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 for an unknown name, and getDimensionPixelSize then throws
        // Resources.NotFoundException.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }
    private void initView() {
        int barHeight=getStatusBarHeight(this); //状态栏高度
        // The cast requires the toolbar's parent to be an AppBarLayout; any other parent gives a
        // ClassCastException here.
        AppBarLayout.LayoutParams params=(AppBarLayout.LayoutParams)toolbar.getLayoutParams();
        params.setMargins(0, barHeight, 0, 0);
        toolbar.setLayoutParams(params);
    }

    public void editChangeListener(){
        verifiCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                smsCode = verifiCode.getText().toString().trim();
                // A valid code alone never enables the button; it only turns enabled-looking when
                // the password pair is already valid. An invalid code always disables it.
                if (Function.isVerifiCodeValid(smsCode)) {
                    isVerifiCodeValid = true;
                    if (isNewPwdValid) {    //新密码合法
                        bContinue.setBackground(getResources().getDrawable(R.drawable.new_nike_button_bg, null));
                    }
                } else {
                    bContinue.setBackground(getResources().getDrawable(R.drawable.new_nike_button_disable_bg, null));
                    isVerifiCodeValid = false;
                }
            }
        });

        newpwd1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focused) {
                // This check runs only when focus leaves the field. It uses the pwd1 and pwd2
                // values cached by the text watchers, not a fresh read.
                if (!focused) {
                    if (Function.isPasswordValid(pwd1)) {
                        boolean isMatched = pwd1.equals(pwd2);
                        // An empty confirmation field hides the error, so no mismatch is shown
                        // before the user has typed the second password.
                        if (TextUtils.isEmpty(pwd2) || isMatched) {
                            cloudError.setVisibility(View.INVISIBLE);
                        } else {
                            cloudError.setVisibility(View.VISIBLE);
                            cloudError.setText(R.string.hints_password_not_match);
                        }
                    } else {
                        cloudError.setVisibility(View.VISIBLE);
                        cloudError.setText(R.string.pwd1_length_error);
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
                // Both fields are reread so that either watcher judges the current pair. For
                // example, typing "abc123" into the first field after the second already holds
                // "abc123" sets isNewPwdValid, provided Function.isPasswordValid accepts it.
                pwd1 = newpwd1.getText().toString().trim();
                pwd2 = newpwd2.getText().toString().trim();
                if (Function.isPasswordValid(pwd1) && pwd1.equals(pwd2)) {
                    if (isVerifiCodeValid) {
                        bContinue.setBackground(getResources().getDrawable(R.drawable.new_nike_button_bg, null));
                    }
                    isNewPwdValid = true;
                } else {
                    bContinue.setBackground(getResources().getDrawable(R.drawable.new_nike_button_disable_bg, null));
                    isNewPwdValid = false;
                }
            }
        });
        newpwd2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focused) {
                if (!focused) {
                    // Unlike the first field's check, this one has no allowance for an empty other
                    // field: any difference from pwd1 shows the mismatch hint.
                    if (Function.isPasswordValid(pwd2)) {
                        if (pwd2.equals(pwd1)) {
                            cloudError.setVisibility(View.INVISIBLE);
                        } else {
                            cloudError.setVisibility(View.VISIBLE);
                            cloudError.setText(R.string.hints_password_not_match);
                        }
                    } else {
                        cloudError.setVisibility(View.VISIBLE);
                        cloudError.setText(R.string.pwd2_length_error);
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
                pwd1 = newpwd1.getText().toString().trim();
                pwd2 = newpwd2.getText().toString().trim();
                boolean pwd2Length = Function.isPasswordValid(pwd2);
                boolean equal = pwd2.equals(pwd1);
                if ( pwd2Length && equal) {
                    if (isVerifiCodeValid) {
                        bContinue.setBackground(getResources().getDrawable(R.drawable.new_nike_button_bg, null));
                    }
                    isNewPwdValid = true;
                } else {
                    bContinue.setBackground(getResources().getDrawable(R.drawable.new_nike_button_disable_bg, null));
                    isNewPwdValid = false;
                }
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    protected void onResume() {
        // Portrait is requested only when it is not already set, so no redundant orientation
        // request is made on every resume.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
    }

    /**
     * This is called only after a successful reset. It logs in with the account and new password
     * that were just submitted.
     */
    private void login() {
        QCloudUser.getInstance().loginByPassword(account, pwd1, new IQCloudUser.LoginListener() {
            @Override
            public void loginSuccess() {
                if (isFinishing()) return;
                Intent intent = new Intent(mContext, MainActivity.class);
                mContext.startActivity(intent);
                finish();
            }

            @Override
            public void loginFailed(String result) {
                if (isFinishing()) return;
                // The reset has already succeeded at this point, so a failed login sends the user
                // to the phone-and-password sign-in screen rather than back to this one.
                startActivity(new Intent(mContext, SignInPhonePwd.class));
                finish();
            }
        });
    }

    @OnClick({R.id.bContinue, R.id.get_sms, R.id.back, R.id.forgetPwd})
    public void onUIClick(View v) {
        switch (v.getId()) {
            case R.id.bContinue:
                // The button's background is only visual; this check is what actually stops a
                // submit while either input is invalid.
                if (isVerifiCodeValid && isNewPwdValid) {
                    // The account is reread here, so login and the reset use the same value that
                    // the code was requested for.
                    account = etAccount.getText().toString().trim();
                    QCloudUser.getInstance().forgetPassword(account, smsCode, pwd1, new IQCloudUser.ResetPasswordListener() {
                        @Override
                        public void resetSuccess() {
                            if (isFinishing()) return;
                            login();
                        }

                        @Override
                        public void resetFailed(String result) {
                            if (isFinishing()) return;
                            cloudError.setVisibility(View.VISIBLE);
                            cloudError.setText(result);
                            bContinue.setBackground(getResources().getDrawable(R.drawable.new_nike_button_disable_bg, null));
                            // Clearing this flag blocks another submit until the code field is
                            // edited and passes validation again.
                            isVerifiCodeValid = false;
                        }
                    });
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.forgetPwd:
                Intent intent = new Intent(this, ForgetPwd.class);
                mContext.startActivity(intent);
                finish();
                break;
            case R.id.get_sms:
                // The button is disabled before the request goes out, so repeated taps cannot fire
                // parallel requests. It is re-enabled on failure or when the countdown ends.
                getSmsTv.setBackground(getResources().getDrawable(R.drawable.bg_radius_disable, null));
                getSmsTv.setClickable(false);
                // The code is requested for whatever the account field holds now; the reset and the
                // login use the same field.
                String mAccount = etAccount.getText().toString().trim();
                QCloudUser.getInstance().getVerifiCodeByAccount(mAccount, new IQCloudUser.VerifyCodeListener() {
                    @Override
                    public void getSuccess() {
                        if (isFinishing()) return;
                        cloudError.setVisibility(View.INVISIBLE);
                        // Focus moves to the code field once the SMS has been sent, so the user
                        // can type the code straight away.
                        verifiCode.setFocusableInTouchMode(true);
                        verifiCode.setFocusable(true);
                        verifiCode.requestFocus();
                        countdown();
                    }

                    @Override
                    public void getFailed(String result) {
                        if (isFinishing()) return;
                        getSmsTv.setBackground(getResources().getDrawable(R.drawable.bg_radius_able, null));
                        getSmsTv.setClickable(true);
                        cloudError.setVisibility(View.VISIBLE);
                        cloudError.setText(result);
                    }
                });
                break;
        }
    }

    private void countdown() {
        // The timer is built once and reused. Each start() restarts the full 60 seconds at one
        // tick per second.
        if (mTimer == null) {
            mTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (isFinishing()) return;
                    // Integer division truncates, so 42300 ms left shows 42.
                    int i = (int) (millisUntilFinished / 1000);
                    getSmsTv.setText(getString(R.string.pls_wait, i));
                }

                @Override
                public void onFinish() {
                    getSmsTv.setText(R.string.send_sms_again);
                    getSmsTv.setBackground(getResources().getDrawable(R.drawable.bg_radius_able, null));
                    getSmsTv.setClickable(true);
                }
            };
        }
        mTimer.start();
    }

    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            // Cancelling stops onTick and onFinish from updating getSmsTv after the activity is
            // destroyed.
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayout() {
        // The layout resource is supplied to BaseActivity here rather than set in onCreate.
        return R.layout.set_account_pwd;
    }

}
