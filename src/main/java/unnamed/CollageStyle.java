/*
 * Holds a named list of cells given as fractions of the canvas. When a thumbnail is asked for, it
 * paints each cell as a grey rectangle on a new white 100x100 bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.List;

/**
 * One collage template: the photo cells as fractions (0..1) of the canvas, in photo order. Its
 * list thumbnail is drawn from the cells.
 */
public class CollageStyle extends ImageLocation {
    private static final int THUMB_SIZE = 100;
    private List<RectF> cells;

    public CollageStyle(String name, List<RectF> cells) {
        this.name = name;
        this.cells = cells;
    }

    public List<RectF> getCells() {
        return cells;
    }

    @Override
    public Bitmap getBitmap() {
        Bitmap thumb = Bitmap.createBitmap(THUMB_SIZE, THUMB_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(thumb);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.GRAY);
        float gap = 3;
        for (RectF cell : cells) {
            // Cells map into the 94 px inner square, and each inner edge is pulled in by half the
            // gap. A cell ending at 0.5 stops at 48.5 and the next starts at 51.5, leaving 3 px
            // between them, the same as the border.
            canvas.drawRect(gap + cell.left * (THUMB_SIZE - 2 * gap) + (cell.left > 0 ? gap / 2 : 0),
                    gap + cell.top * (THUMB_SIZE - 2 * gap) + (cell.top > 0 ? gap / 2 : 0),
                    gap + cell.right * (THUMB_SIZE - 2 * gap) - (cell.right < 1 ? gap / 2 : 0),
                    gap + cell.bottom * (THUMB_SIZE - 2 * gap) - (cell.bottom < 1 ? gap / 2 : 0), paint);
        }
        return thumb;
    }
}
