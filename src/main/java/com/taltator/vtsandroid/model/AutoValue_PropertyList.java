/*
 * Parcels the property list wrapper, whose only field is the list of properties. The list is
 * written with writeList and rebuilt with readArrayList using this class's class loader, so the
 * list elements can be reconstructed.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_PropertyList extends $AutoValue_PropertyList {

    public static final Parcelable.Creator<AutoValue_PropertyList> CREATOR = new Parcelable.Creator<AutoValue_PropertyList>() {
        @Override
        public AutoValue_PropertyList createFromParcel(Parcel in) {
            return new AutoValue_PropertyList(
                in.readArrayList(AutoValue_PropertyList.class.getClassLoader())
            );
        }

        @Override
        public AutoValue_PropertyList[] newArray(int size) {
            return new AutoValue_PropertyList[size];
        }
    };

    AutoValue_PropertyList(
        List<Property> properties) {
        super(
            properties
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // No presence marker is written, so the read side calls readArrayList directly.
        dest.writeList(properties());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
