/*
 * Signs in with an account or mobile and a password through QCloudUser.loginByPassword. On success
 * it opens MainActivity and closes this screen; otherwise it shows the cloud's message in the
 * error line. No request goes out unless the account is non-empty and the password passes
 * Function.isPasswordValid. The change link opens SignInPhone, and the forgotten-password link
 * opens ForgetPwd while keeping this screen.
 */
package com.alvoro.sixedu.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvoro.sixedu.BaseActivity;
import com.alvoro.sixedu.IQCloudUser;
import com.alvoro.sixedu.QCloudUser;
import com.alvoro.sixedu.R;
import com.alvoro.sixedu.business.MainActivity;
import com.alvoro.sixedu.tools.Function;

/**
 * Sign-in with account (or mobile) and password (extra "account" prefills it); links lead to the
 * SMS sign-in and to the forgotten-password screen.
 */
public class SignInPhonePwd extends BaseActivity {
    @BindView(R.id.account)
    EditText etAccount;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.error)
    TextView error;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null extra leaves the account field empty.
        etAccount.setText(getIntent().getStringExtra("account"));
    }

    @Override
    protected int getLayout() {
        return R.layout.sign_in_phone_pwd;
    }

    private void showError(String msg) {
        error.setVisibility(View.VISIBLE);
        error.setText(msg);
    }

    @OnClick({R.id.bContinue, R.id.change, R.id.forgetPwd})
    public void onUIClick(View v) {
        String account = etAccount.getText().toString().trim();
        switch (v.getId()) {
            case R.id.bContinue:
                // The password is trimmed like the account, so spaces at either end of a password
                // are never sent.
                String pwd = etPassword.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    showError(getString(R.string.acc_account_hint));
                    break;
                }
                if (!Function.isPasswordValid(pwd)) {
                    showError(getString(R.string.password_style_error));
                    break;
                }
                QCloudUser.getInstance().loginByPassword(account, pwd, new IQCloudUser.LoginListener() {
                    @Override
                    public void loginSuccess() {
                        // The answer can arrive after the user has left; it is then dropped
                        // instead of starting MainActivity.
                        if (isFinishing()) return;
                        startActivity(new Intent(mContext, MainActivity.class));
                        finish();
                    }

                    @Override
                    public void loginFailed(String result) {
                        if (isFinishing()) return;
                        showError(result);
                    }
                });
                break;
            case R.id.change:
                Intent intent = new Intent(mContext, SignInPhone.class);
                // Only an account that passes isMobileAccount is handed over. A user name is not,
                // and SignInPhone then starts with an empty mobile.
                if (Function.isMobileAccount(account)) {
                    intent.putExtra("mobile", account);
                }
                startActivity(intent);
                finish();
                break;
            case R.id.forgetPwd:
                // There is no finish() here, so back from ForgetPwd returns to this sign-in
                // screen.
                startActivity(new Intent(mContext, ForgetPwd.class));
                break;
        }
    }
}
