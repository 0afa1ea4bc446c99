/*
 * Rent terms held as six strings (id, begin, duration, end, period, rent) that Jackson fills from
 * JSON through the annotated setters, with unknown keys ignored. A builder sets only the four
 * terms a caller chooses, leaving id and end null, and ParamKeys names those same four keys.
 * Instances travel between Android components as parcels, so writeToParcel and the Parcel
 * constructor must keep the same field order. equals and hashCode use all six fields, and a null
 * field matches only another null.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseRent implements Parcelable {
    /**
     * Set only through setId from JSON or by unparcelling; the builder always leaves it null.
     */
    private String mId;

    private String mBeginIn;
    private String mDuration;
    /**
     * Like mId, this is filled only from JSON or a parcel and never by the builder.
     */
    private String mEndIn;
    private String mPeriod;

    private String mRent;


    public static final Parcelable.Creator<BaseRent> CREATOR = new Parcelable.Creator<BaseRent>() {
        @Override
        public BaseRent createFromParcel(Parcel source) {
            return new BaseRent(source);
        }

        @Override
        public BaseRent[] newArray(int size) {
            return new BaseRent[size];
        }
    };

    /**
     * Collects the four caller-chosen terms. Each setter returns the builder so calls can chain,
     * and any term left unset stays null in the built object.
     */
    public static class BaseRentBuilder {
        private String mBeginIn;
        private String mDuration;
        private String mPeriod;
        private String mRent;

        public BaseRentBuilder beginIn(String beginIn) {
            mBeginIn = beginIn;
            return this;
        }

        public BaseRentBuilder duration(String duration) {
            mDuration = duration;
            return this;
        }

        public BaseRentBuilder period(String period) {
            mPeriod = period;
            return this;
        }

        public BaseRentBuilder rent(String rent) {
            mRent = rent;
            return this;
        }

        /**
         * Each call makes a new BaseRent from the current builder values, so later builder changes
         * do not alter objects already built.
         */
        public BaseRent build() {
            return new BaseRent(this);
        }
    }


    /**
     * Jackson uses this empty constructor before calling the setters, so every field starts null.
     */
    @JsonCreator
    public BaseRent() {
    }

    private BaseRent(BaseRentBuilder builder) {
        mBeginIn = builder.mBeginIn;
        mDuration = builder.mDuration;
        mPeriod = builder.mPeriod;
        mRent = builder.mRent;
    }


    /**
     * Reads the six strings in exactly the order writeToParcel writes them. Reordering either side
     * shifts every field; for example, begin would land in mId.
     */
    protected BaseRent(Parcel in) {
        this.mId = in.readString();
        this.mBeginIn = in.readString();
        this.mDuration = in.readString();
        this.mEndIn = in.readString();
        this.mPeriod = in.readString();
        this.mRent = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mId);
        dest.writeString(this.mBeginIn);
        dest.writeString(this.mDuration);
        dest.writeString(this.mEndIn);
        dest.writeString(this.mPeriod);
        dest.writeString(this.mRent);
    }

    public String getBeginIn() {
        return mBeginIn;
    }

    public String getDuration() {
        return mDuration;
    }

    public String getEndIn() {
        return mEndIn;
    }


    public String getId() {
        return mId;
    }

    public String getPeriod() {
        return mPeriod;
    }

    public String getRent() {
        return mRent;
    }

    @JsonProperty("id")
    public void setId(String id) {
        mId = id;
    }

    @JsonProperty("begin_in")
    public void setBeginIn(String beginIn) {
        mBeginIn = beginIn;
    }

    @JsonProperty("duration")
    public void setDuration(String duration) {
        mDuration = duration;
    }

    @JsonProperty("end_in")
    public void setEndIn(String endIn) {
        mEndIn = endIn;
    }

    @JsonProperty("period")
    public void setPeriod(String period) {
        mPeriod = period;
    }

    @JsonProperty("rent")
    public void setRent(String rent) {
        mRent = rent;
    }

    /**
     * Compares field by field, where two nulls match and null against a value does not. Because it
     * uses instanceof, a subclass instance with the same fields also compares equal.
     */
    @Override
    public boolean equals(Object o) {

        if (this == o)
            return true;

        if (!(o instanceof BaseRent))
            return false;

        BaseRent baseRent = (BaseRent) o;

        if (mBeginIn != null ? !mBeginIn.equals(baseRent.mBeginIn) : baseRent.mBeginIn != null)
            return false;
        if (mDuration != null ? !mDuration.equals(baseRent.mDuration) : baseRent.mDuration != null)
            return false;
        if (mEndIn != null ? !mEndIn.equals(baseRent.mEndIn) : baseRent.mEndIn != null)
            return false;
        if (mId != null ? !mId.equals(baseRent.mId) : baseRent.mId != null)
            return false;
        if (mPeriod != null ? !mPeriod.equals(baseRent.mPeriod) : baseRent.mPeriod != null)
            return false;
        return mRent != null ? mRent.equals(baseRent.mRent) : baseRent.mRent == null;

    }

    @Override
    public String toString() {
        return "BaseRent{" +
                "mId='" + mId + '\'' +
                ", mBeginIn='" + mBeginIn + '\'' +
                ", mDuration='" + mDuration + '\'' +
                ", mEndIn='" + mEndIn + '\'' +
                ", mPeriod='" + mPeriod + '\'' +
                ", mRent='" + mRent + '\'' +
                '}';
    }

    /**
     * Combines the same six fields as equals with the 31-multiplier scheme, and a null counts as
     * 0. For example, with only mRent = "5" set, result stays 0 until the last step, which gives
     * 31*0 + 53 = 53, the hash of "5".
     */
    @Override
    public int hashCode() {
        int result = mId != null ? mId.hashCode() : 0;
        result = 31 * result + (mBeginIn != null ? mBeginIn.hashCode() : 0);
        result = 31 * result + (mDuration != null ? mDuration.hashCode() : 0);
        result = 31 * result + (mEndIn != null ? mEndIn.hashCode() : 0);
        result = 31 * result + (mPeriod != null ? mPeriod.hashCode() : 0);
        result = 31 * result + (mRent != null ? mRent.hashCode() : 0);
        return result;
    }

    /**
     * Request keys for the four terms the builder sets, spelled like the JSON names on the
     * matching setters.
     */
    public class ParamKeys {
        public static final String BEGIN_IN = "begin_in";
        public static final String DURATION = "duration";
        public static final String PERIOD = "period";
        public static final String RENT = "rent";

    }

}
