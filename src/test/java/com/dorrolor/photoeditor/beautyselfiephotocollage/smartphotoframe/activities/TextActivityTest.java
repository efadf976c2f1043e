/*
 * Drives the text editor screen in Robolectric on a fixed 360x640 dp xxhdpi screen. Each test
 * launches the activity with storage permissions granted, types into the edit box, picks a control
 * segment with a synthetic tap, moves seek bars, and then reads the preview TextView's typeface,
 * colour, size and shadow. Every helper that changes the UI ends by idling the main looper for 100
 * ms, so work posted by listeners has run before the next assertion. The done test also decodes
 * the PNG whose path comes back in the result intent, and the font test listens on the default
 * EventBus for the index that a tapped sample posts.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import me.relex.circleindicator.CircleIndicator;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class TextActivityTest {

    /**
     * These are seek bar positions on the colour sliders. The tests below expect position 7 to
     * give Color.RED and position 13 to give Color.YELLOW, on both the text sliders and the shadow
     * sliders.
     */
    private static final int RED = 7;
    private static final int YELLOW = 13;

    /**
     * Permissions are granted before the build, so any permission check during start-up passes.
     * setup() runs create, start and resume and makes the activity visible, so its views are laid
     * out and have sizes before any tap.
     */
    private TextActivity launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(TextActivity.class).setup().get();
    }

    /**
     * Advances the paused main looper by 100 ms, which runs both immediate messages and delayed
     * messages that fall due in that window.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void type(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.edt_text)).setText(text);
        idle();
    }

    /**
     * Taps the middle of one of four equal-width parts of the controller strip. For segment 1 on a
     * strip 400 px wide, x = 1.5 * 400 / 4 = 150. The down and up events share one point and are
     * 50 ms apart, so the strip sees a press and a release in the same place. The view must
     * already be laid out; with zero width, every segment gets x = 0.
     */
    private static void tapSegment(Activity activity, int segment) {
        View view = activity.findViewById(R.id.sv_controller);
        float x = (segment + 0.5f) * view.getWidth() / 4f;
        float y = view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static void slide(Activity activity, int id, int progress) {
        ((SeekBar) activity.findViewById(id)).setProgress(progress);
        idle();
    }

    private static TextView preview(Activity activity) {
        return activity.findViewById(R.id.tv_preview);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Finds a font sample by its shown text, searching only the pages the pager currently holds as
     * children; pages outside the offscreen limit are not children, so they end in the
     * AssertionError. Every child of a page is cast to TextView, so a page holding any other kind
     * of view fails with a ClassCastException instead.
     */
    private static View sample(ViewPager pager, String name) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            ViewGroup page = (ViewGroup) pager.getChildAt(i);
            for (int j = 0; j < page.getChildCount(); j++) {
                if (name.equals(((TextView) page.getChildAt(j)).getText().toString())) {
                    return page.getChildAt(j);
                }
            }
        }
        throw new AssertionError(name + " is not on a loaded page");
    }

    public static class FontIndex {
        Integer last;

        @Subscribe
        public void onFont(Integer index) {
            last = index;
        }
    }

    @Test
    public void segmentsShowOnePanelAndSelectTheirButton() {
        TextActivity activity = launch();
        // Slot 0 is the keyboard segment, which has no panel of its own, so the value 0 marks a
        // slot the loop skips. The other three ids line up with segments 1 to 3.
        int[] panels = {0, R.id.layout_font_style, R.id.layout_color, R.id.layout_shadow};
        int[] buttons = {R.id.ib_keyboard, R.id.ib_font, R.id.ib_text_color, R.id.ib_shadow};
        // Going from 3 down to 0 means each tap moves away from a panel that was just shown. The
        // loop therefore checks both that the new panel appears and that the old one becomes GONE.
        for (int segment = 3; segment >= 0; segment--) {
            tapSegment(activity, segment);
            for (int i = 0; i < 4; i++) {
                assertEquals(i == segment, activity.findViewById(buttons[i]).isSelected());
                if (panels[i] != 0) {
                    assertEquals(i == segment ? View.VISIBLE : View.GONE,
                            activity.findViewById(panels[i]).getVisibility());
                }
            }
        }
    }

    @Test
    public void tappingAFontSampleSetsThatFontOnThePreview() {
        TextActivity activity = launch();
        type(activity, "Hello");
        Typeface before = preview(activity).getTypeface();
        tapSegment(activity, 1);

        ViewPager pager = activity.findViewById(R.id.vp_font_style);
        // The font list is split into five pages, and the circle indicator holds one dot view per
        // page.
        int pages = pager.getAdapter().getCount();
        assertEquals(5, pages);
        assertEquals(pages, ((CircleIndicator) activity.findViewById(R.id.ci_font_pager)).getChildCount());
        // Jumps to page 2 without a smooth scroll so it becomes current at once; the idle that
        // follows lets the pager build the pages around it.
        pager.setCurrentItem(2, false);
        idle();

        // The subscriber is registered only around the click and unregistered in finally, so the
        // default bus does not keep it for later tests even when the assertion fails.
        FontIndex bus = new FontIndex();
        EventBus.getDefault().register(bus);
        try {
            sample(pager, "FreebooterScript").performClick();
            idle();
            assertEquals(Integer.valueOf(15), bus.last);
        } finally {
            EventBus.getDefault().unregister(bus);
        }
        // The preview gets a new Typeface object, and the edit box is given that very same object,
        // so the two views show one font.
        assertNotSame(before, preview(activity).getTypeface());
        assertSame(preview(activity).getTypeface(),
                ((EditText) activity.findViewById(R.id.edt_text)).getTypeface());
    }

    @Test
    public void colourTransparencyAndSizeStyleThePreview() {
        TextActivity activity = launch();
        type(activity, "Hello");
        tapSegment(activity, 2);
        SeekBar colour = activity.findViewById(R.id.sb_text_color);
        // Kept so the test can check that moving the colour slider replaces the slider's thumb
        // drawable.
        android.graphics.drawable.Drawable thumb = colour.getThumb();

        slide(activity, R.id.sb_text_color, RED);
        assertEquals(Color.RED, preview(activity).getCurrentTextColor());
        assertNotSame(thumb, colour.getThumb());

        // The colour-temperature slider also moves the main colour slider to the same position, so
        // both read 13 and the text turns yellow.
        slide(activity, R.id.sb_color_temp, YELLOW);
        assertEquals(YELLOW, colour.getProgress());
        assertEquals(Color.YELLOW, preview(activity).getCurrentTextColor());

        // Position 50 on the light slider sets alpha to 100 and keeps the yellow RGB.
        slide(activity, R.id.sb_light, 50);
        assertEquals(Color.argb(100, 255, 255, 0), preview(activity).getCurrentTextColor());

        // Text size is compared in pixels because the slider value is applied as sp. On this
        // xxhdpi screen at the default font scale, a value of 60 becomes 60 * 3 = 180 px.
        float sp = activity.getResources().getDisplayMetrics().scaledDensity;
        slide(activity, R.id.sb_text_size, 60);
        assertEquals(60 * sp, preview(activity).getTextSize(), 0.01f);
        // Below 20 the size stays at 20 sp.
        slide(activity, R.id.sb_text_size, 5);
        assertEquals(20 * sp, preview(activity).getTextSize(), 0.01f);
    }

    @Test
    public void transparencyBeforeAnyColourKeepsTheWhiteText() {
        TextActivity activity = launch();
        type(activity, "Hello");
        tapSegment(activity, 2);
        // With no colour chosen yet, transparency applies to the starting white: position 50 gives
        // alpha 100 on 255, 255, 255.
        slide(activity, R.id.sb_light, 50);
        assertEquals(Color.argb(100, 255, 255, 255), preview(activity).getCurrentTextColor());
    }

    @Test
    public void shadowColourRadiusAndOffset() {
        TextActivity activity = launch();
        type(activity, "Hello");
        tapSegment(activity, 3);
        TextView preview = preview(activity);

        // An offset of 80 sets the radius to 20 and moves the shadow 10 px up and to the left, so
        // dx and dy are both -10.
        slide(activity, R.id.sb_shadow_offset, 80);
        assertEquals(20f, preview.getShadowRadius(), 0.01f);
        assertEquals(-10f, preview.getShadowDx(), 0.01f);
        assertEquals(-10f, preview.getShadowDy(), 0.01f);

        // The colour sliders change the colour only.
        slide(activity, R.id.sb_shadow_color, RED);
        assertEquals(Color.RED, preview.getShadowColor());
        slide(activity, R.id.sb_shadow_temp, YELLOW);
        // As with the text colour, the shadow temperature slider also moves the shadow colour
        // slider to its own position.
        assertEquals(YELLOW, ((SeekBar) activity.findViewById(R.id.sb_shadow_color)).getProgress());
        assertEquals(Color.YELLOW, preview.getShadowColor());
        assertEquals(20f, preview.getShadowRadius(), 0.01f);
        assertEquals(-10f, preview.getShadowDx(), 0.01f);
    }

    @Test
    public void doneReturnsThePreviewAsAPngInTheChosenColour() {
        TextActivity activity = launch();
        type(activity, "Hello");
        tapSegment(activity, 2);
        slide(activity, R.id.sb_text_color, RED);
        slide(activity, R.id.sb_text_size, 60);
        TextView preview = preview(activity);

        // Done finishes with RESULT_OK and puts the path of a PNG file under key_text in the
        // result intent.
        click(activity, R.id.textview_done);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String path = shadowOf(activity).getResultIntent().getStringExtra("key_text");
        assertTrue(path.endsWith(".png"));
        Bitmap png = BitmapFactory.decodeFile(path);
        assertNotNull(png);
        // The PNG has exactly the preview's size, which shows it is a render of the preview view
        // itself.
        assertEquals(preview.getWidth(), png.getWidth());
        assertEquals(preview.getHeight(), png.getHeight());
        // Every fully opaque pixel must be exactly red. Pixels with partial alpha, such as
        // antialiased glyph edges, and transparent background pixels are not counted. More than
        // 500 red pixels shows that the text was drawn at all.
        int red = 0;
        int other = 0;
        for (int x = 0; x < png.getWidth(); x++) {
            for (int y = 0; y < png.getHeight(); y++) {
                int p = png.getPixel(x, y);
                if (p == Color.RED) {
                    red++;
                } else if (Color.alpha(p) == 255) {
                    other++;
                }
            }
        }
        assertTrue(red > 500);
        assertEquals(0, other);
    }

    @Test
    public void doneWithBlankTextShowsToastAndStays() {
        TextActivity activity = launch();
        // Three spaces count as empty text: Done shows the empty-text toast and the activity does
        // not finish.
        type(activity, "   ");
        click(activity, R.id.textview_done);
        assertEquals(activity.getString(R.string.toast_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backButtonAndBackKeyCancel() {
        TextActivity activity = launch();
        type(activity, "Hello");
        click(activity, R.id.text_back);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());

        // A second launch is needed because the first activity is already finishing. The system
        // back press must cancel the same way the back button does.
        TextActivity other = launch();
        type(other, "Hello");
        other.onBackPressed();
        assertTrue(other.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
    }
}
