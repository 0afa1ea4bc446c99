/*
 * Holds the four unit label strings for area figures, either read from the JSON keys "abbr",
 * "rentable", "per" and "squared" or preset for imperial or metric units by the int constructor.
 * Equality and hashing cover all four strings, and Android Parcels write and read them in one
 * fixed order.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * POJO class to represent UnitsLabel resource
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UnitsLabel implements Parcelable {

    //Constants
    public static final int IMPERIAL = 0;
    /**
     * The constructor tests only for IMPERIAL, so METRIC and any other int pick the metric labels.
     */
    public static final int METRIC = 1;

    //Fields
    private String mAbbr;
    /**
     * All four labels stay null after the default constructor until Jackson calls the matching
     * setters.
     */
    private String mRentable;
    private String mPer;
    private String mSquared;

    /**
     * Default constructor
     */
    @JsonCreator
    public UnitsLabel() {
    }

    /**
     * UnitsLabel Constructor
     *
     * @param units Defines Imperial or Metric Units
     */
    public UnitsLabel(int units) {
        // Any value other than IMPERIAL falls to the else branch, e.g. 1 and 5 both give "m",
        // "rsm", "psm" and "sm".
        if(units == IMPERIAL) {
            //Set UnitLabel Fields
            mAbbr = "ft";
            mRentable = "rsf";
            mPer = "psf";
            mSquared = "sf";
        } else {
            //Metric
            mAbbr = "m";
            mRentable = "rsm";
            mPer = "psm";
            mSquared = "sm";
        }
    }

    /**
     * @see java.lang.Object#equals(Object)
     */
    @Override
    public boolean equals(Object o) {
        // An identity check comes first, then a class check so that subclasses never equal a plain
        // UnitsLabel.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UnitsLabel that = (UnitsLabel) o;

        // Each field is compared with null-safe equality, so two labels with the same fields null
        // are equal.
        if (mAbbr != null ? !mAbbr.equals(that.mAbbr) : that.mAbbr != null) return false;
        if (mRentable != null ? !mRentable.equals(that.mRentable) : that.mRentable != null)
            return false;
        if (mPer != null ? !mPer.equals(that.mPer) : that.mPer != null) return false;
        return !(mSquared != null ? !mSquared.equals(that.mSquared) : that.mSquared != null);

    }

    /**
     * Get Abbreviation
     *
     * @return Abbreviation
     */
    public String getAbbr() {
        return mAbbr;
    }

    /**
     * Get Per
     *
     * @return Per
     */
    public String getPer() {
        return mPer;
    }

    /**
     * Get Rentable
     *
     * @return Rentable
     */
    public String getRentable() {
        return mRentable;
    }

    /**
     * Get Squared
     *
     * @return Squared
     */
    public String getSquared() {
        return mSquared;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Combines the same four fields as equals with the usual multiply-by-31 scheme, null
        // counting as 0, so equal labels hash equally.
        int result = mAbbr != null ? mAbbr.hashCode() : 0;
        result = 31 * result + (mRentable != null ? mRentable.hashCode() : 0);
        result = 31 * result + (mPer != null ? mPer.hashCode() : 0);
        result = 31 * result + (mSquared != null ? mSquared.hashCode() : 0);
        return result;
    }

    /**
     * Abbreviation JSON Property mapping
     *
     * @param abbr Abbreviation
     */
    @JsonProperty("abbr")
    public void setAbbr(String abbr) {
        mAbbr = abbr;
    }

    /**
     * Set Per JSON Property mapping
     *
     * @param per Per
     */
    @JsonProperty("per")
    public void setPer(String per) {
        mPer = per;
    }

    /**
     * Set Rentable JSON Property Mapping
     *
     * @param rentable Rentable
     */
    @JsonProperty("rentable")
    public void setRentable(String rentable) {
        mRentable = rentable;
    }

    /**
     * Set Squared JSON Property Mapping
     *
     * @param squared Squared
     */
    @JsonProperty("squared")
    public void setSquared(String squared) {
        mSquared = squared;
    }

    @Override
    public String toString() {
        // Lists all four fields; null ones print as null.
        return "UnitsLabel{" +
                "mAbbr='" + mAbbr + '\'' +
                ", mRentable='" + mRentable + '\'' +
                ", mPer='" + mPer + '\'' +
                ", mSquared='" + mSquared + '\'' +
                '}';
    }

    /**
     * @see android.os.Parcelable#writeToParcel(Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order abbr, rentable, per, squared must match the reads in UnitsLabel(Parcel);
        // writeString also carries nulls.
        parcel.writeString(mAbbr);
        parcel.writeString(mRentable);
        parcel.writeString(mPer);
        parcel.writeString(mSquared);
    }

    /**
     * @see android.os.Parcelable#describeContents()
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this creator to rebuild labels, and arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<UnitsLabel> CREATOR =
            new Parcelable.Creator<UnitsLabel>() {

                @Override
                public UnitsLabel createFromParcel(Parcel parcel) {
                    return new UnitsLabel(parcel);
                }

                @Override
                public UnitsLabel[] newArray(int i) {
                    return new UnitsLabel[i];
                }
            };

    /**
     * Constructor used for Parcelable
     *
     * @param in Parcel object to be parcelled
     */
    protected UnitsLabel (Parcel in) {
        // Reads the four strings in the exact order writeToParcel wrote them; reordering either
        // side would swap the labels.
        mAbbr = in.readString();
        mRentable = in.readString();
        mPer = in.readString();
        mSquared = in.readString();
    }
}
