/*
 * Binds selectable property cards and reports selection changes to a PropertyListPresenter. Each
 * bind shows the property's thumbnail, headline, and city and state, sets the checkbox to the
 * model's selected flag, and attaches fresh listeners. A checkbox change calls addProperty or
 * removeProperty for the bound property. A card click only flips the checkbox, so both paths reach
 * the presenter through the checkbox listener.
 */
package com.taltator.vtsandroid.adapter.viewbinders;

import android.view.View;
import android.widget.CompoundButton;

import app.auth.PropertyListPresenter;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.model.Property;
import com.taltator.vtsandroid.model.PropertySelectorViewModel;
import com.taltator.vtsandroid.model.view.PropertyViewModel;
import timber.log.Timber;

public class PropertySelectorBinder implements ItemBinder<PropertySelectorViewHolder, PropertySelectorViewModel> {

    private final PropertyListPresenter selectionListener;

    public PropertySelectorBinder(PropertyListPresenter selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public PropertySelectorViewHolder createViewHolder(View itemView) {
        return new PropertySelectorViewHolder(itemView);
    }

    /**
     * Listeners are detached before setChecked because a recycled holder still carries the
     * previous row's listener. Setting the state with that listener attached would add or remove
     * the wrong property, or echo the model's own state back to the presenter as a change.
     */
    @Override
    public void bindViewHolder(PropertySelectorViewHolder holder, PropertySelectorViewModel item) {
        final Property property = item.property();
        PropertyViewModel.setPropertyThumbnailIntoImageView(property, holder.image);
        holder.name.setText(PropertyViewModel.getPropertyHeadline(property));
        holder.address.setText(PropertyViewModel.getCityState(property));

        // First remove click listener
        holder.cardView.setOnClickListener(null);

        // Then remove any check state listener
        holder.checkBox.setOnCheckedChangeListener(null);
        // Then set checked state
        holder.checkBox.setChecked(item.isSelected());
        // Then reapply a check state listener.
        holder.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(selectionListener, item.property()));

        // Replace card click listener.
        holder.cardView.setOnClickListener(new CardClickListener(holder));
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_property_selector;
    }

    /**
     * Forwards check state changes of each card view checkbox to the selection listener.
     */
    public static class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        private final PropertyListPresenter selectionListener;
        private final Property property;

        public CheckedChangeListener(PropertyListPresenter selectionListener, Property property) {
            this.selectionListener = selectionListener;
            this.property = property;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Timber.i("onCheckedChange property=[%s] isChecked=[%b]",
                    property.propertyName(), isChecked);
            // Runs for state changes from the card click as well as direct taps, so clicking a
            // selected card ends in removeProperty.
            if (isChecked) {
                selectionListener.addProperty(property);
            } else {
                selectionListener.removeProperty(property);
            }
        }
    }

    /**
     * Toggles the check box when the card is clicked.
     */
    public static class CardClickListener implements View.OnClickListener {

        private final PropertySelectorViewHolder holder;

        public CardClickListener(PropertySelectorViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // Reads the live checkbox state rather than the model flag, so repeated clicks
            // alternate between checked and unchecked even though the row's model is not updated
            // here.
            boolean isChecked = holder.checkBox.isChecked();
            holder.checkBox.setChecked(!isChecked);
        }
    }
}
