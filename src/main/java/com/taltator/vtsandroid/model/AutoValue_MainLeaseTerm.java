/*
 * Makes a lease term with an id and three BigDecimal rent amounts Parcelable. writeToParcel writes
 * the id and then each amount behind an int marker: 1 for null, or 0 followed by the value.
 * CREATOR reads them back in the same order to rebuild the object.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

final class AutoValue_MainLeaseTerm extends $AutoValue_MainLeaseTerm {

    AutoValue_MainLeaseTerm(
            Integer id,
            BigDecimal inPlaceRent,
            BigDecimal inPlaceTotalRent,
            BigDecimal expiringRent) {
        super(
                id,
                inPlaceRent,
                inPlaceTotalRent,
                expiringRent);
    }

    public static final Parcelable.Creator<AutoValue_MainLeaseTerm> CREATOR = new Parcelable.Creator<AutoValue_MainLeaseTerm>() {
        @Override
        public AutoValue_MainLeaseTerm createFromParcel(Parcel in) {
            // For each amount the marker is read first. Only 0 triggers readSerializable, so a 1
            // produces null and the reader moves straight to the next marker.
            return new AutoValue_MainLeaseTerm(
                                (java.lang.Integer) in.readSerializable(),
                (in.readInt() == 0
                        ? (java.math.BigDecimal) in.readSerializable()
                        : null),
                (in.readInt() == 0
                        ? (java.math.BigDecimal) in.readSerializable()
                        : null),
                (in.readInt() == 0
                        ? (java.math.BigDecimal) in.readSerializable()
                        : null)
                );
        }

        @Override
        public AutoValue_MainLeaseTerm[] newArray(int size) {
            return new AutoValue_MainLeaseTerm[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeSerializable(id());
        // Example: with inPlaceRent present, inPlaceTotalRent null and expiringRent present, the
        // output after the id is 0, value, 1, 0, value.
        if (inPlaceRent() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            // BigDecimal is Serializable, so the exact amount and its scale survive the round trip
            // rather than being narrowed to a double.
            dest.writeSerializable(inPlaceRent());
        }
        if (inPlaceTotalRent() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeSerializable(inPlaceTotalRent());
        }
        if (expiringRent() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeSerializable(expiringRent());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
