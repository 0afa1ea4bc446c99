package com.taltator.vtsandroid.adapter.viewbinders;

import android.view.View;

import com.taltator.vtsandroid.model.CompactDeal;

/**
 * Used to handle click events on items in the deals recycler view
 */
public interface DealClickListener {
    /**
     * view is the clicked card, and deal is the item bound to it.
     */
    void onClick(View view, CompactDeal deal);
}
