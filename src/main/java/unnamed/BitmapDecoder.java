/*
 * Turns an Android resource id, an asset path or a file path into a Bitmap, returning null when
 * nothing can be decoded. decodeResource and decodeAsset decode at full size. decodeFile first
 * reads only the image bounds and picks a power-of-two sample size from them. It then decodes at
 * that size and finally scales down exactly to the limit, so the file's full-resolution pixels are
 * never held in memory.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes resources, assets and files; each returns null when nothing can be decoded.
 */
public class BitmapDecoder {

    public static Bitmap decodeResource(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    public static Bitmap decodeAsset(Context context, String path) {
        try {
            // An IOException from opening the asset leads to the null return below rather than
            // propagating.
            InputStream in = context.getAssets().open(path);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Sampled down by powers of two while the longer side stays above maxSide, then scaled so the
     * longer side is at most maxSide. Example: 3000x2000 with 700 decodes at 750x500, then 700x467.
     */
    public static Bitmap decodeFile(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        while (longSide / (sampleSize * 2) >= maxSide) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // The second decode returns null for a missing or undecodable file, and that null goes
        // straight back to the caller.
        if (bitmap == null) {
            return null;
        }
        longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide > maxSide) {
            float scale = (float) maxSide / longSide;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            // createScaledBitmap can hand back its own input, and recycling it then would destroy
            // the result being returned.
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        return bitmap;
    }
}
