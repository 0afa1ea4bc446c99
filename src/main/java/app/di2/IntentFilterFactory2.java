/*
 * Dagger factory that returns the IntentFilter from StackingPlanModule.provideDrawerFilter, asking
 * the module on each get.
 */
package app.di2;

import android.content.IntentFilter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IntentFilterFactory2 implements Factory<IntentFilter> {
  private final StackingPlanModule module;

  public IntentFilterFactory2(StackingPlanModule module) {
    this.module = module;
  }

  @Override
  public IntentFilter get() {
    IntentFilter filter = module.provideDrawerFilter();
    // A null filter from the module throws NullPointerException with this message.
    Preconditions.checkNotNull(filter, "Cannot return null from a non-@Nullable @Provides method");
    return filter;
  }

  public static Factory<IntentFilter> create(StackingPlanModule module) {
    return new IntentFilterFactory2(module);
  }
}
