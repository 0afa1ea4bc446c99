/*
 * Injects a RefreshTokenPresenter's fields for Dagger. It holds four providers and assigns one
 * presenter field from each on every call to injectMembers. Each call takes values from the
 * providers again, so whether presenters share instances depends on how those providers are bound.
 * create is the static factory, and it only forwards its arguments to the constructor.
 */
package app.auth;

import app.api.ApiService;

import com.google.android.gms.iid.InstanceID;
import dagger.MembersInjector;

import javax.inject.Provider;
import rx.Observable;
import rx.functions.Func0;
import rx.subscriptions.CompositeSubscription;

public final class AuthSessionInjector implements MembersInjector<RefreshTokenPresenter> {
  private final Provider<TokenRefreshListener> tokenRefreshListenerProvider;

  private final Provider<ApiService> sessionRepositoryProvider;

  private final Provider<Func0<Observable<InstanceID>>> userStreamProvider;

  private final Provider<CompositeSubscription> settingsProvider;

  public AuthSessionInjector(
      Provider<TokenRefreshListener> tokenRefreshListenerProvider,
      Provider<ApiService> sessionRepositoryProvider,
      Provider<Func0<Observable<InstanceID>>> userStreamProvider,
      Provider<CompositeSubscription> settingsProvider) {
    this.tokenRefreshListenerProvider = tokenRefreshListenerProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.userStreamProvider = userStreamProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<RefreshTokenPresenter> create(
      Provider<TokenRefreshListener> tokenRefreshListenerProvider,
      Provider<ApiService> sessionRepositoryProvider,
      Provider<Func0<Observable<InstanceID>>> userStreamProvider,
      Provider<CompositeSubscription> settingsProvider) {
    return new AuthSessionInjector(
        tokenRefreshListenerProvider,
        sessionRepositoryProvider,
        userStreamProvider,
        settingsProvider);
  }

  /**
   * A null instance throws NullPointerException before any field is set. Each field is assigned
   * from its provider's get() on every call.
   */
  @Override
  public void injectMembers(RefreshTokenPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.tokenStore = tokenRefreshListenerProvider.get();
    instance.repository = sessionRepositoryProvider.get();
    instance.instanceIdObservable = userStreamProvider.get();
    instance.subscriptions = settingsProvider.get();
  }
}
