/*
 * Holder for a lease card with a card container and four text views bound from the item view.
 */
package com.taltator.vtsandroid.adapter.viewbinders;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltator.vtsandroid.R;

public class LeaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Unlike DealViewHolder's cardView, this one is package-private.
     */
    @BindView(R.id.lease_card_view)
    CardView cardView;
    @BindView(R.id.lease_tenant)
    TextView tenantTextView;
    @BindView(R.id.lease_industry)
    TextView industryNameTextView;
    @BindView(R.id.lease_in_place_rent)
    TextView inPlaceRentTextView;
    @BindView(R.id.lease_expiration_date)
    TextView leaseExpirationTextView;

    /**
     * ButterKnife assigns all five fields here; construction fails if the layout lacks any of the
     * ids.
     */
    LeaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
