/*
 * Wires SearchActivity's dependencies from a NetworkModule and the app-wide AppComponent.
 * initialize builds the network chain (logger, logging interceptor, auth interceptor over the
 * Session, ApiService) plus a CompositeSubscription provider. It also turns three AppComponent
 * getters into providers and combines them into a SchedulerTransformer for SearchResult. inject
 * passes the ApiService, subscription and transformer providers to SearchActivity's members
 * injector. No provider here is wrapped in DoubleCheck.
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

import com.taltator.vtsandroid.activity.SearchActivity;
import com.taltator.vtsandroid.activity.SearchActivityMembersInjector;
import com.taltator.vtsandroid.application.Session;
import com.taltator.vtsandroid.model.SearchResult;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;
import rx.Scheduler;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class DaggerSearchComponent implements SearchActivityInjector {
  private MembersInjector<SearchActivity> injector;

  private Provider<HttpLoggingInterceptor> loggingInterceptor;

  private Provider<HttpLoggingInterceptor.Logger> loggerProvider;

  private Provider<Session> app;

  private Provider<Interceptor> interceptor;

  private Provider<ApiService> repository;

  private Provider<CompositeSubscription> subscriptionsProvider;

  private Provider<Action1<Throwable>> errorHandler;

  private Provider<Scheduler> ioScheduler;

  private Provider<Scheduler> mainScheduler;

  private Provider<SchedulerTransformer<SearchResult>> pager;

  public static Builder builder() {
    return new Builder();
  }

  private DaggerSearchComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each provider is assigned before the factories that take it, since those factories hold the
   * Provider reference. loggerProvider comes before loggingInterceptor, app before interceptor,
   * and both interceptors before repository.
   */
  private void initialize(final Builder builder) {
    this.loggerProvider = NetworkModuleLoggerFactory.create(builder.module);

    this.loggingInterceptor = NetworkModuleLoggingInterceptorFactory.create(builder.module, loggerProvider);

    // Reads the Session on every get() from builder.activityModule, which holds the AppComponent.
    // The result is returned without a null check.
    this.app = new Factory<Session>() {
      private final AppComponent appComponent = builder.activityModule;

      @Override
      public Session get() {
        return appComponent.getSession();
      }
    };

    this.interceptor = NetworkModuleAuthInterceptorFactory.create(builder.module, app);

    this.repository = NetworkModuleApiServiceFactory.create(builder.module, loggingInterceptor, interceptor);

    this.subscriptionsProvider = NetworkModuleCompositeSubscriptionFactory.create(builder.module);

    // Like the two scheduler adapters after it, this calls its AppComponent getter on each get()
    // and throws NullPointerException if the getter returns null.
    this.errorHandler = new Factory<Action1<Throwable>>() {
      private final AppComponent appComponent = builder.activityModule;

      @Override
      public Action1<Throwable> get() {
        Action1<Throwable> provided = appComponent.getErrorHandler();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.ioScheduler = new Factory<Scheduler>() {
      private final AppComponent appComponent = builder.activityModule;

      @Override
      public Scheduler get() {
        Scheduler provided = appComponent.getIoScheduler();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.mainScheduler = new Factory<Scheduler>() {
      private final AppComponent appComponent = builder.activityModule;

      @Override
      public Scheduler get() {
        Scheduler provided = appComponent.getMainScheduler();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // pager is typed for SearchResult, and its error handler and schedulers all come from the
    // AppComponent.
    this.pager = SchedulerTransformerFactory.create(errorHandler, ioScheduler, mainScheduler);

    // All three providers must be assigned above. The members injector receives them in this
    // order.
    this.injector = SearchActivityMembersInjector.create(repository, subscriptionsProvider, pager);

  }
  @Override
  public void inject(SearchActivity activity) {
    injector.injectMembers(activity);
  }

  public static final class Builder {
    private NetworkModule module;
    /**
     * activityModule holds the AppComponent, and module holds the NetworkModule.
     */
    private AppComponent activityModule;
    private Builder() {
    }

    public SearchActivityInjector build() {
      // NetworkModule is optional and defaults to a new instance. Only the AppComponent is
      // required, and leaving it unset raises IllegalStateException.
      if (module == null) {
        this.module = new NetworkModule();
      }
      if (activityModule == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchComponent(this);
    }

    public Builder setModule(NetworkModule module) {
      // checkNotNull throws NullPointerException on null, so passing null does not select the
      // default. Only leaving module unset does that.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setActivityModule(AppComponent activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

  }
}
