/*
 * Checks that CollageItemAdapter's selection border follows the adapter position, not the view
 * object, when a cell is recycled. Three catalog colours fill the adapter. The border is detected
 * by drawing the cell's image view at 100 x 100 and reading one pixel at its left edge.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CollageItemAdapterTest {

    @Test
    public void selectingAPositionMarksOnlyTheCellShowingIt() {
        Context context = RuntimeEnvironment.getApplication();
        ColorCatalog catalog = new ColorCatalog();
        CollageItemAdapter adapter = new CollageItemAdapter(context,
                new ImageLocation[]{catalog.getItem(0), catalog.getItem(1), catalog.getItem(2)});
        FrameLayout parent = new FrameLayout(context);

        // The list scrolls: the cell that showed position 0 is recycled for position 2.
        View cell = adapter.getView(0, null, parent);
        // The adapter reuses the view passed in as convertView, so the same cell now shows
        // position 2. Selecting position 0 must therefore leave this cell without a border.
        assertSame(cell, adapter.getView(2, cell, parent));
        adapter.setSelectedPosition(0);
        assertFalse(bordered(cell));

        View other = adapter.getView(1, null, parent);
        adapter.setSelectedPosition(1);
        assertTrue(bordered(other));
    }

    private static boolean bordered(View cell) {
        View image = cell.findViewById(R.id.imageView);
        image.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(bitmap));
        // Pixel (1, 50) sits on the left edge halfway down, inside the border when one is drawn.
        // The colour 0, 235, 232 is the border colour the test looks for.
        return bitmap.getPixel(1, 50) == Color.rgb(0, 235, 232);
    }
}
