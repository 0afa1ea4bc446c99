/*
 * Builds the binder for deal rows by fetching Resources and a DealViewModel from their providers
 * and passing both to DealListModule.provideDealBinder. That module method wraps them in a
 * DealViewBinder whose click listener opens DealDetailsActivity for the clicked CompactDeal.
 */
package app.di2;

import android.content.res.Resources;

import com.taltator.vtsandroid.adapter.viewbinders.DealViewHolder;
import com.taltator.vtsandroid.adapter.viewbinders.ItemBinder;
import com.taltator.vtsandroid.model.CompactDeal;
import com.taltator.vtsandroid.model.view.DealViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DealBinderFactory implements Factory<ItemBinder<DealViewHolder, CompactDeal>> {
  private final DealListModule module;

  private final Provider<Resources> resourcesProvider;

  private final Provider<DealViewModel> modelProvider;

  public DealBinderFactory(
      DealListModule module,
      Provider<Resources> resourcesProvider,
      Provider<DealViewModel> modelProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public ItemBinder<DealViewHolder, CompactDeal> get() {
    // Arguments are evaluated left to right, so Resources are fetched before the view model; the
    // same view model instance goes to both the binder and its click handler.
    return Preconditions.checkNotNull(
        module.provideDealBinder(resourcesProvider.get(), modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ItemBinder<DealViewHolder, CompactDeal>> create(
      DealListModule module,
      Provider<Resources> resourcesProvider,
      Provider<DealViewModel> modelProvider) {
    return new DealBinderFactory(module, resourcesProvider, modelProvider);
  }
}
