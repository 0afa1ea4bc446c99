/*
 * Immutable AutoValue record of an encumbrance with a description, effective date, id and name.
 * Jackson deserializes it through the generated Builder named in @JsonDeserialize. The effective
 * date stays a string exactly as received.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.auto.value.AutoValue;

@JsonDeserialize(builder = $AutoValue_Encumbrance.Builder.class)
@AutoValue
public abstract class Encumbrance implements Parcelable {

    /**
     * Starts an empty builder for code that creates encumbrances directly.
     */
    public static Builder builder() {
        return new $AutoValue_Encumbrance.Builder();
    }

    @Nullable
    @JsonProperty("description")
    public abstract String description();

    @Nullable
    @JsonProperty("effective_date")
    public abstract String effectiveDate();

    @Nullable
    @JsonProperty("id")
    public abstract Integer id();

    @Nullable
    @JsonProperty("name")
    public abstract String name();

    @AutoValue.Builder
    @JsonIgnoreProperties(ignoreUnknown = true)
    public interface Builder {

        @JsonProperty("description")
        Builder description(String description);

        @JsonProperty("effective_date")
        Builder effectiveDate(String effectiveDate);

        @JsonProperty("id")
        Builder id(Integer id);

        @JsonProperty("name")
        Builder name(String name);

        Encumbrance build();
    }


}
