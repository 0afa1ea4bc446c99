/*
 * Wires SpaceDetailsActivity. The Builder takes a required AppComponent and an optional
 * NetworkModule. initialize links providers for the ApiService, a subscription container, a
 * scheduler transformer for Space and the analytics manager. inject passes the activity to a
 * members injector built from those four. AppComponent values are fetched through anonymous
 * factories each time get() runs, and no provider here keeps an instance.
 */
package app.di.component;

import com.taltator.vtsandroid.activity.SpaceDetailsActivity;
import com.taltator.vtsandroid.activity.SpaceDetailsActivityMembersInjector;
import com.taltator.vtsandroid.model.Space;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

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
import com.taltator.vtsandroid.application.analytics.AnalyticsManager;
import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;
import rx.Scheduler;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class SpaceDetailsComponentImpl implements SpaceDetailsComponent {
    private Provider<HttpLoggingInterceptor.Logger> loggerProvider;
    private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
    private Provider<Session> sessionProvider;
    private Provider<Interceptor> authInterceptorProvider;
    private Provider<ApiService> apiServiceProvider;
    private Provider<CompositeSubscription> subscriptionsProvider;
    private Provider<Action1<Throwable>> errorHandlerProvider;
    private Provider<Scheduler> ioSchedulerProvider;
    private Provider<Scheduler> mainSchedulerProvider;
    private Provider<SchedulerTransformer<Space>> spaceTransformerProvider;
    private Provider<AnalyticsManager> analyticsManagerProvider;
    private MembersInjector<SpaceDetailsActivity> membersInjector;

    /**
     * Collects construction inputs. Its private constructor leaves builder() as the only way to
     * obtain one.
     */
    public static final class Builder {

        private NetworkModule networkModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Only AppComponent is required. A missing NetworkModule is replaced by a new default,
         * which a later build on the same Builder then reuses.
         */
        public SpaceDetailsComponent build() {
            if (this.networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            if (this.appComponent != null) {
                return new SpaceDetailsComponentImpl(this);
            }
            throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
        }

        public Builder setAppComponent(AppComponent appComponent) {
            Preconditions.checkNotNull(appComponent);
            this.appComponent = appComponent;
            return this;
        }

        /**
         * Optional override of the default network module. Null is rejected right away with
         * NullPointerException.
         */
        public Builder setNetworkModule(NetworkModule networkModule) {
            Preconditions.checkNotNull(networkModule);
            this.networkModule = networkModule;
            return this;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each provider is assigned before the factory that takes it, because create receives the
     * field's current value. For example, the ApiService line needs both interceptors, and the
     * auth interceptor needs the session provider.
     */
    private void initialize(Builder builder) {
        this.loggerProvider = NetworkModuleLoggerFactory.create(builder.networkModule);
        this.loggingInterceptorProvider = NetworkModuleLoggingInterceptorFactory.create(builder.networkModule, this.loggerProvider);
        // Asks AppComponent for the session on every get(). It has no null check, so a null
        // Session reaches the auth interceptor factory.
        this.sessionProvider = new Factory<Session>() {
            private final AppComponent appComponent;

            {
                // Captures the builder's AppComponent when the factory is created. Later Builder
                // changes have no effect on it.
                this.appComponent = builder.appComponent;
            }

            @Override
            public Session get() {
                return this.appComponent.getSession();
            }
        };
        this.authInterceptorProvider = NetworkModuleAuthInterceptorFactory.create(builder.networkModule, this.sessionProvider);
        this.apiServiceProvider = NetworkModuleApiServiceFactory.create(builder.networkModule, this.loggingInterceptorProvider, this.authInterceptorProvider);
        // The subscription container comes from the same network module as the ApiService.
        this.subscriptionsProvider = NetworkModuleCompositeSubscriptionFactory.create(builder.networkModule);
        // Like the scheduler and analytics factories below, this wraps an AppComponent getter and
        // throws NullPointerException on a null result.
        this.errorHandlerProvider = new Factory<Action1<Throwable>>() {
            private final AppComponent appComponent;

            {
                this.appComponent = builder.appComponent;
            }

            @Override
            public Action1<Throwable> get() {
                return (Action1) Preconditions.checkNotNull(this.appComponent.getErrorHandler(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.ioSchedulerProvider = new Factory<Scheduler>() {
            private final AppComponent appComponent;

            {
                this.appComponent = builder.appComponent;
            }

            @Override
            public Scheduler get() {
                return (Scheduler) Preconditions.checkNotNull(this.appComponent.getIoScheduler(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.mainSchedulerProvider = new Factory<Scheduler>() {
            private final AppComponent appComponent;

            {
                this.appComponent = builder.appComponent;
            }

            @Override
            public Scheduler get() {
                return (Scheduler) Preconditions.checkNotNull(this.appComponent.getMainScheduler(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // The error handler and both schedulers must be set on the lines above, since this factory
        // receives them here.
        this.spaceTransformerProvider = SchedulerTransformerFactory.create(this.errorHandlerProvider, this.ioSchedulerProvider, this.mainSchedulerProvider);
        this.analyticsManagerProvider = new Factory<AnalyticsManager>() {
            private final AppComponent appComponent;

            {
                this.appComponent = builder.appComponent;
            }

            @Override
            public AnalyticsManager get() {
                return (AnalyticsManager) Preconditions.checkNotNull(this.appComponent.getAnalyticsManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // Arguments must follow the order of SpaceDetailsActivityMembersInjector.create: API
        // service, subscriptions, transformer, then analytics.
        this.membersInjector = SpaceDetailsActivityMembersInjector.create(this.apiServiceProvider, this.subscriptionsProvider, this.spaceTransformerProvider, this.analyticsManagerProvider);
    }

    @Override
    public void inject(SpaceDetailsActivity spaceDetailsActivity) {
        // Every call resolves all four dependencies again through their providers.
        this.membersInjector.injectMembers(spaceDetailsActivity);
    }

    /**
     * Private. Only Builder.build reaches it, after confirming the AppComponent is set.
     */
    private SpaceDetailsComponentImpl(Builder builder) {
        initialize(builder);
    }
}
