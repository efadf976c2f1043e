/*
 * Drives the photo editor under Robolectric the way a user reaches it: from Home's editor tile,
 * through a faked picker answer, into the editor that Home starts. The tests then use each editing
 * tab and check pixels, drawables, view sizes and image matrices. Helpers imported from the
 * frame-collage and one-frame tests do the clicking, looper settling, photo writing and pixel
 * reading. Background tasks run on one worker thread given to Robolectric's paused AsyncTask
 * shadow, and saveAndShare receives that same worker. Every test starts from a fresh editor that
 * setUp opens with a 400x300 photo, blue on the left half and green on the right.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities;

import static com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities.FrameCollageActivityTest.click;
import static com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities.FrameCollageActivityTest.photo;
import static com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities.FrameCollageActivityTest.settle;
import static com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities.FrameCollageActivityTest.tap;
import static com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities.FrameCollageActivityTest.touch;
import static com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities.PlayOneFrameActivityTest.assertBetween;
import static com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities.PlayOneFrameActivityTest.assertBlended;
import static com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities.PlayOneFrameActivityTest.assertTextBecomesASticker;
import static com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities.PlayOneFrameActivityTest.saveAndShare;
import static com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities.PlayOneFrameActivityTest.shown;
import static com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities.PlayOneFrameActivityTest.values;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.EditorResources;

/**
 * The fixed 360x640 dp xhdpi screen gives the edit area a fixed laid-out size, so the aspect-ratio
 * and saved-width checks compare against stable numbers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditorActivityTest {

    /**
     * These colours are shared with the one-frame tests, so the pixel checks in both files agree
     * on what the photo's two halves hold.
     */
    private static final int BLUE = PlayOneFrameActivityTest.BLUE;
    private static final int GREEN = PlayOneFrameActivityTest.GREEN;
    // Invert of BLUE, the filter in row 19 of the filter screen
    private static final int INVERTED_BLUE = Color.rgb(225, 165, 55);

    /**
     * A single thread runs every AsyncTask the editor starts, so those tasks run one after another
     * on a thread the test holds a handle to.
     */
    private ExecutorService worker = Executors.newSingleThreadExecutor();
    private File photo;
    private EditorActivity editor;
    private ImageView photoView;
    private ImageView blurView;
    private RelativeLayout main;

    @Before
    public void setUp() throws Exception {
        // This must run before open(), so that tasks started while the editor opens also use the
        // worker that saveAndShare is given.
        ShadowPausedAsyncTask.overrideExecutor(worker);
        // The photo is split at x = width/2 = 200: pixels with x < 200 are BLUE and the rest are
        // GREEN. The checks below sample well inside each half, or exactly at x=200 on the seam.
        photo = photo("photo.png", 400, 300, BLUE, GREEN);
        open(new Intent().putExtra("is_pick", 106).putExtra("photo_path", photo.getAbsolutePath()));
    }

    /** Home's Editor tile, the picker's answer, then the editor Home starts. */
    private void open(Intent answer) {
        // Home is built first because the editor is reached only through the intent Home starts
        // after its picker returns.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(R.id.rl_editor));
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        // The answer is delivered to the request Home actually made, so Home's own result handling
        // builds the editor intent.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, answer);
        // The editor is built from the intent Home started rather than from one made here, so the
        // extras Home forwards are what gets tested. Settling lets posted loading and layout work
        // finish before any views are looked up.
        editor = Robolectric.buildActivity(EditorActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        settle();
        photoView = editor.findViewById(R.id.iv_editor);
        blurView = editor.findViewById(R.id.iv_blur);
        main = editor.findViewById(R.id.rl_main);
    }

    @Test
    public void thePhotoShowsOverItsBlurredCopy() {
        // The displayed bitmap is read unscaled, so (10,10) lies in the left half and (390,10) in
        // the right.
        assertEquals(BLUE, shown(photoView).getPixel(10, 10));
        assertEquals(GREEN, shown(photoView).getPixel(390, 10));
        Bitmap blur = shown(blurView);
        assertEquals(400, blur.getWidth());
        // At the seam (200,150) the blur's blue channel must lie between the two halves' blue
        // channels, which only a mix of them gives. The next check rules out the plain GREEN that
        // the unblurred photo has at x=200.
        assertBetween(Color.blue(GREEN), Color.blue(BLUE), Color.blue(blur.getPixel(200, 150)));
        assertNotEquals(GREEN, blur.getPixel(200, 150));
        // The tips panel is visible when the editor opens; the blur tab hides it.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rl_tips).getVisibility());
    }

    @Test
    public void aGalleryPhotoOpensToo() {
        // A bare data URI with no extras, the shape of a gallery answer, must load the same file.
        open(new Intent().setData(Uri.fromFile(photo)));

        assertEquals(BLUE, shown(photoView).getPixel(10, 10));
    }

    @Test
    public void anUnreadablePhotoSaysSoAndCloses() {
        // For a path that does not exist, the editor shows its error toast and finishes.
        open(new Intent().putExtra("is_pick", 106).putExtra("photo_path", "/nowhere/missing.png"));

        assertEquals(editor.getString(R.string.editor_photo_error), ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void blurSliderSetsTheBackgroundsBlur() {
        click(editor.findViewById(R.id.txt_blur));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_blur).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.rl_tips).getVisibility());
        SeekBar slider = editor.findViewById(R.id.sb_blur);

        // At progress 0 the seam pixel at x=200 is exactly the photo's GREEN, so no blur is
        // applied.
        slider.setProgress(0);
        assertEquals(GREEN, shown(blurView).getPixel(200, 150));

        // Any nonzero progress mixes the two halves across the seam.
        slider.setProgress(25);
        assertNotEquals(GREEN, shown(blurView).getPixel(200, 150));
        // far from the seam the blur of blue is still blue
        assertEquals(BLUE, shown(blurView).getPixel(10, 150));
    }

    @Test
    public void colourAndNoBackgroundReplaceTheBlur() {
        click(editor.findViewById(R.id.txt_b_color));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // row 1 is black
        dialog.getListView().performItemClick(null, 1, 1);
        settle();
        // After a colour is chosen, the background is a plain ColorDrawable rather than a bitmap.
        assertEquals(Color.BLACK, ((ColorDrawable) blurView.getDrawable()).getColor());
        // a turned photo leaves a chosen background alone
        click(editor.findViewById(R.id.txt_rotate));
        assertEquals(Color.BLACK, ((ColorDrawable) blurView.getDrawable()).getColor());

        click(editor.findViewById(R.id.txt_style));
        click(editor.findViewById(R.id.rl_no));
        // The no-background style clears the drawable entirely.
        assertNull(blurView.getDrawable());

        click(editor.findViewById(R.id.rl_color));
        // The colour style restores the last chosen colour, so that choice survives a switch to no
        // background and back.
        assertEquals(Color.BLACK, ((ColorDrawable) blurView.getDrawable()).getColor());
    }

    @Test
    public void aTappedGradientBecomesTheBackground() {
        click(editor.findViewById(R.id.txt_gradient));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rl_edit_gradient).getVisibility());
        RecyclerView gradients = editor.findViewById(R.id.rv_gradient);

        tap(gradients, 2, R.id.iv_sticker_item);

        ImageView thumb = gradients.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_sticker_item);
        // assertSame requires the background to be the very bitmap object shown in the tapped
        // thumbnail.
        assertSame(shown(thumb), shown(blurView));
    }

    @Test
    public void styleChoicesShapeTheFrame() {
        click(editor.findViewById(R.id.txt_style));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.view_style).getVisibility());
        // The parent's height minus its padding is the bound that style rl_4 fills.
        View area = (View) main.getParent();
        // This is the edit area's width before any style is chosen; the 4:3 style must keep it.
        int full = main.getWidth();

        click(editor.findViewById(R.id.rl_1));
        assertEquals(main.getWidth(), main.getHeight());
        click(editor.findViewById(R.id.rl_2));
        assertEquals(3f / 4f, main.getWidth() / (float) main.getHeight(), 0.01f);
        click(editor.findViewById(R.id.rl_3));
        assertEquals(4f / 3f, main.getWidth() / (float) main.getHeight(), 0.01f);
        assertEquals(full, main.getWidth());
        click(editor.findViewById(R.id.rl_4));
        assertEquals(area.getHeight() - area.getPaddingTop() - area.getPaddingBottom(), main.getHeight());
        // the photo is fitted again into each shape
        float[] corner = {400, 0};
        // Mapping the photo's top-right corner (400,0) through the view's matrix must land on the
        // frame's right edge, within 1px. That shows the 400px-wide photo was scaled to the width
        // of the current shape.
        photoView.getImageMatrix().mapPoints(corner);
        assertEquals(main.getWidth(), corner[0], 1f);
    }

    @Test
    public void splashBlendsTheOverlayAtTheSlidersStrength() {
        click(editor.findViewById(R.id.txt_splash));
        tap(editor.findViewById(R.id.rv_overlay), 0, R.id.iv_overlay_image);

        // The sample point (2,2) is deep in the BLUE half, so any change there comes from the
        // overlay.
        assertBlended(editor, BLUE, shown(photoView).getPixel(2, 2));

        ((SeekBar) editor.findViewById(R.id.tiltSeekbar)).setProgress(0);
        // With the tilt slider at 0, the overlay adds nothing and the corner is plain BLUE again.
        assertEquals(BLUE, shown(photoView).getPixel(2, 2));
    }

    @Test
    public void textFromTheTextScreenBecomesASticker() throws Exception {
        assertTextBecomesASticker(editor, R.id.txt_status, main);
    }

    @Test
    public void flipMirrorsAndRotateTurnsThePhotoAndItsBlur() {
        click(editor.findViewById(R.id.txt_flip));
        // Mirroring swaps the halves, so (10,10) becomes GREEN.
        assertEquals(GREEN, shown(photoView).getPixel(10, 10));

        click(editor.findViewById(R.id.txt_rotate));
        // Turning swaps the dimensions, 400x300 becoming 300x400, and the blurred copy turns with
        // the photo.
        assertEquals(300, shown(photoView).getWidth());
        assertEquals(400, shown(photoView).getHeight());
        assertEquals(300, shown(blurView).getWidth());
    }

    @Test
    public void oneFingerMovesAndTwoZoomThePhoto() {
        float[] before = values(photoView.getImageMatrix());

        // A one-finger drag from (100,100) to (130,120) must shift the matrix translation by
        // exactly +30 and +20.
        photoView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        photoView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 130, 120));
        photoView.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 130, 120));
        float[] moved = values(photoView.getImageMatrix());
        assertEquals(before[Matrix.MTRANS_X] + 30, moved[Matrix.MTRANS_X], 0.01f);
        assertEquals(before[Matrix.MTRANS_Y] + 20, moved[Matrix.MTRANS_Y], 0.01f);

        photoView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // The second finger lands at x=200, a span of 100. Moving it to x=300 makes the span 200,
        // so the scale must double from the starting matrix.
        photoView.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN, 100, 100, 200, 100));
        photoView.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 300, 100));
        assertEquals(2 * before[Matrix.MSCALE_X], values(photoView.getImageMatrix())[Matrix.MSCALE_X], 0.01f);
    }

    @Test
    public void saveWritesBlurStickerAndFilterThenShares() throws Exception {
        // The filter runs first, so the saved image shows whether it reached the background as
        // well as the photo.
        filter();
        click(editor.findViewById(R.id.txt_sticker));
        tap(editor.findViewById(R.id.rv_sticker), 0, R.id.iv_overlay_image);

        Bitmap saved = saveAndShare(editor, worker);
        int w = saved.getWidth();
        int h = saved.getHeight();
        // The saved image has the edit area's on-screen width.
        assertEquals(main.getWidth(), w);
        // the blurred background above the photo: the seam between its halves is a mix
        int seam = saved.getPixel(w / 2, 4);
        // The bounds are the blue channels of the two halves after inversion: 55 for
        // INVERTED_BLUE, and 255 minus GREEN's blue for the other. The filter therefore also
        // reaches the blurred background.
        assertBetween(Color.blue(INVERTED_BLUE), 255 - Color.blue(GREEN), Color.blue(seam));
        assertNotEquals(INVERTED_BLUE, seam);
        // the filtered photo left of the sticker, the sticker in the middle
        assertEquals(INVERTED_BLUE, saved.getPixel(w / 8, h / 2));
        // The expected colour is the centre pixel (64,64) of the first sticker's own resource. It
        // must appear unchanged at the saved centre, so the filter does not touch stickers.
        int sticker = BitmapFactory.decodeResource(editor.getResources(), EditorResources.STICKER_IDS[0]).getPixel(64, 64);
        assertEquals(sticker, saved.getPixel(w / 2, h / 2));
    }

    @Test
    public void saveLeavesTheEditAreaAsItWas() throws Exception {
        click(editor.findViewById(R.id.txt_style));
        click(editor.findViewById(R.id.rl_no));
        // This snapshot of the screen is taken before saving, so it can be compared pixel for
        // pixel afterwards.
        Bitmap before = drawn(main);
        assertEquals(Color.TRANSPARENT, before.getPixel(0, 0));

        Bitmap saved = saveAndShare(editor, worker);
        // the PNG is white where nothing is drawn; the screen is not
        assertEquals(Color.WHITE, saved.getPixel(0, 0));
        // sameAs compares every pixel, so a white fill left behind on screen by the save fails
        // here.
        assertTrue(before.sameAs(drawn(main)));
    }

    private static Bitmap drawn(View view) {
        // The view must already be laid out with nonzero width and height, because createBitmap
        // rejects zero sizes.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Filter tab, row 19 (Invert) on the filter screen, its save, and its answer. */
    private void filter() {
        click(editor.findViewById(R.id.txt_filter));
        // The filter tab starts the filter screen for a result. The test builds that screen as a
        // real FilterEditor from the same intent, instead of letting it run.
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(110, request.requestCode);
        FilterEditor filters = Robolectric.buildActivity(FilterEditor.class, request.intent).setup().get();
        // viewId 0 makes tap click the row itself.
        tap(filters.findViewById(R.id.rv_filter), 19, 0);
        shadowOf(filters).clickMenuItem(R.id.action_save);
        // Whatever result code and intent the filter screen set on save go back to the editor
        // under the original request. Settling then lets the editor apply them before the caller
        // goes on.
        shadowOf(editor).receiveResult(request.intent, shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());
        settle();
    }
}
