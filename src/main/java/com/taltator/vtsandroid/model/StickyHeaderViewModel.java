/*
 * Immutable value holding two Integers, headlineResId and iconResId, built through an AutoValue
 * builder whose build() fails unless both are set.
 */
package com.taltator.vtsandroid.model;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class StickyHeaderViewModel {

    public static Builder builder() {
        return new AutoValue_StickyHeaderViewModel.Builder();
    }

    public abstract Integer headlineResId();

    public abstract Integer iconResId();

    @AutoValue.Builder
    public interface Builder {

        Builder headlineResId(Integer value);

        Builder iconResId(Integer value);

        StickyHeaderViewModel build();
    }
}
