/*
 * Carries a TenantRepContactList across Android Parcels as a single list. writeToParcel writes
 * contacts with writeList, and the CREATOR reads it back with readArrayList, using this class's
 * loader to resolve the TenantRepContact elements.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_TenantRepContactList extends $AutoValue_TenantRepContactList {
  public static final Parcelable.Creator<AutoValue_TenantRepContactList> CREATOR = new Parcelable.Creator<AutoValue_TenantRepContactList>() {
    @Override
    public AutoValue_TenantRepContactList createFromParcel(Parcel in) {
      // The loader lets the Parcel find the element class when it rebuilds the list.
      ClassLoader cl = com.taltator.vtsandroid.model.AutoValue_TenantRepContactList.class.getClassLoader();
      return new AutoValue_TenantRepContactList(
        in.readArrayList(cl));
    }

    @Override
    public AutoValue_TenantRepContactList[] newArray(int size) {
      return new AutoValue_TenantRepContactList[size];
    }
  };

  AutoValue_TenantRepContactList(
      List<TenantRepContact> contacts) {
    super(contacts);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeList(this.contacts());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
