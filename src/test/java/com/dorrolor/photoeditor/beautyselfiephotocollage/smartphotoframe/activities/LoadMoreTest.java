/*
 * Robolectric tests for the LoadMore screen, which fetches frames from a FramesServer on the
 * loopback address and lets the user pick some to download. Each test first calls serveBundled or
 * serveGenerated. These start the server and store its base URL under the "frames_api_base_url"
 * preference. The test then opens LoadMore and polls with waitFor until the adapter holds the
 * expected count. The server and baseUrl fields are shared by one test's helpers and assertions,
 * and stopServer shuts the server down afterwards. Each test starts with SplashActivity.appDir
 * deleted, so files left by an earlier test cannot change what this one sees.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.adapter.MoreFrameAdapter;

import framesserver.FramesServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import unnamed.Frame;
import unnamed.FrameManager;

@RunWith(RobolectricTestRunner.class)
public class LoadMoreTest {

    /**
     * Set only by serve, so it stays null in tests that never serve; that is why stopServer checks
     * it.
     */
    private FramesServer server;
    private String baseUrl;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void clearFrames() {
        SplashActivity.deleteRecursive(new File(SplashActivity.appDir));
    }

    private void serve(File frames) throws Exception {
        server = new FramesServer(frames);
        // The value start returns is used as the port, so the URL matches the running server.
        // Expected image URLs are built from baseUrl plus "images/" and the file name.
        baseUrl = "http://127.0.0.1:" + server.start(0) + "/";
        // commit writes synchronously, so the setting is in place before the activity is built and
        // reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("frames_api_base_url", baseUrl).commit();
    }

    // The README's frames folder: one_rose, one_teal, two_violet.
    private void serveBundled() throws Exception {
        serve(new File("stubs/framesserver/frames"));
    }

    // More frames than one page holds: one_00.png ... one_44.png.
    private void serveGenerated() throws Exception {
        // 45 frames with a first page of 40 leave 5 for a second page, which is what the paging
        // test waits for.
        File frames = folder.newFolder("frames");
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 45; i++) {
            // Two-digit padding keeps the names in numeric order when compared as text, for
            // example one_09 before one_10.
            try (FileOutputStream out = new FileOutputStream(new File(frames, String.format("one_%02d.png", i)))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        serve(frames);
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Polls up to 200 times. Each round sleeps 50 ms of real time so the server and background
     * threads can work, then advances the paused main looper by 50 ms so their posted callbacks
     * run. That gives about ten seconds before the final assertion fails.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    private static List<Frame> frames(LoadMore more) {
        return ((MoreFrameAdapter) more.rvMoreFrame.getAdapter()).getFrames();
    }

    /**
     * Size alone is not enough: the list must also hold no null entries. A list that has reached
     * the count but still has null slots is not counted as loaded.
     */
    private static boolean loaded(LoadMore more, int count) {
        return frames(more).size() == count && !frames(more).contains(null);
    }

    /**
     * findViewHolderForAdapterPosition returns null for positions that are not laid out, so this
     * works only for items currently on screen.
     */
    private static View item(LoadMore more, int position) {
        return more.rvMoreFrame.findViewHolderForAdapterPosition(position).itemView;
    }

    private LoadMore openFirstPage(Intent intent, int count) throws Exception {
        LoadMore more = Robolectric.buildActivity(LoadMore.class, intent).setup().get();
        waitFor(() -> loaded(more, count));
        return more;
    }

    @Test
    public void moreMenuWithoutNetworkShowsToast() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, so the More menu item must show the no_network toast and start
        // nothing.
        shadowOf(manager).setActiveNetworkInfo(null);
        FrameCollageActivity list = Robolectric.buildActivity(FrameCollageActivity.class).setup().get();
        shadowOf(list).clickMenuItem(R.id.menu_more);
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals(list.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsFirstPageFromServerAndScrollingLoadsTheNext() throws Exception {
        serveGenerated();
        LoadMore more = openFirstPage(new Intent(), 40);
        // Ids start at 1. Index 0 has id 1, and index 40, the first of the second page, has id 41.
        assertEquals(1, frames(more).get(0).getId());
        assertEquals(baseUrl + "images/one_00.png", frames(more).get(0).getUrl());
        assertEquals(baseUrl + "images/one_39.png", frames(more).get(39).getUrl());
        assertEquals(View.VISIBLE, item(more, 0).findViewById(R.id.iv_more_frame).getVisibility());

        // Scrolling far past the end of the first page makes the list ask for the next one; 40 + 5
        // gives the 45 waited for.
        more.rvMoreFrame.scrollBy(0, 5000);
        waitFor(() -> loaded(more, 45));
        assertEquals(41, frames(more).get(40).getId());
        assertEquals(baseUrl + "images/one_44.png", frames(more).get(44).getUrl());
    }

    @Test
    public void chosenFrameIsDownloadedAndShowsInFrameList() throws Exception {
        serveBundled();
        FrameCollageActivity list = Robolectric.buildActivity(FrameCollageActivity.class).setup().get();
        shadowOf(list).clickMenuItem(R.id.menu_more);
        IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(LoadMore.class.getName(), started.intent.getComponent().getClassName());
        // LoadMore is started for a result with request code 128, and the same intent is used
        // later to deliver that result.
        assertEquals(128, started.requestCode);
        LoadMore more = openFirstPage(started.intent, 3);
        assertEquals(baseUrl + "images/two_violet.png", frames(more).get(2).getUrl());

        item(more, 2).performClick();
        // Runs the click's posted work so the done mark is set before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, item(more, 2).findViewById(R.id.iv_done_frame).getVisibility());
        shadowOf(more).clickMenuItem(R.id.action_download);
        waitFor(more::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(more).getResultCode());
        assertTrue(new File(SplashActivity.thumbDir, "two_violet.png").exists());

        // Hands LoadMore's OK back to the list, which must then show exactly the one downloaded
        // frame.
        shadowOf(list).receiveResult(started.intent, Activity.RESULT_OK, null);
        RecyclerView.Adapter frameAdapter = list.rvFrame.getAdapter();
        assertEquals(1, frameAdapter.getItemCount());
        // The list has not been laid out in this test, so it is measured and laid out at a fixed
        // 1080 by 1920 to create view holders. Without this, position 0 has no holder.
        list.rvFrame.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.rvFrame.layout(0, 0, 1080, 1920);
        // Drops the earlier LoadMore start, so the next started activity is the one the frame tap
        // opens.
        shadowOf(list).clearNextStartedActivities();
        list.rvFrame.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_frame).performClick();
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(PlayTwoFrameActivity.class.getName(), play.getComponent().getClassName());
    }

    @Test
    public void downloadedFrameIsMarkedAndCannotBeChosen() throws Exception {
        serveBundled();
        Frame frame = new Frame();
        frame.setId(1);
        frame.setUrl(baseUrl + "images/one_rose.png");
        // Downloading one_rose beforehand makes it the frame LoadMore must mark: position 0, with
        // state 1.
        assertTrue(new FrameManager(RuntimeEnvironment.getApplication()).downloadFrame(frame));

        LoadMore more = openFirstPage(new Intent(), 3);
        assertEquals(View.VISIBLE, item(more, 0).findViewById(R.id.txt_downloaded).getVisibility());
        assertEquals(1, frames(more).get(0).getState());
        assertEquals(View.GONE, item(more, 1).findViewById(R.id.txt_downloaded).getVisibility());

        item(more, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, item(more, 0).findViewById(R.id.iv_done_frame).getVisibility());
        // With no frame selectable, download only shows the select_frames toast and the screen
        // stays open.
        shadowOf(more).clickMenuItem(R.id.action_download);
        assertEquals(more.getString(R.string.select_frames), ShadowToast.getTextOfLatestToast());
        assertFalse(more.isFinishing());
    }

    @Test
    public void tappingAgainUnselectsAndFailuresAreToldWithoutResult() throws Exception {
        serveGenerated();
        LoadMore more = openFirstPage(new Intent(), 40);
        item(more, 0).performClick();
        item(more, 1).performClick();
        // A second tap on position 0 removes it, leaving only position 1 selected.
        item(more, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, item(more, 0).findViewById(R.id.iv_done_frame).getVisibility());
        assertEquals(View.VISIBLE, item(more, 1).findViewById(R.id.iv_done_frame).getVisibility());

        // With the server stopped, both the download and the next page fetch fail.
        server.stop();
        shadowOf(more).clickMenuItem(R.id.action_download);
        waitFor(() -> more.getString(R.string.download_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(more.isFinishing());
        // A failed download leaves the screen open and SplashActivity.tempDir absent.
        assertFalse(new File(SplashActivity.tempDir).exists());

        more.rvMoreFrame.scrollBy(0, 5000);
        waitFor(() -> more.getString(R.string.load_frames_error).equals(ShadowToast.getTextOfLatestToast()));
        // The failed page adds nothing, so the 40 frames of the first page remain.
        assertTrue(loaded(more, 40));
    }
}
