/*
 * Binds a small loading row whose progress bar is shown when the bound flag is true and removed
 * from layout (GONE) when it is false.
 */
package com.taltator.vtsandroid.adapter.viewbinders;

import android.view.View;

import com.taltator.vtsandroid.R;

public class LoadingRowBinder implements ItemBinder<LoadingViewHolder, Boolean> {
    @Override
    public LoadingViewHolder createViewHolder(View itemView) {
        return new LoadingViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(LoadingViewHolder holder, Boolean isLoading) {
        // The Boolean is unboxed, so a null flag throws.
        holder.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_small_loading_row;
    }
}
