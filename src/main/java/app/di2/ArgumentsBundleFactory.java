package app.di2;

import android.os.Bundle;

/**
 * A fragment created without arguments yields a null bundle from the module.
 */
public final class ArgumentsBundleFactory implements c.b.b_2<Bundle> {
  private final FragmentModule module;

  public ArgumentsBundleFactory(FragmentModule module) {  
    this.module = module;
  }

  public static c.b.b_2<Bundle> create(FragmentModule module) {  
    return new ArgumentsBundleFactory(module);
  }

  @Override
  public Bundle get() {  
    return c.b.d_2.a(
        module.getArguments(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
