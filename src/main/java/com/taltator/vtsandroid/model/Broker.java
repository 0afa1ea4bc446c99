/*
 * Broker contact details that Jackson fills from JSON through annotated setters, ignoring unknown
 * keys, and that travel between Android components as parcels. A Broker comes from one of four
 * constructors: the empty JSON one, a copy constructor, one that reads a field map with camelCase
 * keys, and the parcel one, whose read order must match writeToParcel. mDestroy starts as the
 * string "false" and maps to the "_destroy" key. isEmpty reports whether any user-entered detail
 * is present, and getFullName joins the two names for the Nameable interface.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Broker implements Nameable, Parcelable {
    String mId;
    /**
     * Defaults to the string "false" rather than null, so new and map-built brokers carry an
     * explicit value; isEmpty does not look at it.
     */
    String mDestroy = "false";
    String mEmail;
    String mFirm;
    String mFirstName;
    String mLastName;
    String mPhoneNumber;
    String mPhoneExtension;
    String mTitle;

    public static final Creator<Broker> CREATOR = new Creator<Broker>() {
        @Override
        public Broker createFromParcel(Parcel source) {
            return new Broker(source);
        }

        @Override
        public Broker[] newArray(int size) {
            return new Broker[size];
        }
    };

    @JsonCreator
    public Broker() {
    }

    /**
     * Copies all nine fields through the getters, so the copy is equal to the source under equals.
     * Passing null throws NullPointerException.
     */
    public Broker(Broker broker) {
        mId = broker.getId();
        mDestroy = broker.getDestroy();
        mEmail = broker.getEmail();
        mFirm = broker.getFirm();
        mFirstName = broker.getFirstName();
        mLastName = broker.getLastName();
        mPhoneNumber = broker.getPhoneNumber();
        mPhoneExtension = broker.getPhoneExtension();
        mTitle = broker.getTitle();
    }

    /**
     * A missing key or an empty string both become null, so isEmpty treats them alike. mId and
     * mTitle stay null and mDestroy keeps its default; for example, {"email": "", "firm": "X"}
     * yields a broker with only mFirm set. A null map throws NullPointerException.
     */
    public Broker(Map<String, String> profileFields) {
        mEmail = TextUtils.isEmpty(profileFields.get("email")) ? null
                : profileFields.get("email");

        mFirm = TextUtils.isEmpty(profileFields.get("firm")) ? null
                : profileFields.get("firm");

        mFirstName = TextUtils.isEmpty(profileFields.get("firstName")) ? null
                : profileFields.get("firstName");

        mLastName = TextUtils.isEmpty(profileFields.get("lastName")) ? null
                : profileFields.get("lastName");

        mPhoneNumber = TextUtils.isEmpty(profileFields.get("phoneNumber")) ? null
                : profileFields.get("phoneNumber");

        mPhoneExtension = TextUtils.isEmpty(profileFields.get("phoneExtension")) ? null
                : profileFields.get("phoneExtension");

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class check means a subclass instance never equals a Broker, unlike an
        // instanceof test.
        if (o == null || Broker.class != o.getClass()) return false;

        Broker broker = (Broker) o;

        if (mDestroy != null ? !mDestroy.equals(broker.mDestroy) : broker.mDestroy != null)
            return false;
        if (mEmail != null ? !mEmail.equals(broker.mEmail) : broker.mEmail != null) return false;
        if (mFirm != null ? !mFirm.equals(broker.mFirm) : broker.mFirm != null) return false;
        if (mFirstName != null ? !mFirstName.equals(broker.mFirstName) : broker.mFirstName != null)
            return false;
        if (mId != null ? !mId.equals(broker.mId) : broker.mId != null) return false;
        if (mLastName != null ? !mLastName.equals(broker.mLastName) : broker.mLastName != null)
            return false;
        if (mPhoneExtension != null ? !mPhoneExtension.equals(broker.mPhoneExtension) : broker.mPhoneExtension != null)
            return false;
        if (mPhoneNumber != null ? !mPhoneNumber.equals(broker.mPhoneNumber) : broker.mPhoneNumber != null)
            return false;
        // The double negation returns true only when the titles match, with two nulls counting as
        // a match.
        return !(mTitle != null ? !mTitle.equals(broker.mTitle) : broker.mTitle != null);

    }

    @Override
    public int hashCode() {
        // Mixes the same nine fields as equals, so equal brokers share a hash; a null field adds
        // 0.
        int result = mId != null ? mId.hashCode() : 0;
        result = 31 * result + (mDestroy != null ? mDestroy.hashCode() : 0);
        result = 31 * result + (mEmail != null ? mEmail.hashCode() : 0);
        result = 31 * result + (mFirm != null ? mFirm.hashCode() : 0);
        result = 31 * result + (mFirstName != null ? mFirstName.hashCode() : 0);
        result = 31 * result + (mLastName != null ? mLastName.hashCode() : 0);
        result = 31 * result + (mPhoneNumber != null ? mPhoneNumber.hashCode() : 0);
        result = 31 * result + (mPhoneExtension != null ? mPhoneExtension.hashCode() : 0);
        result = 31 * result + (mTitle != null ? mTitle.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mId);
        dest.writeString(this.mDestroy);
        dest.writeString(this.mEmail);
        dest.writeString(this.mFirm);
        dest.writeString(this.mFirstName);
        dest.writeString(this.mLastName);
        dest.writeString(this.mPhoneNumber);
        dest.writeString(this.mPhoneExtension);
        dest.writeString(this.mTitle);
    }

    public String getDestroy() {
        return mDestroy;
    }

    @Override
    public String getEmail() {
        return mEmail;
    }

    public String getFirm() {
        return mFirm;
    }

    @Override
    public String getFirstName() {
        return mFirstName;
    }

    @Override
    public String getFullName() {
        StringBuilder nameBuilder = new StringBuilder();
        if (mFirstName != null) {
            nameBuilder.append(mFirstName).append(' ');
        }

        if (mLastName != null) {
            nameBuilder.append(mLastName);
        }
        return nameBuilder.toString();
    }

    @Override
    public String getId() {
        return mId;
    }

    @Override
    public String getLastName() {
        return mLastName;
    }

    public String getPhoneExtension() {
        return mPhoneExtension;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    /**
     * Only the getter carries the "title" key; setTitle has no annotation of its own.
     */
    @JsonProperty("title")
    public String getTitle() {
        return mTitle;
    }

    /**
     * The value is kept as a string and is never parsed into a boolean.
     */
    @JsonProperty("_destroy")
    public void setDestroy(String destroy) {
        mDestroy = destroy;
    }

    @JsonProperty("email")
    public void setEmail(String email) {
        mEmail = email;
    }

    @JsonProperty("firm")
    public void setFirm(String firm) {
        mFirm = firm;
    }

    @JsonProperty("first_name")
    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    @Override
    @JsonProperty("id")
    public void setId(String id) {
        mId = id;
    }

    @JsonProperty("last_name")
    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    @JsonProperty("phone_extension")
    public void setPhoneExtension(String phoneExtension) {
        mPhoneExtension = phoneExtension;
    }

    @JsonProperty("phone")
    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * True when all seven user-facing fields are null or empty. mId and mDestroy are not checked,
     * so a broker with only an id still counts as empty.
     */
    public boolean isEmpty() {
        if (!TextUtils.isEmpty(mEmail)) {
            return false;
        }

        if (!TextUtils.isEmpty(mFirm)) {
            return false;
        }

        if (!TextUtils.isEmpty(mFirstName)) {
            return false;
        }

        if (!TextUtils.isEmpty(mLastName)) {
            return false;
        }

        if (!TextUtils.isEmpty(mPhoneNumber)) {
            return false;
        }

        if (!TextUtils.isEmpty(mPhoneExtension)) {
            return false;
        }

        if (!TextUtils.isEmpty(mTitle)) {
            return false;
        }

        return true;
    }

    /**
     * Falls back to Object's form of class name and hash code, so no field values appear in the
     * output.
     */
    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Reads the nine strings in the order writeToParcel writes them; changing one order without
     * the other assigns values to the wrong fields.
     */
    protected Broker(Parcel in) {
        this.mId = in.readString();
        this.mDestroy = in.readString();
        this.mEmail = in.readString();
        this.mFirm = in.readString();
        this.mFirstName = in.readString();
        this.mLastName = in.readString();
        this.mPhoneNumber = in.readString();
        this.mPhoneExtension = in.readString();
        this.mTitle = in.readString();
    }

}
