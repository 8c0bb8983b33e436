/*
 * Adds an accompanier for a child in one of two modes, chosen by the intent's "type" extra. In
 * mode 1 the user enters an area code and a mobile number, which are sent to the SDK; mode 2 shows
 * an account field instead. Text watchers registered in onCreate keep isPhoneValid and
 * isAccountValid in step with the inputs and recolour the Continue button. onUIClick reads those
 * flags when Continue is pressed. The area code can be picked from a bottom popup built from three
 * parallel string arrays.
 */
package com.alvoro.sixedu.business;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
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
import com.raltania.schoolcloud.model.user.SLAccompanier;
import com.alvoro.sixedu.R;
import com.alvoro.sixedu.SystemUtil;
import com.alvoro.sixedu.business.util.LocationUtils;
import com.alvoro.sixedu.model.MobileInfo;
import com.alvoro.sixedu.tools.ApplicationUtils;
import com.alvoro.sixedu.tools.Function;

public class AddReaderActivity extends FragmentActivity {

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etAreaCode)
    EditText etAreaCode;
    @BindView(R.id.bContinue)
    LinearLayout bContinue;
    @BindView(R.id.error)
    TextView error;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private Unbinder mUnbinder;
    private Context context;
    private PopupWindow popupWindow;
    private View contentView;
    /**
     * Written only by the area-code and phone watchers, and read by the Continue handler in mode
     * 1.
     */
    private boolean isPhoneValid = false;
    /**
     * Written only by the account watcher, and read by the Continue handler in mode 2.
     */
    private boolean isAccountValid = false;
    @BindView(R.id.mobile_layout)
    LinearLayout mobile_layout;
    @BindView(R.id.account_layout)
    LinearLayout account_layout;
    @BindView(R.id.address_layout)
    LinearLayout address_layout;
    @BindView(R.id.account)
    EditText account;

    /**
     * Stays 0 when the extra is missing. In that case the default layout is kept and Continue
     * matches neither mode branch.
     */
    int type=0;

    String childUserId;

    /**
     * areacodeIds, areacodes and areacode_items are indexed together in showAreaCode. They must
     * have the same length and order, or the display and the chosen code fall out of step.
     */
    @BindArray(R.array.areacode_ids)
    String[] areacodeIds;
    @BindArray(R.array.areacodes)
    String[] areacodes;
    @BindArray(R.array.areacode_item)
    String[] areacode_items;
    String []areaCodeStrs;//拼接展示对应的

    @SuppressLint("ResourceAsColor")
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.add_reader_person);
        MultiDex.install(this);
        context = this;
        mUnbinder = ButterKnife.bind(this);
        initView();
        initialize();
        phoneNumberCheck();
        // type is read after the watchers are registered; all three watchers are attached
        // whichever mode is chosen.
        type=getIntent().getIntExtra("type",0);
        childUserId=getIntent().getStringExtra("childUserId");
        // Mode 1 prefills the area code from the device. Mode 2 shows the account row and uses
        // GONE on the mobile row, which frees its space, while the address row becomes INVISIBLE
        // and keeps its space.
        if(type==1)
            autoFillAreaCode();
        else if(type==2){
            account_layout.setVisibility(View.VISIBLE);
            address_layout.setVisibility(View.INVISIBLE);
            mobile_layout.setVisibility(View.GONE);
        }
        StatusBarUtil.setTranslucentForImageViewInFragment(AddReaderActivity.this, 0, null);
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        @SuppressLint({"DiscouragedApi", "InternalInsetResource"})
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(id);
        return height;
    }

    private void initView() {
        int statusBarHeight = getStatusBarHeight(this);
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolbar.setLayoutParams(layoutParams);
    }

    @SuppressLint("ResourceAsColor")
    public void initialize() {
        etPhone.requestFocus();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    /**
     * Maps the location-based country code through countryCodes. When that lookup gives an empty
     * result, it falls back to ApplicationUtils.defaultAreaCode.
     */
    private void permissionAccept() {
        String code = LocationUtils.getCountryCode(context);
        String countryName = Function.getCountryZipCode(code, countryCodes);
        if (TextUtils.isEmpty(countryName))
            etAreaCode.setText(ApplicationUtils.defaultAreaCode);
        else etAreaCode.setText(countryName);

    }

    public void phoneNumberCheck() {
        account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Validity is recomputed from the trimmed text on every edit, and the button
                // background is the only visual feedback.
                if(Function.isAccountValid(account.getText().toString().trim())){
                    isAccountValid = true;
                    bContinue.setBackground(getResources().getDrawable(R.drawable.new_nike_button_bg,null));
                }else {
                    bContinue.setBackground(getResources().getDrawable(R.drawable.new_nike_button_disable_bg, null));
                    isAccountValid = false;
                }
            }
        });
        etAreaCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stripping '+' makes "+86" and "86" behave the same. Example: area code "+86"
                // with phone "13800000000" is looked up as "8613800000000".
                String zipCode = etAreaCode.getText().toString().replace("+", "").trim();
                String phone = etPhone.getText().toString().trim();
                // An empty phone returns early, before the country lookup, so an area-code edit
                // alone cannot make the phone valid.
                if (TextUtils.isEmpty(phone)) {
                    isPhoneValid = false;
                    return;
                }
                // Element 1 of the returned array is used as the region code for validation.
                String[] countryInfo = Function.getPhoneCountryCode(zipCode + phone, countryCodes);
                String countryCode = countryInfo[1];
                boolean isVali = Function.isPhoneNumberValid(etPhone.getText().toString().trim(), countryCode);
                if (isVali) {
                    if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                        isPhoneValid = false;
                    } else
                        isPhoneValid = true;
                } else {
                    isPhoneValid = false;
                }
            }
        });
        // Unlike the area-code watcher, this one also recolours the button. It has no early
        // return, so the lookup runs even for an empty number; the emptiness check inside the
        // valid branch then forces the flag to false.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String[] countryInfo = Function.getPhoneCountryCode(etAreaCode.getText().
                        toString().replace("+", "").trim() + etPhone.getText().toString().trim(), countryCodes);
                String countryCode = countryInfo[1];
                boolean isVali = Function.isPhoneNumberValid(etPhone.getText().toString().trim(), countryCode);
                if (isVali) {
                    if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                        bContinue.setBackground(getResources().getDrawable(R.drawable.new_nike_button_disable_bg,
                                null));
                        isPhoneValid = false;
                    } else {
                        isPhoneValid = true;
                        bContinue.setBackground(getResources().getDrawable(R.drawable.new_nike_button_bg, null));
                    }
                } else {

                    bContinue.setBackground(getResources().getDrawable(R.drawable.new_nike_button_disable_bg,
                            null));
                    isPhoneValid = false;
                }
            }
        });
    }

    public void autoFillAreaCode() {
        // When getMobileInfo returns null, the default area code is used instead.
        MobileInfo mobileInfo = SystemUtil.getMobileInfo(context, countryCodes);
        if (mobileInfo == null)
            etAreaCode.setText(ApplicationUtils.defaultAreaCode);
        else
            etAreaCode.setText(mobileInfo.getCountryID());
    }


    protected void onResume() {
        // Forces portrait before the base resume, and only if some other orientation was
        // requested.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onResume();
    }

    @OnClick({R.id.etAreaCode, R.id.bContinue, R.id.back})
    public void onUIClick(View view) {
        switch (view.getId()) {
            case R.id.etAreaCode:
                showAreaCode();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.bContinue:
                // Mode 1 builds the request from the child id, the trimmed phone, and the area
                // code as typed, which may still include '+'.
                if(type==1){
                    if (isPhoneValid) {
                        String phone = etPhone.getText().toString().trim();
                        String areaCode = etAreaCode.getText().toString().trim();
                        SLAccompanier newAccompanier=new SLAccompanier();
                        newAccompanier.setChildUserId(childUserId);
                        newAccompanier.setMobile(phone);
                        newAccompanier.setAreaCode(areaCode);
                       // Status 0 closes the screen. Any other status shows the returned message,
                       // and the null check skips that if the error view is no longer bound.
                       SkySchoolCloudSdk.Instance().userAddAccompanier(newAccompanier, null, new ResponseCallback<SLAccompanier>() {
                           @Override
                           public void responseStatus(int i, String s, SLAccompanier slAccompanier) {
                               if(i==0){
                                   finish();
                               }else if (error != null) {
                                   error.setVisibility(View.VISIBLE);
                                   error.setText(s);
                               }
                           }
                       });
                    } else {
                        error.setVisibility(View.VISIBLE);
                        error.setText(R.string.mobile_style_error);
                    }
                }
                else if(type==2){
                    if(isAccountValid){

                    }
                    else {
                        error.setVisibility(View.VISIBLE);
                        error.setText(R.string.mobile_style_error);
                    }
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the ButterKnife bindings, which nulls the bound view fields.
        mUnbinder.unbind();
        super.onDestroy();
    }

    /**
     * Parses the number with libphonenumber for the given region. It returns true only when
     * parsing succeeds and the number is valid there; a parse failure is printed and yields false.
     */
    public boolean isPhoneNumberValid(String phoneNHumber, String regionCode) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            Phonenumber.PhoneNumber referenceNumber = phoneUtil.parse(phoneNHumber, regionCode);
            return phoneUtil.isValidNumber(referenceNumber);
        } catch (NumberParseException e) {
            System.err.println("NumberParseException was thrown: " + e.toString());
        }
        return false;
    }

    /**
     * Registers the text watchers and fills the area code from the device in a single call.
     */
    private void checkAndAutoLogin() {
        phoneNumberCheck();
        autoFillAreaCode();
    }

    //展示对应的区域码
    public void showAreaCode() {
        // Builds a fresh view and popup on every call, so the list reflects the arrays each time.
        contentView = LayoutInflater.from(context).inflate(
                R.layout.photo_pop, null);
        ListView listView = (ListView) contentView.findViewById(R.id.list);
        int size = areacodes.length;
        areaCodeStrs=new String[size];
        for(int index=0;index<size;index++){
            // Each row shows a name and id joined by index; for example, row 0 shows areacodes[0]
            // followed by areacodeIds[0].
            areaCodeStrs[index]=areacodes[index]+areacodeIds[index];
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.subject_info, R.id.subject_item, this.areaCodeStrs);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // popupWindow is assigned below before the popup is shown, so it is set by the
                // time a row can be tapped.
                popupWindow.dismiss();
                // The text written is areacode_items at the tapped position, not the displayed row
                // text, which relies on the three arrays sharing one order.
                etAreaCode.setText(areacode_items[position]);
            }
        });
        // 产生背景变暗效果
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole activity window. The dismiss listener restores alpha 1, which covers both
        // a row pick and an outside tap.
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // A non-null background together with outside-touchable lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        popupWindow.setAnimationStyle(R.style.popwindow_anim);
        // 在底部显示
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }
    /**
     * The country-code table passed to every Function lookup and to getMobileInfo.
     */
    @BindArray(R.array.CountryCodes)
    String[] countryCodes;

}
