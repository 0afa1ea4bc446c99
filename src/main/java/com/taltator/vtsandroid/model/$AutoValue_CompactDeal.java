/*
 * Immutable summary of one deal whose accessors map to snake_case JSON keys through Jackson
 * annotations. Five properties are required: id, currencySymbol, status, dealType and
 * displayStatus. The constructor rejects null for them, and Builder.build names every missing one
 * at once; the other ten may be null. equals and hashCode cover all fifteen fields, treat two
 * nulls as equal, and accept any CompactDeal. The nested Builder gathers values in mutable fields
 * and passes them to the AutoValue_CompactDeal constructor.
 */
package com.taltator.vtsandroid.model;

import com.fasterxml.jackson.annotation.JsonProperty;

abstract class $AutoValue_CompactDeal extends CompactDeal {

  private final Integer id;

  private final String currencySymbol;

  private final UnitsLabel unitsLabel;

  private final String tenantCompany;

  private final String status;

  private final String dealType;

  private final String displayStatus;

  private final String displayAddress;

  private final String daysAgoLabel;

  private final String netEffectiveRent;

  private final String spaceAvailable;

  private final String displayRentableArea;

  private final Stage latestStage;

  private final Industry tenantIndustry;

  private final Comment latestComment;

  /**
   * Package-private, so instances are created only within this package. Optional arguments are
   * stored exactly as given, including null.
   */
  $AutoValue_CompactDeal(
      Integer id,
      String currencySymbol,
      UnitsLabel unitsLabel,
      String tenantCompany,
      String status,
      String dealType,
      String displayStatus,
      String displayAddress,
      String daysAgoLabel,
      String netEffectiveRent,
      String spaceAvailable,
      String displayRentableArea,
      Stage latestStage,
      Industry tenantIndustry,
      Comment latestComment) {
    // Checks run in parameter order, so if both id and status are null only "Null id" is thrown.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (currencySymbol == null) {
      throw new NullPointerException("Null currencySymbol");
    }
    this.currencySymbol = currencySymbol;
    this.unitsLabel = unitsLabel;
    this.tenantCompany = tenantCompany;
    if (status == null) {
      throw new NullPointerException("Null status");
    }
    this.status = status;
    if (dealType == null) {
      throw new NullPointerException("Null dealType");
    }
    this.dealType = dealType;
    if (displayStatus == null) {
      throw new NullPointerException("Null displayStatus");
    }
    this.displayStatus = displayStatus;
    this.displayAddress = displayAddress;
    this.daysAgoLabel = daysAgoLabel;
    this.netEffectiveRent = netEffectiveRent;
    this.spaceAvailable = spaceAvailable;
    this.displayRentableArea = displayRentableArea;
    this.latestStage = latestStage;
    this.tenantIndustry = tenantIndustry;
    this.latestComment = latestComment;
  }

  /**
   * Each accessor carries the JSON key it maps to, such as currencySymbol to currency_symbol.
   */
  @JsonProperty(value = "id")
  @Override
  public Integer id() {
    return id;
  }

  @JsonProperty(value = "currency_symbol")
  @Override
  public String currencySymbol() {
    return currencySymbol;
  }

  @JsonProperty(value = "units_label")
  @Override
  public UnitsLabel unitsLabel() {
    return unitsLabel;
  }

  @JsonProperty(value = "tenant_company")
  @Override
  public String tenantCompany() {
    return tenantCompany;
  }

  @JsonProperty(value = "status")
  @Override
  public String status() {
    return status;
  }

  @JsonProperty(value = "deal_type")
  @Override
  public String dealType() {
    return dealType;
  }

  @JsonProperty(value = "display_status")
  @Override
  public String displayStatus() {
    return displayStatus;
  }

  @JsonProperty(value = "display_address")
  @Override
  public String displayAddress() {
    return displayAddress;
  }

  @JsonProperty(value = "days_ago_label")
  @Override
  public String daysAgoLabel() {
    return daysAgoLabel;
  }

  @JsonProperty(value = "net_effective_rent")
  @Override
  public String netEffectiveRent() {
    return netEffectiveRent;
  }

  @JsonProperty(value = "space_available")
  @Override
  public String spaceAvailable() {
    return spaceAvailable;
  }

  @JsonProperty(value = "display_rentable_area")
  @Override
  public String displayRentableArea() {
    return displayRentableArea;
  }

  @JsonProperty(value = "latest_stage")
  @Override
  public Stage latestStage() {
    return latestStage;
  }

  @JsonProperty(value = "tenant_industry")
  @Override
  public Industry tenantIndustry() {
    return tenantIndustry;
  }

  @JsonProperty(value = "latest_comment")
  @Override
  public Comment latestComment() {
    return latestComment;
  }

  /**
   * All fields are listed in declaration order, and null ones print as "null".
   */
  @Override
  public String toString() {
    return "CompactDeal{"
        + "id=" + id + ", "
        + "currencySymbol=" + currencySymbol + ", "
        + "unitsLabel=" + unitsLabel + ", "
        + "tenantCompany=" + tenantCompany + ", "
        + "status=" + status + ", "
        + "dealType=" + dealType + ", "
        + "displayStatus=" + displayStatus + ", "
        + "displayAddress=" + displayAddress + ", "
        + "daysAgoLabel=" + daysAgoLabel + ", "
        + "netEffectiveRent=" + netEffectiveRent + ", "
        + "spaceAvailable=" + spaceAvailable + ", "
        + "displayRentableArea=" + displayRentableArea + ", "
        + "latestStage=" + latestStage + ", "
        + "tenantIndustry=" + tenantIndustry + ", "
        + "latestComment=" + latestComment
        + "}";
  }

  /**
   * Any CompactDeal matches when its accessors return equal values, not just instances of this
   * class.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CompactDeal) {
      CompactDeal that = (CompactDeal) o;
      // The required fields are compared with equals directly because the constructor guarantees
      // they are non-null. Optional fields count as equal when both are null.
      return (this.id.equals(that.id()))
           && (this.currencySymbol.equals(that.currencySymbol()))
           && ((this.unitsLabel == null) ? (that.unitsLabel() == null) : this.unitsLabel.equals(that.unitsLabel()))
           && ((this.tenantCompany == null) ? (that.tenantCompany() == null) : this.tenantCompany.equals(that.tenantCompany()))
           && (this.status.equals(that.status()))
           && (this.dealType.equals(that.dealType()))
           && (this.displayStatus.equals(that.displayStatus()))
           && ((this.displayAddress == null) ? (that.displayAddress() == null) : this.displayAddress.equals(that.displayAddress()))
           && ((this.daysAgoLabel == null) ? (that.daysAgoLabel() == null) : this.daysAgoLabel.equals(that.daysAgoLabel()))
           && ((this.netEffectiveRent == null) ? (that.netEffectiveRent() == null) : this.netEffectiveRent.equals(that.netEffectiveRent()))
           && ((this.spaceAvailable == null) ? (that.spaceAvailable() == null) : this.spaceAvailable.equals(that.spaceAvailable()))
           && ((this.displayRentableArea == null) ? (that.displayRentableArea() == null) : this.displayRentableArea.equals(that.displayRentableArea()))
           && ((this.latestStage == null) ? (that.latestStage() == null) : this.latestStage.equals(that.latestStage()))
           && ((this.tenantIndustry == null) ? (that.tenantIndustry() == null) : this.tenantIndustry.equals(that.tenantIndustry()))
           && ((this.latestComment == null) ? (that.latestComment() == null) : this.latestComment.equals(that.latestComment()));
    }
    return false;
  }

  /**
   * For each field in the order equals uses, the hash is multiplied by 1000003 and XORed with that
   * field's hash (0 for null), so equal objects hash alike. Overflow wraps silently. With id 5 the
   * first step gives 1 * 1000003 = 1000003, then 1000003 ^ 5 = 1000006.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= this.currencySymbol.hashCode();
    h *= 1000003;
    h ^= (this.unitsLabel == null) ? 0 : this.unitsLabel.hashCode();
    h *= 1000003;
    h ^= (this.tenantCompany == null) ? 0 : this.tenantCompany.hashCode();
    h *= 1000003;
    h ^= this.status.hashCode();
    h *= 1000003;
    h ^= this.dealType.hashCode();
    h *= 1000003;
    h ^= this.displayStatus.hashCode();
    h *= 1000003;
    h ^= (this.displayAddress == null) ? 0 : this.displayAddress.hashCode();
    h *= 1000003;
    h ^= (this.daysAgoLabel == null) ? 0 : this.daysAgoLabel.hashCode();
    h *= 1000003;
    h ^= (this.netEffectiveRent == null) ? 0 : this.netEffectiveRent.hashCode();
    h *= 1000003;
    h ^= (this.spaceAvailable == null) ? 0 : this.spaceAvailable.hashCode();
    h *= 1000003;
    h ^= (this.displayRentableArea == null) ? 0 : this.displayRentableArea.hashCode();
    h *= 1000003;
    h ^= (this.latestStage == null) ? 0 : this.latestStage.hashCode();
    h *= 1000003;
    h ^= (this.tenantIndustry == null) ? 0 : this.tenantIndustry.hashCode();
    h *= 1000003;
    h ^= (this.latestComment == null) ? 0 : this.latestComment.hashCode();
    return h;
  }

  /**
   * Fields start null and setters accept anything; required properties are checked only in build.
   */
  static final class Builder implements CompactDeal.Builder {
    private Integer id;
    private String currencySymbol;
    private UnitsLabel unitsLabel;
    private String tenantCompany;
    private String status;
    private String dealType;
    private String displayStatus;
    private String displayAddress;
    private String daysAgoLabel;
    private String netEffectiveRent;
    private String spaceAvailable;
    private String displayRentableArea;
    private Stage latestStage;
    private Industry tenantIndustry;
    private Comment latestComment;
    Builder() {
    }
    /**
     * Starts from an existing deal's values so a changed copy can be built.
     */
    Builder(CompactDeal source) {
      this.id = source.id();
      this.currencySymbol = source.currencySymbol();
      this.unitsLabel = source.unitsLabel();
      this.tenantCompany = source.tenantCompany();
      this.status = source.status();
      this.dealType = source.dealType();
      this.displayStatus = source.displayStatus();
      this.displayAddress = source.displayAddress();
      this.daysAgoLabel = source.daysAgoLabel();
      this.netEffectiveRent = source.netEffectiveRent();
      this.spaceAvailable = source.spaceAvailable();
      this.displayRentableArea = source.displayRentableArea();
      this.latestStage = source.latestStage();
      this.tenantIndustry = source.tenantIndustry();
      this.latestComment = source.latestComment();
    }
    /**
     * Each setter returns this for chaining, and the last call for a property wins. Null is
     * accepted here and rejected only by build, and only for required properties.
     */
    @Override
    public CompactDeal.Builder id(Integer id) {
      this.id = id;
      return this;
    }
    @Override
    public CompactDeal.Builder currencySymbol(String currencySymbol) {
      this.currencySymbol = currencySymbol;
      return this;
    }
    @Override
    public CompactDeal.Builder unitsLabel(UnitsLabel unitsLabel) {
      this.unitsLabel = unitsLabel;
      return this;
    }
    @Override
    public CompactDeal.Builder tenantCompany(String tenantCompany) {
      this.tenantCompany = tenantCompany;
      return this;
    }
    @Override
    public CompactDeal.Builder status(String status) {
      this.status = status;
      return this;
    }
    @Override
    public CompactDeal.Builder dealType(String dealType) {
      this.dealType = dealType;
      return this;
    }
    @Override
    public CompactDeal.Builder displayStatus(String displayStatus) {
      this.displayStatus = displayStatus;
      return this;
    }
    @Override
    public CompactDeal.Builder displayAddress(String displayAddress) {
      this.displayAddress = displayAddress;
      return this;
    }
    @Override
    public CompactDeal.Builder daysAgoLabel(String daysAgoLabel) {
      this.daysAgoLabel = daysAgoLabel;
      return this;
    }
    @Override
    public CompactDeal.Builder netEffectiveRent(String netEffectiveRent) {
      this.netEffectiveRent = netEffectiveRent;
      return this;
    }
    @Override
    public CompactDeal.Builder spaceAvailable(String spaceAvailable) {
      this.spaceAvailable = spaceAvailable;
      return this;
    }
    @Override
    public CompactDeal.Builder displayRentableArea(String displayRentableArea) {
      this.displayRentableArea = displayRentableArea;
      return this;
    }
    @Override
    public CompactDeal.Builder latestStage(Stage latestStage) {
      this.latestStage = latestStage;
      return this;
    }
    @Override
    public CompactDeal.Builder tenantIndustry(Industry tenantIndustry) {
      this.tenantIndustry = tenantIndustry;
      return this;
    }
    @Override
    public CompactDeal.Builder latestComment(Comment latestComment) {
      this.latestComment = latestComment;
      return this;
    }
    @Override
    public CompactDeal build() {
      // Every missing name is collected before throwing, so one exception lists them all. With id
      // and status unset, the message is "Missing required properties: id status".
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.currencySymbol == null) {
        missing += " currencySymbol";
      }
      if (this.status == null) {
        missing += " status";
      }
      if (this.dealType == null) {
        missing += " dealType";
      }
      if (this.displayStatus == null) {
        missing += " displayStatus";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Arguments follow the constructor's parameter order. Swapping two String arguments here
      // would compile but mix up fields.
      return new AutoValue_CompactDeal(
          this.id,
          this.currencySymbol,
          this.unitsLabel,
          this.tenantCompany,
          this.status,
          this.dealType,
          this.displayStatus,
          this.displayAddress,
          this.daysAgoLabel,
          this.netEffectiveRent,
          this.spaceAvailable,
          this.displayRentableArea,
          this.latestStage,
          this.tenantIndustry,
          this.latestComment);
    }
  }

}
