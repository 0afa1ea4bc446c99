/*
 * Feeds an expandable row with base rent entries. The header shows a title and the first entry's
 * rent, and there is one content row per entry giving its month range and rent. The units label is
 * passed to BaseRentViewModel when formatting both the header and the rows. The expanded flag and
 * the content layout id are fixed at construction.
 */
package com.taltator.vtsandroid.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.adapter.viewholder.BaseRentViewHolder;
import com.taltator.vtsandroid.adapter.viewholder.DealTermsSectionViewHolder;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.BaseRent;
import com.taltator.vtsandroid.model.view.BaseRentViewModel;
import com.taltator.vtsandroid.util.widget.ExpandableRowView;

import java.util.List;

public class BaseRentAdapter extends ExpandableRowView.ExpandableRowAdapter<DealTermsSectionViewHolder, BaseRentViewHolder> {
    private List<BaseRent> baseRents;
    private int contentLayoutId;
    private String title;
    private Boolean expanded;

    /**
     * A null expanded flag counts as collapsed, and a null or empty units label becomes an empty
     * string, so later calls never see null. The base rent list is kept as given.
     */
    public BaseRentAdapter(List<BaseRent> baseRents, String unitsLabel, Boolean expanded, int contentLayoutId) {
        this.baseRents = baseRents;
        this.title = TextUtils.isEmpty(unitsLabel)? "" : unitsLabel;
        this.expanded = expanded == null? false : expanded;
        this.contentLayoutId = contentLayoutId;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Reports the content layout id passed to the constructor.
     */
    @Override
    public int getPosition() {
        return contentLayoutId;
    }

    @Override
    public int getItemCount() {
        return baseRents.size();
    }

    @Override
    public BaseRentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(viewType, parent, true);
        return new BaseRentViewHolder(view);
    }

    @Override
    public DealTermsSectionViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(viewType, parent, true);
        return new DealTermsSectionViewHolder(view);
    }

    /**
     * With at least one entry, the header shows the base rent title and the first entry formatted
     * with the units label. With a null or empty list the whole header layout is hidden.
     */
    @Override
    public void bindHeader(DealTermsSectionViewHolder headerViewHolder) {
        if(baseRents != null && baseRents.size() > 0) {
            headerViewHolder.getTitleView().setText(VTS.getAppResources().getString(R.string.base_rent_title));
            headerViewHolder.getFirstRentView().setText(BaseRentViewModel.getBaseRentTitle(baseRents.get(0), title));
        } else {
            headerViewHolder.getBaseRentHeaderLayout().setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(BaseRentViewHolder holder, int position) {
        holder.getMonthRangeTextView().setText(BaseRentViewModel.getBaseRentMonthRange(baseRents.get(position)));
        holder.getRentTextView().setText(BaseRentViewModel.getRent(baseRents.get(position), title));
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.fragment_deal_details_deal_terms_section_header_view;
    }

    /**
     * Every row uses the same content layout, and this id is what onCreateViewHolder inflates.
     */
    @Override
    public int getItemViewType(int position) {
        return R.layout.fragment_deal_details_deal_terms_section_rent_contents_view;
    }
}
