/*
 * Immutable, Parcelable list of properties read by Jackson from the "properties" key through the
 * AutoValue builder; extra JSON keys are skipped.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
@JsonDeserialize(builder = $AutoValue_PropertyList.Builder.class)
public abstract class PropertyList implements Parcelable {

    /**
     * Nullable, so a response without the key builds with null rather than an empty list.
     */
    @JsonProperty("properties") @Nullable public abstract List<Property> properties();

    public static Builder builder() {
        return new $AutoValue_PropertyList.Builder();
    }

    @AutoValue.Builder
    @JsonIgnoreProperties(ignoreUnknown = true)
    public interface Builder {
        @JsonProperty("properties")
        Builder properties(@Nullable List<Property> PropertyList);

        PropertyList build();
    }
}
