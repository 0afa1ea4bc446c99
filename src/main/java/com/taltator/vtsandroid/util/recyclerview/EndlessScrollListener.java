package com.taltator.vtsandroid.util.recyclerview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import javax.inject.Inject;

public class EndlessScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Called with the page number to fetch, starting from 2 because currentPage begins at 1 and is
     * incremented before each call.
     */
    public interface OnLoadMoreListener {
        void onLoadMore(int pageNumber);
    }

    private final OnLoadMoreListener loadMoreListener;
    protected final RecyclerView.Adapter adapter;
    protected final LinearLayoutManager layoutManager;

    /**
     * Starts at MAX_VALUE so loading is allowed until the real total is known. Setting it to null
     * also leaves loading unbounded.
     */
    private Integer totalItemCount = Integer.MAX_VALUE;
    private int currentPage = 1;
    /**
     * The listener never sets this flag itself. The caller must set it to true while a page is in
     * flight and false afterwards, or further drags can request more pages.
     */
    private boolean loading = Boolean.FALSE;

    @Inject
    public EndlessScrollListener(RecyclerView.Adapter adapter, LinearLayoutManager layoutManager, OnLoadMoreListener loadMoreListener) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Loading is allowed only when no request is pending, currentPage is positive and the adapter
     * holds fewer items than the reported total.
     */
    protected boolean canLoadMore() {
        boolean canLoad = totalItemCount == null ||
                totalItemCount > adapter.getItemCount();
        return (!loading && currentPage > 0 && canLoad);
    }

    public void loadNextPage() {
        loadMoreListener.onLoadMore(++currentPage);
    }

    protected void loadMoreIfNeeded() {
        if (canLoadMore() && shouldLoadMore(layoutManager.getChildCount(),
                layoutManager.findFirstVisibleItemPosition(),
                layoutManager.getItemCount())) {
            loadNextPage();
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    /**
     * Only scrolls driven by a finger drag trigger a check, so a fling or a programmatic scroll
     * never requests a page.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) {
            loadMoreIfNeeded();
        }
    }

    public void setTotalItemCount(Integer count) {
        totalItemCount = count;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Triggers within 10 items of the end. For example, 8 visible children from first position 25
     * with 40 total gives 33 >= 30, so a page is requested.
     */
    protected boolean shouldLoadMore(int childCount, int pastItemsCount, int totalItemCount) {
        int additionalCount = totalItemCount - 10;
        return childCount + pastItemsCount >= additionalCount;
    }
}
