/*
 * Robolectric tests of MainActivity's Work tab and of BigViewActivity, the page viewer its cards
 * open. setUp uses WorkFixture for a signed-in parent whose one child has device Q1 bound and is
 * the current child. Each test uploads homework with a subject code, page count and optional time,
 * then opens the tab. Loads finish over several looper runs, so WorkFixture.idleUntil repeats
 * idling until the list shows what is expected. The viewer is built by hand from the intent the
 * main screen started for a result, and back() hands its result to the main screen. The fixed
 * screen qualifiers keep the touch offsets used by the pull gestures inside the views.
 */
package com.alvoro.sixedu.business;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvoro.sixedu.R;
import com.alvoro.sixedu.tools.ApplicationUtils;
import com.raltania.schoolcloud.api.CloudDevice;
import com.raltania.schoolcloud.api.CloudStore;
import com.raltania.schoolcloud.api.SkySchoolCloudSdk;
import com.raltania.schoolcloud.model.HomeWork.SLCorrectingContent;
import com.raltania.schoolcloud.model.HomeWork.SLHomeWorkCorrection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Work tab of the main screen and the page viewer opened from its cards, on the
 * cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp-xxhdpi")
public class WorkTest {
    /**
     * One day in milliseconds, as a long so multiples such as 10 * DAY do not overflow int.
     */
    private static final long DAY = 24L * 3600 * 1000;
    /**
     * Set by openWorkTab; tearDown uses it without a null check, so every test must open the tab.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * The intent the latest openCard read; back() needs it to route the viewer's result to the
     * same request.
     */
    private Intent lastRequest;

    @Before
    public void setUp() {
        WorkFixture.signedInParentWithDevice();
    }

    @After
    public void tearDown() throws Exception {
        controller.pause().stop().destroy();
        // Glide keeps static state between tests and it is dropped after each one.
        WorkFixture.tearDownGlide();
    }

    /** Starts the main screen as the start screen does and taps its Work tab; returns the homework list. */
    private View openWorkTab() {
        // Built as the start screen builds it, with no extras, then idled so the child and device
        // are loaded before the tab is tapped.
        controller = Robolectric.buildActivity(MainActivity.class, MainActivity.newInstance(RuntimeEnvironment.getApplication(), null, null)).setup();
        main = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        WorkFixture.click(main.findViewById(R.id.work_layout));
        return main.findViewById(R.id.work_list);
    }

    @Test
    public void listsUploadedHomeworkByDayAndTheFilterNarrowsIt() throws Exception {
        long now = System.currentTimeMillis();
        // Four files: code 3 with 2 pages a minute ago, code 4 now, code 5 two days ago and code 3
        // ten days ago.
        CloudDevice.uploadHomework(WorkFixture.QID, "3", 2, now - 60_000);
        CloudDevice.uploadHomework(WorkFixture.QID, "4", 1, now);
        CloudDevice.uploadHomework(WorkFixture.QID, "5", 1, now - 2 * DAY);
        CloudDevice.uploadHomework(WorkFixture.QID, "3", 1, now - 10 * DAY);
        View list = openWorkTab();

        // The tab opens on today's homework, newest first.
        WorkFixture.idleUntil(() -> WorkFixture.texts(list, R.id.subject_tv).size() == 2);
        assertEquals(Collections.singletonList("今天"), WorkFixture.texts(list, R.id.group_date));
        // Only today's two files show, newest first: code 4 (数学, 1 page) before code 3 (语文, 2
        // pages).
        assertEquals(Arrays.asList("数学", "语文"), WorkFixture.texts(list, R.id.subject_tv));
        assertEquals(Arrays.asList("1p", "2p"), WorkFixture.texts(list, R.id.count_tv));

        // Filter: the last 7 days.
        filter(R.id.by_time, 1);
        WorkFixture.idleUntil(() -> WorkFixture.texts(list, R.id.subject_tv).size() == 3);
        // The date title uses the default locale's MMM-dd form, so the expected text is built the
        // same way.
        String twoDaysAgo = new SimpleDateFormat("MMM-dd", Locale.getDefault()).format(new Date(now - 2 * DAY));
        assertEquals(Arrays.asList("今天", twoDaysAgo), WorkFixture.texts(list, R.id.group_date));
        assertEquals(Arrays.asList("数学", "语文", "英语"), WorkFixture.texts(list, R.id.subject_tv));

        // Filter: English only.
        filter(R.id.by_subjects, 2);
        WorkFixture.idleUntil(() -> WorkFixture.texts(list, R.id.subject_tv).size() == 1);
        assertEquals(Collections.singletonList("英语"), WorkFixture.texts(list, R.id.subject_tv));

        // Pages the device uploads now show after pulling the list down.
        CloudDevice.uploadHomework(WorkFixture.QID, "5", 3, now);
        int[] at = new int[2];
        main.findViewById(R.id.refresh_view).getLocationOnScreen(at);
        long down = SystemClock.uptimeMillis();
        WorkFixture.touch(main, MotionEvent.ACTION_DOWN, down, 500, at[1] + 100);
        // Six moves, 150 px apart, from 150 to 900 below the view's top, make a downward drag long
        // enough to refresh.
        for (int y = 150; y <= 900; y += 150) {
            WorkFixture.touch(main, MotionEvent.ACTION_MOVE, down, 500, at[1] + y);
        }
        WorkFixture.touch(main, MotionEvent.ACTION_UP, down, 500, at[1] + 900);
        WorkFixture.idleUntil(() -> WorkFixture.texts(list, R.id.subject_tv).size() == 2);
        // The new 3-page file is listed before the older 1-page one.
        assertEquals(Arrays.asList("3p", "1p"), WorkFixture.texts(list, R.id.count_tv));
        assertEquals(0, list.getTop());
    }

    /** Opens the main screen's filter popup, taps a cell of one of its grids and confirms. */
    private void filter(int grid, int position) {
        WorkFixture.click(main.findViewById(R.id.select_iv));
        // Popups are reached through the application's shadow, as the latest one opened.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        GridView cells = content.findViewById(grid);
        // The cell's position is also passed as its item id.
        cells.performItemClick(cells.getChildAt(position), position, position);
        // Nothing is applied until the confirm button is pressed.
        WorkFixture.click(content.findViewById(R.id.bContinue));
    }

    @Test
    public void wrongQuestionsAppearUnderTheirTab() throws Exception {
        CloudDevice.uploadHomework(WorkFixture.QID, "3", 1);
        CloudStore.Page page = CloudStore.homeworkFiles().get(0).pages.get(0);
        // Check type 1 with a text remark and no voice remark.
        mark(page.uuid, 1, 1, new int[]{80, 100, 400, 300}, "订正", "");
        openWorkTab();
        View list = main.findViewById(R.id.error_list);

        // The first look fetches the page photo; the question is cut out of it once it is on
        // the phone.
        WorkFixture.click(main.findViewById(R.id.errorQuestion_layout));
        // The downloaded photo is saved under workpicture with the last path segment of its URL as
        // the file name.
        File photo = new File(new File(ApplicationUtils.appParentFolder, "workpicture"), page.photoUrl.substring(page.photoUrl.lastIndexOf('/') + 1));
        WorkFixture.idleUntil(() -> WorkFixture.texts(list, R.id.subject_tv).size() == 1);
        assertEquals(Collections.singletonList("今天"), WorkFixture.texts(list, R.id.group_date));
        assertEquals(Collections.singletonList("语文"), WorkFixture.texts(list, R.id.subject_tv));
        // With a text remark and an empty voice remark, the row shows word_status and hides
        // audio_status.
        assertEquals(View.VISIBLE, list.findViewById(R.id.word_status).getVisibility());
        assertEquals(View.INVISIBLE, list.findViewById(R.id.audio_status).getVisibility());
        // Exactly one question image is cut out into the question folder beside the photo.
        assertEquals(1, new File(photo.getParentFile(), "question").list().length);

        // It is not a wrong word: that tab is empty. Back on the question tab it shows again.
        WorkFixture.click(main.findViewById(R.id.error_w_layout));
        WorkFixture.idleUntil(() -> main.findViewById(R.id.no_qw_layout).getVisibility() == View.VISIBLE);
        assertEquals("今天没有错词", ((TextView) main.findViewById(R.id.no_qw_tv)).getText().toString());
        WorkFixture.click(main.findViewById(R.id.error_q_layout));
        WorkFixture.idleUntil(() -> main.findViewById(R.id.no_qw_layout).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.refresh_error_view).getVisibility());
        assertEquals(Collections.singletonList("语文"), WorkFixture.texts(list, R.id.subject_tv));
    }

    @Test
    public void wrongListLoadsTheNextPageAndPullDownStartsAgainAtPageOne() throws Exception {
        // One file of 12 pages, each marked once, gives 12 wrong questions.
        CloudDevice.uploadHomework(WorkFixture.QID, "3", 12);
        for (CloudStore.Page page : CloudStore.homeworkFiles().get(0).pages) {
            mark(page.uuid, 1, 1, new int[]{80, 100, 400, 300}, "订正", "");
        }
        openWorkTab();
        WorkFixture.click(main.findViewById(R.id.errorQuestion_layout));
        RecyclerView list = main.findViewById(R.id.error_list);
        // Ten questions a page, under a date title and above the footer.
        WorkFixture.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 12);

        // At the end of the list a pull up adds the next page; a pull down shows page one again.
        list.scrollToPosition(11);
        // From 900 up to 100 pulls up at the end of the list and adds the last two questions,
        // making 14.
        pull(R.id.refresh_error_view, 900, 100);
        WorkFixture.idleUntil(() -> list.getAdapter().getItemCount() == 14);
        list.scrollToPosition(0);
        pull(R.id.refresh_error_view, 100, 900);
        // First waits for the count to change, then checks the list is back to page one's 12
        // items.
        WorkFixture.idleUntil(() -> list.getAdapter().getItemCount() != 14);
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void homeworkListLoadsTheNextPageOnPullUp() throws Exception {
        // Twelve one-page files of the same code, all uploaded today.
        for (int i = 0; i < 12; i++) {
            CloudDevice.uploadHomework(WorkFixture.QID, "3", 1);
        }
        openWorkTab();
        RecyclerView list = main.findViewById(R.id.work_list);
        // Ten cards a page, under a date title and above the footer.
        WorkFixture.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 12);

        list.scrollToPosition(11);
        // A pull up at the end adds the last two cards: 12 items become 14.
        pull(R.id.refresh_view, 900, 100);
        WorkFixture.idleUntil(() -> list.getAdapter().getItemCount() == 14);
    }

    /** Drags a pull-to-refresh view from one height to another, given from its top. */
    private void pull(int view, int fromY, int toY) {
        int[] at = new int[2];
        main.findViewById(view).getLocationOnScreen(at);
        long down = SystemClock.uptimeMillis();
        WorkFixture.touch(main, MotionEvent.ACTION_DOWN, down, 500, at[1] + fromY);
        // Moves go in steps of 150 toward toY; from 900 to 100 they fall at 750, 600, 450, 300 and
        // 150, and the release is at 100.
        int step = toY > fromY ? 150 : -150;
        for (int y = fromY + step; step > 0 ? y <= toY : y >= toY; y += step) {
            WorkFixture.touch(main, MotionEvent.ACTION_MOVE, down, 500, at[1] + y);
        }
        WorkFixture.touch(main, MotionEvent.ACTION_UP, down, 500, at[1] + toY);
    }

    @Test
    public void theWrongListFilterKeepsItsOwnChoices() throws Exception {
        // Uploaded ten days ago and marked with no remarks.
        CloudDevice.uploadHomework(WorkFixture.QID, "3", 1, System.currentTimeMillis() - 10 * DAY);
        mark(CloudStore.homeworkFiles().get(0).pages.get(0).uuid, 1, 1, new int[]{80, 100, 400, 300}, "", "");
        openWorkTab();
        View list = main.findViewById(R.id.error_list);

        // The wrong questions of the last 7 days, before the homework filter was ever used: none.
        WorkFixture.click(main.findViewById(R.id.errorQuestion_layout));
        // Time cell 1 on the wrong list finds nothing, since the question is ten days old.
        filter(R.id.by_time, 1);
        WorkFixture.idleUntil(() -> main.findViewById(R.id.no_qw_layout).getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.no_wong_q, main.getString(R.string.last_7_day)),
                ((TextView) main.findViewById(R.id.no_qw_tv)).getText().toString());

        // Homework sorted by subject leaves the wrong list's choices alone: over 30 days the
        // question without a remark shows.
        WorkFixture.click(main.findViewById(R.id.updateHomework_layout));
        // A sort choice on the homework list must not change the wrong list's own time choice.
        filter(R.id.by_sort, 1);
        WorkFixture.click(main.findViewById(R.id.errorQuestion_layout));
        // Time cell 2 on the wrong list covers the ten-day-old question, so it shows.
        filter(R.id.by_time, 2);
        WorkFixture.idleUntil(() -> WorkFixture.texts(list, R.id.subject_tv).size() == 1);
        assertEquals(Collections.singletonList("语文"), WorkFixture.texts(list, R.id.subject_tv));
    }

    @Test
    public void deletingPagesInTheViewerRemovesThemFromTheList() throws Exception {
        CloudDevice.uploadHomework(WorkFixture.QID, "3", 3);
        CloudDevice.uploadHomework(WorkFixture.QID, "4", 1);
        View list = openWorkTab();
        WorkFixture.idleUntil(() -> WorkFixture.texts(list, R.id.subject_tv).size() == 2);

        BigViewActivity viewer = openCard("语文");
        // The viewer shows the current page over the page count of the opened file.
        assertEquals("1/3", progress(viewer));
        WorkFixture.click(viewer.findViewById(R.id.next_layout));
        WorkFixture.idleUntil(() -> progress(viewer).equals("2/3"));
        deletePage(viewer);
        // Deleting the second of three pages leaves two and shows 1/2.
        WorkFixture.idleUntil(() -> progress(viewer).equals("1/2"));
        WorkFixture.click(viewer.findViewById(R.id.next_layout));
        WorkFixture.idleUntil(() -> progress(viewer).equals("2/2"));
        back(viewer);
        // The card on the list now counts the two pages left.
        WorkFixture.idleUntil(() -> WorkFixture.texts(list, R.id.count_tv).contains("2p"));

        // Deleting the last pages closes the viewer and drops the card.
        BigViewActivity again = openCard("语文");
        deletePage(again);
        WorkFixture.idleUntil(() -> progress(again).equals("1/1"));
        deletePage(again);
        // Deleting the last page finishes the viewer, and only the code 4 card stays.
        WorkFixture.idleUntil(again::isFinishing);
        WorkFixture.idleUntil(() -> WorkFixture.texts(list, R.id.subject_tv).equals(Collections.singletonList("数学")));
    }

    @Test
    public void changedSubjectAndFinishedCorrectionShowOnTheCard() throws Exception {
        CloudDevice.uploadHomework(WorkFixture.QID, "3", 2);
        View list = openWorkTab();
        WorkFixture.idleUntil(() -> WorkFixture.texts(list, R.id.subject_tv).size() == 1);
        // A fresh upload shows the not-yet-corrected status on its card.
        assertEquals(Collections.singletonList("未批改"), WorkFixture.texts(list, R.id.statu_iv));

        BigViewActivity viewer = openCard("语文");
        // The viewer's subject shows only the first character of the subject name.
        assertEquals("语", ((TextView) viewer.findViewById(R.id.subject_tv)).getText().toString());
        WorkFixture.click(viewer.findViewById(R.id.subject_layout));
        // Row 1 of the subject popup changes the subject to 英语.
        pick(1);
        WorkFixture.idleUntil(() -> ((TextView) viewer.findViewById(R.id.subject_tv)).getText().toString().equals("英"));
        // Leaving after the last page reports the correction finished.
        WorkFixture.click(viewer.findViewById(R.id.next_layout));
        WorkFixture.idleUntil(() -> progress(viewer).equals("2/2"));
        back(viewer);
        WorkFixture.idleUntil(() -> WorkFixture.texts(list, R.id.subject_tv).equals(Collections.singletonList("英语")));
        assertFalse(WorkFixture.texts(list, R.id.statu_iv).contains("未批改"));
    }

    private BigViewActivity openCard(String subject) throws Exception {
        RecyclerView list = main.findViewById(R.id.work_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            TextView label = card.findViewById(R.id.subject_tv);
            // Only cards with a subject label are clicked, so date titles and the footer are
            // skipped.
            if (label != null && label.getText().toString().equals(subject)) {
                WorkFixture.click(card);
            }
        }
        // The main screen starts the viewer for a result; Robolectric only records that, so the
        // viewer is built here from the recorded intent.
        lastRequest = shadowOf(main).getNextStartedActivityForResult().intent;
        BigViewActivity viewer = Robolectric.buildActivity(BigViewActivity.class, lastRequest).setup().get();
        // Waits until the viewer has loaded and shows its progress text.
        WorkFixture.idleUntil(() -> progress(viewer).length() > 0);
        return viewer;
    }

    /** The viewer's back button; its result goes to the main screen. */
    private void back(BigViewActivity viewer) throws Exception {
        WorkFixture.click(viewer.findViewById(R.id.back));
        WorkFixture.idleUntil(viewer::isFinishing);
        // The original request intent lets the main screen match the result to its request.
        shadowOf(main).receiveResult(lastRequest, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
    }

    private static void deletePage(BigViewActivity viewer) {
        WorkFixture.click(viewer.findViewById(R.id.delete_iv));
        // Deleting goes through a popup; its row 0 is the choice picked.
        pick(0);
    }

    /** Picks a row of the list popup the viewer just opened. */
    private static void pick(int position) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Both the subject popup and the delete popup use a list with this id.
        ListView rows = popup.getContentView().findViewById(R.id.subject_list);
        // A fresh row view is built from the adapter to click, as the popup's list may hold no
        // laid-out children.
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String progress(BigViewActivity viewer) {
        return ((TextView) viewer.findViewById(R.id.progress_tv)).getText().toString();
    }

    /** A mark on a page, sent as the viewer sends it. */
    static void mark(long uuid, int correctId, int checkType, int[] box, String text, String voice) throws Exception {
        SLCorrectingContent content = new SLCorrectingContent();
        content.setCorrectId(correctId);
        content.setCheckType(checkType);
        // The box holds the mark's left-top corner, then its right-bottom corner.
        content.setLeftTopX(box[0]);
        content.setLeftTopY(box[1]);
        content.setRightBottomX(box[2]);
        content.setRightBottomY(box[3]);
        content.setTextRemark(text);
        content.setVoiceRemark(voice);
        SLHomeWorkCorrection correction = new SLHomeWorkCorrection();
        correction.setUuid(uuid);
        correction.setUserType(ApplicationUtils.userType);
        correction.setHomeWorkCorrectionList(new ArrayList<>(Collections.singletonList(content)));
        // The callback's status goes into a one-item array because a lambda cannot assign a local
        // variable.
        int[] code = {-1};
        SkySchoolCloudSdk.Instance().uploadHomeWorkCorrection(correction, null, (status, msg, result) -> code[0] = status);
        // Waits until the upload reports status 0; any other status leads to the timeout failure
        // in idleUntil.
        WorkFixture.idleUntil(() -> code[0] == 0);
    }
}
