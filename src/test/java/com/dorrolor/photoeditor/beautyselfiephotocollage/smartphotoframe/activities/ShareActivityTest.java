/*
 * Opens the share screen on one saved PNG and checks that every control passes on that same image:
 * the preview, a chooser, app-targeted sends, the album and home intents, and the wallpaper. setUp
 * grants storage and wallpaper permissions. It then routes background tasks to the worker and
 * resets the file provider roots through AlbumActivityTest helpers. Finally it writes a magenta
 * PNG under the app-named folder of external storage and passes its absolute path in the
 * "key_path" extra. Sends are verified by reading the image back through the content Uri, so the
 * provider itself must serve the file.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities;

import static com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities.AlbumActivityTest.finishTasks;
import static com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities.AlbumActivityTest.forgetFileProviderRoots;
import static com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities.AlbumActivityTest.png;
import static com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities.AlbumActivityTest.useWorker;
import static org.junit.Assert.assertEquals;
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    private Application app;
    private File saved;
    private ShareActivity share;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SET_WALLPAPER);
        useWorker();
        forgetFileProviderRoots();
        File dir = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name));
        saved = png(dir, "20240101120000.png", Color.MAGENTA, System.currentTimeMillis());
        share = Robolectric.buildActivity(ShareActivity.class,
                new Intent(app, ShareActivity.class).putExtra("key_path", saved.getAbsolutePath())).setup().get();
    }

    @Test
    public void showsTheSavedImage() throws Exception {
        // The preview is read straight from the ImageView's bitmap drawable; its 120 px width and
        // magenta pixel tie it to the file written in setUp.
        Bitmap shown = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.ivOut)).getDrawable()).getBitmap();
        assertEquals(120, shown.getWidth());
        assertEquals(Color.MAGENTA, shown.getPixel(10, 10));
    }

    @Test
    public void eachShareButtonSendsTheImage() throws Exception {
        share.findViewById(R.id.txtShareOther).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The generic button wraps the send in a chooser; the inner intent names no package, hence
        // null.
        assertSendsTheImage(null, chooser.getParcelableExtra(Intent.EXTRA_INTENT));

        share.findViewById(R.id.txtShareInstagram).performClick();
        // Each app button skips the chooser and limits the send to one package.
        assertSendsTheImage("com.instagram.android", shadowOf(share).getNextStartedActivity());
        share.findViewById(R.id.txtShareFacebook).performClick();
        assertSendsTheImage("com.facebook.katana", shadowOf(share).getNextStartedActivity());
        share.findViewById(R.id.txtMessenger).performClick();
        assertSendsTheImage("com.facebook.orca", shadowOf(share).getNextStartedActivity());
    }

    @Test
    public void goToAlbumOpensTheAlbum() {
        share.findViewById(R.id.txtGotoAlbum).performClick();

        Intent next = shadowOf(share).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TOP brings an existing album instance forward instead of stacking another one on
        // top of it.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void homeMenuOpensHome() {
        shadowOf(share).clickMenuItem(R.id.menu_home);

        Intent next = shadowOf(share).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void wallpaperButtonSetsTheImageAsWallpaper() throws Exception {
        // The button with id txtShareTwitter sets the wallpaper here; finishTasks waits for the
        // background work so the wallpaper and the toast exist before the checks run.
        share.findViewById(R.id.txtShareTwitter).performClick();
        finishTasks();

        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(wallpaper);
        assertEquals(Color.MAGENTA, wallpaper.getPixel(wallpaper.getWidth() / 2, wallpaper.getHeight() / 2));
        // Magenta at the wallpaper's centre and the success toast together confirm the whole path
        // ran.
        assertEquals(app.getString(R.string.wallpaper_set_success), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Check shared by every send. It expects ACTION_SEND and the target package, which is null in
     * the chooser case. The read grant flag lets the receiver open the Uri, and the authority must
     * be the package name plus ".provider". Finally, the stream must decode through the content
     * resolver to the same 120 px magenta image.
     */
    private void assertSendsTheImage(String pkg, Intent send) throws Exception {
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(pkg, send.getPackage());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(app.getPackageName() + ".provider", uri.getAuthority());
        Bitmap sent = BitmapFactory.decodeStream(app.getContentResolver().openInputStream(uri));
        assertEquals(120, sent.getWidth());
        assertEquals(Color.MAGENTA, sent.getPixel(10, 10));
    }
}
