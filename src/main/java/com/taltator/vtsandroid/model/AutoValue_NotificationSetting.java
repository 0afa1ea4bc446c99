/*
 * Immutable set of notification choices tied to an optional channel id, with six required Boolean
 * switches covering new deal terms, new deals, comments and stage changes at early and late
 * stages. Instances come only from the nested Builder, whose build lists every unset required
 * switch and throws before the private constructor runs; the constructor then rejects nulls a
 * second time. The @JsonProperty names on the accessors set the keys Jackson writes. equals and
 * hashCode cover all seven values and treat a null channel id as a valid value.
 */
package com.taltator.vtsandroid.model;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoValue_NotificationSetting extends NotificationSetting {

  /**
   * This is the only field allowed to be null, so the constructor, equals and hashCode handle it
   * separately from the six Booleans.
   */
  private final String channelId;
  private final Boolean newDealTermsSelected;
  private final Boolean newDealCreated;
  private final Boolean commentsEarlyStageSelected;
  private final Boolean commentsLateStageSelected;
  private final Boolean dealProgressionEarlyStageSelected;
  private final Boolean dealProgressionLateStageSelected;

  private AutoValue_NotificationSetting(
      String channelId,
      Boolean newDealTermsSelected,
      Boolean newDealCreated,
      Boolean commentsEarlyStageSelected,
      Boolean commentsLateStageSelected,
      Boolean dealProgressionEarlyStageSelected,
      Boolean dealProgressionLateStageSelected) {
    // channelId is stored without a check, while each Boolean below throws NullPointerException
    // naming the field if it is null. The first null in this order stops construction.
    this.channelId = channelId;
    if (newDealTermsSelected == null) {
      throw new NullPointerException("Null newDealTermsSelected");
    }
    this.newDealTermsSelected = newDealTermsSelected;
    if (newDealCreated == null) {
      throw new NullPointerException("Null newDealCreated");
    }
    this.newDealCreated = newDealCreated;
    if (commentsEarlyStageSelected == null) {
      throw new NullPointerException("Null commentsEarlyStageSelected");
    }
    this.commentsEarlyStageSelected = commentsEarlyStageSelected;
    if (commentsLateStageSelected == null) {
      throw new NullPointerException("Null commentsLateStageSelected");
    }
    this.commentsLateStageSelected = commentsLateStageSelected;
    if (dealProgressionEarlyStageSelected == null) {
      throw new NullPointerException("Null dealProgressionEarlyStageSelected");
    }
    this.dealProgressionEarlyStageSelected = dealProgressionEarlyStageSelected;
    if (dealProgressionLateStageSelected == null) {
      throw new NullPointerException("Null dealProgressionLateStageSelected");
    }
    this.dealProgressionLateStageSelected = dealProgressionLateStageSelected;
  }

  /**
   * JSON key for the channel id; each of the six Boolean accessors below maps to its own key.
   */
  @JsonProperty("ua_channel_id")
  @Override
  public String channelId() {
    return channelId;
  }

  @JsonProperty("deal_terms")
  @Override
  public Boolean newDealTermsSelected() {
    return newDealTermsSelected;
  }

  @JsonProperty("deal_created")
  @Override
  public Boolean newDealCreated() {
    return newDealCreated;
  }

  @JsonProperty("comment_added_early_stage")
  @Override
  public Boolean commentsEarlyStageSelected() {
    return commentsEarlyStageSelected;
  }

  @JsonProperty("comment_added_late_stage")
  @Override
  public Boolean commentsLateStageSelected() {
    return commentsLateStageSelected;
  }

  @JsonProperty("stage_change_early_stage")
  @Override
  public Boolean dealProgressionEarlyStageSelected() {
    return dealProgressionEarlyStageSelected;
  }

  @JsonProperty("stage_change_late_stage")
  @Override
  public Boolean dealProgressionLateStageSelected() {
    return dealProgressionLateStageSelected;
  }

  @Override public String toString() {
    return "NotificationSetting{"
        + "channelId=" + channelId + ", "
        + "newDealTermsSelected=" + newDealTermsSelected + ", "
        + "newDealCreated=" + newDealCreated + ", "
        + "commentsEarlyStageSelected=" + commentsEarlyStageSelected + ", "
        + "commentsLateStageSelected=" + commentsLateStageSelected + ", "
        + "dealProgressionEarlyStageSelected=" + dealProgressionEarlyStageSelected + ", "
        + "dealProgressionLateStageSelected=" + dealProgressionLateStageSelected
        + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any NotificationSetting implementation is accepted, and its values are read through its
    // accessors.
    if (o instanceof NotificationSetting) {
      NotificationSetting that = (NotificationSetting) o;
      // channelId uses a null-safe comparison because it may be null, while the Booleans can call
      // equals directly because the constructor guaranteed they are set. Two settings whose
      // channel ids are both null and whose six switches match are equal.
      return (this.channelId == null ? that.channelId() == null : this.channelId.equals(that.channelId()))
           && this.newDealTermsSelected.equals(that.newDealTermsSelected())
           && this.newDealCreated.equals(that.newDealCreated())
           && this.commentsEarlyStageSelected.equals(that.commentsEarlyStageSelected())
           && this.commentsLateStageSelected.equals(that.commentsLateStageSelected())
           && this.dealProgressionEarlyStageSelected.equals(that.dealProgressionEarlyStageSelected())
           && this.dealProgressionLateStageSelected.equals(that.dealProgressionLateStageSelected());
    }
    return false;
  }

  @Override public int hashCode() {
    // Each step multiplies by 1000003 and XORs in one field in declaration order, so equal values
    // always give equal hashes. A null channelId contributes 0, and each Boolean contributes 1231
    // for true or 1237 for false.
    int h = 1;
    h *= 1000003;
    h ^= (channelId == null) ? 0 : this.channelId.hashCode();
    h *= 1000003;
    h ^= this.newDealTermsSelected.hashCode();
    h *= 1000003;
    h ^= this.newDealCreated.hashCode();
    h *= 1000003;
    h ^= this.commentsEarlyStageSelected.hashCode();
    h *= 1000003;
    h ^= this.commentsLateStageSelected.hashCode();
    h *= 1000003;
    h ^= this.dealProgressionEarlyStageSelected.hashCode();
    h *= 1000003;
    h ^= this.dealProgressionLateStageSelected.hashCode();
    return h;
  }

  /**
   * Mutable counterpart used to assemble a NotificationSetting. All fields start null and are
   * filled by chaining setters that each return this.
   */
  static final class Builder implements NotificationSetting.Builder {
    private String channelId;
    private Boolean newDealTermsSelected;
    private Boolean newDealCreated;
    private Boolean commentsEarlyStageSelected;
    private Boolean commentsLateStageSelected;
    private Boolean dealProgressionEarlyStageSelected;
    private Boolean dealProgressionLateStageSelected;
    Builder() {
    }
    /**
     * Copies every value from an existing setting so a caller can change a few switches and build
     * a new instance. Because the source passed the constructor checks, build succeeds unless a
     * setter later puts a null back.
     */
    Builder(NotificationSetting source) {
      this.channelId = source.channelId();
      this.newDealTermsSelected = source.newDealTermsSelected();
      this.newDealCreated = source.newDealCreated();
      this.commentsEarlyStageSelected = source.commentsEarlyStageSelected();
      this.commentsLateStageSelected = source.commentsLateStageSelected();
      this.dealProgressionEarlyStageSelected = source.dealProgressionEarlyStageSelected();
      this.dealProgressionLateStageSelected = source.dealProgressionLateStageSelected();
    }
    @Override
    public NotificationSetting.Builder channelId(String channelId) {
      this.channelId = channelId;
      return this;
    }
    @Override
    public NotificationSetting.Builder newDealTermsSelected(Boolean newDealTermsSelected) {
      this.newDealTermsSelected = newDealTermsSelected;
      return this;
    }
    @Override
    public NotificationSetting.Builder newDealCreated(Boolean newDealCreated) {
      this.newDealCreated = newDealCreated;
      return this;
    }
    @Override
    public NotificationSetting.Builder commentsEarlyStageSelected(Boolean commentsEarlyStageSelected) {
      this.commentsEarlyStageSelected = commentsEarlyStageSelected;
      return this;
    }
    @Override
    public NotificationSetting.Builder commentsLateStageSelected(Boolean commentsLateStageSelected) {
      this.commentsLateStageSelected = commentsLateStageSelected;
      return this;
    }
    @Override
    public NotificationSetting.Builder dealProgressionEarlyStageSelected(Boolean dealProgressionEarlyStageSelected) {
      this.dealProgressionEarlyStageSelected = dealProgressionEarlyStageSelected;
      return this;
    }
    @Override
    public NotificationSetting.Builder dealProgressionLateStageSelected(Boolean dealProgressionLateStageSelected) {
      this.dealProgressionLateStageSelected = dealProgressionLateStageSelected;
      return this;
    }
    @Override
    public NotificationSetting build() {
      // Checks every required switch before failing, so one exception names all the gaps. For
      // example, leaving newDealCreated and commentsLateStageSelected unset yields "Missing
      // required properties: newDealCreated commentsLateStageSelected". channelId is not checked
      // and may stay null.
      String missing = "";
      if (this.newDealTermsSelected == null) {
        missing += " newDealTermsSelected";
      }
      if (this.newDealCreated == null) {
        missing += " newDealCreated";
      }
      if (this.commentsEarlyStageSelected == null) {
        missing += " commentsEarlyStageSelected";
      }
      if (this.commentsLateStageSelected == null) {
        missing += " commentsLateStageSelected";
      }
      if (this.dealProgressionEarlyStageSelected == null) {
        missing += " dealProgressionEarlyStageSelected";
      }
      if (this.dealProgressionLateStageSelected == null) {
        missing += " dealProgressionLateStageSelected";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Arguments follow the constructor's parameter order. Since all six Booleans passed the
      // check above, the constructor's null guards never fire on this path.
      return new AutoValue_NotificationSetting(
          this.channelId,
          this.newDealTermsSelected,
          this.newDealCreated,
          this.commentsEarlyStageSelected,
          this.commentsLateStageSelected,
          this.dealProgressionEarlyStageSelected,
          this.dealProgressionLateStageSelected);
    }
  }

}
