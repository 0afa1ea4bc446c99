/*
 * Wraps the industry list from the JSON key "tenant_industries" and carries it through Android
 * Parcels, keeping the difference between an absent list and an empty one.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TenantIndustries implements Parcelable{

    private List<Industry> mTenantIndustryList;

    /**
     * Default Constructor
     */
    @JsonCreator
    public TenantIndustries() {
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object.
     */
    public List<Industry> getTenantIndustryList() {
        return mTenantIndustryList;
    }

    /**
     * Industry JSON Property mapping
     *
     * @param industryList
     */
    @JsonProperty("tenant_industries")
    public void setTenantIndustryList(List<Industry> industryList) {
        mTenantIndustryList = industryList;
    }

    /**
     * @see Parcelable#writeToParcel(Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A leading flag byte, 0 for null and 1 for present, lets the reader restore null instead
        // of an empty list; the list itself follows only when the flag is 1.
        if (mTenantIndustryList == null) {
            parcel.writeByte((byte) (0x00));
        } else {
            parcel.writeByte((byte) (0x01));
            parcel.writeList(mTenantIndustryList);
        }
    }

    /**
     * @see android.os.Parcelable#describeContents()
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<TenantIndustries> CREATOR =
            new Parcelable.Creator<TenantIndustries>() {

                @Override
                public TenantIndustries createFromParcel(Parcel parcel) {
                    return new TenantIndustries(parcel);
                }

                @Override
                public TenantIndustries[] newArray(int i) {
                    return new TenantIndustries[i];
                }
            };

    /**
     * Constructor used for Parcelable
     *
     * @param in Parcel object to be parcelled
     */
    protected TenantIndustries(Parcel in){
        // Reads the flag written by writeToParcel; any byte other than 1 yields a null list.
        // Industry's class loader is passed so readList can rebuild its elements.
        if (in.readByte() == 0x01) {
            mTenantIndustryList = new ArrayList<Industry>();
            in.readList(mTenantIndustryList, Industry.class.getClassLoader());
        } else {
            mTenantIndustryList = null;
        }
    }
}
