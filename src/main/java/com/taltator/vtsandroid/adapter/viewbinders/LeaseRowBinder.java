/*
 * Fills a lease row from a Space. It shows tenant and industry text, the in-place rent from the
 * main lease term formatted as a currency string, and the lease expiration date through
 * DateLabelFormatter with the shared empty-field placeholder as fallback.
 */
package com.taltator.vtsandroid.adapter.viewbinders;

import android.content.res.Resources;
import android.view.View;

import app.util.date.DateLabelFormatter;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.model.MainLeaseTerm;
import com.taltator.vtsandroid.model.Space;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class LeaseRowBinder implements ItemBinder<LeaseViewHolder, Space> {

    private final Resources resources;
    private final DateLabelFormatter dateFormatter;

    public LeaseRowBinder(Resources resources, DateLabelFormatter dateLabelFormatter) {
        this.resources = resources;
        this.dateFormatter = dateLabelFormatter;
    }

    @Override
    public LeaseViewHolder createViewHolder(View itemView) {
        return new LeaseViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(LeaseViewHolder holder, Space space) {
        holder.tenantTextView.setText(space.tenant());
        holder.industryNameTextView.setText(space.industry());

        final MainLeaseTerm mainLeaseTerm = space.mainLeaseTerm();
        // Without a main lease term, the in-place rent view shows the shared empty-field string.
        if (mainLeaseTerm != null) {
            final DecimalFormat rentFormat = new DecimalFormat("0.00");
            // A term with no in-place rent is treated as zero, so a space with a term but no rent
            // is formatted with its currency symbol and 0.00. A space with no term at all gets the
            // placeholder instead.
            BigDecimal inPlaceRent = mainLeaseTerm.inPlaceRent();
            if (inPlaceRent == null ) {
                inPlaceRent = new BigDecimal("0.00");
            }

            final String inPlaceRentString = resources.getString(
                    R.string.deal_list_fragment_net_effective_rent,
                    space.currencySymbol(), rentFormat.format(inPlaceRent));

            holder.inPlaceRentTextView.setText(inPlaceRentString);
        } else {
            // This overload of setText takes the resource id and resolves it through the view's
            // own resources, unlike the getString calls used elsewhere in this binder.
            holder.inPlaceRentTextView.setText(R.string.view_util_default_empty_field_string);
        }

        String leaseExpiration = dateFormatter.formatOrFallback(space.leaseExpirationDate(),
                R.string.view_util_default_empty_field_string);
        holder.leaseExpirationTextView.setText(leaseExpiration);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_lease_row;
    }
}
