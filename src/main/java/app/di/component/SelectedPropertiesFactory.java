/*
 * Supplies the initially selected properties. Each get() takes an Intent from intentProvider and
 * passes it to selectedProperties() on the held PropertySelectorModule2. That method returns a new
 * HashSet each time, which is empty when the Intent carries no ARG_SELECTED_PROPERTY_LIST extra.
 * Since both branches return a set, the Preconditions.checkNotNull check here never fails for that
 * module.
 */
package app.di.component;

import android.content.Intent;

import com.taltator.vtsandroid.model.Property;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.Set;

import javax.inject.Provider;

public final class SelectedPropertiesFactory implements Factory<Set<Property>> {
  private final PropertySelectorModule2 module;

  private final Provider<Intent> intentProvider;

  public SelectedPropertiesFactory(
      PropertySelectorModule2 module, Provider<Intent> intentProvider) {
    this.module = module;
    this.intentProvider = intentProvider;
  }

  public static Factory<Set<Property>> create(
      PropertySelectorModule2 module, Provider<Intent> intentProvider) {
    return new SelectedPropertiesFactory(module, intentProvider);
  }

  @Override
  public Set<Property> get() {
    Set<Property> result = module.selectedProperties(intentProvider.get());
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
