/*
 * Dagger component that injects LoginActivity with a ZendeskConfig, a SignInPresenter and an
 * AnalyticsManager. Most of the wiring serves the presenter: SignInPresenter_MembersInjector
 * gathers a SignInView, an instance-ID token source built on one cached Context, an ApiService
 * from the NetworkModule chain, two SchedulerTransformers and a CompositeSubscription, and
 * SignInPresenter_Factory is built from that injector. The Builder requires a LoginModule and an
 * AppComponent and defaults the NetworkModule. initialize wires everything once, and inject can
 * then be called per activity.
 */
package app.di.component;

import android.content.Context;

import app.api.ApiService;
import app.auth.SignInView;
import app.auth.SignInPresenter;
import app.auth.SignInPresenter_Factory;
import app.auth.SignInPresenter_MembersInjector;
import app.di.AppComponent;
import app.di.NetworkModule;
import app.di.NetworkModuleApiServiceFactory;
import app.di.NetworkModuleAuthInterceptorFactory;
import app.di.NetworkModuleLoggerFactory;
import app.di.NetworkModuleLoggingInterceptorFactory;
import app.di.NetworkModuleCompositeSubscriptionFactory;
import b.f.a.rx.SchedulerTransformer;
import b.f.a.rx.SchedulerTransformerFactory;

import com.google.android.gms.iid.InstanceID;
import com.taltator.vtsandroid.activity.LoginActivity;
import com.taltator.vtsandroid.activity.LoginActivityMembersInjector;
import com.taltator.vtsandroid.application.Session;
import com.taltator.vtsandroid.application.analytics.AnalyticsManager;
import com.taltator.vtsandroid.model.User;
import com.zendesk.sdk.network.impl.ZendeskConfig;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;
import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.subscriptions.CompositeSubscription;

public final class LoginActivityComponent implements LoginComponent {
  private Provider<SignInView> preferencesProvider;

  private Provider<Context> contextProvider;

  private Provider<Func0<Observable<InstanceID>>> tokenProvider;

  private Provider<ApiService> userRepositoryProvider;

  private Provider<HttpLoggingInterceptor.Logger> loggerProvider;

  private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private Provider<Interceptor> interceptorProvider;

  private Provider<Session> applicationProvider;

  private Provider<Action1<Throwable>> errorHandlerProvider;

  private Provider<Scheduler> ioSchedulerProvider;

  private Provider<Scheduler> mainSchedulerProvider;

  private Provider<SchedulerTransformer<User>> userProvider;

  private Provider<SchedulerTransformer<List<String>>> tagsProvider;

  private Provider<CompositeSubscription> compositeSubscriptionProvider;

  private MembersInjector<SignInPresenter> loginModelProvider;

  private Provider<SignInPresenter> loginPresenterProvider;

  private Provider<ZendeskConfig> zendeskConfigProvider;

  private Provider<AnalyticsManager> applicationComponentProvider;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Returned unchecked from AppComponent, unlike the error handler, scheduler and analytics
    // factories below, which wrap their calls in Preconditions.checkNotNull.
    this.zendeskConfigProvider = new Factory<ZendeskConfig>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ZendeskConfig get() {
        return appComponent.getZendeskConfig();
      }
    };

    // The SignInView is produced by StatusFactory from the LoginModule alone.
    this.preferencesProvider =
        StatusFactory.create(builder.tokenModule);

    // The context is created once and then reused
    this.contextProvider =
        DoubleCheck.provider(ContextFactory2.create(builder.tokenModule));

    // Reads contextProvider, so it must be assigned after it; the token source is a Func0
    // returning an Observable of InstanceID, so the presenter decides when to call it.
    this.tokenProvider =
        InstanceIdListenerFactory.create(builder.tokenModule, contextProvider);

    // From here to userRepositoryProvider the steps follow the same ApiService chain as the
    // deal-details component: logger, logging interceptor, session, auth interceptor, then the
    // ApiService, all from loginModule.
    this.loggerProvider =
        NetworkModuleLoggerFactory.create(builder.loginModule);

    this.loggingInterceptorProvider =
        NetworkModuleLoggingInterceptorFactory.create(
            builder.loginModule, loggerProvider);

    // The Session is handed on without a Preconditions check, so whatever getSession yields
    // reaches the auth interceptor factory.
    this.applicationProvider = new Factory<Session>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Session get() {
        return appComponent.getSession();
      }
    };

    // Depends on applicationProvider, so it must come after the Session factory.
    this.interceptorProvider =
        NetworkModuleAuthInterceptorFactory.create(
            builder.loginModule, applicationProvider);

    // Needs both interceptor providers already assigned; the resulting ApiService is kept in
    // userRepositoryProvider.
    this.userRepositoryProvider =
        NetworkModuleApiServiceFactory.create(
            builder.loginModule, loggingInterceptorProvider, interceptorProvider);


    // The error handler and the two schedulers below are shared inputs of both transformer
    // factories, so all three must exist first.
    this.errorHandlerProvider = new Factory<Action1<Throwable>>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Action1<Throwable> get() {
        return Preconditions.checkNotNull(
            appComponent.getErrorHandler(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.ioSchedulerProvider = new Factory<Scheduler>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Scheduler get() {
        return Preconditions.checkNotNull(
            appComponent.getIoScheduler(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.mainSchedulerProvider = new Factory<Scheduler>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Scheduler get() {
        return Preconditions.checkNotNull(
            appComponent.getMainScheduler(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // userProvider and tagsProvider are two separate factories built from the same error handler
    // and schedulers. ioSchedulerProvider is backed by getIoScheduler and mainSchedulerProvider by
    // getMainScheduler, passed in that positional order.
    this.userProvider =
        SchedulerTransformerFactory.create(errorHandlerProvider, ioSchedulerProvider, mainSchedulerProvider);

    this.tagsProvider =
        SchedulerTransformerFactory.create(errorHandlerProvider, ioSchedulerProvider, mainSchedulerProvider);

    // Built from the NetworkModule with no DoubleCheck, so any sharing between gets is decided by
    // that factory.
    this.compositeSubscriptionProvider =
        NetworkModuleCompositeSubscriptionFactory.create(builder.loginModule);

    // Six providers go in positionally, in the injector's parameter order; userProvider precedes
    // tagsProvider.
    this.loginModelProvider = SignInPresenter_MembersInjector.create(preferencesProvider, tokenProvider, userRepositoryProvider, userProvider, tagsProvider, compositeSubscriptionProvider);

    // Can only be built once loginModelProvider exists; this provider is not wrapped in
    // DoubleCheck, so each get yields whatever SignInPresenter_Factory produces then.
    this.loginPresenterProvider = SignInPresenter_Factory.create(loginModelProvider);

    // Analytics comes from AppComponent and, like the error handler, is null-checked.
    this.applicationComponentProvider = new Factory<AnalyticsManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public AnalyticsManager get() {
        return Preconditions.checkNotNull(
            appComponent.getAnalyticsManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // Three providers reach the activity; everything else above is reached only through
    // loginPresenterProvider.
    this.loginActivityMembersInjector = LoginActivityMembersInjector.create(zendeskConfigProvider, loginPresenterProvider, applicationComponentProvider);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Private, so a component exists only after build's checks pass.
   */
  private LoginActivityComponent(Builder builder) {
    initialize(builder);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    // Each call fetches values from the providers at that moment, so two activities may receive
    // different presenter objects.
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  public static final class Builder {
    private LoginModule tokenModule;

    private app.di.NetworkModule loginModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Checks run in a fixed order: LoginModule first, then the NetworkModule default is filled in,
     * then AppComponent, so a Builder missing both LoginModule and AppComponent reports
     * LoginModule. The default is stored back, so a second build reuses it.
     */
    public LoginActivityComponent build() {
      if (tokenModule == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      if (loginModule == null) {
        this.loginModule = new NetworkModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new LoginActivityComponent(this);
    }

    public Builder setLoginModule(NetworkModule loginModule) {
      // Rejects null at once, so the NetworkModule default in build applies only when this setter
      // was never called.
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder setTokenModule(LoginModule tokenModule) {
      // Null is rejected here with NullPointerException; leaving it unset makes build throw
      // IllegalStateException instead.
      this.tokenModule = Preconditions.checkNotNull(tokenModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
