package app.di2;

import android.support.v4.app.FragmentManager;

/**
 * Reads the child fragment manager from the fragment on each get(). Nothing is cached here.
 */
public final class ChildFragmentManagerFactory implements c.b.b_2<FragmentManager> {
  private final FragmentModule module;

  public ChildFragmentManagerFactory(FragmentModule module) {  
    this.module = module;
  }

  public static c.b.b_2<FragmentManager> create(FragmentModule module) {  
    return new ChildFragmentManagerFactory(module);
  }

  @Override
  public FragmentManager get() {  
    return c.b.d_2.a(
        module.getChildFragmentManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
