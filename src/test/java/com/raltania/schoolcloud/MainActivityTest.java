/*
 * Robolectric tests that open MainActivity, click its buttons and then check the lines it logged
 * under MainActivity.TAG, plus state read back from CloudStore and SkySchoolCloudSdk. Each test
 * first seeds accounts, children, bound devices and a sign-in through CloudStore and CloudDevice,
 * then opens the screen. Helpers open it, click a button and drain the main looper so posted
 * callbacks have run, and gather or count the tagged log lines. setUp resets CloudStore and the
 * log before each test, so no test sees another's data or lines.
 */
package com.raltania.schoolcloud;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;

import com.raltania.schoolcloud.api.CloudDevice;
import com.raltania.schoolcloud.api.CloudStore;
import com.raltania.schoolcloud.api.SkySchoolCloudSdk;
import com.raltania.schoolcloud.model.user.SLAppVersionInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cloud SDK's test screen: its buttons call the SDK stand-in and log the answers. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Accounts are created and looked up under this number; the first test finds the account the
     * screen registered under it, so the screen's register call must use the same number.
     */
    private static final String MOBILE = "13000000000";

    private MainActivity screen;

    @Before
    public void setUp() {
        CloudStore.reset();
        ShadowLog.clear();
    }

    private void open() {
        // setup() drives the activity through create, start and resume, so its buttons and their
        // handlers are in place when get() returns it.
        screen = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void press(View button) {
        // performClick returns false for a view with no click listener, so press fails on a button
        // that has no handler.
        assertTrue(button.performClick());
        // Runs every task queued on the main looper, so callbacks the SDK posts there have logged
        // before the test reads the log.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String log() {
        StringBuilder b = new StringBuilder();
        // Only entries with MainActivity's tag are kept, and each message ends in a newline, so
        // contains() checks cannot match across two messages joined together.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(MainActivity.TAG)) {
            b.append(item.msg).append('\n');
        }
        return b.toString();
    }

    private int count(String line) {
        // Splitting with limit -1 keeps trailing empty strings, so pieces minus one is the number
        // of matches: splitting "a X b X" on "X" gives ["a ", " b ", ""], which is 2 matches,
        // where limit 0 would drop the last piece and give 1. Pattern.quote makes the line match
        // literally.
        return log().split(java.util.regex.Pattern.quote(line), -1).length - 1;
    }

    @Test
    public void registerWithVerifyCodeThenLogin() {
        open();
        // The screen types the code 027595 into its register call: the stand-in issues that one.
        CloudStore.nextVerifyCode("027595");
        // The order matters: a code is requested before registering, and the account must exist
        // before the password login.
        press(screen.userGetVerifyCode);
        press(screen.userRegist);
        press(screen.userLoginByPassWord);

        CloudStore.Account account = CloudStore.account(MOBILE);
        assertNotNull(account);
        // The stored password shows the screen registers with 12345678, the same password the
        // other tests seed.
        assertEquals("12345678", account.password);
        assertTrue(log(), log().contains("userRegistTest-> code:0 "));
        assertTrue(log(), log().contains("userLoginByPassWord-> getUserId:" + account.userId));
    }

    @Test
    public void everyButtonRunsInTurnAndSchoolsComeFromTheStoredList() {
        String parent = CloudStore.addAccount(MOBILE, "12345678");
        String child = CloudStore.addChild(parent, "kid01", "小明");
        CloudStore.addChild(parent, "kid02", "红红"); // some buttons send the second child
        CloudDevice.bind(child, "QMULHWAF", "AAAAAAAA");
        CloudDevice.uploadHomework("QMULHWAF", "3", 2, System.currentTimeMillis() - 60000);
        CloudStore.signIn(MOBILE);
        open();
        // the lists that later buttons read are fetched first, as the tester does
        press(screen.getChildInfoList);
        press(screen.userGetChildrenList);
        press(screen.getDoHomeWorkAlarm);
        // The parent of the first button holds every button, so the loop clicks each one in layout
        // order.
        ViewGroup buttons = (ViewGroup) screen.userGetVerifyCode.getParent();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            buttons.getChildAt(i).performClick(); // pushNotificationToken has no handler
            shadowOf(Looper.getMainLooper()).idle();
            if (CloudStore.account(MOBILE) != null) { // until userClose deletes the account
                // signed in again after the logout and session buttons, bound again after deviceDelete
                CloudStore.signIn(MOBILE);
                CloudDevice.bind(child, "QMULHWAF", "AAAAAAAA");
            }
        }

        assertTrue(log(), log().contains("userGetSchoolListTest getSchoolName:阳光幼儿园"));
        assertTrue(log(), log().contains("userAddSchoolInfo-> getSchoolId:S2665001"));
        assertTrue(log(), log().contains("getReleaseDate:2026-09-14"));
    }

    @Test
    public void versionAnswersFollowTheReleaseTable() {
        String parent = CloudStore.addAccount(MOBILE, "12345678");
        CloudDevice.bind(CloudStore.addChild(parent, "kid01", "小明"), "QMULHWAF", "AAAAAAAA");
        CloudStore.signIn(MOBILE);
        open();

        press(screen.userGetAppVersion); // sends 0.0.00.001
        SLAppVersionInfo current = new SLAppVersionInfo();
        current.setAppModel("0600");
        current.setSystemType("android");
        current.setAppVersion("2.5.1.137");
        // A one-element array lets the lambda write a result, since it may only capture
        // effectively final locals; -1 shows that the callback never ran.
        final int[] needUpdate = {-1};
        // If the SDK posts this callback to the main looper, the idle in the next press runs it
        // before the check on needUpdate.
        SkySchoolCloudSdk.Instance().userGetAppVersion(current, null, (code, msg, v) -> needUpdate[0] = v.getNeedUpdate());
        press(screen.userGetFirmwareInfo);

        assertTrue(log(), log().contains("getNeedUpdate:1"));
        assertEquals(0, needUpdate[0]);
        assertEquals("1.1.0", screen.fwLatestVersion);
        assertTrue(log(), log().contains("getFwReleaseDate:2026-10-20"));
    }

    @Test
    public void homeworkQueryLogsUploadedPages() {
        String parent = CloudStore.addAccount(MOBILE, "12345678");
        CloudStore.signIn(MOBILE);
        CloudDevice.bind(CloudStore.addChild(parent, "kid01", "小明"), "QMULHWAF", "AAAAAAAA");
        // Two pages are uploaded, so the query is expected to log both a page count and a
        // thumbnail count of 2.
        CloudDevice.uploadHomework("QMULHWAF", "3", 2);
        open();

        press(screen.getThumbnailOfHomeWork);

        assertTrue(log(), log().contains("getThumbnailOfHomeWork-> get:0 getNoOfPage:2"));
        assertTrue(log(), log().contains("getThumbnailOfHomeWork-> get:0 thumbnailsize:2"));
    }

    @Test
    public void loginWithWrongPasswordLogsCodeAndMessage() {
        // The stored password differs from the 12345678 the screen sends, so its login is refused.
        CloudStore.addAccount(MOBILE, "other999");
        open();

        press(screen.userLoginByPassWord);

        assertTrue(log(), log().contains("userLoginByPassWord-> code:" + CloudStore.WRONG_PASSWORD + " msg:密码错误"));
    }

    @Test
    public void oneChildAndNoPhonePermissionButtonsStillReachTheSdk() {
        String parent = CloudStore.addAccount(MOBILE, "12345678");
        CloudDevice.bind(CloudStore.addChild(parent, "kid01", "小明"), "QMULHWAF", "AAAAAAAA");
        // With READ_PHONE_STATE denied on the shadow TelephonyManager, the later checks show that
        // login and the child buttons still log SDK answers.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setReadPhoneStatePermission(false);
        open();

        press(screen.userLoginByPassWord); // getDeviceId throws without the permission
        press(screen.getChildInfoList);
        press(screen.checkDeviceOwnedByOther); // both read a second child
        press(screen.getChildHomeWorkOverView);

        assertTrue(log(), log().contains("userLoginByPassWord-> code:0 "));
        assertTrue(log(), log().contains("checkDeviceOwnedByOther-> getOwnedByOther:1"));
        assertTrue(log(), log().contains("getChildHomeWorkOverView-> code:"));
    }

    @Test
    public void pushesArriveAgainAfterStopAndRestart() {
        String parent = CloudStore.addAccount(MOBILE, "12345678");
        String child = CloudStore.addChild(parent, "kid01", "小明");
        CloudDevice.bind(child, "QMULHWAF", "AAAAAAAA");
        CloudDevice.bind(child, "QMULHWAB", "BBBBBBBB"); // the NAT button's device
        CloudStore.signIn(MOBILE);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        screen = c.get();
        // A full stop and restart, so the checks below show that listeners still deliver after the
        // activity comes back.
        c.pause().stop().restart().start().resume();
        // Clears lines logged during startup, so only lines from the presses below are counted.
        ShadowLog.clear();

        ViewGroup buttons = (ViewGroup) screen.userGetVerifyCode.getParent();
        press(buttons.getChildAt(buttons.getChildCount() - 1)); // notifyNATTypeEnable
        press(screen.setHomeWorkStartTimeRequest); // relayed to the web-socket listener

        assertTrue(log(), log().contains("setNotifyNATTypeStreamListener-> getNatInfo:QMULHWAB"));
        // Exactly one line is expected: a listener registered again on restart without the old one
        // going away would log the relayed request twice.
        assertEquals(log(), 1, count("setMsgToWebSocketListener-> getRequestName:setHomeWorkStartTime"));
    }
}
