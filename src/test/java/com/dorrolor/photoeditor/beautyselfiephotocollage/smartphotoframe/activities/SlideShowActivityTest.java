/*
 * Runs the full-screen slide show over three saved PNGs and checks that share, wallpaper and
 * delete each act on the picture currently on screen. It also checks that leaving returns to the
 * album. setUp grants storage and wallpaper permissions and uses the AlbumActivityTest helpers for
 * the worker and the file provider. It then writes a red, a green and a blue PNG into the
 * app-named folder. open starts the activity with the paths in "images" and a start index in
 * "pos". Each picture's colour tells which file an action used.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities;

import static com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities.AlbumActivityTest.finishTasks;
import static com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities.AlbumActivityTest.forgetFileProviderRoots;
import static com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities.AlbumActivityTest.png;
import static com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities.AlbumActivityTest.useWorker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SlideShowActivityTest {

    /**
     * Index i of paths gets COLORS[i], so position 0 is red, 1 is green and 2 is blue.
     */
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};
    private Application app;
    private ArrayList<String> paths = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SET_WALLPAPER);
        useWorker();
        forgetFileProviderRoots();
        File dir = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name));
        for (int i = 0; i < COLORS.length; i++) {
            // The names differ only in their last digit, which gives three distinct files in the
            // same folder.
            paths.add(png(dir, "2024010112000" + i + ".png", COLORS[i], System.currentTimeMillis()).getAbsolutePath());
        }
    }

    @Test
    public void swipeThenShareSendsTheImageOnScreen() throws Exception {
        // Starts on position 1 (green); the pager's current item confirms that "pos" is honoured.
        SlideShowActivity slides = open(paths, 1);
        ViewPager pager = slides.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());

        // Jumps to position 2 without animation; idling the main looper runs the queued work
        // before the share button reads the current page.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        slides.findViewById(R.id.iv_share_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The share goes out as a chooser whose inner send must carry the blue file at position 2,
        // not the green one the activity opened on.
        Intent send = shadowOf(slides).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        Bitmap sent = BitmapFactory.decodeStream(app.getContentResolver().openInputStream(uri));
        assertEquals(Color.BLUE, sent.getPixel(5, 5));
    }

    @Test
    public void setAsWallpaperUsesTheImageOnScreen() throws Exception {
        SlideShowActivity slides = open(paths, 1);

        slides.findViewById(R.id.iv_setas_bg).performClick();
        // The wallpaper is set in the background; finishTasks waits for that work before the
        // shadow wallpaper is read.
        finishTasks();

        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(wallpaper);
        // Green is position 1, the picture on screen.
        assertEquals(Color.GREEN, wallpaper.getPixel(wallpaper.getWidth() / 2, wallpaper.getHeight() / 2));
    }

    @Test
    public void confirmedDeleteRemovesTheFileAndItsPage() throws Exception {
        // Keeps the original order for the checks after the second delete.
        List<String> files = new ArrayList<>(paths);
        SlideShowActivity slides = open(paths, 1);
        ViewPager pager = slides.findViewById(R.id.view_pager);

        slides.findViewById(R.id.iv_delete).performClick();
        // Delete first asks through a warning dialog whose confirm button carries the yes label;
        // nothing is removed until confirm is pressed.
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(SweetAlertDialog.WARNING_TYPE, dialog.getAlertType());
        assertEquals(slides.getString(R.string.yes), dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).getText().toString());
        dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(new File(paths.get(1)).exists());
        assertTrue(new File(paths.get(0)).exists() && new File(paths.get(2)).exists());
        // Only the green file is gone and the adapter drops to two pages. The same dialog object
        // turns into a success dialog, and the activity stays open because pictures remain.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, dialog.getAlertType());
        assertFalse(slides.isFinishing());

        // A second delete removes the picture now on screen, the one after the deleted picture.
        slides.findViewById(R.id.iv_delete).performClick();
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // files.get(2) is the blue picture.
        assertFalse(new File(files.get(2)).exists());
        assertTrue(new File(files.get(0)).exists());
    }

    @Test
    public void deletingTheLastImageReturnsToTheAlbum() throws Exception {
        // A one-image list opened at 0, so deleting its image leaves nothing to show.
        SlideShowActivity slides = open(Arrays.asList(paths.get(2)), 0);

        slides.findViewById(R.id.iv_delete).performClick();
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(new File(paths.get(2)).exists());
        // With no pages left, the activity opens the album and finishes.
        assertBackInTheAlbum(slides);
    }

    @Test
    public void backReturnsToTheAlbum() {
        SlideShowActivity slides = open(paths, 0);

        // Back takes the same exit path as deleting the last picture.
        slides.onBackPressed();

        assertBackInTheAlbum(slides);
    }

    /**
     * putStringArrayListExtra needs an ArrayList, so the list is copied first; this also lets
     * callers pass Arrays.asList.
     */
    private SlideShowActivity open(List<String> images, int pos) {
        Intent intent = new Intent(app, SlideShowActivity.class)
                .putStringArrayListExtra("images", new ArrayList<>(images))
                .putExtra("pos", pos);
        return Robolectric.buildActivity(SlideShowActivity.class, intent).setup().get();
    }

    /**
     * The album is opened with CLEAR_TOP and the slide show finishes, so control returns to an
     * existing album instead of stacking a new one.
     */
    private static void assertBackInTheAlbum(SlideShowActivity slides) {
        Intent next = shadowOf(slides).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(slides.isFinishing());
    }
}
