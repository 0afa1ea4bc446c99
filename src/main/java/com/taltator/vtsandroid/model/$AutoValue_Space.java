/*
 * Holds one immutable Space record of 31 properties and maps each accessor to a snake_case JSON
 * key through Jackson's @JsonProperty, so serializing a Space writes keys such as
 * "space_condition" and "rental_rate_min". Only id is required: the constructor and build() both
 * reject a null id, and every other property may be null. equals and hashCode cover all properties
 * in one fixed order and stay consistent with each other. The nested Builder collects values
 * through chained setters, optionally seeded from an existing Space, and build() checks id before
 * passing every value to the AutoValue_Space constructor.
 */
package com.taltator.vtsandroid.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;
import java.util.List;

/**
 * Abstract and package-private, so callers reach instances only as Space; build() constructs the
 * concrete subclass AutoValue_Space, which calls this constructor to fill the final fields.
 */
abstract class $AutoValue_Space extends Space {

  /**
   * The only field guaranteed non-null, which is why equals and hashCode dereference it directly
   * with no null branch.
   */
  private final Integer id;
  private final String floor;
  private final String suite;
  /**
   * Stored under the Java name condition but written to JSON as "space_condition", as the
   * accessor's annotation shows.
   */
  private final String condition;
  private final String tenant;
  /**
   * A boxed Integer rather than an int, so an absent value stays null instead of becoming 0, and
   * equals can tell the two apart.
   */
  private final Integer spaceAvailable;
  private final String availabilityType;
  private final String occupancyStatus;
  /**
   * Dates are kept as raw strings with no parsing, so equality is textual: "2024-01-01" and
   * "2024-1-1" make two Space objects unequal even if they mean the same day.
   */
  private final String leaseCommencementDate;
  private final String leaseExpirationDate;
  private final Boolean logToRenewal;
  private final String leaseType;
  private final String availabilityDate;
  /**
   * Rental rates are strings, not numbers, so "10" and "10.0" compare unequal and hash
   * differently; any numeric handling must happen at the caller.
   */
  private final String minRentalRate;
  private final String maxRentalRate;
  private final Boolean priceIsNegotiable;
  private final String leaseTerm;
  /**
   * The constructor keeps list references as passed, without copying, so a caller that later
   * mutates the list changes what this object returns and its hashCode.
   */
  private final List<String> additionalPhotoUrlList;
  private final List<String> floorPlanUrlList;
  private final List<Video> videoList;
  private final Integer propertyId;
  private final String industry;
  private final UnitsLabel unitsLabel;
  private final String currencySymbol;
  private final MainLeaseTerm mainLeaseTerm;
  /**
   * BigDecimal.equals compares scale as well as value, so an in-place rent of 10.0 and one of
   * 10.00 make otherwise identical spaces unequal.
   */
  private final BigDecimal inPlaceRent;
  /**
   * Held separately from the rights list; nothing here checks that rightsCount matches
   * rights.size(), so the two can disagree.
   */
  private final Integer rightsCount;
  private final String floorPlanFileName;
  private final String spaceFlyerFileName;
  private final String buildingFlyerFileName;
  private final List<Encumbrance> rights;

  /**
   * Assigns every argument to its field in parameter order; because most parameters are Strings,
   * swapping two of them at a call site still compiles and silently misplaces data.
   */
  $AutoValue_Space(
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
    // Fails fast on a null id with a NullPointerException whose message names the property, before
    // any field is assigned.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.floor = floor;
    this.suite = suite;
    this.condition = condition;
    this.tenant = tenant;
    this.spaceAvailable = spaceAvailable;
    this.availabilityType = availabilityType;
    this.occupancyStatus = occupancyStatus;
    this.leaseCommencementDate = leaseCommencementDate;
    this.leaseExpirationDate = leaseExpirationDate;
    this.logToRenewal = logToRenewal;
    this.leaseType = leaseType;
    this.availabilityDate = availabilityDate;
    this.minRentalRate = minRentalRate;
    this.maxRentalRate = maxRentalRate;
    this.priceIsNegotiable = priceIsNegotiable;
    this.leaseTerm = leaseTerm;
    this.additionalPhotoUrlList = additionalPhotoUrlList;
    this.floorPlanUrlList = floorPlanUrlList;
    this.videoList = videoList;
    this.propertyId = propertyId;
    this.industry = industry;
    this.unitsLabel = unitsLabel;
    this.currencySymbol = currencySymbol;
    this.mainLeaseTerm = mainLeaseTerm;
    this.inPlaceRent = inPlaceRent;
    this.rightsCount = rightsCount;
    this.floorPlanFileName = floorPlanFileName;
    this.spaceFlyerFileName = spaceFlyerFileName;
    this.buildingFlyerFileName = buildingFlyerFileName;
    this.rights = rights;
  }

  /**
   * The annotation on the accessor tells Jackson which key to use when writing this property; the
   * Java method name does not affect the JSON name.
   */
  @JsonProperty("id")
  @Override
  public Integer id() {
    return id;
  }

  @JsonProperty("floor")
  @Override
  public String floor() {
    return floor;
  }

  @JsonProperty("suite")
  @Override
  public String suite() {
    return suite;
  }

  /**
   * One of several properties whose JSON key differs from the accessor name; renaming the accessor
   * keeps the wire format unchanged, but editing this string changes it.
   */
  @JsonProperty("space_condition")
  @Override
  public String condition() {
    return condition;
  }

  @JsonProperty("tenant")
  @Override
  public String tenant() {
    return tenant;
  }

  @JsonProperty("space_available")
  @Override
  public Integer spaceAvailable() {
    return spaceAvailable;
  }

  @JsonProperty("availability_type")
  @Override
  public String availabilityType() {
    return availabilityType;
  }

  @JsonProperty("occupancy_status")
  @Override
  public String occupancyStatus() {
    return occupancyStatus;
  }

  @JsonProperty("lease_commencement_date")
  @Override
  public String leaseCommencementDate() {
    return leaseCommencementDate;
  }

  @JsonProperty("lease_expiration_date")
  @Override
  public String leaseExpirationDate() {
    return leaseExpirationDate;
  }

  @JsonProperty("log_to_renewal")
  @Override
  public Boolean logToRenewal() {
    return logToRenewal;
  }

  @JsonProperty("lease_type")
  @Override
  public String leaseType() {
    return leaseType;
  }

  @JsonProperty("availability_date")
  @Override
  public String availabilityDate() {
    return availabilityDate;
  }

  /**
   * The JSON key puts "min" last ("rental_rate_min") while the accessor puts it first, so a search
   * by one spelling will not find the other.
   */
  @JsonProperty("rental_rate_min")
  @Override
  public String minRentalRate() {
    return minRentalRate;
  }

  @JsonProperty("rental_rate_max")
  @Override
  public String maxRentalRate() {
    return maxRentalRate;
  }

  @JsonProperty("price_is_negotiable")
  @Override
  public Boolean priceIsNegotiable() {
    return priceIsNegotiable;
  }

  @JsonProperty("lease_term")
  @Override
  public String leaseTerm() {
    return leaseTerm;
  }

  /**
   * The list holds whatever strings were supplied and is returned as the same reference, so
   * callers can mutate the stored list through this accessor.
   */
  @JsonProperty("additional_photos")
  @Override
  public List<String> additionalPhotoUrlList() {
    return additionalPhotoUrlList;
  }

  @JsonProperty("floor_plans")
  @Override
  public List<String> floorPlanUrlList() {
    return floorPlanUrlList;
  }

  @JsonProperty("videos")
  @Override
  public List<Video> videoList() {
    return videoList;
  }

  @JsonProperty("property_id")
  @Override
  public Integer propertyId() {
    return propertyId;
  }

  @JsonProperty("industry")
  @Override
  public String industry() {
    return industry;
  }

  @JsonProperty("units_label")
  @Override
  public UnitsLabel unitsLabel() {
    return unitsLabel;
  }

  @JsonProperty("currency_symbol")
  @Override
  public String currencySymbol() {
    return currencySymbol;
  }

  @JsonProperty("main_lease_term")
  @Override
  public MainLeaseTerm mainLeaseTerm() {
    return mainLeaseTerm;
  }

  /**
   * Returns the BigDecimal as stored; BigDecimal is immutable, so unlike the list properties this
   * value cannot be altered through the returned reference.
   */
  @JsonProperty("in_place_rent")
  @Override
  public BigDecimal inPlaceRent() {
    return inPlaceRent;
  }

  @JsonProperty("rights_count")
  @Override
  public Integer rightsCount() {
    return rightsCount;
  }

  @JsonProperty("floor_plan_file_name")
  @Override
  public String floorPlanFileName() {
    return floorPlanFileName;
  }

  @JsonProperty("space_flyer_file_name")
  @Override
  public String spaceFlyerFileName() {
    return spaceFlyerFileName;
  }

  @JsonProperty("building_flyer_file_name")
  @Override
  public String buildingFlyerFileName() {
    return buildingFlyerFileName;
  }

  @JsonProperty("rights")
  @Override
  public List<Encumbrance> rights() {
    return rights;
  }

  /**
   * Lists every property in declaration order; null fields print as "null", and lists print
   * through their own toString, so a large photo or rights list makes the string long.
   */
  @Override
  public String toString() {
    return "Space{"
        + "id=" + id + ", "
        + "floor=" + floor + ", "
        + "suite=" + suite + ", "
        + "condition=" + condition + ", "
        + "tenant=" + tenant + ", "
        + "spaceAvailable=" + spaceAvailable + ", "
        + "availabilityType=" + availabilityType + ", "
        + "occupancyStatus=" + occupancyStatus + ", "
        + "leaseCommencementDate=" + leaseCommencementDate + ", "
        + "leaseExpirationDate=" + leaseExpirationDate + ", "
        + "logToRenewal=" + logToRenewal + ", "
        + "leaseType=" + leaseType + ", "
        + "availabilityDate=" + availabilityDate + ", "
        + "minRentalRate=" + minRentalRate + ", "
        + "maxRentalRate=" + maxRentalRate + ", "
        + "priceIsNegotiable=" + priceIsNegotiable + ", "
        + "leaseTerm=" + leaseTerm + ", "
        + "additionalPhotoUrlList=" + additionalPhotoUrlList + ", "
        + "floorPlanUrlList=" + floorPlanUrlList + ", "
        + "videoList=" + videoList + ", "
        + "propertyId=" + propertyId + ", "
        + "industry=" + industry + ", "
        + "unitsLabel=" + unitsLabel + ", "
        + "currencySymbol=" + currencySymbol + ", "
        + "mainLeaseTerm=" + mainLeaseTerm + ", "
        + "inPlaceRent=" + inPlaceRent + ", "
        + "rightsCount=" + rightsCount + ", "
        + "floorPlanFileName=" + floorPlanFileName + ", "
        + "spaceFlyerFileName=" + spaceFlyerFileName + ", "
        + "buildingFlyerFileName=" + buildingFlyerFileName + ", "
        + "rights=" + rights
        + "}";
  }

  /**
   * Accepts any Space, not only instances of this class, and reads the other side only through its
   * accessors, so a different Space implementation with the same property values compares equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // instanceof is false for null, so equals(null) falls through to return false without a
    // NullPointerException.
    if (o instanceof Space) {
      Space that = (Space) o;
      // Compares id first with no null check, which is sound only because the constructor forbids
      // a null id. Each later field is null-safe: two nulls match, and a null never matches a
      // non-null. The && chain stops at the first difference.
      return (this.id.equals(that.id()))
           && ((this.floor == null) ? (that.floor() == null) : this.floor.equals(that.floor()))
           && ((this.suite == null) ? (that.suite() == null) : this.suite.equals(that.suite()))
           && ((this.condition == null) ? (that.condition() == null) : this.condition.equals(that.condition()))
           && ((this.tenant == null) ? (that.tenant() == null) : this.tenant.equals(that.tenant()))
           && ((this.spaceAvailable == null) ? (that.spaceAvailable() == null) : this.spaceAvailable.equals(that.spaceAvailable()))
           && ((this.availabilityType == null) ? (that.availabilityType() == null) : this.availabilityType.equals(that.availabilityType()))
           && ((this.occupancyStatus == null) ? (that.occupancyStatus() == null) : this.occupancyStatus.equals(that.occupancyStatus()))
           && ((this.leaseCommencementDate == null) ? (that.leaseCommencementDate() == null) : this.leaseCommencementDate.equals(that.leaseCommencementDate()))
           && ((this.leaseExpirationDate == null) ? (that.leaseExpirationDate() == null) : this.leaseExpirationDate.equals(that.leaseExpirationDate()))
           && ((this.logToRenewal == null) ? (that.logToRenewal() == null) : this.logToRenewal.equals(that.logToRenewal()))
           && ((this.leaseType == null) ? (that.leaseType() == null) : this.leaseType.equals(that.leaseType()))
           && ((this.availabilityDate == null) ? (that.availabilityDate() == null) : this.availabilityDate.equals(that.availabilityDate()))
           && ((this.minRentalRate == null) ? (that.minRentalRate() == null) : this.minRentalRate.equals(that.minRentalRate()))
           && ((this.maxRentalRate == null) ? (that.maxRentalRate() == null) : this.maxRentalRate.equals(that.maxRentalRate()))
           && ((this.priceIsNegotiable == null) ? (that.priceIsNegotiable() == null) : this.priceIsNegotiable.equals(that.priceIsNegotiable()))
           && ((this.leaseTerm == null) ? (that.leaseTerm() == null) : this.leaseTerm.equals(that.leaseTerm()))
           && ((this.additionalPhotoUrlList == null) ? (that.additionalPhotoUrlList() == null) : this.additionalPhotoUrlList.equals(that.additionalPhotoUrlList()))
           && ((this.floorPlanUrlList == null) ? (that.floorPlanUrlList() == null) : this.floorPlanUrlList.equals(that.floorPlanUrlList()))
           && ((this.videoList == null) ? (that.videoList() == null) : this.videoList.equals(that.videoList()))
           && ((this.propertyId == null) ? (that.propertyId() == null) : this.propertyId.equals(that.propertyId()))
           && ((this.industry == null) ? (that.industry() == null) : this.industry.equals(that.industry()))
           && ((this.unitsLabel == null) ? (that.unitsLabel() == null) : this.unitsLabel.equals(that.unitsLabel()))
           && ((this.currencySymbol == null) ? (that.currencySymbol() == null) : this.currencySymbol.equals(that.currencySymbol()))
           && ((this.mainLeaseTerm == null) ? (that.mainLeaseTerm() == null) : this.mainLeaseTerm.equals(that.mainLeaseTerm()))
           && ((this.inPlaceRent == null) ? (that.inPlaceRent() == null) : this.inPlaceRent.equals(that.inPlaceRent()))
           && ((this.rightsCount == null) ? (that.rightsCount() == null) : this.rightsCount.equals(that.rightsCount()))
           && ((this.floorPlanFileName == null) ? (that.floorPlanFileName() == null) : this.floorPlanFileName.equals(that.floorPlanFileName()))
           && ((this.spaceFlyerFileName == null) ? (that.spaceFlyerFileName() == null) : this.spaceFlyerFileName.equals(that.spaceFlyerFileName()))
           && ((this.buildingFlyerFileName == null) ? (that.buildingFlyerFileName() == null) : this.buildingFlyerFileName.equals(that.buildingFlyerFileName()))
           && ((this.rights == null) ? (that.rights() == null) : this.rights.equals(that.rights()));
    }
    // Reached for null and for any object that is not a Space, such as a plain String.
    return false;
  }

  /**
   * Mixes each field into h by multiplying by 1000003 and then XORing the field's hash, with a
   * null field contributing 0. Int overflow wraps silently, which is expected. For id 5: h = 1 *
   * 1000003 = 1000003, then 1000003 ^ 5 = 1000006, and the next field multiplies that again. It
   * visits the same fields in the same order as equals, so equal objects always produce equal
   * hashes.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // No null guard is needed, because id is never null once constructed.
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= (this.floor == null) ? 0 : this.floor.hashCode();
    h *= 1000003;
    h ^= (this.suite == null) ? 0 : this.suite.hashCode();
    h *= 1000003;
    h ^= (this.condition == null) ? 0 : this.condition.hashCode();
    h *= 1000003;
    h ^= (this.tenant == null) ? 0 : this.tenant.hashCode();
    h *= 1000003;
    h ^= (this.spaceAvailable == null) ? 0 : this.spaceAvailable.hashCode();
    h *= 1000003;
    h ^= (this.availabilityType == null) ? 0 : this.availabilityType.hashCode();
    h *= 1000003;
    h ^= (this.occupancyStatus == null) ? 0 : this.occupancyStatus.hashCode();
    h *= 1000003;
    h ^= (this.leaseCommencementDate == null) ? 0 : this.leaseCommencementDate.hashCode();
    h *= 1000003;
    h ^= (this.leaseExpirationDate == null) ? 0 : this.leaseExpirationDate.hashCode();
    h *= 1000003;
    h ^= (this.logToRenewal == null) ? 0 : this.logToRenewal.hashCode();
    h *= 1000003;
    h ^= (this.leaseType == null) ? 0 : this.leaseType.hashCode();
    h *= 1000003;
    h ^= (this.availabilityDate == null) ? 0 : this.availabilityDate.hashCode();
    h *= 1000003;
    h ^= (this.minRentalRate == null) ? 0 : this.minRentalRate.hashCode();
    h *= 1000003;
    h ^= (this.maxRentalRate == null) ? 0 : this.maxRentalRate.hashCode();
    h *= 1000003;
    h ^= (this.priceIsNegotiable == null) ? 0 : this.priceIsNegotiable.hashCode();
    h *= 1000003;
    h ^= (this.leaseTerm == null) ? 0 : this.leaseTerm.hashCode();
    h *= 1000003;
    // Delegates to the list's own hashCode, so mutating a shared list after the object is used as
    // a map key or set member changes its hash and can make it unfindable.
    h ^= (this.additionalPhotoUrlList == null) ? 0 : this.additionalPhotoUrlList.hashCode();
    h *= 1000003;
    h ^= (this.floorPlanUrlList == null) ? 0 : this.floorPlanUrlList.hashCode();
    h *= 1000003;
    h ^= (this.videoList == null) ? 0 : this.videoList.hashCode();
    h *= 1000003;
    h ^= (this.propertyId == null) ? 0 : this.propertyId.hashCode();
    h *= 1000003;
    h ^= (this.industry == null) ? 0 : this.industry.hashCode();
    h *= 1000003;
    h ^= (this.unitsLabel == null) ? 0 : this.unitsLabel.hashCode();
    h *= 1000003;
    h ^= (this.currencySymbol == null) ? 0 : this.currencySymbol.hashCode();
    h *= 1000003;
    h ^= (this.mainLeaseTerm == null) ? 0 : this.mainLeaseTerm.hashCode();
    h *= 1000003;
    h ^= (this.inPlaceRent == null) ? 0 : this.inPlaceRent.hashCode();
    h *= 1000003;
    h ^= (this.rightsCount == null) ? 0 : this.rightsCount.hashCode();
    h *= 1000003;
    h ^= (this.floorPlanFileName == null) ? 0 : this.floorPlanFileName.hashCode();
    h *= 1000003;
    h ^= (this.spaceFlyerFileName == null) ? 0 : this.spaceFlyerFileName.hashCode();
    h *= 1000003;
    h ^= (this.buildingFlyerFileName == null) ? 0 : this.buildingFlyerFileName.hashCode();
    h *= 1000003;
    // The last field mixed in is not followed by another multiply, so the final XOR result is
    // returned as is.
    h ^= (this.rights == null) ? 0 : this.rights.hashCode();
    return h;
  }

  /**
   * A mutable collector whose fields all start null; setters only assign fields, and nothing is
   * validated until build() runs.
   */
  static final class Builder implements Space.Builder {
    private Integer id;
    private String floor;
    private String suite;
    private String condition;
    private String tenant;
    private Integer spaceAvailable;
    private String availabilityType;
    private String occupancyStatus;
    private String leaseCommencementDate;
    private String leaseExpirationDate;
    private Boolean logToRenewal;
    private String leaseType;
    private String availabilityDate;
    private String minRentalRate;
    private String maxRentalRate;
    private Boolean priceIsNegotiable;
    private String leaseTerm;
    private List<String> additionalPhotoUrlList;
    private List<String> floorPlanUrlList;
    private List<Video> videoList;
    private Integer propertyId;
    private String industry;
    private UnitsLabel unitsLabel;
    private String currencySymbol;
    private MainLeaseTerm mainLeaseTerm;
    private BigDecimal inPlaceRent;
    private Integer rightsCount;
    private String floorPlanFileName;
    private String spaceFlyerFileName;
    private String buildingFlyerFileName;
    private List<Encumbrance> rights;
    /**
     * Starts with every property unset, so build() on a fresh builder throws unless id() has been
     * called with a non-null value.
     */
    Builder() {
    }
    /**
     * Seeds every field from an existing Space through its accessors, so a caller can change a few
     * properties and rebuild. List references are copied, not the lists, so the new and old Space
     * share the same list objects.
     */
    Builder(Space source) {
      this.id = source.id();
      this.floor = source.floor();
      this.suite = source.suite();
      this.condition = source.condition();
      this.tenant = source.tenant();
      this.spaceAvailable = source.spaceAvailable();
      this.availabilityType = source.availabilityType();
      this.occupancyStatus = source.occupancyStatus();
      this.leaseCommencementDate = source.leaseCommencementDate();
      this.leaseExpirationDate = source.leaseExpirationDate();
      this.logToRenewal = source.logToRenewal();
      this.leaseType = source.leaseType();
      this.availabilityDate = source.availabilityDate();
      this.minRentalRate = source.minRentalRate();
      this.maxRentalRate = source.maxRentalRate();
      this.priceIsNegotiable = source.priceIsNegotiable();
      this.leaseTerm = source.leaseTerm();
      this.additionalPhotoUrlList = source.additionalPhotoUrlList();
      this.floorPlanUrlList = source.floorPlanUrlList();
      this.videoList = source.videoList();
      this.propertyId = source.propertyId();
      this.industry = source.industry();
      this.unitsLabel = source.unitsLabel();
      this.currencySymbol = source.currencySymbol();
      this.mainLeaseTerm = source.mainLeaseTerm();
      this.inPlaceRent = source.inPlaceRent();
      this.rightsCount = source.rightsCount();
      this.floorPlanFileName = source.floorPlanFileName();
      this.spaceFlyerFileName = source.spaceFlyerFileName();
      this.buildingFlyerFileName = source.buildingFlyerFileName();
      this.rights = source.rights();
    }
    /**
     * Accepts null without complaint; a null id is rejected only later, by build().
     */
    @Override
    public Space.Builder id(Integer id) {
      this.id = id;
      return this;
    }
    @Override
    public Space.Builder floor(String floor) {
      this.floor = floor;
      return this;
    }
    @Override
    public Space.Builder suite(String suite) {
      this.suite = suite;
      return this;
    }
    @Override
    public Space.Builder condition(String condition) {
      this.condition = condition;
      return this;
    }
    @Override
    public Space.Builder tenant(String tenant) {
      this.tenant = tenant;
      return this;
    }
    @Override
    public Space.Builder spaceAvailable(Integer spaceAvailable) {
      this.spaceAvailable = spaceAvailable;
      return this;
    }
    @Override
    public Space.Builder availabilityType(String availabilityType) {
      this.availabilityType = availabilityType;
      return this;
    }
    @Override
    public Space.Builder occupancyStatus(String occupancyStatus) {
      this.occupancyStatus = occupancyStatus;
      return this;
    }
    @Override
    public Space.Builder leaseCommencementDate(String leaseCommencementDate) {
      this.leaseCommencementDate = leaseCommencementDate;
      return this;
    }
    @Override
    public Space.Builder leaseExpirationDate(String leaseExpirationDate) {
      this.leaseExpirationDate = leaseExpirationDate;
      return this;
    }
    @Override
    public Space.Builder logToRenewal(Boolean logToRenewal) {
      this.logToRenewal = logToRenewal;
      return this;
    }
    @Override
    public Space.Builder leaseType(String leaseType) {
      this.leaseType = leaseType;
      return this;
    }
    @Override
    public Space.Builder availabilityDate(String availabilityDate) {
      this.availabilityDate = availabilityDate;
      return this;
    }
    @Override
    public Space.Builder minRentalRate(String minRentalRate) {
      this.minRentalRate = minRentalRate;
      return this;
    }
    @Override
    public Space.Builder maxRentalRate(String maxRentalRate) {
      this.maxRentalRate = maxRentalRate;
      return this;
    }
    @Override
    public Space.Builder priceIsNegotiable(Boolean priceIsNegotiable) {
      this.priceIsNegotiable = priceIsNegotiable;
      return this;
    }
    @Override
    public Space.Builder leaseTerm(String leaseTerm) {
      this.leaseTerm = leaseTerm;
      return this;
    }
    /**
     * Stores the caller's list reference; the built Space will hold that same list.
     */
    @Override
    public Space.Builder additionalPhotoUrlList(List<String> additionalPhotoUrlList) {
      this.additionalPhotoUrlList = additionalPhotoUrlList;
      return this;
    }
    @Override
    public Space.Builder floorPlanUrlList(List<String> floorPlanUrlList) {
      this.floorPlanUrlList = floorPlanUrlList;
      return this;
    }
    @Override
    public Space.Builder videoList(List<Video> videoList) {
      this.videoList = videoList;
      return this;
    }
    @Override
    public Space.Builder propertyId(Integer propertyId) {
      this.propertyId = propertyId;
      return this;
    }
    @Override
    public Space.Builder industry(String industry) {
      this.industry = industry;
      return this;
    }
    @Override
    public Space.Builder unitsLabel(UnitsLabel unitsLabel) {
      this.unitsLabel = unitsLabel;
      return this;
    }
    @Override
    public Space.Builder currencySymbol(String currencySymbol) {
      this.currencySymbol = currencySymbol;
      return this;
    }
    @Override
    public Space.Builder mainLeaseTerm(MainLeaseTerm mainLeaseTerm) {
      this.mainLeaseTerm = mainLeaseTerm;
      return this;
    }
    @Override
    public Space.Builder inPlaceRent(BigDecimal inPlaceRent) {
      this.inPlaceRent = inPlaceRent;
      return this;
    }
    @Override
    public Space.Builder rightsCount(Integer rightsCount) {
      this.rightsCount = rightsCount;
      return this;
    }
    @Override
    public Space.Builder floorPlanFileName(String floorPlanFileName) {
      this.floorPlanFileName = floorPlanFileName;
      return this;
    }
    @Override
    public Space.Builder spaceFlyerFileName(String spaceFlyerFileName) {
      this.spaceFlyerFileName = spaceFlyerFileName;
      return this;
    }
    @Override
    public Space.Builder buildingFlyerFileName(String buildingFlyerFileName) {
      this.buildingFlyerFileName = buildingFlyerFileName;
      return this;
    }
    @Override
    public Space.Builder rights(List<Encumbrance> rights) {
      this.rights = rights;
      return this;
    }
    /**
     * Can be called repeatedly. Each call creates a new object from the builder's current fields,
     * and later setter calls reassign only the builder's fields, not those of objects already
     * built.
     */
    @Override
    public Space build() {
      // Accumulates the name of each absent required property, each with a leading space. With
      // only id checked, a missing id gives the message "Missing required properties: id".
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      // Throws IllegalStateException rather than NullPointerException, so a missing id is reported
      // as a builder misuse before the constructor's own null check is reached.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Passes the fields in exactly the constructor's parameter order. A new property must be
      // added at the same position here, in both constructors, in the field lists, and in equals,
      // hashCode and toString.
      return new AutoValue_Space(
          this.id,
          this.floor,
          this.suite,
          this.condition,
          this.tenant,
          this.spaceAvailable,
          this.availabilityType,
          this.occupancyStatus,
          this.leaseCommencementDate,
          this.leaseExpirationDate,
          this.logToRenewal,
          this.leaseType,
          this.availabilityDate,
          this.minRentalRate,
          this.maxRentalRate,
          this.priceIsNegotiable,
          this.leaseTerm,
          this.additionalPhotoUrlList,
          this.floorPlanUrlList,
          this.videoList,
          this.propertyId,
          this.industry,
          this.unitsLabel,
          this.currencySymbol,
          this.mainLeaseTerm,
          this.inPlaceRent,
          this.rightsCount,
          this.floorPlanFileName,
          this.spaceFlyerFileName,
          this.buildingFlyerFileName,
          this.rights);
    }
  }

}
