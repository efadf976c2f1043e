/*
 * Callbacks for gesture start, stop and clear, with Thumbnail overloads.
 */
package unnamed;

public interface GestureCallbacks {

    void onStart();

    void onStart(Thumbnail thumbnail);

    void onStop();

    void onStop(Thumbnail thumbnail);

    void onClear();
}
