/*
 * Fills its bounds with alternating squares starting at the top-left corner, cutting the last row
 * and column to fit. It paints every pixel, so it reports itself as opaque.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A grey and white checkerboard of squares of the given size, shown behind translucent colours.
 */
public class PanelDrawable extends Drawable {
    /**
     * Side length in pixels. It must be above 0, or the loops never advance.
     */
    private int square;
    private Paint paint = new Paint();

    public PanelDrawable(int square) {
        this.square = square;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        for (int y = bounds.top, row = 0; y < bounds.bottom; y += square, row++) {
            for (int x = bounds.left, col = 0; x < bounds.right; x += square, col++) {
                // The parity of row plus column picks the colour: white at (0,0), grey at (0,1)
                // and (1,0).
                paint.setColor((row + col) % 2 == 0 ? Color.WHITE : 0xFFCBCBCB);
                // With square 10 and a width of 25, the columns start at 0, 10 and 20, and the
                // last one is cut to 5 px.
                canvas.drawRect(x, y, Math.min(x + square, bounds.right),
                        Math.min(y + square, bounds.bottom), paint);
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
