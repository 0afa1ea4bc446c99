/*
 * Supplies the fragment's child FragmentManager from FragmentModule for injection, asking the
 * fragment again on every get. A null manager is rejected with a NullPointerException.
 */
package app.di2;

import android.support.v4.app.FragmentManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChildFragmentManagerFactory implements Factory<FragmentManager> {
  private final FragmentModule module;

  public ChildFragmentManagerFactory(FragmentModule module) {  
    this.module = module;
  }

  public static Factory<FragmentManager> create(FragmentModule module) {  
    return new ChildFragmentManagerFactory(module);
  }

  @Override
  public FragmentManager get() {  
    return Preconditions.checkNotNull(
        module.getChildFragmentManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
