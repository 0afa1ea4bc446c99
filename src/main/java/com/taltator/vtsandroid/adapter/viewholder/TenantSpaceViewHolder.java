/*
 * Shows a space's tenant company, a date and the in-place rent in a spaces list row, all three
 * strings coming from SpacesViewModel. It fills the views through the onBindSpace hook of
 * SpacesViewHolder, like SpaceStatusViewHolder.
 */
package com.taltator.vtsandroid.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.model.Space;
import com.taltator.vtsandroid.model.view.SpacesViewModel;

public class TenantSpaceViewHolder extends SpacesViewHolder {

    private final TextView tenantCompanyView;
    private final TextView dateView;
    private final TextView inPlaceRentView;

    public TenantSpaceViewHolder(View itemView) {
        super(itemView);
        tenantCompanyView = itemView.findViewById(R.id.space_tenant_company);
        dateView = itemView.findViewById(R.id.space_date);
        inPlaceRentView = itemView.findViewById(R.id.in_place_rent_textview);
    }

    /**
     * All three texts are set on each bind, so a recycled row carries no values from the space it
     * showed before.
     */
    @Override
    public void onBindSpace(Space space) {
        tenantCompanyView.setText(SpacesViewModel.getTenantCompany(space));
        dateView.setText(SpacesViewModel.getDate(space));
        inPlaceRentView.setText(SpacesViewModel.getInPlaceRent(space));
    }

}
