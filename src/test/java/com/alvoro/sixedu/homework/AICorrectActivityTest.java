/*
 * Robolectric tests run the AI correction screen on a generated 600×400 photo. After the crop is
 * confirmed, the cut saved as out_pic.jpg goes to AiSolveService and the answer or error view is
 * checked. A second open with source 2 must show the stored answer and recut the photo at the
 * stored place without offering the crop. Asking for another correction shows a membership prompt
 * until MembershipBilling's paid flag is set by reflection. Native graphics and a fixed 360×640 dp
 * xhdpi screen give real, repeatable bitmap and crop sizes; tearDown resets the paid flag and the
 * service failure and destroys the last screen opened.
 */
package com.alvoro.sixedu.homework;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alvoro.sixedu.R;
import com.alvoro.sixedu.aiservice.AiSolveService;
import com.alvoro.sixedu.billing.MembershipBilling;
import com.alvoro.sixedu.shadows.ShadowDexFile;
import com.yalantis.ucrop.view.UCropView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * AICorrectActivity as its callers start it: an intent with img (the edited photo) and source.
 * ShadowDexFile lets ARouter.init find its route classes, so ARouter.inject fills img and source.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowDexFile.class, qualifiers = "w360dp-h640dp-xhdpi")
public class AICorrectActivityTest {
    /**
     * Size of the JPEG that start writes; the cut must fit within PHOTO_W.
     */
    private static final int PHOTO_W = 600, PHOTO_H = 400;
    /**
     * Holds only the screen opened last; tearDown destroys it, so a test that opens two screens
     * destroys the first one itself.
     */
    private ActivityController<AICorrectActivity> controller;

    @After
    public void tearDown() {
        setPaid(false);
        AiSolveService.setFailure(null);
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Writes the edited photo (red grows to the right, green downwards) and opens the screen on it. */
    private AICorrectActivity start(int source) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File photo = new File(app.getExternalCacheDir(), "edit_pic.jpg");
        int[] pixels = new int[PHOTO_W * PHOTO_H];
        for (int i = 0; i < pixels.length; i++) {
            // For pixel i, x = i % 600 and y = i / 600, red = x*255/600 and green = y*255/400; for
            // example i = 1300 gives x 100, y 2, red 42, green 1. Colours that vary with position
            // let the recut be matched to the first cut pixel by pixel.
            pixels[i] = Color.rgb(i % PHOTO_W * 255 / PHOTO_W, i / PHOTO_W * 255 / PHOTO_H, 128);
        }
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Quality 95 keeps the JPEG colour error small, well inside the tolerance of 8 used
            // when pixels are compared.
            Bitmap.createBitmap(pixels, PHOTO_W, PHOTO_H, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        Intent intent = new Intent(app, AICorrectActivity.class)
                .putExtra("img", Uri.fromFile(photo)).putExtra("source", source);
        controller = Robolectric.buildActivity(AICorrectActivity.class, intent).setup();
        AICorrectActivity screen = controller.get();
        UCropView crop = screen.findViewById(R.id.ucrop);
        // The wait also ends if the screen finishes, and the next assert reports that case as img
        // not having been injected.
        idleUntil(() -> screen.isFinishing() || crop.getCropImageView().getDrawable() != null);
        assertFalse("img was not injected", screen.isFinishing());
        // the 3 % zoom after loading
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        return screen;
    }

    /** Confirms the crop and waits for the AI service's answer or error. */
    private static void confirmCrop(AICorrectActivity screen) throws Exception {
        // Waits for either the answer or the error view, so the failing-service test can use this
        // helper too.
        click(screen.findViewById(R.id.btn_confirm));
        idleUntil(() -> shown(screen, R.id.view_answer) || shown(screen, R.id.view_error));
    }

    /**
     * Where the screen writes its cut, in the external cache beside edit_pic.jpg.
     */
    private static File cut(AICorrectActivity screen) {
        return new File(screen.getExternalCacheDir(), "out_pic.jpg");
    }

    @Test
    public void confirmedCropIsAnsweredAndCanBeAddedToTheWrongAnswerBook() throws Exception {
        AICorrectActivity screen = start(1);
        assertTrue(shown(screen, R.id.ucrop_frame));
        // The correction tip appears on the first open.
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("CorrectRemind"));

        confirmCrop(screen);
        BitmapFactory.Options cut = new BitmapFactory.Options();
        // Only the size is decoded; the pixels are not loaded.
        cut.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(cut(screen).getPath(), cut);
        // the cut has the crop frame's 2.5 ratio, inside the photo, and it is what the AI service answered about
        assertTrue(cut.outWidth <= PHOTO_W && Math.abs(cut.outWidth / (float) cut.outHeight - 2.5f) < 0.05f);
        assertTrue(shown(screen, R.id.view_answer) && shown(screen, R.id.btn_restart));
        assertFalse(shown(screen, R.id.ucrop_frame) || shown(screen, R.id.view_loading));
        String answer = text(screen, R.id.tv_correct_content);
        // The answer text contains the cut's width×height, which ties the answer to this file.
        assertTrue(answer, answer.contains(cut.outWidth + "×" + cut.outHeight));

        // The button label changes from "加入错题本" to "已加入错题本" after one tap.
        assertEquals("加入错题本", text(screen, R.id.btn_add_wrong));
        click(screen.findViewById(R.id.btn_add_wrong));
        assertEquals("已加入错题本", text(screen, R.id.btn_add_wrong));
    }

    @Test
    public void historyRecutsTheStoredPlaceAndShowsTheStoredAnswer() throws Exception {
        AICorrectActivity first = start(1);
        // the once-per-user tip, confirmed
        click(((DialogFragment) first.getSupportFragmentManager().findFragmentByTag("CorrectRemind"))
                .getView().findViewById(R.id.remind_right));
        confirmCrop(first);
        String answer = text(first, R.id.tv_correct_content);
        Bitmap freshCut = BitmapFactory.decodeFile(cut(first).getPath());
        // Destroyed here because start reassigns controller, and tearDown reaches only the screen
        // opened last.
        controller.pause().stop().destroy();

        // Source 2 opens the stored correction instead of a new crop.
        AICorrectActivity history = start(2);
        assertNull(history.getSupportFragmentManager().findFragmentByTag("CorrectRemind"));
        assertTrue(shown(history, R.id.view_answer) && !shown(history, R.id.ucrop_frame));
        assertEquals(answer, text(history, R.id.tv_correct_content));
        assertEquals("加入错题本", text(history, R.id.btn_add_wrong));
        // cut again from the photo at the stored offset: the same part of the photo
        Bitmap recut = BitmapFactory.decodeFile(cut(history).getPath());
        assertEquals(freshCut.getWidth(), recut.getWidth());
        assertEquals(freshCut.getHeight(), recut.getHeight());
        // Samples a point 2 px in from the top-left corner and one near the bottom-right; an error
        // under 8 per channel allows for the JPEG being encoded again.
        for (int[] at : new int[][]{{2, 2}, {recut.getWidth() - 3, recut.getHeight() - 3}}) {
            int a = freshCut.getPixel(at[0], at[1]), b = recut.getPixel(at[0], at[1]);
            assertTrue(Math.abs(Color.red(a) - Color.red(b)) < 8 && Math.abs(Color.green(a) - Color.green(b)) < 8);
        }
    }

    @Test
    public void anotherCorrectionNeedsAMembership() throws Exception {
        AICorrectActivity screen = start(1);
        confirmCrop(screen);

        // Without a membership, continue shows VipRemind and keeps the answer on screen.
        click(screen.findViewById(R.id.btn_continue));
        DialogFragment remind = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("VipRemind");
        assertNotNull(remind);
        assertTrue(shown(screen, R.id.view_answer) && !shown(screen, R.id.ucrop_frame));
        // remind_right dismisses the prompt without opening the crop.
        click(remind.getView().findViewById(R.id.remind_right));
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("VipRemind"));
        // Restart is gated the same way as continue.
        click(screen.findViewById(R.id.btn_restart));
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("VipRemind"));
        assertTrue(shown(screen, R.id.view_answer) && !shown(screen, R.id.ucrop_frame));

        setPaid(true);
        click(screen.findViewById(R.id.btn_continue));
        // Once paid, continue goes back to the crop frame and hides view_correct.
        assertTrue(shown(screen, R.id.ucrop_frame) && !shown(screen, R.id.view_correct));
    }

    @Test
    public void failingAiServiceShowsTheErrorView() throws Exception {
        // Makes the service fail with this message; tearDown sets the failure back to null.
        AiSolveService.setFailure("服务不可用");
        AICorrectActivity screen = start(1);
        confirmCrop(screen);
        assertTrue(shown(screen, R.id.view_error));
        assertFalse(shown(screen, R.id.view_answer) || shown(screen, R.id.view_loading) || shown(screen, R.id.btn_restart));
    }

    private static boolean shown(AICorrectActivity screen, int id) {
        // isShown is true only when the view and every ancestor are visible, so a view inside a
        // hidden parent counts as not shown.
        return screen.findViewById(id).isShown();
    }

    private static String text(AICorrectActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        // performClick returns true only when a click listener ran, so a button with no handler
        // fails here.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 tries 25 ms apart, about 5 s; the condition is checked once more after the
        // loop and asserted.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Test-only: sets the billing stand-in's answer (nothing in the app can). */
    private static void setPaid(boolean paid) {
        try {
            // The static field paid is written with a null instance; if the field is missing or
            // inaccessible, the test fails with an AssertionError.
            java.lang.reflect.Field field = MembershipBilling.class.getDeclaredField("paid");
            field.setAccessible(true);
            field.setBoolean(null, paid);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
