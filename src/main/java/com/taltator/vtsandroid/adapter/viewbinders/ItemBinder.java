/*
 * Contract for each row type: the layout to inflate, the holder built from it, and how data fills
 * it.
 */
package com.taltator.vtsandroid.adapter.viewbinders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface ItemBinder<VH extends RecyclerView.ViewHolder, D> {
    public int getLayoutId();
    VH createViewHolder(View view);
    void bindViewHolder(VH holder, D data);
}
