/*
 * Lets a Factory-based graph obtain the info-click listener for PropertyActivity while keeping the
 * SpaceSharePresenter dependency behind a provider, so the presenter is resolved only when a
 * listener is actually requested.
 */
package app.di.component;

import app.auth.SpaceSharePresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.taltator.vtsandroid.activity.PropertyActivity;

import javax.inject.Provider;

/**
 * Supplies PropertyActivity.InfoClickListener from propertyActivityPresenter, given a
 * SpaceSharePresenter fetched on each get(). The result is not cached, and null throws
 * NullPointerException.
 */
public final class PropertyComponentFactory implements Factory<PropertyActivity.InfoClickListener> {
  private final PropertyActivityModule module;

  /**
   * Named for a deal manager but holds the SpaceSharePresenter provider; it is read only inside
   * get().
   */
  private final Provider<SpaceSharePresenter> dealManagerProvider;

  public PropertyComponentFactory(PropertyActivityModule module,
      Provider<SpaceSharePresenter> dealManagerProvider) {
    this.module = module;

    this.dealManagerProvider = dealManagerProvider;
  }

  @Override
  public PropertyActivity.InfoClickListener get() {
    PropertyActivity.InfoClickListener result =
        module.propertyActivityPresenter(
            dealManagerProvider.get());
    return Preconditions.checkNotNull(
        result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PropertyActivity.InfoClickListener> create(PropertyActivityModule module,
      Provider<SpaceSharePresenter> dealManagerProvider) {
    return new PropertyComponentFactory(module, dealManagerProvider);
  }
}
