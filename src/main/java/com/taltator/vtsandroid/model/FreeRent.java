/*
 * Describes a free-rent period by start month, duration, type and percentage. It can come from
 * JSON, be assembled with FreeRentBuilder, or travel through an Android Parcel. Jackson uses the
 * no-argument constructor and the annotated setters, mapping "begin_in", "duration",
 * "free_rent_type" and "percentage", and skips unknown keys. The builder collects values, and
 * build() hands the builder to the private constructor, which copies all four fields. Writing and
 * the Parcel constructor share one fixed field order, with presence bytes in front of the two
 * Integer fields.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FreeRent implements Parcelable {

    private Integer mStartMonth;
    private Integer mDuration;
    private String mType;
    private String mPercentFree;

    public static final Parcelable.Creator<FreeRent> CREATOR = new Parcelable.Creator<FreeRent>() {
        @Override
        public FreeRent createFromParcel(Parcel source) {
            return new FreeRent(source);
        }

        @Override
        public FreeRent[] newArray(int size) {
            return new FreeRent[size];
        }
    };


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        FreeRent that = (FreeRent) o;

        // Fields are compared in turn with null-safe equals; the first mismatch returns false, and
        // two nulls count as equal.
        if (mStartMonth != null ? !mStartMonth.equals(that.mStartMonth) : that.mStartMonth != null) {
            return false;
        }
        if (mDuration != null ? !mDuration.equals(that.mDuration) : that.mDuration != null) {
            return false;
        }
        if (mType != null ? !mType.equals(that.mType) : that.mType != null) {
            return false;
        }
        return mPercentFree != null ? mPercentFree.equals(that.mPercentFree) : that.mPercentFree == null;

    }

    public Integer getDuration() {
        return mDuration;
    }

    public String getPercentFree() {
        return mPercentFree;
    }

    public Integer getStartMonth() {
        return mStartMonth;
    }

    public String getType() {
        return mType;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields as equals with the 31 multiplier, a null counting as 0.
        // For example, start month 2, duration 3 and both strings null give 2, then 31*2+3=65,
        // then 2015, then 62465.
        int result = mStartMonth != null ? mStartMonth.hashCode() : 0;
        result = 31 * result + (mDuration != null ? mDuration.hashCode() : 0);
        result = 31 * result + (mType != null ? mType.hashCode() : 0);
        result = 31 * result + (mPercentFree != null ? mPercentFree.hashCode() : 0);
        return result;
    }

    @JsonProperty("duration")
    public void setDuration(Integer duration) {
        this.mDuration = duration;
    }

    @JsonProperty("percentage")
    public void setPercentFree(String percentFree) {
        this.mPercentFree = percentFree;
    }

    @JsonProperty("begin_in")
    public void setStartMonth(Integer startMonth) {
        this.mStartMonth = startMonth;
    }

    @JsonProperty("free_rent_type")
    public void setType(String type) {
        this.mType = type;
    }

    @Override
    public String toString() {
        return "FreeRent{" +
                "mStartMonth=" + mStartMonth +
                ", mDuration=" + mDuration +
                ", mType='" + mType + '\'' +
                ", mPercentFree='" + mPercentFree + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each Integer is preceded by a byte, 0 for null and 1 for present, because writeInt
        // cannot carry null; the two Strings go straight through writeString.
        if (mStartMonth == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.mStartMonth);
        }
        if (mDuration == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.mDuration);
        }
        dest.writeString(this.mType);
        dest.writeString(this.mPercentFree);
    }

    @JsonCreator
    public FreeRent() {
    }

    /**
     * Copies the builder's current values and leaves the builder untouched, so the same builder
     * can go on to build further instances.
     */
    private FreeRent(FreeRentBuilder builder) {
        mStartMonth = builder.mStartMonth;
        mDuration = builder.mDuration;
        mType = builder.mType;
        mPercentFree = builder.mPercentFree;
    }

    protected FreeRent(Parcel in) {
        // Reads in exactly the order writeToParcel wrote: a presence byte and optional int for
        // start month, then the same for duration, then type and percentage. Reordering either
        // side would put values into the wrong fields.
        mStartMonth = in.readByte() == 0 ? null : in.readInt();
        mDuration = in.readByte() == 0 ? null : in.readInt();
        mType = in.readString();
        mPercentFree = in.readString();
    }

    /**
     * Each setter stores its value and returns this for chaining; unset fields stay null in the
     * built object.
     */
    public static class FreeRentBuilder {
        private Integer mStartMonth;
        private Integer mDuration;
        private String mType;
        private String mPercentFree;

        public FreeRentBuilder() {
        }

        public FreeRentBuilder startMonth(Integer startMonth) {
            this.mStartMonth = startMonth;
            return this;
        }

        public FreeRentBuilder duration(Integer duration) {
            this.mDuration = duration;
            return this;
        }

        public FreeRentBuilder type(String type) {
            this.mType = type;
            return this;
        }

        public FreeRentBuilder percentFree(String percentFree) {
            this.mPercentFree = percentFree;
            return this;
        }

        public FreeRent build() {
            return new FreeRent(this);
        }
    }
}
