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
import app.di.NetworkModulePreferenceStoreFactory;
import b.f.a.prefs.DealDataSource;
import b.f.a.rx.SchedulerTransformer;
import b.f.a.rx.SchedulerTransformerFactory;
import recycler.AdapterChangeObserver;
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

/**
 * Builds the graph for DealListFragment from NetworkModule, FragmentModule, DealListModule and
 * AppComponent. All but NetworkModule must be supplied to the builder.
 */
public final class DealListComponentImpl implements DealListInjector {
  private Provider<HttpLoggingInterceptor.Logger> loggerProvider;

  private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private Provider<Session> sessionProvider;

  private Provider<Interceptor> interceptorProvider;

  private Provider<ApiService> apiProvider;

  private Provider<Bundle> bundleProvider;

  private Provider<TenantRepContact> tenantRepContactProvider;

  private Provider<j.l.b_2<Throwable>> errorActionProvider;

  private Provider<j.e_2> ioSchedulerProvider;

  private Provider<j.e_2> mainSchedulerProvider;

  private Provider<SchedulerTransformer<DealListResponse>> schedulerTransformerProvider;

  private Provider<j.p.b_2> preferenceStoreProvider;

  private Provider<DealListPresenter> dealListPresenterProvider;

  private Provider<Resources> resourcesProvider;

  private Provider<DealViewModel> dealViewModelProvider;

  private Provider<ItemBinder<DealViewHolder, CompactDeal>> dealBinderProvider;

  private Provider<ItemBinder<ContactsHeaderViewHolder, Integer>> headerBinderProvider;

  private Provider<ItemBinder<LoadingViewHolder, Boolean>> loadingBinderProvider;

  private Provider<DealListAdapter> dealListAdapterProvider;

  private Provider<LinearLayoutManager> layoutManagerProvider;

  private Provider<DealDataSource> dealDataSourceProvider;

  private Provider<AdapterChangeObserver> adapterChangeObserverProvider;

  private c.a_2<DealListFragment> dealListFragmentMembersInjector;

  private DealListComponentImpl(DealListComponentBuilder builder) {
    initialize(builder);
  }

  public static DealListComponentBuilder builder() {
    return new DealListComponentBuilder();
  }

  /**
   * Providers are assigned in dependency order because each create call copies the field's current
   * value. A field used before its assignment would reach the factory as null.
   */
  private void initialize(final DealListComponentBuilder builder) {
    this.loggerProvider = NetworkModuleLoggerFactory.create(builder.module);

    this.loggingInterceptorProvider =
        NetworkModuleLoggingInterceptorFactory.create(builder.module, loggerProvider);

    this.sessionProvider =
        new c.b.b_2<Session>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Session get() {
            return appComponent.getSessionManager();
          }
        };

    this.interceptorProvider =
        NetworkModuleAuthInterceptorFactory.create(builder.module, sessionProvider);

    this.apiProvider =
        NetworkModuleApiServiceFactory.create(
            builder.module, loggingInterceptorProvider, interceptorProvider);

    // The arguments bundle comes from FragmentModule and feeds the TenantRepContact, which is why
    // FragmentModule is required.
    this.bundleProvider = ArgumentsBundleFactory.create(builder.fragmentModule);

    this.tenantRepContactProvider =
        TenantRepContactFactory.create(builder.dealListModule, bundleProvider);

    this.errorActionProvider =
        new c.b.b_2<j.l.b_2<Throwable>>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public j.l.b_2<Throwable> get() {
            j.l.b_2<Throwable> errorAction = appComponent.getErrorHandler();
            c.b.d_2.a(errorAction, "Cannot return null from a non-@Nullable component method");
            return errorAction;
          }
        };

    this.ioSchedulerProvider =
        new c.b.b_2<j.e_2>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public j.e_2 get() {
            j.e_2 scheduler = appComponent.getIoScheduler();
            c.b.d_2.a(scheduler, "Cannot return null from a non-@Nullable component method");
            return scheduler;
          }
        };

    this.mainSchedulerProvider =
        new c.b.b_2<j.e_2>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public j.e_2 get() {
            j.e_2 scheduler = appComponent.getMainScheduler();
            c.b.d_2.a(scheduler, "Cannot return null from a non-@Nullable component method");
            return scheduler;
          }
        };

    this.schedulerTransformerProvider =
        SchedulerTransformerFactory.create(
            errorActionProvider, ioSchedulerProvider, mainSchedulerProvider);

    // Assigned after the transformer but before the presenter, its first consumer here.
    this.preferenceStoreProvider = NetworkModulePreferenceStoreFactory.create(builder.module);

    // The presenter takes the API, contact, transformer and preference store, so all four must be
    // assigned above this point.
    this.dealListPresenterProvider =
        c.b.a_2.a(
            DealRepositoryFactory.create(
                builder.dealListModule,
                apiProvider,
                tenantRepContactProvider,
                schedulerTransformerProvider,
                preferenceStoreProvider));

    // Shared by the deal binder and the header binder below, so it must be assigned before either.
    this.resourcesProvider =
        new c.b.b_2<Resources>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Resources get() {
            Resources resources = appComponent.getResources();
            c.b.d_2.a(resources, "Cannot return null from a non-@Nullable component method");
            return resources;
          }
        };

    this.dealViewModelProvider = c.b.a_2.a(DealViewModelFactory.create(builder.dealListModule));

    this.dealBinderProvider =
        DealBinderFactory.create(builder.dealListModule, resourcesProvider, dealViewModelProvider);

    this.headerBinderProvider =
        ContactsHeaderBinderFactory.create(builder.dealListModule, resourcesProvider);

    this.loadingBinderProvider = LoadingBinderFactory.create(builder.dealListModule);

    // This single provider goes both to UpdatingObserverFactory and to the fragment injector, so
    // both consumers draw from the same c.b.a_2.a result.
    this.dealListAdapterProvider =
        c.b.a_2.a(
            DealListAdapterFactory.create(
                builder.dealListModule, dealBinderProvider, headerBinderProvider, loadingBinderProvider));

    this.layoutManagerProvider =
        c.b.a_2.a(LayoutManagerFactory3.create(builder.dealListModule));

    this.dealDataSourceProvider = c.b.a_2.a(DealDataSourceFactory.create(builder.dealListModule));

    // Must follow dealListAdapterProvider, which it takes as input.
    this.adapterChangeObserverProvider =
        UpdatingObserverFactory.create(builder.dealListModule, dealListAdapterProvider);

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
    dealListFragmentMembersInjector.a(fragment);
  }

  public static final class DealListComponentBuilder {
    private NetworkModule module;

    private FragmentModule fragmentModule;

    private DealListModule dealListModule;

    private AppComponent appComponent;

    private DealListComponentBuilder() {}

    /**
     * Only NetworkModule is defaulted. The others throw IllegalStateException when absent, checked
     * in the order FragmentModule, DealListModule, AppComponent.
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
      c.b.d_2.a(module);
      this.module = module;
      return this;
    }

    public DealListComponentBuilder setFragmentModule(FragmentModule fragmentModule) {
      c.b.d_2.a(fragmentModule);
      this.fragmentModule = fragmentModule;
      return this;
    }

    public DealListComponentBuilder setDealListModule(DealListModule dealListModule) {
      c.b.d_2.a(dealListModule);
      this.dealListModule = dealListModule;
      return this;
    }

    public DealListComponentBuilder setAppComponent(AppComponent appComponent) {
      c.b.d_2.a(appComponent);
      this.appComponent = appComponent;
      return this;
    }
  }
}
