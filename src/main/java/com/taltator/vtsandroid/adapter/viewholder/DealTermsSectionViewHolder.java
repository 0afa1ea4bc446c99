/*
 * Holds a deal terms section's header views: the base rent header layout, the title text and the
 * first rent text, looked up once in the constructor. The setters let those references be replaced
 * after construction, and the getters are how binding code reaches the views.
 */
package com.taltator.vtsandroid.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltator.vtsandroid.R;

public class DealTermsSectionViewHolder extends RecyclerView.ViewHolder {

    private ViewGroup baseRentHeaderLayout;
    private TextView titleView;
    private TextView firstRentView;

    public DealTermsSectionViewHolder(View itemView) {
        super(itemView);

        // findViewById's return type is inferred from each setter's parameter, so an id whose view
        // is not a ViewGroup or TextView throws ClassCastException here, while an id missing from
        // the layout stores null.
        setBaseRentHeaderLayout(itemView.findViewById(R.id.fragment_deal_details_deal_terms_section_base_rent_header_view_relative_layout));
        setTitleView(itemView.findViewById(R.id.fragment_deal_details_deal_terms_section_header_view_title_text_view));
        setFirstRentView(itemView.findViewById(R.id.fragment_deal_details_deal_terms_section_first_rent_text_view));

    }

    // region Getters and Setters

    public void setBaseRentHeaderLayout(ViewGroup baseRentHeaderLayout) {
        this.baseRentHeaderLayout = baseRentHeaderLayout;
    }

    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }


    public TextView getFirstRentView() {
        return firstRentView;
    }

    public ViewGroup getBaseRentHeaderLayout() {
        return baseRentHeaderLayout;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setFirstRentView(TextView firstRentView) {
        this.firstRentView = firstRentView;
    }

    // endregion
}
