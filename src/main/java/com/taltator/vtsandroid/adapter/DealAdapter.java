/*
 * Shows a list of deals in a RecyclerView on top of LoadingFooterAdapter, which receives the
 * items, the empty-state view and the loading item. The deal row layout id serves as the view
 * type: getItemViewType has the superclass resolve it, onCreateViewHolder inflates deal rows
 * itself and hands any other type to the superclass, and onBindViewHolder fills only deal rows
 * through DealListBinder.
 */
package com.taltator.vtsandroid.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.adapter.viewholder.DealPipelineViewHolder;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.Deal;
import com.taltator.vtsandroid.viewbinder.DealListBinder;

import java.util.List;

public class DealAdapter extends LoadingFooterAdapter<Deal> {

    /**
     * Handed to DealListBinder each time a deal row is bound.
     */
    private Context context;

    public DealAdapter(List<Deal> items, View emptyStateView, Deal loadingItem, Context context) {
        super(items, emptyStateView, loadingItem);
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        return super.resolveViewType(position, R.layout.activity_pipeline_deal_list_item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        int viewType = getItemViewType(position);
        // Only one data type. Make sure we're dealing with the right type
        if (viewType == R.layout.activity_pipeline_deal_list_item) {
            // Grab the deal
            Deal deal = getItem(position);
            // The cast holds because onCreateViewHolder builds a DealPipelineViewHolder for this
            // same view type.
            DealPipelineViewHolder dealPipelineViewHolder = (DealPipelineViewHolder)holder;
            // VTS.Variant.NORMAL is fixed here, so every deal row in this adapter is bound the
            // same way.
            DealListBinder.bindDeal(dealPipelineViewHolder, deal, context, VTS.Variant.NORMAL);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Only one type of data. Make sure we're dealing with the right type
        if (viewType != R.layout.activity_pipeline_deal_list_item) {
            return super.onCreateViewHolder(parent, viewType);
        }

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // The view type is the layout id, so it is inflated directly; attachToRoot is false
        // because the RecyclerView attaches the row itself.
        View dealRowView = inflater.inflate(viewType, parent, false);

        return new DealPipelineViewHolder(dealRowView);
    }
}
