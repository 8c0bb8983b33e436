/*
 * Robolectric tests drive the live-video screens for a device bound in setUp to a signed-in
 * parent's child through CloudStore and CloudDevice. They cover the talk button and the mute
 * applied on going live, across leaving and returning, and the snapshot that Home and the next
 * open then show. They also cover the offline toast with its delayed retry button, the presenter's
 * siren and light switches, and VideoStreaming's microphone. Background work is awaited by polling
 * the main looper, and the offline test swaps RxJava's computation scheduler for a TestScheduler
 * so its timers move only when the test advances them.
 */
package com.alvoro.sixedu.business.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvoro.sixedu.R;
import com.alvoro.sixedu.business.MainActivity;
import com.alvoro.sixedu.tools.ApplicationUtils;
import com.alvoro.sixedu.tools.AssetsTools;
import com.raltania.cttstreamingplayer.SKYStreamPlayerUtil;
import com.raltania.schoolcloud.api.CloudDevice;
import com.raltania.schoolcloud.api.CloudStore;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NewVideoActivityTest {

    /**
     * Device id bound in setUp and passed as deviceqid in every intent these tests build.
     */
    private static final String QID = "Q600";
    /**
     * Filled by the handler setUp installs, so an error no subscriber received ends up here; two
     * tests assert the list is still empty at their end.
     */
    private final List<Throwable> rxErrors = new ArrayList<>();

    @Before
    public void setUp() {
        // Installed per test; RxJavaPlugins.reset in tearDown removes it together with the
        // computation scheduler handler the offline test sets.
        RxJavaPlugins.setErrorHandler(rxErrors::add);
        AssetsTools.initFilePath(RuntimeEnvironment.getApplication());
        // Static field that outlives a test, so it is set back to the first position; setUp adds
        // only one child.
        ApplicationUtils.selectChildPos = 0;
        // Clears what earlier tests added before a fresh account, child and device are created.
        CloudStore.reset();
        String parent = CloudStore.addAccount("13800000001", "pass1234");
        CloudStore.signIn("13800000001");
        // The child returned by addChild gets device QID, so both Home and the video screen find
        // this device.
        CloudDevice.bind(CloudStore.addChild(parent, "kid1", "小明"), QID, "key");
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /** Home's go_streaming, then the screen it starts. */
    private ActivityController<NewVideoActivity> openFromHome(ActivityController<MainActivity> main) {
        main.get().findViewById(R.id.go_streaming).performClick();
        // Takes the intent Home recorded, so the screen starts with exactly the extras Home put.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // Home is paused and stopped before the video screen is set up, the order a real start
        // would give; the first test later restarts it to read the saved picture.
        main.pause().stop();
        return Robolectric.buildActivity(NewVideoActivity.class, intent).setup();
    }

    /** With the extras Home's go_streaming puts. */
    private ActivityController<NewVideoActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewVideoActivity.class);
        intent.putExtra("deviceqid", QID);
        intent.putExtra("deviceStatus", 1);
        intent.putExtra("deviceBindType", 1);
        intent.putExtra("deviceModel", "0600");
        return Robolectric.buildActivity(NewVideoActivity.class, intent).setup();
    }

    /**
     * Checks the condition first, so a condition that is already true returns at once; otherwise
     * drains the main looper and sleeps 10 ms per round so callbacks posted from other threads
     * run, failing with "timed out" after 10 s of wall time.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** From Home: live start, talk, the mute set on going live kept over leaving and coming back; the picture saved on leaving is Home's. */
    @Test
    public void liveTalkAutoMuteAndSnapshotFromHome() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.newInstance(RuntimeEnvironment.getApplication(), QID, "1")).setup();
        // Lets Home finish its startup loading before go_streaming is clicked.
        settle();
        ActivityController<NewVideoActivity> controller = openFromHome(main);
        final NewVideoActivity activity = controller.get();
        final TextView info = activity.findViewById(R.id.video_info);
        // Waits for a line of some kB/s followed by a line holding 2, so the stream is playing
        // before the session id is read.
        waitFor(() -> info.getText().toString().matches("\\d+kB/s\n2"));
        final SKYStreamPlayerUtil player = SKYStreamPlayerUtil.getInstance();
        // Read after the stream started, so this id belongs to the live session that every later
        // mute and talk check uses.
        final long session = player.lastSessionId();
        // Going live mutes the sound without any tap; the wait makes sure that has happened before
        // the microphone is used.
        waitFor(() -> player.getAudioMuteStatus(session));

        ImageView microphone = activity.findViewById(R.id.microphone);
        // The first tap turns talk on and shows live_call_on, the second turns it off and shows
        // live_call_off; idling after each tap runs the work the click posted.
        microphone.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isTalking(session));
        assertEquals(R.mipmap.live_call_on, shadowOf(microphone.getDrawable()).getCreatedFromResId());
        microphone.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.isTalking(session));
        assertEquals(R.mipmap.live_call_off, shadowOf(microphone.getDrawable()).getCreatedFromResId());

        // away and back: the stream goes live again while the sound is already muted
        controller.pause();
        // Living must drop to false before resume, so that resume really goes live again instead
        // of finding a stream still running.
        waitFor(() -> !activity.isRelayOrPTPLiving);
        controller.resume();
        waitFor(() -> activity.isRelayOrPTPLiving);
        settle();
        // Checked on the session id read before leaving, so the returning stream must come back
        // muted under that same id.
        assertTrue(player.getAudioMuteStatus(session));
        assertEquals(new ArrayList<Throwable>(), rxErrors);

        // Back, then destroy, is the leaving path that saves the snapshot Home shows once it is
        // restarted.
        activity.onBackPressed();
        controller.pause().stop().destroy();
        main.restart().resume();
        final ImageView lastPic = main.get().findViewById(R.id.last_pic);
        // Polls until last_pic holds a bitmap 540 px wide, which distinguishes the saved snapshot
        // from whatever the view showed before.
        waitFor(() -> ((BitmapDrawable) lastPic.getDrawable()).getBitmap().getWidth() == 540);

        controller = openFromHome(main);
        // On the second open the saved snapshot appears as a preview; its 360 px height is checked
        // below.
        final ImageView preview = controller.get().findViewById(R.id.iv_pic_indicate);
        waitFor(() -> preview.getDrawable() != null);
        assertEquals(360, ((BitmapDrawable) preview.getDrawable()).getBitmap().getHeight());
        controller.get().finish();
        controller.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    /** Offline: the failure is told, the stall check offers retry, and retry streams once the device is back. */
    @Test
    public void offlineDeviceShowsOfflineAndRetry() throws Exception {
        // With the TestScheduler in place, the stall check's delay passes only through
        // clock.advanceTimeBy, never with wall time.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // The running-task list reports NewVideoActivity as the top activity, as it would be while
        // the screen is in front.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), NewVideoActivity.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        // Online flag 0 takes the device offline in the cloud before the screen starts, so its
        // start request fails with the 404 message the toast shows.
        CloudDevice.setOnline(QID, 0);

        ActivityController<NewVideoActivity> controller = open();
        final NewVideoActivity activity = controller.get();
        waitFor(() -> "device offline, fail:404".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isRelayOrPTPLiving);
        View retry = activity.findViewById(R.id.retry);
        // Retry stays hidden until the stall check runs, 10 virtual seconds later.
        assertEquals(View.GONE, retry.getVisibility());
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, retry.getVisibility());

        // The device comes back online before the retry tap, so the retried start succeeds.
        CloudDevice.setOnline(QID, 1);
        retry.performClick();
        // Advances the looper clock by 500 ms so work the retry posted with a delay also runs.
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        final TextView info = activity.findViewById(R.id.video_info);
        waitFor(() -> info.getText().toString().matches("\\d+kB/s\n2"));
        // Another 5 virtual seconds let the stall check run again with frames flowing, and retry
        // is hidden again.
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, retry.getVisibility());
        activity.finish();
        controller.pause().stop().destroy();
    }

    /** The presenter's siren and light switches turn the device's state over in the cloud. */
    @Test
    public void sirenAndLightSwitchReachTheCloud() throws Exception {
        ActivityController<NewVideoActivity> controller = open();
        // A presenter built directly on the open activity; each alarm call flips the siren stored
        // in the cloud, as the waits for 1 and then 0 show.
        VideoPresenterImpl presenter = new VideoPresenterImpl(controller.get());
        presenter.alarm(QID);
        waitFor(() -> CloudStore.deviceInfo(QID).siren == 1);
        presenter.alarm(QID);
        waitFor(() -> CloudStore.deviceInfo(QID).siren == 0);
        presenter.light(QID);
        waitFor(() -> CloudStore.deviceInfo(QID).light == 1);
        // Ends the presenter's subscriptions before the activity is finished and destroyed.
        presenter.unSubscribe();
        controller.get().finish();
        controller.pause().stop().destroy();
    }

    /** VideoStreaming's microphone mutes the player and turns talk on; a second tap, already muted, turns talk off. */
    @Test
    public void videoStreamingMicrophoneMutesAndTalks() throws Exception {
        // Both permissions are granted up front so the microphone tap goes straight to talk
        // without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoStreaming.class)
                .putExtra("deviceqid", QID).putExtra("deviceModel", "0600").putExtra("deviceBindType", 1);
        ActivityController<VideoStreaming> controller = Robolectric.buildActivity(VideoStreaming.class, intent).setup();
        VideoStreaming activity = controller.get();
        waitFor(() -> activity.isRelayOrPTPLiving);
        SKYStreamPlayerUtil player = SKYStreamPlayerUtil.getInstance();
        long session = player.lastSessionId();
        // Unlike NewVideoActivity, this screen goes live with the sound still on.
        assertFalse(player.getAudioMuteStatus(session));

        ImageView microphone = activity.findViewById(R.id.microphone);
        microphone.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The mute arrives after the tap's posted work, so it is waited for before the talk and
        // icon checks.
        waitFor(() -> player.getAudioMuteStatus(session));
        assertTrue(player.isTalking(session));
        assertEquals(R.mipmap.live_call_on, shadowOf(microphone.getDrawable()).getCreatedFromResId());
        microphone.performClick();
        // There is no state change to wait for here (mute stays on), so settle just gives the
        // second tap's work time to land.
        settle();
        assertTrue(player.getAudioMuteStatus(session));
        assertFalse(player.isTalking(session));
        assertEquals(R.mipmap.live_call_off, shadowOf(microphone.getDrawable()).getCreatedFromResId());
        assertEquals(new ArrayList<Throwable>(), rxErrors);
        activity.finish();
        controller.pause().stop().destroy();
    }

    /** Lets the work started on other threads come back to the main looper. */
    private static void settle() throws Exception {
        // Thirty rounds of idle plus a 10 ms sleep, about 300 ms of wall time, with no condition
        // to end them early.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
