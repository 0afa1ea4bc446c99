/*
 * Carries the property metrics value type through Android Parcels, with writeToParcel and
 * CREATOR.createFromParcel sharing a strict field order. Seventeen fields are written. Eleven of
 * them carry a leading 0/1 presence marker: the seven BigDecimal figures, the expiration list, the
 * two series summaries and lowestFloorId. id, displayName, unitsLabel and avgDaysOnMarket are
 * written without a marker, and the two booleans become plain ints. Any change to the order in one
 * method must be mirrored in the other, or every later read picks up the wrong bytes.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_PropertyMetrics extends $AutoValue_PropertyMetrics {

    public static final Parcelable.Creator<AutoValue_PropertyMetrics> CREATOR = new Parcelable.Creator<AutoValue_PropertyMetrics>() {
        @Override
        public AutoValue_PropertyMetrics createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so the reads follow the write order. Example:
            // with rba null and occupiedSquareFeet set, after id and displayName the parcel holds
            // int 1, then int 0 and the serialized BigDecimal. The first ternary reads 1 and
            // yields null; the second reads 0 and deserializes the value.
            return new AutoValue_PropertyMetrics(
                (java.lang.Integer) in.readSerializable(),
                in.readString(),
                in.readInt() == 0 ? (java.math.BigDecimal) in.readSerializable() : null,
                in.readInt() == 0 ? (java.math.BigDecimal) in.readSerializable() : null,
                in.readInt() == 0 ? (java.math.BigDecimal) in.readSerializable() : null,
                in.readInt() == 0 ? (java.math.BigDecimal) in.readSerializable() : null,
                in.readInt() == 0 ? (java.math.BigDecimal) in.readSerializable() : null,
                in.readInt() == 0 ? (java.math.BigDecimal) in.readSerializable() : null,
                in.readInt() == 0 ? (java.math.BigDecimal) in.readSerializable() : null,
                in.readInt() == 0 ? in.readArrayList(AutoValue_PropertyMetrics.class.getClassLoader()) : null,
                in.readInt() == 0 ? (SeriesSummary) in.readParcelable(AutoValue_PropertyMetrics.class.getClassLoader()) : null,
                in.readInt() == 0 ? (SeriesSummary) in.readParcelable(AutoValue_PropertyMetrics.class.getClassLoader()) : null,
                in.readInt() == 1,
                in.readInt() == 1,
                (UnitsLabel) in.readParcelable(AutoValue_PropertyMetrics.class.getClassLoader()),
                in.readInt() == 0 ? (java.lang.Integer) in.readSerializable() : null,
                (java.lang.Integer) in.readSerializable()
            );
        }

        @Override
        public AutoValue_PropertyMetrics[] newArray(int size) {
            return new AutoValue_PropertyMetrics[size];
        }
    };

    /**
     * Takes all seventeen fields in write order. The two flags are primitive booleans, so unlike
     * the boxed and object fields they can never be null.
     */
    AutoValue_PropertyMetrics(
        Integer id, 
        String displayName, 
        java.math.BigDecimal rba, 
        java.math.BigDecimal occupiedSquareFeet, 
        java.math.BigDecimal occupancyRate, 
        java.math.BigDecimal vacantSquareFeet, 
        java.math.BigDecimal vacancyRate, 
        java.math.BigDecimal spaceAvailable, 
        java.math.BigDecimal spaceAvailableRate, 
        List<LeaseExpirationDateSpaceAvailability> lxdNextTenYears,
        SeriesSummary topTenants, 
        SeriesSummary topIndustries,
        boolean simpleStackingPlan,
        boolean integrationEnabled,
        UnitsLabel unitsLabel,
        Integer lowestFloorId,
        Integer avgDaysOnMarket) {
        super(
            id, 
            displayName, 
            rba, 
            occupiedSquareFeet, 
            occupancyRate, 
            vacantSquareFeet, 
            vacancyRate, 
            spaceAvailable, 
            spaceAvailableRate, 
            lxdNextTenYears,
            topTenants,
            topIndustries,
            simpleStackingPlan,
            integrationEnabled,
            unitsLabel,
            lowestFloorId,
            avgDaysOnMarket
            );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id and displayName have no marker: they are written directly and read back directly with
        // readSerializable and readString.
        dest.writeSerializable(id());
        dest.writeString(displayName());
        if (rba() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeSerializable(rba());
        }
        if (occupiedSquareFeet() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeSerializable(occupiedSquareFeet());
        }
        if (occupancyRate() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeSerializable(occupancyRate());
        }
        if (vacantSquareFeet() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeSerializable(vacantSquareFeet());
        }
        if (vacancyRate() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeSerializable(vacancyRate());
        }
        if (spaceAvailable() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeSerializable(spaceAvailable());
        }
        if (spaceAvailableRate() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeSerializable(spaceAvailableRate());
        }
        // The ten-year expiration list is flattened with writeList and rebuilt with readArrayList
        // and this class's loader.
        if (lxdNextTenYears() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeList(lxdNextTenYears());
        }
        // Both series summaries are nested parcelables written with flags 0, and they are cast
        // back to SeriesSummary on read.
        if (topTenants() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeParcelable(topTenants(), 0);
        }
        if (topIndustries() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeParcelable(topIndustries(), 0);
        }
        // The primitive booleans are stored as ints, 1 for true and 0 for false. The reader treats
        // only 1 as true, so any other int reads as false.
        dest.writeInt(simpleStackingPlan() ? 1 : 0);
        dest.writeInt(integrationEnabled() ? 1 : 0);
        // unitsLabel is written without a marker, so the reader calls readParcelable right after
        // the two flag ints.
        dest.writeParcelable(unitsLabel(), 0);
        // lowestFloorId takes a marker, but avgDaysOnMarket, written last, does not; the reader
        // mirrors this difference exactly.
        if (lowestFloorId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeSerializable(lowestFloorId());
        }
        dest.writeSerializable(avgDaysOnMarket());
    }

    /**
     * 0 declares that the parcel has no special contents, such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
