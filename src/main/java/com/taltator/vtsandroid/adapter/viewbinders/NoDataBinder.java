/*
 * Shows an empty-state message taken from a string resource id, in whatever layout the caller
 * passes to the constructor. This lets each list supply its own empty-state layout while reusing
 * the same binding code.
 */
package com.taltator.vtsandroid.adapter.viewbinders;

import android.content.res.Resources;
import android.view.View;

public class NoDataBinder implements ItemBinder<NoDataViewHolder, Integer> {

    private final Resources resources;
    private final int layoutId;

    public NoDataBinder(Resources resources, int layoutId) {
        this.resources = resources;
        this.layoutId = layoutId;
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public NoDataViewHolder createViewHolder(View itemView) {
        return new NoDataViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(NoDataViewHolder holder, Integer resId) {
        holder.message.setText(resources.getString(resId));
    }
}
