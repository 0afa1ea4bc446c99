/*
 * Exposes the StackingPlanColors table as an int[] binding. It calls stackingPlanColors on each
 * get(), so it returns a newly allocated array every time.
 */
package app.di;

import dagger.internal.Factory;

public final class StackingPlanColorsFactory implements Factory<int[]> {
    private final StackingPlanColors module;

    public StackingPlanColorsFactory(StackingPlanColors module) {
        this.module = module;
    }

    public static Factory<int[]> create(StackingPlanColors module) {
        return new StackingPlanColorsFactory(module);
    }

    @Override
    public int[] get() {
        int[] provided = module.stackingPlanColors();
        // The shown StackingPlanColors always returns a new array, so this check cannot fire with
        // it.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }
}
