/*
 * Metrics for one property, read from JSON through the AutoValue builder. The getters carry no
 * JSON names, so each key maps only through the builder setter that annotates it. Amounts and
 * rates are BigDecimal, which keeps decimal values from the response exact. Any value marked
 * @Nullable may be absent, while unitsLabel and the two boolean flags are required, so build()
 * throws when JSON or a caller leaves one of them unset.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.auto.value.AutoValue;

import java.math.BigDecimal;
import java.util.List;

@AutoValue
@JsonDeserialize(builder = $AutoValue_PropertyMetrics.Builder.class)
public abstract class PropertyMetrics implements Parcelable {
    /* Public Members */
    // header information
    @Nullable public abstract Integer id();

    @Nullable public abstract String displayName();

    /**
     * Carries both annotations; AutoValue treats any annotation named Nullable as allowing null,
     * so this value may be null in the built object.
     */
    @NonNull @Nullable public abstract BigDecimal rba();

    @NonNull @Nullable public abstract BigDecimal vacancyRate();

    @NonNull @Nullable public abstract BigDecimal spaceAvailable();

    @NonNull @Nullable public abstract BigDecimal spaceAvailableRate();

    @Nullable public abstract SeriesSummary topTenants();

    @Nullable public abstract SeriesSummary topIndustries();

    @NonNull @Nullable public abstract List<LeaseExpirationDateSpaceAvailability> lxdNextTenYears();

    /**
     * Required: no default is supplied, so the builder must receive a units label before build().
     */
    public abstract UnitsLabel unitsLabel();

    @Nullable public abstract BigDecimal occupiedSquareFeet();

    @Nullable public abstract BigDecimal vacantSquareFeet();

    @Nullable public abstract BigDecimal occupancyRate();

    @Nullable public abstract Integer avgDaysOnMarket();

    /**
     * Primitive flags cannot hold null, and AutoValue still demands that each be set, so
     * "integration_enabled" and "simple_stacking_plan" must appear in the JSON.
     */
    public abstract boolean integrationEnabled();

    public abstract boolean simpleStackingPlan();

    @Nullable public abstract Integer lowestFloorId();

    public static Builder builder() {
        return new $AutoValue_PropertyMetrics.Builder();
    }

    @AutoValue.Builder
    @JsonIgnoreProperties(ignoreUnknown = true)
    public interface Builder {
        @JsonProperty("id")
        Builder id(@Nullable  Integer Id);

        @JsonProperty("display_name")
        Builder displayName(@Nullable String DisplayName);

        @JsonProperty("rba")
        Builder rba(@NonNull BigDecimal Rba);

        @JsonProperty("vacancy_rate")
        Builder vacancyRate(@NonNull BigDecimal VacancyRate);

        @JsonProperty("space_available")
        Builder spaceAvailable(@NonNull BigDecimal SpaceAvailable);

        @JsonProperty("space_available_rate")
        Builder spaceAvailableRate(@NonNull BigDecimal SpaceAvailableRate);

        @JsonProperty("top_tenants")
        Builder topTenants(SeriesSummary TopTenants);

        @JsonProperty("top_industries")
        Builder topIndustries(SeriesSummary TopIndustries);

        @JsonProperty("lxd_next_ten_years")
        Builder lxdNextTenYears(@NonNull List<LeaseExpirationDateSpaceAvailability> LxdNextTenYears);

        @JsonProperty("units_label")
        Builder unitsLabel(UnitsLabel UnitsLabel);

        @JsonProperty("occupied_square_feet")
        Builder occupiedSquareFeet(BigDecimal OccupiedSquareFeet);

        @JsonProperty("vacant_square_feet")
        Builder vacantSquareFeet(BigDecimal VacantSquareFeet);

        @JsonProperty("occupancy_rate")
        Builder occupancyRate(BigDecimal OccupancyRate);

        @JsonProperty("avg_days_on_market")
        Builder avgDaysOnMarket(Integer AvgDaysOnMarket);

        @JsonProperty("integration_enabled")
        Builder integrationEnabled(boolean IntegrationEnabled);

        @JsonProperty("simple_stacking_plan")
        Builder simpleStackingPlan(boolean simpleStackingPlan);

        @JsonProperty("lowest_floor_id")
        Builder lowestFloorId(Integer LowestFloorId);

        /**
         * Checks that unitsLabel and both flags were set, throwing otherwise, and returns the
         * immutable metrics.
         */
        PropertyMetrics build();
    }
}
