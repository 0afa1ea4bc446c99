/*
 * Binds a loading card row. Each bind makes its progress bar visible and indeterminate, so a bound
 * card shows a spinning bar with no progress value.
 */
package com.taltator.vtsandroid.adapter.viewbinders;

import android.view.View;

import com.taltator.vtsandroid.R;

public class LoadingCardBinder implements ItemBinder<LoadingCardViewHolder, Boolean> {

    @Override
    public LoadingCardViewHolder createViewHolder(View itemView) {
        return new LoadingCardViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(LoadingCardViewHolder holder, Boolean loading) {
        holder.progressBar.setIndeterminate(true);
        holder.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_loading_card;
    }
}
