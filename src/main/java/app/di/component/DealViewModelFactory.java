/*
 * Exposes PropertyActivityModule.dealViewModel() through the Factory interface, calling it on
 * every get() and throwing NullPointerException if it returns null.
 */
package app.di.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.taltator.vtsandroid.model.view.DealViewModel;

public final class DealViewModelFactory implements Factory<DealViewModel> {
  private final PropertyActivityModule module;

  public DealViewModelFactory(PropertyActivityModule module) {
    this.module = module;
  }

  @Override
  public DealViewModel get() {
    DealViewModel result = module.dealViewModel();
    return Preconditions.checkNotNull(
        result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DealViewModel> create(PropertyActivityModule module) {
    return new DealViewModelFactory(module);
  }
}
