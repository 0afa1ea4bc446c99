/*
 * Immutable value pairing a Space with a title, a lease expiration year, an area percentage, an
 * Integer the builder calls drawableRes, and an encumbrance flag. It is built through AutoValue.
 */
package com.taltator.vtsandroid.model;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class StackSpace {

    public static Builder builder() {
        // percentTotalArea is preset to 100f, so it is the only property a caller may omit;
        // build() fails if any other property is unset, and a later percentTotalArea call
        // overrides the preset.
        return new AutoValue_StackSpace.Builder()
                .percentTotalArea(100f);
    }

    public abstract String title();

    public abstract Space space();

    public abstract Integer leaseExpirationYear();

    public abstract Float percentTotalArea();

    public abstract Integer backgroundDrawable();

    public abstract Boolean hasEncumbrances();

    @AutoValue.Builder
    public static abstract class Builder {

        public abstract Builder title(String title);

        public abstract Builder space(Space space);

        public abstract Builder leaseExpirationYear(Integer leaseExpirationYear);

        public abstract Builder percentTotalArea(Float percentTotalArea);

        public abstract Builder backgroundDrawable(Integer drawableRes);

        public abstract Builder hasEncumbrances(Boolean hasEncumbrances);

        public abstract StackSpace build();
    }
}
