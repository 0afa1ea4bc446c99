/*
 * Holds one immutable record with an integer id and three optional strings. Jackson annotations
 * tie its accessors to the JSON keys id, name, description and effective_date. Values come either
 * from the constructor or from the nested Builder, whose build() checks that id is set before it
 * constructs an AutoValue_Encumbrance. equals and hashCode cover all four fields, so two records
 * with the same values behave as the same key in a map or set.
 */
package com.taltator.vtsandroid.model;

import com.fasterxml.jackson.annotation.JsonProperty;

abstract class $AutoValue_Encumbrance extends Encumbrance {

  private final Integer id;
  private final String name;
  private final String description;
  private final String effectiveDate;

  /**
   * Only id is checked here; name, description and effectiveDate may be null and are kept as
   * given.
   */
  $AutoValue_Encumbrance(
      Integer id,
      String name,
      String description,
      String effectiveDate) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.name = name;
    this.description = description;
    this.effectiveDate = effectiveDate;
  }

  @JsonProperty("description")
  @Override
  public String description() {
    return description;
  }

  /**
   * The Java name effectiveDate maps to the snake_case key effective_date, while id, name and
   * description use their own names as keys.
   */
  @JsonProperty("effective_date")
  @Override
  public String effectiveDate() {
    return effectiveDate;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any Encumbrance through its accessors rather than this class's fields, and
    // treats two nulls in the same optional field as equal.
    if (o instanceof Encumbrance) {
      Encumbrance that = (Encumbrance) o;
      return (this.id.equals(that.id()))
           && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
           && ((this.description == null) ? (that.description() == null) : this.description.equals(that.description()))
           && ((this.effectiveDate == null) ? (that.effectiveDate() == null) : this.effectiveDate.equals(that.effectiveDate()));
    }
    return false;
  }

  /**
   * Each field is folded in by a multiply by 1000003 and then an XOR, with null adding 0. The
   * result therefore depends on field order and agrees with equals.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    h ^= (name == null) ? 0 : this.name.hashCode();
    h *= 1000003;
    h ^= (description == null) ? 0 : this.description.hashCode();
    h *= 1000003;
    h ^= (effectiveDate == null) ? 0 : this.effectiveDate.hashCode();
    return h;
  }

  @JsonProperty("id")
  @Override
  public Integer id() {
    return id;
  }

  @JsonProperty("name")
  @Override
  public String name() {
    return name;
  }

  @Override
  public String toString() {
    return "Encumbrance{"
        + "id=" + id + ", "
        + "name=" + name + ", "
        + "description=" + description + ", "
        + "effectiveDate=" + effectiveDate
        + "}";
  }

  static final class Builder implements Encumbrance.Builder {
    private Integer id;
    private String name;
    private String description;
    private String effectiveDate;
    Builder() {
    }
    /**
     * Copies all four values from an existing record, so a caller can change one field and build a
     * new record.
     */
    Builder(Encumbrance source) {
      this.id = source.id();
      this.name = source.name();
      this.description = source.description();
      this.effectiveDate = source.effectiveDate();
    }
    @Override
    public Encumbrance.Builder id(Integer id) {
      this.id = id;
      return this;
    }
    @Override
    public Encumbrance.Builder name(String name) {
      this.name = name;
      return this;
    }
    @Override
    public Encumbrance.Builder description(String description) {
      this.description = description;
      return this;
    }
    @Override
    public Encumbrance.Builder effectiveDate(String effectiveDate) {
      this.effectiveDate = effectiveDate;
      return this;
    }
    @Override
    public Encumbrance build() {
      // Required names are appended with a leading space, so a missing id yields the message
      // "Missing required properties: id".
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Encumbrance(
          this.id,
          this.name,
          this.description,
          this.effectiveDate);
    }
  }

}
