/*
 * Immutable AutoValue value stating which documents exist for a space, identified by the id key.
 * It carries flags for a building flyer, a space flyer and a floor plan, and Jackson builds it
 * through the generated Builder.
 */
package com.taltator.vtsandroid.model;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.auto.value.AutoValue;

@JsonDeserialize(builder = $AutoValue_DocumentOptions.Builder.class)
@AutoValue
public abstract class DocumentOptions implements Parcelable {

    public static Builder builder() {
        return new $AutoValue_DocumentOptions.Builder();
    }

    @JsonProperty("id")
    public abstract Integer spaceId();

    @JsonProperty("building_flyer")
    public abstract boolean containsBuildingFlyer();

    @JsonProperty("space_flyer")
    public abstract boolean containsSpaceFlyer();

    @JsonProperty("floor_plan")
    public abstract boolean containsFloorPlan();

    @AutoValue.Builder
    public interface Builder {

        @JsonProperty("id")
        Builder spaceId(Integer id);

        @JsonProperty("building_flyer")
        Builder containsBuildingFlyer(boolean buildingFlyer);

        @JsonProperty("space_flyer")
        Builder containsSpaceFlyer(boolean spaceFlyer);

        @JsonProperty("floor_plan")
        Builder containsFloorPlan(boolean floorPlan);

        DocumentOptions build();

    }

}
