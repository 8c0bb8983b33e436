/*
 * Drives a home screen fragment that shows the selected child's device, its online state, today's
 * homework summary and a pager of three bar charts (homework, wrong questions, wrong words) over
 * the last 7 or 30 days. onAttach stores the context and host listener, onActivityCreated builds
 * the six chart pages and the dot indicator, and every onStart re-reads the child list through
 * initData, which fills the header, loads a cached device picture, queries online status and
 * homework, and fetches the first chart. Each chart fetch is cached per metric and period by six
 * flags, where true means a fetch is still due. Once started, a Timer polls online state, homework
 * overview and device photo every 10 seconds until onPause, a hide or changeChild cancels it. The
 * current child id and qId are shared through ApplicationUtils.businessConstant, which the polling
 * methods read back.
 */
package com.alvoro.sixedu.business;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.raltania.charts.model.Axis;
import com.raltania.charts.model.AxisValue;
import com.raltania.charts.model.Column;
import com.raltania.charts.model.ColumnChartData;
import com.raltania.charts.model.SubcolumnValue;
import com.raltania.charts.view.ColumnChartView;
import com.raltania.schoolcloud.api.SkySchoolCloudSdk;
import com.raltania.schoolcloud.callback.ResponseCallback;
import com.raltania.schoolcloud.model.HomeWork.SLCompletionStatus;
import com.raltania.schoolcloud.model.HomeWork.SLHomeWorkCompletionStatus;
import com.raltania.schoolcloud.model.HomeWork.SLHomeWorkOverview;
import com.raltania.schoolcloud.model.device.SLChildInfo;
import com.raltania.schoolcloud.model.device.SLChildInfoList;
import com.raltania.schoolcloud.model.deviceStatus.SLQueryOnlineStatus;
import com.raltania.schoolcloud.model.user.SLChildUserInfo;
import com.alvoro.sixedu.R;
import com.alvoro.sixedu.bind.ble.BindDeviceActivity;
import com.alvoro.sixedu.business.model.ChildInfo;
import com.alvoro.sixedu.business.util.BitmapFillet;
import com.alvoro.sixedu.business.util.FileManager;
import com.alvoro.sixedu.business.video.NewVideoActivity;
import com.alvoro.sixedu.tools.ApplicationUtils;
import com.alvoro.sixedu.tools.AssetsTools;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class Home extends Fragment {
//解绑
    private Unbinder mUnbinder;
    /**
     * Set to the host activity in onAttach; loadData inflates the chart pages with it, and
     * getChildQidPhoto uses its external cache directory for downloads.
     */
    private Context mContext;
    /**
     * One layout per week chart page. The length, three, sets how many week pages exist, how many
     * dots initDots takes from ll, and which types (1 to 3) loadDateView can index into weekViews.
     */
    private static final int[] open_pics = {R.layout.fragment_column_chart,
            R.layout.fragment_column_chart, R.layout.fragment_column_chart};
    /**
     * The same three layouts for the month pages, in the same order, so monthViews.get(type - 1)
     * finds the chart of the same metric as weekViews.get(type - 1).
     */
    private static final int[] monthChart = {R.layout.fragment_column_chart,
            R.layout.fragment_column_chart, R.layout.fragment_column_chart};

    /**
     * Inflated pages in page order: index 0 homework, 1 wrong questions, 2 wrong words. This
     * matches type - 1 in loadDateView and the cases in setCurDot.
     */
    private List<View> weekViews;
    private List<View> monthViews;
    /**
     * The host activity when it implements HomeStatusListener, assigned in onAttach; otherwise it
     * stays null.
     */
    HomeStatusListener listener;
    /**
     * Indicator images taken from the first children of ll by initDots, one per week page; only
     * the dot at currentIndex is enabled.
     */
    private ImageView[] dots;
    /**
     * Index of the page shown and of the enabled dot. setCurDot changes it. loadDateView moves the
     * pager back to it, and showPeriod and changeChild turn it into chart type currentIndex + 1.
     */
    private int currentIndex = 0;
    /**
     * Set by the week and month clicks before their animations start. loadDateView reads it to
     * pick the cache flag and to capture the request's period, and onPageSelected reads it to
     * choose 7 or 30 days.
     */
    private int dataType = 1;//1 week 2 month
    /**
     * prepareColor compares with >=, so a day with 5 homework gets the second colour and a day
     * with 4 keeps work_color.
     */
    private final int workColorChangeValue = 5;//作业完成完，颜色由浅底变深的值
    /**
     * Threshold for type index 1 bars, also with >=: 10 wrong questions switch colour, 9 do not.
     */
    private final int errorQuestionChangeValue = 10;//错题
    /**
     * Threshold for type index 2 bars, with the same >= rule as the other two.
     */
    private final int errorWordChangeValue = 10;//错词

    /**
     * The first children of this layout serve as the page dots; initDots casts each one to
     * ImageView.
     */
    @BindView(R.id.ll)
    LinearLayout ll;

    /**
     * Holds either weekViewsAdapter or monthViewsAdapter. The adapter is swapped only when a tab
     * animation ends, so the pager keeps the old period's pages during the slide.
     */
    @BindView(R.id.data_pager)
    ViewPager dataPager;

    @BindView(R.id.week_click)
    LinearLayout weekClick;
    @BindView(R.id.month_click)
    LinearLayout monthClick;
    /**
     * Tab underline. The tab animations slide it between week and month, and setCurDot paints it
     * in the current metric's colour.
     */
    @BindView(R.id.select_status)
    View selectStatus;
    @BindView(R.id.homework_status)
    TextView homeworkStatus;
    @BindView(R.id.correct_status)
    TextView correctStatus;
    /**
     * Whether this row and question_layout and word_layout are clickable is set by
     * updateTodayWorkUI from today's counts. A row can therefore reach gotoHomework only when its
     * count is above zero.
     */
    @BindView(R.id.work_layout)
    LinearLayout work_layout;
    @BindView(R.id.question_layout)
    LinearLayout question_layout;
    @BindView(R.id.word_layout)
    LinearLayout word_layout;
    @BindView(R.id.other_layout)
    LinearLayout other_layout;
    @BindView(R.id.homework_time)
    TextView homeworkTime;
    @BindView(R.id.error_question_status)
    TextView errorQuestionStatus;
    @BindView(R.id.error_word_status)
    TextView errorWordStatus;
    @BindView(R.id.other_status)
    TextView otherStatus;
    @BindView(R.id.type_icon)
    ImageView typeIcon;
    @BindView(R.id.type_item)
    TextView typeItem;
    @BindView(R.id.status_line)
    View statusLine;

    /**
     * Shown in turn with noDeviceLayout. Every branch below that shows one of them sets the other
     * to GONE.
     */
    @BindView(R.id.device_layout)
    LinearLayout deviceLayout;
    @BindView(R.id.no_device_layout)
    LinearLayout noDeviceLayout;
    @BindView(R.id.go_bind)
    Button goBind;
    @BindView(R.id.go_setting)
    ImageView goSetting;
    /**
     * Device picture. It is filled from the cached lastpicture file with rounded corners and is
     * replaced later when getChildQidPhoto finishes a download.
     */
    @BindView(R.id.last_pic)
    NiceImageView lastPic;
    /**
     * Explains the empty state: no_bind_device when the selected child has no qId, and no_bind_msg
     * when the child list request fails.
     */
    @BindView(R.id.no_bind_title)
    TextView noBindTitle;
    /**
     * Online label with a coloured dot drawable on its left. initData, changeChild and
     * getDeviceOnlineStatus switch the text and the drawable together.
     */
    @BindView(R.id.online_status)
    TextView online_status;


    /**
     * Duration in milliseconds of both tab slide animations; the adapter swap waits for this long.
     */
    private final int animationTime = 300;
    TodayWorkStatus todayStatus; //今日作业状态


    /**
     * Set in onCreate and cleared by the first onHiddenChanged. It is not the local variable of
     * the same name in loadDateView, which shadows it there.
     */
    boolean isFirstLoad = false;

    /**
     * Handles every id listed in the annotation. The four summary rows map to gotoHomework(status,
     * itemStatus) as follows: homework (1,1), wrong questions (2,1), other (1,2) and wrong words
     * (2,2).
     */
    @OnClick({R.id.work_layout, R.id.go_setting, R.id.go_streaming, R.id.week_click,
            R.id.month_click, R.id.question_layout, R.id.other_layout, R.id.word_layout, R.id.go_bind})
    public void click(View view) {
        Intent intent;
        switch (view.getId()) {
            // With no current child id, the bind screen gets action=addChild. Otherwise it starts
            // with no extra.
            case R.id.go_bind:
                intent = new Intent(mContext, BindDeviceActivity.class);
                String currentChildId = ApplicationUtils.businessConstant.getCurrentChildId();
                if (TextUtils.isEmpty(currentChildId)) {
                    intent.putExtra("action", "addChild");
                }
                startActivity(intent);
                break;
            // Passes the qId and child id stored in businessConstant. initData and changeChild set
            // both values.
            case R.id.go_setting:
                intent = new Intent(mContext, MyDeviceActivity.class);
                intent.putExtra("deviceqid", ApplicationUtils.businessConstant.getCurrentQId());
                intent.putExtra("childrenId", ApplicationUtils.businessConstant.getCurrentChildId());
                startActivity(intent);

                break;
            // Opens the live view for the stored qId. The status, bind type and model extras are
            // fixed values, not read from the device.
            case R.id.go_streaming:
                intent = new Intent(mContext, NewVideoActivity.class);
                intent.putExtra("deviceqid", ApplicationUtils.businessConstant.getCurrentQId());
                intent.putExtra("deviceStatus", 1);
                intent.putExtra("deviceBindType", 1);
                intent.putExtra("deviceModel", "0600");
                startActivity(intent);
                break;
            // dataType changes at once, while the adapter swap and the chart load wait for the
            // animation to end.
            case R.id.week_click:
                dataType = 1;
                clickAnimationToWeek();
                break;
            case R.id.month_click:
                dataType = 2;
                clickAnimationToMonth();
                break;
            case R.id.work_layout:
                listener.gotoHomework(1, 1);
                break;
            case R.id.question_layout:
                listener.gotoHomework(2, 1);
                break;
            case R.id.other_layout:
                listener.gotoHomework(1, 2);
                break;
            case R.id.word_layout:
                listener.gotoHomework(2, 2);
                break;
            default:
                break;
        }
    }

    /**
     * Runs once per fragment instance, before onCreateView. The flag set here lets the first
     * reveal in onHiddenChanged skip creatTimer.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.e("homeonCreate","===================");
        super.onCreate(savedInstanceState);
        isFirstLoad = true;

    }

    /**
     * Reloads the child list and rebuilds everything that depends on the selected child. When
     * updata is true, the host is also asked to refresh its settings header. An empty list shows
     * the bind prompt and stops. A failed request shows no_bind_msg and leaves the stored child
     * data as it was.
     */
    public void initData(final boolean updata) {
        Log.e("查childInfo","=================");
        SLChildInfoList slChildInfoList  = new SLChildInfoList();
        SkySchoolCloudSdk.Instance().getChildInfoList(slChildInfoList, null, new ResponseCallback<SLChildInfoList>() {
            @Override
            public void responseStatus(int i, String s, SLChildInfoList slChildInfoList) {
                Log.e("childInfo"," getChildInfoListTest-> code:" + i + " msg:" + s);

                // Code 0 is treated as success by every SDK reply handler in this class; other
                // codes leave most state untouched.
                if (i == 0) {
                    ApplicationUtils.nickName = slChildInfoList.getParentName();
                    ApplicationUtils.userPhoto = slChildInfoList.getParentPhotoUrl();
                    int size = slChildInfoList.getChildInfoArrayList().size();

                     Log.e("childInfo size",size+"  ");
                    // No children: the header gets status 0 and the button offers to bind a
                    // student device. No online check, polling, overview or chart request is sent.
                    if (size == 0) {
                        listener.updateHead(0);
                        goBind.setText(R.string.bind_student_device);
                        noDeviceLayout.setVisibility(View.VISIBLE);
                        deviceLayout.setVisibility(View.GONE);
                        return;
                    }
                    // Copies each SDK child into a ChildInfo with nickname, user id, qId, photo
                    // URL and binding type, in reply order. selectChildPos then indexes that same
                    // order.
                    ArrayList<ChildInfo> childInfoList = new ArrayList<>();
                    for (int j = 0; j < size; j++) {
                        SLChildInfo info = (SLChildInfo) slChildInfoList.getChildInfoArrayList().get(j);
                        ChildInfo  child = new ChildInfo(info.getChildNickName(), info.getChildUserId(), info.getqId(),
                                info.getChildPhotoUrl(), info.getBindingType());
                        childInfoList.add(child);
                    }
                    ApplicationUtils.businessConstant.setChildInfoList(childInfoList);
                    // ApplicationUtils.selectChildPos must be smaller than size here; it is used
                    // as a list index without a bounds check.
                    ChildInfo currentInfo = childInfoList.get(ApplicationUtils.selectChildPos);
                    String qId = currentInfo.getqId();
                    ApplicationUtils.businessConstant.setCurrentChildId(currentInfo.getChildUserId());
                    listener.updateHead(2);
                    if (updata) {
                        listener.updateSettingChildHeader();
                    }

                    // An empty qId means the child has no device. Only the empty state is shown,
                    // and no online check, overview or chart request is sent.
                    if (!TextUtils.isEmpty(qId)) {
                        // The cached picture is looked up as
                        // appParentFolder/lastpicture/<qId>.jpg. The folder is created if it is
                        // absent.
                        File picDir = new File(ApplicationUtils.appParentFolder, "lastpicture");
                        if (!picDir.exists()) {
                            picDir.mkdirs();
                        }
                        final File f = new File(picDir, qId + ".jpg");
                        if (f.exists()) {
                            // Observable.timer(0) emits once, which moves the file decode to the
                            // io scheduler. doOnNext then runs on the main thread and sets the
                            // rounded picture. A null decode result leaves the old image.
                            final Observable<Bitmap> observable = Observable.timer(0, TimeUnit.MILLISECONDS)
                                    .map(new Function<Long, Bitmap>() {
                                        @Override
                                        public Bitmap apply(@NonNull Long aLong) throws Exception {
                                            return AssetsTools.getLocalBitmap(f.getPath());
                                        }
                                    })
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnNext(new Consumer<Bitmap>() {
                                        @Override
                                        public void accept(Bitmap bitmap) throws Exception {
                                            if (bitmap != null) {
                                                lastPic.setImageBitmap(BitmapFillet.fillet(bitmap, 20));
                                            }
                                        }
                                    });
                            // Subscribing starts the single emission; there is no subscriber
                            // callback because the picture is set inside doOnNext.
                            observable.subscribe();
                        }
                        // The qId is stored before the online query. getDeviceOnlineStatus and
                        // getChildQidPhoto read it back from businessConstant on every tick, so
                        // they target this child's device.
                        ApplicationUtils.businessConstant.setCurrentQId(qId);
                        SLQueryOnlineStatus slQueryOnlineStatus  = new SLQueryOnlineStatus();
                        slQueryOnlineStatus.setQid(qId);
                        // The timer is started after the first online check returns, whether or
                        // not the check succeeded, so polling begins 10 seconds after that reply.
                        // A reply that comes after onPause is dropped; onStart asks again.
                        SkySchoolCloudSdk.Instance().queryOnlineStatusEx( slQueryOnlineStatus, 0, new ResponseCallback<SLQueryOnlineStatus>() {
                            @Override
                            public void responseStatus(int i, String s, SLQueryOnlineStatus slQueryOnlineStatus) {
                                if (!isResumed()) {
                                    return;
                                }
                                if (i == 0) {
                                    // getIsOnline 1 means online and any other value offline.
                                    // onLineStatus is set together with the label, so
                                    // getDeviceOnlineStatus redraws only when a later reply
                                    // differs.
                                    if (slQueryOnlineStatus.getIsOnline() == 1){
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                onLineStatus = true;
                                                online_status.setText(R.string.online);
                                                Drawable nav_up=getResources().getDrawable(R.drawable.radius_online,null);
                                                online_status.setCompoundDrawablesWithIntrinsicBounds(nav_up,null,null,null);
                                            }
                                        });
                                    }else {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                online_status.setText(R.string.offline);
                                                onLineStatus = false;
                                                Drawable nav_up=getResources().getDrawable(R.drawable.radius_offline,null);
                                                online_status.setCompoundDrawablesWithIntrinsicBounds(nav_up,null,null,null);
                                            }
                                        });
                                    }
                                }
                                // creatTimer cancels any timer already running before it schedules
                                // a new one. Repeated onStart calls therefore never stack several
                                // polls.
                                creatTimer();
                            }
                        });

                        // Today's summary for the selected child. A failed reply leaves the
                        // summary views as they were.
                        SLHomeWorkOverview slHomeWorkOverview = new SLHomeWorkOverview();
                        slHomeWorkOverview.setChildUserId(currentInfo.getChildUserId());
                        SkySchoolCloudSdk.Instance().getChildHomeWorkOverView(slHomeWorkOverview, null,new ResponseCallback<SLHomeWorkOverview>(){
                            @Override
                            public void responseStatus(int i, String s, SLHomeWorkOverview slHomeWorkOverview) {
                                if (i == 0) {
                                    int finishStatus = slHomeWorkOverview.getStatusCode();
                                    int workTime = slHomeWorkOverview.getWorkTime();
                                    int marked = slHomeWorkOverview.getMarked();
                                    int noOfHomework = slHomeWorkOverview.getNumberOfHomework();
                                    int errorQuestionCount = slHomeWorkOverview.getErrorExercise();
                                    int errorWordCount = slHomeWorkOverview.getErrorCharacter();
                                    int otherQuestion = slHomeWorkOverview.getOtherQuestion();
                                    // A successful overview also switches from the empty state to
                                    // the device layout.
                                    noDeviceLayout.setVisibility(View.GONE);
                                    deviceLayout.setVisibility(View.VISIBLE);

                                        updateTodayWorkUI(new TodayWorkStatus(finishStatus, workTime, marked, noOfHomework, errorQuestionCount, errorWordCount, otherQuestion));

                                }else {
                                    todayStatus = null;
                                }


                                Log.e("当天作业", " getChildHomeWorkOverView-> code:" + i + " msg:" + s);
                            }
                        });

                        // Requests 7 days for chart type 1. The flag of type 1 in the current
                        // dataType decides whether the request is sent, so a repeat onStart reuses
                        // a chart already drawn.
                        loadDateView(7, 1);

                    } else {
                        // The child exists but has no qId.
                        noDeviceLayout.setVisibility(View.VISIBLE);
                        deviceLayout.setVisibility(View.GONE);
                        noBindTitle.setText(R.string.no_bind_device);
                    }
                }else {
                    // The child list request failed.
                    noDeviceLayout.setVisibility(View.VISIBLE);
                    deviceLayout.setVisibility(View.GONE);
                    noBindTitle.setText(R.string.no_bind_msg);
                }
            }
        });

    }

    /**
     * Returns today's date moved by addDay days, as yyyy-MM-dd. Locale.US keeps ASCII digits, and
     * the result is used as a key into the completion reply's dates. formatTime(-6) gives the date
     * six days ago, which is the first bar of the week chart.
     */
    private String formatTime(int addDay) {

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        calendar.add(Calendar.DAY_OF_MONTH, addDay);
        return dateFormat.format(calendar.getTime());
    }

    /**
     * The same day shift, formatted as MM/dd. It is used only for the month chart's axis labels.
     */
    private String formatMonthTime(int addDay) {

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd", Locale.US);
        calendar.add(Calendar.DAY_OF_MONTH, addDay);
        return dateFormat.format(calendar.getTime());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_page, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // initView must run first, because loadData adds pages to the lists that initView creates.
        super.onActivityCreated(savedInstanceState);
        initView();
        loadData();
    }


    /**
     * Slides the tab indicator from one tab width to the right back to its layout position in 300
     * ms. fillAfter keeps the end position drawn. The start offset is fixed, so tapping week while
     * already on week replays the full slide.
     */
    private void clickAnimationToWeek() {
        float width = selectStatus.getWidth();
        TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, width,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0);
        animation.setDuration(animationTime);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The adapter is swapped only when the animation ends. Setting the adapter resets
                // the pager to page 0; showPeriod moves it back to the selected metric.
                dataPager.setAdapter(weekViewsAdapter);
                showPeriod(7);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animation.setFillAfter(true);
        selectStatus.startAnimation(animation);

    }

    /**
     * Mirror of clickAnimationToWeek. It slides the indicator from its layout position to one tab
     * width to the right, and fillAfter keeps it drawn there.
     */
    private void clickAnimationToMonth() {
        float width = selectStatus.getWidth();
        TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, width,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0);
        animation.setDuration(animationTime);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The adapter swap resets the pager to page 0; showPeriod then restores the
                // selected metric with 30 days of data.
                dataPager.setAdapter(monthViewsAdapter);
                showPeriod(30);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animation.setFillAfter(true);
        selectStatus.startAnimation(animation);

    }

    /**
     * Shows the selected metric's page of the new period: onPageSelected loads it, except page 0,
     * which the new adapter already shows. day is 7 for the week view and 30 for the month view;
     * the type is currentIndex + 1 because request types are 1-based.
     */
    private void showPeriod(int day) {
        if (currentIndex == 0) {
            loadDateView(day, 1);
        } else {
            dataPager.setCurrentItem(currentIndex, false);
        }
    }

    /**
     * Takes the first weekViews.size() children of ll as dots, so ll needs at least three
     * ImageView children. Every dot is disabled, then dot 0 is enabled and currentIndex is reset
     * to 0, which matches a freshly set adapter.
     */
    private void initDots() {
        ll.setVisibility(View.VISIBLE);
        int length = weekViews.size();
        dots = new ImageView[length];
        for (int i = 0; i < length; i++) {
            dots[i] = (ImageView) ll.getChildAt(i);
            dots[i].setEnabled(false);//都设为灰色
            dots[i].setTag(i);//设置位置tag，方便取出与当前位置对应
        }
        currentIndex = 0;
        dots[currentIndex].setEnabled(true);//设置为白色，即选中状态
    }

    /**
     * Creates empty page lists; loadData fills them right after.
     */
    private void initView() {
        weekViews = new ArrayList<>();
        monthViews = new ArrayList<>();

    }


    @Override
    public void onStart() {
        super.onStart();
        initData(false);

    }

    /**
     * Fetches and draws one chart. day is 7 or 30, and type is 1 for homework, 2 for wrong
     * questions or 3 for wrong words. If the flag for that type and the current dataType is
     * already cleared, the pager is only moved to currentIndex. On success, every day in the
     * window gets a bar, the page of the requested period is filled and shown, and its flag is
     * cleared. A failure keeps the flag, so the next call retries.
     */
    public void loadDateView(int day, int type) {
        // Here true means this chart still has to be fetched. A type outside 1 to 3 leaves it
        // false, and the method returns early.
        boolean isFirstLoad = false;

        switch (type) {
            case 1: {
                isFirstLoad = dataType == 1 ? loadedWeekWorkData : loadedMonthWorkData;
                break;
            }
            case 2: {

                isFirstLoad = dataType == 1 ? loadedWeekQuestionData : loadedMonthQuestionData;
                break;
            }
            case 3: {

                isFirstLoad = dataType == 1 ? loadedWeekWordData : loadedMonthWordData;
                break;
            }

        }

            // Already drawn: no request is sent, and setCurrentItem keeps the pager on the
            // selected page.
            if (!isFirstLoad) {
                dataPager.setCurrentItem(currentIndex);
                return;
            }

        // Request for the stored current child, with the type and number of days passed in.
        SLHomeWorkCompletionStatus slHomeWorkCompletionStatus = new SLHomeWorkCompletionStatus();
        slHomeWorkCompletionStatus.setChildUserId(ApplicationUtils.businessConstant.getCurrentChildId());
        slHomeWorkCompletionStatus.setType(type);
        slHomeWorkCompletionStatus.setDays(day);


        // The period the request was sent for; the user may switch week/month before the reply.
        final int period = dataType;
        SkySchoolCloudSdk.Instance().getHomeWorkCompletionInfo(slHomeWorkCompletionStatus, null, new ResponseCallback<SLHomeWorkCompletionStatus>() {
            @Override
            public void responseStatus(int i, String s, final SLHomeWorkCompletionStatus slHomeWorkCompletionStatus) {
                Log.d(day + "天数据", " getHomeWorkCompletionInfo-> code:" + i + " msg:" + s);
                if (i == 0) {
                    ArrayList<SLCompletionStatus> slCompletionStatusList = slHomeWorkCompletionStatus.getHomeWorkCompletionList();
                    // Maps each reply date string to its count. If a date appears twice, the later
                    // entry wins.
                    HashMap<String, Integer> dataList = new HashMap<>();

                    int size = slCompletionStatusList.size();
                    for (int m = 0; m < size; m++) {
                        SLCompletionStatus s1 = slCompletionStatusList.get(m);
                        dataList.put(s1.getDateTime(), s1.getNumber());
                    }


                    List<Column> columns = new ArrayList<>();

                    // Builds the bars oldest first, because k runs from day - 1 down to 0. With
                    // day 7 the bars cover six days ago through today, so today lands at index 6.
                    // Days missing from the reply get 0.
                    for (int k = day - 1; k >= 0; k--) {
                        Integer dayResult = dataList.get(formatTime(-k));
                        if (dayResult == null) {
                            dayResult = 0;
                        }
                        List<SubcolumnValue> values = new ArrayList<>();
                        // Colours use the 0-based metric index, so type 1 becomes 0 in
                        // prepareColor.
                        int color = prepareColor(dayResult, type - 1);
                        values.add(new SubcolumnValue(dayResult, color));
                        Column column = new Column(values);
                        // Value labels stay off, even on a selected bar.
                        column.setHasLabels(false);
                        column.setHasLabelsOnlyForSelected(false);
                        columns.add(column);
                    }
                    // 获取数据成功 显示在图表上
                    ColumnChartView chartView;
                    // The period captured when the request was sent picks the page set. A week
                    // reply that arrives after the user switched to month still fills the week
                    // page.
                    if (period == 1) {
                        chartView = weekViews.get(type - 1).findViewById(R.id.chart);
                        generateWeekData(chartView, columns);
                    } else {
                        chartView = monthViews.get(type - 1).findViewById(R.id.chart);
                        generateMonthData(chartView, columns);
                    }
                    // Pages start INVISIBLE in loadData, so a chart appears only after its first
                    // successful load.
                    chartView.setVisibility(View.VISIBLE);

                    // Clearing the flag of the request's period marks this chart as drawn;
                    // changeChild sets all six flags back to true.
                    switch (type) {
                        case 3: {
                            if (period == 1) {
                                loadedWeekWordData = false;
                            } else {
                                loadedMonthWordData = false;
                            }
                            break;
                        }
                        case 1: {
                            if (period == 1) {
                                loadedWeekWorkData = false;
                            } else {
                                loadedMonthWorkData = false;
                            }
                            break;
                        }
                        case 2: {
                            if (period == 1) {
                                loadedWeekQuestionData = false;
                            } else {
                                loadedMonthQuestionData = false;
                            }
                            break;
                        }
                        default:
                            break;
                    }

                }

            }
        });



    }

    /**
     * Inflates three week pages and three month pages from the layout arrays. Each page has zoom
     * off and its chart hidden until data arrives. The week adapter is set first, then the dots,
     * then the page listener. Later adapter swaps keep this listener, because setAdapter does not
     * remove it.
     */
    private void loadData() {
        for (int i = 0; i < open_pics.length; i++) {
            View inflate = LayoutInflater.from(this.mContext).inflate(open_pics[i], null);
            ColumnChartView weekView = inflate.findViewById(R.id.chart);
            weekView.setZoomEnabled(false);
            weekView.setVisibility(View.INVISIBLE);
            weekViews.add(inflate);
        }

        for (int i = 0; i < monthChart.length; i++) {
            View inflate = LayoutInflater.from(this.mContext).inflate(monthChart[i], null);
            ColumnChartView weekView = inflate.findViewById(R.id.chart);
            weekView.setZoomEnabled(false);
            weekView.setVisibility(View.INVISIBLE);
            monthViews.add(inflate);
        }
        weekViewsAdapter = new ChartPagerAdapter(weekViews);
        monthViewsAdapter = new ChartPagerAdapter(monthViews);

        // The pager starts on page 0, which initDots matches by enabling dot 0.
        dataPager.setAdapter(weekViewsAdapter);
        initDots();
        dataPager.setOnPageChangeListener(new PageChangeListener());

    }

    /**
     * Created once in loadData and reused on every week or month switch, so charts already drawn
     * survive the swap.
     */
    ChartPagerAdapter weekViewsAdapter = null;
    ChartPagerAdapter monthViewsAdapter = null;


    /**
     * Moves the enabled dot to positon and restyles the header for that metric: icon, title, and
     * the colours of statusLine and the tab indicator. A position equal to currentIndex returns
     * early, so the same page is not restyled twice.
     */
    private void setCurDot(int positon) {
        if (positon < 0 || positon > weekViews.size() || currentIndex == positon) {
            return;
        }
        dots[positon].setEnabled(true);
        dots[currentIndex].setEnabled(false);
        currentIndex = positon;
        // Pages 0 to 2 are homework, wrong questions and wrong words, the same order as chart
        // types 1 to 3.
        switch (currentIndex) {
            case 0: {
                typeIcon.setImageResource(R.mipmap.form_hw);
                typeItem.setText(R.string.work_total);
                statusLine.setBackgroundColor(getResources().getColor(R.color.work_color, null));
                selectStatus.setBackgroundColor(getResources().getColor(R.color.work_color, null));
                break;
            }
            case 1: {
                typeIcon.setImageResource(R.mipmap.form_wrongquestion);
                typeItem.setText(R.string.erro_question_total);
                statusLine.setBackgroundColor(getResources().getColor(R.color.error_question_color, null));
                selectStatus.setBackgroundColor(getResources().getColor(R.color.error_question_color, null));
                break;
            }
            case 2: {
                typeIcon.setImageResource(R.mipmap.form_wrongword);
                typeItem.setText(R.string.erro_work_total);
                statusLine.setBackgroundColor(getResources().getColor(R.color.error_word_color, null));
                selectStatus.setBackgroundColor(getResources().getColor(R.color.error_word_color, null));
                break;
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("Home","onDestroyView");

    }

    /**
     * The polling Timer from creatTimer and its task. A cancelled Timer cannot schedule again, so
     * creatTimer builds a new one each time.
     */
    Timer timer;
    TimerTask task;

    @Override
    public void onPause() {
        super.onPause();
        if (timer != null){
            timer.cancel();

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("Home","onDestroy");
    }

    /**
     * Only page selection matters here: each new page updates the dots and loads its own chart for
     * the current period.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        // 当滑动状态改变时调用
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        // 当当前页面被滑动时调用
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        // 当新的页面被选中时调用
        @Override
        public void onPageSelected(int position) {
            // 设置底部小点选中状态
            setCurDot(position);

            // The period comes from dataType: 30 days for month, 7 otherwise. Position 0 to 2
            // becomes type 1 to 3.
            int day;
            if (dataType == 2) {
                day = 30;
            } else {
                day = 7;
            }
            loadDateView(day, position + 1);

        }

    }

    /**
     * Draws the 7 bars. The only x label sits under index 6, the last bar, which loadDateView
     * fills with today's count. The y axis shows grid lines and labels only at 0, 5 and 10.
     */
    public void generateWeekData(ColumnChartView columnChartView, List<Column> columns) {

        final ColumnChartData data = new ColumnChartData(columns);


        Axis xAxis = new Axis();
        xAxis.setHasSeparationLine(false);

        Axis yAxis = new Axis().setHasLines(true);

        xAxis.setAutoGenerated(false);
        ArrayList<AxisValue> axisValues = new ArrayList<>();
        AxisValue axisValue = new AxisValue(6, "今天".toCharArray());
        axisValues.add(axisValue);

        xAxis.setValues(axisValues);

        data.setAxisXBottom(xAxis);


        ArrayList<AxisValue> yValesArrayList = new ArrayList<>();
        AxisValue yValue = new AxisValue(0, ("0".toCharArray()));
        yValesArrayList.add(yValue);
        AxisValue yValue2 = new AxisValue(5, ("5".toCharArray()));
        yValesArrayList.add(yValue2);
        AxisValue yValue3 = new AxisValue(10, ("10".toCharArray()));
        yValesArrayList.add(yValue3);
        yAxis.setValues(yValesArrayList);
        yAxis.setHasSeparationLine(false);
        data.setAxisYLeft(yAxis);


        columnChartView.setColumnChartData(data);
    }


    /**
     * Picks a bar colour for value in metric index 0 to 2. At or above the metric's threshold it
     * returns the second colour of that metric's pair; below it, the first. For example, index 0
     * with value 5 gives work_more_color, and value 4 gives work_color. Any other index returns 0.
     */
    private int prepareColor(int value, int type) {
        int color = 0;

        switch (type) {
            case 0: {
                if (value >= workColorChangeValue) {
                    color = getResources().getColor(R.color.work_more_color, null);
                } else {
                    color = getResources().getColor(R.color.work_color, null);

                }

            }
            break;
            case 1: {
                if (value >= errorQuestionChangeValue) {
                    color = Color.parseColor("#8E633E");
                } else {
                    color = Color.parseColor("#FF7500");
                }
            }
            break;
            case 2: {

                if (value >= errorWordChangeValue) {
                    color = Color.parseColor("#272C7C");
                } else {
                    color = Color.parseColor("#5960C1");
                }
            }
            break;
            default:
                break;


        }


        return color;
    }

    /**
     * Six fetch-pending flags, one per metric and period, read by loadDateView. true means the
     * chart must still be requested. loadDateView sets a flag false after drawing, and changeChild
     * sets all six back to true.
     */
    boolean loadedWeekWorkData = true;
    boolean loadedWeekQuestionData = true;
    boolean loadedWeekWordData = true;
    boolean loadedMonthWorkData = true;
    boolean loadedMonthQuestionData = true;
    boolean loadedMonthWordData = true;

    /**
     * Draws the 30 bars with x labels at indexes 0, 9, 19 and 29. The first three show MM/dd for
     * 30, 20 and 10 days back. Index 29 is the last bar, today's, and shows the today label. The y
     * labels are 0, 5 and 10, as in the week chart.
     */
    public void generateMonthData(ColumnChartView columnChartView, List<Column> columns) {

        final ColumnChartData data = new ColumnChartData(columns);


        Axis xAxis = new Axis();
        Axis yAxis = new Axis().setHasLines(true);

        xAxis.setHasSeparationLine(false);
        yAxis.setHasSeparationLine(false);
        xAxis.setAutoGenerated(false);
        ArrayList<AxisValue> axisValues = new ArrayList<>();
        AxisValue axisValue = new AxisValue(0, formatMonthTime(-30).toCharArray());
        axisValues.add(axisValue);
        AxisValue axisValue2 = new AxisValue(9, formatMonthTime(-20).toCharArray());
        axisValues.add(axisValue2);
        AxisValue axisValue3 = new AxisValue(19, formatMonthTime(-10).toCharArray());
        axisValues.add(axisValue3);
        AxisValue axisValue4 = new AxisValue(29, "今天".toCharArray());
        axisValues.add(axisValue4);

        xAxis.setValues(axisValues);
        data.setAxisXBottom(xAxis);


        ArrayList<AxisValue> yValesArrayList = new ArrayList<>();
        AxisValue yValue = new AxisValue(0, ("0".toCharArray()));
        yValesArrayList.add(yValue);
        AxisValue yValue2 = new AxisValue(5, ("5".toCharArray()));
        yValesArrayList.add(yValue2);
        AxisValue yValue3 = new AxisValue(10, ("10".toCharArray()));
        yValesArrayList.add(yValue3);
        yAxis.setValues(yValesArrayList);

        data.setAxisYLeft(yAxis);
        columnChartView.setColumnChartData(data);
    }


    /**
     * Writes today's summary into the views. A negative count shows no value, and a zero count
     * shows 0; in both cases the row is made unclickable. Only rows with a positive count lead to
     * gotoHomework.
     */
    private void updateTodayWorkUI(TodayWorkStatus todayWorkStatus) {
        // finishStatus 1 means finished and is drawn in main_color. A value of 0 or below shows no
        // value, and any other value shows unfinished; both use black1.
        if (todayWorkStatus.finishStatus == 1) {
            homeworkStatus.setTextColor(getResources().getColor(R.color.main_color, null));
            homeworkStatus.setText(R.string.finished);
        } else {
            homeworkStatus.setTextColor(getResources().getColor(R.color.black1, null));
            if (todayWorkStatus.finishStatus <= 0) {
                homeworkStatus.setText(R.string.no_value);
            } else {
                homeworkStatus.setText(R.string.unfinished);
            }
        }
        if (todayWorkStatus.workTime <= 0) {
            homeworkTime.setText(R.string.no_value);
        }else {
            // workTime is in seconds. For example, 3725 gives hour 1, min 2 and sec 5, shown as
            // 01:02:05. Each part gets a leading zero only below 10, so 100 hours would show three
            // hour digits.
            int hour = todayWorkStatus.workTime/3600;
            int min = todayWorkStatus.workTime%3600/60;
            int sec = todayWorkStatus.workTime%3600%60;
            String time = (hour > 9 ? hour : ("0"+hour)) + ":" + (min > 9 ? min : ("0"+min)) + ":" + (sec > 9 ? sec : ("0"+sec));
            homeworkTime.setText(time);
        }
        // A total of 0 or below shows no value. Otherwise the row shows marked over total, so 2
        // marked of 3 shows 2/3.
        if (todayWorkStatus.noOfHomework <= 0) {
            correctStatus.setText(R.string.no_value);
            work_layout.setClickable(false);
        } else {
            work_layout.setClickable(true);
            correctStatus.setText(todayWorkStatus.marked + "/" + todayWorkStatus.noOfHomework);
        }
        if (todayWorkStatus.errorQuestionCount < 0) {
            question_layout.setClickable(false);
            errorQuestionStatus.setText(R.string.no_value);
        }else {
            if (todayWorkStatus.errorQuestionCount > 0) {
                question_layout.setClickable(true);
            }else {
                question_layout.setClickable(false);
            }
            errorQuestionStatus.setText(""+todayWorkStatus.errorQuestionCount);
        }
        if (todayWorkStatus.errorWordCount < 0) {
            errorWordStatus.setText(R.string.no_value);
            word_layout.setClickable(false);
        }else {
            if (todayWorkStatus.errorWordCount > 0) {
                word_layout.setClickable(true);
            }else {
                word_layout.setClickable(false);
            }
            errorWordStatus.setText("" + todayWorkStatus.errorWordCount);
        }
        // Only the text changes here; other_layout's clickable state is never touched by this
        // method.
        if (todayWorkStatus.otherQuestion < 0) {
            otherStatus.setText(R.string.no_value);
        }else {
            otherStatus.setText("" + todayWorkStatus.otherQuestion);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The poll is stopped while the page is hidden. The first time a page restored hidden is
        // shown, nothing is restarted because initData's online check started the timer; later
        // reveals restart it here.
        if (hidden) {
            if (timer != null) {
                timer.cancel();
            }
            isFirstLoad = false;

        }else {
            if (isFirstLoad) {
                isFirstLoad = false;
            }else {
                creatTimer();
            }

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
        if (getActivity() instanceof HomeStatusListener) {
            listener = (HomeStatusListener) getActivity();
        }
    }




    /**
     * Carries one overview reply into updateTodayWorkUI, where a count of -1 means no value. The
     * only constructor overwrites every field default.
     */
    class TodayWorkStatus {
        private int finishStatus = 0;
        private int workTime = 0;
        private int marked = 0;
        private int noOfHomework = 0;
        private int errorQuestionCount = -1;
        private int errorWordCount = -1;
        private int otherQuestion = -1;


        public TodayWorkStatus(int finishStatus, int workTime, int marked, int noOfHomework, int errorQuestionCount,
                               int errorWordCount, int otherQuestion) {
            super();
            this.finishStatus = finishStatus;
            this.workTime = workTime;
            this.marked = marked;
            this.noOfHomework = noOfHomework;
            this.errorQuestionCount = errorQuestionCount;
            this.errorWordCount = errorWordCount;
            this.otherQuestion = otherQuestion;
        }
    }

    /**
     * Switches the page to the child at selectChildPos in the stored list, without fetching the
     * list again. Polling stops first and restarts only when the child has a qId and the fragment
     * is not hidden. With a qId, it reloads the picture, online state, overview and charts.
     * Without one, it shows the empty state, resets the summary to no value and hides the pager.
     */
    public void changeChild(){
        if (timer != null) {
            timer.cancel();
        }
        List<ChildInfo> childInfoList = ApplicationUtils.businessConstant.getChildInfoList();
        ChildInfo currentInfo = childInfoList.get(ApplicationUtils.selectChildPos);
        String qId = currentInfo.getqId();
        ApplicationUtils.businessConstant.setCurrentChildId(currentInfo.getChildUserId());
        listener.updateHead(2);
        if (!TextUtils.isEmpty(qId)) {
            if (!isHidden()) {
                // The first tick runs 10 seconds later. By then, setCurrentQId below has stored
                // this child's qId for the polling calls.
                creatTimer();
            }
            File picDir = new File(ApplicationUtils.appParentFolder, "lastpicture");
            if (!picDir.exists()) {
                picDir.mkdirs();
            }
            final File f = new File(picDir, qId + ".jpg");
            if (f.exists()) {
                final Observable<Bitmap> observable = Observable.timer(0, TimeUnit.MILLISECONDS)
                        .map(new Function<Long, Bitmap>() {
                            @Override
                            public Bitmap apply(@NonNull Long aLong) throws Exception {
                                return AssetsTools.getLocalBitmap(f.getPath());
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<Bitmap>() {
                            @Override
                            public void accept(Bitmap bitmap) throws Exception {
                                if (bitmap != null) {
                                    lastPic.setImageBitmap(BitmapFillet.fillet(bitmap, 20));
                                }
                            }
                        });
                observable.subscribe();
            }

                ApplicationUtils.businessConstant.setCurrentQId(qId);
            SLQueryOnlineStatus slQueryOnlineStatus = new SLQueryOnlineStatus();
            slQueryOnlineStatus.setQid(qId);
            // Unlike initData, this reply does not start the timer, because the call above already
            // did. It sets the label and onLineStatus together in the same way.
            SkySchoolCloudSdk.Instance().queryOnlineStatusEx(slQueryOnlineStatus, 0, new ResponseCallback<SLQueryOnlineStatus>() {
                @Override
                public void responseStatus(int i, String s, SLQueryOnlineStatus slQueryOnlineStatus) {
                  if (i == 0) {
                      if (slQueryOnlineStatus.getIsOnline() == 1){
                          onLineStatus = true;
                          online_status.setText(R.string.online);
                          Drawable nav_up=getResources().getDrawable(R.drawable.radius_online,null);
                          online_status.setCompoundDrawablesWithIntrinsicBounds(nav_up,null,null,null);
                      }else{
                          online_status.setText(R.string.offline);
                          onLineStatus = false;
                          Drawable nav_up=getResources().getDrawable(R.drawable.radius_offline,null);
                          online_status.setCompoundDrawablesWithIntrinsicBounds(nav_up,null,null,null);
                      }
                  }
                    Log.e("deviceInfo",  " queryOnlineStatusEx-> code:" + i + " msg:" + s);
                    Log.e("deviceInfo",  " queryOnlineStatusEx-> getIsOnline:" + slQueryOnlineStatus.getIsOnline());
                }
            });

            SLHomeWorkOverview slHomeWorkOverview = new SLHomeWorkOverview();
            slHomeWorkOverview.setChildUserId(currentInfo.getChildUserId());
            SkySchoolCloudSdk.Instance().getChildHomeWorkOverView(slHomeWorkOverview, null,new ResponseCallback<SLHomeWorkOverview>(){
                @Override
                public void responseStatus(int i, String s, SLHomeWorkOverview slHomeWorkOverview) {
                    if (i == 0) {
                        int finishStatus = slHomeWorkOverview.getStatusCode();
                        int workTime = slHomeWorkOverview.getWorkTime();
                        int marked = slHomeWorkOverview.getMarked();
                        int noOfHomework = slHomeWorkOverview.getNumberOfHomework();
                        int errorQuestionCount = slHomeWorkOverview.getErrorExercise();
                        int errorWordCount = slHomeWorkOverview.getErrorCharacter();
                        int otherQuestion = slHomeWorkOverview.getOtherQuestion();
                        noDeviceLayout.setVisibility(View.GONE);
                        deviceLayout.setVisibility(View.VISIBLE);
                            updateTodayWorkUI(new TodayWorkStatus(finishStatus, workTime, marked, noOfHomework, errorQuestionCount, errorWordCount, otherQuestion));

                    }else {
                        todayStatus = null;
                    }
                    Log.e("当天作业", " getChildHomeWorkOverView-> code:" + i + " msg:" + s);
                }
            });
            // The charts of the new child are fetched again, for the period and page shown.
            loadedWeekWorkData = loadedWeekQuestionData = loadedWeekWordData = true;
            loadedMonthWorkData = loadedMonthQuestionData = loadedMonthWordData = true;
            loadDateView(dataType == 2 ? 30 : 7, currentIndex + 1);
            // Shows the pager again if an earlier child without a device had hidden it.
            dataPager.setVisibility(View.VISIBLE);
        }else {
            noDeviceLayout.setVisibility(View.VISIBLE);
            deviceLayout.setVisibility(View.GONE);
            // finishStatus 0 and every count at -1 make each summary view show no value and every
            // row unclickable. marked 0 is not shown, because noOfHomework is -1.
            TodayWorkStatus todayWorkStatus = new TodayWorkStatus(0, -1, 0, -1,
                    -1, -1, -1);
            updateTodayWorkUI(todayWorkStatus);
            dataPager.setVisibility(View.INVISIBLE);


        }
    }

    /**
     * Polling version of the overview request for the child id stored in businessConstant. The
     * reply values are copied into finals, then applied through runOnUiThread.
     */
    public void getChildHomeWorkOverView(){
        SLHomeWorkOverview slHomeWorkOverview = new SLHomeWorkOverview();
        slHomeWorkOverview.setChildUserId(ApplicationUtils.businessConstant.getCurrentChildId());
        SkySchoolCloudSdk.Instance().getChildHomeWorkOverView(slHomeWorkOverview, null,new ResponseCallback<SLHomeWorkOverview>(){
            @Override
            public void responseStatus(int i, String s, SLHomeWorkOverview result) {
                if (i == 0) {
                    final int finishStatus = result.getStatusCode();
                    final int workTime = result.getWorkTime();
                    final int marked = result.getMarked();
                    final int noOfHomework = result.getNumberOfHomework();
                    final int errorQuestionCount = result.getErrorExercise();
                    final int errorWordCount = result.getErrorCharacter();
                    final int otherQuestion = result.getOtherQuestion();

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            noDeviceLayout.setVisibility(View.GONE);
                            deviceLayout.setVisibility(View.VISIBLE);
                            updateTodayWorkUI(new TodayWorkStatus(finishStatus, workTime, marked, noOfHomework, errorQuestionCount, errorWordCount, otherQuestion));
                        }
                    });

                }else {
                    todayStatus = null;

                }
            }
        });
    }

    /**
     * Replaces any running poll with a new Timer. Its task runs on the Timer's own background
     * thread 10 seconds after scheduling and then every 10 seconds. Each tick sends three
     * requests: online status, homework overview and device photo.
     */
    private void creatTimer(){
        Log.e("定时器起来00","===================");
        if (timer != null) {
            timer.cancel();

        }
        timer = new Timer();
        //一个定时任务
        task = new TimerTask() {
            @Override
            public void run() {
                Log.e("timer","==================");
                getDeviceOnlineStatus();
                getChildHomeWorkOverView();
                getChildQidPhoto();
            }
        };
        //10秒后开始，每10秒执行一次
        timer.schedule(task,10000,10000);
    }

    /**
     * Last known online state, starting as true. getDeviceOnlineStatus redraws only when a reply
     * differs from it, and initData and changeChild set it together with the label.
     */
    boolean onLineStatus = true;
    /**
     * Polls the stored qId. If the flag is true and the reply says online, nothing happens. If the
     * reply says offline, the flag becomes false and the offline text and dot are posted. A failed
     * reply changes nothing.
     */
    public void getDeviceOnlineStatus(){
        SLQueryOnlineStatus slQueryOnlineStatus = new SLQueryOnlineStatus();
        slQueryOnlineStatus.setQid(ApplicationUtils.businessConstant.getCurrentQId());
        SkySchoolCloudSdk.Instance().queryOnlineStatusEx( slQueryOnlineStatus, 0, new ResponseCallback<SLQueryOnlineStatus>() {
            @Override
            public void responseStatus(int i, String s, SLQueryOnlineStatus slQueryOnlineStatus) {
              if (i == 0){
                  if (slQueryOnlineStatus.getIsOnline() == 1){
                      if (!onLineStatus) {
                          onLineStatus = true;
                          getActivity().runOnUiThread(new Runnable() {
                              @Override
                              public void run() {
                                  online_status.setText(R.string.online);
                                  Drawable nav_up=getResources().getDrawable(R.drawable.radius_online,null);
                                  online_status.setCompoundDrawablesWithIntrinsicBounds(nav_up,null,null,null);
                              }
                          });
                      }
                  }else {
                      if (onLineStatus) {
                          onLineStatus = false;
                          getActivity().runOnUiThread(new Runnable() {
                              @Override
                              public void run() {
                                  online_status.setText(R.string.offline);
                                  Drawable nav_up=getResources().getDrawable(R.drawable.radius_offline,null);
                                  online_status.setCompoundDrawablesWithIntrinsicBounds(nav_up,null,null,null);
                              }
                          });
                      }
                  }
              }
            }
        });
    }

    /**
     * Asks for the device photo URL of the stored qId. When the URL is not empty, the photo is
     * downloaded to <external cache>/<qid>.jpg and shown from there. That file is separate from
     * the lastpicture folder read by initData and changeChild.
     */
    public void getChildQidPhoto(){
        SLChildUserInfo userInfo = new SLChildUserInfo();
        // qid is captured once, so the download path and the later lookup use the same id even if
        // the stored qId changes meanwhile.
        final String qid = ApplicationUtils.businessConstant.getCurrentQId();
        userInfo.setqId(qid);
        SkySchoolCloudSdk.Instance().userGetDevicePhoto( userInfo, null,new ResponseCallback<SLChildUserInfo>(){
            @Override
            public void responseStatus(int i, String s, SLChildUserInfo slChildUserInfo) {
                if (i == 0) {
                    if (slChildUserInfo != null){
                        String devicePhotoUrl = slChildUserInfo.getDevicePhotoUrl();
                        if (!TextUtils.isEmpty(devicePhotoUrl)) {
                            String path = new StringBuilder(mContext.getExternalCacheDir().getPath())
                                    .append("/").append(qid).append(".jpg").toString();
                            new FileManager(devicePhotoUrl, mContext, path, new FileManager.DownloadCallback() {
                                @Override
                                public void fininshed() {
                                    // The saved file is located through ApplicationUtils.getFile;
                                    // a null Uri leaves the picture unchanged. A failed download
                                    // does nothing.
                                    Uri file = ApplicationUtils.getFile(mContext,mContext.getExternalCacheDir().getPath(), qid+".jpg");

                                        if (file != null) {
                                            lastPic.setImageURI(file);
                                        }

                                }

                                @Override
                                public void failed() {

                                }
                            }).download();
                        }
                    }

                }else {
                    todayStatus = null;
                }
            }
        });
    }

    /**
     * Implemented by the host activity. updateHead receives 0 when the child list is empty and 2
     * once a child is selected. gotoHomework receives the status and item pairs sent by the
     * summary-row clicks.
     */
    interface HomeStatusListener {

        void updateHead(int status);   //0 for no bind

        void updateSettingChildHeader();

        void gotoHomework(int status, int itemStatus);
    }


}
