/*
 * Shows a space's availability type and occupancy status in a spaces list row, both strings
 * formatted by SpacesViewModel.
 */
package com.taltator.vtsandroid.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.model.Space;
import com.taltator.vtsandroid.model.view.SpacesViewModel;

public class SpaceStatusViewHolder extends SpacesViewHolder {

    private final TextView availabilityView;
    private final TextView occupiedView;

    public SpaceStatusViewHolder(View itemView) {
        super(itemView);
        availabilityView = itemView.findViewById(R.id.space_status_availability);
        occupiedView = itemView.findViewById(R.id.space_status_occupied);
    }

    /**
     * Implements the per-space hook of SpacesViewHolder; each call replaces both texts, so a
     * recycled row shows nothing from its previous space.
     */
    @Override
    public void onBindSpace(Space space) {
        availabilityView.setText(SpacesViewModel.getAvailabilityType(space));
        occupiedView.setText(SpacesViewModel.getOccupancyStatus(space));
    }

}
