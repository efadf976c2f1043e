/*
 * Finds the launcher activity through the package manager instead of naming it, builds it on a 360
 * by 640 dp screen and saves a picture of it. It then grants both storage permissions and sends
 * onRequestPermissionsResult with the request code the activity used. Next it advances the main
 * looper until the activity starts another activity, builds that one from the captured intent and
 * saves it too. screen draws the decor view into a bitmap and writes it as a PNG.
 */
package com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The start command: opens the app from its launcher intent as a phone would, answers the storage
 * permission request with Allow, waits out the splash and writes a PNG of each screen reached to
 * target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    /**
     * The grant, the result callback and the two-entry results array all use this order.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Takes the first matching activity, and throws if the manifest declares no launcher
        // activity.
        String launcher = app.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo.name;
        intent.setClassName(app, launcher);
        Activity activity = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), intent).setup().get();
        screen(activity);

        shadowOf(app).grantPermissions(STORAGE);
        // Uses the code of the request the activity made during setup, so the answer reaches the
        // same branch a real dialog would.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent next = null;
        // Runs up to 50 rounds of 100 ms real sleep plus 500 ms of looper time, about 25 s
        // simulated. It stops once an intent that names a component arrives. If none arrives, next
        // stays null and the next statement throws.
        for (int i = 0; i < 50 && (next == null || next.getComponent() == null); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            next = shadowOf(activity).getNextStartedActivity();
        }
        Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        // Runs what the new activity posted during setup before its picture is taken.
        shadowOf(Looper.getMainLooper()).idle();
        screen(home);
    }

    private static void screen(Activity activity) throws Exception {
        View view = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size, so the activity must already be set up; a zero size
        // makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The file is named after the activity class, so each run overwrites the previous picture.
        File file = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getPath());
    }
}
