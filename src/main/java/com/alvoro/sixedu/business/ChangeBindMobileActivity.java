/*
 * Confirms that the user controls the currently bound mobile number before the flow moves on to
 * changing it. The number is taken from ApplicationUtils.bindMobile and shown in the account
 * field. Tapping get_sms asks QCloudUser to send a code to that number and starts a 60-second
 * countdown that keeps the button disabled. A text watcher on the code field keeps
 * isVerifiCodeValid and the continue button's look in step with the typed code, and continue sends
 * the code for checking only while that flag is set. A successful check passes the code to
 * UpdateMobileActivity and finishes this screen, and the network callbacks check isFinishing and
 * isDestroyed because views are unbound in onDestroy.
 */
package com.alvoro.sixedu.business;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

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

public class ChangeBindMobileActivity extends FragmentActivity {

    @BindView(R.id.account)
    EditText account;

    /**
     * The number the code is requested for and checked against. It is set once in initDate from
     * ApplicationUtils.bindMobile and is never read back from the account field.
     */
    String accountMobile;

    @BindView(R.id.verifiCode)
    EditText verifiCode;

    @BindView(R.id.get_sms)
    TextView getSmsTv;

    @BindView(R.id.cloud_error)
    TextView cloudError;

    @BindView(R.id.bContinue)
    LinearLayout bContinue;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Created on the first successful code request and reused after that; onDestroy cancels it.
     */
    private CountDownTimer mTimer;
    Context mContext;

    /**
     * Gates the continue button: the watcher in smsCodeCheck sets it, and a failed check clears
     * it.
     */
    private boolean isVerifiCodeValid = false;

    private Unbinder mUnbinder;

    /**
     * Looks up the platform's status_bar_height dimension by name in the android package and
     * returns it in pixels; initView uses it to push the toolbar below the translucent status bar.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height","dimen",
                        "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_bind_mobile);
        mContext = this;
        // Binding must follow setContentView, because it looks the annotated views up in the
        // inflated layout. It must also come before initDate, initView and smsCodeCheck, which all
        // use bound fields.
        mUnbinder = ButterKnife.bind(this);
        // Makes the status bar translucent so content draws under it; initView then moves the
        // toolbar down by the status bar height to make up for it.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);

        initDate();

        initView();
        smsCodeCheck();
    }

    /**
     * The watcher re-evaluates the trimmed code after every edit, including programmatic ones such
     * as the setText("") done after a failed check.
     */
    public void smsCodeCheck() {
        verifiCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                TelephonyManager telephonyManager  = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                String verifiCodeStr = verifiCode.getText().toString().trim();
                // Function.isVerifiCodeValid decides the rule. A pass sets the flag and the
                // enabled background; anything else sets the disabled background and a false flag.
                if (Function.isVerifiCodeValid(verifiCodeStr)) {
                    isVerifiCodeValid = true;
                    bContinue.setBackground(getResources().getDrawable(R.drawable.new_nike_button_bg, null));
                } else {
                    bContinue.setBackground(getResources().getDrawable(R.drawable.new_nike_button_disable_bg, null));
                    isVerifiCodeValid = false;
                }
            }
        });

    }

    private void initDate() {
        accountMobile = ApplicationUtils.bindMobile;
        account.setText(accountMobile);
    }

    private void initView() {
        int statusBarHeight = getStatusBarHeight(this);
        // The cast expects the toolbar's parent to be an AppBarLayout; the top margin is set equal
        // to the status bar height.
        AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        lp.setMargins(0, statusBarHeight, 0, 0);
        toolbar.setLayoutParams(lp);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish, which write to getSmsTv and would otherwise run
        // after the fields are unbound.
        if (mTimer != null) {
            mTimer.cancel();
        }
        // Clears all bound fields, so callbacks arriving later must not touch views; the listeners
        // below check isFinishing and isDestroyed first.
        mUnbinder.unbind();
    }

    @OnClick({R.id.bContinue, R.id.get_sms, R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.get_sms:
                // The button is disabled before the request so repeated taps cannot send more
                // codes. After a failure it is re-enabled at once; after a success only
                // countdown's onFinish re-enables it.
                getSmsTv.setBackground(getResources().getDrawable(R.drawable.bg_radius_disable, null));
                getSmsTv.setClickable(false);
                QCloudUser.getInstance().getVerifiCodeByAccount(accountMobile, new IQCloudUser.VerifyCodeListener() {
                    @Override
                    public void getSuccess() {
                        // The response can arrive after the screen has closed or been destroyed
                        // by a rotation; skip view updates then.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        cloudError.setVisibility(View.INVISIBLE);
                        // Moves focus to the code field so the received code can be typed straight
                        // away.
                        verifiCode.setFocusableInTouchMode(true);
                        verifiCode.setFocusable(true);
                        verifiCode.requestFocus();
                        countdown();
                    }

                    @Override
                    public void getFailed(String error) {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        getSmsTv.setBackground(getResources().getDrawable(R.drawable.bg_radius_able, null));
                        getSmsTv.setClickable(true);
                        cloudError.setVisibility(View.VISIBLE);
                        cloudError.setText(error);

                    }
                });
                break;
            case R.id.bContinue:
                // Taps are ignored until the watcher has accepted the typed code.
                if (isVerifiCodeValid) {
                    String smsCode = verifiCode.getText().toString().trim();
                    // The second argument is sent as an empty string, and the result comes back
                    // through the same listener type as the send request.
                    QCloudUser.getInstance().checkVerifiCode(accountMobile, "", smsCode, new IQCloudUser.VerifyCodeListener() {
                        @Override
                        public void getSuccess() {
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                            cloudError.setVisibility(View.INVISIBLE);
                            Intent intent = new Intent(mContext, UpdateMobileActivity.class);
                            // UpdateMobileActivity receives the checked code under the key
                            // smscode; this screen then finishes, so back does not return here.
                            intent.putExtra("smscode", smsCode);
                            mContext.startActivity(intent);
                            finish();
                        }

                        @Override
                        public void getFailed(String error) {
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                            getSmsTv.setBackground(getResources().getDrawable(R.drawable.bg_radius_able, null));
                            getSmsTv.setClickable(true);
                            cloudError.setVisibility(View.VISIBLE);
                            cloudError.setText(error);
                            bContinue.setBackgroundColor(getResources().getColor(R.color.opacity40_main_color, null));
                            isVerifiCodeValid = false;
                            // Clearing the field also fires the watcher, which recomputes the flag
                            // and the background from the empty text after the color set above.
                            verifiCode.setText("");
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    private void hideSoftInput(){
        InputMethodManager imm = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Counts 60 seconds in one-second ticks. The timer is built once, and start restarts it on
     * later requests.
     */
    private void countdown() {
        if (mTimer == null) {
            mTimer = new CountDownTimer(60 * 1000, 1000) {

                public void onTick(long millisUntilFinished) {
                    // Skips label updates once the screen is finishing.
                    if (isFinishing()) {
                        return;
                    }
                    // Whole seconds left, rounded down: 42700 ms shows 42.
                    long time = millisUntilFinished / 1000;
                    int m = (int) time;
                    getSmsTv.setText(getString(R.string.pls_wait, m));
                }

                public void onFinish() {
                    // When the time runs out, the send button gets the resend label and becomes
                    // clickable again.
                    getSmsTv.setText(R.string.send_sms_again);
                    getSmsTv.setBackground(getResources().getDrawable(R.drawable.bg_radius_able, null));
                    getSmsTv.setClickable(true);
                }
            };
        }
        mTimer.start();
    }
}
