package app.di.component;

import android.support.v4.app.FragmentManager;

/**
 * Hands out the FragmentManager from PropertySelectorModule. provideFragmentManager() runs on each
 * get(), so any reuse depends on the module.
 */
public final class FragmentManagerFactory implements c.b.b_2<FragmentManager> {
  private final PropertySelectorModule module;
  
  public FragmentManagerFactory(PropertySelectorModule module) {
    this.module = module;
  }
  
  public static c.b.b_2<FragmentManager> create(PropertySelectorModule module) {
    return new FragmentManagerFactory(module);
  }
  
  @Override
  public FragmentManager get() {
    return (FragmentManager)c.b.d_2.a(this.module.provideFragmentManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
