/*
 * Dagger factory producing the ItemBinder that binds Space items to LeaseViewHolder, built by
 * PropertyActivityModule.leaseViewBinder from Resources and a DateLabelFormatter taken from two
 * injected providers. Nothing is cached: each get pulls fresh values from both providers and asks
 * the module again.
 */
package app.di.component;

import android.content.res.Resources;

import app.util.date.DateLabelFormatter;

import com.taltator.vtsandroid.adapter.viewbinders.ItemBinder;
import com.taltator.vtsandroid.adapter.viewbinders.LeaseViewHolder;
import com.taltator.vtsandroid.model.Space;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LeaseBinderFactory implements Factory<ItemBinder<LeaseViewHolder, Space>> {
  private final PropertyActivityModule module;

  private final Provider<Resources> resourcesProvider;

  private final Provider<DateLabelFormatter> presenterProvider;

  public LeaseBinderFactory(PropertyActivityModule module, Provider<Resources> resourcesProvider, Provider<DateLabelFormatter> presenterProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ItemBinder<LeaseViewHolder, Space> get() {
    // Both providers are read before the module call, resources first; a null binder from the
    // module raises NullPointerException.
    return Preconditions.checkNotNull(
        module.leaseViewBinder(resourcesProvider.get(), presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ItemBinder<LeaseViewHolder, Space>> create(PropertyActivityModule module, Provider<Resources> resourcesProvider, Provider<DateLabelFormatter> presenterProvider) {
    return new LeaseBinderFactory(module, resourcesProvider, presenterProvider);
  }
}
