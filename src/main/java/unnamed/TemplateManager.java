/*
 * Builds the list of collage layouts offered for a photo count, each a CollageStyle whose cells
 * are RectF fractions of the canvas from 0 to 1. The constructor clamps the count, picks that row
 * of SPECS and turns each spec into cells through add. The four-argument constructor then puts in
 * front, for one photo, an extra cell shaped to that photo's aspect. Callers read the result by
 * index through getCount and getStyle.
 */
package unnamed;

import android.content.Context;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * The templates for a number of photos (1 to 9). A template is written as rows ("r") or columns
 * ("c") with the number of photos in each: "r1,2" is one photo on top of two.
 */
public class TemplateManager {
    /**
     * Row i holds the specs for i + 1 photos, and the numbers in each row or column spec add up to
     * that count; "i" is a single inset cell.
     */
    private static final String[][] SPECS = {
            {"r1", "i"},
            {"c1,1", "r1,1", "c2,1"},
            {"c1,1,1", "c1,2", "r1,2", "r1,1,1"},
            {"r2,2", "r1,3", "c1,3", "c1,1,1,1"},
            {"r2,3", "r3,2", "c2,3", "c1,4"},
            {"r3,3", "r2,2,2", "c3,3", "r1,2,3"},
            {"r3,4", "r4,3", "r2,3,2", "c3,4"},
            {"r4,4", "r2,2,2,2", "r3,2,3", "c4,4"},
            {"r3,3,3", "r2,3,4", "c3,3,3"}};

    private List<CollageStyle> styles = new ArrayList<CollageStyle>();

    public TemplateManager(Context context, int count) {
        // The count is clamped into 1 to 9 before indexing, so 0 or a negative count uses the
        // one-photo row and 12 uses the nine-photo row.
        String[] specs = SPECS[Math.max(1, Math.min(count, SPECS.length)) - 1];
        for (int i = 0; i < specs.length; i++) {
            add(context, specs[i]);
        }
    }

    /**
     * For one photo the first template is a single cell of the photo's own aspect, centred.
     */
    public TemplateManager(Context context, int count, int width, int height) {
        this(context, count);
        if (count == 1) {
            List<RectF> cells = new ArrayList<RectF>();
            // Example: a 400 by 200 photo gives h = 0.5 and the cell (0, 0.25, 1, 0.75). A square
            // photo takes the else branch with w = 1 and fills the canvas.
            if (width > height) {
                float h = (float) height / width;
                cells.add(new RectF(0, (1 - h) / 2, 1, (1 + h) / 2));
            } else {
                float w = (float) width / height;
                cells.add(new RectF((1 - w) / 2, 0, (1 + w) / 2, 1));
            }
            CollageStyle style = new CollageStyle("fit", cells);
            style.setContext(context);
            // Index 0 puts the fitted cell ahead of the "r1" and "i" styles.
            styles.add(0, style);
        }
    }

    public int getCount() {
        return styles.size();
    }

    public CollageStyle getStyle(int index) {
        return styles.get(index);
    }

    private void add(Context context, String spec) {
        List<RectF> cells = new ArrayList<RectF>();
        if (spec.equals("i")) {
            // Inset by a tenth of the canvas on each side.
            cells.add(new RectF(0.1f, 0.1f, 0.9f, 0.9f));
        } else {
            // Any first character other than 'r' is read as columns.
            boolean rows = spec.charAt(0) == 'r';
            String[] counts = spec.substring(1).split(",");
            for (int line = 0; line < counts.length; line++) {
                int n = Integer.parseInt(counts[line]);
                // Lines split one axis equally and the n photos of a line split the other. For
                // "r1,2", row 0 is (0, 0, 1, 0.5) and row 1 gives (0, 0.5, 0.5, 1) and (0.5, 0.5,
                // 1, 1).
                float start = (float) line / counts.length;
                float end = (float) (line + 1) / counts.length;
                for (int i = 0; i < n; i++) {
                    float from = (float) i / n;
                    float to = (float) (i + 1) / n;
                    // For columns the fractions are swapped, so x follows the line and y follows
                    // the photo within it.
                    cells.add(rows ? new RectF(from, start, to, end) : new RectF(start, from, end, to));
                }
            }
        }
        CollageStyle style = new CollageStyle(spec, cells);
        // Every style gets the context before it is stored, here and in the fitted case, so
        // getStyle never returns one without it.
        style.setContext(context);
        styles.add(style);
    }
}
