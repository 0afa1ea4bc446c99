/*
 * Parcels the selector view model, which pairs a selection flag with a property. writeToParcel
 * writes isSelected through Java serialization and then the property as a nested parcelable.
 * createFromParcel reads them back in that order, casting to Boolean and to Property. Neither
 * field has a null marker.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_PropertySelectorViewModel extends $AutoValue_PropertySelectorViewModel {

    public static final Parcelable.Creator<AutoValue_PropertySelectorViewModel> CREATOR = new Parcelable.Creator<AutoValue_PropertySelectorViewModel>() {
        @Override
        public AutoValue_PropertySelectorViewModel createFromParcel(Parcel in) {
            return new AutoValue_PropertySelectorViewModel(
                (java.lang.Boolean) in.readSerializable(),
                (Property) in.readParcelable(AutoValue_PropertySelectorViewModel.class.getClassLoader())
            );
        }

        @Override
        public AutoValue_PropertySelectorViewModel[] newArray(int size) {
            return new AutoValue_PropertySelectorViewModel[size];
        }
    };

    AutoValue_PropertySelectorViewModel(
        Boolean isSelected, 
        Property property) {
        super(
            isSelected, 
            property
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(isSelected());
        // The property is flattened with flags 0, and on read it is resolved with this class's
        // class loader.
        dest.writeParcelable(property(), 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
