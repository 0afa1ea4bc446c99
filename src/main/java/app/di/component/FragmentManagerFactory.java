/*
 * Adapts PropertySelectorModule.provideFragmentManager() to a Factory of FragmentManager. Nothing
 * is cached.
 */
package app.di.component;

import android.support.v4.app.FragmentManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentManagerFactory implements Factory<FragmentManager> {
  private final PropertySelectorModule module;
  
  public FragmentManagerFactory(PropertySelectorModule module) {
    this.module = module;
  }
  
  public static Factory<FragmentManager> create(PropertySelectorModule module) {
    return new FragmentManagerFactory(module);
  }
  
  @Override
  public FragmentManager get() {
    // Each get() asks the module again. A null FragmentManager becomes a NullPointerException
    // carrying this message.
    return (FragmentManager)Preconditions.checkNotNull(this.module.provideFragmentManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
