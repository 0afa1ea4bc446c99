/*
 * Immutable total plus a list of SeriesPercentage entries, read from JSON through the generated
 * AutoValue builder, which ignores unknown keys.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
@JsonDeserialize(builder = AutoValue_SeriesSummary.Builder.class)
public abstract class SeriesSummary implements Parcelable {
    public abstract Integer total();
    public abstract List<SeriesPercentage> series();

    public static Builder builder() {
        return new AutoValue_SeriesSummary.Builder();
    }

    @AutoValue.Builder
    @JsonIgnoreProperties(ignoreUnknown = true)
    public interface Builder {
        @JsonProperty("total")
        Builder total(Integer total);

        /**
         * Each element of the series array is read by SeriesPercentage's builder, so the entries
         * arrive as two-element arrays rather than objects.
         */
        @JsonProperty("series")
        Builder series(List<SeriesPercentage> summaries);

        SeriesSummary build();
    }
}
