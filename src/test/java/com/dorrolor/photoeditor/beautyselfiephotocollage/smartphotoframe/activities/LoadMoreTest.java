package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.adapter.MoreFrameAdapter;

import framesserver.FramesServer;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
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

    private FramesServer server;
    private String baseUrl;

    @Before
    public void startServer() throws Exception {
        SplashActivity.deleteRecursive(new File(SplashActivity.appDir));
        server = new FramesServer(new File("stubs/framesserver/frames"));
        baseUrl = "http://127.0.0.1:" + server.start(0) + "/";
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("frames_api_base_url", baseUrl).commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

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

    private static boolean loaded(LoadMore more, int count) {
        return frames(more).size() == count && !frames(more).contains(null);
    }

    private static View item(LoadMore more, int position) {
        return more.rvMoreFrame.findViewHolderForAdapterPosition(position).itemView;
    }

    private LoadMore openFirstPage(Intent intent) throws Exception {
        LoadMore more = Robolectric.buildActivity(LoadMore.class, intent).setup().get();
        waitFor(() -> loaded(more, 40));
        return more;
    }

    @Test
    public void moreMenuWithoutNetworkShowsToast() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        FrameCollageActivity list = Robolectric.buildActivity(FrameCollageActivity.class).setup().get();
        shadowOf(list).clickMenuItem(R.id.menu_more);
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals(list.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsFirstPageFromServerAndScrollingLoadsTheNext() throws Exception {
        LoadMore more = openFirstPage(new Intent());
        assertEquals(1, frames(more).get(0).getId());
        assertEquals(baseUrl + "images/one_rose_1.png", frames(more).get(0).getUrl());
        assertEquals(40, frames(more).get(39).getId());
        assertEquals(View.VISIBLE, item(more, 0).findViewById(R.id.iv_more_frame).getVisibility());

        more.rvMoreFrame.scrollBy(0, 5000);
        waitFor(() -> loaded(more, 80));
        assertEquals(41, frames(more).get(40).getId());
        assertEquals(80, frames(more).get(79).getId());
    }

    @Test
    public void chosenFrameIsDownloadedAndShowsInFrameList() throws Exception {
        FrameCollageActivity list = Robolectric.buildActivity(FrameCollageActivity.class).setup().get();
        shadowOf(list).clickMenuItem(R.id.menu_more);
        IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(LoadMore.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(128, started.requestCode);
        LoadMore more = openFirstPage(started.intent);

        item(more, 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, item(more, 2).findViewById(R.id.iv_done_frame).getVisibility());
        shadowOf(more).clickMenuItem(R.id.action_download);
        waitFor(more::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(more).getResultCode());
        assertTrue(new File(SplashActivity.thumbDir, "two_violet_3.png").exists());

        shadowOf(list).receiveResult(started.intent, Activity.RESULT_OK, null);
        RecyclerView.Adapter frameAdapter = list.rvFrame.getAdapter();
        assertEquals(1, frameAdapter.getItemCount());
        list.rvFrame.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.rvFrame.layout(0, 0, 1080, 1920);
        shadowOf(list).clearNextStartedActivities();
        list.rvFrame.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_frame).performClick();
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(PlayTwoFrameActivity.class.getName(), play.getComponent().getClassName());
    }

    @Test
    public void downloadedFrameIsMarkedAndCannotBeChosen() throws Exception {
        Frame frame = new Frame();
        frame.setId(1);
        frame.setUrl(baseUrl + "images/one_rose_1.png");
        assertTrue(new FrameManager(RuntimeEnvironment.getApplication()).downloadFrame(frame));

        LoadMore more = openFirstPage(new Intent());
        assertEquals(View.VISIBLE, item(more, 0).findViewById(R.id.txt_downloaded).getVisibility());
        assertEquals(1, frames(more).get(0).getState());
        assertEquals(View.GONE, item(more, 1).findViewById(R.id.txt_downloaded).getVisibility());

        item(more, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, item(more, 0).findViewById(R.id.iv_done_frame).getVisibility());
        shadowOf(more).clickMenuItem(R.id.action_download);
        assertEquals(more.getString(R.string.select_frames), ShadowToast.getTextOfLatestToast());
        assertFalse(more.isFinishing());
    }

    @Test
    public void tappingAgainUnselectsAndFailuresAreToldWithoutResult() throws Exception {
        LoadMore more = openFirstPage(new Intent());
        item(more, 0).performClick();
        item(more, 1).performClick();
        item(more, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, item(more, 0).findViewById(R.id.iv_done_frame).getVisibility());
        assertEquals(View.VISIBLE, item(more, 1).findViewById(R.id.iv_done_frame).getVisibility());

        server.stop();
        shadowOf(more).clickMenuItem(R.id.action_download);
        waitFor(() -> more.getString(R.string.download_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(more.isFinishing());
        assertFalse(new File(SplashActivity.tempDir).exists());

        more.rvMoreFrame.scrollBy(0, 5000);
        waitFor(() -> more.getString(R.string.load_frames_error).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(loaded(more, 40));
    }
}
