/*
 * Holder for a deal card; it exposes the card and five text views bound from the item view.
 */
package com.taltator.vtsandroid.adapter.viewbinders;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltator.vtsandroid.R;

public class DealViewHolder extends RecyclerView.ViewHolder {

    /**
     * Only cardView is public; the text views are package-private and can be reached only from
     * this package.
     */
    @BindView(R.id.deal_card_view)
    public CardView cardView;
    @BindView(R.id.deal_headline)
    TextView headlineTextView;
    @BindView(R.id.deal_address)
    TextView buildingNameTextView;
    @BindView(R.id.deal_rent)
    TextView rentTextView;
    @BindView(R.id.deal_unit_label)
    TextView unitLabelTextView;
    @BindView(R.id.deal_ner)
    TextView nerTextView;


    /**
     * Package-private, so only this package can create the holder.
     */
    DealViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
