/*
 * Fills a deal row shown within a space. DealViewModel supplies the tenant as the headline and the
 * industry in the address view. The row also shows net effective rent as a two-decimal currency
 * string, plus the rentable label and area. Each bind attaches a card click listener that passes
 * the bound deal to the DealClickListener.
 */
package com.taltator.vtsandroid.adapter.viewbinders;

import android.content.res.Resources;
import android.view.View;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.model.CompactDeal;
import com.taltator.vtsandroid.model.view.DealViewModel;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class SpaceDealBinder implements ItemBinder<SpaceDealViewHolder, CompactDeal> {

    private final Resources resources;
    private final DealViewModel dealViewModel;
    private final DealClickListener clickListener;

    public SpaceDealBinder(Resources resources, DealViewModel dealViewModel, DealClickListener clickListener) {
        this.resources = resources;
        this.dealViewModel = dealViewModel;
        this.clickListener = clickListener;
    }

    @Override
    public SpaceDealViewHolder createViewHolder(View itemView) {
        return new SpaceDealViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(SpaceDealViewHolder holder, final CompactDeal deal) {
        holder.headlineTextView.setText(dealViewModel.getTenant(deal));
        // The view named for the building shows the industry here, unlike DealViewBinder, which
        // puts the address there.
        holder.buildingNameTextView.setText(dealViewModel.getIndustry(deal));

        // With no net effective rent, the NER view is cleared.
        if (deal.netEffectiveRent() != null) {
            final BigDecimal rent = new BigDecimal(deal.netEffectiveRent());
            // Uses the same formatting as DealViewBinder: two fixed decimals, no grouping and
            // locale separators, so 980 becomes 980.00.
            final DecimalFormat rentFormat = new DecimalFormat("0.00");

            holder.nerTextView.setText(resources.getString(
                    R.string.deal_list_fragment_net_effective_rent,
                    deal.currencySymbol(), rentFormat.format(rent)));
        } else {
            holder.nerTextView.setText("");
        }

        holder.unitLabelTextView.setText(dealViewModel.getRentableLabel(deal));
        holder.rentTextView.setText(deal.displayRentableArea());

        // Replacing the listener on each bind keeps a recycled card from reporting the deal it
        // showed before.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(v, deal);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_space_deal_row;
    }
}
