/*
 * Parcels one category-and-percentage entry. writeToParcel writes category as a string and then
 * the BigDecimal percentage through Java serialization. createFromParcel reads them in that order
 * and casts the second value back to BigDecimal.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_SeriesPercentage extends $AutoValue_SeriesPercentage {

    public static final Parcelable.Creator<AutoValue_SeriesPercentage> CREATOR = new Parcelable.Creator<AutoValue_SeriesPercentage>() {
        @Override
        public AutoValue_SeriesPercentage createFromParcel(Parcel in) {
            return new AutoValue_SeriesPercentage(
                in.readString(),
                (java.math.BigDecimal) in.readSerializable()
            );
        }

        @Override
        public AutoValue_SeriesPercentage[] newArray(int size) {
            return new AutoValue_SeriesPercentage[size];
        }
    };

    AutoValue_SeriesPercentage(
        String category, 
        java.math.BigDecimal percentage) {
        super(
            category, 
            percentage
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category());
        // Serialization keeps the BigDecimal's exact unscaled value and scale, so no precision is
        // lost across the parcel.
        dest.writeSerializable(percentage());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
