/*
 * Immutable value for one entry on a stacked floor: a Space plus a title, hasEncumbrances,
 * backgroundDrawable, an optional leaseExpirationYear and percentTotalArea. The nested Builder
 * collects values, and its build reports any of the five required ones that are unset before
 * calling the private constructor. equals, hashCode and toString cover all six fields, and only
 * leaseExpirationYear is treated as nullable.
 */
package com.taltator.vtsandroid.model;

final class AutoValue_StackSpace extends StackSpace {

  private final Space space;

  private final String title;

  private final Boolean hasEncumbrances;

  private final Integer backgroundDrawable;

  private final Integer leaseExpirationYear;

  private final Float percentTotalArea;

  /**
   * Throws NullPointerException for each required value that is null. leaseExpirationYear is the
   * only value stored without a check.
   */
  private AutoValue_StackSpace(
      Space space,
      String title,
      Boolean hasEncumbrances,
      Integer backgroundDrawable,
      Integer leaseExpirationYear,
      Float percentTotalArea) {
    if (space == null) {
      throw new NullPointerException("Null space");
    }
    this.space = space;
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (hasEncumbrances == null) {
      throw new NullPointerException("Null hasEncumbrances");
    }
    this.hasEncumbrances = hasEncumbrances;
    if (backgroundDrawable == null) {
      throw new NullPointerException("Null backgroundDrawable");
    }
    this.backgroundDrawable = backgroundDrawable;
    this.leaseExpirationYear = leaseExpirationYear;
    if (percentTotalArea == null) {
      throw new NullPointerException("Null percentTotalArea");
    }
    this.percentTotalArea = percentTotalArea;
  }

  @Override
  public Space space() {
    return space;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public Boolean hasEncumbrances() {
    return hasEncumbrances;
  }

  @Override
  public Integer backgroundDrawable() {
    return backgroundDrawable;
  }

  @Override
  public Integer leaseExpirationYear() {
    return leaseExpirationYear;
  }

  @Override
  public Float percentTotalArea() {
    return percentTotalArea;
  }

  @Override
  public String toString() {
    return "StackSpace{"
        + "space=" + space + ", "
        + "title=" + title + ", "
        + "hasEncumbrances=" + hasEncumbrances + ", "
        + "backgroundDrawable=" + backgroundDrawable + ", "
        + "leaseExpirationYear=" + leaseExpirationYear + ", "
        + "percentTotalArea=" + percentTotalArea
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any StackSpace through its accessors. hasEncumbrances and
    // backgroundDrawable are compared by value with equals, not by reference, so two separately
    // boxed Integers of the same value match. percentTotalArea uses Float.equals, under which NaN
    // equals NaN.
    if (o instanceof StackSpace) {
      StackSpace that = (StackSpace) o;
      return (this.space.equals(that.space()))
           && (this.title.equals(that.title()))
           && (this.hasEncumbrances.equals(that.hasEncumbrances()))
           && (this.backgroundDrawable.equals(that.backgroundDrawable()))
           && ((this.leaseExpirationYear == null) ? (that.leaseExpirationYear() == null) : this.leaseExpirationYear.equals(that.leaseExpirationYear()))
           && (this.percentTotalArea.equals(that.percentTotalArea()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For each of the six fields in order, multiplies by 1000003 and XORs in that field's hash,
    // using 0 for a null leaseExpirationYear. For instance, with leaseExpirationYear null the
    // fifth step is the product XOR 0, which leaves the product unchanged.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= space.hashCode();
    h$ *= 1000003;
    h$ ^= title.hashCode();
    h$ *= 1000003;
    h$ ^= hasEncumbrances.hashCode();
    h$ *= 1000003;
    h$ ^= backgroundDrawable.hashCode();
    h$ *= 1000003;
    h$ ^= (leaseExpirationYear == null) ? 0 : leaseExpirationYear.hashCode();
    h$ *= 1000003;
    h$ ^= percentTotalArea.hashCode();
    return h$;
  }

  static final class Builder extends StackSpace.Builder {
    private Space space;
    private String title;
    private Boolean hasEncumbrances;
    private Integer backgroundDrawable;
    private Integer leaseExpirationYear;
    private Float percentTotalArea;
    Builder() {
    }
    /**
     * Copies all six values from an existing StackSpace so a caller can change a few of them and
     * build again.
     */
    Builder(StackSpace source) {
      this.space = source.space();
      this.title = source.title();
      this.hasEncumbrances = source.hasEncumbrances();
      this.backgroundDrawable = source.backgroundDrawable();
      this.leaseExpirationYear = source.leaseExpirationYear();
      this.percentTotalArea = source.percentTotalArea();
    }
    @Override
    public StackSpace.Builder space(Space space) {
      this.space = space;
      return this;
    }
    @Override
    public StackSpace.Builder title(String title) {
      this.title = title;
      return this;
    }
    @Override
    public StackSpace.Builder hasEncumbrances(Boolean hasEncumbrances) {
      this.hasEncumbrances = hasEncumbrances;
      return this;
    }
    @Override
    public StackSpace.Builder backgroundDrawable(Integer backgroundDrawable) {
      this.backgroundDrawable = backgroundDrawable;
      return this;
    }
    @Override
    public StackSpace.Builder leaseExpirationYear(Integer leaseExpirationYear) {
      this.leaseExpirationYear = leaseExpirationYear;
      return this;
    }
    @Override
    public StackSpace.Builder percentTotalArea(Float percentTotalArea) {
      this.percentTotalArea = percentTotalArea;
      return this;
    }
    @Override
    public StackSpace build() {
      // Names every unset required property in one message. A builder with only space and title
      // set fails with "Missing required properties: hasEncumbrances backgroundDrawable
      // percentTotalArea". A null leaseExpirationYear is never reported.
      String missing = "";
      if (this.space == null) {
        missing += " space";
      }
      if (this.title == null) {
        missing += " title";
      }
      if (this.hasEncumbrances == null) {
        missing += " hasEncumbrances";
      }
      if (this.backgroundDrawable == null) {
        missing += " backgroundDrawable";
      }
      if (this.percentTotalArea == null) {
        missing += " percentTotalArea";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_StackSpace(
          this.space,
          this.title,
          this.hasEncumbrances,
          this.backgroundDrawable,
          this.leaseExpirationYear,
          this.percentTotalArea);
    }
  }

}
