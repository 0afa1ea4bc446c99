package app.di2;

import android.os.Bundle;

import javax.inject.Provider;

/**
 * A bundle is fetched on each get() and passed to the module, which extracts the property id.
 */
public final class ArgumentStringFactory implements c.b.b_2<String> {
  private final StackingPlanModule module;

  private final Provider<Bundle> bundleProvider;

  public ArgumentStringFactory(StackingPlanModule module, Provider<Bundle> bundleProvider) {  
    this.module = module;
    this.bundleProvider = bundleProvider;
  }

  public static c.b.b_2<String> create(
      StackingPlanModule module, Provider<Bundle> bundleProvider) {  
    return new ArgumentStringFactory(module, bundleProvider);
  }

  @Override
  public String get() {  
    return c.b.d_2.a(
        module.providePropertyId(bundleProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
