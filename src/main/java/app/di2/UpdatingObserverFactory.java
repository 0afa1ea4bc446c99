/*
 * Builds the sticky-header decoration for the deal list by fetching a DealListAdapter from its
 * provider and passing it to DealListModule.provideUpdatingObserver.
 */
package app.di2;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.taltator.vtsandroid.adapter.DealListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UpdatingObserverFactory implements Factory<StickyRecyclerHeadersDecoration> {
  private final DealListModule module;

  private final Provider<DealListAdapter> adapterProvider;

  public UpdatingObserverFactory(
      DealListModule module, Provider<DealListAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public StickyRecyclerHeadersDecoration get() {
    // Each get() call registers one more data observer on the adapter it receives, so calling it
    // repeatedly on the same adapter stacks observers that each invalidate their own decoration's
    // headers.
    return Preconditions.checkNotNull(
        module.provideUpdatingObserver(adapterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StickyRecyclerHeadersDecoration> create(
      DealListModule module, Provider<DealListAdapter> adapterProvider) {
    return new UpdatingObserverFactory(module, adapterProvider);
  }
}
