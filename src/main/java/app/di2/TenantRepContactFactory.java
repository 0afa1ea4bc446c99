/*
 * Dagger factory that turns a Bundle into a TenantRepContact through
 * DealListModule.provideContact.
 */
package app.di2;

import android.os.Bundle;

import com.taltator.vtsandroid.model.TenantRepContact;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TenantRepContactFactory implements Factory<TenantRepContact> {
  private final DealListModule module;
  private final Provider<Bundle> bundleProvider;

  public TenantRepContactFactory(DealListModule module, Provider<Bundle> bundleProvider) {
    this.module = module;
    this.bundleProvider = bundleProvider;
  }

  @Override
  public TenantRepContact get() {
    TenantRepContact contact = module.provideContact(bundleProvider.get());
    Preconditions.checkNotNull(contact, "Cannot return null from a non-@Nullable @Provides method");
    return contact;
  }

  public static Factory<TenantRepContact> create(DealListModule module, Provider<Bundle> bundleProvider) {
    return new TenantRepContactFactory(module, bundleProvider);
  }
}
