/*
 * Builds a fixed in-memory list of gradient background items for one category and exposes it
 * through ItemProvider by count and index. The constructor stores the context and then fills the
 * list once. Every item is created with the TITLE type and with both icon and image read from
 * assets.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import unnamed.GradientItem.ItemType;

/**
 * The list is filled only from the constructor, so each filter needs a new instance.
 */
public class GradientCatalog implements ItemProvider {
	/**
	 * Package-visible, so classes in the same package can read or change it directly.
	 */
	List<GradientItem> items = new ArrayList<GradientItem>();
	/**
	 * Copied into every item by createItem. It has to be set before loadItems runs.
	 */
	private Context context;

	/**
	 * resPath becomes the icon path and assetPath the full image path, and both use the ASSERT
	 * source. An empty assetPath gives an item with an icon but no image path.
	 */
	protected GradientItem createItem(String name, ItemType type, String resPath, String assetPath) {
		GradientItem item = new GradientItem();
		item.setContext(context);
		item.setName(name);
		item.setIconPath(resPath);
		item.setIconSource(ImageLocation.ImageSource.ASSERT);
		item.setAssetPath(assetPath);
		item.setSource(ImageLocation.ImageSource.ASSERT);
		item.setType(type);
		return item;
	}

	/**
	 * The assignment must come before loadItems, or every item would receive a null context.
	 */
	public GradientCatalog(Context context, int filterId) {
		this.context = context;
		loadItems(filterId);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public ImageLocation getItem(int index) {
		// Uses ArrayList.get, so an index outside 0 to getCount()-1 throws
		// IndexOutOfBoundsException.
		return items.get(index);
	}

	private void loadItems(int filterId) {
		// Clears the list first so that a second call replaces the items instead of appending
		// duplicates.
		items.clear();
		// A filterId of -1 passes every check and loads all seven groups: 7+5+5+7+12+7+6 = 49
		// items. Each value from 0x0000ff00 to 0x0000ff06 loads only its own group. Any other
		// value leaves the list empty and getCount returns 0.
		if (filterId == 0x0000ff00 || filterId == -1) {
			// Items in this first group have an icon but an empty asset path.
			items.add(createItem("color", ItemType.TITLE, "grad/total/color.png", ""));
			items.add(createItem("grid", ItemType.TITLE, "grad/total/grid.png", ""));
			items.add(createItem("dot", ItemType.TITLE, "grad/total/dot.png", ""));
			items.add(createItem("simple", ItemType.TITLE, "grad/total/simple.png", ""));
			items.add(createItem("graph", ItemType.TITLE, "grad/total/graph.png", ""));
			items.add(createItem("line", ItemType.TITLE, "grad/total/line.png", ""));
			items.add(createItem("texture", ItemType.TITLE, "grad/total/texture.png", ""));
		}

		if (filterId == 0x0000ff01 || filterId == -1) {
			// The icon is the _i.png file and the image is the .jpg file of the same number.
			items.add(createItem("grid_03", ItemType.TITLE, "grad/grid/03_i.png", "grad/grid/03.jpg"));
			items.add(createItem("grid_04", ItemType.TITLE, "grad/grid/04_i.png", "grad/grid/04.jpg"));
			items.add(createItem("grid_21", ItemType.TITLE, "grad/grid/21_i.png", "grad/grid/21.jpg"));
			items.add(createItem("grid_51", ItemType.TITLE, "grad/grid/51_i.png", "grad/grid/51.jpg"));
			items.add(createItem("grid_54", ItemType.TITLE, "grad/grid/54_i.png", "grad/grid/54.jpg"));
		}

		if (filterId == 0x0000ff02 || filterId == -1) {
			items.add(createItem("dot_14", ItemType.TITLE, "grad/dot/14_i.png", "grad/dot/14.jpg"));
			items.add(createItem("dot_15", ItemType.TITLE, "grad/dot/15_i.png", "grad/dot/15.jpg"));
			items.add(createItem("dot_40", ItemType.TITLE, "grad/dot/40_i.png", "grad/dot/40.jpg"));
			items.add(createItem("dot_53", ItemType.TITLE, "grad/dot/53_i.png", "grad/dot/53.jpg"));
			items.add(createItem("dot_57", ItemType.TITLE, "grad/dot/57_i.png", "grad/dot/57.jpg"));
		}

		if (filterId == 0x0000ff03 || filterId == -1) {
			items.add(createItem("simple_04", ItemType.TITLE, "grad/simple/04_i.png", "grad/simple/04.jpg"));
			items.add(createItem("simple_07", ItemType.TITLE, "grad/simple/07_i.png", "grad/simple/07.jpg"));
			items.add(createItem("simple_08", ItemType.TITLE, "grad/simple/08_i.png", "grad/simple/08.jpg"));
			items.add(createItem("simple_11", ItemType.TITLE, "grad/simple/11_i.png", "grad/simple/11.jpg"));
			items.add(createItem("simple_12", ItemType.TITLE, "grad/simple/12_i.png", "grad/simple/12.jpg"));
			items.add(createItem("simple_13", ItemType.TITLE, "grad/simple/13_i.png", "grad/simple/13.jpg"));
			items.add(createItem("simple_14", ItemType.TITLE, "grad/simple/14_i.png", "grad/simple/14.jpg"));
		}

		if (filterId == 0x0000ff04 || filterId == -1) {
			// At 12 items, this is the largest group.
			items.add(createItem("graph_01", ItemType.TITLE, "grad/graph/01_i.png", "grad/graph/01.jpg"));
			items.add(createItem("graph_12", ItemType.TITLE, "grad/graph/12_i.png", "grad/graph/12.jpg"));
			items.add(createItem("graph_19", ItemType.TITLE, "grad/graph/19_i.png", "grad/graph/19.jpg"));
			items.add(createItem("graph_54", ItemType.TITLE, "grad/graph/54_i.png", "grad/graph/54.jpg"));
			items.add(createItem("graph_55", ItemType.TITLE, "grad/graph/55_i.png", "grad/graph/55.jpg"));
			items.add(createItem("graph_56", ItemType.TITLE, "grad/graph/56_i.png", "grad/graph/56.jpg"));
			items.add(createItem("graph_57", ItemType.TITLE, "grad/graph/57_i.png", "grad/graph/57.jpg"));
			items.add(createItem("graph_59", ItemType.TITLE, "grad/graph/59_i.png", "grad/graph/59.jpg"));
			items.add(createItem("graph_60", ItemType.TITLE, "grad/graph/60_i.png", "grad/graph/60.jpg"));
			items.add(createItem("graph_62", ItemType.TITLE, "grad/graph/62_i.png", "grad/graph/62.jpg"));
			items.add(createItem("graph_66", ItemType.TITLE, "grad/graph/66_i.png", "grad/graph/66.jpg"));
			items.add(createItem("graph_75", ItemType.TITLE, "grad/graph/75_i.png", "grad/graph/75.jpg"));
		}

		if (filterId == 0x0000ff05 || filterId == -1) {
			items.add(createItem("line_06", ItemType.TITLE, "grad/line/06_i.png", "grad/line/06.jpg"));
			items.add(createItem("line_07", ItemType.TITLE, "grad/line/07_i.png", "grad/line/07.jpg"));
			items.add(createItem("line_10", ItemType.TITLE, "grad/line/10_i.png", "grad/line/10.jpg"));
			items.add(createItem("line_13", ItemType.TITLE, "grad/line/13_i.png", "grad/line/13.jpg"));
			items.add(createItem("line_15", ItemType.TITLE, "grad/line/15_i.png", "grad/line/15.jpg"));
			items.add(createItem("line_18", ItemType.TITLE, "grad/line/18_i.png", "grad/line/18.jpg"));
			items.add(createItem("line_20", ItemType.TITLE, "grad/line/20_i.png", "grad/line/20.jpg"));
		}

		if (filterId == 0x0000ff06 || filterId == -1) {
			items.add(createItem("texture_03", ItemType.TITLE, "grad/texture/03_i.png", "grad/texture/03.jpg"));
			items.add(createItem("texture_09", ItemType.TITLE, "grad/texture/09_i.png", "grad/texture/09.jpg"));
			items.add(createItem("texture_10", ItemType.TITLE, "grad/texture/10_i.png", "grad/texture/10.jpg"));
			items.add(createItem("texture_11", ItemType.TITLE, "grad/texture/11_i.png", "grad/texture/11.jpg"));
			items.add(createItem("texture_13", ItemType.TITLE, "grad/texture/13_i.png", "grad/texture/13.jpg"));
			items.add(createItem("texture_14", ItemType.TITLE, "grad/texture/14_i.png", "grad/texture/14.jpg"));
		}
	}

}
