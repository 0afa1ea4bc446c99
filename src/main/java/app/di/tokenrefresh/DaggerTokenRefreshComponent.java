/*
 * Builds the object graph that injects a TokenRefreshService. The Builder collects
 * TokenRefreshModule, AppComponent and NetworkModule, and build checks them. The constructor then
 * runs initialize, which chains providers so that each factory receives the providers of its own
 * dependencies: network pieces from NetworkModule, the Session from AppComponent, and the Context
 * and instance ID client from TokenRefreshModule. These meet in a members injector for
 * RefreshTokenPresenter, whose provider feeds the injector that inject uses. Only the Context and
 * presenter providers are wrapped in DoubleCheck, so each of those is created once per component.
 */
package app.di.tokenrefresh;

import android.content.Context;

import app.api.ApiService;
import app.auth.AuthSessionInjector;
import app.auth.RefreshTokenPresenter;
import app.auth.RefreshTokenPresenter_Factory;
import app.auth.TokenRefreshListener;
import app.di.AppComponent;
import app.di.NetworkModule;
import app.di.NetworkModuleApiServiceFactory;
import app.di.NetworkModuleAuthInterceptorFactory;
import app.di.NetworkModuleLoggerFactory;
import app.di.NetworkModuleLoggingInterceptorFactory;
import app.di.NetworkModuleCompositeSubscriptionFactory;

import com.google.android.gms.iid.InstanceID;
import com.taltator.vtsandroid.application.Session;
import com.taltator.vtsandroid.service.TokenRefreshService;
import com.taltator.vtsandroid.service.TokenRefreshServiceInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;


import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;
import rx.Observable;
import rx.functions.Func0;
import rx.subscriptions.CompositeSubscription;

public final class DaggerTokenRefreshComponent implements TokenRefreshInjector {
  private Provider<HttpLoggingInterceptor.Logger> loggerProvider;
  private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
  private Provider<Session> appProvider;
  private Provider<CompositeSubscription> sessionProvider;
  private Provider<Interceptor> interceptorProvider;
  private Provider<ApiService> storeProvider;
  private Provider<Context> contextProvider;
  private Provider<Func0<Observable<InstanceID>>> clientProvider;
  private MembersInjector<RefreshTokenPresenter> requestMembersInjector;
  private Provider<RefreshTokenPresenter> requestProvider;
  private Provider<TokenRefreshListener> serviceProvider;
  private MembersInjector<TokenRefreshService> tokenServiceMembersInjector;

  /**
   * Construction is private, so instances come only from Builder.build, after it has checked the
   * required modules.
   */
  private DaggerTokenRefreshComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each factory captures the provider objects passed to create, so every
   * provider must be assigned before the line that hands it on. Moving a line above its dependency
   * would pass null into a factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.serviceProvider = ServiceFactory.create(builder.tokenRefreshModule);
    this.loggerProvider = NetworkModuleLoggerFactory.create(builder.appModule);
    this.loggingInterceptorProvider = NetworkModuleLoggingInterceptorFactory.create(builder.appModule, loggerProvider);
    // Adapts AppComponent into a Provider<Session>. Each get asks the component again, and the
    // result is not checked for null.
    this.appProvider = new Factory<Session>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Session get() {
        Session session = appComponent.getSession();
        return session;
      }
    };
    this.interceptorProvider = NetworkModuleAuthInterceptorFactory.create(builder.appModule, appProvider);
    this.storeProvider = NetworkModuleApiServiceFactory.create(builder.appModule, loggingInterceptorProvider, interceptorProvider);
    // DoubleCheck caches the first Context, so every RefreshClientFactory.get reuses one instance
    // within this component.
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.tokenRefreshModule));
    this.clientProvider = RefreshClientFactory.create(builder.tokenRefreshModule, contextProvider);
    this.sessionProvider = NetworkModuleCompositeSubscriptionFactory.create(builder.appModule);
    // The presenter's members injector receives providers for the listener, the ApiService, the
    // instance ID client and the CompositeSubscription.
    this.requestMembersInjector = AuthSessionInjector.create(serviceProvider, storeProvider, clientProvider, sessionProvider);
    // Cached, so repeated inject calls on one component share a single RefreshTokenPresenter.
    this.requestProvider = DoubleCheck.provider(RefreshTokenPresenter_Factory.create(requestMembersInjector));
    this.tokenServiceMembersInjector = TokenRefreshServiceInjector.create(requestProvider);
  }

  @Override
  public void inject(TokenRefreshService service) {
    tokenServiceMembersInjector.injectMembers(service);
  }

  /**
   * Collects modules before build. Each setter rejects null at once and returns the builder for
   * chaining.
   */
  public static final class Builder {
    private TokenRefreshModule tokenRefreshModule;
    private NetworkModule appModule;
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * TokenRefreshModule and AppComponent are required, and a missing one throws
     * IllegalStateException. A missing NetworkModule is replaced by a default instance.
     */
    public TokenRefreshInjector build() {
      if (tokenRefreshModule == null) {
        throw new IllegalStateException(TokenRefreshModule.class.getCanonicalName() + " must be set");
      }
      if (appModule == null) {
        this.appModule = new NetworkModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTokenRefreshComponent(this);
    }

    public Builder setAppModule(NetworkModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setTokenRefreshModule(TokenRefreshModule tokenRefreshModule) {
      this.tokenRefreshModule = Preconditions.checkNotNull(tokenRefreshModule);
      return this;
    }
  }
}
