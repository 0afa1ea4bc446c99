/*
 * Revenue entry of four text fields (amount, start, type, period) that can be made three ways: by
 * Jackson through the no-argument constructor and the annotated setters, from an
 * OtherRevenueBuilder, or from a Parcel when Android restores it. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, since a Parcel holds only a sequence of
 * values with no names. equals, hashCode and toString all cover the same four fields.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OtherRevenue implements Parcelable {

    private String mAmount;
    private String mBeginIn;
    private String mOtherRevenueType;
    private String mPeriod;

    @JsonCreator
    public OtherRevenue() {}

    public String getAmount() {
        return mAmount;
    }

    public String getBeginIn() {
        return mBeginIn;
    }

    public String getOtherRevenueType() {
        return mOtherRevenueType;
    }

    public String getPeriod() {
        return mPeriod;
    }

    @Override
    public boolean equals(Object object) {
        if(this == object) {
            return true;
        } else if(object != null && OtherRevenue.class == object.getClass()) {
            OtherRevenue or = (OtherRevenue) object;
            if(mAmount != null ? !mAmount.equals(or.mAmount) : or.mAmount != null) {
                return false;
            }

            if(mBeginIn != null ? !mBeginIn.equals(or.mBeginIn) : or.mBeginIn != null) {
                return false;
            }

            if(mOtherRevenueType != null ? !mOtherRevenueType.equals(or.mOtherRevenueType) : or.mOtherRevenueType != null) {
                return false;
            }

            if(mPeriod != null ? !mPeriod.equals(or.mPeriod) : or.mPeriod != null) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Combines the four fields in equals order with the 31 multiplier, a null field adding 0,
        // which keeps equal objects hashing alike.
        int result = mAmount != null ? mAmount.hashCode() : 0;
        result = 31 * result + (mBeginIn != null ? mBeginIn.hashCode() : 0);
        result = 31 * result + (mOtherRevenueType != null ? mOtherRevenueType.hashCode() : 0);
        result = 31 * result + (mPeriod != null ? mPeriod.hashCode() : 0);
        return result;
    }

    @JsonProperty("amount")
    public void setAmount(String amount) {
        mAmount = amount;
    }

    @JsonProperty("begin_in")
    public void setBeginIn(String beginIn) {
        mBeginIn = beginIn;
    }

    @JsonProperty("other_revenue_type")
    public void setOtherRevenueType(String otherRevenueType) {
        mOtherRevenueType = otherRevenueType;
    }

    @JsonProperty("period")
    public void setPeriod(String period) {
        mPeriod = period;
    }

    @Override
    public String toString() {
        return "OtherRevenue{" +
                "mAmount='" + mAmount + '\'' +
                ", mBeginIn='" + mBeginIn + '\'' +
                ", mOtherRevenueType='" + mOtherRevenueType + '\'' +
                ", mPeriod='" + mPeriod + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero says the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is amount, begin, type, period; reordering without changing the Parcel
        // constructor would swap values on restore.
        dest.writeString(this.mAmount);
        dest.writeString(this.mBeginIn);
        dest.writeString(this.mOtherRevenueType);
        dest.writeString(this.mPeriod);
    }

    /**
     * Copies the builder's four values. The builder has no build method, so this constructor is
     * how it is finished; for example, new OtherRevenue(new OtherRevenueBuilder().amount("100"))
     * leaves the other three fields null.
     */
    public OtherRevenue(OtherRevenueBuilder builder) {
        this.mAmount = builder.mAmount;
        this.mBeginIn = builder.mBeginIn;
        this.mOtherRevenueType = builder.mOtherRevenueType;
        this.mPeriod = builder.mPeriod;
    }

    protected OtherRevenue(Parcel in) {
        // Reads in the exact order writeToParcel wrote; readString gives back null for a field
        // that was written as null.
        this.mAmount = in.readString();
        this.mBeginIn = in.readString();
        this.mOtherRevenueType = in.readString();
        this.mPeriod = in.readString();
    }

    /**
     * Android locates this field by the name CREATOR to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<OtherRevenue> CREATOR = new Parcelable.Creator<OtherRevenue>() {
        @Override
        public OtherRevenue createFromParcel(Parcel source) {
            return new OtherRevenue(source);
        }

        @Override
        public OtherRevenue[] newArray(int size) {
            return new OtherRevenue[size];
        }
    };

    @SuppressWarnings("unused")
    public static class OtherRevenueBuilder {

        private String mAmount;
        private String mBeginIn;
        private String mOtherRevenueType;
        private String mPeriod;

        public OtherRevenueBuilder amount(String amount) {
            this.mAmount = amount;
            return this;
        }

        public OtherRevenueBuilder beginIn(String beginIn) {
            this.mBeginIn = beginIn;
            return this;
        }

        public OtherRevenueBuilder otherRevenueType(String otherRevenueType) {
            this.mOtherRevenueType = otherRevenueType;
            return this;
        }

        public OtherRevenueBuilder period(String period) {
            this.mPeriod = period;
            return this;
        }
    }
}
