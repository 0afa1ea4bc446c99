/*
 * Supplies the binder for empty-state rows, typed on NoDataViewHolder and an Integer item. Each
 * get() first takes Resources from resourcesProvider, then calls noDataViewBinder() on the held
 * PropertySelectorModule2, which wraps them in a new NoDataBinder using the view_no_data layout.
 * Nothing is cached between calls, and a null result raises a NullPointerException through
 * Preconditions.checkNotNull.
 */
package app.di.component;

import android.content.res.Resources;

import com.taltator.vtsandroid.adapter.viewbinders.ItemBinder;
import com.taltator.vtsandroid.adapter.viewbinders.NoDataViewHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NoDataViewBinderFactory
    implements Factory<ItemBinder<NoDataViewHolder, Integer>> {
  private final PropertySelectorModule2 module;

  private final Provider<Resources> resourcesProvider;

  public NoDataViewBinderFactory(
      PropertySelectorModule2 module, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  public static Factory<ItemBinder<NoDataViewHolder, Integer>> create(
      PropertySelectorModule2 module, Provider<Resources> resourcesProvider) {
    return new NoDataViewBinderFactory(module, resourcesProvider);
  }

  @Override
  public ItemBinder<NoDataViewHolder, Integer> get() {
    ItemBinder<NoDataViewHolder, Integer> result =
        module.noDataViewBinder(resourcesProvider.get());
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
