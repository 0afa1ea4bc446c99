/*
 * Supplies the row binder for the property list, typed on PropertySelectorViewHolder and
 * PropertySelectorViewModel. Each get() takes a PropertyListPresenter from presenterProvider and
 * hands it to propertySelectorViewBinder() on the held PropertySelectorModule2, which wraps it in
 * a new PropertySelectorBinder. Whether that binder shares its presenter with the rest of the
 * screen depends on presenterProvider's scope; an unscoped provider would build a separate
 * presenter per binder. A null result throws through Preconditions.checkNotNull.
 */
package app.di.component;

import com.taltator.vtsandroid.adapter.viewbinders.ItemBinder;
import com.taltator.vtsandroid.adapter.viewbinders.PropertySelectorViewHolder;
import com.taltator.vtsandroid.model.PropertySelectorViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.auth.PropertyListPresenter;

public final class PropertySelectorViewBinderFactory
    implements Factory<
        ItemBinder<PropertySelectorViewHolder, PropertySelectorViewModel>> {
  private final PropertySelectorModule2 module;

  private final Provider<PropertyListPresenter> presenterProvider;

  public PropertySelectorViewBinderFactory(
      PropertySelectorModule2 module, Provider<PropertyListPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static Factory<
          ItemBinder<PropertySelectorViewHolder, PropertySelectorViewModel>>
      create(
          PropertySelectorModule2 module, Provider<PropertyListPresenter> presenterProvider) {
    return new PropertySelectorViewBinderFactory(module, presenterProvider);
  }

  @Override
  public ItemBinder<PropertySelectorViewHolder, PropertySelectorViewModel>
      get() {
    ItemBinder<PropertySelectorViewHolder, PropertySelectorViewModel> result =
        module.propertySelectorViewBinder(presenterProvider.get());
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
