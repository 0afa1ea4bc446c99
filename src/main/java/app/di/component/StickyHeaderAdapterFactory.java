/*
 * Produces the ItemBinder for StickyHeaderViewModel rows in StickyHeaderViewHolder by passing
 * Resources to PropertyActivityModule.stickyHeaderBinder. Resources is fetched and the module
 * called on every get(), and a null binder throws NullPointerException.
 */
package app.di.component;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.taltator.vtsandroid.adapter.viewbinders.ItemBinder;
import com.taltator.vtsandroid.adapter.viewbinders.StickyHeaderViewHolder;
import com.taltator.vtsandroid.model.StickyHeaderViewModel;

import javax.inject.Provider;

public final class StickyHeaderAdapterFactory
    implements Factory<ItemBinder<StickyHeaderViewHolder, StickyHeaderViewModel>> {
  private final PropertyActivityModule module;

  /**
   * Read only inside get(); the constructor just stores it, so construction does not need
   * Resources to be available yet.
   */
  private final Provider<Resources> resourcesProvider;

  public StickyHeaderAdapterFactory(
      PropertyActivityModule module,
      Provider<Resources> resourcesProvider) {
    this.module = module;

    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ItemBinder<StickyHeaderViewHolder, StickyHeaderViewModel> get() {
    ItemBinder<StickyHeaderViewHolder, StickyHeaderViewModel> result =
        module.stickyHeaderBinder(
            resourcesProvider.get());
    return Preconditions.checkNotNull(
        result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ItemBinder<StickyHeaderViewHolder, StickyHeaderViewModel>> create(
      PropertyActivityModule module,
      Provider<Resources> resourcesProvider) {
    return new StickyHeaderAdapterFactory(
        module,
        resourcesProvider);
  }
}
