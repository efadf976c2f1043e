/*
 * Overrides two bitmap loaders of GradientItem. For items whose source is CACHE, it opens the file
 * itself through decodeSampled at sample size 1; for every other source it delegates to the
 * superclass.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Images whose source is CACHE are decoded straight from a file path at full size. Every other
 * source defers to the superclass.
 */
public class CachedImageItem extends GradientItem {
    private boolean useSampling = true;
    private int sampleSize = 0;
    private boolean cacheEnabled = false;

    @Override
    public Bitmap loadBitmap() {
       // This check reads the source field and decodes getAssetPath, whereas getFullImage checks
       // getSourceType and decodes getFullPath.
       if (source == ImageLocation.ImageSource.CACHE) {
            return decodeSampled(context, getAssetPath(), 1);
        } else {
            return super.loadBitmap();
        }
    }

    @Override
    public Bitmap getFullImage() {
        // A null full path returns null before the source is checked.
        if (getFullPath() == null) {
            return null;
        }
        if (getSourceType() == ImageLocation.ImageSource.CACHE) {
            return decodeSampled(context, getFullPath(), 1);
        } else {
            return super.getFullImage();
        }
    }
    /**
     * Returns null if the file cannot be opened or read, or if decodeStream fails. divider is the
     * inSampleSize: 1 keeps full size, and 2 halves each dimension.
     */
    private Bitmap decodeSampled(Context context, String path, int divider) {
        Bitmap result = null;
        // Try-with-resources closes the stream whether decoding succeeds, returns null or throws.
        try (InputStream is = new FileInputStream(path)) {

            BitmapFactory.Options options = new BitmapFactory.Options();
        
            options.inSampleSize = divider;
            options.inPurgeable = true;
            options.inInputShareable = true;
            // ARGB_8888 keeps alpha and takes four bytes per pixel, so a 2000x1500 decode at
            // divider 1 needs about 12 MB.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            result = BitmapFactory.decodeStream(is, null, options);
        } catch(IOException ex){
            ex.printStackTrace();
        }
        return result;
    }
}
