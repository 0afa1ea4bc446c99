/*
 * Supplies PropertyActivity.BottomSheetStateCallback objects by pairing a PropertyActivityModule
 * with a provider of SpaceSharePresenter. The constructor only stores the provider and resolves
 * nothing, so creating this factory builds no presenter; the presenter is obtained later, inside
 * get(). The module method only calls the BottomSheetStateCallback constructor.
 * Preconditions.checkNotNull guards against a null result with a NullPointerException.
 */
package app.di.component;

import com.taltator.vtsandroid.activity.PropertyActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.auth.SpaceSharePresenter;

public final class PropertyActivityGroupFactory
    implements Factory<PropertyActivity.BottomSheetStateCallback> {
  private final PropertyActivityModule module;

  private final Provider<SpaceSharePresenter> presenterProvider;

  public PropertyActivityGroupFactory(
      PropertyActivityModule module, Provider<SpaceSharePresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static Factory<PropertyActivity.BottomSheetStateCallback> create(
      PropertyActivityModule module, Provider<SpaceSharePresenter> presenterProvider) {
    return new PropertyActivityGroupFactory(module, presenterProvider);
  }

  /**
   * Fetches the presenter on every get() and wraps it in a new BottomSheetStateCallback. Whether the
   * callbacks share one presenter depends on the provider's scope.
   */
  @Override
  public PropertyActivity.BottomSheetStateCallback get() {
    PropertyActivity.BottomSheetStateCallback result =
        module.propertyGroupPresenter(presenterProvider.get());
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
