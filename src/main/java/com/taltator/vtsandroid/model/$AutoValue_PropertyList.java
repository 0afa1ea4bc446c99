/*
 * Wraps a required list of Property values as an immutable object whose accessor maps to the JSON
 * key properties. The constructor and the Builder both reject a null list, but an empty list is
 * accepted.
 */
package com.taltator.vtsandroid.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

abstract class $AutoValue_PropertyList extends PropertyList {

  private final List<Property> properties;

  $AutoValue_PropertyList(
      List<Property> properties) {
    if (properties == null) {
      throw new NullPointerException("Null properties");
    }
    this.properties = properties;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Two wrappers match only when their lists hold equal Property elements in the same order.
    if (o instanceof PropertyList) {
      PropertyList that = (PropertyList) o;
      return (this.properties.equals(that.properties()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For an empty list, List.hashCode is 1, so h becomes 1 * 1000003 = 1000003 and then 1000003 ^
    // 1 = 1000002.
    int h = 1;
    h *= 1000003;
    h ^= properties.hashCode();
    return h;
  }

  @JsonProperty("properties")
  @Override
  public List<Property> properties() {
    return properties;
  }

  @Override
  public String toString() {
    return "PropertyList{"
        + "properties=" + properties
        + "}";
  }

  static final class Builder implements PropertyList.Builder {
    private List<Property> properties;
    Builder() {
    }
    /**
     * Takes the source's list reference as is, so the builder refers to the same list.
     */
    Builder(PropertyList source) {
      this.properties = source.properties();
    }
    @Override
    public PropertyList.Builder properties(List<Property> properties) {
      this.properties = properties;
      return this;
    }
    @Override
    public PropertyList build() {
      // An unset list gives the message "Missing required properties: properties".
      String missing = "";
      if (this.properties == null) {
        missing += " properties";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_PropertyList(
          this.properties);
    }
  }

}
