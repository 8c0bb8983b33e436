/*
 * Signs in by mobile number and SMS code. onCreate fills in the area code and mobile. It watches
 * the area-code, mobile and code fields so the continue button's background shows whether all
 * three currently pass. The get-code and continue buttons repeat the same isPhoneValid check
 * before calling QCloudUser. Get-code starts a 60-second resend countdown on success, and continue
 * opens MainActivity once the login succeeds. Callbacks do nothing once the activity is finishing,
 * and onDestroy cancels the timer.
 */
package com.alvoro.sixedu.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.alvoro.sixedu.BaseActivity;
import com.alvoro.sixedu.IQCloudUser;
import com.alvoro.sixedu.QCloudUser;
import com.alvoro.sixedu.R;
import com.alvoro.sixedu.business.MainActivity;
import com.alvoro.sixedu.tools.ApplicationUtils;
import com.alvoro.sixedu.tools.Function;

/**
 * Sign-in with mobile number and SMS code (extras "areaCode" and "mobile" prefill the fields); a
 * link leads to the password sign-in.
 */
public class SignInPhone extends BaseActivity {
    @BindView(R.id.etAreaCode)
    EditText etAreaCode;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.verifiCode)
    EditText verifiCode;
    @BindView(R.id.get_sms)
    TextView getSmsTv;
    @BindView(R.id.error)
    TextView error;
    @BindView(R.id.bContinue)
    LinearLayout bContinue;

    /**
     * The area-code table that Function.getPhoneCountryCode searches to match the typed number to
     * a region for the format check.
     */
    @BindArray(R.array.CountryCodes)
    String[] countryCodes;

    private CountDownTimer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate sets the layout and binds the views, so every field used below is only
        // non-null after this call.
        super.onCreate(savedInstanceState);
        String areaCode = getIntent().getStringExtra("areaCode");
        etAreaCode.setText(TextUtils.isEmpty(areaCode) ? ApplicationUtils.defaultAreaCode : areaCode);
        // A missing "mobile" extra gives null, and setText(null) leaves the field empty.
        etPhone.setText(getIntent().getStringExtra("mobile"));
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the background changes; the button stays clickable. onUIClick runs the same
                // checks again and shows the reason when one fails.
                boolean pass = isPhoneValid() && Function.isVerifiCodeValid(verifiCode.getText().toString().trim());
                bContinue.setBackground(getResources().getDrawable(pass ? R.drawable.new_nike_button_bg : R.drawable.new_nike_button_disable_bg, null));
            }
        };
        // One watcher is shared by all three fields, so an edit in any of them re-evaluates the
        // whole form.
        etAreaCode.addTextChangedListener(watcher);
        etPhone.addTextChangedListener(watcher);
        verifiCode.addTextChangedListener(watcher);
    }

    @Override
    protected int getLayout() {
        return R.layout.sign_in_phone;
    }

    private boolean isPhoneValid() {
        // The '+' is stripped, so "+44" and "44" give the same lookup key.
        String areaCode = etAreaCode.getText().toString().replace("+", "").trim();
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        // The area code and mobile are joined, e.g. "44" and "7700900123" give "447700900123".
        // Element 1 of the returned array is passed with the bare mobile to isPhoneNumberValid. An
        // empty mobile has already returned false above.
        String[] region = Function.getPhoneCountryCode(areaCode + phone, countryCodes);
        return Function.isPhoneNumberValid(phone, region[1]);
    }

    private void showError(String msg) {
        error.setVisibility(View.VISIBLE);
        error.setText(msg);
    }

    @OnClick({R.id.get_sms, R.id.bContinue, R.id.change})
    public void onUIClick(View v) {
        // Unlike isPhoneValid, this keeps any '+' in the area code; this text is what
        // getVerifiCode and loginBySmsCode receive.
        String areaCode = etAreaCode.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.get_sms:
                if (!isPhoneValid()) {
                    showError(getString(R.string.phone_style_error));
                    break;
                }
                // The button is disabled before sending, so it can't fire a second request. Only a
                // failed send or the countdown's end enables it again.
                getSmsTv.setBackground(getResources().getDrawable(R.drawable.bg_radius_disable, null));
                getSmsTv.setClickable(false);
                QCloudUser.getInstance().getVerifiCode(phone, areaCode, new IQCloudUser.VerifyCodeListener() {
                    @Override
                    public void getSuccess() {
                        if (isFinishing()) return;
                        error.setVisibility(View.INVISIBLE);
                        verifiCode.requestFocus();
                        countdown();
                    }

                    @Override
                    public void getFailed(String result) {
                        if (isFinishing()) return;
                        getSmsTv.setBackground(getResources().getDrawable(R.drawable.bg_radius_able, null));
                        getSmsTv.setClickable(true);
                        showError(result);
                    }
                });
                break;
            case R.id.bContinue:
                String smsCode = verifiCode.getText().toString().trim();
                if (!isPhoneValid()) {
                    showError(getString(R.string.phone_style_error));
                    break;
                }
                if (!Function.isVerifiCodeValid(smsCode)) {
                    showError(getString(R.string.sms_code_error));
                    break;
                }
                // The argument order differs from getVerifiCode above: the area code comes first
                // here, then the mobile.
                QCloudUser.getInstance().loginBySmsCode(areaCode, phone, smsCode, new IQCloudUser.LoginListener() {
                    @Override
                    public void loginSuccess() {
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
                // The typed mobile goes on as "account", which SignInPhonePwd uses to prefill its
                // field. The area code is not passed on.
                Intent intent = new Intent(mContext, SignInPhonePwd.class);
                intent.putExtra("account", phone);
                startActivity(intent);
                finish();
                break;
        }
    }

    private void countdown() {
        if (mTimer == null) {
            // 60 000 ms with ticks every 1000 ms. The shown seconds are truncated, so 30 900 ms
            // left shows 30. The timer is created once and restarted on each later successful
            // send.
            mTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (isFinishing()) return;
                    getSmsTv.setText(getString(R.string.pls_wait, (int) (millisUntilFinished / 1000)));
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
            // Cancelling stops pending ticks and onFinish, which would otherwise touch the views
            // of a destroyed screen.
            mTimer.cancel();
        }
        super.onDestroy();
    }
}
