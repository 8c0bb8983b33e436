/*
 * Checks the homework page viewer: whether it draws its mark layer, what back does while pages are
 * still loading, and how marks are added, reopened, edited and deleted through touches on the
 * page. Each test starts from WorkFixture's signed-in parent with a device and uploads its own
 * homework through CloudDevice. The store's page marks, keyed by ApplicationUtils.userType, are
 * then read back. Touches go to screen coordinates, so page pixels are turned into screen points
 * with the scale of the shown page to its image width. Glide is torn down after each test.
 */
package com.alvoro.sixedu.business;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alvoro.sixedu.R;
import com.alvoro.sixedu.tools.ApplicationUtils;
import com.raltania.schoolcloud.api.CloudDevice;
import com.raltania.schoolcloud.api.CloudStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class BigViewActivityTest {

    @Before
    public void setUp() {
        // Sets up the signed-in parent and device that every test here expects, since the viewer
        // reads its account from shared static state.
        WorkFixture.signedInParentWithDevice();
    }

    @After
    public void tearDown() throws Exception {
        // Glide keeps its state between tests, so it is released here before the next test builds
        // a viewer.
        WorkFixture.tearDownGlide();
    }

    @Test
    public void theMarkLayerDrawsWithoutABackground() {
        // A one-slot array so the anonymous subclass can record the call from inside onDraw.
        boolean[] drawn = {false};
        ErrorEditView marks = new ErrorEditView(RuntimeEnvironment.getApplication()) {
            @Override
            protected void onDraw(Canvas canvas) {
                drawn[0] = true;
            }
        };
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        parent.addView(marks, 100, 100);
        // Exact 100 by 100 specs fix the layer's size, so the draw below does not depend on the
        // test screen's qualifiers.
        parent.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 100, 100);
        // A parent skips onDraw for a child with no background that keeps the will-not-draw flag;
        // drawn only turns true if the mark layer clears that flag.
        parent.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        assertTrue(drawn[0]);
    }

    /**
     * Opens the viewer on one homework file with the extras the viewer reads, and returns once the
     * progress text is filled, which shows the pages have come in from the cloud.
     */
    private static BigViewActivity open(long fileId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BigViewActivity.class);
        intent.putExtra("fileId", fileId);
        intent.putExtra("date", System.currentTimeMillis());
        intent.putExtra("subject", "3");
        // setup() runs create through resume and visible, so the viewer asks the cloud for its
        // pages right away.
        BigViewActivity viewer = Robolectric.buildActivity(BigViewActivity.class, intent).setup().get();
        WorkFixture.idleUntil(() -> ((TextView) viewer.findViewById(R.id.progress_tv)).length() > 0);
        return viewer;
    }

    @Test
    public void backBeforeThePagesHaveLoadedAsksToLeave() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BigViewActivity.class);
        // Unlike open(), only the fileId extra is given here.
        intent.putExtra("fileId", CloudDevice.uploadHomework(WorkFixture.QID, "3", 2));
        // Resumed but not yet idled: the cloud has not answered with the pages.
        BigViewActivity viewer = Robolectric.buildActivity(BigViewActivity.class, intent).create().start().resume().get();
        // The pages have not loaded yet, so back should not leave at once; the test checks the
        // popup that asks about leaving an unfinished page.
        WorkFixture.click(viewer.findViewById(R.id.back));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(viewer.getString(R.string.hints_exist_not_finished), ((TextView) popup.findViewById(R.id.pop_message)).getText().toString());
    }

    @Test
    public void addedMarkIsStoredInTheCloudAndShowsAfterReopening() throws Exception {
        long fileId = CloudDevice.uploadHomework(WorkFixture.QID, "3", 1);
        CloudStore.Page page = CloudStore.homeworkFiles().get(0).pages.get(0);
        BufferedImage image = ImageIO.read(new File(URI.create(page.photoUrl)));
        // The image width is kept so layer pixels can be turned back into page pixels once the
        // layer is laid out.
        int imageWidth = image.getWidth();
        BigViewActivity viewer = open(fileId);

        // Mark mode: the mark layer takes the size and place of the shown page.
        WorkFixture.click(viewer.findViewById(R.id.crop_iv));
        View layer = viewer.findViewById(R.id.crop_layout);
        int[] at = new int[2];
        layer.getLocationOnScreen(at);
        // Screen pixels per page pixel; the layer is assumed to show the page across its full
        // width, so a page length L covers L * scale pixels.
        float scale = (float) layer.getWidth() / imageWidth;
        // A touch on the page drops a small box ending there; its corner is dragged out, and a
        // tap away from it saves it.
        int x = at[0] + 400, y = at[1] + 500;
        // The first tap drops the box at (x, y); the down, move and up that follow drag its corner
        // 300 right and 200 down in ten even steps.
        WorkFixture.tap(viewer, x, y);
        long down = SystemClock.uptimeMillis();
        WorkFixture.touch(viewer, MotionEvent.ACTION_DOWN, down, x, y);
        for (int step = 1; step <= 10; step++) {
            WorkFixture.touch(viewer, MotionEvent.ACTION_MOVE, down, x + 30 * step, y + 20 * step);
        }
        WorkFixture.touch(viewer, MotionEvent.ACTION_UP, down, x + 300, y + 200);
        // A tap near the layer's bottom-left, far from the box, saves the mark.
        WorkFixture.tap(viewer, at[0] + 50, at[1] + 1100);
        // The save reaches the store asynchronously, so the test waits until the parent's list of
        // marks on this page is not empty.
        WorkFixture.idleUntil(() -> page.marks.get(ApplicationUtils.userType) != null && !page.marks.get(ApplicationUtils.userType).isEmpty());
        CloudStore.Mark mark = page.marks.get(ApplicationUtils.userType).get(0);
        assertEquals(1, mark.checkType);
        // Stored in page pixels: the box from (x - 40, y + 40) to (x + 300, y + 200) on screen.
        int[] expected = {Math.round(360 / scale), Math.round(540 / scale), Math.round(700 / scale), Math.round(700 / scale)};
        for (int i = 0; i < 4; i++) {
            assertEquals(expected[i], mark.box[i], 2);
        }
        // After saving, the edit view is hidden.
        assertEquals(View.GONE, viewer.findViewById(R.id.cropView).getVisibility());
        viewer.finish();

        // Opened again, a long press on the mark opens it in the editor at the same place.
        BigViewActivity again = open(fileId);
        // Presses the centre of the stored box, turned back into view pixels with the same scale.
        longPress(again, (mark.box[0] + mark.box[2]) / 2f * scale, (mark.box[1] + mark.box[3]) / 2f * scale, image.getHeight() * scale);
        assertEquals(View.VISIBLE, again.findViewById(R.id.error_action_layout).getVisibility());
        float[] edges = ((ErrorEditView) again.findViewById(R.id.cropView)).getEdgePosition();
        // getEdgePosition comes back as left, right, top, bottom in layer pixels, so reopening
        // puts the editor back on the 360/540 to 700/700 box within 3 pixels.
        assertEquals(360, edges[0], 3);
        assertEquals(700, edges[1], 3);
        assertEquals(540, edges[2], 3);
        assertEquals(700, edges[3], 3);
    }

    @Test
    public void editedMarkKeepsItsIdAndRemarksAndDeletedMarkLeavesTheCloud() throws Exception {
        long fileId = CloudDevice.uploadHomework(WorkFixture.QID, "3", 1);
        CloudStore.Page page = CloudStore.homeworkFiles().get(0).pages.get(0);
        String voice = Base64Utils.encode("a voice note".getBytes("UTF-8"));
        // Puts one mark in the cloud before the viewer opens: id 5, type 1, page box (100,
        // 200)-(400, 400), a text remark and a Base64 voice note.
        WorkTest.mark(page.uuid, 5, 1, new int[]{100, 200, 400, 400}, "订正", voice);
        BufferedImage image = ImageIO.read(new File(URI.create(page.photoUrl)));
        BigViewActivity viewer = open(fileId);
        // The photo view's width over the image width gives screen pixels per page pixel; shown is
        // the page's drawn height, used to find its vertical offset.
        float scale = (float) viewer.findViewById(R.id.xphoto_view).getWidth() / image.getWidth();
        float shown = image.getHeight() * scale;

        // (250, 300) is the centre of the (100, 200)-(400, 400) box, so the press lands on the
        // stored mark.
        longPress(viewer, 250 * scale, 300 * scale, shown);
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.error_action_layout).getVisibility());
        File note = new File(new File(ApplicationUtils.appParentFolder, "correntaudio"), "saveCloud.m4a");
        // Opening the mark decodes its voice remark into this file, and the bytes must match the
        // text that was encoded.
        assertEquals("a voice note", new String(Files.readAllBytes(note.toPath()), "UTF-8"));
        // New text, and the mark becomes a wrong word; a tap beside it saves.
        WorkFixture.click(viewer.findViewById(R.id.check_text));
        View editor = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) editor.findViewById(R.id.text_value)).setText("重做");
        WorkFixture.click(editor.findViewById(R.id.edit_save));
        // Tapping action_layout switches the mark's type; the later wait for checkType 2 shows
        // what it became.
        WorkFixture.click(viewer.findViewById(R.id.action_layout));
        int[] at = new int[2];
        viewer.findViewById(R.id.crop_layout).getLocationOnScreen(at);
        // A tap far from the box saves the edit.
        WorkFixture.tap(viewer, at[0] + 900, at[1] + 1000);
        WorkFixture.idleUntil(() -> page.marks.get(ApplicationUtils.userType).get(0).checkType == 2);
        // The edit updates the one stored mark and does not add a second: same correctId and
        // voice, new text, and the box edges 100 and 400 unchanged.
        assertEquals(1, page.marks.get(ApplicationUtils.userType).size());
        CloudStore.Mark mark = page.marks.get(ApplicationUtils.userType).get(0);
        assertEquals(5, mark.correctId);
        assertEquals("重做", mark.textRemark);
        assertEquals(voice, mark.voiceRemark);
        assertEquals(100, mark.box[0], 2);
        assertEquals(400, mark.box[3], 2);

        longPress(viewer, 250 * scale, 300 * scale, shown);
        // After a second long press selects the mark, delete removes it from the cloud and hides
        // the edit view.
        WorkFixture.click(viewer.findViewById(R.id.delete));
        WorkFixture.idleUntil(() -> page.marks.get(ApplicationUtils.userType).isEmpty());
        assertEquals(View.GONE, viewer.findViewById(R.id.cropView).getVisibility());
    }

    /** A long press at (x, y) on the page, which is shown shownHeight high in the middle of the viewer. */
    private static void longPress(BigViewActivity viewer, float x, float y, float shownHeight) {
        View photo = viewer.findViewById(R.id.xphoto_view);
        int[] at = new int[2];
        photo.getLocationOnScreen(at);
        // The page is centred vertically in the photo view, so its top is the view's top plus half
        // the leftover height.
        float top = at[1] + (photo.getHeight() - shownHeight) / 2f;
        long down = SystemClock.uptimeMillis();
        WorkFixture.touch(viewer, MotionEvent.ACTION_DOWN, down, at[0] + x, top + y);
        // Moves the main looper clock past the long-press timeout between down and up, so the
        // viewer sees a long press and not a tap.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        WorkFixture.touch(viewer, MotionEvent.ACTION_UP, down, at[0] + x, top + y);
    }
}
