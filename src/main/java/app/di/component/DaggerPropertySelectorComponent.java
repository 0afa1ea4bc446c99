/*
 * Wires the object graph for PropertySelectorActivity from four builder inputs: two activity-level
 * modules, a NetworkModule and the app-wide AppComponent. initialize builds the network chain
 * (logger, logging interceptor, auth interceptor over the Session, ApiService) and turns several
 * AppComponent getters into providers. It then combines these into a presenter, three row binders,
 * an adapter and a layout manager. The presenter, selector binder, adapter and layout manager are
 * memoized with DoubleCheck, so one component gives every consumer the same instances. inject then
 * fills the activity's members from these providers.
 */
package app.di.component;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;

import app.api.ApiService;
import app.auth.PropertyListPresenter;
import app.di.AppComponent;
import app.di.NetworkModule;
import app.di.NetworkModuleApiServiceFactory;
import app.di.NetworkModuleAuthInterceptorFactory;
import app.di.NetworkModuleLoggerFactory;
import app.di.NetworkModuleLoggingInterceptorFactory;
import app.di.NetworkModuleCompositeSubscriptionFactory;
import b.f.a.rx.SchedulerTransformer;
import b.f.a.rx.SchedulerTransformerFactory;

import com.taltator.vtsandroid.activity.PropertySelectorActivity;
import com.taltator.vtsandroid.activity.PropertySelectorActivityMembersInjector;
import com.taltator.vtsandroid.adapter.PropertySelectorAdapter;
import com.taltator.vtsandroid.adapter.PropertySelectorAdapter_MembersInjector;
import com.taltator.vtsandroid.adapter.PropertySelectorAdapterFactory;
import com.taltator.vtsandroid.adapter.notify.NotifyTaskFactory;
import com.taltator.vtsandroid.adapter.viewbinders.ItemBinder;
import com.taltator.vtsandroid.adapter.viewbinders.LoadingViewHolder;
import com.taltator.vtsandroid.adapter.viewbinders.NoDataViewHolder;
import com.taltator.vtsandroid.adapter.viewbinders.PropertySelectorViewHolder;
import com.taltator.vtsandroid.application.Session;
import com.taltator.vtsandroid.model.Property;
import com.taltator.vtsandroid.model.PropertyList;
import com.taltator.vtsandroid.model.PropertySelectorViewModel;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;
import rx.Scheduler;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class DaggerPropertySelectorComponent implements PropertySelectorComponent {
  private MembersInjector<PropertySelectorActivity> activityInjector;

  private Provider<Intent> intent;
  private Provider<Set<Property>> properties;
  private Provider<Resources> resources;

  private Provider<HttpLoggingInterceptor> loggingInterceptor;
  private Provider<HttpLoggingInterceptor.Logger> loggerProvider;
  private Provider<Session> app;
  private Provider<Interceptor> interceptor;
  private Provider<ApiService> repository;

  private Provider<Action1<Throwable>> errorHandler;
  private Provider<Scheduler> ioScheduler;
  private Provider<Scheduler> mainScheduler;
  private Provider<SchedulerTransformer<PropertyList>> loader;

  /**
   * This provider is memoized. The same presenter instance reaches the selector binder, the
   * adapter's members injector and the activity injector.
   */
  private Provider<PropertyListPresenter> presenter;

  private Provider<CompositeSubscription> subscriptionsProvider;

  private Provider<Handler> handler;

  private Provider<ItemBinder<PropertySelectorViewHolder, PropertySelectorViewModel>> selectorBinder;

  private Provider<ItemBinder<NoDataViewHolder, Integer>> noDataBinder;

  private Provider<ItemBinder<LoadingViewHolder, Boolean>> loadingBinder;

  /**
   * Fills an adapter's members with the presenter and the three binders. It is handed to
   * PropertySelectorAdapterFactory to build adapterProvider.
   */
  private MembersInjector<PropertySelectorAdapter> adapterHolder;

  private Provider<NotifyTaskFactory> viewPool;

  private Provider<PropertySelectorAdapter> adapterProvider;

  private Provider<RecyclerView.LayoutManager> layoutManager;

  public static Builder builder() {
    return new Builder();
  }

  private DaggerPropertySelectorComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Assignment order follows dependencies, because each provider is passed by reference into later
   * factories and must be set first. For example, loggerProvider precedes loggingInterceptor, and
   * both interceptors precede repository. repository, loader and subscriptionsProvider must all
   * exist before presenter.
   */
  private void initialize(final Builder builder) {
    // builder.appComponent holds the PropertySelectorModule, which is what IntentFactory receives.
    // properties is then built from PropertySelectorModule2 and this Intent provider.
    this.intent = IntentFactory.create(builder.appComponent);

    this.properties = SelectedPropertiesFactory.create(builder.activityModule, intent);

    this.loggerProvider = NetworkModuleLoggerFactory.create(builder.propertySelectorModule);

    this.loggingInterceptor = NetworkModuleLoggingInterceptorFactory.create(builder.propertySelectorModule, loggerProvider);

    // Adapts AppComponent.getSession. Unlike the adapters below it has no null check, so a
    // null Session is handed on unchecked.
    this.app = new Factory<Session>() {
      private final AppComponent appComponent = builder.appModule;

      @Override
      public Session get() {
        return appComponent.getSession();
      }
    };

    // The auth interceptor is given the Session adapter above, and repository combines it with the
    // logging interceptor.
    this.interceptor = NetworkModuleAuthInterceptorFactory.create(builder.propertySelectorModule, app);

    this.repository = NetworkModuleApiServiceFactory.create(builder.propertySelectorModule, loggingInterceptor, interceptor);

    // This adapter and the three below call their AppComponent getter on every get(), with no
    // caching. They reject null with a message naming a component method, which differs from the
    // @Provides message used by module factories.
    this.errorHandler = new Factory<Action1<Throwable>>() {
      private final AppComponent appComponent = builder.appModule;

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
      private final AppComponent appComponent = builder.appModule;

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
      private final AppComponent appComponent = builder.appModule;

      @Override
      public Scheduler get() {
        Scheduler provided = appComponent.getMainScheduler();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // loader is typed for PropertyList results and built from the three adapters above. Its error
    // handler and schedulers therefore all come from the AppComponent.
    this.loader = SchedulerTransformerFactory.create(errorHandler, ioScheduler, mainScheduler);

    this.subscriptionsProvider = NetworkModuleCompositeSubscriptionFactory.create(builder.propertySelectorModule);

    // DoubleCheck makes the presenter one instance per component. Without it, the binder, adapter
    // and activity would each ask the factory separately.
    this.presenter = DoubleCheck.provider(PropertySelectorPresenterFactory.create(builder.activityModule, properties, repository, loader, subscriptionsProvider));

    // resources is assigned here, after presenter, because its first consumers are noDataBinder
    // and the activity injector below.
    this.resources = new Factory<Resources>() {
      private final AppComponent appComponent = builder.appModule;

      @Override
      public Resources get() {
        Resources provided = appComponent.getResources();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // The selector binder is memoized and receives the shared presenter provider.
    this.selectorBinder = DoubleCheck.provider(PropertySelectorViewBinderFactory.create(builder.activityModule, presenter));

    this.noDataBinder = NoDataViewBinderFactory.create(builder.activityModule, resources);

    this.loadingBinder = LoadingViewBinderFactory.create(builder.activityModule);

    this.adapterHolder = PropertySelectorAdapter_MembersInjector.create(presenter, selectorBinder, noDataBinder, loadingBinder);

    // The adapter is memoized, so the activity injector gets the one adapter built with
    // adapterHolder.
    this.adapterProvider = DoubleCheck.provider(PropertySelectorAdapterFactory.create(adapterHolder));

    // handler is also built from the PropertySelectorModule held in builder.appComponent.
    this.handler = HandlerFactory.create(builder.appComponent);

    this.viewPool = AdapterFactory2.create(builder.activityModule);

    this.layoutManager = DoubleCheck.provider(LayoutManagerFactory.create(builder.activityModule));

    // Takes presenter, adapter, resources, handler, viewPool and layoutManager in that order; all
    // six are assigned above.
    this.activityInjector = PropertySelectorActivityMembersInjector.create(presenter, adapterProvider, resources, handler, viewPool, layoutManager);

  }
  @Override
  public void inject(PropertySelectorActivity activity) {
    activityInjector.injectMembers(activity);
  }

  public static final class Builder {
    /**
     * appComponent holds the PropertySelectorModule, activityModule holds PropertySelectorModule2,
     * propertySelectorModule holds the NetworkModule and appModule holds the AppComponent. The
     * setters follow these field names.
     */
    private PropertySelectorModule appComponent;
    private PropertySelectorModule2 activityModule;
    private NetworkModule propertySelectorModule;
    private AppComponent appModule;

    private Builder() {
    }

    /**
     * PropertySelectorModule, PropertySelectorModule2 and AppComponent are required. Only
     * NetworkModule has a default, which is created here when none was set.
     */
    public PropertySelectorComponent build() {
      // The checks run in this order. If several inputs are missing, the message names
      // PropertySelectorModule first, then PropertySelectorModule2, then AppComponent.
      if (appComponent == null) {
        throw new IllegalStateException(PropertySelectorModule.class.getCanonicalName() + " must be set");
      }
      if (activityModule == null) {
        throw new IllegalStateException(PropertySelectorModule2.class.getCanonicalName() + " must be set");
      }
      if (propertySelectorModule == null) {
        this.propertySelectorModule = new NetworkModule();
      }
      if (appModule == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPropertySelectorComponent(this);
    }

    public Builder setAppComponent(PropertySelectorModule appComponent) {
      // Preconditions.checkNotNull throws NullPointerException on null, so every setter rejects
      // null at once. Calling a setter twice keeps the last value.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setPropertySelectorModule(NetworkModule propertySelectorModule) {
      this.propertySelectorModule = Preconditions.checkNotNull(propertySelectorModule);
      return this;
    }

    public Builder setActivityModule(PropertySelectorModule2 activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder setAppModule(AppComponent appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

  }
}
