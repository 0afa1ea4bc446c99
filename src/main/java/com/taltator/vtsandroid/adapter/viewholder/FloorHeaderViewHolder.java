/*
 * Shows a floor's name and number in a header row of the spaces list, taking both strings from
 * SpacesViewModel.
 */
package com.taltator.vtsandroid.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.model.Floor;
import com.taltator.vtsandroid.model.Space;
import com.taltator.vtsandroid.model.view.SpacesViewModel;

public class FloorHeaderViewHolder extends RecyclerView.ViewHolder {

    private final TextView floorNumberView;
    private final TextView floorNameView;

    public FloorHeaderViewHolder(View itemView) {
        super(itemView);
        floorNumberView = itemView.findViewById(R.id.spaces_header_floor_number);
        floorNameView = itemView.findViewById(R.id.spaces_header_floor_name);
    }


    /**
     * Only the Floor half of the pair is read and the Space in floorPair.first is ignored; a null
     * pair throws before either text is set.
     */
    public void bind(Pair<Space, Floor> floorPair) {
        floorNameView.setText(SpacesViewModel.getFloorName(floorPair.second));
        floorNumberView.setText(SpacesViewModel.getFloorNumber(floorPair.second));
    }
}
