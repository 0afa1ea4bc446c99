/*
 * Each get() call returns the new DealDataSource that DealListModule.provideDataSource constructs,
 * so this factory shares no instance between callers.
 */
package app.di2;

import b.f.a.prefs.DealDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DealDataSourceFactory implements Factory<DealDataSource> {
  private final DealListModule module;

  public DealDataSourceFactory(DealListModule module) {
    this.module = module;
  }

  @Override
  public DealDataSource get() {
    // The module always constructs a new DealDataSource, so this null check only guards against a
    // changed module method.
    return Preconditions.checkNotNull(
        module.provideDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DealDataSource> create(DealListModule module) {
    return new DealDataSourceFactory(module);
  }
}
