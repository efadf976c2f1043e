/*
 * Scroll listener that calls its LoadMoreListener when the last visible position comes within
 * threshold items of the end. After that call it stays quiet until resetLoading() is called.
 */
package unnamed;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private int threshold;
    private RecyclerView.LayoutManager layoutManager;
    private int lastVisibleItem;
    /**
     * Latches after one request; the owner must call resetLoading() after new items arrive, or no
     * further load is requested.
     */
    private boolean loading;
    private LoadMoreListener listener;


    public EndlessScrollListener(GridLayoutManager layoutManager) {
        this.threshold = 9;
        this.layoutManager = layoutManager;
        // Starts at 9 and is scaled by layoutManager.getSpanCount(). For example, if getSpanCount()
        // returns 3, the threshold is 27 items.
        threshold *= layoutManager.getSpanCount();
    }

    public void resetLoading() {
        loading = false;
    }

    public void setListener(LoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Example: with 100 items and a threshold of 27, the check below passes once the last
        // visible position reaches 73.
        int totalItemCount = layoutManager.getItemCount();
        // GridLayoutManager is tested first because it extends LinearLayoutManager; for any other
        // manager, lastVisibleItem keeps its previous value.
        if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }

        // Asks for more items once, until resetLoading() is called
        if (!loading && totalItemCount <= (lastVisibleItem + threshold)) {

            if (listener != null) {
                listener.onLoadMore();
            }
            // Set even when no listener is attached, so a listener set later gets no call until
            // resetLoading().
            loading = true;
        }
    }
}
