/*
 * Carries a lease term's id and three rent amounts (expiring, in-place and in-place total), all
 * nullable. Jackson reads them from JSON through the Builder class named in @JsonDeserialize, and
 * builder() returns a fresh Builder.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.math.BigDecimal;

@JsonDeserialize(builder = $AutoValue_MainLeaseTerm.Builder.class)
public abstract class MainLeaseTerm implements Parcelable {

    @JsonProperty("id")
    @Nullable
    public abstract Integer id();

    /**
     * BigDecimal keeps the rent amounts exact instead of rounding them to binary floating point.
     */
    @JsonProperty("expiring_rent")
    @Nullable
    public abstract BigDecimal expiringRent();
    @JsonProperty("in_place_rent")
    @Nullable
    public abstract BigDecimal inPlaceRent();
    @JsonProperty("in_place_total_rent")
    @Nullable
    public abstract BigDecimal inPlaceTotalRent();

    /**
     * Jackson calls these setters under the same snake_case keys the accessors declare and then
     * calls build(); ignoreUnknown on the builder skips any other keys in the payload.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public interface Builder {
        @JsonProperty("expiring_rent")
        Builder expiringRent(BigDecimal val);
        @JsonProperty("id")
        Builder id(Integer val);
        @JsonProperty("in_place_rent")
        Builder inPlaceRent(BigDecimal val);
        @JsonProperty("in_place_total_rent")
        Builder inPlaceTotalRent(BigDecimal val);
        MainLeaseTerm build();
    }

    public static Builder builder() {
        return new $AutoValue_MainLeaseTerm.Builder();
    }
}
