/*
 * Holder for a loading row containing one progress bar.
 */
package com.taltator.vtsandroid.adapter.viewbinders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltator.vtsandroid.R;

public class LoadingViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    LoadingViewHolder(View itemView) {
        super(itemView);
        // Fills progressBar from itemView during construction.
        ButterKnife.bind(this, itemView);
    }
}
