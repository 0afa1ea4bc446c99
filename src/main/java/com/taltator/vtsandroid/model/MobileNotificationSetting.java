/*
 * Wraps one nullable NotificationSetting found under the "mobile_notification_setting" JSON key.
 * Jackson fills it through the named Builder and its build(), and builder() hands callers a fresh
 * Builder.
 */
package com.taltator.vtsandroid.model;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

@JsonDeserialize(builder = AutoValue_MobileNotificationSetting.Builder.class)
public abstract class MobileNotificationSetting {

    @JsonProperty("mobile_notification_setting")
    @Nullable
    public abstract NotificationSetting mobileNotificationSetting();

    public static Builder builder() {
        return new AutoValue_MobileNotificationSetting.Builder();
    }

    public interface Builder {
        @JsonProperty("mobile_notification_setting")
        Builder mobileNotificationSetting(NotificationSetting val);
        MobileNotificationSetting build();
    }
}
