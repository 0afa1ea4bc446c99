/*
 * Pairs a numeric id with a name. Jackson fills it from the "id" and "name" keys through the
 * no-argument constructor and setters, ignoring other keys. It is passed between Android
 * components as a Parcel, with writing and the Parcel constructor sharing one field order.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Industry implements Parcelable {

    private Integer mId;
    private String mName;

    public static final Parcelable.Creator<Industry> CREATOR = new Parcelable.Creator<Industry>() {
        @Override
        public Industry createFromParcel(Parcel source) {
            return new Industry(source);
        }

        @Override
        public Industry[] newArray(int size) {
            return new Industry[size];
        }
    };

    @JsonCreator
    public Industry() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Industry industry = (Industry) o;

        // Both id and name must match, with null equal only to null.
        if (mId != null ? !mId.equals(industry.mId) : industry.mId != null) {
            return false;
        }
        return mName != null ? mName.equals(industry.mName) : industry.mName == null;

    }

    public Integer getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    @Override
    public int hashCode() {
        // A null field contributes 0; with id 7 and a null name the hash is 31*7+0=217.
        int result = mId != null ? mId.hashCode() : 0;
        result = 31 * result + (mName != null ? mName.hashCode() : 0);
        return result;
    }

    @JsonProperty("id")
    public void setId(Integer id) {
        this.mId = id;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.mName = name;
    }

    @Override
    public String toString() {
        return "Industry{" +
                "mId=" + mId +
                ", mName='" + mName + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A byte of 0 or 1 records whether the id is null, since writeInt cannot carry null. The
        // Parcel constructor reads that byte first, then the int if present, then the name.
        if (mId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.mId);
        }
        dest.writeString(this.mName);
    }

    protected Industry(Parcel in) {
        mId = in.readByte() == 0 ? null : in.readInt();
        mName = in.readString();
    }
}
