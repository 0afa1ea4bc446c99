/*
 * Builds the top search adapter by fetching a DealPropertyBinder and a ContactSearchBinder from
 * their providers and passing both to TopSearchModule.provideAdapter. The module creates the
 * adapter with the fragment's context and three empty lists, so each new adapter starts with no
 * results.
 */
package app.di2;

import com.taltator.vtsandroid.adapter.TopSearchRecyclerViewAdapter;
import com.taltator.vtsandroid.adapter.h0.ContactSearchBinder;
import com.taltator.vtsandroid.adapter.h0.DealPropertyBinder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TopSearchAdapterFactory implements Factory<TopSearchRecyclerViewAdapter> {
  private final TopSearchModule module;

  /**
   * Despite the name of the module parameter it feeds, this provider supplies the
   * DealPropertyBinder.
   */
  private final Provider<DealPropertyBinder> footerBinderProvider;

  private final Provider<ContactSearchBinder> headerBinderProvider;

  public TopSearchAdapterFactory(
      TopSearchModule module,
      Provider<DealPropertyBinder> footerBinderProvider,
      Provider<ContactSearchBinder> headerBinderProvider) {
    this.module = module;
    this.footerBinderProvider = footerBinderProvider;
    this.headerBinderProvider = headerBinderProvider;
  }

  @Override
  public TopSearchRecyclerViewAdapter get() {
    // provideAdapter takes the footer binder first and the header binder second; swapping the
    // providers would not compile because their types differ.
    return Preconditions.checkNotNull(
        module.provideAdapter(footerBinderProvider.get(), headerBinderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TopSearchRecyclerViewAdapter> create(
      TopSearchModule module,
      Provider<DealPropertyBinder> footerBinderProvider,
      Provider<ContactSearchBinder> headerBinderProvider) {
    return new TopSearchAdapterFactory(module, footerBinderProvider, headerBinderProvider);
  }
}
