/*
 * Dagger factory for a Boolean flag that StackingPlanModule derives from a Bundle through
 * provideBottomPaddingFlag.
 */
package app.di2;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BundleFlagFactory implements Factory<Boolean> {
  private final StackingPlanModule module;
  private final Provider<Bundle> bundleProvider;

  public BundleFlagFactory(StackingPlanModule module, Provider<Bundle> bundleProvider) {
    this.module = module;
    this.bundleProvider = bundleProvider;
  }

  @Override
  public Boolean get() {
    Boolean flag = module.provideBottomPaddingFlag(bundleProvider.get());
    Preconditions.checkNotNull(flag, "Cannot return null from a non-@Nullable @Provides method");
    return flag;
  }

  public static Factory<Boolean> create(StackingPlanModule module, Provider<Bundle> bundleProvider) {
    return new BundleFlagFactory(module, bundleProvider);
  }
}
