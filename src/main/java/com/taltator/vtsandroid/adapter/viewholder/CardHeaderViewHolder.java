/*
 * Holder for the comments-section card header row: at construction it finds the CardHeader widget
 * by id and hands it to setCardHeader.
 */
package com.taltator.vtsandroid.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.util.widget.CardHeader;

public class CardHeaderViewHolder extends RecyclerView.ViewHolder {

    public CardHeaderViewHolder(View parent) {
        super(parent);

        setCardHeader((CardHeader) parent.findViewById(R.id.fragment_deal_details_comments_section_card_header));
    }

    public void setCardHeader(CardHeader cardHeader) {
    }
}
