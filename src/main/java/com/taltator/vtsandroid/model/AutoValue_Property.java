/*
 * Makes the immutable property value type travel through Android Parcels. writeToParcel flattens
 * the fourteen fields in a fixed order, and CREATOR.createFromParcel reads them back in that same
 * order to call the package-private constructor, which only forwards them to the superclass. Every
 * field except propertyId is preceded by an int marker: 0 means a value follows and 1 means null.
 * Both methods must change together whenever a field is added, removed or reordered, or every
 * later read shifts.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_Property extends $AutoValue_Property {

    /**
     * Android looks up this factory by the public static field name CREATOR when unparcelling, so
     * it must stay public, static and final.
     */
    public static final Parcelable.Creator<AutoValue_Property> CREATOR = new Parcelable.Creator<AutoValue_Property>() {
        @Override
        public AutoValue_Property createFromParcel(Parcel in) {
            // Java evaluates constructor arguments left to right, so the reads consume the parcel
            // in write order, and each ternary reads the marker before it reads any value. For
            // example, a null city arrives as the single int 1, so the ternary yields null and the
            // next readInt is state's marker.
            return new AutoValue_Property(
                in.readInt() == 0 ? in.readString() : null,
                (java.lang.Integer) in.readSerializable(),
                in.readInt() == 0 ? in.readString() : null,
                in.readInt() == 0 ? in.readString() : null,
                in.readInt() == 0 ? in.readString() : null,
                in.readInt() == 0 ? in.readString() : null,
                in.readInt() == 0 ? in.readString() : null,
                in.readInt() == 0 ? in.readArrayList(AutoValue_Property.class.getClassLoader()) : null,
                in.readInt() == 0 ? (java.lang.Boolean) in.readSerializable() : null,
                in.readInt() == 0 ? (java.lang.Double) in.readSerializable() : null,
                in.readInt() == 0 ? (java.lang.Double) in.readSerializable() : null,
                in.readInt() == 0 ? (java.lang.Double) in.readSerializable() : null,
                in.readInt() == 0 ? in.readArrayList(AutoValue_Property.class.getClassLoader()) : null,
                in.readInt() == 0 ? (UnitsLabel) in.readParcelable(AutoValue_Property.class.getClassLoader()) : null
            );
        }

        // Lets the framework allocate a typed array of the requested size when unparcelling arrays
        // of this type.
        @Override
        public AutoValue_Property[] newArray(int size) {
            return new AutoValue_Property[size];
        }
    };

    /**
     * Accepts every field, including nulls, and hands them unchanged to the superclass
     * constructor; writeToParcel reads them back through the inherited accessors.
     */
    AutoValue_Property(
        String propertyName,
        Integer propertyId, 
        String streetAddress, 
        String city, 
        String state, 
        String abbreviatedState, 
        String zipCode, 
        List<SpaceContainer> spaceContainerList, 
        Boolean logToRenewal, 
        Double rba, 
        Double vacancyRate, 
        Double availableRsf, 
        List<String> photoList, 
        UnitsLabel unitsLabel) {
        super(
            propertyName,
            propertyId, 
            streetAddress, 
            city, 
            state, 
            abbreviatedState, 
            zipCode, 
            spaceContainerList, 
            logToRenewal, 
            rba, 
            vacancyRate, 
            availableRsf, 
            photoList, 
            unitsLabel
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Marker 1 alone stands for null, and marker 0 is always followed by the string, which
        // matches the ternary in createFromParcel.
        if (propertyName() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(propertyName());
        }
        // propertyId has no marker. It is written with writeSerializable and read back with
        // readSerializable and an Integer cast, so the reader must not expect an int before it.
        dest.writeSerializable(propertyId());
        if (streetAddress() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(streetAddress());
        }
        if (city() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(city());
        }
        if (state() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(state());
        }
        if (abbreviatedState() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(abbreviatedState());
        }
        if (zipCode() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(zipCode());
        }
        // The list is written element by element with writeList, and createFromParcel rebuilds it
        // into a new ArrayList using this class's class loader so the element classes can be
        // resolved.
        if (spaceContainerList() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeList(spaceContainerList());
        }
        // The Boolean and the three Double fields are written with writeSerializable after their
        // marker, and they are cast back to Boolean or Double on read.
        if (logToRenewal() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeSerializable(logToRenewal());
        }
        if (rba() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeSerializable(rba());
        }
        if (vacancyRate() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeSerializable(vacancyRate());
        }
        if (availableRsf() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeSerializable(availableRsf());
        }
        if (photoList() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeList(photoList());
        }
        // The nested label is flattened with flags 0 rather than the flags passed in. It is read
        // back with readParcelable and this class's loader.
        if (unitsLabel() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeParcelable(unitsLabel(), 0);
        }
    }

    /**
     * 0 declares that the parcel has no special contents, such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
