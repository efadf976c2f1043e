/*
 * Gradient item that decodes its bitmap from either a resource id or an asset path, chosen by its
 * source, and carries an ItemType tag.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

public class GradientItem extends ImageLocation {
	private ItemType type;

	/**
	 * Returns true whatever the source is.
	 */
	public boolean isAvailable(Context ctx) {
		if (ImageSource.RES != source && ImageSource.ASSERT != source) {
			if (source != null && ImageSource.CACHE != source) {
				return true;
			}
		}
		return true;
	}
	/**
	 * Returns null when the source is null or is neither RES nor ASSERT.
	 */
	public Bitmap loadBitmap() {
		if (null == source) {
			return null;
		} else if(ImageSource.RES == source) {
			return BitmapDecoder.decodeResource(getContext(), resId);
		} else if(ImageSource.ASSERT == source) {
			return BitmapDecoder.decodeAsset(getContext(), assetPath);
		}
		return null;
	}
	public ItemType getType() {
		return type;
	}

	public void setType(ItemType type) {
		this.type = type;
	}

	public enum ItemType {
		TITLE,
		SCALE
	}
}
