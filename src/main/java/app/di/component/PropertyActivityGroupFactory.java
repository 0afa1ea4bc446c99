package app.di.component;

import com.taltator.vtsandroid.activity.PropertyActivity;

import javax.inject.Provider;

import app.auth.SpaceSharePresenter;

public final class PropertyActivityGroupFactory
    implements c.b.b_2<PropertyActivity.BottomSheetCallback> {
  private final PropertyActivityModule module;

  private final Provider<SpaceSharePresenter> presenterProvider;

  public PropertyActivityGroupFactory(
      PropertyActivityModule module, Provider<SpaceSharePresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static c.b.b_2<PropertyActivity.BottomSheetCallback> create(
      PropertyActivityModule module, Provider<SpaceSharePresenter> presenterProvider) {
    return new PropertyActivityGroupFactory(module, presenterProvider);
  }

  /**
   * Fetches the presenter on every get() and wraps it in a new BottomSheetCallback. Whether the
   * callbacks share one presenter depends on the provider's scope.
   */
  @Override
  public PropertyActivity.BottomSheetCallback get() {
    PropertyActivity.BottomSheetCallback result =
        module.propertyGroupPresenter(presenterProvider.get());
    return c.b.d_2.a(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
