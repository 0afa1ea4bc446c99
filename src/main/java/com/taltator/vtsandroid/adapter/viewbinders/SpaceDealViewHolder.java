/*
 * Holds the card and five text views of a space deal row, which ButterKnife attaches when the
 * holder is built.
 */
package com.taltator.vtsandroid.adapter.viewbinders;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltator.vtsandroid.R;

public class SpaceDealViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.space_deal_card_view)
    public CardView cardView;

    @BindView(R.id.space_deal_headline)
    TextView headlineTextView;

    @BindView(R.id.space_deal_address)
    TextView buildingNameTextView;

    @BindView(R.id.space_deal_rent)
    TextView rentTextView;

    @BindView(R.id.space_deal_unit_label)
    TextView unitLabelTextView;

    @BindView(R.id.space_deal_ner)
    TextView nerTextView;

    /**
     * The constructor is package-private, so only same-package code such as SpaceDealBinder can
     * create the holder. The fields must stay non-private for the binding code to assign them.
     */
    SpaceDealViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
