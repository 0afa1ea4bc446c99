/*
 * Builds the object graph for a StackingPlanFragment and pushes it in through a members injector.
 * The builder needs a StackingPlanModule, a FragmentModule and an AppComponent, and it creates a
 * NetworkModule itself when none is given. initialize() creates every provider before the injector
 * that consumes it: the argument readers, and a network chain running from logger and session to
 * ApiService. It also creates three scheduler transformers that share the AppComponent's error
 * handler and schedulers, plus the list and chart helpers. The adapter and broadcast receiver are
 * given the cached presenter provider, so any presenter they obtain is the same instance the
 * fragment receives.
 */
package app.di2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;

import app.api.ApiService;
import app.auth.SelectionPresenter;
import app.di.AppComponent;
import app.di.NetworkModule;
import app.di.NetworkModuleApiServiceFactory;
import app.di.NetworkModuleAuthInterceptorFactory;
import app.di.NetworkModuleLoggerFactory;
import app.di.NetworkModuleLoggingInterceptorFactory;
import app.di.NetworkModuleCompositeSubscriptionFactory;
import b.f.a.rx.SchedulerTransformer;
import b.f.a.rx.SchedulerTransformerFactory;
import app.ui.deal.StackFloorMapperProvider;
import app.ui.parallax.ParallaxController;
import com.taltator.vtsandroid.adapter.StackingPlanRecyclerViewAdapter;
import com.taltator.vtsandroid.application.Session;
import com.taltator.vtsandroid.fragment.LxdChartFragment;
import com.taltator.vtsandroid.fragment.StackingPlanFragment;
import com.taltator.vtsandroid.fragment.StackingPlanFragmentMembersInjector;
import com.taltator.vtsandroid.model.FloorContainer;
import com.taltator.vtsandroid.model.PropertyMetrics;
import com.taltator.vtsandroid.model.StackFloor;
import com.taltator.vtsandroid.util.recyclerview.EndlessScrollListener;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Calendar;
import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

import rx.Scheduler;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Wires the dependencies of one StackingPlanFragment. Only the presenter, adapter and layout
 * manager providers are cached; every other provider asks its factory again on each injection.
 */
public final class StackingPlanComponent implements StackingPlanInjector {
  private Provider<Bundle> provideArgumentsProvider;

  private Provider<String> provideIdProvider;

  private Provider<Boolean> provideHasWebAccessProvider;

  private Provider<SchedulerTransformer<FloorContainer>> provideFloorContainerTransformerProvider;

  private Provider<SchedulerTransformer<PropertyMetrics>> propertyMetricsTransformerProvider;

  /**
   * Wrapped in DoubleCheck: the first get() runs the module factory, and every later get() returns
   * that same presenter.
   */
  private Provider<SelectionPresenter> provideRepositoryProvider;

  private Provider<StackingPlanRecyclerViewAdapter> stackingPlanAdapterProvider;

  private Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  private Provider<BroadcastReceiver> provideBroadcastReceiverProvider;

  private Provider<Calendar> provideYesterdayProvider;

  private MembersInjector<StackingPlanFragment> stackingPlanFragmentMembersInjector;

  private Provider<Context> getContextProvider;

  private Provider<LinearLayoutManager> layoutManagerProvider;

  /**
   * Holds the EndlessScrollListener provider, which is built from the cached adapter and layout
   * manager providers.
   */
  private Provider<EndlessScrollListener> dividerProvider;

  private Provider<FragmentManager> getFragmentManagerProvider;

  private Provider<SchedulerTransformer<List<StackFloor>>> propertyFloorListTransformerProvider;

  private Provider<LxdChartFragment.Factory> factoryProvider;

  private Provider<ParallaxController> parallaxControllerProvider;

  private Provider<IntentFilter> stackingPlanIntentFilterProvider;

  private Provider<int[]> provideLayersProvider;

  /**
   * Private, so a component only comes from StackingPlanComponentBuilder.build() after its input
   * checks.
   */
  private StackingPlanComponent(StackingPlanComponentBuilder builder) {
    initialize(builder);
  }

  public static StackingPlanComponentBuilder builder() {
    return new StackingPlanComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final StackingPlanComponentBuilder builder) {

    // Created first because the adapter and receiver providers below take it as input.
    this.provideRepositoryProvider =
        DoubleCheck.provider(ProvidedModelFactory.create(builder.stackingPlanModule));

    // The id and web-access readers below each pull the argument Bundle through this one provider.
    this.provideArgumentsProvider =
        ArgumentsBundleFactory.create(builder.appModule);

    this.provideIdProvider =
        ArgumentStringFactory.create(
            builder.stackingPlanModule,
            provideArgumentsProvider);

    this.provideHasWebAccessProvider =
        BundleFlagFactory.create(
            builder.stackingPlanModule,
            provideArgumentsProvider);

    // In the network chain, the logger feeds the logging interceptor, and the session feeds the
    // auth interceptor. Both interceptors then feed the ApiService factory. These stay local
    // because only the members injector keeps them.
    Provider<HttpLoggingInterceptor.Logger> provideLoggerProvider =
        NetworkModuleLoggerFactory.create(builder.networkModule);

    Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider =
        NetworkModuleLoggingInterceptorFactory.create(builder.networkModule, provideLoggerProvider);

    // Unlike the other AppComponent bridges in this method, this one passes the session through
    // without a null check.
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

    Provider<CompositeSubscription> subscriptionsProvider =
        NetworkModuleCompositeSubscriptionFactory.create(builder.networkModule);

    // Each of these three bridges copies the AppComponent when it is created and throws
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

    // The three transformer providers are separate factory instances built over the same error
    // handler, IO scheduler and main scheduler providers; they differ only in element type.
    this.provideFloorContainerTransformerProvider =
        SchedulerTransformerFactory.create(
            getErrorHandlerProvider, getIoSchedulerProvider, getMainSchedulerProvider);

    this.propertyFloorListTransformerProvider =
        SchedulerTransformerFactory.create(
            getErrorHandlerProvider, getIoSchedulerProvider, getMainSchedulerProvider);

    this.propertyMetricsTransformerProvider =
        SchedulerTransformerFactory.create(
            getErrorHandlerProvider, getIoSchedulerProvider, getMainSchedulerProvider);

    // Built on the cached presenter provider and cached itself, so every injection through this
    // component gets one adapter.
    this.stackingPlanAdapterProvider =
        DoubleCheck.provider(StackingPlanAdapterFactory.create(
            builder.stackingPlanModule, provideRepositoryProvider));

    this.getContextProvider =
        ContextFactory.create(builder.appModule);

    // Needs a Context from FragmentModule. It is cached so that the scroll listener and the
    // fragment read the same layout manager.
    this.layoutManagerProvider =
        DoubleCheck.provider(
            LayoutManagerFactory2.create(builder.stackingPlanModule, getContextProvider));

    // Given the cached adapter and layout manager providers, whose get() always returns the single
    // stored instance. The listener and the fragment therefore see the same objects.
    this.dividerProvider =
        RecyclerAdapterFactory.create(builder.stackingPlanModule,
                stackingPlanAdapterProvider, layoutManagerProvider);

    this.getFragmentManagerProvider =
        ChildFragmentManagerFactory.create(builder.appModule);

    this.factoryProvider =
        LxdChartFactory.create(builder.stackingPlanModule);

    this.parallaxControllerProvider =
        ProvidedReportFactory.create(builder.stackingPlanModule);

    this.localBroadcastManagerProvider = new Factory<LocalBroadcastManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public LocalBroadcastManager get() {
        return Preconditions.checkNotNull(
            appComponent.getBroadcastManager(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Receives the cached presenter provider, so any presenter the receiver obtains is the
    // fragment's own instance.
    this.provideBroadcastReceiverProvider =
        ReceiverFactory.create(builder.stackingPlanModule, provideRepositoryProvider);

    this.stackingPlanIntentFilterProvider =
        IntentFilterFactory2.create(builder.stackingPlanModule);

    this.provideLayersProvider =
        IntArrayFactory.create(builder.stackingPlanModule);

    this.provideYesterdayProvider =
        CalendarFactory.create(builder.stackingPlanModule);

    // Arguments are matched by position to StackingPlanFragmentMembersInjector.create, so this
    // order must follow that method's parameter list. The floor mapper comes from
    // StackFloorMapperProvider.getInstance() rather than from a module.
    this.stackingPlanFragmentMembersInjector =
        StackingPlanFragmentMembersInjector.create(
            provideRepositoryProvider,
            provideIdProvider,
            provideHasWebAccessProvider,
            provideApiServiceProvider,
            subscriptionsProvider,
            provideFloorContainerTransformerProvider,
            propertyFloorListTransformerProvider,
            propertyMetricsTransformerProvider,
            stackingPlanAdapterProvider,
            dividerProvider,
            layoutManagerProvider,
            getFragmentManagerProvider,
            factoryProvider,
            parallaxControllerProvider,
            StackFloorMapperProvider.getInstance(),
            localBroadcastManagerProvider,
            provideBroadcastReceiverProvider,
            stackingPlanIntentFilterProvider,
            provideLayersProvider,
            provideYesterdayProvider);
  }

  /**
   * Can be called for several fragments, and the cached presenter, adapter and layout manager are
   * then shared by all of them.
   */
  @Override
  public void inject(StackingPlanFragment fragment) {
    stackingPlanFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class StackingPlanComponentBuilder {
    private StackingPlanModule stackingPlanModule;

    private FragmentModule appModule;

    private NetworkModule networkModule;

    private AppComponent appComponent;

    private StackingPlanComponentBuilder() {}

    /**
     * A missing NetworkModule is replaced by a new default instance. The other three inputs have
     * no default and throw IllegalStateException.
     */
    public StackingPlanComponent build() {
      if (stackingPlanModule == null) {
        throw new IllegalStateException(
            StackingPlanModule.class.getCanonicalName() + " must be set");
      }
      if (appModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new StackingPlanComponent(this);
    }

    public StackingPlanComponentBuilder stackingPlanModule(
        StackingPlanModule stackingPlanModule) {
      // Null arguments are rejected immediately, so build() only has to detect inputs that were
      // never set.
      this.stackingPlanModule = Preconditions.checkNotNull(stackingPlanModule);
      return this;
    }

    public StackingPlanComponentBuilder appModule(FragmentModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public StackingPlanComponentBuilder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public StackingPlanComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
