/*
 * Holds three optional decimal rent amounts under a required integer id as an immutable value,
 * with accessors mapped to the JSON keys id, in_place_rent, in_place_total_rent and expiring_rent.
 * It is built either directly, where a null id throws NullPointerException, or through the nested
 * Builder, whose build() throws IllegalStateException when id was never set. The amounts are
 * BigDecimal, so they keep their exact decimal digits and scale.
 */
package com.taltator.vtsandroid.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;

abstract class $AutoValue_MainLeaseTerm extends MainLeaseTerm {

  private final Integer id;
  private final BigDecimal inPlaceRent;
  private final BigDecimal inPlaceTotalRent;
  private final BigDecimal expiringRent;

  /**
   * The rent amounts may be null, meaning absent, and are stored without checks.
   */
  $AutoValue_MainLeaseTerm(
      Integer id,
      BigDecimal inPlaceRent,
      BigDecimal inPlaceTotalRent,
      BigDecimal expiringRent) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.inPlaceRent = inPlaceRent;
    this.inPlaceTotalRent = inPlaceTotalRent;
    this.expiringRent = expiringRent;
  }

  /**
   * Uses BigDecimal.equals, which compares scale as well as value. Amounts of 100.0 and 100.00
   * make two terms unequal, even though compareTo would rank them the same.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MainLeaseTerm) {
      MainLeaseTerm that = (MainLeaseTerm) o;
      return (this.id.equals(that.id()))
           && ((this.inPlaceRent == null) ? (that.inPlaceRent() == null) : this.inPlaceRent.equals(that.inPlaceRent()))
           && ((this.inPlaceTotalRent == null) ? (that.inPlaceTotalRent() == null) : this.inPlaceTotalRent.equals(that.inPlaceTotalRent()))
           && ((this.expiringRent == null) ? (that.expiringRent() == null) : this.expiringRent.equals(that.expiringRent()));
    }
    return false;
  }

  @JsonProperty("expiring_rent")
  @Override
  public BigDecimal expiringRent() {
    return expiringRent;
  }

  /**
   * Mixes the four fields in order, multiplying by 1000003 before each XOR and letting int
   * overflow wrap; a null amount adds 0.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    h ^= (inPlaceRent == null) ? 0 : this.inPlaceRent.hashCode();
    h *= 1000003;
    h ^= (inPlaceTotalRent == null) ? 0 : this.inPlaceTotalRent.hashCode();
    h *= 1000003;
    h ^= (expiringRent == null) ? 0 : this.expiringRent.hashCode();
    return h;
  }

  @JsonProperty("id")
  @Override
  public Integer id() {
    return id;
  }

  @JsonProperty("in_place_rent")
  @Override
  public BigDecimal inPlaceRent() {
    return inPlaceRent;
  }

  @JsonProperty("in_place_total_rent")
  @Override
  public BigDecimal inPlaceTotalRent() {
    return inPlaceTotalRent;
  }

  @Override
  public String toString() {
    return "MainLeaseTerm{"
        + "id=" + id + ", "
        + "inPlaceRent=" + inPlaceRent + ", "
        + "inPlaceTotalRent=" + inPlaceTotalRent + ", "
        + "expiringRent=" + expiringRent
        + "}";
  }

  /**
   * Mutable collector for the four values. Its setters store whatever they get, including null,
   * and only build() enforces the id rule.
   */
  static final class Builder implements MainLeaseTerm.Builder {
    private Integer id;
    private BigDecimal inPlaceRent;
    private BigDecimal inPlaceTotalRent;
    private BigDecimal expiringRent;
    Builder() {
    }
    /**
     * Starts from an existing term's values so a caller can change selected amounts and build a
     * new term.
     */
    Builder(MainLeaseTerm source) {
      this.id = source.id();
      this.inPlaceRent = source.inPlaceRent();
      this.inPlaceTotalRent = source.inPlaceTotalRent();
      this.expiringRent = source.expiringRent();
    }
    @Override
    public MainLeaseTerm.Builder id(Integer id) {
      this.id = id;
      return this;
    }
    @Override
    public MainLeaseTerm.Builder inPlaceRent(BigDecimal inPlaceRent) {
      this.inPlaceRent = inPlaceRent;
      return this;
    }
    @Override
    public MainLeaseTerm.Builder inPlaceTotalRent(BigDecimal inPlaceTotalRent) {
      this.inPlaceTotalRent = inPlaceTotalRent;
      return this;
    }
    @Override
    public MainLeaseTerm.Builder expiringRent(BigDecimal expiringRent) {
      this.expiringRent = expiringRent;
      return this;
    }
    @Override
    public MainLeaseTerm build() {
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_MainLeaseTerm(
          this.id,
          this.inPlaceRent,
          this.inPlaceTotalRent,
          this.expiringRent);
    }
  }

}
