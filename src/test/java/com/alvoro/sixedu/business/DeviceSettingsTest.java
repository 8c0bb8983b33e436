/*
 * Drives the device settings screens against CloudStore with a parent whose child is bound to an
 * online device: the device page, the screens its rows start, and the add and info screens for
 * companions. Each test changes settings through clicks and popups, then checks the stored device,
 * child or account fields and the text shown, often reopening the page to see the value come back.
 * Cloud answers come on the main looper and the device page asks from a background thread, so
 * idleUntil polls the looper with short sleeps. setUp writes the static ApplicationUtils fields
 * the screens read, so it has to run before any activity is built.
 */
package com.alvoro.sixedu.business;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alvoro.sixedu.R;
import com.alvoro.sixedu.bind.ble.BindDeviceActivity;
import com.alvoro.sixedu.tools.ApplicationUtils;
import com.raltania.schoolcloud.api.CloudDevice;
import com.raltania.schoolcloud.api.CloudStore;
import com.raltania.schoolcloud.api.SkySchoolCloudSdk;
import com.raltania.schoolcloud.model.user.SLAccompanier;
import com.raltania.schoolcloud.model.user.SLChildUserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The device settings: the device page as Home's go_setting opens it, and the screens
 * its rows open, on the cloud stand-in with a signed-in parent whose child has an online device.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsTest {
    /**
     * The device id bound to the child in setUp and passed as the page's deviceqid extra.
     */
    static final String QID = "QMULHWAF";
    static final String PARENT = "13800000001";
    /**
     * Set anew by setUp for each test; the child's id is given to the screens as the childrenId
     * extra.
     */
    String childId;

    @Before
    public void setUp() {
        // The store is static and shared between tests, so it is cleared before the account,
        // sign-in, child and binding are added again.
        CloudStore.reset();
        String parent = CloudStore.addAccount(PARENT, "abc12345");
        CloudStore.signIn(PARENT);
        childId = CloudStore.addChild(parent, "kid01", "小明");
        CloudDevice.bind(childId, QID, "AAAAAAAA");
        // The screens read the current user, child and device from these static fields, not from
        // the store.
        ApplicationUtils.userId = parent;
        ApplicationUtils.businessConstant = new BusinessConstant();
        ApplicationUtils.selectChildPos = 0;
        ApplicationUtils.businessConstant.setCurrentChildId(childId);
        ApplicationUtils.businessConstant.setCurrentQId(QID);
    }

    /** The device page with Home's extras, shown and focused, its cloud answers in. */
    private MyDeviceActivity openDevicePage() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyDeviceActivity.class);
        intent.putExtra("deviceqid", QID);
        intent.putExtra("childrenId", childId);
        return openDevicePage(intent);
    }

    private MyDeviceActivity openDevicePage(Intent intent) throws InterruptedException {
        // setup() does not deliver window focus, so focus is given here by hand before waiting.
        ActivityController<MyDeviceActivity> controller = Robolectric.buildActivity(MyDeviceActivity.class, intent).setup();
        controller.windowFocusChanged(true);
        MyDeviceActivity page = controller.get();
        // slOpenModelStartHomeWork is filled only when the device page's cloud answer arrives;
        // waiting for it means the rows have data when clicked.
        idleUntil(() -> page.slOpenModelStartHomeWork != null);
        return page;
    }

    /** Taps a row of the device page and starts the screen it asked for. */
    private <T extends Activity> T openRow(Activity page, int row, Class<T> screen) {
        // The row's click only records the next activity in the shadow; the requested screen is
        // built here from that intent and checked to be the expected class.
        click(page.findViewById(row));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The cloud answers later on the main looper; the device page asks from an Rx io thread. */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of idling the looper and sleeping 10 ms, about two seconds, so work
        // posted from another thread can arrive; the final assert fails with "timed out" if the
        // condition never holds.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static boolean noPopupShowing() {
        // True when no popup has been shown since the application started, or the last one shown
        // has been dismissed.
        return popup() == null || !popup().isShowing();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void startWorkTimeAndRepeatDaysReachTheDeviceAndShowWhenReopened() throws Exception {
        SetStartWorkTimeActivity screen = openRow(openDevicePage(), R.id.start_work_layout, SetStartWorkTimeActivity.class);
        // the device's reminder is off: the screen shows it off, and turning it on reaches the device
        assertFalse(screen.startWork.isChecked());
        click(screen.startWork);
        assertEquals(1, CloudStore.deviceInfo(QID).startEnable);

        click(screen.findViewById(R.id.start_time_layout));
        TimePicker picker = popup().getContentView().findViewById(R.id.time);
        // The time is stored in 24-hour form, "19:05", but the screen shows it on a 12-hour clock
        // with an afternoon marker.
        picker.setHour(19);
        picker.setMinute(5);
        click(popup().getContentView().findViewById(R.id.update));
        assertEquals("19:05", CloudStore.deviceInfo(QID).startTime);
        assertEquals("下午 7:05", text(screen, R.id.tv_start_time));

        click(screen.findViewById(R.id.repeated_layout));
        ListView days = popup().getContentView().findViewById(R.id.list);
        // The row views are clicked directly, so each row handles its own selection; rows 0 and 2
        // become flags at indexes 0 and 2 of the stored seven-day array.
        click(days.getAdapter().getView(0, null, days));
        click(days.getAdapter().getView(2, null, days));
        click(popup().getContentView().findViewById(R.id.bContinue));
        assertArrayEquals(new int[]{1, 0, 1, 0, 0, 0, 0}, CloudStore.deviceInfo(QID).repetition);
        assertEquals("周一 周三", text(screen, R.id.tv_repeated));
        // the enable flag stays on through the later changes
        assertEquals(1, CloudStore.deviceInfo(QID).startEnable);

        // Opening the page again reads everything back from the device; the repeat text is trimmed
        // because its shown form can carry extra spacing.
        SetStartWorkTimeActivity again = openRow(openDevicePage(), R.id.start_work_layout, SetStartWorkTimeActivity.class);
        assertTrue(again.startWork.isChecked());
        assertEquals("下午 7:05", text(again, R.id.tv_start_time));
        assertEquals("周一 周三", text(again, R.id.tv_repeated).trim());
    }

    @Test
    public void noonIsShownAsPmAndMidnightAsAm12() throws Exception {
        CloudStore.Device device = CloudStore.deviceInfo(QID);
        // 12:30 is set straight on the device before the page opens, so the start screen must show
        // noon as an afternoon time; uploadEnable 1 makes the upload time row usable.
        device.startTime = "12:30";
        device.uploadEnable = 1;
        MyDeviceActivity page = openDevicePage();
        assertEquals("下午 12:30", text(openRow(page, R.id.start_work_layout, SetStartWorkTimeActivity.class), R.id.tv_start_time));

        SetUploadHomeworkTimeActivity upload = openRow(page, R.id.upload_homework_layout, SetUploadHomeworkTimeActivity.class);
        click(upload.findViewById(R.id.action_layout));
        TimePicker picker = popup().getContentView().findViewById(R.id.time);
        picker.setHour(0);
        picker.setMinute(5);
        click(popup().getContentView().findViewById(R.id.update));
        // Hour 0 is stored without a leading zero, "0:05", and shown as 12:05 with the morning
        // marker, not 0:05.
        assertEquals("0:05", device.uploadTime);
        assertEquals("上午 12:05", text(upload, R.id.tv_start_time));
    }

    @Test
    public void startWorkReminderTurnedOffStaysOffWhenTheTimeChanges() throws Exception {
        CloudStore.deviceInfo(QID).startEnable = 1;
        SetStartWorkTimeActivity screen = openRow(openDevicePage(), R.id.start_work_layout, SetStartWorkTimeActivity.class);
        assertTrue(screen.startWork.isChecked());
        click(screen.startWork);
        assertEquals(0, CloudStore.deviceInfo(QID).startEnable);
        assertEquals(View.INVISIBLE, screen.action_layout.getVisibility());

        click(screen.findViewById(R.id.delayed_reminder_layout));
        ListView rules = popup().getContentView().findViewById(R.id.list);
        // performItemClick on position 2 picks the third reminder rule, which stores 15; the idle
        // lets the change reach the store.
        rules.performItemClick(rules.getAdapter().getView(2, null, rules), 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(15, CloudStore.deviceInfo(QID).delayedReminder);
        // Changing the delay must not turn the reminder back on.
        assertEquals(0, CloudStore.deviceInfo(QID).startEnable);
    }

    @Test
    public void uploadTimeTurnedOffAndOn() throws Exception {
        CloudStore.Device device = CloudStore.deviceInfo(QID);
        device.uploadEnable = 1;
        device.uploadTime = "18:00";
        SetUploadHomeworkTimeActivity screen = openRow(openDevicePage(), R.id.upload_homework_layout, SetUploadHomeworkTimeActivity.class);
        assertTrue(screen.startWork.isChecked());
        assertEquals("下午 6:00", text(screen, R.id.tv_start_time));

        click(screen.startWork);
        assertEquals(0, device.uploadEnable);
        // Turning upload off hides the time row but keeps it in layout (INVISIBLE), and turning it
        // back on keeps the 18:00 time.
        assertEquals(View.INVISIBLE, screen.action_layout.getVisibility());
        click(screen.startWork);
        assertEquals(1, device.uploadEnable);
        assertEquals(View.VISIBLE, screen.action_layout.getVisibility());
        assertEquals("18:00", device.uploadTime);

        // With the device offline the switch click does not change the store, so uploadEnable
        // stays 1.
        device.online = 0;
        click(screen.startWork);
        assertEquals(1, device.uploadEnable);
    }

    @Test
    public void devicePageWithoutDeviceDataKeepsItsRowsShutAndClosesTheLoading() throws Exception {
        // With the device offline and no deviceqid extra, the page has no device data to open its
        // rows with.
        CloudDevice.setOnline(QID, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyDeviceActivity.class);
        intent.putExtra("childrenId", childId);
        ActivityController<MyDeviceActivity> controller = Robolectric.buildActivity(MyDeviceActivity.class, intent).setup();
        controller.windowFocusChanged(true);
        MyDeviceActivity page = controller.get();
        // The page's loading popup must close even with no device data, so the test waits until
        // none is showing.
        idleUntil(DeviceSettingsTest::noPopupShowing);
        click(page.findViewById(R.id.start_work_layout));
        click(page.findViewById(R.id.upload_homework_layout));
        click(page.findViewById(R.id.line_read_layout));
        // None of the three device rows starts a screen.
        assertNull(shadowOf(page).getNextStartedActivity());

        // the parent's own switch on the page still goes to the cloud
        assertTrue(page.disturbSet.isChecked());
        // This switch changes the parent's account, not the device, so it still works without
        // device data and clears the notification flag.
        click(page.disturbSet);
        assertFalse(CloudStore.account(PARENT).notification);

        // the first request fails (signed out): no loading popup stays
        CloudStore.reset();
        Robolectric.buildActivity(MyDeviceActivity.class, intent).setup().windowFocusChanged(true);
        idleUntil(DeviceSettingsTest::noPopupShowing);
    }

    @Test
    public void unbindFromOtherDeviceInfoAndHomeOffersBindingAgain() throws Exception {
        Intent home = MainActivity.newInstance(RuntimeEnvironment.getApplication(), null, null);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, home).setup();
        // Home sets the current device id once its cloud answer arrives, and go_setting only works
        // after that.
        idleUntil(() -> QID.equals(ApplicationUtils.businessConstant.getCurrentQId()));
        click(main.get().findViewById(R.id.go_setting));
        // The device page is built from the intent Home really started, so its extras are the ones
        // Home passes.
        MyDeviceActivity page = openDevicePage(shadowOf(main.get()).getNextStartedActivity());
        main.pause().stop();
        OtherDeviceInfoActivity info = openRow(page, R.id.other_device_info_layout, OtherDeviceInfoActivity.class);

        click(info.findViewById(R.id.update_wifi_layout));
        Intent wifi = shadowOf(info).getNextStartedActivity();
        assertEquals(BindDeviceActivity.class.getName(), wifi.getComponent().getClassName());
        // Changing the Wi-Fi goes back to the bind screen with the "addLight" action for the same
        // child.
        assertEquals("addLight", wifi.getStringExtra("action"));
        assertEquals(childId, wifi.getStringExtra("childrenId"));

        click(info.findViewById(R.id.delete));
        // The unbind reaches the cloud on delete, before the confirm popup is pressed: the child's
        // qId is already empty.
        assertEquals("", CloudStore.child(childId).qId);
        click(popup().getContentView().findViewById(R.id.pop_confirm));
        assertTrue(info.isFinishing());
        // Confirming finishes the info screen with result code 10001, and passing that result to
        // the device page makes it finish too, so both close after an unbind.
        assertEquals(10001, shadowOf(info).getResultCode());
        shadowOf(page).receiveResult(new Intent(page, OtherDeviceInfoActivity.class), 10001, null);
        assertTrue(page.isFinishing());

        // Back on Home, the refreshed data shows the no-device layout and its bind button starts
        // the bind screen.
        main.restart().resume();
        idleUntil(() -> main.get().findViewById(R.id.no_device_layout).getVisibility() == View.VISIBLE);
        assertEquals(main.get().getString(R.string.no_bind_device), text(main.get(), R.id.no_bind_title));
        click(main.get().findViewById(R.id.go_bind));
        assertEquals(BindDeviceActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        main.pause().stop().destroy();

        // a second delete: the device is gone, the failure is shown and the screen stays
        OtherDeviceInfoActivity stale = Robolectric.buildActivity(OtherDeviceInfoActivity.class).setup().get();
        click(stale.findViewById(R.id.delete));
        assertEquals(stale.getString(R.string.unbind_failed), text(popup().getContentView(), R.id.pop_message));
        assertFalse(stale.isFinishing());
    }

    @Test
    public void lineReadSwitchAndVideoDirectionAreKept() throws Exception {
        SetVideoDirectionActivity screen = openRow(openDevicePage(), R.id.line_read_layout, SetVideoDirectionActivity.class);
        // The device starts with line reading off and the direction at the first choice; switching
        // on stores accompanyPrompt 1 and picking item 1 shows the second choice.
        assertFalse(screen.readStatus.isChecked());
        assertEquals("正向", text(screen, R.id.tv_direction));
        click(screen.readStatus);
        assertEquals(1, CloudStore.deviceInfo(QID).accompanyPrompt);
        click(screen.findViewById(R.id.direction_layout));
        ListView directions = popup().getContentView().findViewById(R.id.list);
        directions.performItemClick(directions.getAdapter().getView(1, null, directions), 1, 1);
        assertEquals("反向", text(screen, R.id.tv_direction));

        // Reopening shows both changes, so they were kept for the device.
        SetVideoDirectionActivity again = openRow(openDevicePage(), R.id.line_read_layout, SetVideoDirectionActivity.class);
        assertTrue(again.readStatus.isChecked());
        assertEquals("反向", text(again, R.id.tv_direction));
    }

    @Test
    public void correctionReminderShowsAndSetsTheChildsSwitchAndTime() throws Exception {
        CloudStore.Child child = CloudStore.child(childId);
        // Correction reminder fields live on the child, not the device; the extra idle lets the
        // screen's own cloud answer fill the switch and time.
        child.correctionEnable = 1;
        child.correctTime = "20:30";
        CorrectionRemindActivity screen = openRow(openDevicePage(), R.id.correct_set_layout, CorrectionRemindActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.correctStatus.isChecked());
        assertEquals("20:30", text(screen, R.id.tv_correct_time));

        click(screen.findViewById(R.id.action_layout));
        TimePicker picker = popup().getContentView().findViewById(R.id.time);
        // The picker opens at the stored hour, 20, before it is changed to 21:15.
        assertEquals(20, picker.getHour());
        picker.setHour(21);
        picker.setMinute(15);
        click(popup().getContentView().findViewById(R.id.update));
        assertEquals("21:15", child.correctTime);
        assertEquals("21:15", text(screen, R.id.tv_correct_time));
        click(screen.correctStatus);
        assertEquals(0, child.correctionEnable);
        // Turning the reminder off stores 0 and hides the time row.
        assertEquals(View.INVISIBLE, screen.action_layout.getVisibility());
    }

    @Test
    public void correctionReminderClosedBeforeTheCloudAnswers() throws Exception {
        MyDeviceActivity page = openDevicePage();
        click(page.findViewById(R.id.correct_set_layout));
        // resumed but not yet idled: the cloud's answer is still queued when back is pressed
        ActivityController<CorrectionRemindActivity> screen = Robolectric.buildActivity(CorrectionRemindActivity.class,
                shadowOf(page).getNextStartedActivity()).create().start().resume();
        screen.get().findViewById(R.id.back).performClick();
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
        // Runs the late answer after destroy; the test passes only if that callback does not fail
        // on the released views.
        shadowOf(Looper.getMainLooper()).idle(); // the late answer must not touch the unbound views
    }

    /** The add-companion screen as its intent asks: by mobile (type 1) for the child. */
    private AddReaderActivity addReader() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddReaderActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("childUserId", childId);
        // setup() shows the screen at once; the test fills in the phone and presses continue.
        return Robolectric.buildActivity(AddReaderActivity.class, intent).setup().get();
    }

    /** The child's companions as the cloud lists them, as rows of the companion list. */
    private List<Accompanier> companions() {
        SLChildUserInfo request = new SLChildUserInfo();
        request.setChildUserId(childId);
        List<Accompanier> rows = new ArrayList<>();
        // Asks the cloud for the child's companions and turns each one into an Accompanier row in
        // the order the cloud lists them.
        SkySchoolCloudSdk.Instance().userGetAccompanier(request, null, (code, msg, info) -> {
            for (SLAccompanier a : info.getAccompanierList()) {
                rows.add(new Accompanier(a.getUserId(), a.getMobile(), childId, a.getRemarkName(), a.getUserPhotoUrl(), a.getAccepted()));
            }
        });
        // The callback runs on the main looper, so rows stays empty until this idle.
        shadowOf(Looper.getMainLooper()).idle();
        return rows;
    }

    @Test
    public void companionAddedByMobileShowsInTheListAndTheirInfoKeepsARemark() throws Exception {
        String grandpa = CloudStore.addAccount("13800000002", "abc12345");
        AddReaderActivity add = addReader();
        // The area code field starts as "+86".
        assertEquals("+86", text(add, R.id.etAreaCode));
        ((EditText) add.findViewById(R.id.etPhone)).setText("13800000002");
        click(add.findViewById(R.id.bContinue));
        // A known mobile adds the companion and closes the screen.
        assertTrue(add.isFinishing());

        // Only created, not set up: the activity is just a context for the adapter and a place to
        // record started intents.
        Activity host = Robolectric.buildActivity(MyDeviceActivity.class).get();
        List<String> accepts = new ArrayList<>();
        ReaderAdapter list = new ReaderAdapter(host, companions(), () -> accepts.add("accept"));
        assertEquals(1, list.getCount());
        View row = list.getView(0, null, new ListView(host));
        // The new companion has not accepted yet, so the row shows the not-accepted mark, and
        // clicking it calls the adapter's callback once.
        assertEquals(View.VISIBLE, row.findViewById(R.id.no_accept).getVisibility());
        row.findViewById(R.id.no_accept).performClick();
        assertEquals(1, accepts.size());

        // once the companion accepts, the row opens their info
        CloudStore.signIn("13800000002");
        SLAccompanier accept = new SLAccompanier();
        accept.setChildUserId(childId);
        accept.setAccepted(1);
        SkySchoolCloudSdk.Instance().userAcceptNewShare(accept, null, (code, msg, a) -> { });
        shadowOf(Looper.getMainLooper()).idle();
        CloudStore.signIn(PARENT);
        // A row of an accepted companion opens the info screen for that user and child; the null
        // callback is not used on this path.
        new ReaderAdapter(host, companions(), null).getView(0, null, new ListView(host)).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(grandpa, next.getStringExtra("userId"));
        assertEquals(childId, next.getStringExtra("childrenId"));
        ReaderInfoActivity info = Robolectric.buildActivity(ReaderInfoActivity.class, next).setup().get();
        assertEquals("13800000002", text(info, R.id.reader_mobile));
        ((EditText) info.findViewById(R.id.reader_name)).setText("爷爷");
        click(info.findViewById(R.id.save));
        assertTrue(info.isFinishing());
        // Saving the remark name finishes the info screen, and the cloud list then shows the new
        // name.
        assertEquals("爷爷", companions().get(0).getUserName());
    }

    @Test
    public void invalidOrUnknownMobileForACompanionShowsTheError() throws Exception {
        AddReaderActivity add = addReader();
        EditText phone = add.findViewById(R.id.etPhone);
        // A five-digit number fails the screen's own format check, and the format error is shown.
        phone.setText("12345");
        click(add.findViewById(R.id.bContinue));
        assertEquals(add.getString(R.string.mobile_style_error), text(add, R.id.error));

        // A well-formed number with no account gets the cloud's NO_ACCOUNT message; the screen
        // stays open and no companion is added.
        phone.setText("13800000009");
        click(add.findViewById(R.id.bContinue));
        assertEquals(CloudStore.message(CloudStore.NO_ACCOUNT), text(add, R.id.error));
        assertFalse(add.isFinishing());
        assertTrue(companions().isEmpty());
    }
}
