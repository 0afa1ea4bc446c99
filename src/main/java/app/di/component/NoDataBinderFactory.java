/*
 * Builds the item binder for no-data rows. On every get call it resolves Resources from its
 * provider and hands them to PropertyActivityModule.noDataRowBinder. A null binder is rejected
 * with a NullPointerException carrying the message below.
 */
package app.di.component;

import android.content.res.Resources;

import com.taltator.vtsandroid.adapter.viewbinders.ItemBinder;
import com.taltator.vtsandroid.adapter.viewbinders.NoDataViewHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NoDataBinderFactory implements Factory<ItemBinder<NoDataViewHolder, Integer>> {
  private final PropertyActivityModule module;

  private final Provider<Resources> resourcesProvider;

  public NoDataBinderFactory(PropertyActivityModule module, Provider<Resources> resourcesProvider) {  
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  public static Factory<ItemBinder<NoDataViewHolder, Integer>> create(
      PropertyActivityModule module, Provider<Resources> resourcesProvider) {  
    return new NoDataBinderFactory(module, resourcesProvider);
  }

  @Override
  public ItemBinder<NoDataViewHolder, Integer> get() {  
    // Resources are fetched from the provider inside get rather than in the constructor, so the
    // lookup happens only when a binder is requested.
    return Preconditions.checkNotNull(
        module.noDataRowBinder(resourcesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
