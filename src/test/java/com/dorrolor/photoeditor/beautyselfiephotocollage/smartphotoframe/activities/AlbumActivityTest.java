/*
 * Tests the album screen against PNGs written, with chosen modification times, into the folder
 * named after the app on external storage. setUp grants storage permissions, sends AsyncTasks to a
 * single worker thread and fixes today at noon. openAlbum holds that worker until the activity is
 * set up and idle, so the folder scan completes after layout, as on a device. The tests check the
 * day-grouped grid, the empty state, the info dialog and the intent a tap sends to the slideshow.
 * The static package-visible helpers can be called from other tests in this package.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {

    /**
     * Milliseconds in a day, held as a long so that multiples such as 3 * DAY cannot overflow.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    /**
     * Static so the static helpers can reach it; useWorker replaces it in every setUp.
     */
    private static ExecutorService worker;
    private File dir;
    private long today;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SET_WALLPAPER);
        useWorker();
        // The folder the album lists; each test writes its files here.
        dir = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name));
        // noon, so a minute either side stays on the same day
        Calendar noon = Calendar.getInstance();
        // All file times are measured from this instant, and three days back from it is a
        // different calendar day.
        noon.set(Calendar.HOUR_OF_DAY, 12);
        noon.set(Calendar.MINUTE, 0);
        noon.set(Calendar.SECOND, 0);
        noon.set(Calendar.MILLISECOND, 0);
        today = noon.getTimeInMillis();
    }

    @Test
    public void savedImagesAreGroupedUnderDayHeaders() throws Exception {
        // a and b are a minute apart on the same day and c is today, which makes two day groups.
        File older = png(dir, "a.png", Color.RED, today - 3 * DAY);
        File old = png(dir, "b.png", Color.GREEN, today - 3 * DAY + 60000);
        File recent = png(dir, "c.png", Color.BLUE, today);

        AlbumActivity album = openAlbum();
        RecyclerView rv = album.findViewById(R.id.rv_library);

        SimpleDateFormat format = new SimpleDateFormat("d MMM yyyy");
        // Five rows, two headers and three photos: [today] c [3 days ago] b a.
        assertEquals(5, rv.getAdapter().getItemCount());
        assertEquals(format.format(new Date(today)), header(rv, 0));
        assertEquals(format.format(new Date(today - 3 * DAY)), header(rv, 2));
        GridLayoutManager grid = (GridLayoutManager) rv.getLayoutManager();
        // The header at position 2 spans the whole grid row, while the photo at position 3 takes
        // one span.
        assertEquals(grid.getSpanCount(), grid.getSpanSizeLookup().getSpanSize(2));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(3));
        assertEquals(View.GONE, album.findViewById(R.id.txt_empty).getVisibility());
        // Listing the album leaves every file in place.
        assertTrue(recent.exists() && old.exists() && older.exists());
    }

    @Test
    public void emptyAlbumShowsTheEmptyText() throws Exception {
        dir.mkdirs();
        // The only file has the pngsaving suffix, so no photo is listed.
        new File(dir, "20240101120000.pngsaving").createNewFile();

        AlbumActivity album = openAlbum();

        assertEquals(View.VISIBLE, album.findViewById(R.id.txt_empty).getVisibility());
        // With nothing to show, no adapter is attached at all rather than an empty one.
        assertNull(((RecyclerView) album.findViewById(R.id.rv_library)).getAdapter());
        // a leftover half-written file is cleared away
        assertEquals(0, dir.list().length);
    }

    @Test
    public void infoMenuShowsWhereImagesAreSaved() throws Exception {
        AlbumActivity album = openAlbum();

        // Opens the dialog through the options menu item, the way a user would.
        shadowOf(album).clickMenuItem(R.id.action_info);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(album.getString(R.string.msg_saved__diralog), message.getText().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Dismissal runs through the main looper, so idle has to run before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tappingAPhotoOpensThatDaysSlideshowAtIt() throws Exception {
        File older = png(dir, "a.png", Color.RED, today - 3 * DAY);
        File old = png(dir, "b.png", Color.GREEN, today - 3 * DAY + 60000);
        png(dir, "c.png", Color.BLUE, today);
        AlbumActivity album = openAlbum();
        RecyclerView rv = album.findViewById(R.id.rv_library);

        // rows: [today] c [3 days ago] b a
        rv.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_photo).performClick();

        // Position 3 is b, the newer of the two photos from three days ago.
        Intent next = shadowOf(album).getNextStartedActivity();
        assertEquals(SlideShowActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<String> images = next.getStringArrayListExtra("images");
        // Only that day's photos are passed, and comparing sets leaves their order free.
        assertEquals(new HashSet<>(Arrays.asList(older.getAbsolutePath(), old.getAbsolutePath())), new HashSet<>(images));
        // Whatever the order, "pos" must point at b within the passed list.
        assertEquals(old.getAbsolutePath(), images.get(next.getIntExtra("pos", -1)));
    }

    /** The scan finishes only after the screen is laid out, as on a phone. */
    private static AlbumActivity openAlbum() throws Exception {
        // The latch keeps the single worker busy, so the scan task queued during setup waits
        // behind it.
        CountDownLatch laidOut = new CountDownLatch(1);
        worker.submit(() -> {
            laidOut.await();
            return null;
        });
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        // Finishes layout and posted main-thread work first.
        shadowOf(Looper.getMainLooper()).idle();
        // Opens the latch; finishTasks then waits for the scan and delivers its result.
        laidOut.countDown();
        finishTasks();
        return album;
    }

    private static String header(RecyclerView rv, int position) {
        // Needs a bound holder at that position, so the header must be laid out on screen.
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_date_photo)).getText().toString();
    }

    static File png(File dir, String name, int color, long modified) throws IOException {
        dir.mkdirs();
        // A flat 120 by 90 picture in one colour per file.
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // Set after the stream is closed, because writing would move the modification time again.
        file.setLastModified(modified);
        return file;
    }

    /** AsyncTasks run on a real worker thread, so view work done off the main thread shows. */
    static void useWorker() {
        worker = Executors.newSingleThreadExecutor();
        // AsyncTask background work now runs on this thread instead of Robolectric's paused
        // scheduler.
        ShadowPausedAsyncTask.overrideExecutor(worker);
    }

    /** Each test has its own storage folder, but FileProvider keeps the first one it saw. */
    static void forgetFileProviderRoots() throws Exception {
        // The cache is cleared by reflection so that the next URI is built from the current
        // storage root; this depends on the field being named sCache.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Waits for the AsyncTasks started so far, then runs what they posted to the main thread. */
    static void finishTasks() throws Exception {
        // An empty task on a single-thread executor finishes only after every task queued before
        // it, so get returns once they are all done.
        worker.submit(() -> { }).get();
        // Then the results those tasks posted are run on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

}
