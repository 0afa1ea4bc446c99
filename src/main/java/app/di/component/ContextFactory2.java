package app.di.component;

import android.content.Context;

public final class ContextFactory2 implements c.b.b_2<Context> {
  private final LoginModule module;

  public ContextFactory2(LoginModule module) {
    this.module = module;
  }

  public static c.b.b_2<Context> create(LoginModule module) {
    return new ContextFactory2(module);
  }

  /**
   * Asks LoginModule for the Context on every get(), and nothing is cached here.
   */
  @Override
  public Context get() {
    Context result = module.provideContext();
    return c.b.d_2.a(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
