package app.di.component;

import app.auth.SignInView;

public final class StatusFactory implements c.b.b_2<SignInView> {
  private final LoginModule module;

  public StatusFactory(LoginModule module) {
    this.module = module;
  }

  public static c.b.b_2<SignInView> create(LoginModule module) {
    return new StatusFactory(module);
  }

  /**
   * SignInView comes from provideNavigator, and the module is called again on every get().
   */
  @Override
  public SignInView get() {
    SignInView result = module.provideNavigator();
    return c.b.d_2.a(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
