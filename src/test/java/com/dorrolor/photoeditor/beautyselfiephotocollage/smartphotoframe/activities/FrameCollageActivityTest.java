/*
 * Tests the frame list screen, and holds the static helpers that the editor and one-frame tests
 * import. setUp copies the bundled frame assets into the thumb and temp folders, so every test
 * starts with the same five frames. The list pairs each thumbnail with the full frame of the same
 * file name. The helpers drive the UI synchronously: tap scrolls a list and clicks a row, click
 * and settle advance the main looper, photo writes a two-colour PNG, and touch builds
 * multi-pointer events.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.model.IFrame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FrameCollageActivityTest {

    private Application app;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        // The frames are copied again before each test, which restores any file an earlier test
        // deleted.
        copyFrames(app);
    }

    @Test
    public void listShowsTheFramesPairedByName() throws Exception {
        FrameCollageActivity activity = Robolectric.buildActivity(FrameCollageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_frame);
        settle();

        assertEquals(5, list.getAdapter().getItemCount());
        // All five rows are laid out as children on this screen size, not only counted by the
        // adapter.
        assertEquals(5, list.getChildCount());
        // Tapping row 0 hands the whole frame list to the next screen.
        ArrayList<IFrame> frames = frameIntent(activity, 0).getParcelableArrayListExtra("list_frame");
        String[] names = {"one_1.png", "one_2.png", "one_3.png", "two_1.png", "two_2.png"};
        for (int i = 0; i < names.length; i++) {
            // For each frame, the name is the thumbnail's path and the path is the full image's
            // path, in this sorted order.
            assertEquals(new File(SplashActivity.thumbDir, names[i]).getPath(), frames.get(i).getName());
            assertEquals(new File(SplashActivity.tempDir, names[i]).getPath(), frames.get(i).getPath());
        }
    }

    @Test
    public void tapOnAFrameOpensTheMatchingEditor() {
        FrameCollageActivity activity = Robolectric.buildActivity(FrameCollageActivity.class).setup().get();

        // Row 1 is one_2.png and row 4 is two_2.png. Their prefixes select the one- and two-frame
        // editors, and each editor gets the tapped position and all five frames.
        Intent one = frameIntent(activity, 1);
        assertEquals(PlayOneFrameActivity.class.getName(), one.getComponent().getClassName());
        assertEquals(1, one.getIntExtra("frame_pos", -1));
        assertEquals(5, one.getParcelableArrayListExtra("list_frame").size());

        Intent two = frameIntent(activity, 4);
        assertEquals(PlayTwoFrameActivity.class.getName(), two.getComponent().getClassName());
        assertEquals(4, two.getIntExtra("frame_pos", -1));
    }

    @Test
    public void backGoesHomeThroughTheExitAd() {
        FrameCollageActivity activity = Robolectric.buildActivity(FrameCollageActivity.class).setup().get();

        activity.onBackPressed();

        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // CLEAR_TOP must be set on the intent that takes Back to Home.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void aMissingFullFrameKeepsTheCompletePairsAndSaysSo() {
        // Removing two_2's full image leaves its thumbnail without a partner. Only the four
        // complete pairs are listed, and a toast reports the problem.
        new File(SplashActivity.tempDir, "two_2.png").delete();

        FrameCollageActivity activity = Robolectric.buildActivity(FrameCollageActivity.class).setup().get();

        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.rv_frame)).getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.high_frame_exception), ShadowToast.getTextOfLatestToast());
    }

    /** Copies the bundled frames into the frame folders, as the splash screen does. */
    static void copyFrames(Application app) throws IOException {
        // The storage permissions are granted so that the app may write its frame folders.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The whole app folder is wiped first, so files left by an earlier test cannot change the
        // frame count.
        SplashActivity.deleteRecursive(new File(SplashActivity.appDir));
        copyAssets(app, "thumb", SplashActivity.thumbDir);
        copyAssets(app, "temp", SplashActivity.tempDir);
    }

    private static void copyAssets(Application app, String from, String to) throws IOException {
        new File(to).mkdirs();
        // Every entry in the asset folder is opened as a file and copied under the same name.
        for (String name : app.getAssets().list(from)) {
            try (InputStream in = app.getAssets().open(from + "/" + name);
                 OutputStream out = new FileOutputStream(new File(to, name))) {
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at the end of the stream. try-with-resources closes both streams
                // even when a copy fails.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
        }
    }

    /** Taps the frame at pos in the list and returns the screen it starts. */
    static Intent frameIntent(FrameCollageActivity activity, int pos) {
        // The click goes to the frame's image view in the row, not to the row itself.
        tap(activity.findViewById(R.id.rv_frame), pos, R.id.iv_frame);
        // This returns null if the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Scrolls a list to pos and clicks the view viewId of that row (0: the row itself). */
    static void tap(RecyclerView list, int pos, int viewId) {
        // The row is scrolled into view first, because findViewHolderForAdapterPosition returns
        // null for rows that are not laid out.
        list.scrollToPosition(pos);
        settle();
        View row = list.findViewHolderForAdapterPosition(pos).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
        settle();
    }

    /** Clicks, then lets the click's posted work run (butterknife's clicks stay off until then). */
    static void click(View view) {
        view.performClick();
        settle();
    }

    /** Runs posted work and the layout passes that are due. */
    static void settle() {
        // The main looper's clock advances 150 ms in three 50 ms steps, and each step runs every
        // task due by then. Work posted with a short delay, or posted by earlier work, therefore
        // also runs.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** A PNG in external storage, its left half one colour and its right half another. */
    static File photo(String name, int width, int height, int left, int right) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(left);
        Paint paint = new Paint();
        paint.setColor(right);
        // The right colour covers x from width/2 to the edge; for width 400 that is x 200 to 399.
        new Canvas(bitmap).drawRect(width / 2, 0, width, height, paint);
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the two colours read back exactly when the image is decoded.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A touch event with one pointer per {x, y} pair; pointer index 1 for POINTER_DOWN/UP. */
    static MotionEvent touch(int action, float... xy) {
        // Each {x, y} pair becomes one pointer with id 0, 1, and so on; an odd trailing value is
        // ignored.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[i * 2];
            coords[i].y = xy[i * 2 + 1];
        }
        if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP) {
            // For a pointer going down or up, the acting pointer's index goes into the action's
            // index bits. Index 1 is the second finger, which is how a pinch is started.
            action |= 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        }
        // Times, meta and button state, device, edge flags, source and flags are all 0, and
        // precision is 1 on both axes.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
