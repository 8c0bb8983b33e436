/*
 * Lets a user turn a homework upload-time setting on or off and pick the time, sending each change
 * through the school-cloud SDK. Intent extras seed one SLOpenModelUploadHomeWork object that the
 * switch, the time popup and the request all share. The switch changes its enable flag, the popup
 * stores a 24-hour "H:mm" time in it, and setHomeWorkUploadTimeRequest sends the whole object. The
 * label shows a 12-hour form with the am or pm string, and after a time is picked the label
 * changes only when the request returns status 0. onCreate must bind the views before initDate
 * touches them.
 */
package com.alvoro.sixedu.business;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.raltania.schoolcloud.model.HomeWork.SLOpenModelUploadHomeWork;
import com.alvoro.sixedu.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/*
设置允许上传作业时间
 */

public class SetUploadHomeworkTimeActivity extends FragmentActivity {
    @BindView(R.id.time_layout)
    RelativeLayout timeLayout;
    @BindView(R.id.tv_start_time)
    TextView startTime;
    /**
     * This row is both the part hidden while the setting is off and the click target that opens
     * the time popup; INVISIBLE keeps its space in the layout.
     */
    @BindView(R.id.action_layout)
    LinearLayout action_layout;
    @BindView(R.id.start_status)
    Switch startWork;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private Unbinder mUnbinder;
    /**
     * Shared request model. Its uploadTime holds the last chosen time in 24-hour "H:mm" form, and
     * every request sends the whole object.
     */
    SLOpenModelUploadHomeWork slOpenModelUploadHomeWork = new SLOpenModelUploadHomeWork();
    Context mContext;
    private PopupWindow popupWindow;
    private View contentView;

    /**
     * Looks up the platform's "status_bar_height" dimension by name and returns its size in
     * pixels. The toolbar is pushed down by this amount because the status bar is translucent.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");

        return resources.getDimensionPixelSize(resourceId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_upload_homework_time);
        mContext = this;
        // Binding must run before initDate and initView, because both dereference the bound views.
        mUnbinder = ButterKnife.bind(this);
        // Makes the status bar translucent so content draws under it; initView then offsets the
        // toolbar to compensate.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        initDate();
        initView();
    }

    private void initDate() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing "enable" extra defaults to 0, meaning off; any nonzero value counts as on.
            int StartWorkStatus = intent.getIntExtra("enable", 0);
            String qid = intent.getStringExtra("qid");
            String startTimes = intent.getStringExtra("time");

            // The switch state is set here, before the listener is attached below, so this initial
            // setChecked sends no request.
            if (StartWorkStatus == 0) {
                startWork.setChecked(false);
                startWork.setSwitchTextAppearance(mContext, R.style.s_false);
                action_layout.setVisibility(View.INVISIBLE);
            } else {
                startWork.setChecked(true);
                startWork.setSwitchTextAppearance(mContext, R.style.s_true);
                action_layout.setVisibility(View.VISIBLE);
            }

            // The model takes the extras as they are, even a null time, so a later toggle sends
            // them back unchanged unless a time was picked.
            slOpenModelUploadHomeWork.setUploadTime(startTimes);
            slOpenModelUploadHomeWork.setDstUid(qid);
            slOpenModelUploadHomeWork.setSettingEnable(StartWorkStatus);
            if (!TextUtils.isEmpty(startTimes)) {
                int hours = 0;
                int minutes = 0;
                StringBuilder startT = new StringBuilder();

                // "13:05" splits into hours 13 and minutes 5, and "7" gives hour 7 with minute 0.
                // Any other part count leaves both at 0, which shows as am 12:00. Non-numeric
                // parts make parseInt throw.
                String[] strArr = startTimes.split(":");
                if (strArr.length == 2) {
                    hours = Integer.parseInt(strArr[0]);
                    minutes = Integer.parseInt(strArr[1]);
                } else if (strArr.length == 1) {
                    hours = Integer.parseInt(strArr[0]);
                    minutes = 0;
                }

                // Hour 12 shows as pm 12 and hour 0 shows as am 12. For example, "13:05" becomes
                // the pm string followed by "1:05".
                if (hours >= 12) {
                    startT.append(getResources().getString(R.string.pm) + " ");
                    startT.append(hours == 12 ? 12 : hours - 12);
                } else {
                    startT.append(getResources().getString(R.string.am) + " ");
                    startT.append(hours == 0 ? 12 : hours);
                }

                startT.append(":");
                // Minutes below 10 get a leading zero, so 5 becomes "05".
                startT.append(minutes > 9 ? minutes : "0" + minutes);

                startTime.setText(startT.toString());
            }
        } else {
            // This text appears only when there is no intent at all; an intent with an empty time
            // leaves the label's layout text.
            startTime.setText(R.string.no_setting);
        }
        // Each toggle updates the enable flag, the switch style and the row visibility, then sends
        // the whole model. The null arguments mean no label changes when the reply arrives.
        startWork.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    slOpenModelUploadHomeWork.setSettingEnable(1);
                    startWork.setSwitchTextAppearance(mContext, R.style.s_true);
                    action_layout.setVisibility(View.VISIBLE);
                    setHomeWorkUploadTimeRequest(null, null);
                } else {
                    slOpenModelUploadHomeWork.setSettingEnable(0);
                    startWork.setSwitchTextAppearance(mContext, R.style.s_false);
                    action_layout.setVisibility(View.INVISIBLE);
                    setHomeWorkUploadTimeRequest(null, null);
                }
            }
        });

    }

    private void initView() {
        int statusBarHeight = getStatusBarHeight(this);
        // The cast assumes the toolbar's parent is an AppBarLayout. A top margin equal to the
        // status bar height keeps the toolbar clear of the translucent bar.
        AppBarLayout.LayoutParams toolbarLayout = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        toolbarLayout.setMargins(0, statusBarHeight, 0, 0);
        toolbar.setLayoutParams(toolbarLayout);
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
        // A popup that is still showing is dismissed before unbinding, so it is not left open on a
        // finishing activity.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Unbinding clears the bound view fields and removes their click listeners.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }


    /**
     * Back closes the screen and action_layout opens the time picker popup. Both clicks arrive
     * through the debounced listeners set up by the view binding.
     */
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

    /**
     * Each call inflates a fresh popup and replaces the popupWindow field, so onDestroy only sees
     * the latest one.
     */
    public void setTimePopupWindow() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.time_pop, null);
        final TimePicker timePicker = contentView.findViewById(R.id.time);
        // In 12-hour mode the update handler below always takes its am/pm branch.
        timePicker.setIs24HourView(false);
        setNumberPickerDividerColor(timePicker);
        String uploadTime = slOpenModelUploadHomeWork.getUploadTime();

        // The picker starts from the stored "H:mm" time when one exists; otherwise it keeps its
        // own default.
        if (!TextUtils.isEmpty(uploadTime)) {
            setTimePicker(timePicker, uploadTime);
        }

        contentView.findViewById(R.id.update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder timeBuilder = new StringBuilder();
                // getHour returns 0 to 23 even when the picker shows 12-hour mode.
                int hour = timePicker.getHour();
                // Uses the same hour-12 rule as initDate, so 12 shows with the pm string. This
                // text is only for display.
                if (!timePicker.is24HourView()) {
                    // 如果是12小时制
                    if (hour >= 12) {
                        timeBuilder.append(getResources().getString(R.string.pm) + " ");
                        timeBuilder.append(hour == 12 ? 12 : hour - 12);
                    } else {
                        timeBuilder.append(getResources().getString(R.string.am) + " ");
                        timeBuilder.append(hour == 0 ? 12 : hour);
                    }
                }
                int minute = timePicker.getMinute();
                String mins = minute > 9 ? minute + "" : "0" + minute;
                timeBuilder.append(":");
                timeBuilder.append(mins);

                // Example: hour 13 and minute 5 give a label of the pm string plus "1:05" and
                // store "13:05"; hour 9 stores "9:05" because the hour is not padded. The model
                // changes before the request returns, so the new time also becomes the next
                // popup's starting value.
                String targetTime = timePicker.getHour() + ":" + mins;
                slOpenModelUploadHomeWork.setUploadTime(targetTime);


                // The label and its text are handed to the request so the callback can set them
                // only on success.
                setHomeWorkUploadTimeRequest(startTime, timeBuilder.toString());
                popupWindow.dismiss();
            }
        });

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // A background drawable together with outside-touchable lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // Whatever closes the popup, full window opacity is restored.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.popwindow_anim);
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        // The window dims to 0.7 alpha while the popup is showing.
        darkenBackground(0.7f);
    }

    /**
     * 使背景变暗
     *
     * @param bgColor 透明度
     */
    private void darkenBackground(Float bgColor) {
        // Sets the whole window's alpha to the given value: 0.7 while a popup is up and 1 after it
        // closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgColor;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Searches depth-first through LinearLayout children for NumberPicker views, such as the
     * wheels inside the TimePicker. Direct NumberPicker children are collected, but the first
     * nested LinearLayout that yields any picker returns its list at once, in place of what was
     * collected so far. Other ViewGroup types are not searched. A null group or no match gives an
     * empty list.
     */
    private List<NumberPicker> findNumberPicker(ViewGroup viewGroup) {
        List<NumberPicker> npList = new ArrayList<>();
        if (null != viewGroup) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                if (child instanceof NumberPicker) {
                    npList.add((NumberPicker) child);
                } else if (child instanceof LinearLayout) {
                    List<NumberPicker> result = findNumberPicker((ViewGroup) child);
                    if (result.size() > 0) {
                        return result;
                    }
                }
            }
        }
        return npList;
    }

    /**
     * 设置滑轮分割线的颜色
     *
     * @param viewGroup
     */
    private void setNumberPickerDividerColor(ViewGroup viewGroup) {
        List<NumberPicker> npList = findNumberPicker(viewGroup);
        if (null != npList) {
            for (NumberPicker item : npList) {
                // Reaches NumberPicker's private "mSelectionDivider" field by reflection and
                // replaces it with a solid ColorDrawable. If no field has that name, the picker is
                // left unchanged.
                Field[] pickerFields = NumberPicker.class.getDeclaredFields();
                for (Field pf : pickerFields) {
                    if (pf.getName().equals("mSelectionDivider")) {
                        pf.setAccessible(true);
                        // Failures are printed and skipped, so a styling problem does not stop the
                        // popup from showing.
                        try {
                            pf.set(item, new ColorDrawable(Color.parseColor("#cccccc")));
                        } catch (IllegalArgumentException ie) {
                            ie.printStackTrace();
                        } catch (Resources.NotFoundException mfe) {
                            mfe.printStackTrace();
                        } catch (IllegalAccessException ae) {
                            ae.printStackTrace();
                        }
                        // Stops scanning the fields once the divider field has been found.
                        break;
                    }
                }
            }
        }

    }

    /**
     * Sends the shared model with a long request timeout. On status 0, runOnUiThread posts the
     * label update to the UI thread. Other statuses, and calls with a null view, change nothing on
     * screen.
     */
    public void setHomeWorkUploadTimeRequest(final TextView view, final String value) {
        slOpenModelUploadHomeWork.setRequestTimeout(6000000L);
        SkySchoolCloudSdk.Instance().setHomeWorkUploadTimeRequest(slOpenModelUploadHomeWork, null, new ResponseCallback<SLOpenModelUploadHomeWork>() {
            @Override
            public void responseStatus(int status, String s, SLOpenModelUploadHomeWork sLOpenModelUploadHomeWork) {
                if (status == 0) {
                    if (view != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.setText(value);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Parses "H:mm" into the picker the same way initDate parses it. Two parts set the hour and
     * minute, one part sets the hour with minute 0, and any other count leaves the picker as it
     * is.
     */
    public void setTimePicker(TimePicker timePicker, String time) {
        String[] strArr = time.split(":");
        if (strArr.length == 2) {
            timePicker.setHour(Integer.parseInt(strArr[0]));
            timePicker.setMinute(Integer.parseInt(strArr[1]));
        } else if (strArr.length == 1) {
            timePicker.setHour(Integer.parseInt(strArr[0]));
            timePicker.setMinute(0);
        }
    }
}
