/*
 * Loads one child's correction reminder setting from the school cloud SDK when the screen opens,
 * and writes each change back. onCreate binds the views, offsets the toolbar below the status bar
 * and puts the child id into slChildUserInfo before the first request. The answer goes through
 * initDate to fill the switch and time label. Later, switch flips and times picked in the bottom
 * popup are written into that same object before each set request.
 */
package com.alvoro.sixedu.business;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.jaeger.library.StatusBarUtil;
import com.raltania.schoolcloud.api.SkySchoolCloudSdk;
import com.raltania.schoolcloud.callback.ResponseCallback;
import com.raltania.schoolcloud.model.user.SLChildUserInfo;
import com.alvoro.sixedu.R;

/*
纠偏提醒: the correction reminder of one child (extra childrenId), on/off and time
 */
public class CorrectionRemindActivity extends FragmentActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.correct_status)
    Switch correctStatus;
    @BindView(R.id.tv_correct_time)
    TextView correctTime;
    @BindView(R.id.action_layout)
    LinearLayout action_layout;
    private Unbinder mUnbinder;
    Context mContext;
    private PopupWindow popupWindow;
    /**
     * Sent whole with every change, so each request carries the child, the switch and the time.
     */
    SLChildUserInfo slChildUserInfo = new SLChildUserInfo();

    /**
     * Reads the platform's status_bar_height dimension in pixels. It is looked up by name because
     * it is a system resource, not one of the app's.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.correction_remind);
        mContext = this;
        mUnbinder = ButterKnife.bind(this);
        // Makes the status bar see-through, so content starts under it; that is why the toolbar
        // gets the margin set in initView.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        initView();
        // Must be set before the request below, which identifies the child through this object.
        slChildUserInfo.setChildUserId(getIntent().getStringExtra("childrenId"));
        userGetCorrectionEnableSwitch();
    }

    private void initView() {
        int statusBarHeight = getStatusBarHeight(this);
        // The cast requires the toolbar to sit directly inside an AppBarLayout.
        AppBarLayout.LayoutParams toolbarLayout = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        toolbarLayout.setMargins(0, statusBarHeight, 0, 0);
        toolbar.setLayoutParams(toolbarLayout);
    }

    /**
     * Shows the stored switch and time; the switch listener is attached afterwards, so showing
     * them sends nothing.
     */
    private void initDate(int enable, String time) {
        // Kept in slChildUserInfo so the popup can start from the stored time and later requests
        // resend both values.
        slChildUserInfo.setCorrectionEnable(enable);
        slChildUserInfo.setCorrectTime(time);
        // 0 means off. The time row is hidden with INVISIBLE, so it keeps its space and the layout
        // does not shift.
        if (enable == 0) {
            correctStatus.setChecked(false);
            correctStatus.setSwitchTextAppearance(mContext, R.style.s_false);
            action_layout.setVisibility(View.INVISIBLE);
        } else {
            correctStatus.setChecked(true);
            correctStatus.setSwitchTextAppearance(mContext, R.style.s_true);
            action_layout.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(time)) {
            correctTime.setText(R.string.no_setting);
        } else {
            correctTime.setText(time);
        }
        correctStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the switch value changes here; the stored time goes along unchanged. The
                // null view means no label is updated when the answer comes.
                slChildUserInfo.setCorrectionEnable(isChecked ? 1 : 0);
                correctStatus.setSwitchTextAppearance(mContext, isChecked ? R.style.s_true : R.style.s_false);
                action_layout.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
                userSetCorrectionEnableSwitch(null, null);
            }
        });
    }

    @OnClick({R.id.back, R.id.action_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action_layout:
                setTimePopupWindow();
                break;
            default:
                break;
        }
    }

    public void setTimePopupWindow() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.time_pop, null);
        final TimePicker timePicker = contentView.findViewById(R.id.time);
        timePicker.setIs24HourView(true);
        // Expects "H:mm". For "7:05" the split gives ["7", "05"], so the picker opens at 7 and 5.
        // With no stored time, the picker keeps its own starting time.
        String time = slChildUserInfo.getCorrectTime();
        if (!TextUtils.isEmpty(time)) {
            String[] strArr = time.split(":");
            timePicker.setHour(Integer.parseInt(strArr[0]));
            timePicker.setMinute(strArr.length > 1 ? Integer.parseInt(strArr[1]) : 0);
        }
        contentView.findViewById(R.id.update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int minute = timePicker.getMinute();
                // Stored as "H:mm", like the other reminder times.
                String targetTime = timePicker.getHour() + ":" + (minute > 9 ? minute + "" : "0" + minute);
                // Stored locally before the request, so the next popup opens at the chosen time.
                slChildUserInfo.setCorrectTime(targetTime);
                userSetCorrectionEnableSwitch(correctTime, targetTime);
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, with a background and outside touches enabled, lets a tap outside the popup
        // or Back close it.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popwindow_anim);
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    public void userGetCorrectionEnableSwitch() {
        SkySchoolCloudSdk.Instance().userGetCorrectionEnableSwitch(slChildUserInfo, null, new ResponseCallback<SLChildUserInfo>() {
            @Override
            public void responseStatus(int status, String message, SLChildUserInfo info) {
                // The null check drops the answer if the screen was destroyed first, since unbind
                // nulls the bound views.
                if (status == 0 && correctStatus != null) {
                    initDate(info.getCorrectionEnable(), info.getCorrectTime());
                }
            }
        });
    }

    /**
     * The label changes only when the server answers with status 0.
     */
    public void userSetCorrectionEnableSwitch(final TextView view, final String value) {
        SkySchoolCloudSdk.Instance().userSetCorrectionEnableSwitch(slChildUserInfo, null, new ResponseCallback<SLChildUserInfo>() {
            @Override
            public void responseStatus(int status, String message, SLChildUserInfo info) {
                // The null test also covers the switch's call, which passes no view.
                if (status == 0 && view != null) {
                    view.setText(value);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super clears the view fields that the callbacks test.
        mUnbinder.unbind();
        super.onDestroy();
    }
}
