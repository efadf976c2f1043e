/*
 * Receives the icon bitmap from ImageLocation.loadBitmap, which may be null.
 */
package unnamed;

import android.graphics.Bitmap;

public interface OnBitmapLoadedListener {
    void onBitmapLoaded(Bitmap bitmap);
}
