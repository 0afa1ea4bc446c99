/*
 * Holds a team member read from JSON ("id", "name") and lazily splits the full name into first and
 * last names. getFirstSpaceLocation finds and caches the split point, and getFirstName and
 * getLastName cut the full name there and cache their results. equals and hashCode go through some
 * of these getters, so comparing or hashing fills the caches. Parcels carry all six fields in one
 * fixed order, cached parts included.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * POJO class to represent Team Member
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TeamMember implements Parcelable, Nameable{

    private String mId;
    private String mFullName;
    /**
     * The first and last names are not set from JSON; they are caches cut from mFullName on first
     * read, or restored by the copy or parcel constructor.
     */
    private String mFirstName;
    private String mLastName;
    private String mEmail;
    /**
     * Index of the first space in mFullName, or its length if there is none; 0 means not yet
     * computed, so an empty name or one starting with a space is rescanned on each call.
     */
    private int mFirstSpaceLocation;

    /**
     * Default Constructor
     */
    @JsonCreator
    public TeamMember() {
    }

    /**
     * Copy constructor
     *
     * @param teamMember TeamMember to clone
     */
    public TeamMember(TeamMember teamMember) {
        // The name getters parse the source's full name if needed, so the copy receives the split
        // names already cached; mFirstSpaceLocation is left at 0 and is recomputed from mFullName
        // when first needed.
        mId = teamMember.getId();
        mFullName = teamMember.getFullName();
        mFirstName = teamMember.getFirstName();
        mLastName = teamMember.getLastName();
        mEmail = teamMember.getEmail();
    }

    /**
     * @see java.lang.Object#equals(Object)
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TeamMember that = (TeamMember) o;

        if (getFirstSpaceLocation() != that.getFirstSpaceLocation()) return false;
        if (mId != null ? !mId.equals(that.mId) : that.mId != null)
            return false;
        if (mFullName != null ? !mFullName.equals(that.mFullName) : that.mFullName != null)
            return false;
        if (mFirstName != null ? !mFirstName.equals(that.mFirstName) : that.mFirstName != null)
            return false;
        if (mLastName != null ? !mLastName.equals(that.mLastName) : that.mLastName != null)
            return false;
        return !(mEmail != null ? !mEmail.equals(that.mEmail) : that.mEmail != null);

    }

    /**
     * @see Nameable#getFirstName()
     */
    @Override
    public String getFirstName() {
        if(mFirstName != null) { // full name has already been parsed
            return mFirstName;
        }

        if(mFullName != null) {
            // Takes everything before the split point, e.g. "Ab Cd Ef" has its first space at 2
            // and yields "Ab"; a name with no space yields the whole name.
            mFirstName = mFullName.substring(0, getFirstSpaceLocation());
        }
        return mFirstName;
    }

    /**
     * Find location of the first space has in the user's name
     *
     * @return Position location
     */
    public int getFirstSpaceLocation() {
        if(mFirstSpaceLocation == 0 && mFullName != null && mFullName.length() > 0) {
            mFirstSpaceLocation = mFullName.indexOf(" ");

            // May not have a space if the user has no last name
            if(mFirstSpaceLocation == -1) {
                // Using the length makes the first name the whole string and the last name empty,
                // e.g. "Ab" gives 2, first name "Ab", last name "".
                mFirstSpaceLocation = mFullName.length();
            }
        }
        return mFirstSpaceLocation;
    }

    /**
     * Get Full Name
     *
     * @return FullName
     */
    @Override
    public String getFullName() {
        return mFullName;
    }

    /**
     * @see Nameable#getId()
     */
    @Override
    public String getId() {
        return mId;
    }

    /**
     * @see Nameable#getLastName()
     */
    @Override
    public String getLastName() {
        if(mLastName != null) { // full name has already been parsed
            return mLastName;
        }

        if(mFullName != null) {
            // Takes everything from the split point and trims the leading space, e.g. "Ab Cd Ef"
            // gives "Cd Ef", so every word after the first belongs to the last name.
            mLastName = mFullName.substring(getFirstSpaceLocation()).trim();
        }
        return mLastName;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        int result = mId != null ? mId.hashCode() : 0;
        result = 31 * result + (mFullName != null ? mFullName.hashCode() : 0);
        // Calling the getters here rather than reading the fields fills the cached name parts as a
        // side effect of hashing.
        result = 31 * result + (getFirstName() != null ? getFirstName().hashCode() : 0);
        result = 31 * result + (getLastName() != null ? getLastName().hashCode() : 0);
        result = 31 * result + (mEmail != null ? mEmail.hashCode() : 0);
        result = 31 * result + getFirstSpaceLocation();
        return result;
    }

    /**
     * Set Full Name JSON Property mapping
     *
     * @param fullName Full Name
     */
    @JsonProperty("name")
    public void setFullName(String fullName) {
        // Cached name parts and the split index are not reset here, so the full name should be set
        // before any of them is read.
        mFullName = fullName;
    }

    /**
     * Set Id JSON Property mapping
     *
     * @param id Id
     */
    @Override
    @JsonProperty("id")
    public void setId(String id) {
        mId = id;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "BrokerLead{" +
                "mId='" + mId + '\'' +
                ", mFullName='" + mFullName + '\'' +
                ", mFirstName='" + mFirstName + '\'' +
                ", mLastName='" + mLastName + '\'' +
                ", mEmail='" + mEmail + '\'' +
                ", mFirstSpaceLocation=" + mFirstSpaceLocation +
                '}';
    }

    /**
     * @see android.os.Parcelable#writeToParcel(Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must match the read order in TeamMember(Parcel): id, full name, first
        // name, last name, email, split index.
        parcel.writeString(mId);
        parcel.writeString(mFullName);
        parcel.writeString(mFirstName);
        parcel.writeString(mLastName);
        parcel.writeString(mEmail);
        parcel.writeInt(mFirstSpaceLocation);
    }

    /**
     * @see android.os.Parcelable#describeContents()
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<TeamMember> CREATOR =
            new Parcelable.Creator<TeamMember>() {

                @Override
                public TeamMember createFromParcel(Parcel parcel) {
                    return new TeamMember(parcel);
                }

                @Override
                public TeamMember[] newArray(int i) {
                    return new TeamMember[i];
                }
            };

    /**
     * Constructor used for Parcelable
     *
     * @param in Parcel object to be parcelled
     */
    protected TeamMember(Parcel in){
        mId = in.readString();
        mFullName = in.readString();
        mFirstName = in.readString();
        mLastName = in.readString();
        mEmail = in.readString();
        mFirstSpaceLocation = in.readInt();

    }

    @Override
    public String getEmail() {
        return null;
    }
}
