/*
 * Makes a pairing of a lease expiration date string and an availability value Parcelable.
 * writeToParcel writes the date and then the availability, and CREATOR reads them in that order to
 * rebuild the pair.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_LeaseExpirationDateSpaceAvailability extends $AutoValue_LeaseExpirationDateSpaceAvailability {

    AutoValue_LeaseExpirationDateSpaceAvailability(
            String leaseExpirationDate,
            Integer availability) {
        super(
                leaseExpirationDate,
                availability);
    }

    public static final Parcelable.Creator<AutoValue_LeaseExpirationDateSpaceAvailability> CREATOR = new Parcelable.Creator<AutoValue_LeaseExpirationDateSpaceAvailability>() {
        @Override
        public AutoValue_LeaseExpirationDateSpaceAvailability createFromParcel(Parcel in) {
            // Neither value has a null marker; readString and readSerializable return null when
            // null was written, so both values may be null.
            return new AutoValue_LeaseExpirationDateSpaceAvailability(
                                (java.lang.String) in.readString(),
                                (java.lang.Integer) in.readSerializable()
                );
        }

        @Override
        public AutoValue_LeaseExpirationDateSpaceAvailability[] newArray(int size) {
            return new AutoValue_LeaseExpirationDateSpaceAvailability[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
                // The write order must match the read order in CREATOR. Swapping these two lines
                // would make the reader treat the date bytes as the serialized Integer.
                dest.writeString(leaseExpirationDate());
                dest.writeSerializable(availability());
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
