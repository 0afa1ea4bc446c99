/*
 * Describes a deal in compact form as an immutable AutoValue type whose implementation is
 * generated into $AutoValue_CompactDeal. Jackson deserializes it by creating the generated
 * Builder, calling the builder method whose @JsonProperty matches each JSON key, and then calling
 * build(). Application code takes the same path through builder(). Every property is @Nullable, so
 * build() succeeds even when keys are missing. Nested objects such as the comment, stage, industry
 * and units label become their own model types.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.auto.value.AutoValue;

@JsonDeserialize(builder = $AutoValue_CompactDeal.Builder.class)
@AutoValue
public abstract class CompactDeal implements Parcelable {

    /**
     * Returns a fresh generated builder with nothing set, which is valid here because every
     * property accepts null.
     */
    public static Builder builder() {
        return new $AutoValue_CompactDeal.Builder();
    }

    @Nullable
    @JsonProperty("currency_symbol")
    public abstract String currencySymbol();

    @Nullable
    @JsonProperty("days_ago_label")
    public abstract String daysAgoLabel();

    @Nullable
    @JsonProperty("deal_type")
    public abstract String dealType();

    @Nullable
    @JsonProperty("display_address")
    public abstract String displayAddress();

    @Nullable
    @JsonProperty("display_rentable_area")
    public abstract String displayRentableArea();

    @Nullable
    @JsonProperty("display_status")
    public abstract String displayStatus();

    @Nullable
    @JsonProperty("id")
    public abstract Integer id();

    @Nullable
    @JsonProperty("latest_comment")
    public abstract Comment latestComment();

    @Nullable
    @JsonProperty("latest_stage")
    public abstract Stage latestStage();

    @Nullable
    @JsonProperty("net_effective_rent")
    public abstract String netEffectiveRent();

    @Nullable
    @JsonProperty("space_available")
    public abstract String spaceAvailable();

    @Nullable
    @JsonProperty("status")
    public abstract String status();

    @Nullable
    @JsonProperty("tenant_company")
    public abstract String tenantCompany();

    @Nullable
    @JsonProperty("tenant_industry")
    public abstract Industry tenantIndustry();

    @Nullable
    @JsonProperty("units_label")
    public abstract UnitsLabel unitsLabel();

    /**
     * Jackson deserializes through this builder rather than the value class, so the ignore-unknown
     * rule has to sit here for extra keys to be skipped.
     */
    @AutoValue.Builder
    @JsonIgnoreProperties(ignoreUnknown = true)
    public interface Builder {

        @JsonProperty("currency_symbol")
        Builder currencySymbol(String currencySymbol);

        @JsonProperty("days_ago_label")
        Builder daysAgoLabel(String daysAgoLabel);

        @JsonProperty("deal_type")
        Builder dealType(String dealType);

        @JsonProperty("display_address")
        Builder displayAddress(String displayAddress);

        @JsonProperty("display_rentable_area")
        Builder displayRentableArea(String displayRentableArea);

        @JsonProperty("display_status")
        Builder displayStatus(String displayStatus);

        @JsonProperty("id")
        Builder id(Integer id);

        @JsonProperty("latest_comment")
        Builder latestComment(Comment latestComment);

        @JsonProperty("latest_stage")
        Builder latestStage(Stage latestStage);

        @JsonProperty("net_effective_rent")
        Builder netEffectiveRent(String netEffectiveRent);

        @JsonProperty("space_available")
        Builder spaceAvailable(String spaceAvailable);

        @JsonProperty("status")
        Builder status(String status);

        @JsonProperty("tenant_company")
        Builder tenantCompany(String tenantCompany);

        @JsonProperty("tenant_industry")
        Builder tenantIndustry(Industry tenantIndustry);

        @JsonProperty("units_label")
        Builder unitsLabel(UnitsLabel unitsLabel);

        /**
         * The generated build() returns an immutable CompactDeal holding whatever was set; unset
         * properties are null.
         */
        CompactDeal build();
    }


}
