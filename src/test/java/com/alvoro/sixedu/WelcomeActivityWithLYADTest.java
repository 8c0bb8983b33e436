/*
 * Drives WelcomeActivityWithLYAD from launch to the screen it opens next, with AppBackendServer
 * serving the backend and CloudStore the accounts. setUp starts a fresh backend, points
 * RetrofitClient's stored server URL at it and clears the cloud and the cached account; tearDown
 * destroys the activity and stops the backend. Each test seeds the first-run flag, a cached
 * account or a published release, calls launch, and then polls nextScreen, which advances the
 * shadowed clock so the start sequence's timers fire. The agreement and upgrade dialogs are found
 * as the shadow application's latest popup window.
 */
package com.alvoro.sixedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvoro.sixedu.account.SignInPhone;
import com.alvoro.sixedu.backend.AppBackendServer;
import com.alvoro.sixedu.business.BrowserActivity;
import com.alvoro.sixedu.business.MainActivity;
import com.alvoro.sixedu.http.RetrofitClient;
import com.alvoro.sixedu.manager.AppSpManager;
import com.alvoro.sixedu.model.AccountInfo;
import com.alvoro.sixedu.model.DBController;
import com.alvoro.sixedu.tools.ApplicationUtils;
import com.raltania.schoolcloud.api.CloudStore;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The start: the launcher screen on the local backend stand-in, the ad stand-in and the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityWithLYADTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AppBackendServer backend;
    private ActivityController<WelcomeActivityWithLYAD> controller;

    @Before
    public void setUp() throws Exception {
        CloudStore.reset();
        new DBController().deleteAccount();
        // A static flag, reset so a value left by an earlier test does not steer this start.
        ApplicationUtils.checkAccompanyMessage = false;
        backend = AppBackendServer.start();
        // Points the HTTP client at this run's backend; stopping the backend later leaves this
        // address set with nothing listening, which backendDownStillReachesSignIn relies on.
        AppSpManager.getInstance().setValue(RetrofitClient.KEY_SERVER_URL, backend.getBaseUrl());
    }

    @After
    public void tearDown() {
        // controller is still null when a test fails before launch.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        backend.stop();
    }

    @Test
    public void firstRunShowsAgreementAndAgreeReachesSignIn() throws Exception {
        // No first-run flag is stored, so the agreement popup shows and no screen starts during 5
        // s of clock.
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        PopupWindow agreement = popup();
        assertTrue(agreement.isShowing());
        assertNull(nextScreen(5000));

        agreement.getContentView().findViewById(R.id.protocol_agree).performClick();
        // Agreeing stores false; the default true passed to getValue makes an unset flag read as a
        // first run.
        assertFalse(AppSpManager.getInstance().getValue(WelcomeActivityWithLYAD.IS_FIRST_RUN, true));
        assertEquals(SignInPhone.class.getName(), nextScreen(5000).getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void disagreeClosesTheStartAndAsksAgainNextTime() throws Exception {
        launch(null);
        // Disagreeing finishes the activity without writing the flag, so the flag still reads true
        // and the agreement shows again next time.
        popup().getContentView().findViewById(R.id.protocol_disagree).performClick();
        assertTrue(controller.get().isFinishing());
        assertNull(nextScreen(5000));
        assertTrue(AppSpManager.getInstance().getValue(WelcomeActivityWithLYAD.IS_FIRST_RUN, true));
    }

    /** A signed-in account cached on the phone, past the first run; returns its user id. */
    private String cachedAccount() {
        // The account is added to CloudStore and signed in there, so the cached tokens are ones
        // CloudStore issued.
        String uid = CloudStore.addAccount("13800000001", "abc12345");
        CloudStore.Session s = CloudStore.signIn("13800000001");
        // Stored with the session's token, random and refresh token; the non-empty tokens here,
        // against the empty ones in loggedOutAccountGoesToSignIn, decide between Main and sign-in.
        new DBController().insertOrUpdateAccount(new AccountInfo(uid, 1, "+86", "13800000001", "13800000001",
                s.token, s.random, s.refreshToken));
        // Past the first run, so no agreement popup holds the start.
        AppSpManager.getInstance().setValue(WelcomeActivityWithLYAD.IS_FIRST_RUN, false);
        return uid;
    }

    @Test
    public void cachedAccountWithRefreshTokenReachesMainAndCommitsPushToken() throws Exception {
        String uid = cachedAccount();
        launch(null);
        Intent main = nextScreen(5000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(uid, ApplicationUtils.userId);
        // The push token is committed after Main is started, so the test polls the backend for up
        // to about 3 s.
        waitFor(() -> backend.pushTokenOf(uid) != null);
        // The committed token is the push service's device id.
        assertEquals(ApplicationUtils.aliPushService.getDeviceId(), backend.pushTokenOf(uid));
        // the version is remembered, so the next start does not commit the token again
        assertEquals("2.5.1.137", AppSpManager.getInstance().getValue("lastAppVersion", null));
    }

    @Test
    public void deepLinkHandsQidAndTypeToMain() throws Exception {
        cachedAccount();
        Intent link = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The deep link's qid and type query parameters must reach Main as string extras.
        launch(link.setData(Uri.parse("sixedu://open?qid=Q600&type=2")));
        Intent main = nextScreen(5000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("Q600", main.getStringExtra("qid"));
        assertEquals("2", main.getStringExtra("type"));
    }

    @Test
    public void loggedOutAccountGoesToSignIn() throws Exception {
        // Empty token, random and refresh token make this a signed-out cached account.
        AccountInfo loggedOut = new AccountInfo("u1", 1, "+86", "13800000001", "13800000001", "", "", "");
        loggedOut.setId(-1);
        new DBController().insertOrUpdateAccount(loggedOut);
        AppSpManager.getInstance().setValue(WelcomeActivityWithLYAD.IS_FIRST_RUN, false);
        launch(null);
        assertEquals(SignInPhone.class.getName(), nextScreen(5000).getComponent().getClassName());
    }

    @Test
    public void forcedUpgradeHoldsTheStartOnTheUpgradeDialog() throws Exception {
        // The second version argument is what differs from optionalUpgradePutOffGoesOn: 9.0.0 here
        // makes the upgrade forced, while 0.0.1 there leaves it optional.
        backend.publishRelease("9.0.0", "9.0.0", "修复已知问题", false, new byte[]{1, 2, 3});
        AppSpManager.getInstance().setValue(WelcomeActivityWithLYAD.IS_FIRST_RUN, false);
        launch(null);
        // The release check answers over HTTP, so the test polls until the upgrade dialog shows.
        waitFor(() -> upgradeShowing());
        View dialog = popup().getContentView();
        assertEquals("最新版本：9.0.0", ((TextView) dialog.findViewById(R.id.upgrade_version)).getText().toString());
        // The later button is gone, so the dialog offers no way past it.
        assertEquals(View.GONE, dialog.findViewById(R.id.upgrade_later).getVisibility());
        // neither the upgrade timeout nor the ad timeout lets the start go on
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        // Even after a full minute of clock, another second of polling finds no screen.
        assertNull(nextScreen(1000));
        assertTrue(popup().isShowing());
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void optionalUpgradePutOffGoesOn() throws Exception {
        backend.publishRelease("9.0.0", "0.0.1", "新功能", false, new byte[]{1});
        AppSpManager.getInstance().setValue(WelcomeActivityWithLYAD.IS_FIRST_RUN, false);
        launch(null);
        waitFor(() -> upgradeShowing());
        // While the optional dialog is open nothing starts, even across 5 s of clock.
        assertNull(nextScreen(5000));
        popup().getContentView().findViewById(R.id.upgrade_later).performClick();
        // With no cached account, putting the upgrade off leads to sign-in within 1 s.
        assertEquals(SignInPhone.class.getName(), nextScreen(1000).getComponent().getClassName());
    }

    @Test
    public void backendDownStillReachesSignIn() throws Exception {
        backend.stop(); // the setting still points at its address, where nothing answers now
        AppSpManager.getInstance().setValue(WelcomeActivityWithLYAD.IS_FIRST_RUN, false);
        launch(null);
        // Failed backend calls do not stop the start; it goes on to sign-in.
        assertEquals(SignInPhone.class.getName(), nextScreen(5000).getComponent().getClassName());
    }

    @Test
    public void clickedPushWithPageOpensThePageOnce() throws Exception {
        AppSpManager.getInstance().setValue(WelcomeActivityWithLYAD.IS_FIRST_RUN, false);
        Intent push = new Intent(app, WelcomeActivityWithLYAD.class);
        push.putExtra("title", "作业报告");
        push.putExtra("summary", "今天的作业已批改");
        // The ext extra is JSON whose uri reaches BrowserActivity together with the title extra.
        push.putExtra("ext", "{\"uri\":\"http://127.0.0.1/report\"}");
        launch(push);
        Intent page = nextScreen(5000);
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/report", page.getStringExtra("uri"));
        assertEquals("作业报告", page.getStringExtra("title"));

        // a later plain start, held by a forced upgrade, does not open the old page
        controller.pause().stop().destroy();
        backend.publishRelease("9.0.0", "9.0.0", "修复已知问题", false, new byte[]{1});
        launch(null);
        // Null because the forced upgrade holds this start, and the earlier push page is not
        // opened again.
        assertNull(nextScreen(5000));
    }

    @Test
    public void companionPushMarksOnlyTheStartItMade() throws Exception {
        AppSpManager.getInstance().setValue(WelcomeActivityWithLYAD.IS_FIRST_RUN, false);
        Intent push = new Intent(app, WelcomeActivityWithLYAD.class);
        push.putExtra("title", "陪伴");
        push.putExtra("ext", "{\"type\":\"accompany\"}");
        // finished in onCreate: the platform neither shows nor resumes it
        ActivityController<WelcomeActivityWithLYAD> clicked = Robolectric.buildActivity(WelcomeActivityWithLYAD.class, push).create();
        assertTrue(clicked.get().isFinishing());
        clicked.destroy();

        // A plain start after the companion push still reaches sign-in, so the push's mark did not
        // carry over to it.
        launch(null);
        assertEquals(SignInPhone.class.getName(), nextScreen(5000).getComponent().getClassName());
    }

    /**
     * A null intent means the launcher intent; setup runs the activity through create, start and
     * resume, and the idle runs what those steps posted.
     */
    private void launch(Intent intent) {
        if (intent == null) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        }
        controller = Robolectric.buildActivity(WelcomeActivityWithLYAD.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private PopupWindow popup() {
        return shadowOf(app).getLatestPopupWindow();
    }

    private boolean upgradeShowing() {
        PopupWindow p = popup();
        // The upgrade_version view tells the upgrade dialog apart from other popups such as the
        // agreement.
        return p != null && p.isShowing() && p.getContentView().findViewById(R.id.upgrade_version) != null;
    }

    /** The next screen the app starts, letting the backend answer and the clock run up to clockMs; null if none. */
    private Intent nextScreen(long clockMs) throws InterruptedException {
        // Each 100 ms step first polls five times with 5 ms sleeps so answers from other threads
        // can land, then advances the clock 100 ms; clockMs 5000 gives 51 steps.
        for (long t = 0; t <= clockMs; t += 100) {
            for (int i = 0; i < 5; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                // getNextStartedActivity removes the intent it returns, so each started screen is
                // seen only once.
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null) {
                    return next;
                }
                Thread.sleep(5);
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        return null;
    }

    private static void waitFor(BooleanSupplier cond) throws InterruptedException {
        // Up to 300 rounds of 10 ms, about 3 s; on timeout it returns quietly and leaves the next
        // assertion to fail.
        for (int i = 0; i < 300 && !cond.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
