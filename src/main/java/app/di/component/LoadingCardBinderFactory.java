/*
 * Dagger factory that supplies the ItemBinder pairing LoadingCardViewHolder with a Boolean item,
 * obtained from PropertyActivityModule.loadingCardBinder.
 */
package app.di.component;

import com.taltator.vtsandroid.adapter.viewbinders.ItemBinder;
import com.taltator.vtsandroid.adapter.viewbinders.LoadingCardViewHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoadingCardBinderFactory implements Factory<ItemBinder<LoadingCardViewHolder, Boolean>> {
  private final PropertyActivityModule module;

  public LoadingCardBinderFactory(PropertyActivityModule module) {
    this.module = module;
  }

  @Override
  public ItemBinder<LoadingCardViewHolder, Boolean> get() {
    // The module is called on each get with no arguments and no caching, so any reuse of one
    // binder depends on the module; a null return raises NullPointerException.
    return Preconditions.checkNotNull(
        module.loadingCardBinder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ItemBinder<LoadingCardViewHolder, Boolean>> create(PropertyActivityModule module) {
    return new LoadingCardBinderFactory(module);
  }
}
