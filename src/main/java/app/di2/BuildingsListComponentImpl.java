/*
 * Wires the dependencies that BuildingsListFragment needs and hands them over when inject is
 * called. The builder collects a NetworkModule, which gets a new default when none is set, and a
 * required AppComponent. build passes the builder to the private constructor, whose initialize
 * step turns both into a chain of Dagger providers. The network providers build the logger, the
 * logging interceptor, the auth interceptor (fed by the app component's session) and the
 * ApiService. The app component's error handler and its io and main schedulers feed a
 * SchedulerTransformer for Portfolio results, and a members injector built last applies the api,
 * subscription and transformer providers to the fragment.
 */
package app.di2;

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
import com.taltator.vtsandroid.application.Session;
import com.taltator.vtsandroid.fragment.BuildingsListFragment;
import com.taltator.vtsandroid.fragment.BuildingsListFragmentMembersInjector;
import com.taltator.vtsandroid.model.Portfolio;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;
import rx.Scheduler;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class BuildingsListComponentImpl implements BuildingsListFragmentComponent {
  private Provider<HttpLoggingInterceptor.Logger> loggerProvider;

  private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private Provider<Session> sessionProvider;

  private Provider<Interceptor> interceptorProvider;

  private Provider<ApiService> apiProvider;

  private Provider<CompositeSubscription> subscriptionsProvider;

  private Provider<Action1<Throwable>> errorActionProvider;

  private Provider<Scheduler> ioSchedulerProvider;

  private Provider<Scheduler> mainSchedulerProvider;

  private Provider<SchedulerTransformer<Portfolio>> schedulerTransformerProvider;

  private MembersInjector<BuildingsListFragment> buildingsListFragmentMembersInjector;

  private BuildingsListComponentImpl(BuildingsListComponentBuilder builder) {
    initialize(builder);
  }

  public static BuildingsListComponentBuilder builder() {
    return new BuildingsListComponentBuilder();
  }

  /**
   * Assignments run in dependency order. Each create call receives the current value of the
   * provider fields it needs, so a provider passed on before it is assigned would be handed over
   * as null.
   */
  private void initialize(final BuildingsListComponentBuilder builder) {
    this.loggerProvider = NetworkModuleLoggerFactory.create(builder.module);

    this.loggingInterceptorProvider =
        NetworkModuleLoggingInterceptorFactory.create(builder.module, loggerProvider);

    this.sessionProvider =
        new Factory<Session>() {
          // The app component is copied from the builder when this provider is made, so changing
          // the builder after build does not affect it; every get asks the component again.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Session get() {
            return appComponent.getSession();
          }
        };

    this.interceptorProvider =
        NetworkModuleAuthInterceptorFactory.create(builder.module, sessionProvider);

    // The ApiService provider receives the two interceptor providers themselves rather than
    // interceptor objects.
    this.apiProvider =
        NetworkModuleApiServiceFactory.create(
            builder.module, loggingInterceptorProvider, interceptorProvider);

    this.subscriptionsProvider = NetworkModuleCompositeSubscriptionFactory.create(builder.module);

    this.errorActionProvider =
        new Factory<Action1<Throwable>>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Action1<Throwable> get() {
            Action1<Throwable> errorAction = appComponent.getErrorHandler();
            // A null error handler throws NullPointerException here instead of reaching the
            // transformer.
            Preconditions.checkNotNull(errorAction, "Cannot return null from a non-@Nullable component method");
            return errorAction;
          }
        };

    this.ioSchedulerProvider =
        new Factory<Scheduler>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Scheduler get() {
            Scheduler scheduler = appComponent.getIoScheduler();
            Preconditions.checkNotNull(scheduler, "Cannot return null from a non-@Nullable component method");
            return scheduler;
          }
        };

    this.mainSchedulerProvider =
        new Factory<Scheduler>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Scheduler get() {
            Scheduler scheduler = appComponent.getMainScheduler();
            Preconditions.checkNotNull(scheduler, "Cannot return null from a non-@Nullable component method");
            return scheduler;
          }
        };

    // Joins the error handler with the io and main schedulers, typed to Portfolio results.
    this.schedulerTransformerProvider =
        SchedulerTransformerFactory.create(
            errorActionProvider, ioSchedulerProvider, mainSchedulerProvider);

    // Built last because it needs the api, subscription and transformer providers to be assigned
    // already.
    this.buildingsListFragmentMembersInjector =
        BuildingsListFragmentMembersInjector.create(
            apiProvider, subscriptionsProvider, schedulerTransformerProvider);
  }

  @Override
  public void inject(BuildingsListFragment fragment) {
    // Fills the fragment's injected fields from the providers set up once in initialize, so
    // repeated calls reuse the same provider graph.
    buildingsListFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class BuildingsListComponentBuilder {
    private NetworkModule module;

    private AppComponent appComponent;

    private BuildingsListComponentBuilder() {}

    /**
     * A missing NetworkModule is replaced by a new default, while a missing AppComponent stops the
     * build with IllegalStateException before any provider exists.
     */
    public BuildingsListFragmentComponent build() {
      if (module == null) {
        this.module = new NetworkModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new BuildingsListComponentImpl(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public BuildingsListComponentBuilder setDeprecatedModule(BuildingsListModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Null is refused immediately with NullPointerException rather than at build time, and a
     * second call keeps the last module.
     */
    public BuildingsListComponentBuilder setModule(NetworkModule module) {
      Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }

    public BuildingsListComponentBuilder setAppComponent(AppComponent appComponent) {
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }
  }
}
