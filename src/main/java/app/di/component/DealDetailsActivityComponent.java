/*
 * Dagger component that injects DealDetailsActivity with an ApiService, a SchedulerTransformer for
 * DealList and a CompositeSubscription. The network chain runs logger, logging interceptor and
 * auth interceptor (fed by the AppComponent's Session) into the ApiService, all from one
 * NetworkModule. The transformer is assembled from the AppComponent's error handler and two
 * schedulers. The Builder needs only an AppComponent and falls back to a new NetworkModule when
 * none is set; initialize runs once per component, and inject then applies the result to any
 * number of activities.
 */
package app.di.component;

import app.api.ApiService;
import app.di.AppComponent;
import app.di.NetworkModule;
import app.di.NetworkModuleApiServiceFactory;
import app.di.NetworkModuleAuthInterceptorFactory;
import app.di.NetworkModuleLoggerFactory;
import app.di.NetworkModuleLoggingInterceptorFactory;
import app.di.NetworkModuleCompositeSubscriptionFactory;
import b.f.a.rx.SchedulerTransformer;
import b.f.a.rx.SchedulerTransformerFactory;

import com.taltator.vtsandroid.activity.DealDetailsActivity;
import com.taltator.vtsandroid.activity.DealDetailsActivityMembersInjector;
import com.taltator.vtsandroid.application.Session;
import com.taltator.vtsandroid.model.DealList;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;
import rx.Scheduler;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class DealDetailsActivityComponent implements DealDetailsComponent {
  private MembersInjector<DealDetailsActivity> dealDetailsActivityMembersInjector;

  private Provider<Interceptor> interceptorProvider;

  private Provider<ApiService> apiServiceProvider;

  private Provider<Session> applicationProvider;

  private Provider<HttpLoggingInterceptor.Logger> loggerProvider;

  private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private Provider<SchedulerTransformer<DealList>> dealListRepositoryProvider;

  private Provider<Action1<Throwable>> errorHandlerProvider;

  private Provider<Scheduler> ioSchedulerProvider;

  private Provider<Scheduler> mainSchedulerProvider;

  private Provider<CompositeSubscription> compositeSubscriptionProvider;

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The logger is assigned first because the logging interceptor below reads it.
    this.loggerProvider =
        NetworkModuleLoggerFactory.create(builder.dealModule);

    this.loggingInterceptorProvider =
        NetworkModuleLoggingInterceptorFactory.create(
            builder.dealModule, loggerProvider);

    // The Session is returned straight from AppComponent without the Preconditions check used by
    // the other AppComponent-backed factories in this method, so whatever getSession yields is
    // handed on as it is.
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
            builder.dealModule, applicationProvider);

    // Needs both interceptor providers already assigned; the logging one is listed before the auth
    // one in the call.
    this.apiServiceProvider =
        NetworkModuleApiServiceFactory.create(
            builder.dealModule, loggingInterceptorProvider, interceptorProvider);


    // The error handler is one of the three inputs of the transformer below and must exist before
    // it is built.
    this.errorHandlerProvider = new Factory<Action1<Throwable>>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Action1<Throwable> get() {
        return Preconditions.checkNotNull(
            appComponent.getErrorHandler(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // This field is backed by getIoScheduler, and mainSchedulerProvider by getMainScheduler.
    // SchedulerTransformerFactory.create receives them in that positional order, so swapping the
    // fields changes which scheduler goes where.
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

    // Built only after its three inputs are assigned; it takes nothing from the NetworkModule.
    this.dealListRepositoryProvider =
        SchedulerTransformerFactory.create(errorHandlerProvider, ioSchedulerProvider, mainSchedulerProvider);

    // The CompositeSubscription comes from the NetworkModule factory; no DoubleCheck wraps it
    // here, so any sharing between gets is up to that factory.
    compositeSubscriptionProvider =
        NetworkModuleCompositeSubscriptionFactory.create(builder.dealModule);

    // Only these three providers reach the activity; the logger, interceptors, session, error
    // handler and schedulers are used solely through them.
    this.dealDetailsActivityMembersInjector =
        DealDetailsActivityMembersInjector.create(apiServiceProvider, dealListRepositoryProvider, compositeSubscriptionProvider);
  }

  public static Builder builder() {
    return new Builder();
  }

  private DealDetailsActivityComponent(Builder builder) {
    initialize(builder);
  }

  @Override
  public void inject(DealDetailsActivity dealDetailsActivity) {
    dealDetailsActivityMembersInjector.injectMembers(dealDetailsActivity);
  }

  public static final class Builder {
    private app.di.NetworkModule dealModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A missing NetworkModule is replaced by a fresh default, so only AppComponent is mandatory;
     * the default is stored back in the Builder, so a second build reuses the same instance.
     */
    public DealDetailsActivityComponent build() {
      if (dealModule == null) {
        this.dealModule = new NetworkModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DealDetailsActivityComponent(this);
    }

    public Builder setDealModule(NetworkModule dealModule) {
      // Rejects null at once, so the default in build applies only when this setter was never
      // called.
      this.dealModule = Preconditions.checkNotNull(dealModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
