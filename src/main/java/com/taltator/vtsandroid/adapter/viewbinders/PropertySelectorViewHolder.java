/*
 * Holds the checkbox, thumbnail, name, address and card views of a property selector row, which
 * ButterKnife fills during construction.
 */
package com.taltator.vtsandroid.adapter.viewbinders;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltator.vtsandroid.R;

public class PropertySelectorViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.property_selector_checkbox)
    CheckBox checkBox;

    @BindView(R.id.property_selector_property_image)
    ImageView image;

    @BindView(R.id.property_selector_property_name)
    TextView name;

    @BindView(R.id.property_selector_property_addresss)
    TextView address;

    @BindView(R.id.property_selector_property_card)
    CardView cardView;

    public PropertySelectorViewHolder(View itemView) {
        super(itemView);
        // Binding runs in the constructor, so every field is set before PropertySelectorBinder
        // uses the holder. The fields stay non-private so that binding code in the same package
        // can assign them.
        ButterKnife.bind(this, itemView);
    }
}
