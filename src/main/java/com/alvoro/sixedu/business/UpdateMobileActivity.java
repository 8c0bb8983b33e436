/*
 * Lets the user replace the bound mobile number: they pick an area code from a popup list, type a
 * number, request an SMS code and submit both through the school cloud SDK. Three text watchers
 * keep isPhoneValid and isVerifiCodeValid in step with the fields, and switch the send and
 * continue backgrounds between enabled and disabled drawables. The click handler reads those flags
 * before sending any request. A successful code request starts a sixty-second countdown that keeps
 * the send control unclickable. A successful change writes the new number into the stored account
 * and the shared user info, then returns to MainActivity.
 */
package com.alvoro.sixedu.business;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.multidex.MultiDex;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.jaeger.library.StatusBarUtil;
import com.raltania.schoolcloud.api.SkySchoolCloudSdk;
import com.raltania.schoolcloud.callback.ResponseCallback;
import com.raltania.schoolcloud.model.user.SLUser;
import com.alvoro.sixedu.IQCloudUser;
import com.alvoro.sixedu.QCloudUser;
import com.alvoro.sixedu.R;
import com.alvoro.sixedu.SystemUtil;
import com.alvoro.sixedu.account.SignInPhonePwd;
import com.alvoro.sixedu.account.model.CountryCode;
import com.alvoro.sixedu.account.presenter.LoginPresenter;
import com.alvoro.sixedu.account.presenter.LoginPresenterImpl;
import com.alvoro.sixedu.model.AccountInfo;
import com.alvoro.sixedu.model.DBController;
import com.alvoro.sixedu.model.MobileInfo;
import com.alvoro.sixedu.tools.ApplicationUtils;
import com.alvoro.sixedu.tools.Function;

import java.util.ArrayList;

/**
 * Implements LoginPresenter.View so the presenter built in onCreate can report back: loginSuccess
 * closes the screen and loginFailed shows the message as a long toast.
 */
public class UpdateMobileActivity extends FragmentActivity implements LoginPresenter.View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.error)
    TextView error;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.get_sms)
    TextView getSmsTv;
    @BindView(R.id.bContinue)
    LinearLayout bContinue;
    @BindView(R.id.etAreaCode)
    EditText etAreaCode;
    @BindView(R.id.verifiCode)
    EditText verifiCode;

    /**
     * Passed both to SystemUtil.getMobileInfo when prefilling and to Function.getPhoneCountryCode
     * on every phone or area code edit.
     */
    @BindArray(R.array.CountryCodes)
    String[] countryCodes;
    /**
     * areacodes, areacodeIds and areacode_items are read with the same index in showAreaCode.
     * areacodeIds and areacode_items need at least as many entries as areacodes, in the same
     * order, or a row would show one code and write another.
     */
    @BindArray(R.array.areacodes)
    String[] areacodes;
    @BindArray(R.array.areacode_ids)
    String[] areacodeIds;
    @BindArray(R.array.areacode_item)
    String[] areacode_items;

    private LoginPresenterImpl loginPresenter;
    private CountDownTimer mTimer;
    /**
     * Set only by the code watcher while the phone is valid, and reset after a failed change
     * request; the continue click needs both flags true.
     */
    private boolean isVerifiCodeValid = false;
    /**
     * Set by both the area code and phone watchers; it alone gates the SMS request.
     */
    private boolean isPhoneValid = false;


    private Context context;
    private Unbinder mUnbinder;
    private ArrayList<CountryCode> codeArrayList;
    /**
     * Rebuilt on each showAreaCode call and used only as that popup's adapter data.
     */
    String[] areaCodeStrs;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_bind_mobile);
        MultiDex.install(this);
        context = this;
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout, and must precede initView, which reads toolbar.
        mUnbinder = ButterKnife.bind(this);
        initView();
        initialize();
        loginPresenter = new LoginPresenterImpl(this);
        // Runs after binding so the watchers it attaches can reach the fields, and attaches them
        // before the prefill so the prefilled text is validated too.
        checkAndAutoLogin();
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
    }

    /**
     * Looks up the platform dimension by name and returns it in pixels; if the platform has no
     * such resource the identifier is 0 and the size lookup throws.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height","dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * The status bar is made translucent at the end of onCreate, so the toolbar is pushed down by
     * its height to stay visible; the cast needs the toolbar's parent to be an AppBarLayout.
     */
    private void initView() {
        int statues_height = getStatusBarHeight(this);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        params.setMargins(0, statues_height, 0, 0);
        toolbar.setLayoutParams(params);
    }


    public void initialize () {
        etPhone.requestFocus();

    }

    public void phoneNumberCheck() {
        etAreaCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged (CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged (CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged (Editable s) {
                // The "+" is stripped and the area code is put in front of the phone digits, so
                // area "+1" with phone "5550100" passes "15550100". Entry 1 of the returned array
                // is then used as the region for validation. This watcher only updates
                // isPhoneValid and never changes a background.
                String phoneareacode = etAreaCode.getText().toString().replace("+", "").trim();
                String phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    isPhoneValid = false;
                    return;
                }
                String[] tiaojian = Function.getPhoneCountryCode(phoneareacode + phone, countryCodes);
                //判断电话号码是否合格
                boolean validFlag = Function.isPhoneNumberValid(etPhone.getText().toString().trim(), tiaojian[1]);
                if (validFlag) {
                    if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                        isPhoneValid = false;
                    } else {
                        isPhoneValid = true;
                    }
                } else {
                    isPhoneValid = false;
                }
            }
        });
        //监听手机号码格式
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged (CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged (CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged (Editable s) {
                String phoneareacode = etAreaCode.getText().toString().replace("+", "").trim();
                String phone = etPhone.getText().toString().trim();
                // Unlike the area watcher, there is no early return on an empty phone here; the
                // lookup and validation run on every edit.
                String[] tiaojian = Function.getPhoneCountryCode(phoneareacode + phone, countryCodes);
                //判断电话号码是否合格
                boolean validFlag = Function.isPhoneNumberValid(etPhone.getText().toString().trim(), tiaojian[1]);
                if (validFlag) {
                    if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                        getSmsTv.setBackground(getResources().getDrawable(R.drawable.bg_radius_disable, null));
                        bContinue.setBackground(getResources().getDrawable(R.drawable.new_nike_button_disable_bg, null));
                        isPhoneValid = false;
                    } else {
                        getSmsTv.setBackground(getResources().getDrawable(R.drawable.bg_radius_able, null));
                        isPhoneValid = true;
                        // A valid phone turns on the send background, but continue is lit only if
                        // a code was already accepted; otherwise its background is left as it was.
                        if (isVerifiCodeValid) {
                            bContinue.setBackground(getResources().getDrawable(R.drawable.new_nike_button_bg, null));
                        }
                    }
                } else {
                    getSmsTv.setBackground(getResources().getDrawable(R.drawable.bg_radius_disable, null));
                    bContinue.setBackground(getResources().getDrawable(R.drawable.new_nike_button_disable_bg, null));
                    isPhoneValid = false;
                }
            }
        });
        //监听验证码的合法性
        verifiCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged (CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged (CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged (Editable s) {
                final TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                // The code is reevaluated only while the phone is valid. A code typed before that
                // keeps isVerifiCodeValid at its last value until the code field changes again.
                if (isPhoneValid) {
                    if (Function.isVerifiCodeValid(verifiCode.getText().toString().trim())) {
                        isVerifiCodeValid = true;
                        if (isPhoneValid) {
                            bContinue.setBackground(getResources().getDrawable(R.drawable.new_nike_button_bg, null));

                        }
                    } else {
                        bContinue.setBackground(getResources().getDrawable(R.drawable.new_nike_button_disable_bg, null));
                        isVerifiCodeValid = false;
                    }
                    return;
                }
            }
        });
    }

    public void autoFillAreaCode () {
        // Because the watchers are already attached, each setText below runs them. The area code
        // is set first, while the phone field may still be empty, so the phone watcher's run is
        // what settles the send background.
        MobileInfo mobileInfo = SystemUtil.getMobileInfo(context, countryCodes);
        if (null == mobileInfo) {
            etAreaCode.setText(ApplicationUtils.defaultAreaCode);
        } else {
            etAreaCode.setText(mobileInfo.getCountryID());
            etPhone.setText(mobileInfo.getMobile());
        }
    }

    @Override
    protected void onResume() {
        // Portrait is enforced again on every resume, before the superclass resumes.
        if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
    }

    @OnClick({R.id.etAreaCode, R.id.bContinue, R.id.back, R.id.get_sms})
    public void onUIClick (View view) {
        switch (view.getId()) {
            case R.id.bContinue:
                {
                    // A tap with either flag false does nothing and shows no message.
                    if (isVerifiCodeValid && isPhoneValid) {
                        String phone_number = etPhone.getText().toString().trim();
                        String verifiCode1 = verifiCode.getText().toString().trim();
                        // The area code is sent as typed, "+" included, whereas the watchers strip
                        // it before validating.
                        String countCode = etAreaCode.getText().toString().trim();
                        SLUser slUser = new SLUser();
                        slUser.setMobile(phone_number);
                        slUser.setVerifyCode(verifiCode1);
                        slUser.setAreaCode(countCode);
                        SkySchoolCloudSdk.Instance().userChangeMobileNumber(slUser, null, new ResponseCallback<SLUser>() {
                            @Override
                            public void responseStatus (int i, String s, SLUser slUser) {
                                // The SDK answers asynchronously, so a reply that arrives after
                                // the screen started finishing touches no views.
                                if (isFinishing()) {
                                    return;
                                }
                                // Status 0 is the only success; any other status shows the
                                // returned message.
                                if (i == 0) {
                                    // The new number replaces the stored one, and the main screen
                                    // below is brought back instead of starting a second one.
                                    ApplicationUtils.bindMobile = phone_number;
                                    DBController db = new DBController();
                                    AccountInfo accountInfo = db.getLoginAccount();
                                    // The stored login account gets the new number and the account
                                    // name from the reply before it is saved back.
                                    accountInfo.setMobile(phone_number);
                                    accountInfo.setAccount(slUser.getAccount());
                                    db.insertOrUpdateAccount(accountInfo);
                                    Setting.parentUserInfo.setMobile(phone_number);
                                    Intent mainintent = new Intent(context, MainActivity.class);
                                    mainintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    context.startActivity(mainintent);
                                    finish();
                                } else {
                                    // On failure the server text is shown, continue is greyed, and
                                    // the code is cleared, so a fresh code must be typed before
                                    // continuing again.
                                    error.setVisibility(View.VISIBLE);
                                    error.setText(s);
                                    bContinue.setBackground(getResources().getDrawable(R.drawable.new_nike_button_disable_bg, null));
                                    isVerifiCodeValid = false;
                                    verifiCode.setText("");
                                }
                            }
                        });
                    }
                    break;
                }
            case R.id.etAreaCode:
                showAreaCode();
                break;
            case R.id.change:
                Intent intentPwd = new Intent(this, SignInPhonePwd.class);
                context.startActivity(intentPwd);
                finish();
                break;
            case R.id.get_sms:
                if (isPhoneValid) {
                    String phone_number = etPhone.getText().toString().trim();
                    final String areaCode = etAreaCode.getText().toString().trim();
                    // The send control is disabled before the request, so repeated taps cannot
                    // resend while it is in flight. getFailed re-enables it; on success it stays
                    // disabled until the countdown finishes.
                    getSmsTv.setBackground(getResources().getDrawable(R.drawable.bg_radius_disable, null));
                    getSmsTv.setClickable(false);
                    QCloudUser.getInstance().getVerifiCode(phone_number, areaCode, new IQCloudUser.VerifyCodeListener() {
                        @Override
                        public void getSuccess () {
                            // isDestroyed is checked too, because onDestroy unbinds the views and
                            // nulls their fields.
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                            error.setVisibility(View.INVISIBLE);
                            // Makes the code field focusable and moves focus there once a code has
                            // been sent.
                            verifiCode.setFocusableInTouchMode(true);
                            verifiCode.setFocusable(true);
                            verifiCode.requestFocus();
                            countdown();
                        }

                        @Override
                        public void getFailed (String s) {
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                            getSmsTv.setBackground(getResources().getDrawable(R.drawable.bg_radius_able, null));
                            getSmsTv.setClickable(true);
                            error.setVisibility(View.VISIBLE);
                            error.setText(s);
                        }
                    });
                }
                break;
            case R.id.back:
                this.finish();
                break;

        }
    }

    @Override
    protected void onDestroy () {
        // The timer is cancelled first so no tick or finish callback runs against views after
        // unbind has cleared them.
        if (null != mTimer) {
            mTimer.cancel();
        }
        mUnbinder.unbind();
        super.onDestroy();
    }

    /**
     * Parses with libphonenumber, using regionCode as the default region for numbers written
     * without "+". It returns false both for an invalid number and for text that cannot be parsed.
     */
    public boolean isPhoneNumberValid (String phone, String regionCode) {
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        try {
            Phonenumber.PhoneNumber phoneNumberPro = phoneNumberUtil.parse(phone, regionCode);
            return phoneNumberUtil.isValidNumber(phoneNumberPro);
        } catch (NumberParseException ex) {
            System.err.println("NumberParseException was thrown: " + ex.toString());
        }
        return false;
    }

    @Override
    public void loginSuccess () {
        finish();
    }

    @Override
    public void loginFailed (String response) {
        Toast.makeText(context, response, Toast.LENGTH_LONG).show();
    }

    @Override
    public Context getContext () {
        return context;
    }

    private void checkAndAutoLogin () {
        // Watchers must be attached before the prefill so that autoFillAreaCode's text changes run
        // through validation.
        phoneNumberCheck();
        autoFillAreaCode();
    }


    //倒数计时
    private void countdown () {
        // The timer is created once and reused; each start begins again from sixty seconds at
        // one-second ticks.
        if (null == mTimer) {
            mTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick (long l) {
                    if (isFinishing()) {
                        return;
                    }
                    // Integer division truncates, so 59800 ms left shows 59.
                    int remainSec = (int) (l / 1000);
                    getSmsTv.setText(getString(R.string.pls_wait, remainSec));
                }

                @Override
                public void onFinish () {
                    if (isFinishing()) {
                        return;
                    }
                    // Restores the resend label and makes the send control clickable again.
                    getSmsTv.setText(R.string.send_sms_again);
                    getSmsTv.setBackground(getResources().getDrawable(R.drawable.bg_radius_able, null));
                    getSmsTv.setClickable(true);
                }
            };
        }
        mTimer.start();
    }


    /**
     * Both are replaced on every showAreaCode call; the item click handler dismisses whichever
     * popup was last assigned.
     */
    private View contentView;
    private PopupWindow popupWindow;

    public void showAreaCode () {
        contentView = LayoutInflater.from(context).inflate(R.layout.photo_pop, null);
        ListView listView = contentView.findViewById(R.id.list);
        int area_size = areacodes.length;
        areaCodeStrs = new String[area_size];
        for (int i = 0; i < area_size; i++) {
            // Each row is the area entry joined directly to its id with no separator, so entries
            // "X" and "+1" display as "X+1".
            areaCodeStrs[i] = areacodes[i] + areacodeIds[i];
        }
        ArrayAdapter arrayAdapter = new ArrayAdapter(UpdateMobileActivity.this
                , R.layout.subject_info, R.id.subject_item, areaCodeStrs);
        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
                // Dismissing runs the dismiss listener, which restores full window alpha. Setting
                // the chosen item then fires the area code watcher to recheck the phone.
                popupWindow.dismiss();
                etAreaCode.setText(areacode_items[position]);
            }
        });
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 当弹出Popupwindow时，背景变半透明
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //点击空白区域时，使popupWindow消失,这就要使popup获得焦点  
        popupWindow.setFocusable(true);
        // The popup is given a background drawable together with focus and outside-touch settings,
        // so touches outside it close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //点击外部popup消失  
        popupWindow.setOutsideTouchable(true);
        //设置此参数获得焦点，否则无法点击  
        popupWindow.setTouchable(true);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss () {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // 当PopupWindow消失时,恢复其为原来的颜色  
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        popupWindow.setAnimationStyle(R.style.popwindow_anim);
        // Shown full width at the bottom of the window, with a height that wraps the list.
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }


    @Override
    public void onWindowFocusChanged (boolean hasFocus) {

    }
}
