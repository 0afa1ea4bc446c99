/*
 * Immutable holder for one NotificationSetting, created only through the nested Builder. The
 * Builder checks that the value is set before calling the private constructor. The accessor's
 * @JsonProperty name sets the key Jackson writes, and equals and hashCode depend on that single
 * value.
 */
package com.taltator.vtsandroid.model;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoValue_MobileNotificationSetting extends MobileNotificationSetting {

  private final NotificationSetting mobileNotificationSetting;

  private AutoValue_MobileNotificationSetting(
      NotificationSetting mobileNotificationSetting) {
    // Second guard behind build: a null here throws NullPointerException, so the field is never
    // null and the later equals and hashCode calls on it cannot fail.
    if (mobileNotificationSetting == null) {
      throw new NullPointerException("Null mobileNotificationSetting");
    }
    this.mobileNotificationSetting = mobileNotificationSetting;
  }

  @JsonProperty("mobile_notification_setting")
  @Override
  public NotificationSetting mobileNotificationSetting() {
    return mobileNotificationSetting;
  }

  @Override public String toString() {
    return "MobileNotificationSetting{"
        + "mobileNotificationSetting=" + mobileNotificationSetting
        + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any MobileNotificationSetting, not just this class, and compares through the
    // accessor.
    if (o instanceof MobileNotificationSetting) {
      MobileNotificationSetting that = (MobileNotificationSetting) o;
      return this.mobileNotificationSetting.equals(that.mobileNotificationSetting());
    }
    return false;
  }

  @Override public int hashCode() {
    // The hash is (1 * 1000003) XOR the setting's hash, the same shape NotificationSetting uses
    // for each field.
    int h = 1;
    h *= 1000003;
    h ^= this.mobileNotificationSetting.hashCode();
    return h;
  }

  static final class Builder implements MobileNotificationSetting.Builder {
    private NotificationSetting mobileNotificationSetting;
    Builder() {
    }
    Builder(MobileNotificationSetting source) {
      this.mobileNotificationSetting = source.mobileNotificationSetting();
    }
    @Override
    public MobileNotificationSetting.Builder mobileNotificationSetting(NotificationSetting mobileNotificationSetting) {
      this.mobileNotificationSetting = mobileNotificationSetting;
      return this;
    }
    @Override
    public MobileNotificationSetting build() {
      // Missing names are collected into one message, for example "Missing required properties:
      // mobileNotificationSetting" when the setter was never called or was given null.
      String missing = "";
      if (this.mobileNotificationSetting == null) {
        missing += " mobileNotificationSetting";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_MobileNotificationSetting(
          this.mobileNotificationSetting);
    }
  }

}
