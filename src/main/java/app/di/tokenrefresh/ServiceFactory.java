/*
 * Dagger factory that supplies the TokenRefreshListener from TokenRefreshModule, which returns the
 * TokenRefreshService the module was built with.
 */
package app.di.tokenrefresh;

import app.auth.TokenRefreshListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceFactory implements Factory<TokenRefreshListener> {
  private final TokenRefreshModule module;

  public ServiceFactory(TokenRefreshModule module) {
    this.module = module;
  }

  @Override
  public TokenRefreshListener get() {
    TokenRefreshListener service = module.provideService();
    // A null from the module throws NullPointerException here rather than propagating.
    Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }

  public static Factory<TokenRefreshListener> create(TokenRefreshModule module) {
    return new ServiceFactory(module);
  }
}
