/*
 * Supplies a Boolean to the dependency graph by reading a Bundle from its provider on each get()
 * call and handing it to SpacesPageModule.isBottomPaddingEnabled.
 */
package app.di2;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BundleBooleanFactory implements Factory<Boolean> {
  private final SpacesPageModule module;

  private final Provider<Bundle> bundleProvider;

  public BundleBooleanFactory(
      SpacesPageModule module, Provider<Bundle> bundleProvider) {
    this.module = module;
    this.bundleProvider = bundleProvider;
  }

  @Override
  public Boolean get() {
    // checkNotNull throws a NullPointerException with the message below if the module returns
    // null, so callers never receive a null Boolean.
    return Preconditions.checkNotNull(
        module.isBottomPaddingEnabled(bundleProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(
      SpacesPageModule module, Provider<Bundle> bundleProvider) {
    return new BundleBooleanFactory(module, bundleProvider);
  }
}
