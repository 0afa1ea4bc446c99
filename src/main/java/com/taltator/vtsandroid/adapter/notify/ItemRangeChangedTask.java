/*
 * Defers an adapter's notifyItemRangeChanged call: the adapter, start position and count are fixed
 * at construction, and each run() sends that same notification, so it can be passed to anything
 * that takes a Runnable.
 */
package com.taltator.vtsandroid.adapter.notify;

import android.support.v7.widget.RecyclerView;

/**
 * Wraps a call to {@link RecyclerView.Adapter#notifyItemRangeChanged(int, int)} in a {@link Runnable}.
 */

public class ItemRangeChangedTask implements Runnable {
    private final RecyclerView.Adapter adapter;
    private final int positionStart;
    private final int itemCount;

    public ItemRangeChangedTask(RecyclerView.Adapter adapter, int positionStart, int itemCount) {
        this.adapter = adapter;
        this.positionStart = positionStart;
        this.itemCount = itemCount;
    }

    @Override
    public void run() {
        adapter.notifyItemRangeChanged(positionStart, itemCount);
    }
}
