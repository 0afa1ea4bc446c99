package com.taltator.vtsandroid.adapter.notify;

import android.support.v7.widget.RecyclerView;

/**
 * Creates the Runnables used to notify an adapter of changes, such as
 * {@link RecyclerView.Adapter#notifyDataSetChanged()} or
 * {@link RecyclerView.Adapter#notifyItemRangeChanged(int, int)}.
 */

public class NotifyTaskFactory {
    /**
     * Creates a new task for notifying that an item range has changed.  See
     * {@link RecyclerView.Adapter#notifyItemRangeChanged(int, int)}
     * @param adapter           The adapter to be updated
     * @param positionStart     The starting item position (first item changed)
     * @param itemCount         The total number of items changed
     * @return                  A new instance of an {@link ItemRangeChangedTask}
     */
    public ItemRangeChangedTask createRangeChangedTask(RecyclerView.Adapter adapter,
                                                       int positionStart,
                                                       int itemCount) {
        // Each call makes a new task. The adapter, start and count are fixed when the task is
        // created, not when it runs.
        return new ItemRangeChangedTask(adapter, positionStart, itemCount);
    }

    /**
     * Creates a new task for notifying that an adapter dataset has changed.  See
     * {@link RecyclerView.Adapter#notifyDataSetChanged()}
     * @param adapter           The adapter to be updated
     * @return                  A new instance of an {@link NotifyDataSetChangedTask}
     */
    public NotifyDataSetChangedTask createNotifyTask(RecyclerView.Adapter adapter) {
        // A new task on every call. Nothing is cached or shared between callers.
        return new NotifyDataSetChangedTask(adapter);
    }
}
