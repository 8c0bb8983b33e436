/*
 * Shows one child's device settings: a notification switch and rows that open the reminder,
 * correction and other-device screens. Each onResume fetches the notification flag through the SDK
 * on an RxJava stream. Only when that succeeds does it set the switch and request the device
 * parameters. That request's callback builds the three models whose values the row clicks pass on
 * as intent extras. A loading popup shown at the first window focus is closed by the first answer.
 * Toggling the switch sends the new flag, and the switch is rolled back if the server keeps
 * another value.
 */
package com.alvoro.sixedu.business;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.Switch;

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
import com.raltania.schoolcloud.model.HomeWork.SLOpenModelAccompanyPrompt;
import com.raltania.schoolcloud.model.HomeWork.SLOpenModelDeviceParm;
import com.raltania.schoolcloud.model.HomeWork.SLOpenModelStartHomeWork;
import com.raltania.schoolcloud.model.HomeWork.SLOpenModelUploadHomeWork;
import com.raltania.schoolcloud.model.user.SLUser;
import com.alvoro.sixedu.R;
import com.alvoro.sixedu.tools.ApplicationUtils;
import com.alvoro.sixedu.utils.PopupWindowUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 主页-我的设备
 */

public class MyDeviceActivity extends FragmentActivity {
    Context mContext;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_disturb_set)
    Switch disturbSet;//日常劣迹打扰
    @BindView(R.id.iv_start_work)
    ImageView startWork; //开始作业时间提醒
    @BindView(R.id.iv_upload_homework)
    ImageView uploadHomework; //上传作业时间提醒
    @BindView(R.id.iv_line_read)
    ImageView lineRead; //家长点读
    @BindView(R.id.iv_correct_set)
    ImageView correctSet; //纠偏提醒
    @BindView(R.id.iv_other_help)
    ImageView otherHelp; //其他功能
    @BindView(R.id.iv_other_device_time)
    ImageView otherDeviceTime; //其他设备定时开关机
    /**
     * Read from the launching intent in onCreate and passed on to the correction, line-read and
     * other-device screens; stays null if the extra is absent.
     */
    String childrenId;
    private Unbinder mUnbinder;
    private PopupWindow popupWindow;
    /**
     * Cleared by the first focus or the first answer, whichever comes first, so the loading popup
     * is shown at most once per activity instance.
     */
    boolean isFirstLoad = true;
    /**
     * These three models are filled only by a successful device-parameter response; until then
     * they are null and the rows that need them ignore clicks.
     */
    SLOpenModelStartHomeWork slOpenModelStartHomeWork;
    SLOpenModelUploadHomeWork slOpenModelUploadHomeWork;
    SLOpenModelAccompanyPrompt slOpenModelAccompanyPrompt;
    /**
     * Sent with the get-notification request and replaced by the user object that request returns;
     * the switch's starting state is read from it.
     */
    SLUser slUser = new SLUser();

    /**
     * Holds the notification stream: cleared on pause so the next onResume can add a new one,
     * disposed for good on destroy.
     */
    private CompositeDisposable mCompositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_manager);
        mContext = this;
        mCompositeDisposable = new CompositeDisposable();
        // Binding must come before initView, which reads the toolbar field; the unbinder is kept
        // so onDestroy can release the views.
        mUnbinder = ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        // initView pushes the toolbar down by the status bar height, so the status bar does not
        // cover it.
        initView();

        Intent intent = getIntent();
        if (intent != null) {
            childrenId = intent.getStringExtra("childrenId");
        }
    }

    /**
     * Sets the switch state and its text style (s_true or s_false), then attaches the listener
     * that restyles it and sends each change to the server. On the first call no listener is
     * attached yet, so setting the state sends no request.
     */
    private void initDate(boolean enable) {
        //初始化 是否开启日常劣迹
        if (enable) {
            disturbSet.setChecked(true);
            disturbSet.setSwitchTextAppearance(mContext, R.style.s_true);
        } else {
            disturbSet.setChecked(false);
            disturbSet.setSwitchTextAppearance(mContext, R.style.s_false);
        }
        disturbSet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    disturbSet.setSwitchTextAppearance(mContext, R.style.s_true);
                } else {
                    disturbSet.setSwitchTextAppearance(mContext, R.style.s_false);
                }
                // Every change, whether from a tap or from setChecked while this listener is
                // attached, reaches the server.
                userSetNotification(isChecked);
            }
        });
    }

    private void initView() {
        //计算顶部状态栏高度,用来占位
        int statusBarHeight = getStatusBarHeight(this);
        // The cast requires the toolbar's parent to be an AppBarLayout; only the top margin is
        // changed, to the status bar height.
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) this.toolbar.getLayoutParams();
        params.setMargins(0, statusBarHeight, 0, 0);
        this.toolbar.setLayoutParams(params);
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform dimension status_bar_height by name and returns its size in pixels
        // for the current screen density.
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the switch and the models are refetched after returning from
        // the screens opened here.
        userGetNotification();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Showing the popup on focus, not in onCreate, means the window is already attached. It is
        // dismissed by the first answer (dismissLoading).
        if (hasFocus && isFirstLoad) {
            // Kept in a field so dismissLoading can close it from the request callbacks.
            popupWindow = PopupWindowUtils.showRequestLoading(R.string.loading, mContext, getWindow());
            isFirstLoad = false;
        }
    }

    /**
     * The first answer may come before the first focus; then the loading popup is not shown at all.
     */
    private void dismissLoading() {
        // Clearing the flag here stops a later first focus from opening a popup that no answer
        // would close.
        isFirstLoad = false;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Disposes the pending notification stream, so an answer arriving while paused is not
        // delivered; clear leaves the container usable for the next onResume.
        mCompositeDisposable.clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unlike clear, dispose makes the container reject later additions; unbind nulls the bound
        // view fields, which is why the rollback in userSetNotification checks disturbSet for
        // null.
        mCompositeDisposable.dispose();
        mUnbinder.unbind();
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.back, R.id.start_work_layout, R.id.upload_homework_layout, R.id.line_read_layout
            , R.id.correct_set_layout, R.id.other_help_layout, R.id.other_device_info_layout
    })
    public void onClick(View view) {
        // The start-work, upload and line-read rows do nothing until getHomeWorkDeviceParmRequest
        // has built their models.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.start_work_layout:
                //开始作业提醒
                if (slOpenModelStartHomeWork == null) break;
                Intent intent = new Intent(mContext, SetStartWorkTimeActivity.class);
                {
                    // Weekday flags are sent under the keys "0" for Monday through "6" for Sunday;
                    // the target screen must read the same keys.
                    intent.putExtra("enable", slOpenModelStartHomeWork.getSettingEnable());
                    intent.putExtra("qid", slOpenModelStartHomeWork.getDstUid());
                    intent.putExtra("time", slOpenModelStartHomeWork.getStartTime());
                    intent.putExtra("delayedReminder", slOpenModelStartHomeWork.getDelayedReminder());
                    intent.putExtra("0", slOpenModelStartHomeWork.getRepetitionMon());
                    intent.putExtra("1", slOpenModelStartHomeWork.getRepetitionTues());
                    intent.putExtra("2", slOpenModelStartHomeWork.getRepetitionWed());
                    intent.putExtra("3", slOpenModelStartHomeWork.getRepetitionThu());
                    intent.putExtra("4", slOpenModelStartHomeWork.getRepetitionFri());
                    intent.putExtra("5", slOpenModelStartHomeWork.getRepetitionSat());
                    intent.putExtra("6", slOpenModelStartHomeWork.getRepetitionSun());
                }
                startActivity(intent);
                break;
            case R.id.upload_homework_layout:
                //上传作业提醒
                if (slOpenModelUploadHomeWork == null) break;
                Intent intent1 = new Intent(mContext, SetUploadHomeworkTimeActivity.class);
                {
                    intent1.putExtra("enable", slOpenModelUploadHomeWork.getSettingEnable());//是否使能标记
                    intent1.putExtra("qid", slOpenModelUploadHomeWork.getDstUid());
                    intent1.putExtra("time", slOpenModelUploadHomeWork.getUploadTime());
                }
                startActivity(intent1);
                break;
            case R.id.line_read_layout:
                //家长点读
                if (slOpenModelAccompanyPrompt == null) break;
                Intent intent2 = new Intent(mContext, SetVideoDirectionActivity.class);
                intent2.putExtra("enable", slOpenModelAccompanyPrompt.getSettingEnable());//是否使能标记
                intent2.putExtra("qid", slOpenModelUploadHomeWork.getDstUid());
                intent2.putExtra("childrenId", childrenId);
                startActivity(intent2);
                break;
            case R.id.correct_set_layout:
                //纠偏提醒
                Intent intent3 = new Intent(mContext, CorrectionRemindActivity.class);
                intent3.putExtra("childrenId", childrenId);
                startActivity(intent3);
                break;
            case R.id.other_device_info_layout:
                //其他设备信息
                Intent intent5 = new Intent(mContext, OtherDeviceInfoActivity.class);
                intent5.putExtra("childrenId", childrenId);
                // Started with request code 10001; onActivityResult closes this screen when the
                // returned result code is 10001.
                startActivityForResult(intent5, 10001);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is compared: a returned result of 10001 finishes this screen, and
        // any other result leaves it open.
        if (resultCode == 10001) {
            finish();
        }
    }

    /**
     * 递归查找布局中的 NumberPicker
     */
    private List<NumberPicker> findNumberPicker(ViewGroup view) {
        // Collects the direct NumberPicker children and descends only into LinearLayout children.
        // The first such subtree that holds any picker is returned at once, so later siblings are
        // skipped. For example, if the first LinearLayout holds hour and minute pickers, only
        // those two come back. Other ViewGroup types are not searched, and null input gives an
        // empty list.
        List<NumberPicker> npList = new ArrayList<NumberPicker>();
        if (null != view) {
            View child = null;
            for (int i = 0; i < view.getChildCount(); i++) {
                child = view.getChildAt(i);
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
     * 反射设置时间选择器分割线的颜色
     */
    private void setNumberPickerDividerColor(ViewGroup numberPicker) {
        List<NumberPicker> npList = findNumberPicker(numberPicker);
        if (null != npList) {
            for (NumberPicker mNumberPicker : npList) {
                // The private mSelectionDivider field is found by scanning NumberPicker's declared
                // fields by name; if the platform has no such field, the picker is left as it is.
                Field[] pickerFields = NumberPicker.class.getDeclaredFields();
                for (Field pf : pickerFields) {
                    if (pf.getName().equals("mSelectionDivider")) {
                        pf.setAccessible(true);
                        try {
                            // Replaces the divider drawable with a flat #cccccc ColorDrawable.
                            pf.set(mNumberPicker, new ColorDrawable(Color.parseColor("#cccccc")));
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (Resources.NotFoundException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        // Stops the field scan after the first match.
                        break;
                    }
                }
            }
        }
    }

    /**
     * 根据指定用户唯一标识获取当前对应设备参数设置
     */
    public void getHomeWorkDeviceParmRequest() {
        SLOpenModelDeviceParm slOpenModelDeviceParm = new SLOpenModelDeviceParm();
        // The parameters are requested for the current QId held by ApplicationUtils, not for
        // childrenId.
        slOpenModelDeviceParm.setDstUid(ApplicationUtils.businessConstant.getCurrentQId());
        // 100 * 60000L = 6,000,000; the L suffix keeps the product in long arithmetic.
        slOpenModelDeviceParm.setRequestTimeout(100 * 60000L);
        SkySchoolCloudSdk.Instance().getHomeWorkDeviceParmRequest(slOpenModelDeviceParm, null, new ResponseCallback<SLOpenModelDeviceParm>() {
            public void responseStatus(int code, String message, SLOpenModelDeviceParm response) {
                // The popup is dismissed whatever the code. Both this and the model writes are
                // posted to the UI thread, where onClick reads the models.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                    }
                });
                // On a non-zero code the models from an earlier success, if any, stay in place.
                if (code == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //1、SLOpenModelStartHomeWork 开始作业提醒
                            slOpenModelStartHomeWork = new SLOpenModelStartHomeWork();
                            //1.1、是否使能标记
                            int enable = response.getStartHWEnable();
                            slOpenModelStartHomeWork.setSettingEnable(enable);

                            //1.2、开始时间
                            String startTimt = response.getStartTime();
                            slOpenModelStartHomeWork.setStartTime(startTimt);

                            //1.3、周一是否重复
                            slOpenModelStartHomeWork.setRepetitionMon(response.getRepetitionMon());

                            int  getRepetitionTues=response.getRepetitionTues();
                            //1.4、周二是否重复
                            slOpenModelStartHomeWork.setRepetitionTues(getRepetitionTues);

                            //1.5、周三是否重复
                            slOpenModelStartHomeWork.setRepetitionWed(response.getRepetitionWed());

                            //1.6、周四是否重复
                            slOpenModelStartHomeWork.setRepetitionThu(response.getRepetitionThu());
                            //1.7、周五是否重复
                            slOpenModelStartHomeWork.setRepetitionFri(response.getRepetitionFri());
                            //1.8、周六是否重复
                            slOpenModelStartHomeWork.setRepetitionSat(response.getRepetitionSat());
                            //1.9、周日是否重复
                            slOpenModelStartHomeWork.setRepetitionSun(response.getRepetitionSun());
                            //1.10、延迟提醒
                            int delayedReminder = response.getDelayedReminder();
                            slOpenModelStartHomeWork.setDelayedReminder(delayedReminder);

                            //1.11、设置目标用户的uid
                            String dstUid = response.getDstUid();
                            // The same dstUid goes into the start and upload models; onClick sends
                            // it on as "qid".
                            slOpenModelStartHomeWork.setDstUid(dstUid);

                            //2、SLOpenModelUploadHomeWork 作业上传时间
                            slOpenModelUploadHomeWork = new SLOpenModelUploadHomeWork();
                            //2.1、是否使能标记
                            slOpenModelUploadHomeWork.setSettingEnable(response.getUploadTimeEnable());

                            slOpenModelUploadHomeWork.setDstUid(dstUid);

                            //2.2、上传时间
                            String uploadTime = response.getUploadTime();
                            slOpenModelUploadHomeWork.setUploadTime(uploadTime);

                            //3、SLOpenModelAccompanyPrompt
                            slOpenModelAccompanyPrompt = new SLOpenModelAccompanyPrompt();
                            //3.1、是否使能标记
                            slOpenModelAccompanyPrompt.setSettingEnable(response.getAccompanyPromptEnable());
                        }
                    });

                }
            }
        });
    }

    /**
     * 接口 设置日常劣迹打扰
     */
    public void userSetNotification(final boolean enable) {
        // This local shadows the field, so the request carries only the flag. If the response
        // fails or stores another value, the switch is set back to match the server.
        SLUser slUser = new SLUser();
        slUser.setNotification(enable);
        SkySchoolCloudSdk.Instance().userSetNotification(slUser, null, new ResponseCallback<SLUser>() {
            public void responseStatus(int code, String message, SLUser user) {
                // For example, enable true with code 0 and user.isNotification() true gives stored
                // true, and nothing changes. With a non-zero code, stored becomes false, the
                // opposite of the request, and the switch is reset.
                final boolean stored = code == 0 ? user.isNotification() : !enable;
                if (stored != enable) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (disturbSet == null) return;
                            // Detaching first keeps initDate's setChecked from firing the old
                            // listener and sending another request; initDate then attaches a new
                            // listener.
                            disturbSet.setOnCheckedChangeListener(null);
                            initDate(stored);
                        }
                    });
                }
            }
        });
    }

    /**
     * 接口 获取日常劣迹打扰
     */
    public void userGetNotification() {
        // Wraps the callback-based SDK call in an Observable that subscribes on the io scheduler
        // and is observed on the main thread. It is added to the composite so onPause can cancel
        // it. The emitter sends only the result code and never completes.
        mCompositeDisposable.add(Observable.create(new ObservableOnSubscribe< Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> observableEmitter) {
                SkySchoolCloudSdk.Instance().userGetNotification(slUser, null, new ResponseCallback<SLUser>() {
                    @Override
                    public void responseStatus(int code, String message, SLUser user) {
                        // The field is replaced before the code is emitted, so accept reads the
                        // user that this request returned.
                        slUser = user;
                        observableEmitter.onNext(code);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer resultCode) {
                        // Device parameters are fetched only after this succeeds. On failure the
                        // first-load popup is dismissed here, else in that request's callback.
                        if (resultCode == 0) {
                            initDate(slUser.isNotification());
                            getHomeWorkDeviceParmRequest();
                        } else {
                            dismissLoading();
                        }
                    }
                }));
    }
}
