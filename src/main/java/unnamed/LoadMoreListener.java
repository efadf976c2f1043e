/*
 * Callback with one method that takes nothing and returns nothing.
 */
package unnamed;

public interface LoadMoreListener {
    void onLoadMore();
}
