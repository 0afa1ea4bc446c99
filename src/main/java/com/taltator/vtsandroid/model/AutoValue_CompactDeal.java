/*
 * Makes a compact deal record Parcelable so it can be passed between Android components.
 * writeToParcel writes the fifteen values in a fixed order, and CREATOR.createFromParcel reads
 * them back in that same order to rebuild an instance through the constructor, which hands
 * everything to the superclass. Ten of the values are preceded by an int marker, 1 for null and 0
 * for present, so the reader knows whether a value follows. Both sides must change together, or
 * every later read shifts onto the wrong bytes.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_CompactDeal extends $AutoValue_CompactDeal {

    AutoValue_CompactDeal(
            Integer id,
            String currencySymbol,
            UnitsLabel unitsLabel,
            String tenantCompany,
            String status,
            String dealType,
            String displayStatus,
            String displayAddress,
            String daysAgoLabel,
            String netEffectiveRent,
            String spaceAvailable,
            String displayRentableArea,
            Stage latestStage,
            Industry tenantIndustry,
            Comment latestComment) {
        super(
                id,
                currencySymbol,
                unitsLabel,
                tenantCompany,
                status,
                dealType,
                displayStatus,
                displayAddress,
                daysAgoLabel,
                netEffectiveRent,
                spaceAvailable,
                displayRentableArea,
                latestStage,
                tenantIndustry,
                latestComment);
    }

    public static final Parcelable.Creator<AutoValue_CompactDeal> CREATOR = new Parcelable.Creator<AutoValue_CompactDeal>() {
        @Override
        public AutoValue_CompactDeal createFromParcel(Parcel in) {
            // Class loader handed to readParcelable so the nested UnitsLabel, Stage, Industry and
            // Comment objects can be resolved when unparcelled.
            ClassLoader cl = AutoValue_CompactDeal.class.getClassLoader();
            // Arguments are read in exactly the order writeToParcel wrote them. For marked fields
            // the int is consumed first, and only a 0 causes the value itself to be read, so a 1
            // yields null without reading any more bytes for that field.
            return new AutoValue_CompactDeal(
                                (java.lang.Integer) in.readSerializable(),
                                (java.lang.String) in.readString(),
                (in.readInt() == 0
                        ? (UnitsLabel) in.readParcelable(cl)
                        : null),
                (in.readInt() == 0
                        ? (java.lang.String) in.readString()
                        : null),
                                (java.lang.String) in.readString(),
                                (java.lang.String) in.readString(),
                                (java.lang.String) in.readString(),
                (in.readInt() == 0
                        ? (java.lang.String) in.readString()
                        : null),
                (in.readInt() == 0
                        ? (java.lang.String) in.readString()
                        : null),
                (in.readInt() == 0
                        ? (java.lang.String) in.readString()
                        : null),
                (in.readInt() == 0
                        ? (java.lang.String) in.readString()
                        : null),
                (in.readInt() == 0
                        ? (java.lang.String) in.readString()
                        : null),
                (in.readInt() == 0
                        ? (Stage) in.readParcelable(cl)
                        : null),
                (in.readInt() == 0
                        ? (Industry) in.readParcelable(cl)
                        : null),
                (in.readInt() == 0
                        ? (Comment) in.readParcelable(cl)
                        : null)
                );
        }

        @Override
        public AutoValue_CompactDeal[] newArray(int size) {
            return new AutoValue_CompactDeal[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id and currencySymbol, like status, dealType and displayStatus below, carry no marker,
        // because writeSerializable and writeString record a null themselves.
        dest.writeSerializable(id());
        dest.writeString(currencySymbol());
        // Marker pattern used for every remaining optional value: write 1 alone for null, or 0
        // followed by the value. For example, a null unitsLabel writes just 1, and the reader sees
        // 1 and passes null to the constructor.
        if (unitsLabel() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            // Nested Parcelables are written with flags 0 and read back with readParcelable using
            // the class loader.
            dest.writeParcelable(unitsLabel(), 0);
        }
        if (tenantCompany() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(tenantCompany());
        }
        dest.writeString(status());
        dest.writeString(dealType());
        dest.writeString(displayStatus());
        if (displayAddress() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(displayAddress());
        }
        if (daysAgoLabel() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(daysAgoLabel());
        }
        if (netEffectiveRent() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(netEffectiveRent());
        }
        if (spaceAvailable() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(spaceAvailable());
        }
        if (displayRentableArea() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(displayRentableArea());
        }
        if (latestStage() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeParcelable(latestStage(), 0);
        }
        if (tenantIndustry() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeParcelable(tenantIndustry(), 0);
        }
        if (latestComment() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeParcelable(latestComment(), 0);
        }
    }

    /**
     * 0 means the parcel contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
