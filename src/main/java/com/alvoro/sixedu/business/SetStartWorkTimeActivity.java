/*
 * Lets the user view and change a homework start-time reminder: on or off, a start time, the
 * weekdays it repeats on, and a delayed-reminder length in minutes. onCreate binds the views. Then
 * initDate reads the current values from the launching Intent into the shared
 * slOpenModelStartHomeWork and the screen text, and initView moves the toolbar below the status
 * bar. Each row opens a bottom PopupWindow that edits the model. Every edit and every switch
 * toggle sends the whole model through setHomeWorkStartTimeRequest, and a row's text changes only
 * when the reply status is 0.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.jaeger.library.StatusBarUtil;
import com.raltania.schoolcloud.api.SkySchoolCloudSdk;
import com.raltania.schoolcloud.callback.ResponseCallback;
import com.raltania.schoolcloud.model.HomeWork.SLOpenModelStartHomeWork;
import com.alvoro.sixedu.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SetStartWorkTimeActivity extends FragmentActivity {

    Context mContext;
    private Unbinder mUnbinder;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.start_status)
    Switch startWork;
    @BindView(R.id.tv_start_time)
    TextView startTime;
    @BindView(R.id.tv_repeated)
    TextView repeated;
    @BindView(R.id.tv_delayed_reminder)
    TextView delayedReminder;
    @BindView(R.id.action_layout)
    LinearLayout action_layout;

    private View contentView;
    private PopupWindow popupWindow;

    @BindArray(R.array.remindRules)
    String[] remindRules;

    @BindArray(R.array.repeatedRules)
    String[] repeatedRules;

    /**
     * Selected weekdays keyed 0 to 6, in the same order as repeatedRules and the Mon to Sun
     * setters; initDate stores "1" for each selected day, and the repeat popup's Continue button
     * replaces the whole map.
     */
    HashMap<Integer, String> weekMap = new HashMap<>();
    /**
     * Single model shared by every handler; each request sends all of its fields, so a change made
     * in one popup goes out together with the current values of the others.
     */
    SLOpenModelStartHomeWork slOpenModelStartHomeWork = new SLOpenModelStartHomeWork();

    /**
     * 获取状态栏高度
     *
     * @param context context
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // 获得状态栏高度
        Resources resources = context.getResources();
        // Looks up the platform's own dimension by name; if it is absent the id is 0 and
        // getDimensionPixelSize throws Resources.NotFoundException.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = resources.getDimensionPixelSize(resourceId);
        return statusBarHeight;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_start_work_time);
        mContext = this;
        // Binding must come before initDate and initView, which read the bound views and the
        // remindRules and repeatedRules arrays.
        mUnbinder = ButterKnife.bind(this);
        // Makes the status bar translucent with alpha 0 so content is drawn under it, which is why
        // initView adds a top margin to the toolbar.
        StatusBarUtil.setTranslucentForImageViewInFragment(SetStartWorkTimeActivity.this, 0, null);
        initDate();
        initView();
    }


    private void initDate() {
        Intent intent = getIntent();
        if (intent != null) {
            // Each extra falls back to 0 or null when absent; "enable" is 0 for off and any other
            // value counts as on.
            int startWorkStatus = intent.getIntExtra("enable", 0);
            String student_id = intent.getStringExtra("qid");
            String startTimeS = intent.getStringExtra("time");
            int delayedTime = intent.getIntExtra("delayedReminder", 0);
            // Only 0, 5, 15 and 30 minutes have labels, at remindRules 0 to 3; any other value
            // leaves the text as the layout set it, though the value is still stored in the model
            // below.
            switch (delayedTime) {
                case 0:
                    delayedReminder.setText(remindRules[0]);
                    break;
                case 5:
                    delayedReminder.setText(remindRules[1]);
                    break;
                case 15:
                    delayedReminder.setText(remindRules[2]);
                    break;
                case 30:
                    delayedReminder.setText(remindRules[3]);
                    break;
            }
            StringBuilder stringBuilder = new StringBuilder();
            // Weekday extras are keyed "0" to "6"; only the value 1 selects a day, adding its key
            // to weekMap and its label plus a trailing space to the text.
            int repeated_monday = intent.getIntExtra("0", 0);
            if (repeated_monday == 1) {
                weekMap.put(0, "1");
                stringBuilder.append(repeatedRules[0] + " ");
            }
            int repeated_tuesday = intent.getIntExtra("1", 0);
            if (repeated_tuesday == 1) {
                weekMap.put(1, "1");
                stringBuilder.append(repeatedRules[1] + " ");
            }
            int repeated_wednesday = intent.getIntExtra("2", 0);
            if (repeated_wednesday == 1) {
                weekMap.put(2, "1");
                stringBuilder.append(repeatedRules[2] + " ");
            }
            int repeated_thursday = intent.getIntExtra("3", 0);
            if (repeated_thursday == 1) {
                weekMap.put(3, "1");
                stringBuilder.append(repeatedRules[3] + " ");
            }
            int repeated_friday = intent.getIntExtra("4", 0);
            if (repeated_friday == 1) {
                weekMap.put(4, "1");
                stringBuilder.append(repeatedRules[4] + " ");
            }
            int repeated_saturday = intent.getIntExtra("5", 0);
            if (repeated_saturday == 1) {
                weekMap.put(5, "1");
                stringBuilder.append(repeatedRules[5] + " ");
            }
            int repeated_sunday = intent.getIntExtra("6", 0);
            if (repeated_sunday == 1) {
                weekMap.put(6, "1");
                stringBuilder.append(repeatedRules[6] + " ");
            }
            // When all seven days are selected, the every-day string replaces the list of day
            // names.
            if (weekMap.size() == 7) {
                repeated.setText(R.string.every_day);
            } else {
                repeated.setText(stringBuilder.toString());
            }

            // Opening the screen shows the stored setting, matching setSettingEnable below.
            if (startWorkStatus == 0) {
                startWork.setChecked(false);
                startWork.setSwitchTextAppearance(mContext, R.style.s_false);
                action_layout.setVisibility(View.INVISIBLE);
            } else {
                startWork.setChecked(true);
                startWork.setSwitchTextAppearance(mContext, R.style.s_true);
                action_layout.setVisibility(View.VISIBLE);
            }

            // The model takes the raw extras, with unselected days as 0, so later requests resend
            // the stored values for anything the user leaves alone.
            slOpenModelStartHomeWork.setStartTime(startTimeS);
            slOpenModelStartHomeWork.setDstUid(student_id);
            slOpenModelStartHomeWork.setSettingEnable(startWorkStatus);
            slOpenModelStartHomeWork.setDelayedReminder(delayedTime);
            slOpenModelStartHomeWork.setRepetitionMon(repeated_monday);
            slOpenModelStartHomeWork.setRepetitionTues(repeated_tuesday);
            slOpenModelStartHomeWork.setRepetitionWed(repeated_wednesday);
            slOpenModelStartHomeWork.setRepetitionThu(repeated_thursday);
            slOpenModelStartHomeWork.setRepetitionFri(repeated_friday);
            slOpenModelStartHomeWork.setRepetitionSat(repeated_saturday);
            slOpenModelStartHomeWork.setRepetitionSun(repeated_sunday);

            if (!TextUtils.isEmpty(startTimeS)) {
                StringBuilder stringBuilderTime = new StringBuilder();
                // Expects "H:mm" or just "H"; with three or more parts, hour and minute stay 0,
                // and a non-numeric part throws NumberFormatException out of onCreate.
                String[] split = startTimeS.split(":");
                int hour = 0;
                int min = 0;
                if (split.length == 2) {
                    hour = Integer.parseInt(split[0]);
                    min = Integer.parseInt(split[1]);
                } else if (split.length == 1) {
                    hour = Integer.parseInt(split[0]);
                    min = 0;
                }
                // Hours 0 to 11 are shown under the am string and hours 12 to 23 under the pm
                // string, on a 1 to 12 clock.
                if (hour >= 12) {
                    // (hour + 11) % 12 + 1 maps 0 to 12, 12 to 12 and 13 to 1, so a stored "13:05"
                    // shows as the pm string followed by "1:05".
                    stringBuilderTime.append(getResources().getString(R.string.pm)).append(" ").append((hour + 11) % 12 + 1);
                } else {
                    stringBuilderTime.append(getResources().getString(R.string.am)).append(" ").append((hour + 11) % 12 + 1);
                }
                stringBuilderTime.append(":");
                // Minutes below 10 get a leading zero, so 5 becomes "05".
                if (min > 9) {
                    stringBuilderTime.append(min);
                } else {
                    stringBuilderTime.append("0").append(min);
                }
                startTime.setText(stringBuilderTime.toString());
            }
        } else {
            // Without an Intent, nothing is copied into the model.
            startTime.setText(R.string.no_setting);
        }
        // Registered only after setChecked above, so restoring the stored state does not send a
        // request; every later toggle does.
        startWork.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isOpen) {
                if (isOpen) {
                    slOpenModelStartHomeWork.setSettingEnable(1);
                    startWork.setSwitchTextAppearance(mContext, R.style.s_true);
                    action_layout.setVisibility(View.VISIBLE);
                    // A null view means the request only saves the model and changes no text,
                    // since the switch style and layout visibility were already updated here.
                    setHomeWorkStartTimeRequest(null, null);
                } else {
                    slOpenModelStartHomeWork.setSettingEnable(0);
                    startWork.setSwitchTextAppearance(mContext, R.style.s_false);
                    action_layout.setVisibility(View.INVISIBLE);
                    setHomeWorkStartTimeRequest(null, null);
                }
            }
        });
    }

    private void initView() {
        int statusBarHeight1 = getStatusBarHeight(( SetStartWorkTimeActivity.this));
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        // Pushes the toolbar below the status bar that is drawn over the content; the cast
        // requires the toolbar's parent to be an AppBarLayout, otherwise it throws
        // ClassCastException.
        params.setMargins(0, statusBarHeight1, 0, 0);
        toolbar.setLayoutParams(params);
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
        // Only the most recently opened popup is held in popupWindow, and it is dismissed before
        // the activity goes away.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Unbinding clears the view fields and click listeners set by the binding class; it runs
        // before super.onDestroy.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }


    @OnClick({R.id.back, R.id.start_time_layout, R.id.repeated_layout, R.id.delayed_reminder_layout})
    public void onClick(View view) {
        // These ids match the four views that the binding class wires to this method.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.start_time_layout:
                setTimePopupWindow();
                break;
            case R.id.repeated_layout:
                setRepeatedPopupWindow();
                break;
            case R.id.delayed_reminder_layout:
                setReminderPopupWindow();
                break;
            default:
                break;
        }
    }


    /**
     * 设置延时提醒相关的PopupWindow
     */
    public void setReminderPopupWindow() {
        // contentView and popupWindow are overwritten each time any popup opens.
        contentView = LayoutInflater.from(mContext).inflate(R.layout.photo_pop, null);
        ListView list_pop_view = (ListView) contentView.findViewById(R.id.list);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.subject_info, R.id.subject_item, remindRules);
        list_pop_view.setAdapter(adapter);
        list_pop_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // popupWindow is read when an item is tapped, so it refers to the popup created
                // just below.
                popupWindow.dismiss();
                // Positions 0 to 3 reverse the switch in initDate, storing 0, 5, 15 or 30 minutes.
                switch (position) {
                    case 0:
                        slOpenModelStartHomeWork.setDelayedReminder(0);
                        break;
                    case 1:
                        slOpenModelStartHomeWork.setDelayedReminder(5);
                        break;
                    case 2:
                        slOpenModelStartHomeWork.setDelayedReminder(15);
                        break;
                    case 3:
                        slOpenModelStartHomeWork.setDelayedReminder(30);
                        break;
                    default:
                        break;
                }
                // The label at the tapped position is shown only after the server answers with
                // status 0.
                setHomeWorkStartTimeRequest(delayedReminder, remindRules[position]);
            }
        });

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //点击外部popueWindow消失
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // Every way of closing restores the full window alpha that darkenBackground(0.7f) lowered
        // below.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });
        popupWindow.setAnimationStyle(R.style.popwindow_anim);
        popupWindow.showAtLocation(contentView,
                Gravity.BOTTOM, 0, 0);
        darkenBackground(0.7f);
    }

    /**
     * 设置重复相关的PopupWindow
     */
    public void setRepeatedPopupWindow() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.choices_pop, null);
        ListView week_choices_list_view = (ListView) contentView.findViewById(R.id.list);
        LinearLayout bContinue = (LinearLayout) contentView.findViewById(R.id.bContinue);
        // The adapter starts from the current weekMap and returns a new selection map; closing the
        // popup without Continue keeps the old weekMap and sends nothing.
        WeekAdapter adapter = new WeekAdapter(mContext, weekMap, repeatedRules);
        week_choices_list_view.setAdapter(adapter);
        bContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // weekMap is replaced before splitWeeks runs, because splitWeeks reads it to set
                // the model and build the label.
                weekMap = adapter.getSelectValeus();
                splitWeeks();
                popupWindow.dismiss();
            }
        });

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //点击外部popueWindow消失
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });
        popupWindow.setAnimationStyle(R.style.popwindow_anim);
        popupWindow.showAtLocation(contentView,
                Gravity.BOTTOM, 0, 0);
        darkenBackground(0.7f);
    }

    /**
     * 重复周期拼接
     */
    private void splitWeeks() {
        StringBuilder stringBuilder = new StringBuilder();
        // Seven entries means every day; here the every-day text is set at once, and again if the
        // request succeeds.
        if (weekMap.size() == 7) {
            repeated.setText(R.string.every_day);
            stringBuilder.append(getResources().getString(R.string.every_day));
            slOpenModelStartHomeWork.setRepetitionMon(1);
            slOpenModelStartHomeWork.setRepetitionTues(1);
            slOpenModelStartHomeWork.setRepetitionWed(1);
            slOpenModelStartHomeWork.setRepetitionThu(1);
            slOpenModelStartHomeWork.setRepetitionFri(1);
            slOpenModelStartHomeWork.setRepetitionSat(1);
            slOpenModelStartHomeWork.setRepetitionSun(1);
        } else {
            for (int i = 0; i < 7; i++) {
                // A day counts as selected whenever its key is present, whatever it maps to;
                // absent days are reset to 0, so days removed in the popup are also cleared in the
                // model.
                if (weekMap.get(i) != null) {
                    switch (i) {
                        case 0:
                            slOpenModelStartHomeWork.setRepetitionMon(1);
                            break;
                        case 1:
                            slOpenModelStartHomeWork.setRepetitionTues(1);
                            break;
                        case 2:
                            slOpenModelStartHomeWork.setRepetitionWed(1);
                            break;
                        case 3:
                            slOpenModelStartHomeWork.setRepetitionThu(1);
                            break;
                        case 4:
                            slOpenModelStartHomeWork.setRepetitionFri(1);
                            break;
                        case 5:
                            slOpenModelStartHomeWork.setRepetitionSat(1);
                            break;
                        case 6:
                            slOpenModelStartHomeWork.setRepetitionSun(1);
                            break;
                        default:
                            break;
                    }
                    stringBuilder.append(repeatedRules[i] + " ");
                } else {
                    switch (i) {
                        case 0:
                            slOpenModelStartHomeWork.setRepetitionMon(0);
                            break;
                        case 1:
                            slOpenModelStartHomeWork.setRepetitionTues(0);
                            break;
                        case 2:
                            slOpenModelStartHomeWork.setRepetitionWed(0);
                            break;
                        case 3:
                            slOpenModelStartHomeWork.setRepetitionThu(0);
                            break;
                        case 4:
                            slOpenModelStartHomeWork.setRepetitionFri(0);
                            break;
                        case 5:
                            slOpenModelStartHomeWork.setRepetitionSat(0);
                            break;
                        case 6:
                            slOpenModelStartHomeWork.setRepetitionSun(0);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        // The trailing space is trimmed; with no days selected, the label becomes an empty string
        // if the request succeeds.
        setHomeWorkStartTimeRequest(repeated, stringBuilder.toString().trim());
    }

    /**
     * 设置时间相关的PopupWindow
     */
    public void setTimePopupWindow() {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.time_pop, null);
        TimePicker timePicker = (TimePicker) contentView.findViewById(R.id.time);
        //设置系统风格为12小时制
        timePicker.setIs24HourView(false);
        // Recolours the divider of the NumberPicker wheels found inside the TimePicker.
        setNumberPickerDividerColor(timePicker);
        String startTimeS = slOpenModelStartHomeWork.getStartTime();
        // Starts the wheels at the stored time; with no stored time, the picker keeps its own
        // initial time.
        if (!TextUtils.isEmpty(startTimeS)) {
            setTimePicker(timePicker, startTimeS);
        }
        contentView.findViewById(R.id.update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder stringBuilder = new StringBuilder();
                // getHour returns 0 to 23 even in 12-hour mode, so it is converted to the am/pm
                // form the same way as in initDate.
                int hour = timePicker.getHour();
                if (!timePicker.is24HourView()) {
                    if (hour >= 12) {
                        stringBuilder.append(getResources().getString(R.string.pm)).append(" ").append((hour + 11) % 12 + 1);
                    } else {
                        stringBuilder.append(getResources().getString(R.string.am)).append(" ").append((hour + 11) % 12 + 1);
                    }
                }
                int minute = timePicker.getMinute();
                String min = null;
                if (minute > 9) {
                    min = minute + "";
                } else {
                    min = "0" + minute;
                }
                stringBuilder.append(":").append(min);
                // The model keeps a 24-hour "H:mm" string with an unpadded hour, for example 7:05,
                // which setTimePicker and initDate parse back; it is set before the request so the
                // request carries the new time.
                String time = timePicker.getHour() + ":" + min;
                slOpenModelStartHomeWork.setStartTime(time);
                // The am/pm label replaces the shown time only on a status 0 reply.
                setHomeWorkStartTimeRequest(startTime, stringBuilder.toString());
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.popwindow_anim);
        popupWindow.showAtLocation(contentView,
                Gravity.BOTTOM, 0, 0);
        darkenBackground(0.7f);
    }

    /**
     * Sets the whole window's alpha: 0.7 while a popup is showing and 1 after it is dismissed.
     */
    private void darkenBackground(Float bgcolor) {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = bgcolor;
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.getWindow().setAttributes(lp);
    }

    /**
     * 查找布局中的NumberPicker
     */
    private List<NumberPicker> findNumberPicker(ViewGroup group) {
        // Depth-first search that descends only into LinearLayout children. The first nested
        // LinearLayout holding any NumberPicker returns its list at once; otherwise the
        // NumberPicker children of this group are returned, possibly none. A null group gives an
        // empty list.
        List<NumberPicker> npList = new ArrayList<NumberPicker>();
        if (null != group) {
            for (int i = 0, j = group.getChildCount(); i < j; i++) {
                View child = group.getChildAt(i);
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
     * 修改NumberPicker分割线颜色
     */
    private void setNumberPickerDividerColor(ViewGroup group) {
        List<NumberPicker> npList = findNumberPicker(group);
        if (npList != null) {
            for (NumberPicker np : npList) {
                // The divider is a private field found by name through reflection; if no such
                // field exists nothing changes, and any access error is only printed.
                Field[] pickerFields = NumberPicker.class.getDeclaredFields();
                for (Field pf : pickerFields) {
                    if (pf.getName().equals("mSelectionDivider")) {
                        pf.setAccessible(true);
                        try {
                            // Replaces the divider drawable with a solid colour parsed from the
                            // hex literal.
                            pf.set(np, new ColorDrawable(Color.parseColor("#cccccc")));
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (Resources.NotFoundException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        // Stops scanning fields once the divider field has been handled.
                        break;
                    }
                }


            }

        }
    }

    /**
     * Sends the whole model through the SDK with null as the second argument; when status is 0,
     * the given view is set to value. A null view or a non-zero status leaves all text unchanged.
     */
    public void setHomeWorkStartTimeRequest(final TextView view, final String value) {
        SkySchoolCloudSdk.Instance().setHomeWorkStartTimeRequest(slOpenModelStartHomeWork, null, new ResponseCallback<SLOpenModelStartHomeWork>() {

            @Override
            public void responseStatus(int status, String message, SLOpenModelStartHomeWork openModelStartHomeWork) {
                if (status == 0) {
                    // runOnUiThread runs the text change on the main thread whichever thread
                    // delivers the callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (view != null) {
                                view.setText(value);
                            }
                        }
                    });
                }
            }
        });
    }

    public void setTimePicker(TimePicker timePicker, String startTime) {
        // Uses the same "H:mm" or "H" format as initDate; any other number of parts leaves the
        // picker as it is, and a non-numeric part throws NumberFormatException.
        String[] split = startTime.split(":");
        if (split.length == 2) {
            timePicker.setHour(Integer.parseInt(split[0]));
            timePicker.setMinute(Integer.parseInt(split[1]));
        } else if (split.length == 1) {
            timePicker.setHour(Integer.parseInt(split[0]));
            timePicker.setMinute(0);
        }
    }

}
