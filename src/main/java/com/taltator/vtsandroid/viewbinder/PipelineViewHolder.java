/*
 * Finds the recycler list, swipe-refresh layout, empty-state message and progress bar of the
 * pipeline screen from a parent view and keeps them for the getters. Each lookup runs once in the
 * constructor, and a missing id leaves its field null.
 */
package com.taltator.vtsandroid.viewbinder;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.util.widget.CoordinatorSwipeRefreshLayout;
import com.taltator.vtsandroid.util.widget.MaterialProgressBar;

public class PipelineViewHolder {
    private RecyclerView recyclerView;
    private TextView emptyMessageView;
    /**
     * Declared as CoordinatorSwipeRefreshLayout, yet getSwipeRefreshLayout returns it as a
     * SwipeRefreshLayout, which compiles only because the custom type extends it.
     */
    private CoordinatorSwipeRefreshLayout swipeRefreshLayout;
    private MaterialProgressBar progressBar;

    public PipelineViewHolder(View parentView) {
        bindRecyclerView(parentView);
        bindSwipeRefresh(parentView);
        bindEmptyMessage(parentView);
        bindProgressBar(parentView);
    }

    private void bindEmptyMessage(View parentView) {
        emptyMessageView = (TextView) parentView.findViewById(R.id.activity_pipeline_deal_list_empty_view_message_text_view);
    }

    private void bindProgressBar(View parentView) {
        progressBar = (MaterialProgressBar) parentView.findViewById(R.id.activity_pipeline_indeterminate_progress_bar);
    }

    private void bindRecyclerView(View parentView) {
        recyclerView = (RecyclerView) parentView.findViewById(R.id.activity_pipeline_view_pager_page_recycler_view);
    }

    private void bindSwipeRefresh(View parentView) {
        swipeRefreshLayout = (CoordinatorSwipeRefreshLayout) parentView.findViewById(R.id.activity_pipeline_swipe_refresh_layout);
    }

    public TextView getEmptyMessageView() {
        return emptyMessageView;
    }

    public MaterialProgressBar getProgressBar() {
        return progressBar;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Callers get the base SwipeRefreshLayout type, so only its methods are reachable without a
     * cast.
     */
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }
}
