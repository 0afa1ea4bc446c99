/*
 * Describes one rent escalation step: when it begins, the amount as a string, how often it recurs
 * and its type. Instances come from JSON through the no-argument constructor and setters, or from
 * app code through RentEscalationBuilder, which sets every field except the id. In a Parcel, each
 * nullable Integer is written as a presence byte, followed by the value only when present. The
 * reading constructor must follow the same order.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RentEscalation implements Parcelable {
    /**
     * Set only by Jackson or setId; objects made by the builder keep it null.
     */
    private Integer mId;
    private Integer mBeginningMonth;
    /**
     * Kept as the received string, not parsed into a number.
     */
    private String mEscalationAmount;
    private Integer mRecurranceInterval;
    private String mEscalationType;

    @JsonCreator
    public RentEscalation() {
    }

    /**
     * Copies the builder's four fields. mId is not among them, so it stays null, and two built
     * objects with the same values are equal.
     */
    private RentEscalation(RentEscalationBuilder builder) {
        mBeginningMonth = builder.mBeginningMonth;
        mEscalationAmount = builder.mEscalationAmount;
        mRecurranceInterval = builder.mRecurranceInterval;
        mEscalationType = builder.mEscalationType;
    }

    @JsonProperty("id")
    public void setId(Integer id) {
        mId = id;
    }

    public Integer getId() {
        return mId;
    }


    /**
     * The JSON key begin_in comes from this annotation, not from the setter name.
     */
    @JsonProperty("begin_in")
    public void setBeginningMonth(Integer beginningMonth) {
        mBeginningMonth = beginningMonth;
    }

    public Integer getBeginningMonth() {
        return mBeginningMonth;
    }

    @JsonProperty("escalation")
    public void setEscalationAmount(String escalationAmount) {
        mEscalationAmount = escalationAmount;
    }

    public String getEscalationAmount() {
        return mEscalationAmount;
    }

    /**
     * Boxed, so a missing or null recurrence_interval stays null rather than 0.
     */
    @JsonProperty("recurrence_interval")
    public void setRecurranceInterval(Integer recurranceInterval) {
        mRecurranceInterval = recurranceInterval;
    }

    public Integer getRecurranceInterval() {
        return mRecurranceInterval;
    }

    @JsonProperty("escalation_type")
    public void setEscalationType(String escalationType) {
        mEscalationType = escalationType;
    }

    public String getEscalationType() {
        return mEscalationType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RentEscalation that = (RentEscalation) o;

        // Each field compares null-safely: two nulls count as equal, but a single null does not.
        if (mId != null ? !mId.equals(that.mId) : that.mId != null)
            return false;
        if (mBeginningMonth != null ? !mBeginningMonth.equals(that.mBeginningMonth) : that.mBeginningMonth != null)
            return false;
        if (mEscalationAmount != null ? !mEscalationAmount.equals(that.mEscalationAmount) : that.mEscalationAmount != null)
            return false;
        if (mRecurranceInterval != null ? !mRecurranceInterval.equals(that.mRecurranceInterval) : that.mRecurranceInterval != null)
            return false;
        return mEscalationType != null ? mEscalationType.equals(that.mEscalationType) : that.mEscalationType == null;

    }

    @Override
    public int hashCode() {
        // Example: with only mId = 1 set, the result starts at 1, and each of the four null fields
        // multiplies by 31 and adds 0, giving 31^4 = 923521.
        int result = mId != null ? mId.hashCode() : 0;
        result = 31 * result + (mBeginningMonth != null ? mBeginningMonth.hashCode() : 0);
        result = 31 * result + (mEscalationAmount != null ? mEscalationAmount.hashCode() : 0);
        result = 31 * result + (mRecurranceInterval != null ? mRecurranceInterval.hashCode() : 0);
        result = 31 * result + (mEscalationType != null ? mEscalationType.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RentEscalation{" +
                "mId=" + mId +
                ", mBeginningMonth=" + mBeginningMonth +
                ", mEscalationAmount='" + mEscalationAmount + '\'' +
                ", mRecurranceInterval=" + mRecurranceInterval +
                ", mEscalationType='" + mEscalationType + '\'' +
                '}';
    }

    //region Parcelable implementation

    protected RentEscalation(Parcel in) {
        // Three presence bytes appear, one before each Integer. The strings need none, because
        // writeString and readString carry null themselves.
        mId = in.readByte() == 0x00 ? null : in.readInt();
        mBeginningMonth = in.readByte() == 0x00 ? null : in.readInt();
        mEscalationAmount = in.readString();
        mRecurranceInterval = in.readByte() == 0x00 ? null : in.readInt();
        mEscalationType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: a null id and a beginning month of 3 write byte 0, then byte 1 and int 3, then
        // the amount string.
        if (mId == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(mId);
        }
        if (mBeginningMonth == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(mBeginningMonth);
        }
        dest.writeString(mEscalationAmount);
        if (mRecurranceInterval == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(mRecurranceInterval);
        }
        dest.writeString(mEscalationType);
    }

    @SuppressWarnings("unused")
    public static final Creator<RentEscalation> CREATOR = new Creator<RentEscalation>() {
        @Override
        public RentEscalation createFromParcel(Parcel in) {
            return new RentEscalation(in);
        }

        @Override
        public RentEscalation[] newArray(int size) {
            return new RentEscalation[size];
        }
    };

    /**
     * Fluent builder for escalations created in the app. Each setter returns this, and build
     * copies the current values, so later setter calls do not change objects already built.
     */
    public static class RentEscalationBuilder {
        private Integer mBeginningMonth;
        private String mEscalationAmount;
        private Integer mRecurranceInterval;
        private String mEscalationType;

        /**
         * No value is checked; null is accepted and stored.
         */
        public RentEscalationBuilder beginningMonth(Integer beginningMonth) {
            mBeginningMonth = beginningMonth;
            return this;
        }

        public RentEscalationBuilder escalationAmount(String escalationAmount) {
            mEscalationAmount = escalationAmount;
            return this;
        }

        public RentEscalationBuilder recurranceInterval(Integer recurranceInterval) {
            mRecurranceInterval = recurranceInterval;
            return this;
        }

        public RentEscalationBuilder escalationType(String escalationType) {
            mEscalationType = escalationType;
            return this;
        }

        public RentEscalation build() {
            return new RentEscalation(this);
        }
    }

    //endregion
}
