/*
 * Starts empty. loadItems fills a list of ImageLocation items for its mode and a same-sized list
 * of empty thumbnail slots. getView fills a slot from the item's getBitmap the first time its row
 * is shown and reuses it afterwards. recycle frees every cached thumbnail and clears the slots so
 * they are fetched again. getItem returns the list entry, and the position doubles as the id.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrolor.photoeditor.beautyselfiephotocollage.smartphotoframe.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The collage backgrounds. Mode 1 is the main list: colours and gradients, with the entry at
 * position 2 opening the sub list. Mode 0 is the sub list: the image backgrounds GradientCatalog
 * lists, as CachedImageItems.
 */
public class BackgroundAdapter extends BaseAdapter {
    /**
     * Each row is one two-colour gradient; row 0 comes second in the main list, and the other rows
     * follow the entry that opens the sub list.
     */
    public static final int[][] GRADIENTS = {
            {0xFFFF9A9E, 0xFFFAD0C4},
            {0xFFA18CD1, 0xFFFBC2EB},
            {0xFF84FAB0, 0xFF8FD3F4},
            {0xFFF6D365, 0xFFFDA085},
            {0xFF30CFD0, 0xFF330867},
            {0xFF43E97B, 0xFF38F9D7}
    };
    private static final int[] COLORS = {
            0xFF000000, 0xFFE53935, 0xFFD81B60, 0xFF8E24AA, 0xFF3949AB, 0xFF1E88E5,
            0xFF00897B, 0xFF43A047, 0xFFFDD835, 0xFFFB8C00, 0xFF6D4C41, 0xFF757575
    };

    private Context context;
    private int mode;
    private List<ImageLocation> items = new ArrayList<ImageLocation>();
    private List<Bitmap> thumbnails = new ArrayList<Bitmap>();

    public BackgroundAdapter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    public void loadItems() {
        // Both lists are cleared, so a second call rebuilds them from scratch in the same order.
        items.clear();
        thumbnails.clear();
        // Main list order: white, gradient 0, the entry that opens the sub list at index 2,
        // gradients 1 to 5, then the 12 plain colours, 20 entries in all; getView shows a label
        // only at index 2.
        if (mode == 1) {
            items.add(new ColorBackgroundItem(Color.WHITE));
            items.add(new GradientBackgroundItem(GRADIENTS[0]));
            // Opens the sub list; its icon is the image backgrounds' group tile.
            GradientItem more = new GradientItem();
            more.setContext(context);
            more.setName("more");
            more.setIconSource(ImageLocation.ImageSource.ASSERT);
            more.setIconPath("grad/total/texture.png");
            items.add(more);
            for (int i = 1; i < GRADIENTS.length; i++) {
                items.add(new GradientBackgroundItem(GRADIENTS[i]));
            }
            for (int color : COLORS) {
                items.add(new ColorBackgroundItem(color));
            }
        } else {
            // Each catalog entry that has an asset path is copied into a CachedImageItem carrying
            // its name, icon source and path, asset path, source and type.
            GradientCatalog catalog = new GradientCatalog(context, -1);
            for (int i = 0; i < catalog.getCount(); i++) {
                GradientItem info = (GradientItem) catalog.getItem(i);
                // The group tiles have no image of their own.
                if (info.getAssetPath() == null || info.getAssetPath().length() == 0) {
                    continue;
                }
                CachedImageItem item = new CachedImageItem();
                item.setContext(context);
                item.setName(info.getName());
                item.setIconSource(info.getResSource());
                item.setIconPath(info.getResPath());
                item.setAssetPath(info.getAssetPath());
                item.setSource(info.getSource());
                item.setType(info.getType());
                items.add(item);
            }
        }
        // One empty slot per item keeps the thumbnail list the same size as the item list, so
        // getView can index both by position.
        for (int i = 0; i < items.size(); i++) {
            thumbnails.add(null);
        }
    }

    /**
     * Recycles the icons made so far; the items stay.
     */
    public void recycle() {
        for (int i = 0; i < thumbnails.size(); i++) {
            Bitmap bitmap = thumbnails.get(i);
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            thumbnails.set(i, null);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ImageLocation getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a row the list hands back and inflates only when none is offered.
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_collage_bg, parent, false);
        }
        ImageView icon = view.findViewById(R.id.bgIcon);
        TextView label = view.findViewById(R.id.bgLabel);
        Bitmap thumbnail = thumbnails.get(position);
        // A slot is refilled when empty or when its bitmap has been recycled, whether by recycle
        // or elsewhere.
        if (thumbnail == null || thumbnail.isRecycled()) {
            thumbnail = getItem(position).getBitmap();
            thumbnails.set(position, thumbnail);
        }
        icon.setImageBitmap(thumbnail);
        label.setVisibility(mode == 1 && position == 2 ? View.VISIBLE : View.GONE);
        return view;
    }
}
