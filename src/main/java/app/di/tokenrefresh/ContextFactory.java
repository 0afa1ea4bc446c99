/*
 * Dagger factory that hands out the Context held by TokenRefreshModule. The component wraps it in
 * DoubleCheck, so within one component get runs only once.
 */
package app.di.tokenrefresh;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final TokenRefreshModule module;

  public ContextFactory(TokenRefreshModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    Context context = module.provideContext();
    // A null from the module fails here with NullPointerException.
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }

  public static Factory<Context> create(TokenRefreshModule module) {
    return new ContextFactory(module);
  }
}
