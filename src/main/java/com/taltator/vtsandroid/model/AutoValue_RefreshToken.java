/*
 * Parcels a token value with a single string field, authToken. writeToParcel writes it with
 * writeString, and createFromParcel reads it back with readString into the package-private
 * constructor. With only one field, there is no field order to keep in step.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_RefreshToken extends $AutoValue_RefreshToken {

    public static final Parcelable.Creator<AutoValue_RefreshToken> CREATOR = new Parcelable.Creator<AutoValue_RefreshToken>() {
        @Override
        public AutoValue_RefreshToken createFromParcel(Parcel in) {
            return new AutoValue_RefreshToken(
                in.readString()
            );
        }

        @Override
        public AutoValue_RefreshToken[] newArray(int size) {
            return new AutoValue_RefreshToken[size];
        }
    };

    AutoValue_RefreshToken(
        String authToken) {
        super(
            authToken
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(authToken());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
