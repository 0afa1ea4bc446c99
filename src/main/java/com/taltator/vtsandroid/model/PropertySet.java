/*
 * Holds an id and label pair that is read from JSON and passed between Android components in a
 * Parcel. Jackson builds it through the no-argument constructor and then calls the annotated
 * setters, skipping unknown keys. The parcel constructor and writeToParcel must handle the fields
 * in the same order. Equality and hashing cover both fields and treat null safely.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PropertySet implements Parcelable {
    /**
     * Boxed so that a missing id stays null rather than 0; the parcel format writes a presence
     * byte before it.
     */
    private Integer mId;
    private String mLabel;

    @JsonCreator
    public PropertySet() {
    }

    public PropertySet(Integer id, String label) {
        mId = id;
        mLabel = label;
    }

    @JsonProperty("id")
    public void setId(Integer id) {
        mId = id;
    }

    public Integer getId() {
        return mId;
    }

    @JsonProperty("label")
    public void setLabel(String label) {
        mLabel = label;
    }

    public String getLabel() {
        return mLabel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PropertySet that = (PropertySet) o;

        // Null-safe comparison: two null ids match, but a null and a non-null id do not.
        if (mId != null ? !mId.equals(that.mId) : that.mId != null)
            return false;
        return mLabel != null ? mLabel.equals(that.mLabel) : that.mLabel == null;

    }

    @Override
    public int hashCode() {
        // Example: id 5 and label "a" give 31 * 5 + 97 = 252; a null field adds 0.
        int result = mId != null ? mId.hashCode() : 0;
        result = 31 * result + (mLabel != null ? mLabel.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PropertySet{" +
                "mId=" + mId +
                ", mLabel='" + mLabel + '\'' +
                '}';
    }

    // Parcelable implementation

    protected PropertySet(Parcel in) {
        // Mirrors writeToParcel: a 0 byte means the id was null and no int follows, so readInt is
        // skipped.
        mId = in.readByte() == 0x00 ? null : in.readInt();
        mLabel = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (mId == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(mId);
        }
        dest.writeString(mLabel);
    }

    @SuppressWarnings("unused")
    public static final Creator<PropertySet> CREATOR = new Creator<PropertySet>() {
        @Override
        public PropertySet createFromParcel(Parcel in) {
            return new PropertySet(in);
        }

        @Override
        public PropertySet[] newArray(int size) {
            return new PropertySet[size];
        }
    };
}
