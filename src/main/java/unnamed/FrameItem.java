/*
 * Adds nothing to ImageLocation except the Type enum, whose one value is IMAGE.
 */
package unnamed;

/**
 * A frame drawn over the collage canvas: the full image is the frame, the icon its thumbnail.
 */
public class FrameItem extends ImageLocation {

    public enum Type {
        IMAGE
    }
}
