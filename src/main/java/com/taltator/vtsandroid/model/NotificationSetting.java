/*
 * Immutable set of notification toggles plus a channel id, built by AutoValue and read from JSON.
 * Jackson passes each key to the generated builder's matching setter and then calls build(). Only
 * the two comment-stage flags may be left unset; the other four flags and channelId are required,
 * so build() throws when JSON or a caller omits any of them. from() seeds a builder with an
 * existing instance so a caller can change one toggle and build a new copy.
 */
package com.taltator.vtsandroid.model;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.auto.value.AutoValue;

@AutoValue
@JsonDeserialize(builder = AutoValue_NotificationSetting.Builder.class)
public abstract class NotificationSetting {

    @Nullable @JsonProperty("comment_added_early_stage") public abstract Boolean commentsEarlyStageSelected();

    @Nullable @JsonProperty("comment_added_late_stage") public abstract Boolean commentsLateStageSelected();

    @JsonProperty("stage_change_early_stage") public abstract Boolean dealProgressionEarlyStageSelected();

    @JsonProperty("stage_change_late_stage") public abstract Boolean dealProgressionLateStageSelected();

    @JsonProperty("deal_created") public abstract Boolean newDealCreated();

    @JsonProperty("deal_terms") public abstract Boolean newDealTermsSelected();

    @JsonProperty("ua_channel_id") public abstract String channelId();

    public static Builder builder() {
        return new AutoValue_NotificationSetting.Builder();
    }

    /**
     * Returns a builder prefilled with every value of the given setting; the original object stays
     * unchanged.
     */
    public static Builder from(NotificationSetting notificationSetting) {
        return new AutoValue_NotificationSetting.Builder(notificationSetting);
    }

    @AutoValue.Builder
    @JsonIgnoreProperties(ignoreUnknown = true)
    public interface Builder {

        @JsonProperty("comment_added_early_stage")
        Builder commentsEarlyStageSelected(@Nullable Boolean selected);

        @JsonProperty("comment_added_late_stage")
        Builder commentsLateStageSelected(@Nullable Boolean selected);

        @JsonProperty("stage_change_early_stage")
        Builder dealProgressionEarlyStageSelected(@Nullable Boolean selected);

        @JsonProperty("stage_change_late_stage")
        Builder dealProgressionLateStageSelected(@Nullable Boolean selected);

        @JsonProperty("deal_created")
        Builder newDealCreated(@Nullable Boolean selected);

        @JsonProperty("deal_terms")
        Builder newDealTermsSelected(@Nullable Boolean selected);

        @JsonProperty("ua_channel_id")
        Builder channelId(@Nullable String channelId);

        NotificationSetting build();
    }
}
