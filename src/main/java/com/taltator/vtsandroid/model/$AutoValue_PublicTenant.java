/*
 * Immutable tenant record with a required company name and two optional industry strings, exposed
 * to Jackson under snake_case keys. The Builder collects the values, and build fails with
 * IllegalStateException when companyName is unset. equals, hashCode and toString all allow the two
 * optional strings to be null.
 */
package com.taltator.vtsandroid.model;

import com.fasterxml.jackson.annotation.JsonProperty;

abstract class $AutoValue_PublicTenant extends PublicTenant {

  private final String companyName;
  private final String industry;
  private final String tenantIndustryName;

  $AutoValue_PublicTenant(
      String companyName,
      String industry,
      String tenantIndustryName) {
    if (companyName == null) {
      throw new NullPointerException("Null companyName");
    }
    this.companyName = companyName;
    // Both industry strings may be null and are stored as given.
    this.industry = industry;
    this.tenantIndustryName = tenantIndustryName;
  }

  /**
   * By default Jackson does not detect accessors without a get prefix; this annotation makes it
   * expose the value under the key company_name.
   */
  @JsonProperty(value = "company_name")
  @Override
  public String companyName() {
    return companyName;
  }

  @JsonProperty(value = "industry")
  @Override
  public String industry() {
    return industry;
  }

  @JsonProperty(value = "tenant_industry_name")
  @Override
  public String tenantIndustryName() {
    return tenantIndustryName;
  }

  @Override
  public String toString() {
    return "PublicTenant{"
        + "companyName=" + companyName + ", "
        + "industry=" + industry + ", "
        + "tenantIndustryName=" + tenantIndustryName
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PublicTenant) {
      PublicTenant that = (PublicTenant) o;
      // companyName is compared directly because the constructor forbids null. The industry
      // strings use a null-safe comparison, so two tenants that both lack an industry are equal.
      return (this.companyName.equals(that.companyName()))
          && ((this.industry == null) ? (that.industry() == null) : this.industry.equals(that.industry()))
          && ((this.tenantIndustryName == null) ? (that.tenantIndustryName() == null) : this.tenantIndustryName.equals(that.tenantIndustryName()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and XORs each field's hash in turn, with 0 standing in for a null
    // industry string, so equal tenants hash alike.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= companyName.hashCode();
    h$ *= 1000003;
    h$ ^= (industry == null) ? 0 : industry.hashCode();
    h$ *= 1000003;
    h$ ^= (tenantIndustryName == null) ? 0 : tenantIndustryName.hashCode();
    return h$;
  }

  static final class Builder implements PublicTenant.Builder {
    private String companyName;
    private String industry;
    private String tenantIndustryName;
    Builder() {
    }
    Builder(PublicTenant source) {
      this.companyName = source.companyName();
      this.industry = source.industry();
      this.tenantIndustryName = source.tenantIndustryName();
    }
    @Override
    public PublicTenant.Builder companyName(String companyName) {
      this.companyName = companyName;
      return this;
    }
    @Override
    public PublicTenant.Builder industry(String industry) {
      this.industry = industry;
      return this;
    }
    @Override
    public PublicTenant.Builder tenantIndustryName(String tenantIndustryName) {
      this.tenantIndustryName = tenantIndustryName;
      return this;
    }
    @Override
    public PublicTenant build() {
      String missing = "";
      if (this.companyName == null) {
        missing += " companyName";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_PublicTenant(
          this.companyName,
          this.industry,
          this.tenantIndustryName);
    }
  }

}
