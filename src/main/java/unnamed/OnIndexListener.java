/*
 * Callback that reports a changed index as one int.
 */
package unnamed;

public interface OnIndexListener {
    void onIndexChanged(int index);
}
