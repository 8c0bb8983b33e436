/*
 * Walks the app through a chain of screens under Robolectric. start stores the backend URL and
 * seeds state, then repeats a cycle: it resolves an intent to an activity class, leaves the
 * previous controller, sets up the new one and lets settle run loopers and the clock until the
 * next intent appears. screenshot draws each screen's window and its own popups into a numbered
 * PNG, and the printed chain is built from the class names and popup texts. The backend runs for
 * the whole walk and is stopped in finally, even when a step throws.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.alvoro.sixedu.backend.AppBackendServer;
import com.alvoro.sixedu.http.RetrofitClient;
import com.alvoro.sixedu.manager.AppSpManager;
import com.alvoro.sixedu.model.AccountInfo;
import com.alvoro.sixedu.model.DBController;
import com.raltania.schoolcloud.api.CloudDevice;
import com.raltania.schoolcloud.api.CloudStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The start command (not a test; normal test runs exclude it): opens the app in its host, Robolectric, the
 * way a user opens it. It starts the app's local backend stand-in, launches the manifest's launcher activity,
 * runs the main looper and the clock until the screen settles, then launches the activity the screen asked
 * for (the host's part), and so on; it prints the chain of screens and saves a PNG of each under
 * target/screens/.
 *
 *   mvn -B test -Dtest=Start [-Dstart.activity=com.raltania.schoolcloud.MainActivity]
 *       [-Dstart.agreed=true] [-Dstart.account=13800000001 [-Dstart.child=小明]]
 *       [-Dstart.upgrade=optional|force] [-Dstart.data='sixedu://open?qid=Q1&type=1']
 *       [-Dstart.push.title=T -Dstart.push.ext='{"uri":"http://127.0.0.1/x"}']
 *       [-Dstart.grant=false] [-Dstart.settle=8000] [-Dstart.max=8] [-Dstart.out=target/screens]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Started first so its base URL can be stored under RetrofitClient.KEY_SERVER_URL before
        // any activity is launched; it is stopped in the finally below.
        AppBackendServer backend = AppBackendServer.start();
        try {
            AppSpManager.getInstance().setValue(RetrofitClient.KEY_SERVER_URL, backend.getBaseUrl());
            // Seeding happens before the first launch, so the launcher activity already finds the
            // seeded account, flags and upgrade offer.
            seed(app, backend);
            File out = new File(System.getProperty("start.out", "target/screens"));
            out.mkdirs();
            Intent intent = firstIntent(app);
            List<String> chain = new ArrayList<>();
            ActivityController<? extends Activity> previous = null;
            // Upper bound on launched screens, default 8, so screens that keep starting each other
            // still end the walk.
            int max = Integer.getInteger("start.max", 8);
            // The loop ends when settle returns null (no new screen in time, or the screen
            // finished), when an intent has no class, or after max screens; n also numbers the PNG
            // files.
            for (int n = 1; intent != null && n <= max; n++) {
                Class<? extends Activity> cls = activityClass(app, intent);
                if (cls == null) {
                    System.out.println("[start] no activity for " + intent);
                    break;
                }
                // The previous screen is left only after the new intent has resolved, so at a dead
                // end it stays as the last running screen.
                if (previous != null) {
                    leave(previous);
                }
                System.out.println("[start] launch " + cls.getName());
                // setup runs create, start, post-create, resume and visible, so the window is
                // attached before settle and screenshot use it.
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
                Activity activity = controller.get();
                // The intent returned here is launched in the next round; null ends the chain
                // after this screen's PNG.
                intent = settle(app, activity);
                // Example: the third screen, a MainActivity, is saved as 03_MainActivity.png.
                File png = new File(out, String.format("%02d_%s.png", n, cls.getSimpleName()));
                List<String> popups = screenshot(activity, png);
                System.out.println("[start] screen " + cls.getSimpleName() + (popups.isEmpty() ? "" : " with " + popups)
                        + (activity.isFinishing() ? " (finished)" : "") + " -> " + png.getPath());
                chain.add(cls.getSimpleName() + (popups.isEmpty() ? "" : " " + popups));
                previous = controller;
            }
            System.out.println("[start] chain: " + String.join(" -> ", chain));
        } finally {
            backend.stop();
        }
    }

    /** State the app would find on the phone and at its backend, named by system properties. */
    private static void seed(Application app, AppBackendServer backend) throws Exception {
        // Boolean.getBoolean is true only for the property text "true", ignoring case; any other
        // value leaves firstRun untouched.
        if (Boolean.getBoolean("start.agreed")) {
            AppSpManager.getInstance().setValue("firstRun", false);
        }
        String mobile = System.getProperty("start.account");
        // An account is created at the backend and signed in, and the session tokens are stored in
        // the local database, so the app starts signed in; firstRun is cleared as with
        // start.agreed.
        if (mobile != null && !mobile.isEmpty()) {
            String uid = CloudStore.addAccount(mobile, "abc12345");
            CloudStore.Session s = CloudStore.signIn(mobile);
            new DBController().insertOrUpdateAccount(
                    new AccountInfo(uid, 1, "+86", mobile, mobile, s.token, s.random, s.refreshToken));
            AppSpManager.getInstance().setValue("firstRun", false);
            String child = System.getProperty("start.child");
            // A child is added and bound only inside the account branch, since it needs the new
            // account's uid.
            if (child != null && !child.isEmpty()) {
                String cid = CloudStore.addChild(uid, "kid01", child);
                CloudDevice.bind(cid, "QMULHWAF", "AAAAAAAA");
            }
            System.out.println("[start] seeded signed-in account " + mobile + " (password abc12345)");
        }
        // a phone with Bluetooth LE, and the desk device stand-in in its reach, on Wi-Fi "HomeWifi" / "12345678"
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        com.alvoro.sixedu.bledevice.DeskDeviceRadio.putOnAir(new com.alvoro.sixedu.bledevice.DeskDevice(
                "00:11:22:33:44:55", "ALV00001", "KEY00001").wifi("HomeWifi", "12345678"), -50);
        String upgrade = System.getProperty("start.upgrade");
        if (upgrade != null && !upgrade.isEmpty()) {
            String current = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            String next = current + ".1";
            backend.publishRelease(next, "force".equals(upgrade) ? next : "0", "1. 修复已知问题\n2. 优化使用体验", false, new byte[16]);
            System.out.println("[start] backend offers " + upgrade + " upgrade to " + next);
        }
    }

    private static Intent firstIntent(Application app) {
        String name = System.getProperty("start.activity");
        Intent intent;
        // A named activity gets a launcher-style MAIN intent with an explicit class; otherwise the
        // package manager's launch intent for this package is used.
        if (name != null && !name.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, name);
        } else {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        }
        String data = System.getProperty("start.data");
        // start.data becomes the intent's data URI, as a link that opens the app would deliver it.
        if (data != null && !data.isEmpty()) {
            intent.setData(Uri.parse(data));
        }
        String pushTitle = System.getProperty("start.push.title");
        // The push extras are added only when a title is given; summary defaults to empty and ext
        // to an empty JSON object.
        if (pushTitle != null) {
            intent.putExtra("title", pushTitle);
            intent.putExtra("summary", System.getProperty("start.push.summary", ""));
            intent.putExtra("ext", System.getProperty("start.push.ext", "{}"));
        }
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Application app, Intent intent) {
        String name;
        // An explicit component names the class directly; an implicit intent is resolved through
        // the package manager, and when nothing matches, null ends the chain.
        if (intent.getComponent() != null) {
            name = intent.getComponent().getClassName();
        } else {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                return null;
            }
            name = info.activityInfo.name;
        }
        try {
            // The name is loaded with the running class loader, so a class absent from the build
            // prints a note and returns null instead of throwing.
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            System.out.println("[start] " + name + " is not in the build");
            return null;
        }
    }

    /** The screen left for the next one: a finished one is destroyed, any other goes to the back stack. */
    private static void leave(ActivityController<? extends Activity> controller) {
        try {
            // A screen that called finish is destroyed; any other is only paused and stopped, as
            // on a real back stack, so it stays alive.
            if (controller.get().isFinishing()) {
                controller.pause().stop().destroy();
            } else {
                controller.pause().stop();
            }
        } catch (RuntimeException e) {
            System.out.println("[start] leaving " + controller.get().getClass().getSimpleName() + ": " + e);
        }
    }

    /**
     * Runs the main looper, lets the app's worker threads answer and moves the clock on in 100 ms steps, until
     * the screen starts another activity, finishes, or start.settle ms have passed. Returns the started intent.
     */
    private static Intent settle(Application app, Activity activity) throws InterruptedException {
        long limit = Long.getLong("start.settle", 8000L);
        // Each outer step polls five times, idling the main looper and sleeping 10 ms between
        // polls so worker threads can post results, then moves the clock 100 ms; with the default
        // 8000 the clock advances up to 80 times.
        for (long t = 0; ; t += 100) {
            for (int i = 0; i < 5; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Intent next = shadowOf(app).getNextStartedActivity();
                // A permission request is answered in place and polling continues, so the asking
                // screen stays in front and receives its result.
                if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                    answerPermissions(app, activity);
                    continue;
                }
                if (next != null) {
                    // Once a start is found, the looper is idled once more and further started
                    // intents are drained and only printed; the first one is the one launched.
                    shadowOf(Looper.getMainLooper()).idle();
                    for (Intent more = shadowOf(app).getNextStartedActivity(); more != null;
                         more = shadowOf(app).getNextStartedActivity()) {
                        System.out.println("[start] also asked for " + more);
                    }
                    return next;
                }
                Thread.sleep(10);
            }
            // The finish check comes after the polls, so a screen that starts another and then
            // finishes still returns that intent.
            if (t >= limit || activity.isFinishing()) {
                return null;
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** The system's permission dialog: the host grants what was asked (-Dstart.grant=false denies it). */
    private static void answerPermissions(Application app, Activity activity) {
        // Only the activity's last recorded request is answered; with none there is nothing to do.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return;
        }
        // Every value except the text false grants, including an unset property.
        boolean grant = !"false".equals(System.getProperty("start.grant"));
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (grant) {
            // Granting marks the permissions as held app-wide before the callback, so checks made
            // inside onRequestPermissionsResult already see them; a denial only reports the
            // results.
            shadowOf(app).grantPermissions(request.requestedPermissions);
        }
        System.out.println("[start] " + (grant ? "granted " : "denied ") + String.join(", ", request.requestedPermissions));
        // The result goes straight to the activity, with one result per requested permission in
        // request order.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Draws the activity's window and the popups/dialogs over it into png; returns the popups' first texts. */
    private static List<String> screenshot(Activity activity, File png) throws Exception {
        View decor = activity.getWindow().getDecorView();
        int w = decor.getWidth();
        int h = decor.getHeight();
        // A decor that was never laid out has zero size; it is measured and laid out at the
        // display size so there is something to draw.
        if (w == 0 || h == 0) {
            w = activity.getResources().getDisplayMetrics().widthPixels;
            h = activity.getResources().getDisplayMetrics().heightPixels;
            decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White fills the canvas first, so transparent parts of the window come out white in the
        // PNG.
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        List<String> popups = new ArrayList<>();
        // WindowManagerGlobal's hidden lists of root views and their layout params are read by
        // reflection and copied, pairing each root with the params at the same index.
        Object global = ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance");
        List<View> roots = new ArrayList<>(ReflectionHelpers.<List<View>>getField(global, "mViews"));
        List<WindowManager.LayoutParams> params = new ArrayList<>(ReflectionHelpers.<List<WindowManager.LayoutParams>>getField(global, "mParams"));
        for (int i = 0; i < roots.size(); i++) {
            View root = roots.get(i);
            WindowManager.LayoutParams lp = params.get(i);
            // Only windows whose token equals this activity's window token or its attributes'
            // token count as its popups; the decor itself and hidden or zero-width windows are
            // skipped.
            boolean ours = lp.token != null && (lp.token == decor.getWindowToken()
                    || lp.token == activity.getWindow().getAttributes().token);
            if (root == decor || !ours || root.getVisibility() != View.VISIBLE || root.getWidth() == 0) {
                continue;
            }
            // A dimming window darkens what is already drawn by its dimAmount; e.g. 0.5 gives
            // alpha 127.
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            }
            Rect frame = new Rect();
            // Each popup is placed inside the screen rectangle by its gravity and x/y offsets;
            // gravity 0 is treated as top-start.
            Gravity.apply(lp.gravity == 0 ? Gravity.TOP | Gravity.START : lp.gravity, root.getWidth(), root.getHeight(),
                    new Rect(0, 0, w, h), lp.x, lp.y, frame);
            canvas.save();
            canvas.translate(frame.left, frame.top);
            root.draw(canvas);
            canvas.restore();
            // Each popup's first non-empty text labels it in the printed chain.
            popups.add("popup \"" + firstText(root) + "\"");
        }
        // PNG is lossless, so the quality value 100 has no effect on the output.
        try (OutputStream os = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return popups;
    }

    private static String firstText(View view) {
        // The search is depth-first with children in order: the first TextView with text wins, and
        // a tree with no text gives the empty string.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String s = firstText(((ViewGroup) view).getChildAt(i));
                if (!s.isEmpty()) {
                    return s;
                }
            }
        }
        return "";
    }
}
