/*
 * Wires a TenantPickerDialogFragment with an ApiService, the tenant list adapter, a subscription
 * holder, a selection listener and a scheduler transformer for lists of PublicTenant. The builder
 * requires a TenantPickerModule and an AppComponent, and it supplies a new NetworkModule when none
 * is set. initialize() builds the network chain: logger and session go into interceptors, and the
 * interceptors go into ApiService. It also builds the module-backed adapter and listener, and
 * three AppComponent bridges that feed the transformer. No provider is wrapped for caching, so
 * each inject() asks every factory again.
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
import com.taltator.vtsandroid.adapter.PublicTenantPickerAdapter;
import com.taltator.vtsandroid.application.Session;
import com.taltator.vtsandroid.fragment.TenantPickerDialogFragment;
import com.taltator.vtsandroid.fragment.TenantPickerDialogFragmentMembersInjector;
import com.taltator.vtsandroid.model.PublicTenant;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

import rx.Scheduler;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Callers see this class only through the TenantPickerMembersInjector type that the builder
 * returns.
 */
public final class TenantPickerComponent implements TenantPickerMembersInjector {
  private Provider<SchedulerTransformer<List<PublicTenant>>> provideTransformerProvider;

  private Provider<TenantPickerDialogFragment.TenantSelectionListener> tenantPickerListenerProvider;

  private Provider<PublicTenantPickerAdapter> provideAdapterProvider;

  /**
   * Feeds the adapter provider, which calls it once for each adapter it builds.
   */
  private Provider<PublicTenantPickerAdapter.RowAnimator> itemProvider;

  private MembersInjector<TenantPickerDialogFragment> tenantPickerDialogFragmentMembersInjector;

  private TenantPickerComponent(TenantPickerComponentBuilder builder) {
    initialize(builder);
  }

  public static TenantPickerComponentBuilder builder() {
    return new TenantPickerComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final TenantPickerComponentBuilder builder) {

    Provider<HttpLoggingInterceptor.Logger> provideLoggerProvider =
        NetworkModuleLoggerFactory.create(builder.networkModule);

    Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider =
        NetworkModuleLoggingInterceptorFactory.create(builder.networkModule, provideLoggerProvider);

    // Returns the AppComponent's session unchanged; unlike the three bridges further down, it does
    // not check for null.
    Provider<Session> getSessionManagerProvider = new Factory<Session>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Session get() {
        return appComponent.getSession();
      }
    };

    Provider<Interceptor> provideAuthInterceptorProvider =
        NetworkModuleAuthInterceptorFactory.create(
            builder.networkModule, getSessionManagerProvider);

    Provider<ApiService> provideApiServiceProvider =
        NetworkModuleApiServiceFactory.create(
            builder.networkModule,
            provideLoggingInterceptorProvider,
            provideAuthInterceptorProvider);

    // Must be assigned before the adapter provider, which captures this field's value when it is
    // created. In the reverse order, the adapter factory would receive a null provider.
    this.itemProvider =
        PublicTenantPickerItemFactory.create(builder.tenantPickerModule);

    this.provideAdapterProvider =
        PublicTenantPickerAdapterFactory.create(builder.tenantPickerModule, itemProvider);

    Provider<CompositeSubscription> subscriptionsProvider =
        NetworkModuleCompositeSubscriptionFactory.create(builder.networkModule);

    this.tenantPickerListenerProvider =
        TenantPickerListenerFactory.create(builder.tenantPickerModule);

    // Each bridge copies the AppComponent into its own field at creation and throws
    // NullPointerException if its accessor returns null.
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

    // Combines the error handler, IO scheduler and main scheduler bridges into the transformer for
    // tenant lists.
    this.provideTransformerProvider =
        SchedulerTransformerFactory.create(
            getErrorHandlerProvider, getIoSchedulerProvider, getMainSchedulerProvider);

    // Providers are matched by position to TenantPickerDialogFragmentMembersInjector.create, so
    // this order must follow that method's parameters.
    this.tenantPickerDialogFragmentMembersInjector =
        TenantPickerDialogFragmentMembersInjector.create(
            provideApiServiceProvider,
            provideAdapterProvider,
            subscriptionsProvider,
            tenantPickerListenerProvider,
            provideTransformerProvider);
  }

  @Override
  public void inject(TenantPickerDialogFragment fragment) {
    // Runs the members injector built once in initialize, so injecting several fragments reuses
    // the same provider graph.
    tenantPickerDialogFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class TenantPickerComponentBuilder {
    private NetworkModule networkModule;

    private TenantPickerModule tenantPickerModule;

    private AppComponent appComponent;

    private TenantPickerComponentBuilder() {}

    /**
     * The NetworkModule is the only optional input. A missing TenantPickerModule or AppComponent
     * raises IllegalStateException.
     */
    public TenantPickerMembersInjector build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (tenantPickerModule == null) {
        throw new IllegalStateException(
            TenantPickerModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new TenantPickerComponent(this);
    }

    public TenantPickerComponentBuilder tenantPickerModule(
        TenantPickerModule tenantPickerModule) {
      // A null module is refused here with NullPointerException rather than later in build().
      this.tenantPickerModule = Preconditions.checkNotNull(tenantPickerModule);
      return this;
    }

    // The module is not used by this component; the argument is only null-checked.
    @Deprecated
    public TenantPickerComponentBuilder setLegacyModule(FragmentModule legacyModule) {
      Preconditions.checkNotNull(legacyModule);
      return this;
    }

    public TenantPickerComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
