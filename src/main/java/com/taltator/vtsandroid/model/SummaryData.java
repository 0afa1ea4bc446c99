package com.taltator.vtsandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * POJO object to hold Summary Data
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SummaryData implements Parcelable{
    /**
     * This is filled from the "total_count" JSON key. It is the only field that equals, hashCode
     * and the parcel use.
     */
    private Integer mTotalCount;

    /**
     * Default Constructor
     */
    @JsonCreator
    public SummaryData() {
    }

    /**
     * @see java.lang.Object#equals(Object)
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SummaryData that = (SummaryData) o;

        if (mTotalCount != null ? !mTotalCount.equals(that.mTotalCount) : that.mTotalCount != null)
            return false;

        return true;
    }

    /**
     * Get Total Count
     *
     * @return Total Count
     */
    public Integer getTotalCount() {
        return mTotalCount;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // A null count hashes to 0, the same as an Integer of 0. Equal objects still hash alike
        // because equals compares the same single field.
        int result = mTotalCount != null ? mTotalCount.hashCode() : 0;
        return result;
    }

    /**
     * Total Count JSON Property mapping
     *
     * @param totalCount Total Count
     */
    @JsonProperty("total_count")
    public void setTotalCount(Integer totalCount) {
        mTotalCount = totalCount;
    }

    /**
     * @see android.os.Parcelable#writeToParcel(Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The count is written as a single nullable value. The Parcel constructor reads exactly one
        // value back, so both sides must change together.
        parcel.writeValue(mTotalCount);
    }

    /**
     * @see android.os.Parcelable#describeContents()
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SummaryData> CREATOR =
            new Parcelable.Creator<SummaryData>() {

                @Override
                public SummaryData createFromParcel(Parcel parcel) {
                    return new SummaryData(parcel);
                }

                @Override
                public SummaryData[] newArray(int i) {
                    return new SummaryData[i];
                }
            };

    public SummaryData(Parcel in){
        // This reads the single value that writeToParcel wrote, in the same order.
        mTotalCount = (Integer) in.readValue(Integer.class.getClassLoader());
    }
}
