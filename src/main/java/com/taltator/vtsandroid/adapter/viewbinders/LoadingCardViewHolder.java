/*
 * Holder for a loading card row containing one progress bar.
 */
package com.taltator.vtsandroid.adapter.viewbinders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltator.vtsandroid.R;

public class LoadingCardViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.loading_card_view_progress_bar)
    ProgressBar progressBar;

    LoadingCardViewHolder(View itemView) {
        super(itemView);
        // Fills progressBar from itemView during construction.
        ButterKnife.bind(this, itemView);
    }
}
