/*
 * Derives a TenantRepContact from an Intent by passing the provider's current Intent to
 * ContactModule.contact on each get(). TenantRepPresenterFactory takes this type to build a
 * ContactPresenter; a null contact throws NullPointerException.
 */
package app.di.component;

import android.content.Intent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.taltator.vtsandroid.model.TenantRepContact;

import javax.inject.Provider;

public final class TenantRepContactFactory implements Factory<TenantRepContact> {
  private final ContactModule module;

  private final Provider<Intent> intentProvider;

  public TenantRepContactFactory(ContactModule module, Provider<Intent> intentProvider) {
    this.module = module;

    this.intentProvider = intentProvider;
  }

  @Override
  public TenantRepContact get() {
    TenantRepContact result =
        module.contact(
            intentProvider.get());
    return Preconditions.checkNotNull(
        result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TenantRepContact> create(ContactModule module,
      Provider<Intent> intentProvider) {
    return new TenantRepContactFactory(module, intentProvider);
  }
}
