/*
 * Immutable, Parcelable pairing of a property with its selection flag for a selector list.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class PropertySelectorViewModel implements Parcelable {

    public abstract Property property();

    public abstract Boolean isSelected();

    public static Builder builder() {
        // Presets the flag to false, so a caller only has to supply the property before build().
        return new $AutoValue_PropertySelectorViewModel.Builder()
                .isSelected(false);
    }

    @AutoValue.Builder
    public interface Builder {
        Builder property(Property Property);

        Builder isSelected(Boolean Selected);

        PropertySelectorViewModel build();
    }
}
