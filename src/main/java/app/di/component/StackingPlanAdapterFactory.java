/*
 * Connects PropertyActivityModule.fragmentAdapter to the Factory interface so the pager adapter is
 * built on demand. The factory holds no state beyond the module and three providers fixed at
 * construction, and a null adapter throws NullPointerException.
 */
package app.di.component;

import com.taltator.vtsandroid.adapter.pager.PropertyPagerAdapter;
import com.taltator.vtsandroid.fragment.StackingPlanFragment;
import com.taltator.vtsandroid.model.Property;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the PropertyPagerAdapter from a Property, a list of floor strings and a
 * StackingPlanFragmentFactory, all resolved fresh on each get().
 */
public final class StackingPlanAdapterFactory implements Factory<PropertyPagerAdapter> {
  private final PropertyActivityModule module;

  private final Provider<Property> propertyProvider;

  /**
   * Its list is handed to fragmentAdapter as it is; this class neither copies nor checks it, so an
   * empty list passes straight through.
   */
  private final Provider<List<String>> floorsProvider;

  /**
   * Supplies the StackingPlanFragmentFactory the module uses; it is fetched after the property and
   * the floors.
   */
  private final Provider<StackingPlanFragment.StackingPlanFragmentFactory> stackingPlanHolderProvider;

  public StackingPlanAdapterFactory(
      PropertyActivityModule module,
      Provider<Property> propertyProvider,
      Provider<List<String>> floorsProvider,
      Provider<StackingPlanFragment.StackingPlanFragmentFactory> stackingPlanHolderProvider) {
    this.module = module;

    this.propertyProvider = propertyProvider;

    this.floorsProvider = floorsProvider;

    this.stackingPlanHolderProvider = stackingPlanHolderProvider;
  }

  @Override
  public PropertyPagerAdapter get() {
    // Each get() can yield a different adapter whenever a provider returns a new object, since
    // nothing is cached here.
    PropertyPagerAdapter result =
        module.fragmentAdapter(
            propertyProvider.get(),
            floorsProvider.get(),
            stackingPlanHolderProvider.get());
    return Preconditions.checkNotNull(
        result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PropertyPagerAdapter> create(
      PropertyActivityModule module,
      Provider<Property> propertyProvider,
      Provider<List<String>> floorsProvider,
      Provider<StackingPlanFragment.StackingPlanFragmentFactory> stackingPlanHolderProvider) {
    return new StackingPlanAdapterFactory(
        module,
        propertyProvider,
        floorsProvider,
        stackingPlanHolderProvider);
  }
}
