/*
 * Bridges a Provider of SpaceDetailsAdapter to PropertyActivityModule.recyclerAdapterHelper so a
 * StickyRecyclerHeadersDecoration can be requested through the Factory interface. The module and
 * the provider are fixed at construction, and get() is the only place either one is used.
 */
package app.di.component;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.taltator.vtsandroid.adapter.SpaceDetailsAdapter;

import javax.inject.Provider;

/**
 * Supplies a StickyRecyclerHeadersDecoration from PropertyActivityModule.recyclerAdapterHelper, given a SpaceDetailsAdapter
 * drawn from its provider on each get(). A null result throws NullPointerException.
 */
public final class ArchiveAdapterFactory implements Factory<StickyRecyclerHeadersDecoration> {
  private final PropertyActivityModule module;

  /**
   * Read once per get() call, so whether the decoration sees a shared or a new adapter is decided
   * by this provider, not by the factory.
   */
  private final Provider<SpaceDetailsAdapter> dealAdapterProvider;

  public ArchiveAdapterFactory(PropertyActivityModule module,
      Provider<SpaceDetailsAdapter> dealAdapterProvider) {
    this.module = module;

    this.dealAdapterProvider = dealAdapterProvider;
  }

  @Override
  public StickyRecyclerHeadersDecoration get() {
    StickyRecyclerHeadersDecoration result =
        module.recyclerAdapterHelper(
            dealAdapterProvider.get());
    return Preconditions.checkNotNull(
        result, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor; each call returns a separate factory
   * instance.
   */
  public static Factory<StickyRecyclerHeadersDecoration> create(PropertyActivityModule module,
      Provider<SpaceDetailsAdapter> dealAdapterProvider) {
    return new ArchiveAdapterFactory(module, dealAdapterProvider);
  }
}
