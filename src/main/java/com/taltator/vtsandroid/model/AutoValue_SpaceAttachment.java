/*
 * Carries a SpaceAttachment value across Android Parcels. The constructor hands its five values to
 * $AutoValue_SpaceAttachment, writeToParcel writes them in order, and the CREATOR reads them back
 * in that same order. Unlike Space, no null flags are written, so each value is matched to its
 * read purely by position.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltator.vtsandroid.model.model_enum.FileType;
import com.taltator.vtsandroid.model.model_enum.SpaceAttachmentType;

final class AutoValue_SpaceAttachment extends $AutoValue_SpaceAttachment {
  public static final Parcelable.Creator<AutoValue_SpaceAttachment> CREATOR = new Parcelable.Creator<AutoValue_SpaceAttachment>() {
    @Override
    public AutoValue_SpaceAttachment createFromParcel(Parcel in) {
      // The two enums, SpaceAttachmentType and FileType, travel as Serializables and are cast
      // back. Reordering these reads without also reordering writeToParcel would cast the wrong
      // value.
      return new com.taltator.vtsandroid.model.AutoValue_SpaceAttachment(
        (java.lang.Integer) in.readSerializable(), 
        in.readString(), 
        (com.taltator.vtsandroid.model.model_enum.SpaceAttachmentType) in.readSerializable(), 
        (com.taltator.vtsandroid.model.model_enum.FileType) in.readSerializable(), 
        in.readString());
    }

    @Override
    public AutoValue_SpaceAttachment[] newArray(int size) {
      return new AutoValue_SpaceAttachment[size];
    }
  };

  AutoValue_SpaceAttachment(
      Integer spaceId,
      String suiteName,
      SpaceAttachmentType spaceAttachmentType,
      FileType fileType,
      String fileName) {
    super(spaceId, suiteName, spaceAttachmentType, fileType, fileName);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeSerializable(this.spaceId());
    dest.writeString(this.suiteName());
    dest.writeSerializable(this.spaceAttachmentType());
    dest.writeSerializable(this.fileType());
    dest.writeString(this.fileName());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
