/*
 * Describes one property as an immutable value: a required integer id plus an optional name,
 * address parts, space list, renewal flag, three Double measures, photo list and a UnitsLabel.
 * Jackson annotations on the accessors map it to JSON keys, several of which differ from the Java
 * names. Instances come from the constructor, which rejects a null id, or from the nested Builder,
 * which collects fields in any order and checks the id in build() before it constructs an
 * AutoValue_Property. equals and hashCode cover all fourteen fields, including the nested lists,
 * so their cost grows with the number of spaces and photos.
 */
package com.taltator.vtsandroid.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

abstract class $AutoValue_Property extends Property {

  private final String propertyName;
  private final Integer propertyId;
  private final String streetAddress;
  private final String city;
  private final String state;
  private final String abbreviatedState;
  private final String zipCode;
  private final List<SpaceContainer> spaceContainerList;
  private final Boolean logToRenewal;
  private final Double rba;
  private final Double vacancyRate;
  private final Double availableRsf;
  private final List<String> photoList;
  private final UnitsLabel unitsLabel;

  /**
   * Only propertyId is null-checked. The two lists are stored as the references passed in, so
   * later changes a caller makes to those lists show up in the accessors, equals and hashCode.
   */
  $AutoValue_Property(
      String propertyName,
      Integer propertyId,
      String streetAddress,
      String city,
      String state,
      String abbreviatedState,
      String zipCode,
      List<SpaceContainer> spaceContainerList,
      Boolean logToRenewal,
      Double rba,
      Double vacancyRate,
      Double availableRsf,
      List<String> photoList,
      UnitsLabel unitsLabel) {
    this.propertyName = propertyName;
    if (propertyId == null) {
      throw new NullPointerException("Null propertyId");
    }
    this.propertyId = propertyId;
    this.streetAddress = streetAddress;
    this.city = city;
    this.state = state;
    this.abbreviatedState = abbreviatedState;
    this.zipCode = zipCode;
    this.spaceContainerList = spaceContainerList;
    this.logToRenewal = logToRenewal;
    this.rba = rba;
    this.vacancyRate = vacancyRate;
    this.availableRsf = availableRsf;
    this.photoList = photoList;
    this.unitsLabel = unitsLabel;
  }

  /**
   * abbreviatedState and state are separate fields with separate JSON keys; nothing here derives
   * one from the other.
   */
  @JsonProperty("abbreviated_state")
  @Override
  public String abbreviatedState() {
    return abbreviatedState;
  }

  /**
   * The JSON key space_available feeds the Java name availableRsf, so renaming either side must
   * keep this annotation in step.
   */
  @JsonProperty("space_available")
  @Override
  public Double availableRsf() {
    return availableRsf;
  }

  @JsonProperty("city")
  @Override
  public String city() {
    return city;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Property and reads the other side through its accessors. The propertyId
    // comparison needs no null guard because the constructor forbids null.
    if (o instanceof Property) {
      Property that = (Property) o;
      // Double.equals compares bit patterns, so a NaN vacancyRate equals another NaN, while 0.0
      // and -0.0 count as different. List.equals compares elements in order, so the same spaces in
      // another order make two properties unequal.
      return ((this.propertyName == null) ? (that.propertyName() == null) : this.propertyName.equals(that.propertyName()))
           && (this.propertyId.equals(that.propertyId()))
           && ((this.streetAddress == null) ? (that.streetAddress() == null) : this.streetAddress.equals(that.streetAddress()))
           && ((this.city == null) ? (that.city() == null) : this.city.equals(that.city()))
           && ((this.state == null) ? (that.state() == null) : this.state.equals(that.state()))
           && ((this.abbreviatedState == null) ? (that.abbreviatedState() == null) : this.abbreviatedState.equals(that.abbreviatedState()))
           && ((this.zipCode == null) ? (that.zipCode() == null) : this.zipCode.equals(that.zipCode()))
           && ((this.spaceContainerList == null) ? (that.spaceContainerList() == null) : this.spaceContainerList.equals(that.spaceContainerList()))
           && ((this.logToRenewal == null) ? (that.logToRenewal() == null) : this.logToRenewal.equals(that.logToRenewal()))
           && ((this.rba == null) ? (that.rba() == null) : this.rba.equals(that.rba()))
           && ((this.vacancyRate == null) ? (that.vacancyRate() == null) : this.vacancyRate.equals(that.vacancyRate()))
           && ((this.availableRsf == null) ? (that.availableRsf() == null) : this.availableRsf.equals(that.availableRsf()))
           && ((this.photoList == null) ? (that.photoList() == null) : this.photoList.equals(that.photoList()))
           && ((this.unitsLabel == null) ? (that.unitsLabel() == null) : this.unitsLabel.equals(that.unitsLabel()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the fields in declaration order. For each field, h is multiplied by 1000003 and then
    // XORed with the field's hash, or with 0 for null, and int overflow wraps. A list's hash
    // depends on its elements, so it changes if the list's contents change after the property goes
    // into a hash set.
    int h = 1;
    h *= 1000003;
    h ^= (propertyName == null) ? 0 : this.propertyName.hashCode();
    h *= 1000003;
    h ^= propertyId.hashCode();
    h *= 1000003;
    h ^= (streetAddress == null) ? 0 : this.streetAddress.hashCode();
    h *= 1000003;
    h ^= (city == null) ? 0 : this.city.hashCode();
    h *= 1000003;
    h ^= (state == null) ? 0 : this.state.hashCode();
    h *= 1000003;
    h ^= (abbreviatedState == null) ? 0 : this.abbreviatedState.hashCode();
    h *= 1000003;
    h ^= (zipCode == null) ? 0 : this.zipCode.hashCode();
    h *= 1000003;
    h ^= (spaceContainerList == null) ? 0 : this.spaceContainerList.hashCode();
    h *= 1000003;
    h ^= (logToRenewal == null) ? 0 : this.logToRenewal.hashCode();
    h *= 1000003;
    h ^= (rba == null) ? 0 : this.rba.hashCode();
    h *= 1000003;
    h ^= (vacancyRate == null) ? 0 : this.vacancyRate.hashCode();
    h *= 1000003;
    h ^= (availableRsf == null) ? 0 : this.availableRsf.hashCode();
    h *= 1000003;
    h ^= (photoList == null) ? 0 : this.photoList.hashCode();
    h *= 1000003;
    h ^= (unitsLabel == null) ? 0 : this.unitsLabel.hashCode();
    return h;
  }

  /**
   * logToRenewal is a boxed Boolean with three states: true, false and null.
   */
  @JsonProperty("log_to_renewal")
  @Override
  public Boolean logToRenewal() {
    return logToRenewal;
  }

  /**
   * Photos are held as strings under the JSON key photos. The list may be null as well as empty,
   * and equals treats those two cases as different.
   */
  @JsonProperty("photos")
  @Override
  public List<String> photoList() {
    return photoList;
  }

  /**
   * The required id is exposed under the JSON key id but named propertyId in Java; likewise the
   * key name maps to propertyName.
   */
  @JsonProperty("id")
  @Override
  public Integer propertyId() {
    return propertyId;
  }

  @JsonProperty("name")
  @Override
  public String propertyName() {
    return propertyName;
  }

  @JsonProperty("rba")
  @Override
  public Double rba() {
    return rba;
  }

  /**
   * Space entries appear under the JSON key spaces; each element is a SpaceContainer and is
   * compared with its own equals.
   */
  @JsonProperty("spaces")
  @Override
  public List<SpaceContainer> spaceContainerList() {
    return spaceContainerList;
  }

  @JsonProperty("state")
  @Override
  public String state() {
    return state;
  }

  @JsonProperty("street_address")
  @Override
  public String streetAddress() {
    return streetAddress;
  }

  /**
   * Prints every field by name and prints lists through their own toString, so the output for a
   * property with many spaces can be long.
   */
  @Override
  public String toString() {
    return "Property{"
        + "propertyName=" + propertyName + ", "
        + "propertyId=" + propertyId + ", "
        + "streetAddress=" + streetAddress + ", "
        + "city=" + city + ", "
        + "state=" + state + ", "
        + "abbreviatedState=" + abbreviatedState + ", "
        + "zipCode=" + zipCode + ", "
        + "spaceContainerList=" + spaceContainerList + ", "
        + "logToRenewal=" + logToRenewal + ", "
        + "rba=" + rba + ", "
        + "vacancyRate=" + vacancyRate + ", "
        + "availableRsf=" + availableRsf + ", "
        + "photoList=" + photoList + ", "
        + "unitsLabel=" + unitsLabel
        + "}";
  }

  @JsonProperty("units_label")
  @Override
  public UnitsLabel unitsLabel() {
    return unitsLabel;
  }

  /**
   * The boxed Double lets the rate be null, which equals and hashCode treat differently from 0.0.
   */
  @JsonProperty("vacancy_rate")
  @Override
  public Double vacancyRate() {
    return vacancyRate;
  }

  @JsonProperty("zip_code")
  @Override
  public String zipCode() {
    return zipCode;
  }

  /**
   * Mutable collector that mirrors every field. Its setters store values, including null, without
   * checks, and each returns the same builder for chaining.
   */
  static final class Builder implements Property.Builder {
    private String propertyName;
    private Integer propertyId;
    private String streetAddress;
    private String city;
    private String state;
    private String abbreviatedState;
    private String zipCode;
    private List<SpaceContainer> spaceContainerList;
    private Boolean logToRenewal;
    private Double rba;
    private Double vacancyRate;
    private Double availableRsf;
    private List<String> photoList;
    private UnitsLabel unitsLabel;
    Builder() {
    }
    /**
     * Copies each field from an existing Property. The lists are assigned directly and no new list
     * is created here, so the builder refers to whatever lists the source's accessors return.
     */
    Builder(Property source) {
      this.propertyName = source.propertyName();
      this.propertyId = source.propertyId();
      this.streetAddress = source.streetAddress();
      this.city = source.city();
      this.state = source.state();
      this.abbreviatedState = source.abbreviatedState();
      this.zipCode = source.zipCode();
      this.spaceContainerList = source.spaceContainerList();
      this.logToRenewal = source.logToRenewal();
      this.rba = source.rba();
      this.vacancyRate = source.vacancyRate();
      this.availableRsf = source.availableRsf();
      this.photoList = source.photoList();
      this.unitsLabel = source.unitsLabel();
    }
    @Override
    public Property.Builder propertyName(String propertyName) {
      this.propertyName = propertyName;
      return this;
    }
    @Override
    public Property.Builder propertyId(Integer propertyId) {
      this.propertyId = propertyId;
      return this;
    }
    @Override
    public Property.Builder streetAddress(String streetAddress) {
      this.streetAddress = streetAddress;
      return this;
    }
    @Override
    public Property.Builder city(String city) {
      this.city = city;
      return this;
    }
    @Override
    public Property.Builder state(String state) {
      this.state = state;
      return this;
    }
    @Override
    public Property.Builder abbreviatedState(String abbreviatedState) {
      this.abbreviatedState = abbreviatedState;
      return this;
    }
    @Override
    public Property.Builder zipCode(String zipCode) {
      this.zipCode = zipCode;
      return this;
    }
    @Override
    public Property.Builder spaceContainerList(List<SpaceContainer> spaceContainerList) {
      this.spaceContainerList = spaceContainerList;
      return this;
    }
    @Override
    public Property.Builder logToRenewal(Boolean logToRenewal) {
      this.logToRenewal = logToRenewal;
      return this;
    }
    @Override
    public Property.Builder rba(Double rba) {
      this.rba = rba;
      return this;
    }
    @Override
    public Property.Builder vacancyRate(Double vacancyRate) {
      this.vacancyRate = vacancyRate;
      return this;
    }
    @Override
    public Property.Builder availableRsf(Double availableRsf) {
      this.availableRsf = availableRsf;
      return this;
    }
    @Override
    public Property.Builder photoList(List<String> photoList) {
      this.photoList = photoList;
      return this;
    }
    @Override
    public Property.Builder unitsLabel(UnitsLabel unitsLabel) {
      this.unitsLabel = unitsLabel;
      return this;
    }
    /**
     * propertyId is the only required field. An otherwise empty builder fails with "Missing
     * required properties: propertyId", and one with just an id succeeds.
     */
    @Override
    public Property build() {
      String missing = "";
      if (this.propertyId == null) {
        missing += " propertyId";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Property(
          this.propertyName,
          this.propertyId,
          this.streetAddress,
          this.city,
          this.state,
          this.abbreviatedState,
          this.zipCode,
          this.spaceContainerList,
          this.logToRenewal,
          this.rba,
          this.vacancyRate,
          this.availableRsf,
          this.photoList,
          this.unitsLabel);
    }
  }

}
