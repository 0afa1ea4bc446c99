/*
 * Wrapper that Jackson fills from a JSON object whose "space" key holds a single Space, ignoring
 * any other keys. It can also be written to and read from a Parcel. It compares equal to another
 * container that holds an equal Space, or to one whose Space is also null.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SpaceContainer implements Parcelable {
    public static final Creator<SpaceContainer> CREATOR = new Creator<SpaceContainer>() {
        @Override
        public SpaceContainer createFromParcel(Parcel source) {
            return new SpaceContainer(source);
        }

        @Override
        public SpaceContainer[] newArray(int size) {
            return new SpaceContainer[size];
        }
    };

    @JsonCreator
    public SpaceContainer() {
    }

    private Space mSpace;

    @JsonProperty("space")
    public void setSpace(Space space) {
        mSpace = space;
    }

    public Space getSpace() {
        return mSpace;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SpaceContainer that = (SpaceContainer) o;

        if (getSpace() != null ? !getSpace().equals(that.getSpace()) : that.getSpace() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return getSpace() != null ? getSpace().hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records the value's type along with it and also handles a null Space, so the
        // constructor below must read it back with readValue.
        dest.writeValue(this.mSpace);
    }

    protected SpaceContainer(Parcel in) {
        // Space's class loader is passed so readValue can resolve the Parcelable class that
        // writeValue recorded.
        this.mSpace = (Space) in.readValue(Space.class.getClassLoader());
    }
}
