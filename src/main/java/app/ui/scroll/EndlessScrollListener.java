package app.ui.scroll;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Generic {@link android.support.v7.widget.RecyclerView.OnScrollListener} that handles paging
 * seamlessly.  To use, simply instantiate with any {@link android.support.v7.widget.RecyclerView}
 * using a {@link android.support.v7.widget.LinearLayoutManager} then reset whenever needed.
 * <br/>
 * Clients are still responsible for running whatever code is needed in
 * {@link #onLoadMore(int)}.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Request the next page once this many items or fewer remain beyond the visible ones.
     */
    private int visibleThreshold = 2;

    private int currentPage = 1;

    private int previousTotal = 0;

    /**
     * Starts true so the first page's arrival is taken as a finished load rather than triggering a
     * request.
     */
    private boolean loading = true;

    private int visibleItemCount;

    private int totalItemCount;

    private int firstVisibleItem;

    /**
     * Resets the paging.
     */
    public void reset() {

        currentPage = 1;

        previousTotal = 0;

        loading = true;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Any layout manager other than a LinearLayoutManager or a subclass fails this cast.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        // A load counts as finished only once the total grows by more than the threshold; for
        // example, previousTotal 20 with threshold 2 needs 23 items.
        if (hasNewItemsLoaded()) {

            loading = false;

            previousTotal = totalItemCount;

        } else if (isNearEnd()) {

            loading = true;

            // The page passed is the value before incrementing, so the first request after reset
            // is page 1.
            onLoadMore(currentPage);

            currentPage++;
        }
    }

    /**
     * Called when the next page is to be loaded.
     *
     * @param currentPage the current page
     */
    public abstract void onLoadMore(int currentPage);

    private boolean hasNewItemsLoaded() {
        return loading && (totalItemCount > previousTotal + visibleThreshold);
    }

    private boolean isNearEnd() {
        // For example, 30 items with the first visible at 20 and 7 on screen leaves 30 - 28 = 2,
        // which meets the threshold.
        return !loading && (totalItemCount - (firstVisibleItem + 1 + visibleItemCount)
                <= visibleThreshold);
    }
}
