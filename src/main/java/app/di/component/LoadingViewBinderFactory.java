/*
 * Supplies the binder for loading rows, typed on LoadingViewHolder and a Boolean item, by calling
 * loadingViewBinder() on the held PropertySelectorModule2. That method constructs a new
 * LoadingRowBinder each time, so repeated get() calls never share a binder.
 * Preconditions.checkNotNull would throw a NullPointerException on a null result.
 */
package app.di.component;

import com.taltator.vtsandroid.adapter.viewbinders.ItemBinder;
import com.taltator.vtsandroid.adapter.viewbinders.LoadingViewHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoadingViewBinderFactory
    implements Factory<ItemBinder<LoadingViewHolder, Boolean>> {
  private final PropertySelectorModule2 module;

  public LoadingViewBinderFactory(PropertySelectorModule2 module) {
    this.module = module;
  }

  public static Factory<ItemBinder<LoadingViewHolder, Boolean>> create(
      PropertySelectorModule2 module) {
    return new LoadingViewBinderFactory(module);
  }

  @Override
  public ItemBinder<LoadingViewHolder, Boolean> get() {
    ItemBinder<LoadingViewHolder, Boolean> result = module.loadingViewBinder();
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
