/*
 * Drives the two-photo frame editor through Robolectric and reads back the pixels it shows or
 * saves. setUp builds the editor from a frame-list intent. Each test fills the two slots by
 * answering the pick requests that the add buttons start, then taps tabs, list rows and touch
 * events. Most helpers come from FrameCollageActivityTest and PlayOneFrameActivityTest, so this
 * class shares their fixtures: the copied frames, the generated photos and the BLUE and GREEN
 * colours. A touch on an editor view chooses the slot that later tools act on, so tests touch a
 * slot before using flip, rotate, overlay or filter.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities;

import static com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities.FrameCollageActivityTest.click;
import static com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities.FrameCollageActivityTest.copyFrames;
import static com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities.FrameCollageActivityTest.frameIntent;
import static com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities.FrameCollageActivityTest.photo;
import static com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities.FrameCollageActivityTest.settle;
import static com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities.FrameCollageActivityTest.tap;
import static com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities.FrameCollageActivityTest.touch;
import static com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities.PlayOneFrameActivityTest.BLUE;
import static com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities.PlayOneFrameActivityTest.GREEN;
import static com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities.PlayOneFrameActivityTest.assertBackAsksThenGoesToTheFrameList;
import static com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities.PlayOneFrameActivityTest.assertBlended;
import static com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities.PlayOneFrameActivityTest.assertTextBecomesASticker;
import static com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities.PlayOneFrameActivityTest.saveAndShare;
import static com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities.PlayOneFrameActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.EditorResources;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlayTwoFrameActivityTest {

    /**
     * Fills the whole of photo2, so any pixel taken from photo2 can be told apart from photo1's
     * BLUE and GREEN.
     */
    private static final int YELLOW = Color.rgb(240, 200, 30);

    /**
     * Single thread that runs the activity's AsyncTasks; saveAndShare receives it so it can wait
     * for the save work before reading the result.
     */
    private ExecutorService worker = Executors.newSingleThreadExecutor();
    private Application app;
    private File photo1;
    private File photo2;
    private PlayTwoFrameActivity activity;
    private ImageView editor1;
    private ImageView editor2;

    @Before
    public void setUp() throws Exception {
        // Runs before the activity is built, so background tasks started during setup also go to
        // the worker.
        ShadowPausedAsyncTask.overrideExecutor(worker);
        app = RuntimeEnvironment.getApplication();
        // Puts the frame images in place before the editor loads; the frame tab and the save tests
        // read them from SplashActivity.tempDir.
        copyFrames(app);
        photo1 = photo("photo1.png", 400, 300, BLUE, GREEN);
        photo2 = photo("photo2.png", 400, 300, YELLOW, YELLOW);
        // The frame list activity is built only to give frameIntent a context for the intent that
        // opens the editor.
        FrameCollageActivity list = Robolectric.buildActivity(FrameCollageActivity.class).setup().get();
        activity = Robolectric.buildActivity(PlayTwoFrameActivity.class, frameIntent(list, 3)).setup().get();
        editor1 = activity.findViewById(R.id.iv_edit_1);
        editor2 = activity.findViewById(R.id.iv_edit_2);
    }

    @Test
    public void eachSlotTakesItsOwnPhoto() {
        // A pick that does not decode leaves the slot's add button for another try.
        click(activity.findViewById(R.id.btn_add_1));
        // Each add button starts a pick for a result; the test answers that request directly
        // instead of running a picker.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Extras-style result, as opposed to a data Uri, pointing at a path that does not exist,
        // so the photo cannot decode.
        shadowOf(activity).receiveResult(pick, PlayTwoFrameActivity.RESULT_OK,
                new Intent().putExtra("is_pick", 106).putExtra("photo_path", photo1 + ".missing"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_add_1).getVisibility());

        click(activity.findViewById(R.id.btn_add_1));
        pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Second route: a plain data Uri for the file, as a gallery pick returns.
        shadowOf(activity).receiveResult(pick, PlayTwoFrameActivity.RESULT_OK, new Intent().setData(Uri.fromFile(photo1)));

        click(activity.findViewById(R.id.btn_add_2));
        pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, PlayTwoFrameActivity.RESULT_OK,
                new Intent().putExtra("is_pick", 106).putExtra("photo_path", photo2.getAbsolutePath()));

        // Pixel (10,10) falls in photo1's BLUE part and anywhere in the all-YELLOW photo2, so each
        // slot must show its own photo and not the other.
        assertEquals(BLUE, shown(editor1).getPixel(10, 10));
        assertEquals(YELLOW, shown(editor2).getPixel(10, 10));
        // A filled slot hides its add control; slot 2 is checked through its iv_add_2 image.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_add_1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_add_2).getVisibility());
    }

    @Test
    public void twoFingersZoomAndTurnASlotWithoutSkew() {
        addPhotos();

        // Trace: the first finger is at (100,100) and the second at (200,100), 100 px apart
        // horizontally. The move puts the second finger at (100,300), 200 px straight below. The
        // doubled distance gives scale 2, and the turn from horizontal to vertical is 90 degrees.
        editor1.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        editor1.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN, 100, 100, 200, 100));
        editor1.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 100, 300));

        // mapVectors ignores translation, so mapping the unit axes isolates scale and rotation.
        // Both axes should come out with length 2 and stay perpendicular (dot product 0), which a
        // skewed matrix would fail. The x axis should end up along y, so x[0] is near 0.
        float[] x = {1, 0};
        float[] y = {0, 1};
        editor1.getImageMatrix().mapVectors(x);
        editor1.getImageMatrix().mapVectors(y);
        assertEquals(2, Math.hypot(x[0], x[1]), 0.01);
        assertEquals(2, Math.hypot(y[0], y[1]), 0.01);
        assertEquals(0, x[0] * y[0] + x[1] * y[1], 0.01);
        assertEquals(0, x[0], 0.01);
    }

    @Test
    public void frameTabOffersTheTwoPhotoFrames() {
        click(activity.findViewById(R.id.txt_frame));
        RecyclerView frames = activity.findViewById(R.id.rv_frame);
        // Two rows, one per two-photo frame.
        assertEquals(2, frames.getAdapter().getItemCount());

        tap(frames, 1, R.id.iv_frame);

        // Tapping row 1 should show the frame file two_2.png; one pixel near the left edge is
        // compared with that file decoded directly.
        Bitmap expected = BitmapFactory.decodeFile(new File(SplashActivity.tempDir, "two_2.png").getPath());
        assertEquals(expected.getPixel(20, 300), shown(activity.findViewById(R.id.iv_frame)).getPixel(20, 300));
    }

    @Test
    public void overlayAndFilterActOnTheTouchedSlot() {
        addPhotos();
        // A down and an up on editor2 with no movement select slot 2 as the target of the next
        // tools.
        editor2.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        editor2.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10, 10));

        click(activity.findViewById(R.id.txt_splash));
        tap(activity.findViewById(R.id.rv_overlay), 0, R.id.iv_overlay_image);
        // Overlay row 0 is blended onto slot 2's yellow; assertBlended checks the mix against that
        // base colour.
        assertBlended(activity, YELLOW, shown(editor2).getPixel(2, 2));

        click(activity.findViewById(R.id.txt_filter));
        // row 19 is Invert
        tap(activity.findViewById(R.id.rv_filter), 19, 0);
        // Inverting YELLOW (240,200,30) replaces each channel with 255 minus itself, giving
        // (15,55,225). Slot 1 still showing plain BLUE proves the filter changed only the selected
        // slot.
        assertEquals(Color.rgb(15, 55, 225), shown(editor2).getPixel(10, 10));
        assertEquals(BLUE, shown(editor1).getPixel(10, 10));
    }

    @Test
    public void textFromTheTextScreenBecomesASticker() throws Exception {
        addPhotos();
        // The shared helper drives the text screen and expects the resulting sticker inside the
        // frame_add_photo_2 container.
        assertTextBecomesASticker(activity, R.id.txt_status, activity.findViewById(R.id.frame_add_photo_2));
    }

    @Test
    public void flipAndRotateActOnTheTouchedSlot() {
        addPhotos();
        editor1.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        editor1.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10, 10));

        click(activity.findViewById(R.id.txt_flip));
        // After a horizontal flip, (10,10) falls on photo1's GREEN side instead of its BLUE side.
        assertEquals(GREEN, shown(editor1).getPixel(10, 10));

        click(activity.findViewById(R.id.txt_rotate));
        // A quarter turn swaps the sides of the 400x300 photo, so slot 1 becomes 300 wide while
        // the untouched slot 2 stays 400 wide.
        assertEquals(300, shown(editor1).getWidth());
        assertEquals(400, shown(editor2).getWidth());
    }

    @Test
    public void saveWritesBothPhotosFrameAndStickerThenShares() throws Exception {
        addPhotos();
        click(activity.findViewById(R.id.txt_sticker));
        // Adds sticker row 0, which the saved image is expected to show at its centre.
        tap(activity.findViewById(R.id.rv_sticker), 0, R.id.iv_overlay_image);

        // Waits on worker for the save and returns the saved image decoded.
        Bitmap saved = saveAndShare(activity, worker);
        // Every saved position is a fraction of the width, y included, which assumes a square
        // output but holds for any size.
        int side = saved.getWidth();
        // Frame pixels (20,300) and (300,100) are compared with saved points (side/30, side/2) and
        // (side/2, side/6); these pairs line up when the frame is 600 px across.
        Bitmap frame = BitmapFactory.decodeFile(new File(SplashActivity.tempDir, "two_1.png").getPath());
        // The centre pixel (64,64) of the first sticker drawable is compared with the centre of
        // the saved image.
        int sticker = BitmapFactory.decodeResource(app.getResources(), EditorResources.STICKER_IDS[0]).getPixel(64, 64);
        assertEquals(frame.getPixel(20, 300), saved.getPixel(side / 30, side / 2));
        assertEquals(frame.getPixel(300, 100), saved.getPixel(side / 2, side / 6));
        // Photo1 (BLUE) in the upper-left sixth and photo2 (YELLOW) in the upper-right sixth show
        // that each photo lands in its own slot in the output.
        assertEquals(BLUE, saved.getPixel(side / 6, side / 6));
        assertEquals(YELLOW, saved.getPixel(side * 5 / 6, side / 6));
        assertEquals(sticker, saved.getPixel(side / 2, side / 2));
    }

    @Test
    public void saveWithOnePhotoAsksForTwo() {
        click(activity.findViewById(R.id.btn_add_1));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, PlayTwoFrameActivity.RESULT_OK, new Intent().setData(Uri.fromFile(photo1)));
        // Clears the pick intent started above, so the null check later sees only what the save
        // started.
        shadowOf(app).clearNextStartedActivities();

        shadowOf(activity).clickMenuItem(R.id.action_save);

        // With one slot filled, save shows the select-two-photos toast and starts nothing.
        assertEquals(activity.getString(R.string.msg_select_two_photos), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backAsksThenGoesToTheFrameList() {
        // The shared helper checks the back flow against this editor's own confirmation message.
        assertBackAsksThenGoesToTheFrameList(activity, R.string.msg_back_to_collage);
    }

    /**
     * Fills slot 1 with photo1 and slot 2 with photo2 through data-Uri picks, then calls settle
     * before any test reads pixels or touches the slots.
     */
    private void addPhotos() {
        click(activity.findViewById(R.id.btn_add_1));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                PlayTwoFrameActivity.RESULT_OK, new Intent().setData(Uri.fromFile(photo1)));
        click(activity.findViewById(R.id.btn_add_2));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                PlayTwoFrameActivity.RESULT_OK, new Intent().setData(Uri.fromFile(photo2)));
        settle();
    }
}
