/*
 * Holds one base rent row. The constructor finds the month range and rent text views by id and
 * stores them through the public setters, which callers can also use later to replace the views
 * the getters return.
 */
package com.taltator.vtsandroid.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.taltator.vtsandroid.R;

public class BaseRentViewHolder extends RecyclerView.ViewHolder {

    private TextView rentTextView;
    private TextView monthRangeTextView;

    public BaseRentViewHolder(View itemView) {
        super(itemView);

        // findViewById returns null for a missing id, and that null is stored unchecked, so a
        // layout without these ids gives null getters.
        setMonthRangeTextView((TextView) itemView.findViewById(R.id.fragment_deal_details_deal_terms_section_base_rent_contents_view_month_range_text_view));
        setRentTextView((TextView) itemView.findViewById(R.id.fragment_deal_details_deal_terms_section_base_rent_contents_view_rent_text_view));
    }

    public void setRentTextView(TextView rentTextView) {
        this.rentTextView = rentTextView;
    }

    public void setMonthRangeTextView(TextView monthRangeTextView) {
        this.monthRangeTextView = monthRangeTextView;
    }

    public TextView getRentTextView() {
        return rentTextView;
    }

    public TextView getMonthRangeTextView() {
        return monthRangeTextView;
    }

}
