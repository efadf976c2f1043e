/*
 * Checks the collage screen's background, frame and common tabs on a collage of three photos.
 * startCollage writes three solid-colour PNGs to external storage, starts CollageActivity with
 * their paths, and waits for the static sourceBitmaps to be filled. The tests then click tab icons
 * and reach the panels through CollageActivity's static view fields. Results are read by drawing
 * the TemplateView into a bitmap and sampling pixel (2, 2), which lies in the outer border where
 * the background or frame shows. settle advances the main looper by one second after each step, so
 * layout and posted redraws finish before a pixel is read.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.collage.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;
import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities.CollageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.BackgroundAdapter;
import unnamed.ColorBackgroundItem;

/**
 * The collage's bottom bar tabs that dress the canvas, on a collage of three photos.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CollageDressTest {

    @Test
    public void backgroundTabSetsColourGradientAndImage() throws Exception {
        CollageActivity activity = startCollage();
        activity.findViewById(R.id.background_icon_view).performClick();
        settle();
        CollageBackgroundView panel = CollageActivity.backgroundView;
        HorizontalListView mainList = panel.findViewById(R.id.mainList);
        // A separate adapter of the same kind is loaded only to learn which position holds the
        // black colour item; the test relies on the panel's main list using the same order. If
        // several items are black, the last one wins.
        BackgroundAdapter main = new BackgroundAdapter(activity, 1);
        main.loadItems();

        int black = -1;
        for (int i = 0; i < main.getCount(); i++) {
            if (main.getItem(i) instanceof ColorBackgroundItem
                    && ((ColorBackgroundItem) main.getItem(i)).getColor() == Color.BLACK) {
                black = i;
            }
        }
        item(mainList, black).performClick();
        assertEquals(Color.BLACK, ((ColorDrawable) canvas().getBackground()).getColor());
        assertEquals(Color.BLACK, edgePixel());

        // Position 1 is a gradient. The border pixel should be close to the first colour of the
        // first gradient, because the top rows carry the gradient's start colour.
        item(mainList, 1).performClick();
        assertTrue(canvas().getBackground() instanceof GradientDrawable);
        assertNear(BackgroundAdapter.GRADIENTS[0][0], edgePixel());

        // The third entry opens the image backgrounds behind their overlay.
        item(mainList, 2).performClick();
        assertEquals(View.VISIBLE, panel.findViewById(R.id.overlayView).getVisibility());
        assertEquals(View.INVISIBLE, mainList.getVisibility());
        HorizontalListView subList = panel.findViewById(R.id.subList);
        item(subList, 0).performClick();
        // Image backgrounds are tiled, and only X is checked. The test expects the border pixel to
        // equal the asset's own pixel at (2, 2), which means the tile starts at the canvas's
        // top-left corner at its own size.
        BitmapDrawable image = (BitmapDrawable) canvas().getBackground();
        assertEquals(Shader.TileMode.REPEAT, image.getTileModeX());
        assertEquals(asset("grad/grid/03.jpg").getPixel(2, 2), edgePixel());

        // Closing the image list brings the main list back and hides the close button.
        panel.findViewById(R.id.closeButton).performClick();
        assertEquals(View.VISIBLE, mainList.getVisibility());
        assertEquals(View.GONE, panel.findViewById(R.id.closeButton).getVisibility());
    }

    @Test
    public void frameTabSetsFrameOverCanvasAndKeepsItWhenTheAspectChanges() throws Exception {
        CollageActivity activity = startCollage();
        activity.findViewById(R.id.background_icon_view).performClick();
        settle();
        HorizontalListView mainList = CollageActivity.backgroundView.findViewById(R.id.mainList);
        // An image background (subList position 7) is set first, so the frame has something to
        // cover.
        item(mainList, 2).performClick();
        item(CollageActivity.backgroundView.findViewById(R.id.subList), 7).performClick();

        // Wide borders, so the background shows around and between the photos.
        activity.findViewById(R.id.adjust_icon_view).performClick();
        settle();
        CollageActivity.adjustView.setOuterValue(20);
        CollageActivity.adjustView.setInnerValue(20);

        // Once a frame is chosen, the border pixel shows the frame colour instead of the image
        // background.
        activity.findViewById(R.id.frame_icon_view).performClick();
        settle();
        item(CollageActivity.frameView.findViewById(R.id.frameListView), 0).performClick();
        settle();
        int frameColor = Color.rgb(30, 136, 229);
        assertEquals(frameColor, edgePixel());

        // Changing the aspect ratio lays the canvas out again. The frame must still cover both the
        // top-left and bottom-right corners, 3 px in, rather than keep the old size.
        activity.findViewById(R.id.template_common_view).performClick();
        settle();
        CollageActivity.commonBar.findViewById(R.id.commonRatio).performClick();
        settle();
        Bitmap drawn = draw(canvas());
        assertEquals(frameColor, drawn.getPixel(2, 2));
        assertEquals(frameColor, drawn.getPixel(drawn.getWidth() - 3, drawn.getHeight() - 3));
    }

    @Test
    public void commonTabCyclesTheAspectSetsTheShadowAndResets() throws Exception {
        CollageActivity activity = startCollage();
        activity.findViewById(R.id.template_common_view).performClick();
        settle();
        View ratio = CollageActivity.commonBar.findViewById(R.id.commonRatio);
        // The canvas starts out square.
        int width = canvas().getLayoutParams().width;
        assertEquals(width, canvas().getLayoutParams().height);
        ratio.performClick();
        // 4:3 at full width would pass the height cap: the height is pinned and the width shrinks
        assertEquals(4f / 3f, canvas().getLayoutParams().height / (float) canvas().getLayoutParams().width, 0.01f);
        // On the second tap, the height becomes three quarters of the starting square's width,
        // rounded. For a width of 1000 px, the height would be 750.
        ratio.performClick();
        assertEquals(Math.round(width * 3f / 4f), canvas().getLayoutParams().height);
        // A third tap returns the canvas to square, so the ratio button steps through three
        // shapes.
        ratio.performClick();
        assertEquals(width, canvas().getLayoutParams().height);
        settle();

        // The shadow falls on the outer border, just outside the photos.
        int x = canvas().getOuterWidth() - 3;
        assertEquals(Color.WHITE, draw(canvas()).getPixel(x, canvas().getHeight() / 2));
        CollageActivity.commonBar.findViewById(R.id.commonShadow).performClick();
        settle();
        // The shadow button places a seek bar as the first child of the overlay container, with a
        // range of 0 to 25 and a start value of 10; setting it to 0 removes the shadow again.
        SeekBar seekBar = (SeekBar) CollageActivity.overlayContainer.getChildAt(0);
        assertEquals(25, seekBar.getMax());
        assertEquals(10, seekBar.getProgress());
        assertTrue(draw(canvas()).getPixel(x, canvas().getHeight() / 2) != Color.WHITE);
        seekBar.setProgress(0);
        assertEquals(Color.WHITE, draw(canvas()).getPixel(x, canvas().getHeight() / 2));
        // Left at the maximum so the reset below has a shadow to remove.
        seekBar.setProgress(25);

        // Reset removes the shadow seek bar, sets a white ColorDrawable background and takes the
        // shadow off.
        CollageActivity.commonBar.findViewById(R.id.commonReset).performClick();
        settle();
        assertEquals(0, CollageActivity.overlayContainer.getChildCount());
        assertEquals(Color.WHITE, ((ColorDrawable) canvas().getBackground()).getColor());
        assertEquals(Color.WHITE, draw(canvas()).getPixel(x, canvas().getHeight() / 2));
    }

    @Test
    public void gradientBarSetsTheGradientAndCloses() throws Exception {
        CollageActivity activity = startCollage();
        activity.findViewById(R.id.template_common_view).performClick();
        settle();
        CollageActivity.commonBar.findViewById(R.id.commonGradient).performClick();
        settle();
        GradientBarView bar = CollageActivity.gradientBar;
        ViewGroup swatches = bar.findViewById(R.id.gradientItems);
        // Swatch 2 should apply gradient 2, so the border pixel should be near that gradient's
        // first colour.
        swatches.getChildAt(2).performClick();
        assertTrue(canvas().getBackground() instanceof GradientDrawable);
        assertNear(BackgroundAdapter.GRADIENTS[2][0], edgePixel());

        // Closing clears the static gradientBar field and removes the bar from the bottom
        // container.
        bar.findViewById(R.id.gradientClose).performClick();
        assertNull(CollageActivity.gradientBar);
        assertTrue(CollageActivity.bottomContainer.indexOfChild(bar) < 0);
    }

    private CollageActivity startCollage() throws Exception {
        File dir = Environment.getExternalStorageDirectory();
        dir.mkdirs();
        // Three distinct opaque colours, each written as a 300 x 400 PNG. Quality 100 has no
        // effect, since PNG is lossless.
        int[] colors = {0xFFE53935, 0xFF43A047, 0xFF8E24AA};
        ArrayList<String> paths = new ArrayList<String>();
        for (int i = 0; i < colors.length; i++) {
            Bitmap photo = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
            photo.eraseColor(colors[i]);
            File file = new File(dir, "photo_" + i + ".png");
            FileOutputStream out = new FileOutputStream(file);
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            paths.add(file.getAbsolutePath());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollageActivity.class)
                .putStringArrayListExtra("key_list_path", paths);
        // Cleared first because the field is static; otherwise a value left from an earlier run
        // would end the wait at once.
        CollageActivity.sourceBitmaps = null;
        CollageActivity activity = Robolectric.buildActivity(CollageActivity.class, intent).setup().get();
        // Waits up to 500 rounds of 10 ms of real time, about 5 s in all. Each round idles the
        // main looper so callbacks posted by the loading work can run, and the loop stops as soon
        // as sourceBitmaps is set.
        for (int i = 0; i < 500 && CollageActivity.sourceBitmaps == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        settle();
        return activity;
    }

    private static void settle() {
        // One second of looper time runs every message due in that window, including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    private static TemplateView canvas() {
        return CollageActivity.templateView;
    }

    /**
     * Child 0 of a HorizontalListView is the row holding one view per adapter item, so a position
     * is just a child index of that row. It only works for items that have already been made.
     */
    private static View item(HorizontalListView list, int position) {
        return ((ViewGroup) list.getChildAt(0)).getChildAt(position);
    }

    private static Bitmap draw(View view) {
        // The view must already be laid out, because createBitmap throws for a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A pixel of the canvas's outer border, where the background (or the frame) shows. */
    private static int edgePixel() {
        settle();
        return draw(canvas()).getPixel(2, 2);
    }

    /** A gradient's first row is its start colour, give or take the blend over a few rows. */
    private static void assertNear(int expected, int actual) {
        // Red, green and blue may each differ by at most 3; alpha is not compared. The failure
        // message shows the actual colour in hex.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) <= 3
                && Math.abs(Color.green(expected) - Color.green(actual)) <= 3
                && Math.abs(Color.blue(expected) - Color.blue(actual)) <= 3);
    }

    private static Bitmap asset(String path) throws Exception {
        // Decodes an asset file so its pixel colours can be compared with what the canvas draws.
        InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path);
        Bitmap bitmap = BitmapFactory.decodeStream(in);
        in.close();
        return bitmap;
    }
}
