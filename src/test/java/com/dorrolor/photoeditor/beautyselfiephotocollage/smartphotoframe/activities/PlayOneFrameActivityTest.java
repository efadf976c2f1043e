/*
 * Robolectric tests for PlayOneFrameActivity, the editor that places one photo inside a frame. It
 * lets the user move, filter, overlay, flip, rotate, add stickers and text, and save. setUp calls
 * copyFrames, makes a 400 by 300 photo from BLUE and GREEN, opens the frame list and starts the
 * editor on its first frame. It keeps the activity and its ivEditor view in fields every test
 * uses. Photos arrive as activity results, and the tests compare pixels of the shown bitmaps with
 * the known colours. The static helpers below take the activity as an argument, so they need none
 * of this class's fields.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities;

import static com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities.FrameCollageActivityTest.click;
import static com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities.FrameCollageActivityTest.copyFrames;
import static com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities.FrameCollageActivityTest.frameIntent;
import static com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities.FrameCollageActivityTest.photo;
import static com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities.FrameCollageActivityTest.settle;
import static com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities.FrameCollageActivityTest.tap;
import static com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities.FrameCollageActivityTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.customview.StickerViewEdit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.EditorResources;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlayOneFrameActivityTest {

    /**
     * The photo colours. The tests find BLUE near the photo's left edge at (10, 10) and GREEN near
     * its right edge at (390, 10).
     */
    static final int BLUE = Color.rgb(30, 90, 200);
    static final int GREEN = Color.rgb(40, 180, 60);

    /**
     * A single thread runs tasks one after another in order; saveAndShare relies on that to wait
     * for the save.
     */
    private ExecutorService worker = Executors.newSingleThreadExecutor();
    private Application app;
    private File photo;
    private PlayOneFrameActivity activity;
    private ImageView editor;

    @Before
    public void setUp() throws Exception {
        // Routes the activity's AsyncTasks to worker, whose queue saveAndShare drains before
        // reading the result.
        ShadowPausedAsyncTask.overrideExecutor(worker);
        app = RuntimeEnvironment.getApplication();
        copyFrames(app);
        photo = photo("photo.png", 400, 300, BLUE, GREEN);
        FrameCollageActivity list = Robolectric.buildActivity(FrameCollageActivity.class).setup().get();
        // Opens the editor with the intent that frameIntent builds from the list for position 0.
        activity = Robolectric.buildActivity(PlayOneFrameActivity.class, frameIntent(list, 0)).setup().get();
        editor = activity.findViewById(R.id.ivEditor);
    }

    @Test
    public void galleryPhotoFillsTheFrame() {
        click(activity.findViewById(R.id.btnAdd1));

        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // Answers the pick with a file uri. The decoded photo must then show BLUE at its left
        // edge.
        shadowOf(activity).receiveResult(pick, PlayOneFrameActivity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        assertEquals(BLUE, shown(editor).getPixel(10, 10));
        // Once a photo is in, the add button and its icon are hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.btnAdd1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ivAdd).getVisibility());
    }

    @Test
    public void withoutAGalleryTheBuiltInPickerAnswers() {
        // Makes Robolectric refuse intents that no activity resolves; the change-photo button must
        // still reach MultiSelectorPhotoActivity.
        shadowOf(app).checkActivities(true);
        click(activity.findViewById(R.id.txtChangePhoto));

        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MultiSelectorPhotoActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(106, pick.getIntExtra("is_pick", 0));
        shadowOf(activity).receiveResult(pick, PlayOneFrameActivity.RESULT_OK,
                new Intent().putExtra("is_pick", 106).putExtra("photo_path", photo.getAbsolutePath()));
        // Pixel (390, 10) is GREEN, the photo's right side.
        assertEquals(GREEN, shown(editor).getPixel(390, 10));
    }

    @Test
    public void twoFingersMoveZoomAndTurnThePhoto() {
        addPhoto();
        Matrix start = new Matrix(editor.getImageMatrix());

        // A one-finger drag of 30 by 20 pixels must shift the matrix translation by exactly 30 and
        // 20.
        editor.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        editor.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 130, 120));
        editor.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 130, 120));
        float[] moved = values(editor.getImageMatrix());
        float[] before = values(start);
        assertEquals(before[Matrix.MTRANS_X] + 30, moved[Matrix.MTRANS_X], 0.01f);
        assertEquals(before[Matrix.MTRANS_Y] + 20, moved[Matrix.MTRANS_Y], 0.01f);

        // fingers 100 px apart, pulled to 200 px and turned a quarter
        editor.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // A second finger comes down 100 px to the right of the first.
        editor.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN, 100, 100, 200, 100));
        // The second finger moves to 200 px below the first. The distance doubles from 100 to 200,
        // and the line between the fingers turns from horizontal to vertical.
        editor.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 100, 300));
        float[] unit = {1, 0};
        // The mapped unit x vector's length is the scale and its direction is the turn. The test
        // expects a length of twice the starting MSCALE_X and an x part of 0 after the quarter
        // turn.
        editor.getImageMatrix().mapVectors(unit);
        float scale = (float) Math.hypot(unit[0], unit[1]);
        assertEquals(2 * before[Matrix.MSCALE_X], scale, 0.01f);
        assertEquals(0, unit[0], 0.01f);
    }

    @Test
    public void aChangedPhotoOfAnotherShapeIsFittedLikeTheFirst() throws Exception {
        addPhoto();
        // The same photo, reshaped: 300 by 400 with its colours swapped, put in through the same
        // picker path.
        photo = photo("tall.png", 300, 400, GREEN, BLUE);
        addPhoto();

        // centre crop: the photo covers the window and is centred in it
        RectF shown = new RectF(0, 0, 300, 400);
        // Maps the new photo's bounds into view coordinates to see where it lands.
        editor.getImageMatrix().mapRect(shown);
        assertTrue(shown + " covers the window", shown.left <= 0 && shown.top <= 0
                && shown.right >= editor.getWidth() && shown.bottom >= editor.getHeight());
        // The centre must lie within 1 px of the view's centre on both axes.
        assertEquals(editor.getWidth() / 2f, shown.centerX(), 1f);
        assertEquals(editor.getHeight() / 2f, shown.centerY(), 1f);
    }

    @Test
    public void frameTabSwapsTheFrame() {
        click(activity.findViewById(R.id.txtFrame));
        RecyclerView frames = activity.findViewById(R.id.rvFrame);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlFrame).getVisibility());
        // Three frames are offered. Tapping position 2 must show one_3.png, compared at pixel (20,
        // 300).
        assertEquals(3, frames.getAdapter().getItemCount());

        tap(frames, 2, R.id.iv_frame);

        Bitmap expected = BitmapFactory.decodeFile(new File(SplashActivity.tempDir, "one_3.png").getPath());
        assertEquals(expected.getPixel(20, 300), shown(activity.findViewById(R.id.ivFrame)).getPixel(20, 300));
    }

    @Test
    public void overlayTapBlendsTheOverlayIntoThePhoto() {
        addPhoto();
        click(activity.findViewById(R.id.txtSplash));

        tap(activity.findViewById(R.id.rvOverlay), 0, R.id.iv_overlay_image);

        // Pixel (2, 2) of the BLUE area must have moved toward the overlay's colour.
        assertBlended(activity, BLUE, shown(editor).getPixel(2, 2));
    }

    @Test
    public void filterTapFiltersThePhoto() {
        addPhoto();
        click(activity.findViewById(R.id.txtFilter));

        // row 19 is Invert
        tap(activity.findViewById(R.id.rvFilter), 19, 0);

        // Invert maps BLUE (30, 90, 200) to (255 - 30, 255 - 90, 255 - 200) = (225, 165, 55).
        assertEquals(Color.rgb(225, 165, 55), shown(editor).getPixel(10, 10));
    }

    @Test
    public void textFromTheTextScreenBecomesASticker() throws Exception {
        addPhoto();
        assertTextBecomesASticker(activity, R.id.txtStatus, activity.findViewById(R.id.rlMain));
    }

    @Test
    public void flipMirrorsAndRotateTurnsThePhoto() {
        addPhoto();

        click(activity.findViewById(R.id.txtFlip));
        // After the mirror, the left edge shows GREEN, which was on the right.
        assertEquals(GREEN, shown(editor).getPixel(10, 10));

        click(activity.findViewById(R.id.txtRotate));
        // A quarter turn changes the 400 by 300 bitmap to 300 by 400.
        assertEquals(300, shown(editor).getWidth());
        assertEquals(400, shown(editor).getHeight());
    }

    @Test
    public void saveWritesPhotoFrameAndStickerThenShares() throws Exception {
        addPhoto();
        click(activity.findViewById(R.id.txtFilter));
        // the sticker tab closes the filter strip
        click(activity.findViewById(R.id.txtSticker));
        assertEquals(View.GONE, activity.findViewById(R.id.rlFilter).getVisibility());
        tap(activity.findViewById(R.id.rvSticker), 0, R.id.iv_overlay_image);

        Bitmap saved = saveAndShare(activity, worker);
        // The saved picture's width sets where to sample.
        int side = saved.getWidth();
        Bitmap frame = BitmapFactory.decodeFile(new File(SplashActivity.tempDir, "one_1.png").getPath());
        int sticker = BitmapFactory.decodeResource(app.getResources(), EditorResources.STICKER_IDS[0]).getPixel(64, 64);
        // Samples along the middle row: the frame at a thirtieth of the width, the photo at a
        // sixth, and the first sticker's middle pixel (64, 64) at the centre.
        assertEquals(frame.getPixel(20, 300), saved.getPixel(side / 30, side / 2));
        assertEquals(BLUE, saved.getPixel(side / 6, side / 2));
        assertEquals(sticker, saved.getPixel(side / 2, side / 2));
    }

    @Test
    public void saveWithoutAPhotoSaysSo() {
        shadowOf(activity).clickMenuItem(R.id.action_save);

        assertEquals(activity.getString(R.string.save_error), ShadowToast.getTextOfLatestToast());
        // Without a photo nothing is saved and no share screen starts.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backAsksThenGoesToTheFrameList() {
        assertBackAsksThenGoesToTheFrameList(activity, R.string.save_changes);
    }

    /** Adds the photo through the built-in picker's answer. */
    private void addPhoto() {
        // Ends with settle so the picked photo is decoded and shown before the caller reads
        // editor.
        click(activity.findViewById(R.id.txtChangePhoto));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, PlayOneFrameActivity.RESULT_OK,
                new Intent().putExtra("is_pick", 106).putExtra("photo_path", photo.getAbsolutePath()));
        settle();
    }

    static Bitmap shown(ImageView view) {
        // Expects the view to hold a BitmapDrawable; any other drawable fails the cast.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    static float[] values(Matrix matrix) {
        // Copies the nine matrix entries so they can be read by index constants such as
        // Matrix.MTRANS_X.
        float[] values = new float[9];
        matrix.getValues(values);
        return values;
    }

    static void assertBetween(int a, int b, int value) {
        // Takes the bounds in either order, inclusive at both ends.
        assertTrue(value + " between " + a + " and " + b, value >= Math.min(a, b) && value <= Math.max(a, b));
    }

    /** The first overlay blended into a photo of one colour: red and blue between the two, not the photo's. */
    static void assertBlended(Context context, int photo, int blended) {
        // The overlay's colour is read at pixel (5, 5) of its bitmap.
        int overlay = BitmapFactory.decodeResource(context.getResources(), EditorResources.OVERLAY_IDS[0]).getPixel(5, 5);
        assertBetween(Color.red(photo), Color.red(overlay), Color.red(blended));
        assertBetween(Color.blue(photo), Color.blue(overlay), Color.blue(blended));
        // Needed because the between checks alone would also pass if the pixel still had the
        // photo's colour.
        assertNotEquals(photo, blended);
    }

    /** The text tool, the text screen's rendered PNG as its answer: a sticker in main, the PNG deleted. */
    static void assertTextBecomesASticker(Activity activity, int toolId, ViewGroup main) throws Exception {
        click(activity.findViewById(toolId));
        ShadowActivity.IntentForResult text = shadowOf(activity).getNextStartedActivityForResult();
        // The text screen is started for a result with request code 311.
        assertEquals(311, text.requestCode);
        assertEquals(TextActivity.class.getName(), text.intent.getComponent().getClassName());
        File rendered = photo("text.png", 200, 60, Color.YELLOW, Color.YELLOW);
        // Counted before the result, so the new sticker is expected at the index just after the
        // existing children.
        int children = main.getChildCount();

        shadowOf(activity).receiveResult(text.intent, Activity.RESULT_OK,
                new Intent().putExtra("key_text", rendered.getAbsolutePath()));

        assertTrue(main.getChildAt(children) instanceof StickerViewEdit);
        // The rendered PNG must be deleted once it has become a sticker.
        assertFalse(rendered.exists());
    }

    /** Save in the menu, once the save task is done: the share screen, on a picture in the app's folder. */
    static Bitmap saveAndShare(Activity activity, ExecutorService worker) throws Exception {
        shadowOf(activity).clickMenuItem(R.id.action_save);
        // An empty task on the single-thread worker finishes only after the save task queued
        // before it, so get() waits for the save. settle then runs what the save posted.
        worker.submit(() -> { }).get();
        settle();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        String path = share.getStringExtra("key_path");
        // The saved picture must lie under a folder named after app_name on external storage.
        assertTrue(path.startsWith(new File(Environment.getExternalStorageDirectory(),
                activity.getString(R.string.app_name)).getPath()));
        return BitmapFactory.decodeFile(path);
    }

    /** Back asks with the message; Yes goes back to the frame list. */
    static void assertBackAsksThenGoesToTheFrameList(Activity activity, int messageId) {
        activity.onBackPressed();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(messageId),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button must read button_ok. Clicking it must start FrameCollageActivity
        // with FLAG_ACTIVITY_CLEAR_TOP set.
        assertEquals(activity.getString(R.string.button_ok), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(FrameCollageActivity.class.getName(), list.getComponent().getClassName());
        assertTrue((list.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
