/*
 * Exercises QCloudUser's code request, SMS sign-in, password sign-in and logout against
 * CloudStore, checking what each listener hears and what DBController has stored afterwards. Every
 * listener appends to the shared heard list, and answer() pumps the main looper until one entry
 * arrives and then removes it, so each call must be followed by exactly one answer(). setUp clears
 * CloudStore, the stored account and the global user id. It also routes Rx errors that reached no
 * subscriber into undelivered, so a test can assert that none occurred.
 */
package com.alvoro.sixedu;

import android.os.Looper;

import com.alvoro.sixedu.model.AccountInfo;
import com.alvoro.sixedu.model.DBController;
import com.alvoro.sixedu.tools.ApplicationUtils;
import com.raltania.schoolcloud.api.CloudStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The account calls of QCloudUser as the sign-in, password and account screens make them, on the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QCloudUserTest {
    private static final String MOBILE = "13900000001";

    /** What a listener heard: "ok" or the failure message. */
    private final List<String> heard = new ArrayList<>();

    /**
     * Shared by every sign-in call, so success and failure both land in heard where answer() finds
     * them.
     */
    private final IQCloudUser.LoginListener login = new IQCloudUser.LoginListener() {
        @Override
        public void loginSuccess() {
            heard.add("ok");
        }

        @Override
        public void loginFailed(String errorMsg) {
            heard.add(errorMsg);
        }
    };

    /** Errors the Rx streams could not deliver: on a phone each one kills the app. */
    private final List<Throwable> undelivered = new ArrayList<>();

    @Before
    public void setUp() {
        // Replaces Rx's global error handler, which would otherwise pass the error to the thread's
        // uncaught-exception handler; tearDown resets it so later tests get the default.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                undelivered.add(e);
            }
        });
        // CloudStore, the stored account and the static user id outlive a single test, so each
        // test clears all three before it runs.
        CloudStore.reset();
        new DBController().deleteAccount();
        ApplicationUtils.userId = "";
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /** Runs the main looper while QCloudUser's io thread calls the cloud, until a listener answered. */
    private String answer() throws InterruptedException {
        // Up to 200 rounds of 10 ms, about 2 s: the sleep gives the io thread time to work and
        // idle delivers what it posted to the main thread.
        for (int i = 0; i < 200 && heard.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one answer: a listener called twice for one request fails here, and a timeout
        // leaves heard empty and fails the same way.
        assertEquals(1, heard.size());
        return heard.remove(0);
    }

    @Test
    public void verifyCodeRequestedThenUsedToSignIn() throws Exception {
        QCloudUser.getInstance().getVerifiCodeByAccount(MOBILE, new IQCloudUser.VerifyCodeListener() {
            @Override
            public void getSuccess() {
                heard.add("ok");
            }

            @Override
            public void getFailed(String errorMsg) {
                heard.add(errorMsg);
            }
        });
        assertEquals("ok", answer());
        String code = CloudStore.verifyCode(MOBILE);
        assertNotNull(code);

        // Builds a code that differs only in its sixth digit, raised by one modulo 10, so 123459
        // becomes 123450; this relies on the issued code having six digits.
        String wrong = code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10);
        QCloudUser.getInstance().loginBySmsCode("+86", MOBILE, wrong, login);
        assertEquals("验证码错误", answer());
        // A rejected code must leave no stored login account.
        assertEquals(null, new DBController().getLoginAccount());

        QCloudUser.getInstance().loginBySmsCode("+86", MOBILE, code, login);
        assertEquals("ok", answer());

        AccountInfo stored = new DBController().getLoginAccount();
        // A successful sign-in stores CloudStore's user id, the mobile and a non-empty refresh
        // token, and copies the user id into ApplicationUtils.
        assertEquals(CloudStore.account(MOBILE).userId, stored.getUserId());
        assertEquals(stored.getUserId(), ApplicationUtils.userId);
        assertEquals(MOBILE, stored.getMobile());
        assertFalse(stored.getRefreshToken().isEmpty());
    }

    @Test
    public void signInWithWrongPasswordFailsWithReadableMessage() throws Exception {
        CloudStore.addAccount(MOBILE, "right123");

        QCloudUser.getInstance().loginByPassword(MOBILE, "wrong123", login);

        assertEquals("账号或密码错误", answer());
        // The rejected password must reach the listener as a message and not escape as an
        // undelivered Rx error.
        assertEquals(new ArrayList<Throwable>(), undelivered);
        assertEquals(null, new DBController().getLoginAccount());
        assertEquals("", ApplicationUtils.userId);
    }

    @Test
    public void logoutBlanksStoredTokensButKeepsAccount() throws Exception {
        String userId = CloudStore.addAccount(MOBILE, "right123");
        QCloudUser.getInstance().loginByPassword(MOBILE, "right123", login);
        assertEquals("ok", answer());
        assertFalse(new DBController().getLoginAccount().getRefreshToken().isEmpty());

        // The re-login listener receives the outcome of logout, so it is registered before logout
        // is called.
        QCloudUser.getInstance().setReLoginListener(new IQCloudUser.ReLoginListener() {
            @Override
            public void logoutFailedAndShowToast(String message) {
                heard.add(message);
            }

            @Override
            public void logoutSuccessAndDoReLogin() {
                heard.add("ok");
            }
        });
        QCloudUser.getInstance().logout();
        assertEquals("ok", answer());

        AccountInfo after = new DBController().getLoginAccount();
        assertEquals(userId, after.getUserId());
        assertEquals(MOBILE, after.getMobile());
        // Logout keeps the stored account's id and mobile but empties its refresh token.
        assertEquals("", after.getRefreshToken());
    }
}
