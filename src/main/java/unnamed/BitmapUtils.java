/*
 * Static bitmap helpers. decodeUri reads a content URI, a file URI or a bare path through the
 * private open method, and calls it twice: once to read the bounds and once to decode with the
 * sample size worked out between the two reads. scaleToWidth and prepareForSaving each derive a
 * bitmap from an existing one.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

    public static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Decodes a content or file URI string, or a plain file path, sampled down by powers of two
     * while both sides stay at least reqWidth x reqHeight. Returns null when it cannot be read.
     */
    public static Bitmap decodeUri(Context context, String uriOrPath, int reqWidth, int reqHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = open(context, uriOrPath);
            BitmapFactory.decodeStream(in, null, options);
            in.close();

            int sampleSize = 1;
            // Both sides must still meet the request after halving: 4000x3000 against 1000x1000
            // stops at 2, giving 2000x1500, because halving again would leave the height at 750.
            while (options.outWidth / (sampleSize * 2) >= reqWidth
                    && options.outHeight / (sampleSize * 2) >= reqHeight) {
                sampleSize *= 2;
            }
            options.inSampleSize = sampleSize;
            options.inJustDecodeBounds = false;
            in = open(context, uriOrPath);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static InputStream open(Context context, String uriOrPath) throws IOException {
        Uri uri = Uri.parse(uriOrPath);
        // A string with no scheme, such as a bare path, is opened directly as a file.
        if (uri.getScheme() == null) {
            return new FileInputStream(uriOrPath);
        }
        if ("file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        return context.getContentResolver().openInputStream(uri);
    }

    public static Bitmap scaleToWidth(Bitmap bitmap, int width) {
        // Keeps the aspect ratio: a 400x300 bitmap scaled to width 200 becomes 200x150.
        int height = Math.round(bitmap.getHeight() * (float) width / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * PNGs are written from ARGB_8888, so transparency survives; other configs are copied.
     */
    public static Bitmap prepareForSaving(Bitmap bitmap) {
        // An ARGB_8888 input comes back as the same object, so a caller must not recycle it as
        // though it were a copy.
        if (bitmap.getConfig() == Bitmap.Config.ARGB_8888) {
            return bitmap;
        }
        return bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }
}
