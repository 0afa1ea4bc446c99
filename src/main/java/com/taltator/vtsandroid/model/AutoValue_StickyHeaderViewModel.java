/*
 * Immutable value holding a required headlineResId and an optional iconResId. It is made through
 * the nested Builder, which implements the StickyHeaderViewModel.Builder interface rather than
 * extending a class. build rejects a missing headlineResId before the private constructor stores
 * both values, and equals and hashCode treat iconResId as nullable.
 */
package com.taltator.vtsandroid.model;

final class AutoValue_StickyHeaderViewModel extends StickyHeaderViewModel {

  private final Integer headlineResId;

  private final Integer iconResId;

  private AutoValue_StickyHeaderViewModel(
      Integer headlineResId,
      Integer iconResId) {
    if (headlineResId == null) {
      throw new NullPointerException("Null headlineResId");
    }
    this.headlineResId = headlineResId;
    this.iconResId = iconResId;
  }

  @Override
  public Integer headlineResId() {
    return headlineResId;
  }

  @Override
  public Integer iconResId() {
    return iconResId;
  }

  @Override
  public String toString() {
    return "StickyHeaderViewModel{"
        + "headlineResId=" + headlineResId + ", "
        + "iconResId=" + iconResId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any StickyHeaderViewModel with an equal headlineResId, and an iconResId that is equal or
    // null on both sides, is equal to this one.
    if (o instanceof StickyHeaderViewModel) {
      StickyHeaderViewModel that = (StickyHeaderViewModel) o;
      return (this.headlineResId.equals(that.headlineResId()))
           && ((this.iconResId == null) ? (that.iconResId() == null) : this.iconResId.equals(that.iconResId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, multiplies by 1000003 and XORs in the headline hash, then multiplies by 1000003
    // again and XORs in the icon hash, or 0 when iconResId is null.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= headlineResId.hashCode();
    h$ *= 1000003;
    h$ ^= (iconResId == null) ? 0 : iconResId.hashCode();
    return h$;
  }

  static final class Builder implements StickyHeaderViewModel.Builder {
    private Integer headlineResId;
    private Integer iconResId;
    Builder() {
    }
    Builder(StickyHeaderViewModel source) {
      this.headlineResId = source.headlineResId();
      this.iconResId = source.iconResId();
    }
    @Override
    public StickyHeaderViewModel.Builder headlineResId(Integer headlineResId) {
      this.headlineResId = headlineResId;
      return this;
    }
    @Override
    public StickyHeaderViewModel.Builder iconResId(Integer iconResId) {
      this.iconResId = iconResId;
      return this;
    }
    @Override
    public StickyHeaderViewModel build() {
      // headlineResId is the only required property, so the only possible message is "Missing
      // required properties: headlineResId".
      String missing = "";
      if (this.headlineResId == null) {
        missing += " headlineResId";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_StickyHeaderViewModel(
          this.headlineResId,
          this.iconResId);
    }
  }

}
