package com.alvoro.sixedu.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alvoro.sixedu.R;
import com.raltania.schoolcloud.api.CloudStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Test helpers: drive a screen's views and wait for the cloud stand-in's answers. */
public class Screens {
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper while QCloudUser's io thread calls the cloud, until cond holds (2 s at most). */
    public static void waitFor(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 200 && !cond.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    public static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The next screen started by the app (the started list is app-wide; permission requests are skipped). */
    public static Intent waitStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null
                && (next[0].getComponent() != null || Intent.ACTION_GET_CONTENT.equals(next[0].getAction())));
        return next[0];
    }

    /** Asks the stand-in for a code on the screen's get_sms and types the code it issued. */
    public static void typeIssuedCode(Activity activity, String mobile) throws InterruptedException {
        click(activity, R.id.get_sms);
        waitFor(() -> CloudStore.verifyCode(mobile) != null);
        type(activity, R.id.verifiCode, CloudStore.verifyCode(mobile));
    }

    /** Signs in on the password screen and returns the screen it starts. */
    public static Intent signInWithPassword(Activity signIn, String pwd) throws InterruptedException {
        type(signIn, R.id.etPassword, pwd);
        click(signIn, R.id.bContinue);
        return waitStarted(signIn);
    }

}
