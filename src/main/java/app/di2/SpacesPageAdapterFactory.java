/*
 * Builds a SpacesAdapter through SpacesPageModule.adapter, passing the bottom-padding flag that
 * the Boolean provider returns at call time.
 */
package app.di2;

import com.taltator.vtsandroid.adapter.SpacesAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpacesPageAdapterFactory implements Factory<SpacesAdapter> {
  private final SpacesPageModule adapterModule;

  private final Provider<Boolean> isBottomPaddingProvider;

  public SpacesPageAdapterFactory(
      SpacesPageModule adapterModule, Provider<Boolean> isBottomPaddingProvider) {
    this.adapterModule = adapterModule;
    this.isBottomPaddingProvider = isBottomPaddingProvider;
  }

  public static Factory<SpacesAdapter> create(
      SpacesPageModule adapterModule, Provider<Boolean> isBottomPaddingProvider) {
    return new SpacesPageAdapterFactory(adapterModule, isBottomPaddingProvider);
  }

  @Override
  public SpacesAdapter get() {
    // The Boolean is unboxed when it is passed to the module's boolean parameter, so a null from
    // the provider throws before the module runs.
    SpacesAdapter instance =
        adapterModule.adapter(isBottomPaddingProvider.get());
    // A null adapter becomes an immediate NullPointerException.
    if (instance == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }
}
