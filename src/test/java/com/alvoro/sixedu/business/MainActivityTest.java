/*
 * Robolectric tests that drive MainActivity and its Home tab against CloudStore and CloudDevice.
 * Each test seeds an account, children, bound devices, uploaded homework and marks, then builds
 * the activity through MainActivity.newInstance. It runs the main looper so the cloud answers
 * reach the views, and checks views, started intents, the latest popup and the static
 * ApplicationUtils state. setUp puts back every static field a test can change, so no child,
 * filter or header map carries over from an earlier test. Native graphics mode gives real pixels,
 * so the chart helpers can look for a colour in a drawn bitmap.
 */
package com.alvoro.sixedu.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.alvoro.sixedu.R;
import com.alvoro.sixedu.bind.ble.BindDeviceActivity;
import com.alvoro.sixedu.business.video.NewVideoActivity;
import com.alvoro.sixedu.tools.ApplicationUtils;
import com.alvoro.sixedu.tools.AssetsTools;
import com.raltania.charts.view.ColumnChartView;
import com.raltania.schoolcloud.api.CloudDevice;
import com.raltania.schoolcloud.api.CloudStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;

/**
 * The main screen and its Home tab on the cloud stand-in, started as the start screen
 * starts it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /**
     * Login and sign-in key; signIn only finds the account because addAccount used the same
     * number.
     */
    private static final String MOBILE = "13800000001";
    /**
     * Stays null when a test fails before building the activity, which is why tearDown checks it.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // The store is emptied first so accounts, children and uploads from an earlier test cannot
        // show up in this one.
        CloudStore.reset();
        // Static app state outlives a single test, so it is set back here: a fresh constant
        // holder, the first child picked, no homework filter and no cached header map.
        ApplicationUtils.businessConstant = new BusinessConstant();
        ApplicationUtils.selectChildPos = 0;
        ApplicationUtils.workFilter = null;
        MainActivity.headMap = null;
        AssetsTools.initFilePath(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Runs the activity through the end of its lifecycle so nothing of it keeps running into
        // the next test.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private String signedInParent() {
        // The returned uid is the parent id that addChild needs.
        String uid = CloudStore.addAccount(MOBILE, "abc12345");
        CloudStore.signIn(MOBILE);
        return uid;
    }

    private void start() {
        // The two nulls are passed as the start screen passes them, so the screen loads its
        // children from the cloud instead of from extras.
        Intent intent = MainActivity.newInstance(RuntimeEnvironment.getApplication(), null, null);
        // setup() takes the activity to resumed and visible; the cloud answers are posted work
        // that only lands once the looper is idled.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        idle();
    }

    private void idle() {
        // Runs only the tasks that are due now; delayed work needs idleFor, as in the month chart
        // test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling right after the click applies whatever the click posted before a test reads the
        // views.
        idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private PopupWindow popup() {
        // Popups are tracked by the application's shadow, so this returns the one opened by the
        // click just before.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private Intent nextStarted() {
        // Each call takes the intent off the queue, so two clicks in a row are read back in the
        // order they started.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Marks of the given check type (1 wrong question, 2 wrong word) on today's first file. */
    private void addMarks(int checkType, int count) {
        // Only the first page of the first file uploaded in the whole store is marked, so a test
        // must upload before it calls this.
        CloudStore.Page page = CloudStore.homeworkFiles().get(0).pages.get(0);
        for (int i = 0; i < count; i++) {
            CloudStore.Mark mark = new CloudStore.Mark();
            mark.checkType = checkType;
            // Ids follow the map size: addMarks(1, 2) then addMarks(2, 1) gives ids 1 and 2, then
            // 3, and every key holds a one-item list.
            mark.correctId = page.marks.size() + 1;
            page.marks.put(mark.correctId, new ArrayList<>(Collections.singletonList(mark)));
        }
    }

    /** Opens the child picker from the header and taps the row of the child with that nick name. */
    private void pickChild(String nickName) {
        // The head view opens the child list as a popup, which is read through popup() below.
        click(R.id.head_iv);
        PopupWindow popup = popup();
        ListView list = popup.getContentView().findViewById(R.id.list);
        for (int row = 0; row < list.getCount(); row++) {
            // A fresh row is built from the adapter because the popup's list holds no laid-out
            // children to read the names from.
            View view = list.getAdapter().getView(row, null, list);
            if (nickName.equals(((TextView) view.findViewById(R.id.child_name)).getText().toString())) {
                // The loop does not stop at a match; the nick names in these tests are unique, so
                // at most one row is clicked.
                list.performItemClick(view, row, row);
            }
        }
        idle();
    }

    /** The chart page shown (charts stay invisible until their data came), drawn onto a bitmap. */
    private Bitmap shownChart() {
        ViewPager pager = activity.findViewById(R.id.data_pager);
        ColumnChartView shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            ColumnChartView chart = pager.getChildAt(i).findViewById(R.id.chart);
            if (chart.getVisibility() == View.VISIBLE) {
                // Fails if more than one chart page is visible, so the drawn chart is the only one
                // shown.
                assertNull(shown);
                shown = chart;
            }
        }
        return draw(shown);
    }

    private static Bitmap draw(ColumnChartView chart) {
        // The chart is measured and laid out by hand at 700 by 400 so it draws at a known size
        // even if the pager never laid it out.
        chart.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 700, 400);
        // ARGB_8888 keeps exact colours, so a pixel can be compared to a resource colour with ==.
        Bitmap bitmap = Bitmap.createBitmap(700, 400, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Whether today's (the last of seven) column is drawn in the colour of few homework items. */
    private boolean todaysColumnDrawn() {
        Bitmap chart = shownChart();
        int color = activity.getColor(R.color.work_color);
        for (int y = 0; y < chart.getHeight(); y++) {
            // The scan starts at 700 * 6 / 7 = 600, the last seventh of the width, where the
            // seventh and last column is drawn.
            for (int x = chart.getWidth() * 6 / 7; x < chart.getWidth(); x++) {
                if (chart.getPixel(x, y) == color) return true;
            }
        }
        return false;
    }

    @Test
    public void homeShowsTheChildItsOnlineDeviceAndTodaysCounts() {
        // The child's nick name is 小明; the header shows only its first character, 小.
        String childId = CloudStore.addChild(signedInParent(), "kid01", "小明");
        CloudDevice.bind(childId, "QMULHWAF", "AAAAAAAA");
        // Two files are uploaded, matching the 2 after the slash in 0/2, and the marks land on the
        // first of them.
        CloudDevice.uploadHomework("QMULHWAF", "3", 1);
        CloudDevice.uploadHomework("QMULHWAF", "4", 2);
        // Two marks of check type 1 and one of type 2 become the 2 and 1 shown in the wrong
        // question and wrong word counts.
        addMarks(1, 2);
        addMarks(2, 1);

        start();

        assertEquals("小", text(R.id.head_child_name));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.device_layout).getVisibility());
        assertEquals("在线", text(R.id.online_status));
        assertEquals("0/2", text(R.id.correct_status));
        assertEquals("2", text(R.id.error_question_status));
        assertEquals("1", text(R.id.error_word_status));
        assertTrue(todaysColumnDrawn());

        click(R.id.go_streaming);
        // The video screen gets the bound device's id under deviceqid.
        Intent video = nextStarted();
        assertEquals(NewVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("QMULHWAF", video.getStringExtra("deviceqid"));
        click(R.id.go_setting);
        Intent device = nextStarted();
        assertEquals(MyDeviceActivity.class.getName(), device.getComponent().getClassName());
        assertEquals(childId, device.getStringExtra("childrenId"));
    }

    @Test
    public void aMonthChartArrivingAfterTheSwitchBackToWeekIsNotDrawnInTheWeek() {
        CloudDevice.bind(CloudStore.addChild(signedInParent(), "kid01", "小明"), "QMULHWAF", "AAAAAAAA");
        // Uploaded 10 days ago, 864,000,000 ms, so the homework falls in the month but outside the
        // week.
        CloudDevice.uploadHomework("QMULHWAF", "3", 1, System.currentTimeMillis() - 10 * 24 * 3600 * 1000L);
        addMarks(1, 1);
        start();
        click(R.id.month_click);
        // idleFor also moves the clock forward a second, so delayed work posted by the switch to
        // month runs too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // the month's wrong questions are asked for, and the week is picked before they come
        ViewPager pager = activity.findViewById(R.id.data_pager);
        // The pager is put on its second page and the week is picked while the month's answer may
        // still be outstanding.
        pager.setCurrentItem(1);
        activity.findViewById(R.id.week_click).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // the week has no wrong question, so no week chart draws the question colour
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Every chart in the pager is drawn, not just the visible one, so a late month result
            // drawn on any page is caught.
            Bitmap chart = draw(pager.getChildAt(i).findViewById(R.id.chart));
            for (int x = 0; x < chart.getWidth(); x++) {
                for (int y = 0; y < chart.getHeight(); y++) {
                    // A full scan of 700 by 400 pixels per chart; this is the colour that marks
                    // wrong questions.
                    assertNotEquals(Color.parseColor("#FF7500"), chart.getPixel(x, y));
                }
            }
        }
    }

    @Test
    public void homesStatusPollRunsWhileHomeIsShownOnly() {
        CloudDevice.bind(CloudStore.addChild(signedInParent(), "kid01", "小明"), "QMULHWAF", "AAAAAAAA");
        // resumed but not yet idled: the child list and its device's status have not come
        controller = Robolectric.buildActivity(MainActivity.class, MainActivity.newInstance(RuntimeEnvironment.getApplication(), null, null)).create().start().resume();
        // create, start and resume run without idling, so the child list and device status have
        // not yet been applied.
        activity = controller.get();
        // Fragments are tagged with their class's simple name, which is how the tests find them.
        Home home = (Home) activity.getSupportFragmentManager().findFragmentByTag(Home.class.getSimpleName());
        // left before the first online status came: no poll; back on the screen, it polls
        controller.pause().stop();
        idle();
        assertNull(home.timer);
        // Coming back to the screen starts the poll.
        controller.restart().resume();
        idle();
        assertNotNull(home.timer);

        // another tab stops the poll, and Home's tab starts a new one
        Timer first = home.timer;
        click(R.id.work_layout);
        click(R.id.home_layout);
        // A new Timer object proves the poll was started again rather than the old one kept.
        assertNotSame(first, home.timer);
    }

    @Test
    public void withoutAChildHomeAsksToBindAndOpensTheBindScreenToAddOne() {
        signedInParent();

        start();

        // With no child, the header is hidden and the no-device layout offers binding a student
        // device.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_device_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.device_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.head_iv).getVisibility());
        assertEquals(activity.getString(R.string.bind_student_device), text(R.id.go_bind));
        click(R.id.go_bind);
        Intent bind = nextStarted();
        assertEquals(BindDeviceActivity.class.getName(), bind.getComponent().getClassName());
        // The bind screen is told to add a child, not to bind a device to an existing one.
        assertEquals("addChild", bind.getStringExtra("action"));
    }

    @Test
    public void pickingAnotherChildShowsThatChildsDeviceAndCounts() {
        String uid = signedInParent();
        String first = CloudStore.addChild(uid, "kid01", "小明");
        String second = CloudStore.addChild(uid, "kid02", "红红");
        CloudDevice.bind(first, "QMULHWAF", "AAAAAAAA");
        CloudDevice.bind(second, "QMULHWAB", "BBBBBBBB");
        // Only the second child's device is offline and has homework; the marks land on its only
        // file.
        CloudDevice.setOnline("QMULHWAB", 0);
        CloudDevice.uploadHomework("QMULHWAB", "5", 1);
        addMarks(1, 3);
        start();
        assertEquals("在线", text(R.id.online_status));
        // The first child shown has no homework, so the correct status reads -- and today's column
        // is empty.
        assertEquals("--", text(R.id.correct_status));
        // The other child's first character sits in the second header spot.
        assertEquals("红", text(R.id.hide_head_child_name));
        assertFalse(todaysColumnDrawn());

        pickChild("红红");

        // Picking the second row updates the shared static position and current child id, which
        // the other tabs read.
        assertEquals(1, ApplicationUtils.selectChildPos);
        assertEquals(second, ApplicationUtils.businessConstant.getCurrentChildId());
        assertEquals("红", text(R.id.head_child_name));
        // The two header spots swap: the picked child in front, the first child behind.
        assertEquals("小", text(R.id.hide_head_child_name));
        assertEquals("离线", text(R.id.online_status));
        assertEquals("0/1", text(R.id.correct_status));
        assertEquals("3", text(R.id.error_question_status));
        assertTrue(todaysColumnDrawn());
    }

    @Test
    public void aChildPickedOnOneTabIsTheChildOfTheOther() throws Exception {
        String uid = signedInParent();
        CloudDevice.bind(CloudStore.addChild(uid, "kid01", "小明"), "QMULHWAF", "AAAAAAAA");
        CloudDevice.bind(CloudStore.addChild(uid, "kid02", "红红"), "QMULHWAB", "BBBBBBBB");
        CloudDevice.uploadHomework("QMULHWAF", "3", 1);
        CloudDevice.uploadHomework("QMULHWAB", "5", 1);
        start();
        click(R.id.work_layout);
        View homework = activity.findViewById(R.id.work_list);
        // Subject code 3, uploaded for the first child, is listed as 语文.
        WorkFixture.idleUntil(() -> WorkFixture.texts(homework, R.id.subject_tv).equals(Collections.singletonList("语文")));

        click(R.id.home_layout);
        pickChild("红红");
        click(R.id.work_layout);
        // After the child is picked on Home, the Work tab lists the second child's code 5, shown
        // as 英语.
        WorkFixture.idleUntil(() -> WorkFixture.texts(homework, R.id.subject_tv).equals(Collections.singletonList("英语")));

        // Picking on the Work tab must change the shared current device, and Home must show it
        // when shown again.
        pickChild("小明");
        assertEquals("QMULHWAF", ApplicationUtils.businessConstant.getCurrentQId());
        click(R.id.home_layout);
        assertEquals("小", text(R.id.head_child_name));
    }

    @Test
    public void homesWrongQuestionRowOpensTheWrongListAndItsFilter() throws Exception {
        CloudDevice.bind(CloudStore.addChild(signedInParent(), "kid01", "小明"), "QMULHWAF", "AAAAAAAA");
        CloudDevice.uploadHomework("QMULHWAF", "3", 1);
        // One mark of check type 1 with no text or voice remark on the only page.
        WorkTest.mark(CloudStore.homeworkFiles().get(0).pages.get(0).uuid, 1, 1, new int[]{80, 100, 400, 300}, "", "");
        start();

        // The question row leads to the wrong list, where the filter popup has no sort section.
        click(R.id.question_layout);
        click(R.id.select_iv);
        assertEquals(View.GONE, popup().getContentView().findViewById(R.id.sort_layout).getVisibility());
    }

    @Test
    public void aChildRegisteredLaterCanBePickedAndShowsTheBindPrompt() {
        String uid = signedInParent();
        CloudDevice.bind(CloudStore.addChild(uid, "kid01", "小明"), "QMULHWAF", "AAAAAAAA");
        start();

        CloudStore.addChild(uid, "kid02", "红红");
        // The registChild broadcast makes the screen load its children again, so the new child
        // becomes a second header entry.
        activity.sendBroadcast(new Intent("registChild"));
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hide_head_layout).getVisibility());
        pickChild("红红");

        assertEquals("红", text(R.id.head_child_name));
        // A child without a device gets the no-bind title, not the bind prompt of the no-child
        // case.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_device_layout).getVisibility());
        assertEquals(activity.getString(R.string.no_bind_device), text(R.id.no_bind_title));
    }

    @Test
    public void theTabsSwitchBetweenHomeWorkAndMe() {
        signedInParent();
        start();
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment home = fm.findFragmentByTag(Home.class.getSimpleName());
        assertTrue(home.isVisible());

        click(R.id.work_layout);
        // Tabs are hidden and shown, not replaced, so the Home fragment stays in the manager while
        // hidden.
        assertTrue(home.isHidden());
        assertTrue(fm.findFragmentByTag(Work.class.getSimpleName()).isVisible());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.work_title).getVisibility());
        click(R.id.setting_layout);
        assertTrue(fm.findFragmentByTag(Setting.class.getSimpleName()).isVisible());
        // The Settings tab hides the status bar; Home shows it again, and the Work title is only
        // shown on Work.
        assertEquals(View.GONE, activity.findViewById(R.id.statusBar).getVisibility());
        click(R.id.home_layout);
        assertTrue(home.isVisible());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.statusBar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.work_title).getVisibility());
    }

    @Test
    public void afterRecreationOnTheSettingsTabAnotherTabHidesIt() {
        signedInParent();
        start();
        click(R.id.setting_layout);
        // Recreation on the Settings tab restores the fragments from saved state.
        controller.recreate();
        activity = controller.get();
        idle();

        click(R.id.work_layout);
        ArrayList<Fragment> settings = new ArrayList<>(), works = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof Setting) settings.add(f);
            if (f instanceof Work) works.add(f);
        }
        // Exactly one of each shows that the restored fragments are reused rather than added a
        // second time.
        assertEquals(1, settings.size());
        assertEquals(1, works.size());
        assertTrue(settings.get(0).isHidden());
        assertTrue(works.get(0).isVisible());
    }

    @Test
    public void theFilterPopupChangesTheHomeworkFilterOnlyOnConfirm() {
        signedInParent();
        start();
        click(R.id.work_layout);

        GridView subjects = openFilter();
        // The tap is left unconfirmed: dismissing the popup must keep the old filter.
        subjects.performItemClick(subjects.getChildAt(1), 1, 0);
        popup().dismiss();
        idle();
        // The kept filter has one entry, key 0 with the list 1,2,3,4,5.
        assertEquals("1,2,3,4,5", ApplicationUtils.workFilter.getSubjectMap().get(0));
        assertEquals(1, ApplicationUtils.workFilter.getSubjectMap().size());

        subjects = openFilter();
        // Reopening shows cell 0 still picked, so the unconfirmed tap was not kept in the popup
        // either.
        assertEquals(activity.getColor(R.color.white1),
                ((TextView) subjects.getChildAt(0).findViewById(R.id.item)).getCurrentTextColor());
        subjects.performItemClick(subjects.getChildAt(1), 1, 0);
        popup().getContentView().findViewById(R.id.bContinue).performClick();
        idle();
        // Confirming cell 1 replaces the entry with key 1 and value 3; the map still holds one
        // entry.
        assertEquals("3", ApplicationUtils.workFilter.getSubjectMap().get(1));
        assertEquals(1, ApplicationUtils.workFilter.getSubjectMap().size());
    }

    private GridView openFilter() {
        click(R.id.select_iv);
        PopupWindow popup = popup();
        View content = popup.getContentView();
        // The popup content is measured and laid out by hand, at most 1920 high, so the grid
        // creates cell views.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        GridView subjects = content.findViewById(R.id.by_subjects);
        // At least six cells must exist before a test taps one by its child index.
        assertNotNull(subjects.getChildAt(5));
        return subjects;
    }
}
