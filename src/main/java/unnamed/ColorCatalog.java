/*
 * Exposes a fixed colour table as an ItemProvider, creating one ColorBackgroundItem per entry
 * once, at construction.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The solid background colours.
 */
public class ColorCatalog implements ItemProvider {
    private static final int[] COLORS = {
            0xFFFFFFFF, 0xFF000000, 0xFFE53935, 0xFFD81B60, 0xFF8E24AA, 0xFF3949AB,
            0xFF1E88E5, 0xFF00897B, 0xFF43A047, 0xFFFDD835, 0xFFFB8C00, 0xFF757575
    };
    private List<ColorBackgroundItem> items = new ArrayList<ColorBackgroundItem>();

    public ColorCatalog() {
        for (int color : COLORS) {
            items.add(new ColorBackgroundItem(color));
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ImageLocation getItem(int position) {
        // Position i holds COLORS[i]; a position outside 0..11 throws IndexOutOfBoundsException
        // from the list.
        return items.get(position);
    }
}
