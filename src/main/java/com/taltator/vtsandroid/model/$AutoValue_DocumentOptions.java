/*
 * Immutable record of a space id plus three flags for which documents the space has. They map to
 * the JSON keys id, building_flyer, floor_plan and space_flyer. The value object holds primitive
 * booleans, while its Builder keeps them as boxed Booleans. This lets build tell an unset flag
 * (null) from false and require all four properties. equals and hashCode cover all four fields and
 * accept any DocumentOptions.
 */
package com.taltator.vtsandroid.model;

import com.fasterxml.jackson.annotation.JsonProperty;

abstract class $AutoValue_DocumentOptions extends DocumentOptions {

  private final Integer spaceId;

  /**
   * The flags are primitives, so once built they can never be null.
   */
  private final boolean containsBuildingFlyer;

  private final boolean containsFloorPlan;

  private final boolean containsSpaceFlyer;

  $AutoValue_DocumentOptions(
      Integer spaceId,
      boolean containsBuildingFlyer,
      boolean containsFloorPlan,
      boolean containsSpaceFlyer) {
    if (spaceId == null) {
      throw new NullPointerException("Null spaceId");
    }
    this.spaceId = spaceId;
    this.containsBuildingFlyer = containsBuildingFlyer;
    this.containsFloorPlan = containsFloorPlan;
    this.containsSpaceFlyer = containsSpaceFlyer;
  }

  /**
   * The accessor is named spaceId, but it maps to the plain "id" JSON key.
   */
  @JsonProperty(value = "id")
  @Override
  public Integer spaceId() {
    return spaceId;
  }

  @JsonProperty(value = "building_flyer")
  @Override
  public boolean containsBuildingFlyer() {
    return containsBuildingFlyer;
  }

  @JsonProperty(value = "floor_plan")
  @Override
  public boolean containsFloorPlan() {
    return containsFloorPlan;
  }

  @JsonProperty(value = "space_flyer")
  @Override
  public boolean containsSpaceFlyer() {
    return containsSpaceFlyer;
  }

  @Override
  public String toString() {
    return "DocumentOptions{"
        + "spaceId=" + spaceId + ", "
        + "containsBuildingFlyer=" + containsBuildingFlyer + ", "
        + "containsFloorPlan=" + containsFloorPlan + ", "
        + "containsSpaceFlyer=" + containsSpaceFlyer
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DocumentOptions) {
      DocumentOptions that = (DocumentOptions) o;
      // Flags are compared with ==, and spaceId with equals, since the constructor guarantees it
      // is non-null.
      return (this.spaceId.equals(that.spaceId()))
           && (this.containsBuildingFlyer == that.containsBuildingFlyer())
           && (this.containsFloorPlan == that.containsFloorPlan())
           && (this.containsSpaceFlyer == that.containsSpaceFlyer());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each flag contributes 1231 for true or 1237 for false, the same values Boolean.hashCode
    // gives. With spaceId 7 the first step yields 1000003 ^ 7 = 1000004.
    int h = 1;
    h *= 1000003;
    h ^= this.spaceId.hashCode();
    h *= 1000003;
    h ^= this.containsBuildingFlyer ? 1231 : 1237;
    h *= 1000003;
    h ^= this.containsFloorPlan ? 1231 : 1237;
    h *= 1000003;
    h ^= this.containsSpaceFlyer ? 1231 : 1237;
    return h;
  }

  static final class Builder implements DocumentOptions.Builder {
    private Integer spaceId;
    /**
     * Boxed so that null can mean "never set", which build reports as missing.
     */
    private Boolean containsBuildingFlyer;
    private Boolean containsFloorPlan;
    private Boolean containsSpaceFlyer;
    Builder() {
    }
    Builder(DocumentOptions source) {
      this.spaceId = source.spaceId();
      // The source's primitive flags are autoboxed, so a builder copied from an existing value
      // starts with every property set.
      this.containsBuildingFlyer = source.containsBuildingFlyer();
      this.containsFloorPlan = source.containsFloorPlan();
      this.containsSpaceFlyer = source.containsSpaceFlyer();
    }
    @Override
    public DocumentOptions.Builder spaceId(Integer spaceId) {
      this.spaceId = spaceId;
      return this;
    }
    @Override
    public DocumentOptions.Builder containsBuildingFlyer(boolean containsBuildingFlyer) {
      this.containsBuildingFlyer = containsBuildingFlyer;
      return this;
    }
    @Override
    public DocumentOptions.Builder containsFloorPlan(boolean containsFloorPlan) {
      this.containsFloorPlan = containsFloorPlan;
      return this;
    }
    @Override
    public DocumentOptions.Builder containsSpaceFlyer(boolean containsSpaceFlyer) {
      this.containsSpaceFlyer = containsSpaceFlyer;
      return this;
    }
    @Override
    public DocumentOptions build() {
      // All four properties are required, including the flags. A builder that sets spaceId and two
      // flags but never calls containsFloorPlan throws "Missing required properties:
      // containsFloorPlan" instead of defaulting it to false.
      String missing = "";
      if (this.spaceId == null) {
        missing += " spaceId";
      }
      if (this.containsBuildingFlyer == null) {
        missing += " containsBuildingFlyer";
      }
      if (this.containsFloorPlan == null) {
        missing += " containsFloorPlan";
      }
      if (this.containsSpaceFlyer == null) {
        missing += " containsSpaceFlyer";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The Booleans are unboxed into the constructor's boolean parameters. The null checks above
      // keep this unboxing from throwing NullPointerException.
      return new AutoValue_DocumentOptions(
          this.spaceId,
          this.containsBuildingFlyer,
          this.containsFloorPlan,
          this.containsSpaceFlyer);
    }
  }

}
