/*
 * Wires the object graph for PropertyActivity. initialize turns the activity, network, resource
 * and color modules and the AppComponent into one provider per dependency, feeding earlier
 * providers into later factories. injectPropertyActivity then passes sixteen of those providers to
 * the activity's members injector. Four providers are wrapped in DoubleCheck and so keep one
 * instance per component: the presenter, the pager adapter, the space details adapter and the
 * sticky header decoration. Application-level objects come from anonymous factories that ask the
 * AppComponent accessor on each request. Instances are created only through newBuilder and build.
 */
package app.di.component;

import android.content.res.Resources;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;

import app.api.ApiService;
import app.auth.SpaceSharePresenter;
import app.auth.SpaceSharePresenter_Factory;
import app.auth.SpaceSharePresenter_MembersInjector;
import app.auth.SpaceShareView;
import app.di.AppComponent;
import app.di.NetworkModule;
import app.di.NetworkModuleApiServiceFactory;
import app.di.NetworkModuleAuthInterceptorFactory;
import app.di.NetworkModuleLoggerFactory;
import app.di.NetworkModuleLoggingInterceptorFactory;
import app.di.NetworkModuleCompositeSubscriptionFactory;
import app.di.ResourceHelperFactory;
import app.di.ResourceModule;
import app.di.StackingPlanColors;
import app.di.StackingPlanColorsFactory;
import b.f.a.rx.SchedulerTransformer;
import b.f.a.rx.SchedulerTransformerFactory;
import app.util.date.DateLabelFormatter;
import app.ui.slide.SlideController;
import com.taltator.vtsandroid.activity.PropertyActivity;
import com.taltator.vtsandroid.activity.PropertyActivityMembersInjector;
import com.taltator.vtsandroid.adapter.SpaceDetailsAdapter;
import com.taltator.vtsandroid.adapter.SpaceDetailsAdapter_Factory;
import com.taltator.vtsandroid.adapter.ViewBinderMembersInjector;
import com.taltator.vtsandroid.adapter.pager.PropertyPagerAdapter;
import com.taltator.vtsandroid.adapter.viewbinders.EncumbrancesRowViewHolder;
import com.taltator.vtsandroid.adapter.viewbinders.ItemBinder;
import com.taltator.vtsandroid.adapter.viewbinders.LeaseViewHolder;
import com.taltator.vtsandroid.adapter.viewbinders.LoadingCardViewHolder;
import com.taltator.vtsandroid.adapter.viewbinders.NoDataViewHolder;
import com.taltator.vtsandroid.adapter.viewbinders.SpaceDealViewHolder;
import com.taltator.vtsandroid.adapter.viewbinders.StickyHeaderViewHolder;
import com.taltator.vtsandroid.application.Session;
import com.taltator.vtsandroid.application.analytics.AnalyticsManager;
import com.taltator.vtsandroid.fragment.StackingPlanFragment;
import com.taltator.vtsandroid.model.CompactDeal;
import com.taltator.vtsandroid.model.DealListResponse;
import com.taltator.vtsandroid.model.Encumbrance;
import com.taltator.vtsandroid.model.Property;
import com.taltator.vtsandroid.model.Space;
import com.taltator.vtsandroid.model.StickyHeaderViewModel;
import com.taltator.vtsandroid.model.view.DealViewModel;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;
import rx.Scheduler;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class PropertyActivityComponent implements PropertyActivityInjector {
  /**
   * Property from the activity module, given to the presenter injector, the pager adapter factory
   * and the activity injector.
   */
  private Provider<Property> propertyProvider;

  /**
   * Provides the SpaceShareView from the activity module; it is handed only to the presenter's
   * members injector.
   */
  private Provider<SpaceShareView> propertyRepository;

  private Provider<HttpLoggingInterceptor.Logger> httpLogger;

  private Provider<HttpLoggingInterceptor> httpLoggingInterceptor;

  /**
   * Session read from the AppComponent, consumed by the network module's auth interceptor factory.
   */
  private Provider<Session> application;

  private Provider<Interceptor> loggingInterceptor;

  /**
   * Yields an ApiService built by the network module from the HTTP logging interceptor and the
   * session-based interceptor.
   */
  private Provider<ApiService> okHttpClient;

  private Provider<Action1<Throwable>> errorHandler;

  private Provider<Scheduler> ioScheduler;

  private Provider<Scheduler> mainScheduler;

  /**
   * spaceCall, spacesCall and dealsCall come from identical inputs and differ only in the type
   * they transform: one Space, a list of Space, or a DealListResponse.
   */
  private Provider<SchedulerTransformer<Space>> spaceCall;

  private Provider<SchedulerTransformer<List<Space>>> spacesCall;

  private Provider<SchedulerTransformer<DealListResponse>> dealsCall;

  private Provider<CompositeSubscription> subscriptions;

  private MembersInjector<SpaceSharePresenter> presenterBuilder;

  /**
   * DoubleCheck-scoped, so the activity, the bottom-sheet callback, the deal binder and both click
   * listeners all receive this one presenter instance.
   */
  private Provider<SpaceSharePresenter> presenterProvider;

  private Provider<Resources> resources;

  private Provider<AnalyticsManager> preferences;

  private Provider<List<String>> tabTitles;

  private Provider<StackingPlanFragment.StackingPlanFragmentFactory> stackingPlanFragment;

  private Provider<PropertyPagerAdapter> stackingPlanAdapterFactory;

  private Provider<PropertyActivity.BottomSheetStateCallback> activityMarker;

  private Provider<DealViewModel> dealViewModel;

  private Provider<ItemBinder<SpaceDealViewHolder, CompactDeal>> spaceDealBinder;

  /**
   * Holds a DateLabelFormatter from the resource module, shared by the lease and encumbrance
   * binders.
   */
  private Provider<DateLabelFormatter> repositoryProvider;

  private Provider<ItemBinder<LeaseViewHolder, Space>> leaseBinder;

  private Provider<ItemBinder<EncumbrancesRowViewHolder, Encumbrance>> encumbranceBinder;

  private Provider<ItemBinder<NoDataViewHolder, Integer>> noDataBinder;

  private Provider<ItemBinder<LoadingCardViewHolder, Boolean>> loadingBinder;

  private Provider<ItemBinder<StickyHeaderViewHolder, StickyHeaderViewModel>> stickyHeaderBinder;

  private MembersInjector<SpaceDetailsAdapter> adapterBuilder;

  /**
   * Scoped, so the details adapter is created once per component.
   */
  private Provider<SpaceDetailsAdapter> adapterProvider;

  private Provider<LinearLayoutManager> layoutManagerProvider;

  private Provider<LocalBroadcastManager> broadcastManager;

  /**
   * Color array from StackingPlanColors, which build creates when none was set.
   */
  private Provider<int[]> colorsProvider;

  private Provider<SlideController> slideController;

  /**
   * Scoped sticky header decoration; the touch listener provider is built from it, so both refer
   * to the same decoration.
   */
  private Provider<StickyRecyclerHeadersDecoration> adapterChangeObserver;

  private Provider<StickyRecyclerHeadersTouchListener> recyclerAdapterProvider;

  private Provider<PropertyActivity.RecyclerItemClickListener> recyclerItemClickListener;

  private Provider<PropertyActivity.InfoClickListener> infoClickListener;

  private MembersInjector<PropertyActivity> activityInjector;
  
  public static PropertyActivityComponentBuilder newBuilder() {
    return new PropertyActivityComponentBuilder();
  }
  
  private PropertyActivityComponent(PropertyActivityComponentBuilder builder) {  
    initialize(builder);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final PropertyActivityComponentBuilder builder) {  
    this.propertyProvider = PropertyFactory.create(builder.module);
    this.propertyRepository = SpaceShareViewFactory.create(builder.module);
    this.httpLogger =
        NetworkModuleLoggerFactory.create(builder.networkModule);
    this.httpLoggingInterceptor =
        NetworkModuleLoggingInterceptorFactory.create(
            builder.networkModule, httpLogger);
    // Each anonymous factory stores the AppComponent once and calls its accessor on every get. The
    // session is returned without a null check, unlike the accessors below.
    this.application = new Factory<Session>() {
      private final AppComponent applicationComponent = builder.applicationComponent;
      @Override
      public Session get() {
        return applicationComponent.getSession();
      }
    };
    this.loggingInterceptor =
        NetworkModuleAuthInterceptorFactory.create(
            builder.networkModule, application);
    this.okHttpClient =
        NetworkModuleApiServiceFactory.create(
            builder.networkModule, httpLoggingInterceptor, loggingInterceptor);
    this.errorHandler = new Factory<Action1<Throwable>>() {
      private final AppComponent applicationComponent = builder.applicationComponent;
      @Override
      public Action1<Throwable> get() {
        // A null from the AppComponent accessor throws NullPointerException with this message when
        // the provider is asked, not when the component is built.
        return Preconditions.checkNotNull(
            applicationComponent.getErrorHandler(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.ioScheduler = new Factory<Scheduler>() {
      private final AppComponent applicationComponent = builder.applicationComponent;
      @Override
      public Scheduler get() {
        return Preconditions.checkNotNull(
            applicationComponent.getIoScheduler(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.mainScheduler = new Factory<Scheduler>() {
      private final AppComponent applicationComponent = builder.applicationComponent;
      @Override
      public Scheduler get() {
        return Preconditions.checkNotNull(
            applicationComponent.getMainScheduler(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // The error handler and both scheduler providers must be assigned above these three lines.
    this.spaceCall =
        SchedulerTransformerFactory.create(errorHandler, ioScheduler, mainScheduler);
    this.spacesCall =
        SchedulerTransformerFactory.create(errorHandler, ioScheduler, mainScheduler);
    this.dealsCall =
        SchedulerTransformerFactory.create(errorHandler, ioScheduler, mainScheduler);
    this.subscriptions =
        NetworkModuleCompositeSubscriptionFactory.create(builder.networkModule);
    // Seven providers go to the presenter's members injector: property, view, API service, the
    // three transformers and the subscription holder.
    this.presenterBuilder =
        SpaceSharePresenter_MembersInjector.create(
            propertyProvider,
            propertyRepository,
            okHttpClient,
            spaceCall,
            spacesCall,
            dealsCall,
            subscriptions);
    // DoubleCheck memoizes the first presenter created, using thread-safe lazy initialization;
    // later get calls return that same instance.
    this.presenterProvider =
        DoubleCheck.provider(SpaceSharePresenter_Factory.create(presenterBuilder));
    this.resources = new Factory<Resources>() {
      private final AppComponent applicationComponent = builder.applicationComponent;
      @Override
      public Resources get() {
        return Preconditions.checkNotNull(
            applicationComponent.getResources(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.preferences = new Factory<AnalyticsManager>() {
      private final AppComponent applicationComponent = builder.applicationComponent;
      @Override
      public AnalyticsManager get() {
        return Preconditions.checkNotNull(
            applicationComponent.getAnalyticsManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Tab titles are resolved through the Resources provider, so they follow the AppComponent's
    // resources.
    this.tabTitles = ResourceStringListFactory.create(builder.module, resources);
    this.stackingPlanFragment = StackingPlanFragmentFactory.create(builder.module);
    // The pager adapter is scoped too, built from the property, tab titles and stacking plan
    // fragment factory.
    this.stackingPlanAdapterFactory =
        DoubleCheck.provider(
            StackingPlanAdapterFactory.create(
                builder.module, propertyProvider, tabTitles, stackingPlanFragment));
    // The bottom-sheet callback is built with the scoped presenter.
    this.activityMarker = PropertyActivityGroupFactory.create(builder.module, presenterProvider);
    this.dealViewModel = DealViewModelFactory.create(builder.module);
    this.spaceDealBinder =
        SpaceDealAdapterFactory.create(
            builder.module, presenterProvider, resources, dealViewModel);
    // The DateLabelFormatter comes from the resource module, which build defaults when it is
    // unset.
    this.repositoryProvider =
        ResourceHelperFactory.create(builder.resourceModule, resources);
    this.leaseBinder =
        LeaseBinderFactory.create(builder.module, resources, repositoryProvider);
    this.encumbranceBinder =
        EncumbrancesAdapterFactory.create(builder.module, resources, repositoryProvider);
    this.noDataBinder =
        NoDataBinderFactory.create(builder.module, resources);
    this.loadingBinder =
        LoadingCardBinderFactory.create(builder.module);
    this.stickyHeaderBinder =
        StickyHeaderAdapterFactory.create(builder.module, resources);
    // All six row binders go into one members injector for the details adapter, so every binder
    // provider must exist before this point.
    this.adapterBuilder =
        ViewBinderMembersInjector.create(
            spaceDealBinder,
            leaseBinder,
            encumbranceBinder,
            noDataBinder,
            loadingBinder,
            stickyHeaderBinder);
    this.adapterProvider =
        DoubleCheck.provider(SpaceDetailsAdapter_Factory.create(adapterBuilder));
    this.layoutManagerProvider =
        LinearLayoutManagerFactory2.create(builder.module);
    this.broadcastManager = new Factory<LocalBroadcastManager>() {
      private final AppComponent applicationComponent = builder.applicationComponent;
      @Override
      public LocalBroadcastManager get() {
        return Preconditions.checkNotNull(
            applicationComponent.getBroadcastManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.colorsProvider =
        StackingPlanColorsFactory.create(builder.stackingPlanColors);
    this.slideController =
        ServiceFactory.create(builder.module);
    // Built on the scoped adapterProvider, so the decoration wraps the same adapter instance the
    // activity receives.
    this.adapterChangeObserver =
        DoubleCheck.provider(
            ArchiveAdapterFactory.create(
                builder.module, adapterProvider));
    // The touch listener gets the scoped decoration provider, so it works with the same decoration
    // the activity holds.
    this.recyclerAdapterProvider =
        ModuleProviderFactory.create(
            builder.module, adapterChangeObserver);
    // Both click listeners receive the scoped presenter provider, so their actions reach the same
    // presenter the activity holds.
    this.recyclerItemClickListener =
        PropertyActivityHelperFactory.create(
            builder.module, presenterProvider);
    this.infoClickListener =
        PropertyComponentFactory.create(
            builder.module, presenterProvider);
    // Providers are passed to PropertyActivityMembersInjector.create by position, so their order
    // must match its parameters.
    this.activityInjector =
        PropertyActivityMembersInjector.create(
            presenterProvider,
            resources,
            preferences,
            stackingPlanAdapterFactory,
            propertyProvider,
            activityMarker,
            adapterProvider,
            layoutManagerProvider,
            dealViewModel,
            broadcastManager,
            colorsProvider,
            slideController,
            adapterChangeObserver,
            recyclerAdapterProvider,
            recyclerItemClickListener,
            infoClickListener);
  }

  @Override
  public void injectPropertyActivity(PropertyActivity activity) {
    // Scoped providers return the same instances on every call, so two activities injected through
    // one component would share the presenter and both adapters.
    activityInjector.injectMembers(activity);
  }

  /**
   * The activity module and AppComponent are set through setters; build fills the network,
   * resource and color modules with defaults when they are still null.
   */
  public static final class PropertyActivityComponentBuilder {
    private PropertyActivityModule module;

    private NetworkModule networkModule;

    private ResourceModule resourceModule;

    private StackingPlanColors stackingPlanColors;

    private AppComponent applicationComponent;

    private PropertyActivityComponentBuilder() {
    }

    /**
     * Checks run in field order. With only setModule called, build first fills the three default
     * modules on this builder, then throws an IllegalStateException naming AppComponent.
     */
    public PropertyActivityInjector build() {
      if (module == null) {
        throw new IllegalStateException(PropertyActivityModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
       this.networkModule = new NetworkModule();
      }
      if (resourceModule == null) {
       this.resourceModule = new ResourceModule();
      }
      if (stackingPlanColors == null) {
       this.stackingPlanColors = new StackingPlanColors();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new PropertyActivityComponent(this);
    }

    public PropertyActivityComponentBuilder setModule(PropertyActivityModule module) {
      // checkNotNull throws at the call, so a null module is rejected here rather than in build.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public PropertyActivityComponentBuilder setApplicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
