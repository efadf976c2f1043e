/*
 * Drives the collage editor end to end. Each test writes PNGs into a collage-test folder, opens
 * CollageActivity with their paths and polls until the static templateList is set or the
 * missing-image toast appears. Checks draw the TemplateView into a bitmap, read pixels at
 * fractions of a cell's bounds and compare colours within a tolerance. AsyncTasks run on one
 * worker thread, settle advances the main looper in 200 ms steps, and tearDown ends the last
 * controller. Many assertions read static fields of CollageActivity and TemplateView.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.collage.customview.HorizontalListView;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.collage.customview.TemplateView;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.collage.customview.ViewTemplateAdjust;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.FilterConstants;
import unnamed.FilterRepository;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CollageActivityTest {
    /**
     * The four colours are far apart in every channel, so a tolerance of 12 cannot confuse them.
     */
    private static final int RED = Color.rgb(220, 30, 30);
    private static final int BLUE = Color.rgb(30, 60, 220);
    private static final int GREEN = Color.rgb(40, 180, 60);
    private static final int YELLOW = Color.rgb(240, 220, 20);

    /**
     * Each test instance gets a new executor, which setUp hands to AsyncTask.
     */
    private ExecutorService worker = Executors.newSingleThreadExecutor();
    private Application app;
    private File dir;
    private ActivityController<CollageActivity> controller;
    private CollageActivity activity;
    private TemplateView templateView;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(worker);
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // A fixed folder, so a later test overwrites files of the same name.
        dir = new File(Environment.getExternalStorageDirectory(), "collage-test");
        dir.mkdirs();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Only the controller from the most recent open is ended here, because open replaces
            // it.
            controller.pause().stop().destroy();
        }
    }

    // Three photos: red left / blue right, green with a black border, yellow.
    private void openThree() throws Exception {
        open(png("a.png", halves(400, 400)), png("b.png", framed(300, 300, GREEN)),
                png("c.png", solid(300, 300, YELLOW)));
    }

    private void open(String... paths) throws Exception {
        Intent intent = new Intent(app, CollageActivity.class);
        // The paths go in as a string ArrayList under "key_list_path".
        intent.putStringArrayListExtra("key_list_path", new ArrayList<String>(Arrays.asList(paths)));
        controller = Robolectric.buildActivity(CollageActivity.class, intent).setup();
        activity = controller.get();
        templateView = activity.findViewById(R.id.templateView);
        // The photos are decoded on a thread of their own; the result is posted back.
        for (int i = 0; i < 300 && CollageActivity.templateList == null && !ShadowToast.showedToast("Image is not exist!"); i++) {
            // Each round sleeps 10 ms of real time for the decoding thread, then advances the main
            // looper 200 ms, for at most 300 rounds.
            Thread.sleep(10);
            settle();
        }
        // One more settle lets work posted together with the result run as well.
        settle();
    }

    private void settle() {
        // Moves the main looper's clock ahead 200 ms and runs everything that falls due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private String png(String name, Bitmap bitmap) throws Exception {
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file.getAbsolutePath();
    }

    private static Bitmap solid(int w, int h, int color) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    private static Bitmap halves(int w, int h) {
        Bitmap b = solid(w, h, RED);
        Canvas c = new Canvas(b);
        // The clip limits drawColor to the right half: with 400 wide, red covers x 0 to 199 and
        // blue covers 200 to 399.
        c.clipRect(w / 2, 0, w, h);
        c.drawColor(BLUE);
        return b;
    }

    private static Bitmap framed(int w, int h, int color) {
        Bitmap b = solid(w, h, Color.BLACK);
        Canvas c = new Canvas(b);
        // Leaves a 30-pixel black frame; at 300 square, green runs from 30 to 270 on each axis.
        c.clipRect(30, 30, w - 30, h - 30);
        c.drawColor(color);
        return b;
    }

    private View cell(int i) {
        // Relies on child i of the TemplateView being the cell for photo i.
        return templateView.getChildAt(i);
    }

    private Bitmap capture() {
        // Drawn fresh on each call, so every pixel read sees the current state.
        Bitmap b = Bitmap.createBitmap(templateView.getWidth(), templateView.getHeight(), Bitmap.Config.ARGB_8888);
        templateView.draw(new Canvas(b));
        return b;
    }

    // The collage pixel at a fraction of cell i.
    private int at(int i, float fx, float fy) {
        View c = cell(i);
        // Maps the fractions into the cell's bounds in TemplateView coordinates, ignoring any
        // rotation. Example: left 24, width 100 and fx 0.25 read x = 49.
        return capture().getPixel((int) (c.getLeft() + fx * c.getWidth()), (int) (c.getTop() + fy * c.getHeight()));
    }

    private static void assertColor(int expected, int actual) {
        // Every channel, alpha included, must be within 11 of the expected value, and the failure
        // message shows both colours as hex ARGB.
        assertTrue(String.format("expected #%08X, was #%08X", expected, actual),
                Math.abs(Color.red(expected) - Color.red(actual)) < 12
                        && Math.abs(Color.green(expected) - Color.green(actual)) < 12
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12
                        && Math.abs(Color.alpha(expected) - Color.alpha(actual)) < 12);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Each click is followed by settle so that posted UI changes land before the next step.
        settle();
    }

    private void select(int i) {
        cell(i).performClick();
        settle();
    }

    @Test
    public void photosLoadIntoFirstTemplateAndStripChangesLayout() throws Exception {
        openThree();

        // Three columns, the photos in order, the strip open and the loading dialog gone.
        assertNotNull(CollageActivity.templateList);
        // The loading dialog is a fragment tagged "process", and null means it has been dismissed.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("process"));
        assertEquals(3, CollageActivity.sourceBitmaps.size());
        // A gap between cells with equal tops means the first layout places the photos side by
        // side as columns.
        assertTrue(cell(0).getRight() < cell(1).getLeft());
        assertEquals(cell(0).getTop(), cell(1).getTop());
        assertColor(RED, at(0, 0.25f, 0.5f));
        assertColor(BLUE, at(0, 0.75f, 0.5f));
        assertColor(GREEN, at(1, 0.5f, 0.5f));
        assertColor(YELLOW, at(2, 0.5f, 0.5f));

        // The third template of three photos: one on top of two.
        HorizontalListView strip = (HorizontalListView) CollageActivity.templateList.getChildAt(0);
        // Expects the strip's first child to be a row holding the template thumbnails in order.
        ViewGroup row = (ViewGroup) strip.getChildAt(0);
        row.getChildAt(2).performClick();
        settle();

        assertEquals(cell(1).getTop(), cell(2).getTop());
        assertTrue(cell(0).getBottom() < cell(1).getTop());
        assertTrue(cell(0).getWidth() > cell(1).getWidth());
        // Photo three stays yellow, so the photos keep their order when the layout changes.
        assertColor(YELLOW, at(2, 0.5f, 0.5f));
    }

    @Test
    public void adjustSetsBordersCornerAndRotation() throws Exception {
        openThree();
        click(R.id.adjust_icon_view);
        // adjustView is static and is set only once the adjust tab has been opened.
        ViewTemplateAdjust adjust = CollageActivity.adjustView;
        ViewGroup top = (ViewGroup) adjust.getChildAt(0);
        ViewGroup bottom = (ViewGroup) adjust.getChildAt(1);
        // The sliders are found by child index in the two rows, so a change to that layout breaks
        // these lookups.
        SeekBar outer = (SeekBar) top.getChildAt(1);
        SeekBar inner = (SeekBar) top.getChildAt(3);
        SeekBar corner = (SeekBar) bottom.getChildAt(1);
        SeekBar rotation = (SeekBar) bottom.getChildAt(3);
        // The sliders start from the canvas: half widths, and 15 for upright.
        assertEquals(templateView.getOuterWidth() / 2, outer.getProgress());
        assertEquals(15, rotation.getProgress());

        // Progress maps to twice its value in pixels: 12 gives an outer border of 24 and 3 gives
        // an inner gap of 6.
        outer.setProgress(12);
        inner.setProgress(3);
        settle();
        assertEquals(24, templateView.getOuterWidth());
        assertEquals(6, templateView.getInnerWidth());
        assertEquals(24, cell(0).getLeft());
        assertEquals(6, cell(1).getLeft() - cell(0).getRight());

        corner.setProgress(10);
        // Corner progress is doubled the same way: 10 gives a radius of 20.
        assertEquals(20, templateView.getRadius());
        settle();
        // The cell's corner now shows the white canvas.
        assertColor(Color.WHITE, at(0, 0.01f, 0.005f));

        // Rotation progress is offset by 15, so 22 gives 7 degrees, and that angle is applied to
        // the cells.
        rotation.setProgress(22);
        assertEquals(7, templateView.getRotationDegree());
        assertEquals(7f, cell(0).getRotation(), 0f);
        // Near the middle the rotation snaps to upright.
        rotation.setProgress(16);
        // 16 would give 1 degree, but it snaps to 0.
        assertEquals(0, templateView.getRotationDegree());
    }

    @Test
    public void stickersAndTextGoOnTheCollage() throws Exception {
        openThree();
        click(R.id.sticker_icon_view);
        assertEquals(View.VISIBLE, CollageActivity.stickerPanel.getVisibility());
        RecyclerView stickers = activity.findViewById(R.id.stickerRecycler);
        // The sticker adapter offers 42 stickers.
        assertEquals(42, stickers.getAdapter().getItemCount());
        stickers.getChildAt(0).findViewById(R.id.iv_overlay_image).performClick();
        // Tapping the first sticker's image adds one child to the static sticker container.
        assertEquals(1, TemplateView.stickerView.getChildCount());

        click(R.id.template_label_icon_view);
        ShadowActivity.IntentForResult text = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TextActivity.class.getName(), text.intent.getComponent().getClassName());
        // The text screen is started for a result with request code 311.
        assertEquals(311, text.requestCode);
        File textFile = new File(png("text.png", solid(200, 60, Color.MAGENTA)));
        // The reply is RESULT_OK with the picture's path under "key_text".
        shadowOf(activity).receiveResult(text.intent, Activity.RESULT_OK,
                new Intent().putExtra("key_text", textFile.getAbsolutePath()));
        settle();
        assertEquals(2, TemplateView.stickerView.getChildCount());
        // The activity deletes the picture file once it has become a sticker.
        assertFalse(textFile.exists());
        // The text picture sits in the middle of the collage.
        assertColor(Color.MAGENTA, capture().getPixel(templateView.getWidth() / 2, templateView.getHeight() / 2));
    }

    @Test
    public void tapSelectsPhotoAndFilterThenOriginal() throws Exception {
        openThree();
        // A bar tab hides the hint; selecting a photo shows it again.
        click(R.id.template_icon_view);
        TextView hint = activity.findViewById(R.id.textHint);
        // Opening a bar tab hides the hint, as the next checks assume.
        assertEquals(View.GONE, hint.getVisibility());
        select(2);
        assertEquals(View.VISIBLE, CollageActivity.editingTabs.getVisibility());
        // Selecting a photo swaps the bottom bar for the editing tabs.
        assertEquals(View.GONE, CollageActivity.bottomBar.getVisibility());
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals(activity.getString(R.string.tap_to_double_tap_to_replace), hint.getText().toString());
        Bitmap yellow = CollageActivity.sourceBitmaps.get(2);
        // Bitmap does not override equals, so this checks that selectedBitmap is the same object
        // as source entry 2.
        assertEquals(yellow, TemplateView.selectedBitmap);

        // Filter: the strip opens under the canvas; Inkwell turns the photo grey; OK keeps it.
        click(R.id.slideLeft);
        // Opening the filter tab sets the static filterBarView.
        assertNotNull(TemplateView.filterBarView);
        RecyclerView filters = findRecycler(TemplateView.filterBarView);
        // Inkwell's position is looked up in the filter list instead of being fixed, then the list
        // scrolls so its holder is bound.
        int inkwell = FilterRepository.FilterCatalog.filters.indexOf(FilterConstants.FilterType.I_INKWELL);
        filters.scrollToPosition(inkwell);
        settle();
        filters.findViewHolderForAdapterPosition(inkwell).itemView.performClick();
        settle();
        int grey = at(2, 0.5f, 0.5f);
        // The photo counts as grey when its three channels agree within 2.
        assertEquals(Color.red(grey), Color.green(grey), 2);
        assertEquals(Color.green(grey), Color.blue(grey), 2);
        click(R.id.slideRight);
        assertNull(TemplateView.filterBarView);
        // After OK, source slot 2 holds a different object from the original yellow bitmap.
        assertNotEquals(yellow, CollageActivity.sourceBitmaps.get(2));
        assertEquals(View.VISIBLE, CollageActivity.bottomBar.getVisibility());

        // Original brings back the photo as it was loaded.
        select(2);
        // ivReplace acts as Original here.
        click(R.id.ivReplace);
        // That slot's source is again the entry kept in originalBitmaps.
        assertEquals(CollageActivity.originalBitmaps.get(2), CollageActivity.sourceBitmaps.get(2));
        assertColor(YELLOW, at(2, 0.5f, 0.5f));
    }

    private static RecyclerView findRecycler(View view) {
        // Searches depth first: the view itself, then each child in order, returning the first
        // RecyclerView found or null.
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void rotateFlipAndReset() throws Exception {
        openThree();
        select(0);
        // flipVertical mirrors the photo left to right, so red and blue swap sides.
        click(R.id.flipVertical);
        assertColor(BLUE, at(0, 0.25f, 0.5f));
        assertColor(RED, at(0, 0.75f, 0.5f));

        // Flipping back first means the turn starts from the loaded orientation.
        click(R.id.flipVertical);
        click(R.id.changeTemplete);
        // Turned a quarter clockwise: red on top, blue below.
        assertColor(RED, at(0, 0.5f, 0.25f));
        assertColor(BLUE, at(0, 0.5f, 0.75f));

        // resTransform undoes the turn and restores red on the left and blue on the right.
        click(R.id.resTransform);
        assertColor(RED, at(0, 0.25f, 0.5f));
        assertColor(BLUE, at(0, 0.75f, 0.5f));
    }

    @Test
    public void zoomRadiusAndOpacity() throws Exception {
        openThree();
        select(1);
        // Here flipHorizontal opens seekPanel.
        click(R.id.flipHorizontal);
        assertEquals(View.VISIBLE, CollageActivity.seekPanel.getVisibility());
        // The green photo's black border shows at the top of its cell until zoomed in.
        assertColor(Color.BLACK, at(1, 0.5f, 0.01f));
        ((SeekBar) activity.findViewById(R.id.alphaSeekBar)).setProgress(100);
        // At alphaSeekBar 100 the photo is zoomed far enough that the frame leaves the top of the
        // cell.
        assertColor(GREEN, at(1, 0.5f, 0.01f));

        ((SeekBar) activity.findViewById(R.id.radiusSeekBar)).setProgress(100);
        // Radius 100 rounds the cell's corner down to the white canvas while its centre stays
        // green.
        assertColor(Color.WHITE, at(1, 0.02f, 0.02f));
        assertColor(GREEN, at(1, 0.5f, 0.5f));

        click(R.id.showBackground);
        // showBackground opens opacityBar.
        assertEquals(View.VISIBLE, CollageActivity.opacityBar.getVisibility());
        ((SeekBar) activity.findViewById(R.id.SeekAcceptImage)).setProgress(400);
        // At SeekAcceptImage 400 the photo is faded fully into white.
        assertColor(Color.WHITE, at(1, 0.5f, 0.5f));
        ((SeekBar) activity.findViewById(R.id.SeekAcceptImage)).setProgress(200);
        // At 200 of 400 green mixes half and half with white: (40+255)/2 ≈ 147, (180+255)/2 ≈ 217,
        // (60+255)/2 ≈ 157.
        assertColor(Color.rgb(147, 217, 157), at(1, 0.5f, 0.5f));
    }

    @Test
    public void swatchBackgroundAndReplace() throws Exception {
        openThree();
        select(1);
        // ivPH_e opens listPanel with the swatches.
        click(R.id.ivPH_e);
        assertEquals(View.VISIBLE, CollageActivity.listPanel.getVisibility());
        HorizontalListView swatches = activity.findViewById(R.id.lsPh);
        ((ViewGroup) swatches.getChildAt(0)).getChildAt(5).performClick();
        // The sixth swatch is tapped, which matches swatchIds[5] below.
        settle();
        // Pixel (1, 1) lies in the outer border, so it shows the swatch's own corner pixel.
        Bitmap swatch = BitmapFactory.decodeResource(activity.getResources(), CollageActivity.swatchIds[5]);
        // The outer border shows the swatch.
        assertColor(swatch.getPixel(1, 1), capture().getPixel(1, 1));

        click(R.id.pickBackground);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // pickBackground starts ACTION_PICK with request code 10.
        assertEquals(10, pick.requestCode);
        String other = png("d.png", solid(200, 200, Color.CYAN));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("is_pick", 106).putExtra("photo_path", other));
        // The reply carries "is_pick" 106 and a "photo_path" that replaces the selected photo 1.
        settle();
        assertColor(Color.CYAN, at(1, 0.5f, 0.5f));
        // The source bitmap itself is replaced, not only what is drawn.
        assertEquals(Color.CYAN, CollageActivity.sourceBitmaps.get(1).getPixel(0, 0));
    }

    @Test
    public void shareSavesCollageAndOpensShareScreen() throws Exception {
        openThree();
        click(R.id.llShare);
        Intent share = null;
        // Saving runs off the main thread, so this polls up to 100 rounds for the started
        // activity.
        for (int i = 0; i < 100 && share == null; i++) {
            Thread.sleep(10);
            settle();
            share = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        String path = share.getStringExtra("key_path");
        // The collage is saved under the app-named folder on external storage.
        assertTrue(path.startsWith(Environment.getExternalStorageDirectory() + "/" + activity.getString(R.string.app_name)));
        Bitmap saved = BitmapFactory.decodeFile(path);
        // The saved width matches the canvas, so on-screen cell coordinates can be used in the
        // saved image.
        assertEquals(templateView.getWidth(), saved.getWidth());
        // 50 pixels below cell 0's top and a quarter across lands in the red half.
        assertColor(RED, saved.getPixel((int) (cell(0).getLeft() + cell(0).getWidth() * 0.25f), cell(0).getTop() + 50));
        assertColor(GREEN, saved.getPixel(cell(1).getLeft() + cell(1).getWidth() / 2, templateView.getHeight() / 2));
        assertColor(YELLOW, saved.getPixel(cell(2).getLeft() + cell(2).getWidth() / 2, templateView.getHeight() / 2));
    }

    @Test
    public void backDialogs() throws Exception {
        openThree();
        // Top bar back: stay, then leave for the photo picker.
        click(R.id.llBack);
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.bckbutton), shadowOf(exit).getMessage().toString());
        // Positive means stay: the dialog closes and nothing is started.
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(exit.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(R.id.llBack);
        // Negative means leave, starting the picker.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(MultiSelectorPhotoActivity.class.getName(), picker.getComponent().getClassName());
        // CLEAR_TOP is checked through a mask because other flags may be set as well.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, picker.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The back key asks under the pinned title; Cancel leaves and closes the editor.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The back key raises a dialog of its own with a fixed title.
        AlertDialog back = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Leave the collage", shadowOf(back).getTitle().toString());
        back.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals(MultiSelectorPhotoActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Leaving through the back key also finishes the editor.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnreadablePhotoIsSkippedAndNoPhotoClosesTheLoadingDialog() throws Exception {
        File broken = new File(dir, "broken.png");
        FileOutputStream out = new FileOutputStream(broken);
        // Bytes that do not decode as an image.
        out.write("not a picture".getBytes());
        out.close();
        open(png("a.png", halves(400, 400)), broken.getAbsolutePath(), png("c.png", solid(300, 300, YELLOW)));
        // The unreadable file is skipped, so two bitmaps load and yellow moves to cell 1.
        assertEquals(2, CollageActivity.sourceBitmaps.size());
        assertColor(YELLOW, at(1, 0.5f, 0.5f));
        // Ended by hand because the next open replaces the controller, and tearDown ends only the
        // latest one.
        controller.pause().stop().destroy();

        open(broken.getAbsolutePath());
        assertTrue(ShadowToast.showedToast("Image is not exist!"));
        // With no readable photo the toast shows and the loading dialog is still dismissed.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("process"));
    }

    // A finger through the window, at a fraction of the view's width, halfway down it.
    private void finger(int action, View view, float fx) {
        // Dispatching through the decor view sends the touch to whatever view is on top at that
        // point, which performClick would skip.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Built with downTime 0 and no meta state, at window coordinates.
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(),
                action, at[0] + fx * view.getWidth(), at[1] + view.getHeight() / 2f, 0));
    }

    private void fingerTap(View view) {
        finger(MotionEvent.ACTION_DOWN, view, 0.5f);
        finger(MotionEvent.ACTION_UP, view, 0.5f);
        settle();
    }

    private void fingerDrag(SeekBar bar) {
        // Press at a tenth of the width and move to 0.6, so a bar that takes the gesture ends with
        // progress above zero.
        finger(MotionEvent.ACTION_DOWN, bar, 0.1f);
        finger(MotionEvent.ACTION_MOVE, bar, 0.6f);
        finger(MotionEvent.ACTION_UP, bar, 0.6f);
        settle();
    }

    @Test
    public void perPhotoPanelsTakeTheFingerOverTheOpenTemplateStrip() throws Exception {
        openThree();
        // The template strip is still open, so these touches must reach the panels above it.
        assertNotNull(CollageActivity.templateList);
        select(1);
        fingerTap(activity.findViewById(R.id.flipHorizontal));
        SeekBar corner = activity.findViewById(R.id.radiusSeekBar);
        fingerDrag(corner);
        assertTrue(corner.getProgress() > 0);

        fingerTap(activity.findViewById(R.id.showBackground));
        SeekBar opacity = activity.findViewById(R.id.SeekAcceptImage);
        fingerDrag(opacity);
        assertTrue(opacity.getProgress() > 0);

        fingerTap(activity.findViewById(R.id.ivPH_e));
        HorizontalListView swatches = activity.findViewById(R.id.lsPh);
        // Taps the sixth swatch by finger, the same one the earlier test tapped by click.
        fingerTap(((ViewGroup) swatches.getChildAt(0)).getChildAt(5));
        Bitmap swatch = BitmapFactory.decodeResource(activity.getResources(), CollageActivity.swatchIds[5]);
        assertColor(swatch.getPixel(1, 1), capture().getPixel(1, 1));
    }

    @Test
    public void theGradientBarShowsWholeOverTheBottomBarUntilClosed() throws Exception {
        openThree();
        // template_common_view opens commonBar, where the gradient option lives.
        fingerTap(activity.findViewById(R.id.template_common_view));
        CollageActivity.commonBar.findViewById(R.id.commonGradient).performClick();
        settle();
        assertNotNull(CollageActivity.gradientBar);

        fingerTap(CollageActivity.gradientBar.findViewById(R.id.gradientClose));
        assertNull(CollageActivity.gradientBar);
        // Closing the gradient leaves neither the gradient bar nor the template strip open, and
        // the template tab brings the strip back.
        assertNull(CollageActivity.templateList);
        fingerTap(activity.findViewById(R.id.template_icon_view));
        assertNotNull(CollageActivity.templateList);
    }

    @Test
    @Config(qualifiers = "w400dp-h560dp-xhdpi")
    public void onAShortScreenTheCanvasStaysBetweenTheBars() throws Exception {
        // Runs on a shorter 400 by 560 dp screen.
        openThree();
        click(R.id.template_common_view);
        View ratio = CollageActivity.commonBar.findViewById(R.id.commonRatio);
        int[] top = new int[2];
        activity.findViewById(R.id.topBar).getLocationInWindow(top);
        int[] bottom = new int[2];
        activity.findViewById(R.id.divider).getLocationInWindow(bottom);
        int[] canvas = new int[2];
        for (int i = 0; i < 2; i++) {
            // Checks the canvas after each of two ratio taps, and it must stay between the bottom
            // of the top bar and the divider.
            ratio.performClick();
            settle();
            templateView.getLocationInWindow(canvas);
            assertTrue(canvas[1] + " below the top bar", canvas[1] >= top[1] + activity.findViewById(R.id.topBar).getHeight());
            assertTrue(canvas[1] + templateView.getHeight() + " above the bottom bar", canvas[1] + templateView.getHeight() <= bottom[1]);
        }
    }

}
