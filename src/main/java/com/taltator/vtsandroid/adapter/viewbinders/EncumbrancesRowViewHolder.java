/*
 * Holder for an encumbrance row with type and effective-date text views.
 */
package com.taltator.vtsandroid.adapter.viewbinders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltator.vtsandroid.R;

public class EncumbrancesRowViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.encumbrances_type)
    TextView typeTextView;
    @BindView(R.id.encumbrances_effective_date)
    TextView effectiveDateTextView;

    EncumbrancesRowViewHolder(View itemView) {
        super(itemView);
        // Fills the two fields from itemView; they are package-private, not private, because
        // ButterKnife must be able to assign them.
        ButterKnife.bind(this, itemView);
    }
}
