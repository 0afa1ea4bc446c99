/*
 * Dagger factory for the instance ID client. Each get pulls the Context from its provider and asks
 * TokenRefreshModule to wrap it in a Func0 that yields an Observable of InstanceID.
 */
package app.di.tokenrefresh;

import android.content.Context;

import com.google.android.gms.iid.InstanceID;
import dagger.internal.Factory;
import dagger.internal.Preconditions;


import javax.inject.Provider;
import rx.Observable;
import rx.functions.Func0;

public final class RefreshClientFactory implements Factory<Func0<Observable<InstanceID>>> {
  private final TokenRefreshModule module;
  private final Provider<Context> contextProvider;

  public RefreshClientFactory(TokenRefreshModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Func0<Observable<InstanceID>> get() {
    Func0<Observable<InstanceID>> client = module.provideRefreshClient(contextProvider.get());
    Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }

  public static Factory<Func0<Observable<InstanceID>>> create(TokenRefreshModule module, Provider<Context> contextProvider) {
    return new RefreshClientFactory(module, contextProvider);
  }
}
