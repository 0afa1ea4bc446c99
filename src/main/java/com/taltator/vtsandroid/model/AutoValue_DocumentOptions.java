/*
 * Makes a set of document options for a space Parcelable. writeToParcel writes the space id and
 * then three flags, and CREATOR reads them back in the same order to call the constructor.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_DocumentOptions extends $AutoValue_DocumentOptions {

    AutoValue_DocumentOptions(
            Integer spaceId,
            boolean containsBuildingFlyer,
            boolean containsFloorPlan,
            boolean containsSpaceFlyer) {
        super(
                spaceId,
                containsBuildingFlyer,
                containsFloorPlan,
                containsSpaceFlyer);
    }

    public static final Parcelable.Creator<AutoValue_DocumentOptions> CREATOR = new Parcelable.Creator<AutoValue_DocumentOptions>() {
        @Override
        public AutoValue_DocumentOptions createFromParcel(Parcel in) {
            // Each flag is read as an int, and only the value 1 becomes true; any other value
            // gives false.
            return new AutoValue_DocumentOptions(
                                (java.lang.Integer) in.readSerializable(),
                                in.readInt() == 1,
                                in.readInt() == 1,
                                in.readInt() == 1
                );
        }

        @Override
        public AutoValue_DocumentOptions[] newArray(int size) {
            return new AutoValue_DocumentOptions[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeSerializable(spaceId());
        // Booleans are written as 1 for true and 0 for false. For example, a floor plan with no
        // flyers writes 0, 1, 0 after the id.
        dest.writeInt(containsBuildingFlyer() ? 1 : 0);
        dest.writeInt(containsFloorPlan() ? 1 : 0);
        dest.writeInt(containsSpaceFlyer() ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
