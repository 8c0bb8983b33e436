/*
 * Checks the Me tab and the screens it opens: profile edit, browser pages, password and mobile
 * changes, logout, the child page and the photo crop. Every test starts from the same signed-in
 * parent, set up in CloudStore, the ApplicationUtils statics and the local account database. Each
 * flow opens MainActivity, switches to the Me tab, taps a row, then starts the activity that row
 * asked for from its recorded intent, using the shared Screens helpers. Results are checked on
 * CloudStore's records, the database's login account, the intents launched and the texts shown
 * back on the main screen.
 */
package com.alvoro.sixedu.business;

import static com.alvoro.sixedu.account.Screens.click;
import static com.alvoro.sixedu.account.Screens.idle;
import static com.alvoro.sixedu.account.Screens.signInWithPassword;
import static com.alvoro.sixedu.account.Screens.start;
import static com.alvoro.sixedu.account.Screens.text;
import static com.alvoro.sixedu.account.Screens.type;
import static com.alvoro.sixedu.account.Screens.typeIssuedCode;
import static com.alvoro.sixedu.account.Screens.waitFor;
import static com.alvoro.sixedu.account.Screens.waitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvoro.sixedu.R;
import com.alvoro.sixedu.SkylightCloudException;
import com.alvoro.sixedu.account.SetAccountPwd;
import com.alvoro.sixedu.account.SignInPhonePwd;
import com.alvoro.sixedu.business.profilephoto.crop.CropImageActivity;
import com.alvoro.sixedu.model.AccountInfo;
import com.alvoro.sixedu.model.DBController;
import com.alvoro.sixedu.tools.ApplicationUtils;
import com.raltania.schoolcloud.api.CloudStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

/** The Me tab, account management and the child's page, reached from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * The parent's sign-in number. Several tests look up the CloudStore account by it.
     */
    private static final String MOBILE = "13800000001";
    /**
     * The number changedMobileShowsOnTheAccountScreen moves the account to.
     */
    private static final String NEW_MOBILE = "13900000002";
    private static final String PWD = "abc12345";
    private String uid;
    private MainActivity main;
    private ActivityController<MainActivity> mainController;

    @Before
    public void setUp() {
        CloudStore.reset();
        ApplicationUtils.businessConstant = new BusinessConstant();
        ApplicationUtils.selectChildPos = 0;
        ApplicationUtils.firstLoadHeader = 0;
        MainActivity.headMap = null;
        // Cleared so openMeTab's wait only passes once this test's profile has actually loaded.
        Setting.parentUserInfo = null;
        uid = CloudStore.addAccount(MOBILE, PWD);
        CloudStore.Session s = CloudStore.signIn(MOBILE);
        ApplicationUtils.userId = uid;
        ApplicationUtils.userType = 1;
        ApplicationUtils.bindMobile = MOBILE;
        // The account row is written with the session's token values, so screens reading the login
        // account from DBController find this parent already signed in.
        new DBController().insertOrUpdateAccount(new AccountInfo(uid, 1, "+86", MOBILE, MOBILE, s.token, s.random, s.refreshToken));
    }

    /** The main screen as sign-in starts it, on its Me tab once the profile has arrived. */
    private void openMeTab() throws InterruptedException {
        mainController = Robolectric.buildActivity(MainActivity.class, MainActivity.newInstance(RuntimeEnvironment.getApplication(), null, null)).setup();
        main = mainController.get();
        idle();
        click(main, R.id.setting_layout);
        // The tab is ready only when the profile with its mobile has arrived. The account and
        // mobile tests read it.
        waitFor(() -> Setting.parentUserInfo != null && Setting.parentUserInfo.getMobile() != null);
    }

    private AccountManagerActivity openAccountScreen() throws InterruptedException {
        click(main, R.id.account_iv);
        // The account screen is started from the intent that the account icon's click recorded on
        // main.
        return start(AccountManagerActivity.class, next(main));
    }

    private Intent next(Activity activity) throws InterruptedException {
        return waitStarted(activity);
    }

    private PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private UpdatePasswordActivity changePassword(String old) throws InterruptedException {
        openMeTab();
        AccountManagerActivity account = openAccountScreen();
        click(account, R.id.change_pwd_layout);
        UpdatePasswordActivity update = start(UpdatePasswordActivity.class, next(account));
        type(update, R.id.oldpwd, old);
        type(update, R.id.newpwd1, "new12345");
        type(update, R.id.newpwd2, "new12345");
        click(update, R.id.bContinue);
        // The wait ends either way: finishing means the change succeeded, and a visible
        // cloud_error means the cloud refused it. The callers tell the two apart.
        waitFor(() -> update.isFinishing() || update.findViewById(R.id.cloud_error).getVisibility() == View.VISIBLE);
        return update;
    }

    @Test
    public void editedNameShowsOnTheMeTab() throws Exception {
        openMeTab();
        click(main, R.id.edit_info);
        EditUserInfoActivity edit = start(EditUserInfoActivity.class, next(main));
        type(edit, R.id.name, "王爸爸");
        click(edit, R.id.bContinue);
        waitFor(edit::isFinishing);
        // pause and resume make the Me tab run its resume path again, where the edited name is
        // expected to show.
        mainController.pause().resume();

        assertEquals("王爸爸", CloudStore.account(MOBILE).parentName);
        assertEquals("王爸爸", text(main, R.id.nick_name));
    }

    @Test
    public void termsAndAboutRowsOpenTheirPagesInTheBrowser() throws Exception {
        openMeTab();
        int[] rows = {R.id.remind, R.id.about_us};
        // The titles and rows are paired by index: the terms row goes with the provisions title,
        // and the about row with the about title.
        String[] titles = {main.getString(R.string.provisions), main.getString(R.string.about_us)};
        String[] uris = new String[2];
        for (int i = 0; i < 2; i++) {
            click(main, rows[i]);
            Intent page = next(main);
            assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
            uris[i] = page.getStringExtra("uri");
            BrowserActivity browser = start(BrowserActivity.class, page);
            // The WebView must load exactly the "uri" extra the Me tab passed in.
            assertEquals(uris[i], shadowOf((WebView) browser.findViewById(R.id.browser_ui)).getLastLoadedUrl());
            assertEquals(titles[i], text(browser, R.id.title));
        }
        // The two rows must lead to different pages, and the first must be a web address.
        assertTrue(uris[0].startsWith("http") && !uris[0].equals(uris[1]));
    }

    @Test
    public void changedPasswordSignsIn() throws Exception {
        assertTrue(changePassword(PWD).isFinishing());

        SignInPhonePwd signIn = start(SignInPhonePwd.class, new Intent(main, SignInPhonePwd.class).putExtra("account", MOBILE));
        // The sign-in screen, given the new password, opens MainActivity, which shows that the
        // changed password is now the one the cloud accepts.
        assertEquals(MainActivity.class.getName(), signInWithPassword(signIn, "new12345").getComponent().getClassName());
    }

    @Test
    public void wrongOldPasswordShowsTheCloudMessage() throws Exception {
        UpdatePasswordActivity update = changePassword("wrong999");

        assertFalse(update.isFinishing());
        // The screen shows the message SkylightCloudException builds for cloud code 1005.
        assertEquals(new SkylightCloudException(1005).getMessage(), text(update, R.id.cloud_error));
        // The stored password stays the old one because the change was refused.
        assertEquals(PWD, CloudStore.account(MOBILE).password);
    }

    @Test
    public void accountWithoutPasswordSetsOneAndIsSignedIn() throws Exception {
        // With setPassword at 0, the account screen shows the no_setting text and its row opens
        // SetAccountPwd instead of the change form.
        CloudStore.account(MOBILE).setPassword = 0;
        openMeTab();
        AccountManagerActivity account = openAccountScreen();
        assertEquals(account.getString(R.string.no_setting), text(account, R.id.change_pwd_tv));
        click(account, R.id.change_pwd_layout);
        SetAccountPwd set = start(SetAccountPwd.class, next(account));
        type(set, R.id.account, MOBILE);
        typeIssuedCode(set, MOBILE);
        type(set, R.id.newpwd1, "new12345");
        type(set, R.id.newpwd2, "new12345");
        click(set, R.id.bContinue);

        // Setting the password goes straight on to MainActivity.
        assertEquals(MainActivity.class.getName(), waitStarted(set).getComponent().getClassName());
        assertEquals("new12345", CloudStore.account(MOBILE).password);
    }

    @Test
    public void changedMobileShowsOnTheAccountScreen() throws Exception {
        openMeTab();
        AccountManagerActivity account = openAccountScreen();
        click(account, R.id.mobile_layout);
        ChangeBindMobileActivity verify = start(ChangeBindMobileActivity.class, next(account));
        // The current number is verified with its issued code before the new number can be
        // entered.
        typeIssuedCode(verify, MOBILE);
        click(verify, R.id.bContinue);
        UpdateMobileActivity update = start(UpdateMobileActivity.class, waitStarted(verify));
        type(update, R.id.etAreaCode, "+86");
        type(update, R.id.etPhone, NEW_MOBILE);
        typeIssuedCode(update, NEW_MOBILE);
        click(update, R.id.bContinue);

        Intent back = waitStarted(update);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // The return to MainActivity carries CLEAR_TOP, so the screens opened on top of it are
        // dropped.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals(NEW_MOBILE, new DBController().getLoginAccount().getMobile());
        // Both the mobile and account columns of the login row take the new number.
        assertEquals(NEW_MOBILE, new DBController().getLoginAccount().getAccount());
        // A freshly opened account screen reads the new number.
        assertEquals(NEW_MOBILE, text(openAccountScreen(), R.id.mobile));
    }

    @Test
    public void logoutLandsOnSignInInANewTask() throws Exception {
        openMeTab();
        AccountManagerActivity account = openAccountScreen();
        click(account, R.id.logout);
        // Logout asks for confirmation in a popup; confirming there triggers the sign-out.
        popup().getContentView().findViewById(R.id.pop_confirm).performClick();
        Intent signIn = waitStarted(main);

        assertEquals(SignInPhonePwd.class.getName(), signIn.getComponent().getClassName());
        assertEquals(MOBILE, signIn.getStringExtra("account"));
        // The sign-in screen starts with CLEAR_TASK and the previous mobile prefilled, while main
        // finishes.
        assertTrue((signIn.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(main.isFinishing());
    }

    /** Taps the Me tab's first child row; the screen it asks for. */
    private Intent childRow() throws InterruptedException {
        openMeTab();
        // The list fills in asynchronously, so the test waits for at least one row before
        // clicking.
        waitFor(() -> ((ListView) main.findViewById(R.id.child_list)).getCount() > 0);
        ListView list = main.findViewById(R.id.child_list);
        // The row view is built from the adapter and clicked at position 0 with id 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        return next(main);
    }

    /** Opens the Me tab's first child row. */
    private ChildrenInfoActivity openChild() throws InterruptedException {
        ChildrenInfoActivity child = start(ChildrenInfoActivity.class, childRow());
        // saveInfo is non-null once the child's details have loaded on the page.
        waitFor(() -> child.saveInfo != null);
        return child;
    }

    @Test
    public void childNameEditShowsInTheMeTabList() throws Exception {
        String cid = CloudStore.addChild(uid, "kid01", "小明");
        CloudStore.child(cid).sex = 2;
        ChildrenInfoActivity child = openChild();
        // Sex 2 shows as "女".
        assertEquals("女", text(child, R.id.tv_sex));
        click(child, R.id.name_layout);
        View pop = popup().getContentView();
        ((EditText) pop.findViewById(R.id.nick_value)).setText("小红");
        pop.findViewById(R.id.update).performClick();
        waitFor(() -> "小红".equals(text(child, R.id.tv_child_name)));
        // The clock is moved 3 s ahead so any delayed tasks posted by the edit run before the list
        // row is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));

        assertEquals("小红", CloudStore.child(cid).nick);
        ListView list = main.findViewById(R.id.child_list);
        assertEquals("小红", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.child_name)).getText().toString());
    }

    @Test
    public void childNameEditedBeforeTheChildsInfoArrivesIsSaved() throws Exception {
        String cid = CloudStore.addChild(uid, "kid01", "小明");
        // resumed but not yet idled: the child's info has not arrived yet
        ChildrenInfoActivity child = Robolectric.buildActivity(ChildrenInfoActivity.class, childRow()).create().start().resume().get();
        child.findViewById(R.id.name_layout).performClick();
        View pop = popup().getContentView();
        ((EditText) pop.findViewById(R.id.nick_value)).setText("小红");
        pop.findViewById(R.id.update).performClick();
        waitFor(() -> "小红".equals(text(child, R.id.tv_child_name)));
        // The cloud must hold the nick typed before the info loaded. The info that loads
        // afterwards must not overwrite it.
        assertEquals("小红", CloudStore.child(cid).nick);
    }

    @Test
    public void deletedChildLeavesTheMeTabList() throws Exception {
        String cid = CloudStore.addChild(uid, "kid01", "小明");
        CloudStore.addChild(uid, "kid02", "红红");
        ChildrenInfoActivity child = openChild();
        click(child, R.id.delete);
        waitFor(child::isFinishing);
        assertTrue(child.isFinishing());
        assertNull(CloudStore.child(cid));

        // back on the main screen, the list has the other child only, and its row opens it
        mainController.pause().stop().restart().resume();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        ListView list = main.findViewById(R.id.child_list);
        // The adapter is re-read until only the remaining child is left.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ChildrenInfoActivity other = start(ChildrenInfoActivity.class, next(main));
        assertEquals("红红", text(other, R.id.tv_child_name));
    }

    @Test
    public void gradesAreNumberedFromOneAsAtRegistration() throws Exception {
        String cid = CloudStore.addChild(uid, "kid01", "小明");
        // Grade 8 shows as "初二" and sits at position 1 of the second grid, since that grid starts
        // at grade 7. Position 0 of the first grid is grade 1.
        CloudStore.child(cid).grade = 8;
        ChildrenInfoActivity child = openChild();
        assertEquals("初二", text(child, R.id.tv_grade));

        click(child, R.id.grade_layout);
        View pop = popup().getContentView();
        GridView middle = pop.findViewById(R.id.grade2_grid);
        View highlighted = middle.getAdapter().getView(1, null, middle);
        // The stored grade's cell is highlighted with the white1 text colour.
        assertEquals(child.getColor(R.color.white1), ((TextView) highlighted.findViewById(R.id.item)).getCurrentTextColor());
        GridView primary = pop.findViewById(R.id.grade1_grid);
        primary.performItemClick(primary.getAdapter().getView(0, null, primary), 0, 0);
        waitFor(() -> CloudStore.child(cid).grade == 1);
        assertEquals("一年级", text(child, R.id.tv_grade));
    }

    @Test
    public void pickedPhotoIsCroppedIntoTheUsersCacheFile() throws Exception {
        openMeTab();
        File picked = new File(main.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A 40x20 PNG is written to the cache so the pick result has a real image file to
            // point at.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(main, R.id.photo_iv);
        ListView rows = popup().getContentView().findViewById(R.id.list);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        Intent pick = next(main);
        // The picked file's Uri is returned as the OK result of the pick request. Main should then
        // ask for a crop.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = next(main);
        // The crop output goes to the external cache dir, named after the user id with ".jpg".
        File header = new File(main.getExternalCacheDir(), uid + ".jpg");
        assertEquals(Uri.fromFile(header), crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        CropImageActivity cropScreen = start(CropImageActivity.class, crop);
        click(cropScreen, R.id.crop_done);
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        // A non-empty header file shows the crop screen wrote its result to that output.
        assertTrue(header.length() > 0);
    }
}
