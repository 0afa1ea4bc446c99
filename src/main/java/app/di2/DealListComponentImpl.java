/*
 * Builds the object graph behind DealListFragment: a presenter, a sticky-header adapter with its
 * binders, a layout manager, a deal data source and a header decoration. The builder takes a
 * NetworkModule, which is defaulted when absent, plus a required FragmentModule, DealListModule
 * and AppComponent. In initialize the network chain yields an ApiService and the fragment's
 * argument Bundle yields a TenantRepContact; these two, with a scheduler transformer and
 * subscriptions, feed the presenter. Several providers are wrapped in DoubleCheck so one instance
 * serves the whole component, and inject applies all five fragment dependencies through one
 * members injector.
 */
package app.di2;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import app.api.ApiService;
import app.auth.DealListPresenter;
import app.di.AppComponent;
import app.di.NetworkModule;
import app.di.NetworkModuleApiServiceFactory;
import app.di.NetworkModuleAuthInterceptorFactory;
import app.di.NetworkModuleLoggerFactory;
import app.di.NetworkModuleLoggingInterceptorFactory;
import app.di.NetworkModuleCompositeSubscriptionFactory;
import b.f.a.prefs.DealDataSource;
import b.f.a.rx.SchedulerTransformer;
import b.f.a.rx.SchedulerTransformerFactory;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.taltator.vtsandroid.adapter.DealListAdapter;
import com.taltator.vtsandroid.adapter.viewbinders.ContactsHeaderViewHolder;
import com.taltator.vtsandroid.adapter.viewbinders.DealViewHolder;
import com.taltator.vtsandroid.adapter.viewbinders.ItemBinder;
import com.taltator.vtsandroid.adapter.viewbinders.LoadingViewHolder;
import com.taltator.vtsandroid.application.Session;
import com.taltator.vtsandroid.fragment.DealListFragment;
import com.taltator.vtsandroid.fragment.DealListFragmentMembersInjector;
import com.taltator.vtsandroid.model.CompactDeal;
import com.taltator.vtsandroid.model.DealListResponse;
import com.taltator.vtsandroid.model.TenantRepContact;
import com.taltator.vtsandroid.model.view.DealViewModel;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;
import rx.Scheduler;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class DealListComponentImpl implements DealListInjector {
  private Provider<HttpLoggingInterceptor.Logger> loggerProvider;

  private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private Provider<Session> sessionProvider;

  private Provider<Interceptor> interceptorProvider;

  private Provider<ApiService> apiProvider;

  private Provider<Bundle> bundleProvider;

  private Provider<TenantRepContact> tenantRepContactProvider;

  private Provider<Action1<Throwable>> errorActionProvider;

  private Provider<Scheduler> ioSchedulerProvider;

  private Provider<Scheduler> mainSchedulerProvider;

  private Provider<SchedulerTransformer<DealListResponse>> schedulerTransformerProvider;

  private Provider<CompositeSubscription> subscriptionsProvider;

  private Provider<DealListPresenter> dealListPresenterProvider;

  private Provider<Resources> resourcesProvider;

  private Provider<DealViewModel> dealViewModelProvider;

  private Provider<ItemBinder<DealViewHolder, CompactDeal>> dealBinderProvider;

  private Provider<ItemBinder<ContactsHeaderViewHolder, Integer>> headerBinderProvider;

  private Provider<ItemBinder<LoadingViewHolder, Boolean>> loadingBinderProvider;

  private Provider<DealListAdapter> dealListAdapterProvider;

  private Provider<LinearLayoutManager> layoutManagerProvider;

  private Provider<DealDataSource> dealDataSourceProvider;

  private Provider<StickyRecyclerHeadersDecoration> adapterChangeObserverProvider;

  private MembersInjector<DealListFragment> dealListFragmentMembersInjector;

  private DealListComponentImpl(DealListComponentBuilder builder) {
    initialize(builder);
  }

  public static DealListComponentBuilder builder() {
    return new DealListComponentBuilder();
  }

  /**
   * Order matters because every create call stores the provider references it is given. Each
   * provider field must be assigned before any line that passes it on; for example,
   * dealListAdapterProvider must exist before the decoration provider and the injector use it.
   */
  private void initialize(final DealListComponentBuilder builder) {
    this.loggerProvider = NetworkModuleLoggerFactory.create(builder.module);

    this.loggingInterceptorProvider =
        NetworkModuleLoggingInterceptorFactory.create(builder.module, loggerProvider);

    this.sessionProvider =
        new Factory<Session>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Session get() {
            return appComponent.getSession();
          }
        };

    this.interceptorProvider =
        NetworkModuleAuthInterceptorFactory.create(builder.module, sessionProvider);

    this.apiProvider =
        NetworkModuleApiServiceFactory.create(
            builder.module, loggingInterceptorProvider, interceptorProvider);

    // The argument Bundle comes from FragmentModule, and DealListModule derives the
    // TenantRepContact from it, so the contact depends on the arguments the fragment was given.
    this.bundleProvider = ArgumentsBundleFactory.create(builder.fragmentModule);

    this.tenantRepContactProvider =
        TenantRepContactFactory.create(builder.dealListModule, bundleProvider);

    this.errorActionProvider =
        new Factory<Action1<Throwable>>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Action1<Throwable> get() {
            Action1<Throwable> errorAction = appComponent.getErrorHandler();
            Preconditions.checkNotNull(errorAction, "Cannot return null from a non-@Nullable component method");
            return errorAction;
          }
        };

    // The io and main schedulers are looked up on the app component on each get, with no caching
    // in between.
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

    // Typed to DealListResponse, this transformer joins the error handler with the two schedulers
    // for the presenter.
    this.schedulerTransformerProvider =
        SchedulerTransformerFactory.create(
            errorActionProvider, ioSchedulerProvider, mainSchedulerProvider);

    this.subscriptionsProvider = NetworkModuleCompositeSubscriptionFactory.create(builder.module);

    // DoubleCheck keeps the first presenter built and returns it on every later get for this
    // component. The api, contact, transformer and subscriptions captured by that first build
    // therefore stay fixed afterwards.
    this.dealListPresenterProvider =
        DoubleCheck.provider(
            DealRepositoryFactory.create(
                builder.dealListModule,
                apiProvider,
                tenantRepContactProvider,
                schedulerTransformerProvider,
                subscriptionsProvider));

    // Resources are read from the app component on each get; both the deal binder and the header
    // binder draw from this provider.
    this.resourcesProvider =
        new Factory<Resources>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Resources get() {
            Resources resources = appComponent.getResources();
            Preconditions.checkNotNull(resources, "Cannot return null from a non-@Nullable component method");
            return resources;
          }
        };

    // Memoized, so every deal binder built from dealBinderProvider shares the same DealViewModel.
    this.dealViewModelProvider = DoubleCheck.provider(DealViewModelFactory.create(builder.dealListModule));

    this.dealBinderProvider =
        DealBinderFactory.create(builder.dealListModule, resourcesProvider, dealViewModelProvider);

    this.headerBinderProvider =
        ContactsHeaderBinderFactory.create(builder.dealListModule, resourcesProvider);

    // The loading binder depends only on the module.
    this.loadingBinderProvider = LoadingBinderFactory.create(builder.dealListModule);

    // This single provider goes both to UpdatingObserverFactory and to the fragment injector, so
    // both consumers draw from the same DoubleCheck.provider result.
    this.dealListAdapterProvider =
        DoubleCheck.provider(
            DealListAdapterFactory.create(
                builder.dealListModule, dealBinderProvider, headerBinderProvider, loadingBinderProvider));

    // DoubleCheck makes repeated gets within one component return the same layout manager.
    this.layoutManagerProvider =
        DoubleCheck.provider(LayoutManagerFactory3.create(builder.dealListModule));

    // The deal data source is likewise a single instance per component.
    this.dealDataSourceProvider = DoubleCheck.provider(DealDataSourceFactory.create(builder.dealListModule));

    // This provider is not memoized itself, but it draws on the memoized adapter provider, so any
    // decoration it builds wraps the same adapter the fragment receives.
    this.adapterChangeObserverProvider =
        UpdatingObserverFactory.create(builder.dealListModule, dealListAdapterProvider);

    // The five providers are positional and must follow the injector's create order: presenter,
    // adapter, layout manager, data source, decoration.
    this.dealListFragmentMembersInjector =
        DealListFragmentMembersInjector.create(
            dealListPresenterProvider,
            dealListAdapterProvider,
            layoutManagerProvider,
            dealDataSourceProvider,
            adapterChangeObserverProvider);
  }

  @Override
  public void inject(DealListFragment fragment) {
    dealListFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class DealListComponentBuilder {
    private NetworkModule module;

    private FragmentModule fragmentModule;

    private DealListModule dealListModule;

    private AppComponent appComponent;

    private DealListComponentBuilder() {}

    /**
     * NetworkModule is defaulted first. Then FragmentModule, DealListModule and AppComponent are
     * checked in that order, and the first one missing throws IllegalStateException naming it.
     */
    public DealListInjector build() {
      if (module == null) {
        this.module = new NetworkModule();
      }
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (dealListModule == null) {
        throw new IllegalStateException(DealListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DealListComponentImpl(this);
    }

    public DealListComponentBuilder setModule(NetworkModule module) {
      Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }

    /**
     * Refuses null immediately; this module's Bundle is what the TenantRepContact provider reads.
     */
    public DealListComponentBuilder setFragmentModule(FragmentModule fragmentModule) {
      Preconditions.checkNotNull(fragmentModule);
      this.fragmentModule = fragmentModule;
      return this;
    }

    public DealListComponentBuilder setDealListModule(DealListModule dealListModule) {
      Preconditions.checkNotNull(dealListModule);
      this.dealListModule = dealListModule;
      return this;
    }

    public DealListComponentBuilder setAppComponent(AppComponent appComponent) {
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }
  }
}
