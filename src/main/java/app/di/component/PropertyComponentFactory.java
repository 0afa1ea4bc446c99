package app.di.component;

import app.auth.SpaceSharePresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.taltator.vtsandroid.activity.PropertyActivity;

import javax.inject.Provider;

/**
 * Supplies PropertyActivity.PropertyComponent from propertyActivityPresenter, given a
 * SpaceSharePresenter fetched on each get(). The result is not cached, and null throws
 * NullPointerException.
 */
public final class PropertyComponentFactory implements Factory<PropertyActivity.PropertyComponent> {
  private final PropertyActivityModule module;

  private final Provider<SpaceSharePresenter> dealManagerProvider;

  public PropertyComponentFactory(PropertyActivityModule module,
      Provider<SpaceSharePresenter> dealManagerProvider) {
    this.module = module;

    this.dealManagerProvider = dealManagerProvider;
  }

  @Override
  public PropertyActivity.PropertyComponent get() {
    PropertyActivity.PropertyComponent result =
        module.propertyActivityPresenter(
            dealManagerProvider.get());
    return Preconditions.checkNotNull(
        result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PropertyActivity.PropertyComponent> create(PropertyActivityModule module,
      Provider<SpaceSharePresenter> dealManagerProvider) {
    return new PropertyComponentFactory(module, dealManagerProvider);
  }
}
