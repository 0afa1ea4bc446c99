/*
 * Lists deal terms in a RecyclerView, one deal term cell per term, with each holder binding its
 * own term. Two maps created here are shared by every holder, so per-row expanded states live in
 * the adapter rather than in any single holder. Each bind passes the holder the term, the row
 * position, whether it is the first row, and the list row height in pixels.
 */
package com.taltator.vtsandroid.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.adapter.viewholder.DealTermsViewHolder;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.DealTerm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DealTermAdapter2
        extends RecyclerView.Adapter<DealTermsViewHolder> {

    /**
     * Passed to every holder as its escalation expanded states.
     */
    private Map<Integer, Boolean> rowVisibility;
    /**
     * Passed to every holder as its base rent expanded states.
     */
    private Map<Integer, Boolean> rowSelection;
    private List<DealTerm> dealTerms;

    public DealTermAdapter2(List<DealTerm> dealTerms) {
        this.rowVisibility = new HashMap<>();
        this.rowSelection = new HashMap<>();
        this.dealTerms = dealTerms;
    }

    @Override
    public void onBindViewHolder(DealTermsViewHolder holder, int position) {
        DealTerm currentDealTerm = dealTerms.get(position);
        boolean isFirstRow = position == 0;
        // The dimension resource is rounded to whole pixels; for example, 48.6 becomes 49.
        int rowHeightPx = Math.round(VTS.getAppResources().getDimension(R.dimen.list_row_height));

        holder.bindDealTerm(currentDealTerm, isFirstRow, position, rowHeightPx);
    }

    @Override
    public int getItemCount() {
        return dealTerms.size();
    }

    @Override
    public DealTermsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(viewType, parent, false);
        DealTermsViewHolder holder =  new DealTermsViewHolder(view);
        holder.setBaseRentExpandedStates(rowSelection);
        holder.setEscalationExpandedStates(rowVisibility);
        // Every holder gets the first term's units label. This method runs only when at least one
        // item exists, so index 0 is present.
        holder.setUnitsLabel(dealTerms.get(0).getUnitsLabel());
        return holder;
    }

    public void attachContext(Context context) {
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.fragment_deal_details_deal_terms_section_deal_term_cell;
    }
}
