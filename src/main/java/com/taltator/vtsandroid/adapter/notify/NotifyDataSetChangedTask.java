package com.taltator.vtsandroid.adapter.notify;

import android.support.v7.widget.RecyclerView;

/**
 * Wraps a call to {@link RecyclerView.Adapter#notifyDataSetChanged()} in a {@link Runnable}.
 */

public class NotifyDataSetChangedTask implements Runnable {
    /**
     * Notified on every run, so one task can be posted or run repeatedly.
     */
    private final RecyclerView.Adapter adapter;

    public NotifyDataSetChangedTask(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
