/*
 * Provides a String from StackingPlanModule.providePropertyId, fed by a Bundle drawn from its
 * provider on each get. A null String result is rejected with a NullPointerException.
 */
package app.di2;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ArgumentStringFactory implements Factory<String> {
  private final StackingPlanModule module;

  private final Provider<Bundle> bundleProvider;

  public ArgumentStringFactory(StackingPlanModule module, Provider<Bundle> bundleProvider) {  
    this.module = module;
    this.bundleProvider = bundleProvider;
  }

  public static Factory<String> create(
      StackingPlanModule module, Provider<Bundle> bundleProvider) {  
    return new ArgumentStringFactory(module, bundleProvider);
  }

  @Override
  public String get() {  
    // The Bundle is resolved per call, so the string reflects whatever the bundle provider returns
    // at that time.
    return Preconditions.checkNotNull(
        module.providePropertyId(bundleProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
