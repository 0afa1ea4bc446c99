/*
 * Produces the ItemBinder that binds Encumbrance items to EncumbrancesRowViewHolder by passing a
 * Resources and a DateLabelFormatter to PropertyActivityModule.encumbrancesBinder. Both providers
 * are queried on every get(), and a null binder from the module throws NullPointerException.
 */
package app.di.component;

import android.content.res.Resources;

import app.util.date.DateLabelFormatter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.taltator.vtsandroid.adapter.viewbinders.EncumbrancesRowViewHolder;
import com.taltator.vtsandroid.adapter.viewbinders.ItemBinder;
import com.taltator.vtsandroid.model.Encumbrance;

import javax.inject.Provider;

public final class EncumbrancesAdapterFactory
    implements Factory<ItemBinder<EncumbrancesRowViewHolder, Encumbrance>> {
  private final PropertyActivityModule module;

  private final Provider<Resources> resourcesProvider;

  /**
   * Despite its name this supplies the DateLabelFormatter, the second argument to
   * encumbrancesBinder.
   */
  private final Provider<DateLabelFormatter> encumbranceRepositoryProvider;

  public EncumbrancesAdapterFactory(
      PropertyActivityModule module,
      Provider<Resources> resourcesProvider,
      Provider<DateLabelFormatter> encumbranceRepositoryProvider) {
    this.module = module;

    this.resourcesProvider = resourcesProvider;

    this.encumbranceRepositoryProvider = encumbranceRepositoryProvider;
  }

  @Override
  public ItemBinder<EncumbrancesRowViewHolder, Encumbrance> get() {
    // Each get() calls encumbrancesBinder again, so any reuse of binders depends on the module or
    // on a scoping wrapper around this factory.
    ItemBinder<EncumbrancesRowViewHolder, Encumbrance> result =
        module.encumbrancesBinder(
            resourcesProvider.get(),
            encumbranceRepositoryProvider.get());
    return Preconditions.checkNotNull(
        result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ItemBinder<EncumbrancesRowViewHolder, Encumbrance>> create(
      PropertyActivityModule module,
      Provider<Resources> resourcesProvider,
      Provider<DateLabelFormatter> encumbranceRepositoryProvider) {
    return new EncumbrancesAdapterFactory(
        module,
        resourcesProvider,
        encumbranceRepositoryProvider);
  }
}
