/*
 * A Robolectric test checks the homework page list. Two homework files are uploaded for the
 * signed-in parent's device and the list is opened on the second file. Tapping its second page
 * must start BigViewActivity on that same file, which then shows page 2 of 2 and the subject
 * label. WorkFixture supplies the sign-in setup, the looper polling and the click helper, and it
 * tears Glide down after each test.
 */
package com.alvoro.sixedu.business.work;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvoro.sixedu.R;
import com.alvoro.sixedu.business.BigViewActivity;
import com.alvoro.sixedu.business.WorkFixture;
import com.raltania.schoolcloud.api.CloudDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeworkInfoActivityTest {

    @Before
    public void setUp() {
        WorkFixture.signedInParentWithDevice();
    }

    @After
    public void tearDown() throws Exception {
        WorkFixture.tearDownGlide();
    }

    @Test
    public void tappedPageOpensTheViewerOnItsFileAndPage() throws Exception {
        // A first file with subject "4" and one page is uploaded too, so the screen has to pick
        // its file by the fileId extra rather than by being the only one.
        CloudDevice.uploadHomework(WorkFixture.QID, "4", 1);
        long fileId = CloudDevice.uploadHomework(WorkFixture.QID, "3", 2);
        // The date extra is the current time and subject "3" matches the upload below, so the list
        // opens on the two-page file.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), HomeworkInfoActivity.class).putExtra("fileId", fileId)
                .putExtra("date", System.currentTimeMillis()).putExtra("subject", "3");
        HomeworkInfoActivity pages = Robolectric.buildActivity(HomeworkInfoActivity.class, start).setup().get();
        RecyclerView list = pages.findViewById(R.id.work_list);
        // Two page thumbnails and the footer.
        WorkFixture.idleUntil(() -> list.getChildCount() == 3);

        // Child 1 is the second page thumbnail, so the viewer is expected to start on page 2 of 2.
        WorkFixture.click(list.getChildAt(1));
        Intent open = shadowOf(pages).getNextStartedActivity();
        assertEquals(BigViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(fileId, open.getLongExtra("fileId", 0));
        // The viewer is started from the recorded intent, so it sees exactly the extras the list
        // put.
        BigViewActivity viewer = Robolectric.buildActivity(BigViewActivity.class, open).setup().get();
        WorkFixture.idleUntil(() -> "2/2".equals(((TextView) viewer.findViewById(R.id.progress_tv)).getText().toString()));
        // Subject code "3" is shown in the viewer as its label.
        assertEquals("语", ((TextView) viewer.findViewById(R.id.subject_tv)).getText().toString());
    }
}
