/*
 * Background item whose icon is painted rather than decoded: getBitmap draws the gradient into a
 * small bitmap and never reads resSource.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;

/**
 * A top-to-bottom gradient background; its icon is a swatch of that gradient.
 */
public class GradientBackgroundItem extends ImageLocation {
    private int[] colors;

    public GradientBackgroundItem(int[] colors) {
        this.colors = colors;
    }

    /**
     * A new drawable on each call, so each user sets its own bounds.
     */
    public GradientDrawable getGradient() {
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
    }

    @Override
    public Bitmap getBitmap() {
        // A 60 x 60 ARGB_8888 bitmap takes 60 * 60 * 4 = 14,400 bytes.
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        GradientDrawable gradient = getGradient();
        // A new drawable has empty bounds and would draw nothing without this call.
        gradient.setBounds(0, 0, 60, 60);
        gradient.draw(new Canvas(bitmap));
        return bitmap;
    }
}
