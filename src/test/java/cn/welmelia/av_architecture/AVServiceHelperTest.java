/*
 * Starts the recording service through AVServiceHelper under Robolectric and follows it from the
 * capture-consent request, through the mirrored virtual display, to the stop and teardown. The
 * service is created first and its binder is registered with the shadow application, so the
 * helper's bindService reaches that same instance. consentResult builds the result the helper
 * would get back from the consent screen. The test then checks the display list before and after
 * the service is destroyed.
 */
package cn.welmelia.av_architecture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.view.Display;

import cn.welmelia.av_architecture.bridge.MediaRecordEventCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;

/**
 * The screen recording service, started the way its helper starts it. The host has no
 * screen-capture service, so the consent's projection token is a local binder.
 */
@RunWith(RobolectricTestRunner.class)
public class AVServiceHelperTest {

    @Test
    public void startAsksForCaptureBindsServiceRecordsAndStops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Created but not started: onBind is called directly so its binder can be registered with
        // the shadow before the helper binds.
        ServiceController<AVService> service = Robolectric.buildService(AVService.class).create();
        IBinder binder = service.get().onBind(new Intent(app, AVService.class));
        // Without this mapping Robolectric's bindService would not hand this service's binder to
        // the helper's connection.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AVService.class), binder);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous callback set the flag, since Java forbids
        // assigning a captured local.
        final boolean[] started = {false};
        AVServiceHelper helper = AVServiceHelper.getInstance();

        helper.startAVService(activity, new MediaRecordEventCallback() {
            @Override
            public void startCallback() {
                started[0] = true;
            }
        });
        // Runs posted work, including the bind connection callback, before the assertions read
        // started activities and connections.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AVServiceHelper.REQUEST_CODE, consent.requestCode);
        // One bound connection shows the helper bound AVService while it asked for consent.
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());

        // Calls the helper the way a consent result would arrive, with the matching request code
        // and RESULT_OK, and the start callback has run by the next assertion.
        helper.createVirtualDisplay(AVServiceHelper.REQUEST_CODE, Activity.RESULT_OK, consentResult(), false, true);
        assertTrue(started[0]);
        boolean mirrored = false;
        // Scans every display for one named MediaRecorder, the virtual display the recording
        // mirrors the screen onto.
        for (Display display : app.getSystemService(DisplayManager.class).getDisplays()) {
            mirrored |= "MediaRecorder".equals(display.getName());
        }
        assertTrue("the screen is mirrored onto the recorder", mirrored);

        helper.StopRecording();
        // Idles so the toast posted by the stop is shown before the latest toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("文件已保存", ShadowToast.getTextOfLatestToast());
        helper.stopService();
        // Destroying the service after unbinding is what the final loop checks: no MediaRecorder
        // display may remain.
        service.destroy();
        for (Display display : app.getSystemService(DisplayManager.class).getDisplays()) {
            assertFalse("the mirror ends with the service", "MediaRecorder".equals(display.getName()));
        }
    }

    /** The consent's result: an Intent carrying the projection token. */
    private static Intent consentResult() throws Exception {
        // The interface is loaded by name rather than referenced directly in the source.
        final Class<?> projection = Class.forName("android.media.projection.IMediaProjection");
        final Binder token = new Binder();
        // A dynamic proxy implements the interface: asBinder returns the token, methods returning
        // boolean answer true, int ones answer 0 and all others answer null.
        final Object impl = Proxy.newProxyInstance(projection.getClassLoader(), new Class<?>[]{projection}, (p, m, a) -> {
            if (m.getName().equals("asBinder")) {
                return token;
            }
            Class<?> r = m.getReturnType();
            return r == boolean.class ? Boolean.TRUE : r == int.class ? 0 : null;
        });
        // Attaching the proxy under the interface descriptor makes queryLocalInterface on the
        // token return the proxy locally instead of making a binder transaction.
        token.attachInterface((IInterface) impl, "android.media.projection.IMediaProjection");
        Intent data = new Intent();
        // The token is stored under the extra key the platform's projection manager reads from the
        // result Intent.
        data.putExtra("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", token);
        return data;
    }
}
