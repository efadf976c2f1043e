/*
 * Single callback carrying the chosen colour as an int.
 */
package unnamed;

/**
 * Receives the colour the user picked.
 */
public interface OnColorChangedListener {
    void onColorChanged(int color);
}
