package unnamed;

/**
 * Receives the colour the user picked.
 */
public interface OnPositionListener {
    void onColorChanged(int color);
}
