/*
 * Holds a list of Floor objects and a SummaryData, filled by Jackson from the "floors" and
 * "summary_data" keys and ignoring any other keys. It also travels between Android components as a
 * Parcel. Writing puts a presence byte before the floor list, and the Parcel constructor reads
 * that byte first to decide whether to rebuild the list, so the two sides must keep the same
 * order.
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
public class FloorContainer implements Parcelable {

    private List<Floor> mFloors;
    private SummaryData mSummaryData;

    public static final Parcelable.Creator<FloorContainer> CREATOR = new Parcelable.Creator<FloorContainer>() {
        @Override
        public FloorContainer createFromParcel(Parcel source) {
            return new FloorContainer(source);
        }

        @Override
        public FloorContainer[] newArray(int size) {
            return new FloorContainer[size];
        }
    };

    @JsonCreator
    public FloorContainer() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        FloorContainer that = (FloorContainer) o;

        // Equality turns on the floor list alone, compared with List.equals; two containers whose
        // lists are both null are equal.
        return mFloors != null ? mFloors.equals(that.mFloors) : that.mFloors == null;

    }

    public List<Floor> getFloors() {
        return mFloors;
    }

    public SummaryData getSummaryData() {
        return mSummaryData;
    }

    @Override
    public int hashCode() {
        // Uses the same single field as equals, so equal containers hash alike; a null list hashes
        // to 0.
        return mFloors != null ? mFloors.hashCode() : 0;
    }

    @JsonProperty("floors")
    public void setFloors(List<Floor> floors) {
        this.mFloors = floors;
    }

    @JsonProperty("summary_data")
    public void setSummaryData(SummaryData summary) {
        this.mSummaryData = summary;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A leading 0 marks a null list and a 1 marks a present one, so an empty list (byte 1,
        // then zero items) stays distinct from null after the round trip.
        if (mFloors == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(mFloors);
        }
    }

    public FloorContainer(Parcel in) {
        if (in.readByte() == 1) {
            mFloors = new ArrayList<>();
            // Entries are read with Floor's class loader so each list item can be rebuilt as a
            // Floor.
            in.readList(mFloors, Floor.class.getClassLoader());
        } else {
            mFloors = null;
        }
    }
}
