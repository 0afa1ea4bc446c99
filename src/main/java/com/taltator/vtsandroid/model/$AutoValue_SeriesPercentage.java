/*
 * Immutable value holding a category name and its BigDecimal percentage, with value-based equals,
 * hashCode and toString, and a builder that reports every missing property at once.
 */
package com.taltator.vtsandroid.model;

import java.math.BigDecimal;

abstract class $AutoValue_SeriesPercentage extends SeriesPercentage {

  private final String category;
  private final BigDecimal percentage;

  $AutoValue_SeriesPercentage(
      String category,
      BigDecimal percentage) {
    // Nulls are rejected field by field in declaration order, so with both null the message names
    // only category.
    if (category == null) {
      throw new NullPointerException("Null category");
    }
    this.category = category;
    if (percentage == null) {
      throw new NullPointerException("Null percentage");
    }
    this.percentage = percentage;
  }

  @Override
  public String category() {
    return category;
  }

  @Override
  public BigDecimal percentage() {
    return percentage;
  }

  @Override
  public String toString() {
    return "SeriesPercentage{"
        + "category=" + category + ", "
        + "percentage=" + percentage
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the accessors of any SeriesPercentage, not only this class.
    // BigDecimal.equals also compares scale, so 1.0 and 1.00 are unequal.
    if (o instanceof SeriesPercentage) {
      SeriesPercentage that = (SeriesPercentage) o;
      return (this.category.equals(that.category()))
          && (this.percentage.equals(that.percentage()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiply by 1000003, then XOR each field in turn, with int overflow wrapping; for field
    // hashes 5 and 7 the steps give 1000003, 1000006, -718379950, then -718379947.
    int h = 1;
    h *= 1000003;
    h ^= this.category.hashCode();
    h *= 1000003;
    h ^= this.percentage.hashCode();
    return h;
  }

  static final class Builder implements SeriesPercentage.Builder {
    private String category;
    private BigDecimal percentage;
    Builder() {
    }
    Builder(SeriesPercentage source) {
      this.category = source.category();
      this.percentage = source.percentage();
    }
    @Override
    public SeriesPercentage.Builder category(String category) {
      this.category = category;
      return this;
    }
    @Override
    public SeriesPercentage.Builder percentage(BigDecimal percentage) {
      this.percentage = percentage;
      return this;
    }
    @Override
    public SeriesPercentage build() {
      // Builder setters accept null and the check happens only here; with neither property set the
      // message is "Missing required properties: category percentage".
      String missing = "";
      if (this.category == null) {
        missing += " category";
      }
      if (this.percentage == null) {
        missing += " percentage";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_SeriesPercentage(
          this.category,
          this.percentage);
    }
  }

}
