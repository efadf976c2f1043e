/*
 * Receives the position of a tapped sticker item.
 */
package unnamed;

public interface BottomBarItemListener {
    void onStickerClick(int position);
}
