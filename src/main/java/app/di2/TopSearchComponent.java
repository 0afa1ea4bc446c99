/*
 * Supplies a TopSearchFragment with an ApiService, a subscription holder, a scheduler transformer
 * for TenantRepContactList results and a TopSearchRecyclerViewAdapter. The builder needs a
 * TopSearchModule and an AppComponent, and it makes a NetworkModule when none was given.
 * initialize() builds the network chain from logger and session through the interceptors to
 * ApiService. It bridges the AppComponent's error handler and schedulers into the transformer, and
 * it builds the adapter from the module plus two binder providers. No provider caches its result,
 * so each injection asks the factories anew.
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
import com.taltator.vtsandroid.adapter.TopSearchRecyclerViewAdapter;
import com.taltator.vtsandroid.application.Session;
import com.taltator.vtsandroid.fragment.TopSearchFragment;
import com.taltator.vtsandroid.fragment.TopSearchFragmentMembersInjector;
import com.taltator.vtsandroid.model.TenantRepContactList;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

import rx.Scheduler;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class TopSearchComponent implements TopSearchInjector {
  private Provider<SchedulerTransformer<TenantRepContactList>> provideTenantRepContactListsProvider;

  private Provider<TopSearchRecyclerViewAdapter> topSearchAdapterProvider;

  private MembersInjector<TopSearchFragment> topSearchFragmentMembersInjector;

  /**
   * Filled from TopSearchFooterBinderFactory and handed to the adapter factory as its first
   * binder.
   */
  private Provider<com.taltator.vtsandroid.adapter.h0.DealPropertyBinder> contactItemProvider;

  /**
   * Filled from TopSearchHeaderBinderFactory and passed second to the adapter factory.
   */
  private Provider<com.taltator.vtsandroid.adapter.h0.ContactSearchBinder> contactHeaderProvider;

  private TopSearchComponent(TopSearchComponentBuilder builder) {
    initialize(builder);
  }

  public static TopSearchComponentBuilder builder() {
    return new TopSearchComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final TopSearchComponentBuilder builder) {

    Provider<HttpLoggingInterceptor.Logger> provideLoggerProvider =
        NetworkModuleLoggerFactory.create(builder.networkModule);

    Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider =
        NetworkModuleLoggingInterceptorFactory.create(builder.networkModule, provideLoggerProvider);

    // Returns the session without the null check that the three later bridges apply.
    Provider<Session> getSessionManagerProvider = new Factory<Session>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Session get() {
        return appComponent.getSession();
      }
    };

    // The auth interceptor depends on the session provider, and the ApiService depends on both
    // interceptors, so these locals have to be created in this order.
    Provider<Interceptor> provideAuthInterceptorProvider =
        NetworkModuleAuthInterceptorFactory.create(
            builder.networkModule, getSessionManagerProvider);

    Provider<ApiService> provideApiServiceProvider =
        NetworkModuleApiServiceFactory.create(
            builder.networkModule,
            provideLoggingInterceptorProvider,
            provideAuthInterceptorProvider);

    Provider<CompositeSubscription> subscriptionsProvider =
        NetworkModuleCompositeSubscriptionFactory.create(builder.networkModule);

    // Each bridge stores the AppComponent when it is built and throws NullPointerException when
    // its accessor returns null, so a missing handler or scheduler shows up at injection time.
    Provider<Action1<Throwable>> getErrorHandlerProvider = new Factory<Action1<Throwable>>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Action1<Throwable> get() {
        return Preconditions.checkNotNull(
            appComponent.getErrorHandler(), "Cannot return null from a non-@Nullable component method");
      }
    };

    Provider<Scheduler> getIoSchedulerProvider = new Factory<Scheduler>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Scheduler get() {
        return Preconditions.checkNotNull(
            appComponent.getIoScheduler(), "Cannot return null from a non-@Nullable component method");
      }
    };

    Provider<Scheduler> getMainSchedulerProvider = new Factory<Scheduler>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Scheduler get() {
        return Preconditions.checkNotNull(
            appComponent.getMainScheduler(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.provideTenantRepContactListsProvider =
        SchedulerTransformerFactory.create(
            getErrorHandlerProvider, getIoSchedulerProvider, getMainSchedulerProvider);

    // Both binder providers must be set before the adapter provider, which receives them as
    // arguments.
    this.contactItemProvider =
        TopSearchFooterBinderFactory.create(builder.topSearchModule);

    this.contactHeaderProvider =
        TopSearchHeaderBinderFactory.create(builder.topSearchModule);

    // Arguments are passed by position: the footer-built provider first, then the header-built
    // one.
    this.topSearchAdapterProvider =
        TopSearchAdapterFactory.create(builder.topSearchModule, contactItemProvider, contactHeaderProvider);

    // Only the ApiService, subscriptions, transformer and adapter reach the fragment; the network
    // and scheduler locals live on inside these providers.
    this.topSearchFragmentMembersInjector =
        TopSearchFragmentMembersInjector.create(
            provideApiServiceProvider,
            subscriptionsProvider,
            provideTenantRepContactListsProvider,
            topSearchAdapterProvider);
  }

  @Override
  public void inject(TopSearchFragment fragment) {
    topSearchFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class TopSearchComponentBuilder {
    private NetworkModule networkModule;

    private TopSearchModule topSearchModule;

    private AppComponent appComponent;

    private TopSearchComponentBuilder() {}

    /**
     * Defaults the NetworkModule, then requires a TopSearchModule and an AppComponent, throwing
     * IllegalStateException if either is missing.
     */
    public TopSearchInjector build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (topSearchModule == null) {
        throw new IllegalStateException(TopSearchModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new TopSearchComponent(this);
    }

    public TopSearchComponentBuilder topSearchModule(TopSearchModule topSearchModule) {
      // Null is refused immediately, so build() only checks for modules that were never supplied.
      this.topSearchModule = Preconditions.checkNotNull(topSearchModule);
      return this;
    }

    public TopSearchComponentBuilder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public TopSearchComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
