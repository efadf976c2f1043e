package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The frames of one type, read from the assets under frame/.
 */
public class FrameCatalog implements ItemProvider {
    private List<FrameItem> items = new ArrayList<FrameItem>();
    private Context context;

    public FrameCatalog(Context context, FrameItem.Type type) {
        this.context = context;
        if (type == FrameItem.Type.IMAGE) {
            items.add(createItem("frame_1", "frame/frame_1_i.png", "frame/frame_1.png"));
            items.add(createItem("frame_2", "frame/frame_2_i.png", "frame/frame_2.png"));
            items.add(createItem("frame_3", "frame/frame_3_i.png", "frame/frame_3.png"));
        }
    }

    private FrameItem createItem(String name, String iconPath, String assetPath) {
        FrameItem item = new FrameItem();
        item.setContext(context);
        item.setName(name);
        item.setIconPath(iconPath);
        item.setIconSource(ImageLocation.ImageSource.ASSERT);
        item.setAssetPath(assetPath);
        item.setSource(ImageLocation.ImageSource.ASSERT);
        return item;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ImageLocation getItem(int position) {
        return items.get(position);
    }
}
