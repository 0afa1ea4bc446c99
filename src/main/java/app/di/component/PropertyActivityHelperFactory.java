/*
 * Supplies PropertyActivity.RecyclerItemClickListener objects. Each get() pulls a
 * SpaceSharePresenter from presenterProvider and passes it to propertyActivityHelper() on the held
 * PropertyActivityModule, which constructs a new listener around it. Every call therefore yields a
 * distinct listener, while sharing of the presenter depends on presenterProvider's scope. A null
 * result makes Preconditions.checkNotNull throw a NullPointerException.
 */
package app.di.component;

import com.taltator.vtsandroid.activity.PropertyActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.auth.SpaceSharePresenter;

public final class PropertyActivityHelperFactory
    implements Factory<PropertyActivity.RecyclerItemClickListener> {
  private final PropertyActivityModule module;

  private final Provider<SpaceSharePresenter> presenterProvider;

  public PropertyActivityHelperFactory(
      PropertyActivityModule module, Provider<SpaceSharePresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static Factory<PropertyActivity.RecyclerItemClickListener> create(
      PropertyActivityModule module, Provider<SpaceSharePresenter> presenterProvider) {
    return new PropertyActivityHelperFactory(module, presenterProvider);
  }

  @Override
  public PropertyActivity.RecyclerItemClickListener get() {
    PropertyActivity.RecyclerItemClickListener result =
        module.propertyActivityHelper(presenterProvider.get());
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
