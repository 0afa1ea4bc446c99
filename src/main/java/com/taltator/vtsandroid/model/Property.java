/*
 * Immutable property record built by AutoValue and made Parcelable by the generated
 * $AutoValue_Property classes. Jackson reads it by calling the builder's annotated setter for each
 * JSON key and then build(). Every value is nullable, so build() succeeds however many keys the
 * response omits. Alongside the value properties sits one mutable list of spaces that callers
 * attach after building.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.auto.value.AutoValue;

import java.util.ArrayList;
import java.util.List;

@AutoValue
@JsonDeserialize(builder = $AutoValue_Property.Builder.class)
public abstract class Property implements Parcelable {
    /* Public Members */
    // header information
    @JsonProperty("id") @Nullable public abstract Integer propertyId();

    @JsonProperty("name") @Nullable public abstract String propertyName();

    @JsonProperty("street_address") @Nullable public abstract String streetAddress();

    @JsonProperty("city") @Nullable public abstract String city();

    @JsonProperty("state") @Nullable public abstract String state();

    @JsonProperty("zip_code") @Nullable public abstract String zipCode();

    @JsonProperty("abbreviated_state") @Nullable public abstract String abbreviatedState();

    // metrics
    @JsonProperty("space_available") @Nullable public abstract Double availableRsf();

    @JsonProperty("vacancy_rate") @Nullable public abstract Double vacancyRate();

    @JsonProperty("rba") @Nullable public abstract Double rba();


    @JsonProperty("photos") @Nullable public abstract List<String> photoList();

    /**
     * Never returns null: when no photos were given it hands back a new empty list on each call,
     * so adding to that list changes nothing stored.
     */
    public List<String> getPhotoList(){
        return photoList() == null ? new ArrayList<String>() : photoList();
    }

    /**
     * Space data as it arrives in JSON, wrapped in containers; it is kept apart from the mutable
     * spaces list below.
     */
    @JsonProperty("spaces") @Nullable public abstract List<SpaceContainer> spaceContainerList();

    @JsonProperty("units_label") @Nullable public abstract UnitsLabel unitsLabel();

    @JsonProperty("log_to_renewal") @Nullable public abstract Boolean logToRenewal();

    /**
     * Plain field outside the AutoValue properties, so the builder, the JSON read, equals and
     * hashCode all ignore it. It starts empty on each instance, and setSpacesList replaces it with
     * whatever list is passed, null included.
     */
    private List<Space> mSpacesList = new ArrayList<>();

    public List<Space> getSpacesList() {
        return mSpacesList;
    }

    public void setSpacesList(List<Space> spacesList) {
        mSpacesList = spacesList;
    }

    public static Builder builder() {
        return new $AutoValue_Property.Builder();
    }

    @AutoValue.Builder
    @JsonIgnoreProperties(ignoreUnknown = true)
    public interface Builder {
        @JsonProperty("id")
        Builder propertyId(@Nullable Integer PropertyId);

        @JsonProperty("name")
        Builder propertyName(@Nullable String PropertyName);

        @JsonProperty("street_address")
        Builder streetAddress(@Nullable String StreetAddress);

        @JsonProperty("city")
        Builder city(@Nullable String City);

        @JsonProperty("state")
        Builder state(@Nullable String State);

        @JsonProperty("zip_code")
        Builder zipCode(@Nullable String ZipCode);

        @JsonProperty("abbreviated_state")
        Builder abbreviatedState(@Nullable String AbbreviatedState);

        @JsonProperty("space_available")
        Builder availableRsf(@Nullable Double AvailableRsf);

        @JsonProperty("vacancy_rate")
        Builder vacancyRate(@Nullable Double VacancyRate);

        @JsonProperty("rba")
        Builder rba(@Nullable Double Rba);

        @JsonProperty("photos")
        Builder photoList(@Nullable List<String> PhotoList);


        @JsonProperty("spaces")
        Builder spaceContainerList(@Nullable List<SpaceContainer> SpaceContainerList);

        @JsonProperty("units_label")
        Builder unitsLabel(@Nullable UnitsLabel UnitsLabel);

        @JsonProperty("log_to_renewal")
        Builder logToRenewal(@Nullable Boolean LogToRenewal);



        /**
         * Returns the finished value; because every property is nullable, none has to be set
         * first.
         */
        Property build();
    }
}
