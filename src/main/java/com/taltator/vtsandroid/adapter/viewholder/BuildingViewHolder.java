/*
 * Holds one building row. It caches the row container, photo, city and state text and title views
 * found by id when the holder is built, and the adapter reads them through the getters for each
 * building it binds.
 */
package com.taltator.vtsandroid.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltator.vtsandroid.R;

public class BuildingViewHolder extends RecyclerView.ViewHolder {

    private LinearLayout rowContainer;
    private TextView cityStateTextView;
    private ImageView photoImageView;
    private TextView titleTextView;

    public BuildingViewHolder(View itemView) {
        super(itemView);

        // These references are set only here, so when RecyclerView reuses the holder for another
        // position, the same views come back and have to be refilled.
        rowContainer = (LinearLayout) itemView.findViewById(R.id.building_row_container);
        photoImageView = (ImageView) itemView.findViewById(R.id.property_photo);
        cityStateTextView = (TextView) itemView.findViewById(R.id.city_state);
        titleTextView = (TextView) itemView.findViewById(R.id.property_title);
    }

    public LinearLayout getRowContainer() {
        return rowContainer;
    }

    public TextView getCityStateTextView() {
        return cityStateTextView;
    }

    public ImageView getPhotoImageView() {
        return photoImageView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }
}
