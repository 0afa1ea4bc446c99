package app.di.tokenrefresh;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import j.l.m;

import javax.inject.Provider;

public final class RefreshClientFactory implements Factory<m<j.b_2<com.google.android.gms.iid.a_2>>> {
  private final TokenRefreshModule module;
  private final Provider<Context> contextProvider;

  public RefreshClientFactory(TokenRefreshModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public m<j.b_2<com.google.android.gms.iid.a_2>> get() {
    m<j.b_2<com.google.android.gms.iid.a_2>> client = module.provideRefreshClient(contextProvider.get());
    Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }

  public static Factory<m<j.b_2<com.google.android.gms.iid.a_2>>> create(TokenRefreshModule module, Provider<Context> contextProvider) {
    return new RefreshClientFactory(module, contextProvider);
  }
}
