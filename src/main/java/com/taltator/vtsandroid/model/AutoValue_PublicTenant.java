/*
 * Parcels the public tenant value type. companyName is written as a plain string. It is followed
 * by industry and tenantIndustryName, each preceded by an int marker where 0 means a string
 * follows and 1 means null. createFromParcel reads the same three slots in the same order.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_PublicTenant extends $AutoValue_PublicTenant {

    public static final Parcelable.Creator<AutoValue_PublicTenant> CREATOR = new Parcelable.Creator<AutoValue_PublicTenant>() {
        @Override
        public AutoValue_PublicTenant createFromParcel(Parcel in) {
            return new AutoValue_PublicTenant(
                in.readString(),
                in.readInt() == 0 ? in.readString() : null,
                in.readInt() == 0 ? in.readString() : null
            );
        }

        @Override
        public AutoValue_PublicTenant[] newArray(int size) {
            return new AutoValue_PublicTenant[size];
        }
    };

    AutoValue_PublicTenant(
        String companyName, 
        String industry, 
        String tenantIndustryName) {
        super(
            companyName, 
            industry, 
            tenantIndustryName
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(companyName());
        // Example: with industry null and tenantIndustryName set, the parcel holds the company
        // name, int 1, int 0 and then the string. The reader maps the 1 to null and reads the
        // string after the 0.
        if (industry() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(industry());
        }
        if (tenantIndustryName() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(tenantIndustryName());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
