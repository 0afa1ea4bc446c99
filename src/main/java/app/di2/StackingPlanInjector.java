/*
 * Declares the one injection entry point for a StackingPlanFragment.
 */
package app.di2;

import com.taltator.vtsandroid.fragment.StackingPlanFragment;

public interface StackingPlanInjector {
    void inject(StackingPlanFragment stackingPlanFragment);
}
