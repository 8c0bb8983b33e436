/*
 * Runs the first step of a password reset. The get-code button asks QCloudUser to send an SMS code
 * to the typed mobile, and on success it starts a 60-second countdown that keeps the button
 * disabled. The continue button has the cloud check the code; on success it opens RestSigInPwd and
 * closes this screen. Local checks and cloud answers share the one error line. Every callback
 * returns early once the activity is finishing, and onDestroy cancels the timer.
 */
package com.alvoro.sixedu.account;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvoro.sixedu.BaseActivity;
import com.alvoro.sixedu.IQCloudUser;
import com.alvoro.sixedu.QCloudUser;
import com.alvoro.sixedu.R;
import com.alvoro.sixedu.tools.Function;

/**
 * Forgotten password, first step: the mobile gets an SMS code, the checked code and the mobile go
 * on to RestSigInPwd (extras "account" and "smscode").
 */
public class ForgetPwd extends BaseActivity {
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.verifiCode)
    EditText verifiCode;
    @BindView(R.id.get_sms)
    TextView getSmsTv;
    @BindView(R.id.error)
    TextView error;

    /**
     * Created on the first successful send and then reused; calling start() on it again restarts
     * the full 60 s count.
     */
    private CountDownTimer mTimer;

    @Override
    protected int getLayout() {
        return R.layout.forget_pwd;
    }

    private void showError(String msg) {
        error.setVisibility(View.VISIBLE);
        error.setText(msg);
    }

    @OnClick({R.id.get_sms, R.id.bContinue, R.id.back})
    public void onUIClick(View v) {
        // Read and trimmed once for all three buttons, so spaces around the number don't fail
        // isMobileAccount.
        final String phone = etPhone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.get_sms:
                if (!Function.isMobileAccount(phone)) {
                    showError(getString(R.string.phone_style_error));
                    break;
                }
                // The button is disabled before the request goes out, so it can't be pressed again
                // while the send is pending. Only getFailed or the countdown's onFinish enable it
                // again.
                getSmsTv.setBackground(getResources().getDrawable(R.drawable.bg_radius_disable, null));
                getSmsTv.setClickable(false);
                QCloudUser.getInstance().getVerifiCodeByAccount(phone, new IQCloudUser.VerifyCodeListener() {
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
                final String smsCode = verifiCode.getText().toString().trim();
                if (!Function.isMobileAccount(phone)) {
                    showError(getString(R.string.phone_style_error));
                    break;
                }
                if (!Function.isVerifiCodeValid(smsCode)) {
                    showError(getString(R.string.sms_code_error));
                    break;
                }
                // The phone and smsCode captured here are the same values RestSigInPwd receives,
                // so the next step uses exactly the code that passed this check.
                QCloudUser.getInstance().checkVerifiCode(phone, "", smsCode, new IQCloudUser.VerifyCodeListener() {
                    @Override
                    public void getSuccess() {
                        if (isFinishing()) return;
                        Intent intent = new Intent(mContext, RestSigInPwd.class);
                        intent.putExtra("account", phone);
                        intent.putExtra("smscode", smsCode);
                        startActivity(intent);
                        // finish() removes this step from the back stack, so back from
                        // RestSigInPwd does not return to the code entry.
                        finish();
                    }

                    @Override
                    public void getFailed(String result) {
                        if (isFinishing()) return;
                        showError(result);
                    }
                });
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    private void countdown() {
        if (mTimer == null) {
            // Runs 60 000 ms with a tick every 1000 ms. onTick shows the whole seconds left
            // because the division truncates: 59 400 ms left shows 59.
            mTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (isFinishing()) return;
                    getSmsTv.setText(getString(R.string.pls_wait, (int) (millisUntilFinished / 1000)));
                }

                @Override
                public void onFinish() {
                    // onFinish has no isFinishing() guard. The cancel() in onDestroy is what stops
                    // it from running after the screen is gone.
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
            mTimer.cancel();
        }
        super.onDestroy();
    }
}
