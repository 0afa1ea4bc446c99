/*
 * Carries a Space value across Android Parcels. The CREATOR rebuilds an instance from a Parcel,
 * and writeToParcel writes one out, both walking the fields in one fixed order. The constructor
 * hands all thirty-one values to the $AutoValue_Space superclass, and this class adds only the
 * Parcel format. Every field except id is preceded by an int flag, 0 for present and 1 for null,
 * so reading and writing must step through the fields identically or every later value shifts.
 * Lists and Parcelable members are resolved with this class's ClassLoader.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.List;

final class AutoValue_Space extends $AutoValue_Space {
  /**
   * Android looks up this static field by name to unparcel the class. createFromParcel must read
   * values in exactly the order writeToParcel wrote them.
   */
  public static final Parcelable.Creator<AutoValue_Space> CREATOR = new Parcelable.Creator<AutoValue_Space>() {
    @Override
    public AutoValue_Space createFromParcel(Parcel in) {
      // Used by readArrayList and readParcelable to resolve the classes of list elements and
      // Parcelable members such as UnitsLabel and MainLeaseTerm.
      ClassLoader cl = com.taltator.vtsandroid.model.AutoValue_Space.class.getClassLoader();
      // Arguments follow constructor order. id is read with no flag because writeToParcel writes
      // it directly. Each later argument first reads its flag and reads the value only on 0, so a
      // field written as null uses up just the flag int. The Integer, Boolean and BigDecimal casts
      // match values stored with writeSerializable.
      return new com.taltator.vtsandroid.model.AutoValue_Space(
        (java.lang.Integer) in.readSerializable(), 
        ((in.readInt()) == 0) ? in.readString() : null, 
        ((in.readInt()) == 0) ? in.readString() : null, 
        ((in.readInt()) == 0) ? in.readString() : null, 
        ((in.readInt()) == 0) ? in.readString() : null, 
        ((in.readInt()) == 0) ? (java.lang.Integer) in.readSerializable() : null, 
        ((in.readInt()) == 0) ? in.readString() : null, 
        ((in.readInt()) == 0) ? in.readString() : null, 
        ((in.readInt()) == 0) ? in.readString() : null, 
        ((in.readInt()) == 0) ? in.readString() : null, 
        ((in.readInt()) == 0) ? (java.lang.Boolean) in.readSerializable() : null, 
        ((in.readInt()) == 0) ? in.readString() : null, 
        ((in.readInt()) == 0) ? in.readString() : null, 
        ((in.readInt()) == 0) ? in.readString() : null, 
        ((in.readInt()) == 0) ? in.readString() : null, 
        ((in.readInt()) == 0) ? (java.lang.Boolean) in.readSerializable() : null, 
        ((in.readInt()) == 0) ? in.readString() : null, 
        ((in.readInt()) == 0) ? in.readArrayList(cl) : null, 
        ((in.readInt()) == 0) ? in.readArrayList(cl) : null, 
        ((in.readInt()) == 0) ? in.readArrayList(cl) : null, 
        ((in.readInt()) == 0) ? (java.lang.Integer) in.readSerializable() : null, 
        ((in.readInt()) == 0) ? in.readString() : null, 
        ((in.readInt()) == 0) ? (com.taltator.vtsandroid.model.UnitsLabel) in.readParcelable(cl) : null, 
        ((in.readInt()) == 0) ? in.readString() : null, 
        ((in.readInt()) == 0) ? (com.taltator.vtsandroid.model.MainLeaseTerm) in.readParcelable(cl) : null, 
        ((in.readInt()) == 0) ? (java.math.BigDecimal) in.readSerializable() : null, 
        ((in.readInt()) == 0) ? (java.lang.Integer) in.readSerializable() : null, 
        ((in.readInt()) == 0) ? in.readString() : null, 
        ((in.readInt()) == 0) ? in.readString() : null, 
        ((in.readInt()) == 0) ? in.readString() : null, 
        ((in.readInt()) == 0) ? in.readArrayList(cl) : null);
    }

    @Override
    public AutoValue_Space[] newArray(int size) {
      return new AutoValue_Space[size];
    }
  };

  /**
   * Package-private; each argument goes unchanged to the superclass constructor, in the same order
   * the CREATOR supplies them.
   */
  AutoValue_Space(
      Integer id,
      String floor,
      String suite,
      String condition,
      String tenant,
      Integer spaceAvailable,
      String availabilityType,
      String occupancyStatus,
      String leaseCommencementDate,
      String leaseExpirationDate,
      Boolean logToRenewal,
      String leaseType,
      String availabilityDate,
      String minRentalRate,
      String maxRentalRate,
      Boolean priceIsNegotiable,
      String leaseTerm,
      List<String> additionalPhotoUrlList,
      List<String> floorPlanUrlList,
      List<Video> videoList,
      Integer propertyId,
      String industry,
      UnitsLabel unitsLabel,
      String currencySymbol,
      MainLeaseTerm mainLeaseTerm,
      BigDecimal inPlaceRent,
      Integer rightsCount,
      String floorPlanFileName,
      String spaceFlyerFileName,
      String buildingFlyerFileName,
      List<Encumbrance> rights) {
    super(
        id,
        floor,
        suite,
        condition,
        tenant,
        spaceAvailable,
        availabilityType,
        occupancyStatus,
        leaseCommencementDate,
        leaseExpirationDate,
        logToRenewal,
        leaseType,
        availabilityDate,
        minRentalRate,
        maxRentalRate,
        priceIsNegotiable,
        leaseTerm,
        additionalPhotoUrlList,
        floorPlanUrlList,
        videoList,
        propertyId,
        industry,
        unitsLabel,
        currencySymbol,
        mainLeaseTerm,
        inPlaceRent,
        rightsCount,
        floorPlanFileName,
        spaceFlyerFileName,
        buildingFlyerFileName,
        rights);
  }

  /**
   * Writes id first with no presence flag. For each remaining field it writes an int 1 when the
   * field is null, or 0 followed by the value. For example, a null floor and a suite of "4A"
   * produce 1, then 0, then "4A"; createFromParcel reads 1 and passes null for floor, then reads 0
   * and the string. Adding, removing or reordering a field means changing both methods the same
   * way.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // id is handed to writeSerializable as is, with no flag, matching the unflagged
    // readSerializable at the start of createFromParcel.
    dest.writeSerializable(this.id());
    if (this.floor() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.floor());
    }
    if (this.suite() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.suite());
    }
    if (this.condition() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.condition());
    }
    if (this.tenant() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.tenant());
    }
    if (this.spaceAvailable() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeSerializable(this.spaceAvailable());
    }
    if (this.availabilityType() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.availabilityType());
    }
    if (this.occupancyStatus() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.occupancyStatus());
    }
    if (this.leaseCommencementDate() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.leaseCommencementDate());
    }
    if (this.leaseExpirationDate() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.leaseExpirationDate());
    }
    if (this.logToRenewal() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeSerializable(this.logToRenewal());
    }
    if (this.leaseType() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.leaseType());
    }
    if (this.availabilityDate() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.availabilityDate());
    }
    if (this.minRentalRate() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.minRentalRate());
    }
    if (this.maxRentalRate() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.maxRentalRate());
    }
    if (this.priceIsNegotiable() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeSerializable(this.priceIsNegotiable());
    }
    if (this.leaseTerm() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.leaseTerm());
    }
    if (this.additionalPhotoUrlList() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      // Lists go through writeList and are read back with readArrayList and the class loader. The
      // elements must be of kinds Parcel can write.
      dest.writeList(this.additionalPhotoUrlList());
    }
    if (this.floorPlanUrlList() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeList(this.floorPlanUrlList());
    }
    if (this.videoList() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeList(this.videoList());
    }
    if (this.propertyId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeSerializable(this.propertyId());
    }
    if (this.industry() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.industry());
    }
    if (this.unitsLabel() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      // Parcelable members are written with flags 0 rather than the flags passed in, and are read
      // back with readParcelable using the class loader.
      dest.writeParcelable(this.unitsLabel(), 0);
    }
    if (this.currencySymbol() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.currencySymbol());
    }
    if (this.mainLeaseTerm() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeParcelable(this.mainLeaseTerm(), 0);
    }
    if (this.inPlaceRent() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      // inPlaceRent, a BigDecimal, travels as a Serializable and is cast back to BigDecimal on
      // read.
      dest.writeSerializable(this.inPlaceRent());
    }
    if (this.rightsCount() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeSerializable(this.rightsCount());
    }
    if (this.floorPlanFileName() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.floorPlanFileName());
    }
    if (this.spaceFlyerFileName() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.spaceFlyerFileName());
    }
    if (this.buildingFlyerFileName() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.buildingFlyerFileName());
    }
    if (this.rights() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeList(this.rights());
    }
  }

  /**
   * 0 reports that the parcelled form holds no special objects such as file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }
}
