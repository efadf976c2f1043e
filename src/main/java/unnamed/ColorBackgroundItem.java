/*
 * Wraps one packed ARGB colour and builds a new 60x60 bitmap filled with it on every getBitmap
 * call.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * A solid background colour; its icon is a swatch of that colour.
 */
public class ColorBackgroundItem extends ImageLocation {
    private int color;

    public ColorBackgroundItem(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    @Override
    public Bitmap getBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }
}
