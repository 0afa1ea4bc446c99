/*
 * Immutable wrapper around one required list of CompactDeal. Jackson maps the list to the
 * "activity_logs" JSON key even though the accessor is named deals. The constructor and the
 * Builder both reject a null list. equals and hashCode delegate to the list, so both its elements
 * and their order count.
 */
package com.taltator.vtsandroid.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

abstract class $AutoValue_DealListResponse extends DealListResponse {

  private final List<CompactDeal> deals;

  $AutoValue_DealListResponse(
      List<CompactDeal> deals) {
    if (deals == null) {
      throw new NullPointerException("Null deals");
    }
    // The list is kept as passed without copying, so later changes to it show through this object.
    this.deals = deals;
  }

  /**
   * The JSON key deliberately differs from the accessor name; renaming either one changes how the
   * JSON maps.
   */
  @JsonProperty(value = "activity_logs")
  @Override
  public List<CompactDeal> deals() {
    return deals;
  }

  @Override
  public String toString() {
    return "DealListResponse{"
        + "deals=" + deals
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DealListResponse) {
      DealListResponse that = (DealListResponse) o;
      return (this.deals.equals(that.deals()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.deals.hashCode();
    return h;
  }

  static final class Builder implements DealListResponse.Builder {
    private List<CompactDeal> deals;
    Builder() {
    }
    Builder(DealListResponse source) {
      this.deals = source.deals();
    }
    @Override
    public DealListResponse.Builder deals(List<CompactDeal> deals) {
      this.deals = deals;
      return this;
    }
    @Override
    public DealListResponse build() {
      String missing = "";
      if (this.deals == null) {
        missing += " deals";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_DealListResponse(
          this.deals);
    }
  }

}
