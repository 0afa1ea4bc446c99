/*
 * Models an improvement allowance with an id, type, occurrence month, allowance amount, allowance
 * unit and description. It is filled from JSON, from ImprovementBuilder, or from an Android
 * Parcel. Jackson creates it with the no-argument constructor and the annotated setters for
 * "allowance", "allowance_unit", "description" and "occurrence_month", and skips unknown keys. The
 * builder gathers five values, and build() passes the builder to the public builder constructor,
 * which leaves the id null. Writing and the Parcel constructor follow one fixed field order.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Improvement implements Parcelable {

    /**
     * Labels callers can supply as the improvement type through setType or the builder.
     */
    public static String TENANT_IMPROVEMENT = "T.I.";
    public static String BUILDING_IMPROVEMENT = "B.I.";
    public static String OTHER_IMPROVEMENT = "Other";
    private Integer mId;
    private String mType;
    private Integer mOccurrenceMonth;
    private String mAllowanceAmount;
    private String mAllowanceUnit;
    private String mDescription;

    public static final Parcelable.Creator<Improvement> CREATOR = new Parcelable.Creator<Improvement>() {
        @Override
        public Improvement createFromParcel(Parcel source) {
            return new Improvement(source);
        }

        @Override
        public Improvement[] newArray(int size) {
            return new Improvement[size];
        }
    };

    @JsonCreator
    public Improvement() {

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Improvement that = (Improvement) o;

       // Null-safe comparison of all six fields in turn, the id included, so two improvements that
       // differ only in id are unequal.
       if (mId != null ? !mId.equals(that.mId) : that.mId != null) {
            return false;
        }
        if (mType != null ? !mType.equals(that.mType) : that.mType != null) {
            return false;
        }
        if (mOccurrenceMonth != null ? !mOccurrenceMonth.equals(that.mOccurrenceMonth) :
                that.mOccurrenceMonth != null) {
            return false;
        }
        if (mAllowanceAmount != null ? !mAllowanceAmount.equals(that.mAllowanceAmount) :
                that.mAllowanceAmount != null) {
            return false;
        }
        if (mAllowanceUnit != null ? !mAllowanceUnit.equals(that.mAllowanceUnit) :
                that.mAllowanceUnit != null) {
            return false;
        }
        return mDescription != null ? mDescription.equals(that.mDescription) :
                that.mDescription == null;

    }

    public String getAllowanceAmount() {
        return mAllowanceAmount;
    }

    public String getAllowanceUnit() {
        return mAllowanceUnit;
    }

    public String getDescription() {
        return mDescription;
    }

    public Integer getId() {
        return mId;
    }

    public Integer getOccurrenceMonth() {
        return mOccurrenceMonth;
    }

    public String getType() {
        return mType;
    }

    @Override
    public int hashCode() {
        // Combines the six fields in the same order as equals with the 31 multiplier, a null
        // counting as 0. For example, id 1, type null, occurrence month 4 and the rest null give
        // 1, 31, 31*31+4=965, then 29915, 927365 and 28748315.
        int result = mId != null ? mId.hashCode() : 0;
        result = 31 * result + (mType != null ? mType.hashCode() : 0);
        result = 31 * result + (mOccurrenceMonth != null ? mOccurrenceMonth.hashCode() : 0);
        result = 31 * result + (mAllowanceAmount != null ? mAllowanceAmount.hashCode() : 0);
        result = 31 * result + (mAllowanceUnit != null ? mAllowanceUnit.hashCode() : 0);
        result = 31 * result + (mDescription != null ? mDescription.hashCode() : 0);
        return result;
    }

    @JsonProperty("allowance")
    public void setAllowanceAmount(String allowanceAmount) {
        this.mAllowanceAmount = allowanceAmount;
    }

    @JsonProperty("allowance_unit")
    public void setAllowanceUnit(String allowanceUnit) {
        this.mAllowanceUnit = allowanceUnit;
    }

    @JsonProperty("description")
    public void setDescription(String description) {
        this.mDescription = description;
    }

    /**
     * Besides the Parcel constructor, this is the only way to set the id; builder-made instances
     * start with a null id.
     */
    public void setId(Integer id) {
        this.mId = id;
    }

    @JsonProperty("occurrence_month")
    public void setOccurrenceMonth(Integer occurrenceMonth) {
        this.mOccurrenceMonth = occurrenceMonth;
    }

    public void setType(String type) {
        this.mType = type;
    }

    @Override
    public String toString() {
        return "Improvement{" +
                "mId=" + mId +
                ", mType='" + mType + '\'' +
                ", mOccurrenceMonth=" + mOccurrenceMonth +
                ", mAllowanceAmount='" + mAllowanceAmount + '\'' +
                ", mAllowanceUnit='" + mAllowanceUnit + '\'' +
                ", mDescription='" + mDescription + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Integer fields are written behind a presence byte, 0 for null and 1 for present, since
        // writeInt has no null. The Strings go through writeString, interleaved in field order.
        if (mId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.mId);
        }
        dest.writeString(this.mType);
        if (mOccurrenceMonth == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.mOccurrenceMonth);
        }
        dest.writeString(this.mAllowanceAmount);
        dest.writeString(this.mAllowanceUnit);
        dest.writeString(this.mDescription);
    }

    /**
     * Copies every builder field except the id, which the builder does not hold, so mId stays null
     * until setId is called.
     */
    public Improvement(ImprovementBuilder builder) {
        mType = builder.mType;
        mOccurrenceMonth = builder.mOccurrenceMonth;
        mAllowanceAmount = builder.mAllowanceAmount;
        mAllowanceUnit = builder.mAllowanceUnit;
        mDescription = builder.mDescription;
    }

    protected Improvement(Parcel in) {
        // Must mirror writeToParcel exactly: id byte and int, type, occurrence byte and int, then
        // amount, unit and description.
        mId = in.readByte() == 0 ? null : in.readInt();
        mType = in.readString();
        mOccurrenceMonth = in.readByte() == 0 ? null : in.readInt();
        mAllowanceAmount = in.readString();
        mAllowanceUnit = in.readString();
        mDescription = in.readString();
    }

    /**
     * build() can be called repeatedly, each call making a new Improvement from the builder's
     * current values.
     */
    public static class ImprovementBuilder {
        private String mType;
        private Integer mOccurrenceMonth;
        private String mAllowanceAmount;
        private String mAllowanceUnit;
        private String mDescription;

        public ImprovementBuilder type(String type) {
            this.mType = type;
            return this;
        }

        public ImprovementBuilder occuranceMonth(Integer occuranceMonth) {
            this.mOccurrenceMonth = occuranceMonth;
            return this;
        }

        public ImprovementBuilder allowanceAmount(String allowanceAmount) {
            this.mAllowanceAmount = allowanceAmount;
            return this;
        }

        public ImprovementBuilder allowanceUnit(String allowanceUnit) {
            this.mAllowanceUnit = allowanceUnit;
            return this;
        }

        public ImprovementBuilder description(String description) {
            this.mDescription = description;
            return this;
        }

        public Improvement build() {
            return new Improvement(this);
        }
    }
}
