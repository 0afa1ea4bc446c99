/*
 * Produces the ItemBinder that binds CompactDeal items to SpaceDealViewHolder, built by
 * PropertyActivityModule.spaceDealBinder from a SpaceSharePresenter, a Resources and a
 * DealViewModel. All three providers are read on each get(), in argument order, and a null binder
 * throws NullPointerException. DealViewModelFactory supplies the DealViewModel type from the same
 * module class.
 */
package app.di.component;

import android.content.res.Resources;

import app.auth.SpaceSharePresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.taltator.vtsandroid.adapter.viewbinders.ItemBinder;
import com.taltator.vtsandroid.adapter.viewbinders.SpaceDealViewHolder;
import com.taltator.vtsandroid.model.CompactDeal;
import com.taltator.vtsandroid.model.view.DealViewModel;

import javax.inject.Provider;

public final class SpaceDealAdapterFactory
    implements Factory<ItemBinder<SpaceDealViewHolder, CompactDeal>> {
  private final PropertyActivityModule module;

  /**
   * Holds the SpaceSharePresenter provider despite its name; PropertyComponentFactory takes a
   * provider of the same type.
   */
  private final Provider<SpaceSharePresenter> dealManagerProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<DealViewModel> dealViewModelProvider;

  public SpaceDealAdapterFactory(
      PropertyActivityModule module,
      Provider<SpaceSharePresenter> dealManagerProvider,
      Provider<Resources> resourcesProvider,
      Provider<DealViewModel> dealViewModelProvider) {
    this.module = module;

    this.dealManagerProvider = dealManagerProvider;

    this.resourcesProvider = resourcesProvider;

    this.dealViewModelProvider = dealViewModelProvider;
  }

  @Override
  public ItemBinder<SpaceDealViewHolder, CompactDeal> get() {
    // Nothing is cached, so every get() asks the module for a binder again; the three distinct
    // parameter types mean an argument in the wrong place would not compile.
    ItemBinder<SpaceDealViewHolder, CompactDeal> result =
        module.spaceDealBinder(
            dealManagerProvider.get(),
            resourcesProvider.get(),
            dealViewModelProvider.get());
    return Preconditions.checkNotNull(
        result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ItemBinder<SpaceDealViewHolder, CompactDeal>> create(
      PropertyActivityModule module,
      Provider<SpaceSharePresenter> dealManagerProvider,
      Provider<Resources> resourcesProvider,
      Provider<DealViewModel> dealViewModelProvider) {
    return new SpaceDealAdapterFactory(
        module,
        dealManagerProvider,
        resourcesProvider,
        dealViewModelProvider);
  }
}
