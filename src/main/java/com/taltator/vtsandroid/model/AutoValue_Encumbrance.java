package com.taltator.vtsandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable form of Encumbrance, carried inside a Space's rights list. id is required and is
 * written without a presence flag; the other fields are preceded by an int flag, 0 when a value
 * follows and 1 for null.
 */
final class AutoValue_Encumbrance extends $AutoValue_Encumbrance {
  public static final Parcelable.Creator<AutoValue_Encumbrance> CREATOR = new Parcelable.Creator<AutoValue_Encumbrance>() {
    @Override
    public AutoValue_Encumbrance createFromParcel(Parcel in) {
      return new com.taltator.vtsandroid.model.AutoValue_Encumbrance(
        (java.lang.Integer) in.readSerializable(), 
        ((in.readInt()) == 0) ? in.readString() : null, 
        ((in.readInt()) == 0) ? in.readString() : null, 
        ((in.readInt()) == 0) ? in.readString() : null);
    }

    @Override
    public AutoValue_Encumbrance[] newArray(int size) {
      return new AutoValue_Encumbrance[size];
    }
  };

  AutoValue_Encumbrance(
      Integer id,
      String name,
      String description,
      String effectiveDate) {
    super(
        id,
        name,
        description,
        effectiveDate);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeSerializable(this.id());
    if (this.name() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.name());
    }
    if (this.description() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.description());
    }
    if (this.effectiveDate() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.effectiveDate());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
