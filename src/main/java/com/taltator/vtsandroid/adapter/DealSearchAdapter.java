/*
 * Displays deal search results as rows: bindResults replaces the contents of the adapter's own
 * list with the result's deals and redraws, clear empties it, and each bound row gets its deal's
 * data and a click listener from DealPropertyBinder.
 */
package com.taltator.vtsandroid.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.adapter.h0.DealPropertyBinder;
import com.taltator.vtsandroid.adapter.viewholder.DealRowViewHolder;
import com.taltator.vtsandroid.fragment.AbstractSearchFragment;
import com.taltator.vtsandroid.model.Deal;
import com.taltator.vtsandroid.model.SearchResult;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Adapter used to display results of a Deal search.
 */
public class DealSearchAdapter extends RecyclerView.Adapter<DealRowViewHolder>
    implements AbstractSearchFragment.ResultsView<SearchResult, Void> {

    /**
     * Deals currently being displayed.
     */
    private List<Deal> deals;

    /**
     * Passed to the binder when row click listeners are attached.
     */
    private Context context;

    @Inject
    DealPropertyBinder dealRowBinder;

    public DealSearchAdapter(Context context) {
        deals = new ArrayList<>();
        this.context = context;
        // The constructor assigns a binder, so the field is set even when nothing injects it.
        dealRowBinder = new DealPropertyBinder();
    }

    @Override
    public void bindResults(SearchResult results, Void unused) {
        // Refills the same list instance rather than keeping the result's list; the second
        // argument is not used.
        deals.clear();
        deals.addAll(results.getDeals());
        notifyDataSetChanged();
    }

    @Override
    public void clear() {
        deals.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return deals.size();
    }

    @Override
    public void onBindViewHolder(DealRowViewHolder holder, int position) {

        Deal deal = deals.get(position);
        dealRowBinder.bindDeal(holder, deal);
        // The listener receives the full displayed list along with the holder, not just this row's
        // deal.
        dealRowBinder.setDealClickListener(context, holder, deals);
    }

    @Override
    public DealRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one row layout exists, so viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.deal_search_row, parent, false);
        return new DealRowViewHolder(view);
    }
}
