/*
 * Supplies the RowAnimator that the tenant picker adapter uses. It takes the value from
 * TenantPickerModule.createAdapterOptions on every get() and caches nothing.
 */
package app.di2;

import com.taltator.vtsandroid.adapter.PublicTenantPickerAdapter;

import dagger.internal.Factory;

public final class PublicTenantPickerItemFactory
    implements Factory<PublicTenantPickerAdapter.RowAnimator> {
  private final TenantPickerModule module;

  public PublicTenantPickerItemFactory(TenantPickerModule module) {
    this.module = module;
  }

  public static Factory<PublicTenantPickerAdapter.RowAnimator> create(
      TenantPickerModule module) {
    return new PublicTenantPickerItemFactory(module);
  }

  @Override
  public PublicTenantPickerAdapter.RowAnimator get() {
    PublicTenantPickerAdapter.RowAnimator instance = module.createAdapterOptions();
    // A null result fails fast with a NullPointerException instead of being injected.
    if (instance == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }
}
