/*
 * Holds one user's profile (numeric id, first and last name, an admin_info string and a photo
 * string), filled by Jackson and passed between Android components as a Parcel. Jackson builds it
 * through the no-arg @JsonCreator constructor, then calls the annotated setters and skips unknown
 * JSON keys. Writing to and reading from a Parcel share one fixed field order. equals and hashCode
 * both cover all five fields, so equal profiles hash alike.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserProfile implements Parcelable {
    /**
     * Rebuilds profiles through the Parcel constructor; newArray only allocates an array of the
     * requested size filled with nulls.
     */
    public static final Creator<UserProfile> CREATOR = new Creator<UserProfile>() {
        @Override
        public UserProfile createFromParcel(Parcel in) {
            return new UserProfile(in);
        }

        @Override
        public UserProfile[] newArray(int size) {
            return new UserProfile[size];
        }
    };

    private int mId;
    private String mFirstName;
    private String mLastName;
    /**
     * Kept as a String exactly as received under the admin_info key; nothing here turns it into a
     * boolean.
     */
    private String mIsAdmin;
    private String mPhoto;

    @JsonCreator
    public UserProfile() {

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes, so a subclass instance is never equal to a plain UserProfile.
        if (o == null || UserProfile.class != o.getClass()) return false;

        UserProfile that = (UserProfile) o;

        if (mId != that.mId) return false;
        if (mFirstName != null ? !mFirstName.equals(that.mFirstName) : that.mFirstName != null)
            return false;
        if (mLastName != null ? !mLastName.equals(that.mLastName) : that.mLastName != null)
            return false;
        if (mIsAdmin != null ? !mIsAdmin.equals(that.mIsAdmin) : that.mIsAdmin != null)
            return false;
        return mPhoto != null ? mPhoto.equals(that.mPhoto) : that.mPhoto == null;

    }

    public String getFirstName() {
        return mFirstName;
    }

    public int getId() {
        return mId;
    }

    public String getIsAdmin() {
        return mIsAdmin;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getPhoto() {
        return mPhoto;
    }

    @Override
    public int hashCode() {
        // Starts from the id and folds in each string with factor 31, a null string counting as 0.
        // An id of 7 with all strings null gives 7 times 31 to the fourth, 6464647, and larger
        // values wrap silently on overflow.
        int result = mId;
        result = 31 * result + (mFirstName != null ? mFirstName.hashCode() : 0);
        result = 31 * result + (mLastName != null ? mLastName.hashCode() : 0);
        result = 31 * result + (mIsAdmin != null ? mIsAdmin.hashCode() : 0);
        result = 31 * result + (mPhoto != null ? mPhoto.hashCode() : 0);
        return result;
    }

    @JsonProperty("first_name")
    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    @JsonProperty("id")
    public void setId(int id) {
        mId = id;
    }

    @JsonProperty("admin_info")
    public void setIsAdmin(String isAdmin) {
        mIsAdmin = isAdmin;
    }

    @JsonProperty("last_name")
    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    @JsonProperty("photo")
    public void setPhoto(String photo) {
        mPhoto = photo;
    }

    @Override
    public String toString() {
        return "ProfileName{" +
                "mId=" + mId +
                ", mFirstName='" + mFirstName + '\'' +
                ", mLastName='" + mLastName + '\'' +
                ", mIsAdmin='" + mIsAdmin + '\'' +
                ", mPhoto='" + mPhoto + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor exactly: the int id, then first name, last name,
        // admin info and photo. Parcel reads by position, so a mismatch shifts every later field.
        dest.writeInt(mId);
        dest.writeString(mFirstName);
        dest.writeString(mLastName);
        dest.writeString(mIsAdmin);
        dest.writeString(mPhoto);
    }

    public UserProfile(String s) {}

    protected UserProfile(Parcel in) {
        mId = in.readInt();
        mFirstName = in.readString();
        mLastName = in.readString();
        mIsAdmin = in.readString();
        mPhoto = in.readString();
    }
}
