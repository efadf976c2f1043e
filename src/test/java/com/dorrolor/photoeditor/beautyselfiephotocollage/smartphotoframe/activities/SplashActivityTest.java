/*
 * Checks the splash screen's launch flow: it must be the launcher activity, and it asks for
 * storage permission. A granted answer leads to copying the frame images and opening home; a
 * refused one leads to an error toast and closing. launch wipes the app folder first, so each test
 * starts with no copied frames.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Same order as the results that answer passes; both entries always get the same result.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    private SplashActivity launch() {
        // Because appDir is deleted before launch, any frames found later were copied during this
        // run.
        SplashActivity.deleteRecursive(new File(SplashActivity.appDir));
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolves the launcher intent through the package manager to prove that launching the app
        // routes to SplashActivity.
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, 0).get(0).activityInfo.name;
        assertEquals(SplashActivity.class.getName(), name);
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    private void answer(SplashActivity splash, int result) {
        // Replies with the request code of the last permission request, so it matches whatever
        // code the activity used.
        splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode,
                STORAGE, new int[]{result, result});
    }

    @Test
    public void allowOpensHomeWithFramesCopied() throws Exception {
        SplashActivity splash = launch();
        // Also granting in the shadow keeps later permission checks in line with the granted
        // callback.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        answer(splash, PackageManager.PERMISSION_GRANTED);
        File frames = new File(SplashActivity.tempDir);
        // Copying runs off the main thread. So this polls up to 50 times at 100 ms, about 5 s in
        // all, until tempDir lists at least 6 entries. Each round idles the main looper to deliver
        // anything posted back.
        for (int i = 0; i < 50 && (frames.list() == null || frames.list().length < 6); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(new File(SplashActivity.tempDir, "one_0.png").exists());
        assertTrue(new File(SplashActivity.thumbDir, "two_3.png").exists());
        // Advances the main looper 3 s so the start of the home screen scheduled on it can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(109, next.getIntExtra("show_ads_splash", 0));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusedPermissionShowsToastAndCloses() {
        SplashActivity splash = launch();
        answer(splash, PackageManager.PERMISSION_DENIED);
        // Idling lets the toast and the finish run before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(splash.getString(R.string.toast_error_permissions), ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }
}
