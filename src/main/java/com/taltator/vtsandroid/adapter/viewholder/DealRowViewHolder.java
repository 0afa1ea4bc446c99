/*
 * Holds the views of a deal summary row: the row container, type and stage text, rentable area
 * label, property title, RSF range and address. All are found by id in the constructor and handed
 * out through getters. The class has no binding logic of its own, so callers set all text and
 * click handling on the returned views.
 */
package com.taltator.vtsandroid.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltator.vtsandroid.R;

public class DealRowViewHolder extends RecyclerView.ViewHolder {

    private TextView typeStageText;
    private TextView rentableAreaLabelText;
    private TextView propertyTitleText;
    private TextView rsfRangeText;
    private TextView addressText;
    /**
     * The row's outer LinearLayout, given to callers so they can attach row-wide handling such as
     * clicks.
     */
    private LinearLayout rowContainer;

    /**
     * Lookups run once per holder, so rebinding a recycled row reuses these references instead of
     * searching the view tree again.
     */
    public DealRowViewHolder(View parent){
        super(parent);

        rowContainer = (LinearLayout) parent.findViewById(R.id.deal_row_container);
        typeStageText = (TextView) parent.findViewById(R.id.type_stage);
        rentableAreaLabelText = (TextView) parent.findViewById(R.id.rentable_area_label);
        propertyTitleText = (TextView) parent.findViewById(R.id.property_title);
        rsfRangeText = (TextView) parent.findViewById(R.id.rsf_range);
        addressText = (TextView) parent.findViewById(R.id.address);
        TextView nerLabelText = (TextView) parent.findViewById(R.id.ner_label);
        TextView nerValueText = (TextView) parent.findViewById(R.id.ner_amount);
    }

    public TextView getAddressText() {
        return addressText;
    }

    public LinearLayout getRowContainer() {
        return rowContainer;
    }

    public TextView getRsfRangeText() {
        return rsfRangeText;
    }

    public TextView getRentableAreaLabelText() {
        return rentableAreaLabelText;
    }

    public TextView getPropertyTitleText() {
        return propertyTitleText;
    }

    public TextView getTypeStageText() {
        return typeStageText;
    }
}
