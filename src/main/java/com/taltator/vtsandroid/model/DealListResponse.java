/*
 * Immutable AutoValue wrapper for the deals of a reply. Jackson deserializes it through the
 * generated Builder from the activity_logs key, and each entry becomes a CompactDeal.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.auto.value.AutoValue;

import java.util.List;

@JsonDeserialize(builder = $AutoValue_DealListResponse.Builder.class)
@AutoValue
public abstract class DealListResponse implements Parcelable {

    public static Builder builder() {
        return new $AutoValue_DealListResponse.Builder();
    }

    @JsonProperty("activity_logs")
    public abstract List<CompactDeal> deals();

    @AutoValue.Builder
    @JsonIgnoreProperties(ignoreUnknown = true)
    public interface Builder {

        @JsonProperty("activity_logs")
        Builder deals(List<CompactDeal> deals);

        DealListResponse build();

    }


}
