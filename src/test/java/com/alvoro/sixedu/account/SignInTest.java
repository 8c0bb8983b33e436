/*
 * Walks SMS sign-in, password sign-in, password reset and the empty-field checks through the real
 * screens, using the Screens helpers to type, click and wait. setUp resets CloudStore and the
 * cached account, clears the global user id and registers one account with a known password, so
 * every test starts from that single account. Success is judged by the next started screen and the
 * user id. Failure is judged by the text in the screen's error views, compared with
 * SkylightCloudException's message for the cloud's code.
 */
package com.alvoro.sixedu.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.alvoro.sixedu.account.Screens.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.alvoro.sixedu.R;
import com.alvoro.sixedu.SkylightCloudException;
import com.alvoro.sixedu.business.MainActivity;
import com.alvoro.sixedu.model.DBController;
import com.alvoro.sixedu.tools.ApplicationUtils;
import com.raltania.schoolcloud.api.CloudStore;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sign-in by SMS code and by password, and the forgotten-password path, on the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private static final String MOBILE = "13800000001";
    private static final String PWD = "abc12345";

    @Before
    public void setUp() {
        CloudStore.reset();
        new DBController().deleteAccount();
        ApplicationUtils.userId = "";
        CloudStore.addAccount(MOBILE, PWD);
    }

    @Test
    public void smsSignInWithTheIssuedCodeReachesTheMainScreen() throws Exception {
        // The extras prefill the area code and mobile, so only the issued code needs typing.
        SignInPhone signIn = start(SignInPhone.class, intent(SignInPhone.class).putExtra("areaCode", "+86").putExtra("mobile", MOBILE));
        typeIssuedCode(signIn, MOBILE);
        click(signIn, R.id.bContinue);

        // waitStarted polls until a started intent that names a component appears.
        assertEquals(MainActivity.class.getName(), waitStarted(signIn).getComponent().getClassName());
        assertTrue(signIn.isFinishing());
        assertEquals(CloudStore.account(MOBILE).userId, ApplicationUtils.userId);
    }

    @Test
    public void wrongPasswordShowsTheCloudMessageAndStays() throws Exception {
        SignInPhonePwd signIn = start(SignInPhonePwd.class, intent(SignInPhonePwd.class).putExtra("account", MOBILE));
        type(signIn, R.id.etPassword, "wrong999");
        click(signIn, R.id.bContinue);
        // The password check answers asynchronously, so the test waits until the error view
        // becomes visible.
        waitFor(() -> signIn.findViewById(R.id.error).getVisibility() == View.VISIBLE);

        // The shown text must equal exactly the message SkylightCloudException builds for the
        // cloud's error code.
        assertEquals(new SkylightCloudException(1005).getMessage(), text(signIn, R.id.error));
        assertNull(shadowOf(signIn).getNextStartedActivity());
        assertFalse(signIn.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetAndTheNewOneSignsIn() throws Exception {
        SignInPhonePwd signIn = start(SignInPhonePwd.class, intent(SignInPhonePwd.class).putExtra("account", MOBILE));
        click(signIn, R.id.forgetPwd);
        // ForgetPwd is started with the intent the forgetPwd click produced, so it gets whatever
        // extras SignInPhonePwd put there.
        ForgetPwd forget = start(ForgetPwd.class, shadowOf(signIn).getNextStartedActivity());
        type(forget, R.id.etPhone, MOBILE);
        typeIssuedCode(forget, MOBILE);
        click(forget, R.id.bContinue);
        // The reset screen is started with ForgetPwd's outgoing intent and the extras it carries.
        RestSigInPwd reset = start(RestSigInPwd.class, waitStarted(forget));
        type(reset, R.id.etPassword, "new12345");
        type(reset, R.id.etPasswordConfirm, "new12345");
        click(reset, R.id.bContinue);
        // A successful reset shows a confirmation popup, and pressing its confirm button finishes
        // the reset screen.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow done = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        done.getContentView().findViewById(R.id.pop_confirm).performClick();
        assertTrue(reset.isFinishing());

        // The original SignInPhonePwd is still open and now signs in with the new password.
        assertEquals(MainActivity.class.getName(), signInWithPassword(signIn, "new12345").getComponent().getClassName());
    }

    @Test
    public void resetWithAWrongCodeShowsTheCloudMessage() throws Exception {
        // Opened directly with a code CloudStore never issued.
        RestSigInPwd reset = start(RestSigInPwd.class, intent(RestSigInPwd.class).putExtra("account", MOBILE).putExtra("smscode", "000000"));
        type(reset, R.id.etPassword, "new12345");
        type(reset, R.id.etPasswordConfirm, "new12345");
        click(reset, R.id.bContinue);
        // The reset answer arrives asynchronously, so the test waits until cloud_error has text.
        waitFor(() -> text(reset, R.id.cloud_error).length() > 0);

        assertEquals(new SkylightCloudException(1003).getMessage(), text(reset, R.id.cloud_error));
        assertEquals(View.VISIBLE, reset.findViewById(R.id.cloud_error).getVisibility());
    }

    @Test
    public void emptyFieldsAreStoppedOnTheScreen() throws Exception {
        SignInPhone sms = start(SignInPhone.class, intent(SignInPhone.class).putExtra("areaCode", "+86"));
        // With an empty phone the format check fails first; once a mobile is typed, the empty code
        // fails next.
        click(sms, R.id.bContinue);
        assertEquals(sms.getString(R.string.phone_style_error), text(sms, R.id.error));
        type(sms, R.id.etPhone, MOBILE);
        click(sms, R.id.bContinue);
        assertEquals(sms.getString(R.string.sms_code_error), text(sms, R.id.error));

        SignInPhonePwd pwd = start(SignInPhonePwd.class, intent(SignInPhonePwd.class).putExtra("account", MOBILE));
        click(pwd, R.id.bContinue);
        assertEquals(pwd.getString(R.string.password_style_error), text(pwd, R.id.error));

        // A four-character code and an empty confirmation field: the click must be stopped on the
        // screen.
        RestSigInPwd reset = start(RestSigInPwd.class, intent(RestSigInPwd.class).putExtra("account", MOBILE).putExtra("smscode", "1234"));
        type(reset, R.id.etPassword, "new12345");
        // on the trampoline a request sent by the click would be answered within the click's idle
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try {
            click(reset, R.id.bContinue);
        } finally {
            // Reset at once so the trampoline scheduler does not leak into later tests.
            RxJavaPlugins.reset();
        }
        // No popup, no cloud error, the old password kept and no user id together show that no
        // reset request reached CloudStore.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertEquals("", text(reset, R.id.cloud_error));
        assertEquals(PWD, CloudStore.account(MOBILE).password);
        assertEquals("", ApplicationUtils.userId);
    }
}
