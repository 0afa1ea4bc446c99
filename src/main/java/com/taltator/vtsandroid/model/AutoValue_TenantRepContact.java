/*
 * Adds Parcel reading and writing to the TenantRepContact value class. writeToParcel emits each
 * property as a flag followed by its value, and CREATOR reads them back in the same sequence to
 * rebuild an equal instance. Both sides walk the ten properties in constructor order, so adding,
 * removing or reordering a property means changing both together.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable form of TenantRepContact, passed in intents and argument bundles. Every field is
 * preceded by an int flag: 0 means a value follows, 1 means null.
 */
final class AutoValue_TenantRepContact extends $AutoValue_TenantRepContact {
  public static final Parcelable.Creator<AutoValue_TenantRepContact> CREATOR = new Parcelable.Creator<AutoValue_TenantRepContact>() {
    @Override
    public AutoValue_TenantRepContact createFromParcel(Parcel in) {
      // Java evaluates arguments left to right, so each readInt() takes a field's flag just before
      // the read of that field's value. For example, a null firstName reads flag 1 and no string,
      // and the next readInt() is lastName's flag.
      return new com.taltator.vtsandroid.model.AutoValue_TenantRepContact(
        ((in.readInt()) == 0) ? (java.lang.Integer) in.readSerializable() : null, 
        ((in.readInt()) == 0) ? in.readString() : null, 
        ((in.readInt()) == 0) ? in.readString() : null, 
        ((in.readInt()) == 0) ? in.readString() : null, 
        ((in.readInt()) == 0) ? in.readString() : null, 
        ((in.readInt()) == 0) ? in.readString() : null, 
        ((in.readInt()) == 0) ? in.readString() : null, 
        ((in.readInt()) == 0) ? in.readString() : null, 
        ((in.readInt()) == 0) ? in.readString() : null, 
        ((in.readInt()) == 0) ? in.readString() : null);
    }

    // Gives Parcel a typed array when arrays of contacts are read.
    @Override
    public AutoValue_TenantRepContact[] newArray(int size) {
      return new AutoValue_TenantRepContact[size];
    }
  };

  /**
   * Package-private and only forwards to the value class; the builder's build() and CREATOR call
   * it.
   */
  AutoValue_TenantRepContact(
      Integer id,
      String firstName,
      String lastName,
      String contactType,
      String companyName,
      String title,
      String phoneNumber,
      String phoneExtension,
      String email,
      String imageUrl) {
    super(
        id,
        firstName,
        lastName,
        contactType,
        companyName,
        title,
        phoneNumber,
        phoneExtension,
        email,
        imageUrl);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // id goes through writeSerializable, which createFromParcel matches with readSerializable and
    // a cast back to Integer.
    if (this.id() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeSerializable(this.id());
    }
    if (this.firstName() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.firstName());
    }
    if (this.lastName() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.lastName());
    }
    if (this.contactType() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.contactType());
    }
    if (this.companyName() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.companyName());
    }
    if (this.title() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.title());
    }
    if (this.phoneNumber() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.phoneNumber());
    }
    if (this.phoneExtension() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.phoneExtension());
    }
    if (this.email() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.email());
    }
    if (this.imageUrl() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.imageUrl());
    }
  }

  /**
   * Returns 0 because no file descriptors are written.
   */
  @Override
  public int describeContents() {
    return 0;
  }
}
