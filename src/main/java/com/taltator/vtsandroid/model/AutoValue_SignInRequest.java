/*
 * Parcels sign-in credentials as three strings, written in the order email, password, vendorId.
 * createFromParcel reads them back in that same order into the package-private constructor.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_SignInRequest extends $AutoValue_SignInRequest {

    public static final Parcelable.Creator<AutoValue_SignInRequest> CREATOR = new Parcelable.Creator<AutoValue_SignInRequest>() {
        @Override
        public AutoValue_SignInRequest createFromParcel(Parcel in) {
            return new AutoValue_SignInRequest(
                in.readString(),
                in.readString(),
                in.readString()
            );
        }

        @Override
        public AutoValue_SignInRequest[] newArray(int size) {
            return new AutoValue_SignInRequest[size];
        }
    };

    AutoValue_SignInRequest(
        String email, 
        String password, 
        String vendorId) {
        super(
            email, 
            password, 
            vendorId
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All three fields are strings, so reordering only one side would raise no error. It would
        // silently swap the values, for example putting the password into email.
        dest.writeString(email());
        dest.writeString(password());
        dest.writeString(vendorId());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
