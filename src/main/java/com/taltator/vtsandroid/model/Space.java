/*
 * Immutable value type for one space record read from JSON. @JsonDeserialize points Jackson at the
 * generated builder, each builder method's @JsonProperty maps one snake_case key, and build()
 * produces the instance. Accessors return the raw parsed values, and the three list getters and
 * two is-checks add null handling and string matching on top of them. The type also declares
 * Parcelable, so built instances can be placed in a Parcel.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.auto.value.AutoValue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@AutoValue
@JsonDeserialize(builder = $AutoValue_Space.Builder.class)
public abstract class Space implements Parcelable {

    /**
     * String values that availabilityType() is compared against. Only AVAILABLE is tested in this
     * class, so any other value, including NOT_AVAILABLE or null, reads as not available.
     */
    public static final String NOT_AVAILABLE = "not available";
    public static final String AVAILABLE = "available";

    /**
     * Values for occupancyStatus(). isOccupied() matches only OCCUPIED, so "vacant", an unknown
     * string or null all give false.
     */
    public static final String NOT_OCCUPIED = "vacant";
    public static final String OCCUPIED = "occupied";

    /**
     * Returns an empty builder; callers set the properties they have and then call build().
     */
    public static Builder builder() {
        return new $AutoValue_Space.Builder();
    }

    /**
     * List fields may be null; the list getters return a new empty list instead of null.
     */
    public List<String> getAdditionalPhotoUrlList() {
        // The empty list is created anew on each call and is not stored, so items added to it are
        // lost and never change this Space.
        return additionalPhotoUrlList() == null ? new ArrayList<>() : additionalPhotoUrlList();
    }

    public List<String> getFloorPlanUrlList() {
        return floorPlanUrlList() == null ? new ArrayList<>() : floorPlanUrlList();
    }

    public List<Video> getVideoList() {
        return videoList() == null ? new ArrayList<>() : videoList();
    }

    /**
     * The constant is the receiver of equals, so a null availabilityType() yields false instead of
     * throwing. Matching is exact and case-sensitive, so "Available" gives false.
     */
    public boolean isAvailable() {
        return AVAILABLE.equals(availabilityType());
    }

    /**
     * Same null-tolerant, case-sensitive comparison as isAvailable(), applied to
     * occupancyStatus().
     */
    public boolean isOccupied() {
        return OCCUPIED.equals(occupancyStatus());
    }

    @JsonProperty("currency_symbol")
    public abstract String currencySymbol();

    @JsonProperty("id")
    public abstract Integer id();

    @JsonProperty("tenant")
    public abstract String tenant();

    @JsonProperty("industry")
    public abstract String industry();

    @JsonProperty("lease_type")
    public abstract String leaseType();

    @JsonProperty("lease_term")
    public abstract String leaseTerm();

    @JsonProperty("main_lease_term")
    public abstract MainLeaseTerm mainLeaseTerm();

    @JsonProperty("lease_commencement_date")
    public abstract String leaseCommencementDate();

    @JsonProperty("lease_expiration_date")
    public abstract String leaseExpirationDate();

    @JsonProperty("space_available")
    public abstract Integer spaceAvailable();

    @JsonProperty("rental_rate_min")
    public abstract String minRentalRate();

    @JsonProperty("rental_rate_max")
    public abstract String maxRentalRate();

    @JsonProperty("price_is_negotiable")
    public abstract Boolean priceIsNegotiable();

    /**
     * Held as a BigDecimal, unlike the rental rate bounds, which stay as the strings sent in the
     * JSON.
     */
    @JsonProperty("in_place_rent")
    public abstract BigDecimal inPlaceRent();

    @JsonProperty("space_condition")
    public abstract String condition();

    @JsonProperty("floor_plan_file_name")
    public abstract String floorPlanFileName();

    /**
     * May be null when the key is absent; read it through getFloorPlanUrlList() to get an empty
     * list instead.
     */
    @JsonProperty("floor_plans")
    public abstract List<String> floorPlanUrlList();

    @JsonProperty("space_flyer_file_name")
    public abstract String spaceFlyerFileName();

    @JsonProperty("suite")
    public abstract String suite();

    @JsonProperty("floor")
    public abstract String floor();

    @JsonProperty("occupancy_status")
    public abstract String occupancyStatus();

    @JsonProperty("log_to_renewal")
    public abstract Boolean logToRenewal();

    @JsonProperty("availability_type")
    public abstract String availabilityType();

    @JsonProperty("availability_date")
    public abstract String availabilityDate();

    @JsonProperty("additional_photos")
    public abstract List<String> additionalPhotoUrlList();

    @JsonProperty("videos")
    public abstract List<Video> videoList();

    @JsonProperty("building_flyer_file_name")
    public abstract String buildingFlyerFileName();

    @JsonProperty("property_id")
    public abstract Integer propertyId();

    /**
     * Unlike the photo, floor plan and video lists, this list has no null-safe getter, so callers
     * receive whatever was parsed, possibly null.
     */
    @JsonProperty("rights")
    public abstract List<Encumbrance> rights();

    @JsonProperty("rights_count")
    public abstract Integer rightsCount();

    @JsonProperty("units_label")
    public abstract UnitsLabel unitsLabel();

    @AutoValue.Builder
    @JsonIgnoreProperties(ignoreUnknown = true)
    public interface Builder {

        @JsonProperty("currency_symbol")
        Builder currencySymbol(String value);

        @JsonProperty("id")
        Builder id(Integer value);

        @JsonProperty("tenant")
        Builder tenant(String value);

        @JsonProperty("industry")
        Builder industry(String value);

        @JsonProperty("lease_type")
        Builder leaseType(String value);

        @JsonProperty("lease_term")
        Builder leaseTerm(String value);

        @JsonProperty("main_lease_term")
        Builder mainLeaseTerm(MainLeaseTerm value);

        @JsonProperty("lease_commencement_date")
        Builder leaseCommencementDate(String value);

        @JsonProperty("lease_expiration_date")
        Builder leaseExpirationDate(String value);

        @JsonProperty("space_available")
        Builder spaceAvailable(Integer value);

        @JsonProperty("rental_rate_min")
        Builder minRentalRate(String value);

        @JsonProperty("rental_rate_max")
        Builder maxRentalRate(String value);

        @JsonProperty("price_is_negotiable")
        Builder priceIsNegotiable(Boolean value);

        @JsonProperty("in_place_rent")
        Builder inPlaceRent(BigDecimal value);

        @JsonProperty("space_condition")
        Builder condition(String value);

        @JsonProperty("floor_plan_file_name")
        Builder floorPlanFileName(String value);

        @JsonProperty("floor_plans")
        Builder floorPlanUrlList(List<String> value);

        @JsonProperty("space_flyer_file_name")
        Builder spaceFlyerFileName(String value);

        @JsonProperty("suite")
        Builder suite(String value);

        @JsonProperty("floor")
        Builder floor(String value);

        @JsonProperty("occupancy_status")
        Builder occupancyStatus(String value);

        @JsonProperty("log_to_renewal")
        Builder logToRenewal(Boolean value);

        @JsonProperty("availability_type")
        Builder availabilityType(String value);

        @JsonProperty("availability_date")
        Builder availabilityDate(String value);

        @JsonProperty("additional_photos")
        Builder additionalPhotoUrlList(List<String> value);

        @JsonProperty("videos")
        Builder videoList(List<Video> value);

        @JsonProperty("building_flyer_file_name")
        Builder buildingFlyerFileName(String value);

        @JsonProperty("property_id")
        Builder propertyId(Integer value);

        @JsonProperty("rights")
        Builder rights(List<Encumbrance> value);

        @JsonProperty("rights_count")
        Builder rightsCount(Integer value);

        @JsonProperty("units_label")
        Builder unitsLabel(UnitsLabel value);

        /**
         * Jackson calls this method by its default name after every present key has been applied,
         * so renaming it would break deserialization.
         */
        Space build();
    }
}
