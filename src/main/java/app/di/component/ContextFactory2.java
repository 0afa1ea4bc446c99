/*
 * Supplies a Context by calling provideContext() on the held LoginModule on every get(), with no
 * caching; Preconditions.checkNotNull turns a null result into a NullPointerException carrying the
 * given message.
 */
package app.di.component;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory2 implements Factory<Context> {
  private final LoginModule module;

  public ContextFactory2(LoginModule module) {
    this.module = module;
  }

  public static Factory<Context> create(LoginModule module) {
    return new ContextFactory2(module);
  }

  @Override
  public Context get() {
    Context result = module.provideContext();
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
