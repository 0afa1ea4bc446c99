/*
 * Supplies an Integer by passing the Bundle from its provider to
 * SpacesPageModule.emptyMessageResourceId, fetching a fresh Bundle on each get() call.
 */
package app.di2;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BundleIntegerFactory implements Factory<Integer> {
  private final SpacesPageModule module;

  private final Provider<Bundle> bundleProvider;

  public BundleIntegerFactory(
      SpacesPageModule module, Provider<Bundle> bundleProvider) {
    this.module = module;
    this.bundleProvider = bundleProvider;
  }

  @Override
  public Integer get() {
    // A null result from the module is turned into a NullPointerException carrying this message
    // instead of being returned, so a bad binding fails here.
    return Preconditions.checkNotNull(
        module.emptyMessageResourceId(bundleProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Integer> create(
      SpacesPageModule module, Provider<Bundle> bundleProvider) {
    return new BundleIntegerFactory(module, bundleProvider);
  }
}
