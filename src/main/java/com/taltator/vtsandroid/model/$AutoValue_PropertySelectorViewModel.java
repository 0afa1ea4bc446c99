/*
 * Pairs a Property with a required Boolean selected flag as an immutable value. It is built
 * through the nested Builder, which reports every unset value before the constructor runs; equals
 * and hashCode compare both fields.
 */
package com.taltator.vtsandroid.model;

abstract class $AutoValue_PropertySelectorViewModel extends PropertySelectorViewModel {

  /**
   * Boxed but required: the constructor rejects null, so equals and hashCode can call methods on
   * it without a check.
   */
  private final Boolean isSelected;
  private final Property property;

  $AutoValue_PropertySelectorViewModel(
      Boolean isSelected,
      Property property) {
    if (isSelected == null) {
      throw new NullPointerException("Null isSelected");
    }
    this.isSelected = isSelected;
    if (property == null) {
      throw new NullPointerException("Null property");
    }
    this.property = property;
  }

  @Override
  public Boolean isSelected() {
    return isSelected;
  }

  @Override
  public Property property() {
    return property;
  }

  @Override
  public String toString() {
    return "PropertySelectorViewModel{"
        + "isSelected=" + isSelected + ", "
        + "property=" + property
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PropertySelectorViewModel) {
      PropertySelectorViewModel that = (PropertySelectorViewModel) o;
      // Matches any PropertySelectorViewModel by value, so an instance with the same property but
      // a different flag counts as a different value.
      return (this.isSelected.equals(that.isSelected()))
          && (this.property.equals(that.property()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= isSelected.hashCode();
    h$ *= 1000003;
    h$ ^= property.hashCode();
    return h$;
  }

  static final class Builder implements PropertySelectorViewModel.Builder {
    private Boolean isSelected;
    private Property property;
    Builder() {
    }
    Builder(PropertySelectorViewModel source) {
      this.isSelected = source.isSelected();
      this.property = source.property();
    }
    @Override
    public PropertySelectorViewModel.Builder isSelected(Boolean isSelected) {
      this.isSelected = isSelected;
      return this;
    }
    @Override
    public PropertySelectorViewModel.Builder property(Property property) {
      this.property = property;
      return this;
    }
    @Override
    public PropertySelectorViewModel build() {
      String missing = "";
      if (this.isSelected == null) {
        missing += " isSelected";
      }
      if (this.property == null) {
        missing += " property";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_PropertySelectorViewModel(
          this.isSelected,
          this.property);
    }
  }

}
