package app.di.component;

import b.e.a.c_2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.taltator.vtsandroid.adapter.SpaceDetailsAdapter;

import javax.inject.Provider;

/**
 * Supplies a c_2 from PropertyActivityModule.recyclerAdapterHelper, given a SpaceDetailsAdapter
 * drawn from its provider on each get(). A null result throws NullPointerException.
 */
public final class ArchiveAdapterFactory implements Factory<c_2> {
  private final PropertyActivityModule module;

  private final Provider<SpaceDetailsAdapter> dealAdapterProvider;

  public ArchiveAdapterFactory(PropertyActivityModule module,
      Provider<SpaceDetailsAdapter> dealAdapterProvider) {
    this.module = module;

    this.dealAdapterProvider = dealAdapterProvider;
  }

  @Override
  public c_2 get() {
    c_2 result =
        module.recyclerAdapterHelper(
            dealAdapterProvider.get());
    return Preconditions.checkNotNull(
        result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<c_2> create(PropertyActivityModule module,
      Provider<SpaceDetailsAdapter> dealAdapterProvider) {
    return new ArchiveAdapterFactory(module, dealAdapterProvider);
  }
}
