/*
 * Each get() call returns the new LoadingRowBinder from DealListModule.provideLoadingBinder, typed
 * as an ItemBinder for LoadingViewHolder rows with Boolean items, ready to be passed to
 * DealListAdapterFactory.
 */
package app.di2;

import com.taltator.vtsandroid.adapter.viewbinders.ItemBinder;
import com.taltator.vtsandroid.adapter.viewbinders.LoadingViewHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoadingBinderFactory implements Factory<ItemBinder<LoadingViewHolder, Boolean>> {
  private final DealListModule module;

  public LoadingBinderFactory(DealListModule module) {
    this.module = module;
  }

  @Override
  public ItemBinder<LoadingViewHolder, Boolean> get() {
    // LoadingRowBinder is always constructed fresh by the module, so a null here would mean the
    // module method changed.
    return Preconditions.checkNotNull(
        module.provideLoadingBinder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ItemBinder<LoadingViewHolder, Boolean>> create(DealListModule module) {
    return new LoadingBinderFactory(module);
  }
}
