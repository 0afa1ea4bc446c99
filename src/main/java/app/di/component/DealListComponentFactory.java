package app.di.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.taltator.vtsandroid.fragment.DealListFragment;

/**
 * Supplies DealListFragment.DealListFragmentFactory from ContactModule.dealListFragment(), which takes
 * no inputs. Every get() calls the module again, and a null result throws.
 */
public final class DealListComponentFactory implements Factory<DealListFragment.DealListFragmentFactory> {
  private final ContactModule module;

  public DealListComponentFactory(ContactModule module) {
    this.module = module;
  }

  @Override
  public DealListFragment.DealListFragmentFactory get() {
    DealListFragment.DealListFragmentFactory result = module.dealListFragment();
    return Preconditions.checkNotNull(
        result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DealListFragment.DealListFragmentFactory> create(ContactModule module) {
    return new DealListComponentFactory(module);
  }
}
