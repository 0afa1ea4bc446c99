/*
 * Immutable value grouping a floor title, a Floor, its total area, a padding value and the
 * StackSpace entries for that floor. AutoValue's builder requires all five to be set and non-null
 * before build() succeeds.
 */
package com.taltator.vtsandroid.model;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class StackFloor {

    public static Builder builder() {
        return new AutoValue_StackFloor.Builder();
    }

    public abstract String floorTitle();

    public abstract Floor floor();

    public abstract Integer floorTotalArea();

    public abstract Float padding();

    public abstract List<StackSpace> stackSpaceList();

    @AutoValue.Builder
    public static abstract class Builder {

        public abstract Builder floorTitle(String floorTitle);

        public abstract Builder floor(Floor floor);

        public abstract Builder floorTotalArea(Integer floorTotalArea);

        public abstract Builder padding(Float padding);

        public abstract Builder stackSpaceList(List<StackSpace> stackSpaceList);

        public abstract StackFloor build();
    }
}
