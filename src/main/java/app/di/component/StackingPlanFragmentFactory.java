/*
 * Adapts PropertyActivityModule.stackingPlanHelper() to a Factory of
 * StackingPlanFragment.StackingPlanFragmentFactory, so it can be passed wherever a Provider of
 * that type is expected.
 */
package app.di.component;

import com.taltator.vtsandroid.fragment.StackingPlanFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the StackingPlanFragmentFactory from PropertyActivityModule.stackingPlanHelper(). The module
 * method runs on every get(), and nothing is kept here.
 */
public final class StackingPlanFragmentFactory implements Factory<StackingPlanFragment.StackingPlanFragmentFactory> {
  private final PropertyActivityModule module;
  
  public StackingPlanFragmentFactory(PropertyActivityModule module) {
    this.module = module;
  }
  
  public static Factory<StackingPlanFragment.StackingPlanFragmentFactory> create(PropertyActivityModule module) {
    return new StackingPlanFragmentFactory(module);
  }
  
  @Override
  public StackingPlanFragment.StackingPlanFragmentFactory get() {
    // The nested type shares this class's simple name, so it must stay fully qualified here. A
    // null from the module throws NullPointerException with this message.
    return (StackingPlanFragment.StackingPlanFragmentFactory)Preconditions.checkNotNull(this.module.stackingPlanHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
