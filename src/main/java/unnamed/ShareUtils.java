package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Sends an image with ACTION_SEND. Files go out as content URIs of the app's FileProvider.
 */
public class ShareUtils {

    public static void shareImage(Activity activity, String path) {
        activity.startActivity(Intent.createChooser(buildIntent(activity, new File(path)), null));
    }

    public static void shareToApp(Activity activity, String pkg, String path) {
        Intent intent = buildIntent(activity, new File(path));
        // Limits the intent to that one package.
        intent.setPackage(pkg);
        start(activity, intent);
    }

    /**
     * The bitmap is written to the cache folder first, since only a file can be shared by URI.
     */
    public static void shareFacebook(Activity activity, Bitmap bitmap) {
        // Uses the same file name every time, so each call overwrites the previous share image.
        File file = new File(activity.getCacheDir(), "share.png");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (IOException e) {
            // On a write failure nothing is shared.
            Log.v("ShareUtils", "Error writing the image");
            return;
        }
        shareToApp(activity, "com.facebook.katana", file.getPath());
    }

    public static void shareMessenger(Activity activity, String path) {
        shareToApp(activity, "com.facebook.orca", path);
    }

    private static Intent buildIntent(Activity activity, File file) {
        // The authority must match the provider declared for this app, and the file must lie under
        // one of its configured paths, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    private static void start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // the target app is not installed
            Log.v("ShareUtils", "App not found: " + intent.getPackage());
        }
    }
}
