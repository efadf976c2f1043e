package unnamed;

/**
 * Receives the index of the position the user selected.
 */
public interface OnPositionListener {
    void onPositionSelected(int index);
}
