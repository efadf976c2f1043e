/*
 * Builds a fixed list of three frame items, each with an asset icon and an asset full image, and
 * serves them by position through ItemProvider.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The frames of one type, read from the assets under frame/. IMAGE is the only type.
 */
public class FrameCatalog implements ItemProvider {
    private List<FrameItem> items = new ArrayList<FrameItem>();

    /**
     * type is never read, so every type yields the same three items.
     */
    public FrameCatalog(Context context, FrameItem.Type type) {
        // i = 2 gives the name frame_2, the icon frame/frame_2_i.png and the image
        // frame/frame_2.png.
        for (int i = 1; i <= 3; i++) {
            FrameItem item = new FrameItem();
            item.setContext(context);
            item.setName("frame_" + i);
            item.setIconPath("frame/frame_" + i + "_i.png");
            item.setIconSource(ImageLocation.ImageSource.ASSERT);
            item.setAssetPath("frame/frame_" + i + ".png");
            item.setSource(ImageLocation.ImageSource.ASSERT);
            items.add(item);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ImageLocation getItem(int position) {
        // position must be 0 to 2, or List.get throws IndexOutOfBoundsException.
        return items.get(position);
    }
}
