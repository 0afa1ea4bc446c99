/*
 * Supplies a PublicTenantPickerAdapter by asking TenantPickerModule.provideAdapter for one and
 * passing it a RowAnimator taken from the injected provider on every call.
 */
package app.di2;

import com.taltator.vtsandroid.adapter.PublicTenantPickerAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublicTenantPickerAdapterFactory
    implements Factory<PublicTenantPickerAdapter> {
  private final TenantPickerModule module;

  private final Provider<PublicTenantPickerAdapter.RowAnimator> itemProvider;

  public PublicTenantPickerAdapterFactory(
      TenantPickerModule module, Provider<PublicTenantPickerAdapter.RowAnimator> itemProvider) {
    this.module = module;
    this.itemProvider = itemProvider;
  }

  public static Factory<PublicTenantPickerAdapter> create(
      TenantPickerModule module, Provider<PublicTenantPickerAdapter.RowAnimator> itemProvider) {
    return new PublicTenantPickerAdapterFactory(module, itemProvider);
  }

  @Override
  public PublicTenantPickerAdapter get() {
    // The RowAnimator provider is queried before the module runs. Each get() therefore hands the
    // module whatever that provider yields at that moment, and nothing is kept between calls.
    PublicTenantPickerAdapter instance =
        module.provideAdapter(itemProvider.get());
    // A null from the module is rejected here rather than reaching the fragment.
    if (instance == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }
}
