/*
 * Holder for an empty-state row that shows one message text view.
 */
package com.taltator.vtsandroid.adapter.viewbinders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltator.vtsandroid.R;

public class NoDataViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.no_data_message)
    TextView message;

    NoDataViewHolder(View itemView) {
        super(itemView);
        // Fills message from itemView during construction.
        ButterKnife.bind(this, itemView);
    }
}
