/*
 * Shows one encumbrance per row. Its name is shown as the type, and its effective date is passed
 * through DateLabelFormatter and placed into an effective-date string resource.
 */
package com.taltator.vtsandroid.adapter.viewbinders;

import android.content.res.Resources;
import android.view.View;

import app.util.date.DateLabelFormatter;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.model.Encumbrance;

public class EncumbrancesRowBinder implements ItemBinder<EncumbrancesRowViewHolder, Encumbrance> {

    private final Resources resources;
    private final DateLabelFormatter dateFormatter;

    public EncumbrancesRowBinder(Resources resources, DateLabelFormatter dateFormatter) {
        this.resources = resources;
        this.dateFormatter = dateFormatter;
    }

    @Override
    public EncumbrancesRowViewHolder createViewHolder(View itemView) {
        return new EncumbrancesRowViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(EncumbrancesRowViewHolder holder, Encumbrance encumbrance) {
        holder.typeTextView.setText(encumbrance.name());

        // The shared empty-field string resource id goes in as the fallback argument, the same
        // placeholder LeaseRowBinder passes for its expiration date. The result is always wrapped
        // by the effective-date label on the next line.
        final String effectiveDate = dateFormatter.formatOrFallback(encumbrance.effectiveDate(),
                R.string.view_util_default_empty_field_string);
        holder.effectiveDateTextView.setText(resources.getString(
                R.string.space_details_popup_enumbrances_effective_date, effectiveDate));
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_encumbrances_row;
    }
}
