/*
 * Binds deal rows and property rows and opens the matching detail screen when one is tapped.
 * bindDeal and bindProperty copy text, and for properties a thumbnail, from the DealListViewModel,
 * DealViewModel and PropertyViewModel helpers into their holders. setDealClickListener and
 * setPropertyClickListener look up the tapped item by the holder's current adapter position and
 * start DealDetailsActivity or PropertyActivity with the given context.
 */
package com.taltator.vtsandroid.adapter.h0;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taltator.vtsandroid.activity.DealDetailsActivity;
import com.taltator.vtsandroid.activity.PropertyActivity;
import com.taltator.vtsandroid.adapter.viewholder.BuildingViewHolder;
import com.taltator.vtsandroid.adapter.viewholder.DealRowViewHolder;
import com.taltator.vtsandroid.model.Deal;
import com.taltator.vtsandroid.model.Property;
import com.taltator.vtsandroid.model.view.DealListViewModel;
import com.taltator.vtsandroid.model.view.DealViewModel;
import com.taltator.vtsandroid.model.view.PropertyViewModel;

import java.util.List;

public class DealPropertyBinder {

    public void bindDeal(DealRowViewHolder holder, Deal deal) {
        holder.getTypeStageText().setText(DealListViewModel.getTypeAndStage(deal));
        if (deal.getNetEffectiveRent() != null) {
            holder.getRentableAreaLabelText().setText("NER");
        } else {
            holder.getRentableAreaLabelText().setText(null);
        }

        holder.getRentableAreaLabelText().setText(DealViewModel.getRentableSqTitle(deal));
        holder.getPropertyTitleText().setText(DealListViewModel.getTenantCompanyOrIndustry(deal));
        holder.getRsfRangeText().setText(deal.getDisplayRentableArea());
        holder.getAddressText().setText(DealListViewModel.getPropertyAddress(deal));
    }

    public void setDealClickListener(final Context context, final DealRowViewHolder holder,
                                           final List<Deal> deals) {
        holder.getRowContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reading the position at click time follows rows that moved after binding; clicks
                // on a row at NO_POSITION are ignored.
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    // The adapter position is used as the list index directly, so deals must line
                    // up with adapter positions from 0.
                    Deal deal = deals.get(holder.getAdapterPosition());
                    // The builder is filled from the deal and then built into the Intent that is
                    // started.
                    DealDetailsActivity.IntentBuilder intentBuilder = new DealDetailsActivity.IntentBuilder(
                            context);
                    intentBuilder.fromDeal(deal);
                    Intent intent = intentBuilder.build();
                    context.startActivity(intent);
                }
            }
        });
    }

    public void bindProperty(BuildingViewHolder holder, Property property) {
        PropertyViewModel.setPropertyThumbnailIntoImageView(property, holder.getPhotoImageView());
        holder.getTitleTextView().setText(PropertyViewModel.getPropertyTitle(property));
        holder.getCityStateTextView().setText(PropertyViewModel.getCityState(property));
    }

    public void setPropertyClickListener(
            final Context context,
            final BuildingViewHolder holder,
            final int offset,
            final List<Property> properties) {
        holder.getRowContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    // offset counts the rows before the first property: with offset 2, adapter
                    // position 5 opens properties.get(3).
                    Property property = properties.get(holder.getAdapterPosition() - offset);
                    // The activity is started from the context passed in, not from the row view's
                    // own context.
                    Intent intent = PropertyActivity.createIntent(context, property);
                    context.startActivity(intent);
                }
            }
        });
    }

}
