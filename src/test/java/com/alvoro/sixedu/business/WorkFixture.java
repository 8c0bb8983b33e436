package com.alvoro.sixedu.business;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvoro.sixedu.tools.ApplicationUtils;
import com.alvoro.sixedu.tools.AssetsTools;
import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.raltania.schoolcloud.api.CloudDevice;
import com.raltania.schoolcloud.api.CloudStore;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A parent signed in on the cloud stand-in with one child whose desk device (Q1) is bound, and
 * ways to drive the screens on it.
 */
public class WorkFixture {
    public static final String QID = "Q1";

    /** Fresh stand-in and app state; returns the child's id, made the current child. */
    public static String signedInParentWithDevice() {
        CloudStore.reset();
        String parent = CloudStore.addAccount("13800000000", "pw123456");
        CloudStore.signIn("13800000000");
        String child = CloudStore.addChild(parent, "child01", "小明");
        CloudDevice.bind(child, QID, "K1");
        ApplicationUtils.businessConstant = new BusinessConstant();
        ApplicationUtils.businessConstant.setCurrentChildId(child);
        ApplicationUtils.selectChildPos = 0;
        MainActivity.headMap = null;
        ApplicationUtils.workFilter = null;
        ApplicationUtils.questionFilter = null;
        ApplicationUtils.wordFilter = null;
        Work.deleteFloderListener = null;
        AssetsTools.initFilePath(RuntimeEnvironment.getApplication());
        return child;
    }

    /** Glide 3 keeps its engine and request managers in static fields: drop them between tests. */
    public static void tearDownGlide() throws Exception {
        Field glide = Glide.class.getDeclaredField("glide");
        glide.setAccessible(true);
        glide.set(null, null);
        Field manager = RequestManagerRetriever.class.getDeclaredField("applicationManager");
        manager.setAccessible(true);
        manager.set(RequestManagerRetriever.get(), null);
    }

    /** Runs the main looper (cloud answers, posted work, downloads coming back) until the condition holds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    public static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void touch(Activity activity, int action, long downTime, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        activity.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity activity, float x, float y) {
        long down = SystemClock.uptimeMillis();
        touch(activity, MotionEvent.ACTION_DOWN, down, x, y);
        touch(activity, MotionEvent.ACTION_UP, down, x, y);
    }

    /** The texts of every TextView with that id under root, in layout order. */
    public static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View view, int id, List<String> out) {
        if (view.getId() == id && view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }
}
