/*
 * Pairs a deal status value with its display name. Jackson fills it through the empty constructor
 * and the annotated setters, and it is passed between Android components as a Parcelable. Both
 * fields take part in equals and hashCode. The Parcel constructor reads them back in the order
 * writeToParcel writes them.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DealStatus implements Parcelable {
    private String mStatus;
    private String mDisplayName;

    @JsonCreator
    public DealStatus() {
        // empty required constructor
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes keeps subclass instances from ever equalling a DealStatus.
        if (o == null || DealStatus.class != o.getClass()) return false;

        DealStatus that = (DealStatus) o;

        if (mStatus != null ? !mStatus.equals(that.mStatus) : that.mStatus != null) return false;
        return mDisplayName != null ? mDisplayName.equals(that.mDisplayName) : that.mDisplayName == null;

    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getStatus() {
        return mStatus;
    }

    @Override
    public int hashCode() {
        // Each null contributes 0. For example, status "a" (hash 97) with a null display name
        // gives 97 * 31 + 0 = 3007.
        int result = mStatus != null ? mStatus.hashCode() : 0;
        result = 31 * result + (mDisplayName != null ? mDisplayName.hashCode() : 0);
        return result;
    }

    /**
     * Maps the JSON key display_name; the field stays null when that key is missing.
     */
    @JsonProperty("display_name")
    public void setDisplayName(String displayName) {
        mDisplayName = displayName;
    }

    @JsonProperty("status")
    public void setStatus(String status) {
        mStatus = status;
    }

    @Override
    public String toString() {
        return "DealStatus{"
                + "mStatus='" + mStatus + '\''
                + ", mDisplayName='" + mDisplayName + '\''
                + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so neither string needs a presence flag, unlike the nullable
        // ints in the other models.
        dest.writeString(this.mStatus);
        dest.writeString(this.mDisplayName);
    }

    /**
     * Reads status before display name; changing the order on one side only would swap the two
     * values.
     */
    protected DealStatus(Parcel in) {
        this.mStatus = in.readString();
        this.mDisplayName = in.readString();
    }

    public static final Creator<DealStatus> CREATOR = new Creator<DealStatus>() {
        @Override
        public DealStatus createFromParcel(Parcel source) {
            return new DealStatus(source);
        }

        @Override
        public DealStatus[] newArray(int size) {
            return new DealStatus[size];
        }
    };
}
