/*
 * Checks ImageSaveTask's failure path. AsyncTask background work is sent to a single-thread
 * executor; finish waits for that thread and then idles the main looper, so the task's main-thread
 * results run before the assertions. The task tries to save a 64 x 48 cyan bitmap into a folder
 * named after the app on external storage.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class ImageSaveTaskTest {

    /**
     * A single thread runs tasks in the order they were submitted, and finish depends on that
     * order.
     */
    private ExecutorService worker = Executors.newSingleThreadExecutor();
    private FragmentActivity activity;
    private File dir;
    private Bitmap picture;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(worker);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dir = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name));
        picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.CYAN);
    }

    @Test
    public void failedWriteTakesTheDialogDownAndSaysSo() throws Exception {
        // a plain file where the folder should be: nothing can be written
        dir.getParentFile().mkdirs();
        // A plain file at dir's path means the folder can't be created there, so the write fails.
        dir.createNewFile();

        new ImageSaveTask(activity, picture).execute();
        finish();

        // On failure, the progress dialog must be dismissed, the saving_failed toast shown, and no
        // activity started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.saving_failed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private void finish() throws Exception {
        // An empty task queued behind the save task finishes only after it, so get() waits for the
        // background work. The idle then runs the posted result on the main thread.
        worker.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
