/*
 * Mutable status entry holding a title, a status string, a count and an abbreviation. It is filled
 * either by Jackson through its annotated setters or directly by the four-argument constructor.
 * equals and hashCode cover all four fields, and the Parcel methods write and read them in one
 * fixed order, with a flag byte before the count.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Status implements Parcelable {
    public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel source) {
            return new Status(source);
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };

    /**
     * The parameters map to differently named fields: summary becomes the count and chartLabel
     * becomes the abbreviation.
     */
    public Status(String title, String status, int summary, String chartLabel) {
        this.mTitle = title;
        this.mStatus = status;
        this.mCount = summary;
        this.mAbbr = chartLabel;
    }

    @JsonCreator
    public Status() {
    }

    /**
     * Boxed so it can be null: after the no-argument constructor it stays null until setCount
     * runs, and until then getCount returns null.
     */
    private Integer mCount;
    private String mTitle;
    private String mStatus;
    private String mAbbr;

    @JsonProperty("abbr")
    public void setAbbr(String abbr) {
        this.mAbbr = abbr;
    }

    public String getAbbr() {
        return mAbbr;
    }

    /**
     * Takes a primitive, so once set, the count cannot become null again through this setter.
     */
    @JsonProperty("count")
    public void setCount(int count) {
        this.mCount = count;
    }

    @JsonProperty("title")
    public void setTitle(String title) {
        this.mTitle = title;
    }

    @JsonProperty("status")
    public void setStatus(String status) {
        this.mStatus = status;
    }

    public Integer getCount() {
        return mCount;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Status status = (Status) o;

        if (mTitle != null ? !mTitle.equals(status.mTitle) : status.mTitle != null) return false;
        if (mStatus != null ? !mStatus.equals(status.mStatus) : status.mStatus != null)
            return false;
        if (mCount != null ? !mCount.equals(status.mCount) : status.mCount != null) return false;
        return mAbbr != null ? mAbbr.equals(status.mAbbr) : status.mAbbr == null;
    }

    @Override
    public int hashCode() {
        int result = mTitle != null ? mTitle.hashCode() : 0;
        result = 31 * result + (mStatus != null ? mStatus.hashCode() : 0);
        result = 31 * result + (mCount != null ? mCount.hashCode() : 0);
        result = 31 * result + (mAbbr != null ? mAbbr.hashCode() : 0);
        return result;
    }

    public String getStatus() {
        return mStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mTitle);
        dest.writeString(this.mStatus);
        // Flag byte 0 means no count follows; 1 is followed by the int. For example, a count of 5
        // is written as 1 and then 5.
        if (this.mCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.mCount);
        }
        dest.writeString(this.mAbbr);
    }

    protected Status(Parcel in) {
        this.mTitle = in.readString();
        this.mStatus = in.readString();
        // Reads the int only when the flag is nonzero, and restores null for a 0 flag, matching
        // writeToParcel.
        this.mCount = in.readByte() == 0 ? null : in.readInt();
        this.mAbbr = in.readString();
    }
}
