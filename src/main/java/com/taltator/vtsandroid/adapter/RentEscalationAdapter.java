/*
 * Supplies an ExpandableRowView with a header summarising rent escalations and one row per
 * escalation. The header shows the section title and the first escalation's amount in the given
 * currency, or hides its layout when the list is empty or null; each row shows that escalation's
 * month range in dateFormat and its amount. The expanded state and position are fixed at
 * construction and returned to the view on request.
 */
package com.taltator.vtsandroid.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.adapter.viewholder.BaseRentViewHolder;
import com.taltator.vtsandroid.adapter.viewholder.DealTermsSectionViewHolder;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.RentEscalation;
import com.taltator.vtsandroid.model.view.RentEscalationViewModel;
import com.taltator.vtsandroid.util.widget.ExpandableRowView;

import java.util.List;

public class RentEscalationAdapter extends ExpandableRowView.ExpandableRowAdapter<DealTermsSectionViewHolder, BaseRentViewHolder> {

    private List<RentEscalation> escalations;

    private String currencyCode;

    private String dateFormat;

    private Boolean expanded;

    private int position;

    public RentEscalationAdapter(List<RentEscalation> escalations, String currencyCode, String dateFormat,
                                 Boolean expanded, int position) {
        this.escalations = escalations;
        this.currencyCode = currencyCode;
        this.dateFormat = dateFormat;
        // A null expanded value is treated as collapsed.
        this.expanded = (Boolean)(expanded == null ? false : expanded);
        this.position = position;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public int getItemCount() {
        return escalations.size();
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public BaseRentViewHolder onCreateViewHolder(ViewGroup parent, int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // With attachToRoot true and a non-null parent, inflate returns the parent rather than the
        // new layout, so the holder wraps the parent view.
        View child = inflater.inflate(layoutId, parent, true);

        return new BaseRentViewHolder(child);
    }

    @Override
    public DealTermsSectionViewHolder onCreateHeaderViewHolder(ViewGroup parent, int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // As in onCreateViewHolder, attaching to the parent means the header holder wraps the
        // parent view.
        View child = inflater.inflate(layoutId, parent, true);

        return new DealTermsSectionViewHolder(child);
    }

    @Override
    public void bindHeader(DealTermsSectionViewHolder dealTermsSectionViewHolder) {
        if (escalations != null && escalations.size() > 0) {
            dealTermsSectionViewHolder.getTitleView().setText(VTS.getAppResources().getString(R.string.rent_escalation_title));
            // Only escalations.get(0) feeds the header amount.
            dealTermsSectionViewHolder.getFirstRentView().setText(RentEscalationViewModel.getEscalationAmount(escalations.get(0), currencyCode));
        } else {
            dealTermsSectionViewHolder.getBaseRentHeaderLayout().setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(BaseRentViewHolder baseRentViewHolder, int i) {
        // Row i formats escalation i with the month-range and amount helpers, so rows follow list
        // order.
        baseRentViewHolder.getMonthRangeTextView().setText(RentEscalationViewModel.getEscalationMonthRange(escalations.get(i), dateFormat));
        baseRentViewHolder.getRentTextView().setText(RentEscalationViewModel.getEscalationAmount(escalations.get(i), currencyCode));
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.fragment_deal_details_deal_terms_section_header_view;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout whatever the position.
        return R.layout.fragment_deal_details_deal_terms_section_rent_contents_view;
    }
}
