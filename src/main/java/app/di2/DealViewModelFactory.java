/*
 * Each get() call returns the new DealViewModel that DealListModule.provideDealViewModel
 * constructs.
 */
package app.di2;

import com.taltator.vtsandroid.model.view.DealViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DealViewModelFactory implements Factory<DealViewModel> {
  private final DealListModule module;

  public DealViewModelFactory(DealListModule module) {
    this.module = module;
  }

  @Override
  public DealViewModel get() {
    // The module always returns a new instance, so this check only fires if that method is changed
    // to return null.
    return Preconditions.checkNotNull(
        module.provideDealViewModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DealViewModel> create(DealListModule module) {
    return new DealViewModelFactory(module);
  }
}
