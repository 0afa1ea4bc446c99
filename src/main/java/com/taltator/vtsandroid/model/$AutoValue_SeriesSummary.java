/*
 * Immutable value pairing an Integer total with a list of SeriesPercentage entries, with
 * value-based equals, hashCode and toString, and a builder that checks both properties on build.
 */
package com.taltator.vtsandroid.model;

import java.util.List;

abstract class $AutoValue_SeriesSummary extends SeriesSummary {

  private final Integer total;
  private final List<SeriesPercentage> series;

  $AutoValue_SeriesSummary(
      Integer total,
      List<SeriesPercentage> series) {
    if (total == null) {
      throw new NullPointerException("Null total");
    }
    this.total = total;
    if (series == null) {
      throw new NullPointerException("Null series");
    }
    // The list is kept as passed, so changes made later through another reference to it show up in
    // series(), equals and hashCode.
    this.series = series;
  }

  @Override
  public Integer total() {
    return total;
  }

  @Override
  public List<SeriesPercentage> series() {
    return series;
  }

  @Override
  public String toString() {
    return "SeriesSummary{"
        + "total=" + total + ", "
        + "series=" + series
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SeriesSummary) {
      SeriesSummary that = (SeriesSummary) o;
      // Integer.equals compares values, and List.equals compares the entries pairwise in order, so
      // the same entries in another order make two summaries unequal.
      return (this.total.equals(that.total()))
          && (this.series.equals(that.series()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.total.hashCode();
    h *= 1000003;
    h ^= this.series.hashCode();
    return h;
  }

  static final class Builder implements SeriesSummary.Builder {
    private Integer total;
    private List<SeriesPercentage> series;
    /**
     * Starts from an existing summary's values, so one property can be replaced and the other
     * kept.
     */
    Builder() {
    }
    Builder(SeriesSummary source) {
      this.total = source.total();
      this.series = source.series();
    }
    @Override
    public SeriesSummary.Builder total(Integer total) {
      this.total = total;
      return this;
    }
    @Override
    public SeriesSummary.Builder series(List<SeriesPercentage> series) {
      this.series = series;
      return this;
    }
    @Override
    public SeriesSummary build() {
      // Each missing property's name is appended with a leading space; with only total unset the
      // message is "Missing required properties: total".
      String missing = "";
      if (this.total == null) {
        missing += " total";
      }
      if (this.series == null) {
        missing += " series";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_SeriesSummary(
          this.total,
          this.series);
    }
  }

}
