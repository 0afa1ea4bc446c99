/*
 * Holds one immutable snapshot of a property's metrics: an id and display name, space and rate
 * figures as BigDecimal, a lease-expiration list, two series summaries, two flags, a units label,
 * a floor id and an average day count. The nested Builder collects values through chained setters.
 * Its build checks that the six required values are set and hands them to the constructor, which
 * rejects nulls for four reference fields. Accessors return the stored values unchanged, and
 * equals, hashCode and toString all cover the same seventeen fields, so instances compare and hash
 * by value.
 */
package com.taltator.vtsandroid.model;

import java.math.BigDecimal;
import java.util.List;

abstract class $AutoValue_PropertyMetrics extends PropertyMetrics {

  private final Integer id;
  private final String displayName;
  /**
   * This and the other BigDecimal figures, the list and the two summaries may be null; equals and
   * hashCode treat null as a value of its own.
   */
  private final BigDecimal rba;
  private final BigDecimal occupiedSquareFeet;
  private final BigDecimal occupancyRate;
  private final BigDecimal vacantSquareFeet;
  private final BigDecimal vacancyRate;
  private final BigDecimal spaceAvailable;
  private final BigDecimal spaceAvailableRate;
  private final List<LeaseExpirationDateSpaceAvailability> lxdNextTenYears;
  private final SeriesSummary topTenants;
  private final SeriesSummary topIndustries;
  /**
   * Primitive here, so an instance always holds true or false; the Builder keeps this boxed so it
   * can tell unset apart from false.
   */
  private final boolean simpleStackingPlan;
  private final boolean integrationEnabled;
  private final UnitsLabel unitsLabel;
  /**
   * Optional, unlike avgDaysOnMarket below, which the constructor requires.
   */
  private final Integer lowestFloorId;
  private final Integer avgDaysOnMarket;

  /**
   * Checks the four required references in field order and throws on the first null, so a call
   * with both id and displayName null reports only "Null id".
   */
  $AutoValue_PropertyMetrics(
      Integer id,
      String displayName,
      BigDecimal rba,
      BigDecimal occupiedSquareFeet,
      BigDecimal occupancyRate,
      BigDecimal vacantSquareFeet,
      BigDecimal vacancyRate,
      BigDecimal spaceAvailable,
      BigDecimal spaceAvailableRate,
      List<LeaseExpirationDateSpaceAvailability> lxdNextTenYears,
      SeriesSummary topTenants,
      SeriesSummary topIndustries,
      boolean simpleStackingPlan,
      boolean integrationEnabled,
      UnitsLabel unitsLabel,
      Integer lowestFloorId,
      Integer avgDaysOnMarket) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (displayName == null) {
      throw new NullPointerException("Null displayName");
    }
    this.displayName = displayName;
    // From here until unitsLabel nothing is checked: the figures, list and summaries are stored as
    // given, null included.
    this.rba = rba;
    this.occupiedSquareFeet = occupiedSquareFeet;
    this.occupancyRate = occupancyRate;
    this.vacantSquareFeet = vacantSquareFeet;
    this.vacancyRate = vacancyRate;
    this.spaceAvailable = spaceAvailable;
    this.spaceAvailableRate = spaceAvailableRate;
    this.lxdNextTenYears = lxdNextTenYears;
    this.topTenants = topTenants;
    this.topIndustries = topIndustries;
    this.simpleStackingPlan = simpleStackingPlan;
    this.integrationEnabled = integrationEnabled;
    if (unitsLabel == null) {
      throw new NullPointerException("Null unitsLabel");
    }
    this.unitsLabel = unitsLabel;
    this.lowestFloorId = lowestFloorId;
    if (avgDaysOnMarket == null) {
      throw new NullPointerException("Null avgDaysOnMarket");
    }
    this.avgDaysOnMarket = avgDaysOnMarket;
  }

  @Override
  public Integer id() {
    return id;
  }

  @Override
  public String displayName() {
    return displayName;
  }

  @Override
  public BigDecimal rba() {
    return rba;
  }

  @Override
  public BigDecimal occupiedSquareFeet() {
    return occupiedSquareFeet;
  }

  @Override
  public BigDecimal occupancyRate() {
    return occupancyRate;
  }

  @Override
  public BigDecimal vacantSquareFeet() {
    return vacantSquareFeet;
  }

  @Override
  public BigDecimal vacancyRate() {
    return vacancyRate;
  }

  @Override
  public BigDecimal spaceAvailable() {
    return spaceAvailable;
  }

  @Override
  public BigDecimal spaceAvailableRate() {
    return spaceAvailableRate;
  }

  /**
   * Returns the stored list reference itself, so callers get the same list object the builder was
   * given.
   */
  @Override
  public List<LeaseExpirationDateSpaceAvailability> lxdNextTenYears() {
    return lxdNextTenYears;
  }

  @Override
  public SeriesSummary topTenants() {
    return topTenants;
  }

  @Override
  public SeriesSummary topIndustries() {
    return topIndustries;
  }

  @Override
  public boolean simpleStackingPlan() {
    return simpleStackingPlan;
  }

  @Override
  public boolean integrationEnabled() {
    return integrationEnabled;
  }

  @Override
  public UnitsLabel unitsLabel() {
    return unitsLabel;
  }

  @Override
  public Integer lowestFloorId() {
    return lowestFloorId;
  }

  @Override
  public Integer avgDaysOnMarket() {
    return avgDaysOnMarket;
  }

  /**
   * Prints every field in declaration order, with a null field shown as the word null.
   */
  @Override
  public String toString() {
    return "PropertyMetrics{"
        + "id=" + id + ", "
        + "displayName=" + displayName + ", "
        + "rba=" + rba + ", "
        + "occupiedSquareFeet=" + occupiedSquareFeet + ", "
        + "occupancyRate=" + occupancyRate + ", "
        + "vacantSquareFeet=" + vacantSquareFeet + ", "
        + "vacancyRate=" + vacancyRate + ", "
        + "spaceAvailable=" + spaceAvailable + ", "
        + "spaceAvailableRate=" + spaceAvailableRate + ", "
        + "lxdNextTenYears=" + lxdNextTenYears + ", "
        + "topTenants=" + topTenants + ", "
        + "topIndustries=" + topIndustries + ", "
        + "simpleStackingPlan=" + simpleStackingPlan + ", "
        + "integrationEnabled=" + integrationEnabled + ", "
        + "unitsLabel=" + unitsLabel + ", "
        + "lowestFloorId=" + lowestFloorId + ", "
        + "avgDaysOnMarket=" + avgDaysOnMarket
        + "}";
  }

  /**
   * Accepts any PropertyMetrics, not only this class, and reads the other side through its
   * accessors, so two implementations holding the same values compare equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PropertyMetrics) {
      PropertyMetrics that = (PropertyMetrics) o;
      // Required fields are compared directly since they cannot be null; optional ones match when
      // both are null or equals holds. BigDecimal.equals also compares scale, so an occupancyRate
      // of 0.5 and one of 0.50 make two instances unequal.
      return (this.id.equals(that.id()))
          && (this.displayName.equals(that.displayName()))
          && ((this.rba == null) ? (that.rba() == null) : this.rba.equals(that.rba()))
          && ((this.occupiedSquareFeet == null) ? (that.occupiedSquareFeet() == null) : this.occupiedSquareFeet.equals(that.occupiedSquareFeet()))
          && ((this.occupancyRate == null) ? (that.occupancyRate() == null) : this.occupancyRate.equals(that.occupancyRate()))
          && ((this.vacantSquareFeet == null) ? (that.vacantSquareFeet() == null) : this.vacantSquareFeet.equals(that.vacantSquareFeet()))
          && ((this.vacancyRate == null) ? (that.vacancyRate() == null) : this.vacancyRate.equals(that.vacancyRate()))
          && ((this.spaceAvailable == null) ? (that.spaceAvailable() == null) : this.spaceAvailable.equals(that.spaceAvailable()))
          && ((this.spaceAvailableRate == null) ? (that.spaceAvailableRate() == null) : this.spaceAvailableRate.equals(that.spaceAvailableRate()))
          && ((this.lxdNextTenYears == null) ? (that.lxdNextTenYears() == null) : this.lxdNextTenYears.equals(that.lxdNextTenYears()))
          && ((this.topTenants == null) ? (that.topTenants() == null) : this.topTenants.equals(that.topTenants()))
          && ((this.topIndustries == null) ? (that.topIndustries() == null) : this.topIndustries.equals(that.topIndustries()))
          && (this.simpleStackingPlan == that.simpleStackingPlan())
          && (this.integrationEnabled == that.integrationEnabled())
          && (this.unitsLabel.equals(that.unitsLabel()))
          && ((this.lowestFloorId == null) ? (that.lowestFloorId() == null) : this.lowestFloorId.equals(that.lowestFloorId()))
          && (this.avgDaysOnMarket.equals(that.avgDaysOnMarket()));
    }
    return false;
  }

  /**
   * Folds each field into the running value in the same order that equals checks them: multiply by
   * 1000003, then XOR the field's hash, letting int overflow wrap. A null optional field adds 0,
   * and each flag adds 1231 for true or 1237 for false (the values Boolean.hashCode uses), so
   * equal instances always hash alike.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // After this first step h$ is 1000003 XOR the id's hash; for an id of 0 it stays 1000003.
    h$ ^= id.hashCode();
    h$ *= 1000003;
    h$ ^= displayName.hashCode();
    h$ *= 1000003;
    h$ ^= (rba == null) ? 0 : rba.hashCode();
    h$ *= 1000003;
    h$ ^= (occupiedSquareFeet == null) ? 0 : occupiedSquareFeet.hashCode();
    h$ *= 1000003;
    h$ ^= (occupancyRate == null) ? 0 : occupancyRate.hashCode();
    h$ *= 1000003;
    h$ ^= (vacantSquareFeet == null) ? 0 : vacantSquareFeet.hashCode();
    h$ *= 1000003;
    h$ ^= (vacancyRate == null) ? 0 : vacancyRate.hashCode();
    h$ *= 1000003;
    h$ ^= (spaceAvailable == null) ? 0 : spaceAvailable.hashCode();
    h$ *= 1000003;
    h$ ^= (spaceAvailableRate == null) ? 0 : spaceAvailableRate.hashCode();
    h$ *= 1000003;
    h$ ^= (lxdNextTenYears == null) ? 0 : lxdNextTenYears.hashCode();
    h$ *= 1000003;
    h$ ^= (topTenants == null) ? 0 : topTenants.hashCode();
    h$ *= 1000003;
    h$ ^= (topIndustries == null) ? 0 : topIndustries.hashCode();
    h$ *= 1000003;
    h$ ^= simpleStackingPlan ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= integrationEnabled ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= unitsLabel.hashCode();
    h$ *= 1000003;
    h$ ^= (lowestFloorId == null) ? 0 : lowestFloorId.hashCode();
    h$ *= 1000003;
    h$ ^= avgDaysOnMarket.hashCode();
    return h$;
  }

  /**
   * Mutable collector for one instance; each setter overwrites its value and returns the builder
   * for chaining, and nothing is checked until build.
   */
  static final class Builder implements PropertyMetrics.Builder {
    private Integer id;
    private String displayName;
    private BigDecimal rba;
    private BigDecimal occupiedSquareFeet;
    private BigDecimal occupancyRate;
    private BigDecimal vacantSquareFeet;
    private BigDecimal vacancyRate;
    private BigDecimal spaceAvailable;
    private BigDecimal spaceAvailableRate;
    private List<LeaseExpirationDateSpaceAvailability> lxdNextTenYears;
    private SeriesSummary topTenants;
    private SeriesSummary topIndustries;
    /**
     * Boxed so that null means never set; build reports it as missing, whereas a primitive would
     * silently default to false.
     */
    private Boolean simpleStackingPlan;
    private Boolean integrationEnabled;
    private UnitsLabel unitsLabel;
    private Integer lowestFloorId;
    private Integer avgDaysOnMarket;
    Builder() {
    }
    /**
     * Seeds every field from an existing instance, so changing one value and calling build yields
     * a modified copy without resetting the rest.
     */
    Builder(PropertyMetrics source) {
      this.id = source.id();
      this.displayName = source.displayName();
      this.rba = source.rba();
      this.occupiedSquareFeet = source.occupiedSquareFeet();
      this.occupancyRate = source.occupancyRate();
      this.vacantSquareFeet = source.vacantSquareFeet();
      this.vacancyRate = source.vacancyRate();
      this.spaceAvailable = source.spaceAvailable();
      this.spaceAvailableRate = source.spaceAvailableRate();
      this.lxdNextTenYears = source.lxdNextTenYears();
      this.topTenants = source.topTenants();
      this.topIndustries = source.topIndustries();
      this.simpleStackingPlan = source.simpleStackingPlan();
      this.integrationEnabled = source.integrationEnabled();
      this.unitsLabel = source.unitsLabel();
      this.lowestFloorId = source.lowestFloorId();
      this.avgDaysOnMarket = source.avgDaysOnMarket();
    }
    @Override
    public PropertyMetrics.Builder id(Integer id) {
      this.id = id;
      return this;
    }
    @Override
    public PropertyMetrics.Builder displayName(String displayName) {
      this.displayName = displayName;
      return this;
    }
    @Override
    public PropertyMetrics.Builder rba(BigDecimal rba) {
      this.rba = rba;
      return this;
    }
    @Override
    public PropertyMetrics.Builder occupiedSquareFeet(BigDecimal occupiedSquareFeet) {
      this.occupiedSquareFeet = occupiedSquareFeet;
      return this;
    }
    @Override
    public PropertyMetrics.Builder occupancyRate(BigDecimal occupancyRate) {
      this.occupancyRate = occupancyRate;
      return this;
    }
    @Override
    public PropertyMetrics.Builder vacantSquareFeet(BigDecimal vacantSquareFeet) {
      this.vacantSquareFeet = vacantSquareFeet;
      return this;
    }
    @Override
    public PropertyMetrics.Builder vacancyRate(BigDecimal vacancyRate) {
      this.vacancyRate = vacancyRate;
      return this;
    }
    @Override
    public PropertyMetrics.Builder spaceAvailable(BigDecimal spaceAvailable) {
      this.spaceAvailable = spaceAvailable;
      return this;
    }
    @Override
    public PropertyMetrics.Builder spaceAvailableRate(BigDecimal spaceAvailableRate) {
      this.spaceAvailableRate = spaceAvailableRate;
      return this;
    }
    @Override
    public PropertyMetrics.Builder lxdNextTenYears(List<LeaseExpirationDateSpaceAvailability> lxdNextTenYears) {
      this.lxdNextTenYears = lxdNextTenYears;
      return this;
    }
    @Override
    public PropertyMetrics.Builder topTenants(SeriesSummary topTenants) {
      this.topTenants = topTenants;
      return this;
    }
    @Override
    public PropertyMetrics.Builder topIndustries(SeriesSummary topIndustries) {
      this.topIndustries = topIndustries;
      return this;
    }
    /**
     * Takes a primitive, so once this is called the boxed field can no longer be null.
     */
    @Override
    public PropertyMetrics.Builder simpleStackingPlan(boolean simpleStackingPlan) {
      this.simpleStackingPlan = simpleStackingPlan;
      return this;
    }
    @Override
    public PropertyMetrics.Builder integrationEnabled(boolean integrationEnabled) {
      this.integrationEnabled = integrationEnabled;
      return this;
    }
    @Override
    public PropertyMetrics.Builder unitsLabel(UnitsLabel unitsLabel) {
      this.unitsLabel = unitsLabel;
      return this;
    }
    @Override
    public PropertyMetrics.Builder lowestFloorId(Integer lowestFloorId) {
      this.lowestFloorId = lowestFloorId;
      return this;
    }
    @Override
    public PropertyMetrics.Builder avgDaysOnMarket(Integer avgDaysOnMarket) {
      this.avgDaysOnMarket = avgDaysOnMarket;
      return this;
    }
    /**
     * Gathers the names of all unset required values, each with a leading space, before failing;
     * with id and unitsLabel unset the message reads "Missing required properties: id unitsLabel".
     * Optional fields left unset pass through as null.
     */
    @Override
    public PropertyMetrics build() {
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.displayName == null) {
        missing += " displayName";
      }
      if (this.simpleStackingPlan == null) {
        missing += " simpleStackingPlan";
      }
      if (this.integrationEnabled == null) {
        missing += " integrationEnabled";
      }
      if (this.unitsLabel == null) {
        missing += " unitsLabel";
      }
      if (this.avgDaysOnMarket == null) {
        missing += " avgDaysOnMarket";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing the two Boolean flags for the constructor cannot throw, because the checks above
      // ruled out null.
      return new AutoValue_PropertyMetrics(
          this.id,
          this.displayName,
          this.rba,
          this.occupiedSquareFeet,
          this.occupancyRate,
          this.vacantSquareFeet,
          this.vacancyRate,
          this.spaceAvailable,
          this.spaceAvailableRate,
          this.lxdNextTenYears,
          this.topTenants,
          this.topIndustries,
          this.simpleStackingPlan,
          this.integrationEnabled,
          this.unitsLabel,
          this.lowestFloorId,
          this.avgDaysOnMarket);
    }
  }
}
