/*
 * Holds one commission record as nullable strings plus an integer id. It is filled either by
 * Jackson, through the no-argument constructor and the annotated setters, or by the nested
 * builder, and it travels between Android components as a Parcelable. Equality and hashing cover
 * all six fields. Unknown JSON keys are skipped because of the class-level annotation. The builder
 * has no id setter, so a built instance keeps a null id until setId is called.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Commission implements Parcelable {

    private Integer mId;
    private String mRepType;
    private String mAmount;
    private String mFirm;
    private String mUnit;
    private String mDate;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means a subclass instance never equals a Commission, which keeps
        // equals symmetric.
        if (o == null || Commission.class != o.getClass()) return false;

        Commission that = (Commission) o;

        // Each field check counts two nulls as equal and a null against a non-null as unequal.
        if (mId != null ? !mId.equals(that.mId) : that.mId != null) return false;
        if (mRepType != null ? !mRepType.equals(that.mRepType) : that.mRepType != null)
            return false;
        if (mAmount != null ? !mAmount.equals(that.mAmount) : that.mAmount != null) return false;
        if (mFirm != null ? !mFirm.equals(that.mFirm) : that.mFirm != null) return false;
        if (mUnit != null ? !mUnit.equals(that.mUnit) : that.mUnit != null) return false;
        return mDate != null ? mDate.equals(that.mDate) : that.mDate == null;
    }

    public String getAmount() {
        return mAmount;
    }

    public String getDate() {
        return mDate;
    }

    public String getFirm() {
        return mFirm;
    }

    public Integer getId() {
        return mId;
    }

    public String getRepType() {
        return mRepType;
    }

    public String getUnit() {
        return mUnit;
    }

    @Override
    public int hashCode() {
        // Each null field contributes 0 before the next multiplication by 31; an id of 1 with
        // every other field null gives 1 times 31 five times, which is 28629151.
        int result = mId != null ? mId.hashCode() : 0;
        result = 31 * result + (mRepType != null ? mRepType.hashCode() : 0);
        result = 31 * result + (mAmount != null ? mAmount.hashCode() : 0);
        result = 31 * result + (mFirm != null ? mFirm.hashCode() : 0);
        result = 31 * result + (mUnit != null ? mUnit.hashCode() : 0);
        result = 31 * result + (mDate != null ? mDate.hashCode() : 0);
        return result;
    }

    @JsonProperty("amount")
    public void setAmount(String amount) {
        mAmount = amount;
    }

    @JsonProperty("date")
    public void setDate(String date) {
        mDate = date;
    }

    @JsonProperty("firm")
    public void setFirm(String firm) {
        mFirm = firm;
    }

    @JsonProperty("id")
    public void setId(Integer id) {
        mId = id;
    }

    /**
     * Maps the JSON key rep_type onto the camel-case field.
     */
    @JsonProperty("rep_type")
    public void setRepType(String repType) {
        mRepType = repType;
    }

    @JsonProperty("unit")
    public void setUnit(String unit) {
        mUnit = unit;
    }

    @Override
    public String toString() {
        return "Commission{"
                + "mId=" + mId
                + ", mRepType='" + mRepType + '\''
                + ", mAmount='" + mAmount + '\''
                + ", mFirm='" + mFirm + '\''
                + ", mUnit='" + mUnit + '\''
                + ", mDate='" + mDate + '\''
                + '}';
    }

    /**
     * Jackson creates instances through this empty constructor and then calls the annotated
     * setters, so any field missing from the JSON stays null.
     */
    @JsonCreator
    public Commission() {
    }

    /**
     * Copies the five builder fields; mId stays null.
     */
    private Commission(CommissionBuilder build) {
        this.mRepType = build.mRepType;
        this.mAmount = build.mAmount;
        this.mFirm = build.mFirm;
        this.mUnit = build.mUnit;
        this.mDate = build.mDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel has no null int, so a presence byte comes before the id. An id of 42 is written
        // as 1 then 42, and null is written as 0 alone. The Parcel constructor reads back in this
        // same order.
        if (mId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(mId);
        }
        dest.writeString(this.mRepType);
        dest.writeString(this.mAmount);
        dest.writeString(this.mFirm);
        dest.writeString(this.mUnit);
        dest.writeString(this.mDate);
    }

    /**
     * Must read fields in exactly the order writeToParcel wrote them, or the later strings land in
     * the wrong fields.
     */
    protected Commission(Parcel in) {
        mId = in.readByte() == 0 ? null : in.readInt();
        mRepType = in.readString();
        mAmount = in.readString();
        mFirm = in.readString();
        mUnit = in.readString();
        mDate = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild Commission objects and arrays from a
     * Parcel.
     */
    public static final Creator<Commission> CREATOR = new Creator<Commission>() {
        @Override
        public Commission createFromParcel(Parcel source) {
            return new Commission(source);
        }

        @Override
        public Commission[] newArray(int size) {
            return new Commission[size];
        }
    };

    /**
     * Fluent builder: each setter stores its value and returns the same builder, so calls chain
     * before build(); any field left unset is null.
     */
    public static class CommissionBuilder {

        private String mRepType;
        private String mAmount;
        private String mFirm;
        private String mUnit;
        private String mDate;

        public CommissionBuilder() {
        }

        public CommissionBuilder amount(String amount) {
            this.mAmount = amount;
            return this;
        }

        public Commission build() {
            return new Commission(this);
        }

        public CommissionBuilder date(String date) {
            this.mDate = date;
            return this;
        }

        public CommissionBuilder firm(String firm) {
            this.mFirm = firm;
            return this;
        }

        public CommissionBuilder repType(String repType) {
            this.mRepType = repType;
            return this;
        }

        public CommissionBuilder unit(String unit) {
            this.mUnit = unit;
            return this;
        }
    }
}
