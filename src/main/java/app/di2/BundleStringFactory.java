/*
 * Supplies a String by passing the Bundle from its provider to SpacesPageModule.propertyId on each
 * get() call.
 */
package app.di2;

import android.os.Bundle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BundleStringFactory implements Factory<String> {
  private final SpacesPageModule module;

  private final Provider<Bundle> bundleProvider;

  public BundleStringFactory(SpacesPageModule module, Provider<Bundle> bundleProvider) {
    this.module = module;
    this.bundleProvider = bundleProvider;
  }

  @Override
  public String get() {
    // Unlike the sibling Bundle factories, this result is not wrapped in checkNotNull, so a null
    // from the module is returned as is.
    return module.propertyId(bundleProvider.get());
  }

  public static Factory<String> create(SpacesPageModule module, Provider<Bundle> bundleProvider) {
    return new BundleStringFactory(module, bundleProvider);
  }
}
