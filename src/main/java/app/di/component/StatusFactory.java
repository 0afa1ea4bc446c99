/*
 * Supplies a SignInView by calling provideNavigator() on the held LoginModule for each get(),
 * caching nothing; Preconditions.checkNotNull turns a null result into a NullPointerException.
 */
package app.di.component;

import app.auth.SignInView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StatusFactory implements Factory<SignInView> {
  private final LoginModule module;

  public StatusFactory(LoginModule module) {
    this.module = module;
  }

  public static Factory<SignInView> create(LoginModule module) {
    return new StatusFactory(module);
  }

  @Override
  public SignInView get() {
    SignInView result = module.provideNavigator();
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
