/*
 * Describes a building floor with an id, a name, an optional position, its owning property and its
 * spaces. Jackson fills it through the empty constructor and the annotated setters, and it is
 * passed between Android components as a Parcelable. Equality, hashing and parceling cover the id,
 * name, position and property; the spaces list is left out of all three.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Floor implements Parcelable {

    private String mId;
    private String mName;
    private Integer mPosition;
    private Property mProperty;
    /**
     * Holds the ArrayList copy made in setSpaces; it is null when setSpaces was never called or
     * was given null.
     */
    private ArrayList<Space> mSpaces;

    @JsonCreator
    public Floor() {
        // empty required constructor
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes keeps equals symmetric when subclasses are involved.
        if (o == null || Floor.class != o.getClass()) return false;

        Floor floor = (Floor) o;

        if (mId != null ? !mId.equals(floor.mId) : floor.mId != null) return false;
        if (mName != null ? !mName.equals(floor.mName) : floor.mName != null) return false;
        if (mPosition != null ? !mPosition.equals(floor.mPosition) : floor.mPosition != null)
            return false;
        return mProperty != null ? mProperty.equals(floor.mProperty) : floor.mProperty == null;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public Integer getPosition() {
        return mPosition;
    }

    public Property getProperty() {
        return mProperty;
    }

    /**
     * Returns the internal list rather than a copy, so callers that modify it change this Floor.
     */
    public List<Space> getSpaces() {
        return mSpaces;
    }

    @Override
    public int hashCode() {
        int result = mId != null ? mId.hashCode() : 0;
        result = 31 * result + (mName != null ? mName.hashCode() : 0);
        result = 31 * result + (mPosition != null ? mPosition.hashCode() : 0);
        // The property contributes its own hashCode, which matches equals delegating to
        // Property.equals.
        result = 31 * result + (mProperty != null ? mProperty.hashCode() : 0);
        return result;
    }

    @JsonProperty("id")
    public void setId(String id) {
        mId = id;
    }

    @JsonProperty("name")
    public void setName(String name) {
        mName = name;
    }

    @JsonProperty("position")
    public void setPosition(Integer position) {
        mPosition = position;
    }

    @JsonProperty("property")
    public void setProperty(Property property) {
        mProperty = property;
    }

    @JsonProperty("spaces")
    public void setSpaces(List<Space> spaces) {
        // Copies the incoming list so that later changes to the caller's list do not reach this
        // Floor; null stays null.
        if (spaces != null) {
            mSpaces = new ArrayList<>(spaces);
        } else {
            mSpaces = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mId);
        dest.writeString(this.mName);
        // presence flag for the nullable position, as read back in Floor(Parcel)
        if (this.mPosition == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.mPosition);
        }
        // writeValue records the value's type along with it and handles null, which is why the
        // reader must pass a class loader that can find Property.
        dest.writeValue(this.mProperty);
    }

    /**
     * Reads fields in writeToParcel's order; mSpaces is not read, so it stays null here.
     */
    protected Floor(Parcel in) {
        this.mId = in.readString();
        this.mName = in.readString();
        this.mPosition = in.readByte() == 0 ? null : in.readInt();
        this.mProperty = (Property) in.readValue(Property.class.getClassLoader());
    }

    public static final Creator<Floor> CREATOR = new Creator<Floor>() {
        @Override
        public Floor createFromParcel(Parcel source) {
            return new Floor(source);
        }

        @Override
        public Floor[] newArray(int size) {
            return new Floor[size];
        }
    };
}
