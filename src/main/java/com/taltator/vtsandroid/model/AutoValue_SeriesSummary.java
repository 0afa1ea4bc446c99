/*
 * Parcels a summary made of an Integer total and a list of series entries. The total goes through
 * Java serialization and the list through writeList, and createFromParcel reads them back in that
 * order. Neither field has a null marker.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_SeriesSummary extends $AutoValue_SeriesSummary {

    public static final Parcelable.Creator<AutoValue_SeriesSummary> CREATOR = new Parcelable.Creator<AutoValue_SeriesSummary>() {
        @Override
        public AutoValue_SeriesSummary createFromParcel(Parcel in) {
            return new AutoValue_SeriesSummary(
                (java.lang.Integer) in.readSerializable(),
                in.readArrayList(AutoValue_SeriesSummary.class.getClassLoader())
            );
        }

        @Override
        public AutoValue_SeriesSummary[] newArray(int size) {
            return new AutoValue_SeriesSummary[size];
        }
    };

    AutoValue_SeriesSummary(
        Integer total, 
        List<SeriesPercentage> series) {
        super(
            total, 
            series
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(total());
        // readArrayList rebuilds the list as a new ArrayList, using this class's class loader so
        // the element classes can be located.
        dest.writeList(series());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
