/*
 * Assembles the deal list adapter from three row binders: one for deals, one for contact header
 * rows and one for loading rows. Each get() call pulls one binder from each provider and hands
 * them to DealListModule.provideDealListAdapter, which passes them straight to the DealListAdapter
 * constructor.
 */
package app.di2;

import com.taltator.vtsandroid.adapter.DealListAdapter;
import com.taltator.vtsandroid.adapter.viewbinders.ContactsHeaderViewHolder;
import com.taltator.vtsandroid.adapter.viewbinders.DealViewHolder;
import com.taltator.vtsandroid.adapter.viewbinders.ItemBinder;
import com.taltator.vtsandroid.adapter.viewbinders.LoadingViewHolder;
import com.taltator.vtsandroid.model.CompactDeal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DealListAdapterFactory implements Factory<DealListAdapter> {
  private final DealListModule module;

  /**
   * Yields the binder for CompactDeal rows; DealBinderFactory builds it from
   * DealListModule.provideDealBinder.
   */
  private final Provider<ItemBinder<DealViewHolder, CompactDeal>> dealBinderProvider;

  /**
   * Yields the binder for contact header rows, whose items are Integers.
   */
  private final Provider<ItemBinder<ContactsHeaderViewHolder, Integer>> headerBinderProvider;

  /**
   * Yields the binder for loading rows, whose items are Booleans;
   * DealListModule.provideLoadingBinder returns a new LoadingRowBinder.
   */
  private final Provider<ItemBinder<LoadingViewHolder, Boolean>> loadingBinderProvider;

  public DealListAdapterFactory(
      DealListModule module,
      Provider<ItemBinder<DealViewHolder, CompactDeal>> dealBinderProvider,
      Provider<ItemBinder<ContactsHeaderViewHolder, Integer>> headerBinderProvider,
      Provider<ItemBinder<LoadingViewHolder, Boolean>> loadingBinderProvider) {
    this.module = module;
    this.dealBinderProvider = dealBinderProvider;
    this.headerBinderProvider = headerBinderProvider;
    this.loadingBinderProvider = loadingBinderProvider;
  }

  @Override
  public DealListAdapter get() {
    // Providers are called in argument order (deal, header, loading) on every get(), so each
    // adapter gets whatever instances those providers hand out at that moment; the three are
    // type-checked to match the positions DealListAdapter expects.
    return Preconditions.checkNotNull(
        module.provideDealListAdapter(
            dealBinderProvider.get(), headerBinderProvider.get(), loadingBinderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point taking the same four arguments, in the same order, as the constructor.
   */
  public static Factory<DealListAdapter> create(
      DealListModule module,
      Provider<ItemBinder<DealViewHolder, CompactDeal>> dealBinderProvider,
      Provider<ItemBinder<ContactsHeaderViewHolder, Integer>> headerBinderProvider,
      Provider<ItemBinder<LoadingViewHolder, Boolean>> loadingBinderProvider) {
    return new DealListAdapterFactory(
        module, dealBinderProvider, headerBinderProvider, loadingBinderProvider);
  }
}
