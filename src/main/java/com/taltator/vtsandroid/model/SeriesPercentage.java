/*
 * Immutable pair of a category and a percentage, read from JSON by the generated AutoValue
 * builder; the generated subclass supplies Parcelable support.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.auto.value.AutoValue;

import java.math.BigDecimal;

@AutoValue
@JsonDeserialize(builder = AutoValue_SeriesPercentage.Builder.class)
public abstract class SeriesPercentage implements Parcelable {
    public abstract String category();

    public abstract BigDecimal percentage();

    private static Builder builder() {
        return new AutoValue_SeriesPercentage.Builder();
    }

    /**
     * The array shape with this property order means each entry is read from a two-element JSON
     * array, category first and then percentage, such as ["A", 12.5].
     */
    @AutoValue.Builder
    @JsonFormat(shape = JsonFormat.Shape.ARRAY)
    @JsonPropertyOrder({"category", "percentage"})
    public interface Builder {
        @JsonProperty("category")
        Builder category(String category);

        @JsonProperty("percentage")
        Builder percentage(BigDecimal percentage);

        SeriesPercentage build();
    }
}
