/*
 * Assembles the dependencies of ContactsSearchFragment and injects them through inject. Its
 * builder needs a ContactsSearchModule and an AppComponent, and it falls back to a new
 * NetworkModule; initialize then turns these into Dagger providers. The contacts module supplies
 * the list's layout manager and ContactSearchAdapter, and the network module builds the logging
 * and auth interceptors and the ApiService. The app component's error handler and its io and main
 * schedulers feed a SchedulerTransformer for TenantRepContactList results. A members injector
 * built last receives five providers and applies them to the fragment.
 */
package app.di2;

import android.support.v7.widget.LinearLayoutManager;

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
import com.taltator.vtsandroid.adapter.ContactSearchAdapter;
import com.taltator.vtsandroid.application.Session;
import com.taltator.vtsandroid.fragment.ContactsSearchFragment;
import com.taltator.vtsandroid.fragment.ContactsSearchFragmentMembersInjector;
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

public final class ContactsSearchComponentImpl implements ContactsSearchFragmentComponent {
  private Provider<LinearLayoutManager> layoutManagerProvider;

  private Provider<ContactSearchAdapter> adapterProvider;

  private Provider<HttpLoggingInterceptor.Logger> loggerProvider;

  private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private Provider<Session> sessionProvider;

  private Provider<Interceptor> interceptorProvider;

  private Provider<ApiService> apiProvider;

  private Provider<CompositeSubscription> subscriptionsProvider;

  private Provider<Action1<Throwable>> errorActionProvider;

  private Provider<Scheduler> ioSchedulerProvider;

  private Provider<Scheduler> mainSchedulerProvider;

  private Provider<SchedulerTransformer<TenantRepContactList>> schedulerTransformerProvider;

  private MembersInjector<ContactsSearchFragment> contactsSearchFragmentMembersInjector;

  private ContactsSearchComponentImpl(ContactsSearchComponentBuilder builder) {
    initialize(builder);
  }

  public static ContactsSearchComponentBuilder builder() {
    return new ContactsSearchComponentBuilder();
  }

  /**
   * Steps follow dependency order because each create call takes the current value of the provider
   * fields it needs. For example, moving the apiProvider assignment above the interceptor lines
   * would hand it null providers.
   */
  private void initialize(final ContactsSearchComponentBuilder builder) {
    // The layout manager and adapter come only from the contacts module and need nothing from the
    // network or app graph, so they can be set up first.
    this.layoutManagerProvider = LayoutManagerFactory.create(builder.contactsSearchModule);

    this.adapterProvider = ContactsAdapterFactory.create(builder.contactsSearchModule);

    this.loggerProvider = NetworkModuleLoggerFactory.create(builder.module);

    this.loggingInterceptorProvider =
        NetworkModuleLoggingInterceptorFactory.create(builder.module, loggerProvider);

    this.sessionProvider =
        new Factory<Session>() {
          // The app component is read from the builder when this provider is made, and getSession
          // is called again on every get.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Session get() {
            return appComponent.getSession();
          }
        };

    // The auth interceptor factory receives the session provider itself, which ties request
    // authentication to the session that the app component holds.
    this.interceptorProvider =
        NetworkModuleAuthInterceptorFactory.create(builder.module, sessionProvider);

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
            // A null handler throws NullPointerException when this provider is asked for one.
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

    // Combines the error handler with the io and main schedulers, typed to TenantRepContactList.
    this.schedulerTransformerProvider =
        SchedulerTransformerFactory.create(
            errorActionProvider, ioSchedulerProvider, mainSchedulerProvider);

    // The providers are passed by position, so the order (layout manager, adapter, api,
    // subscriptions, transformer) must match the injector's create signature.
    this.contactsSearchFragmentMembersInjector =
        ContactsSearchFragmentMembersInjector.create(
            layoutManagerProvider,
            adapterProvider,
            apiProvider,
            subscriptionsProvider,
            schedulerTransformerProvider);
  }

  @Override
  public void inject(ContactsSearchFragment fragment) {
    contactsSearchFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class ContactsSearchComponentBuilder {
    private ContactsSearchModule contactsSearchModule;

    private NetworkModule module;

    private AppComponent appComponent;

    private ContactsSearchComponentBuilder() {}

    /**
     * ContactsSearchModule and AppComponent are both required, and a missing one throws
     * IllegalStateException naming its class; only NetworkModule gets a default. The contacts
     * module is checked first, so when both are missing the message names ContactsSearchModule.
     */
    public ContactsSearchFragmentComponent build() {
      if (contactsSearchModule == null) {
        throw new IllegalStateException(
            ContactsSearchModule.class.getCanonicalName() + " must be set");
      }
      if (module == null) {
        this.module = new NetworkModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ContactsSearchComponentImpl(this);
    }

    /**
     * Null is refused here with NullPointerException, and a second call replaces the earlier
     * module.
     */
    public ContactsSearchComponentBuilder setContactsSearchModule(
        ContactsSearchModule contactsSearchModule) {
      Preconditions.checkNotNull(contactsSearchModule);
      this.contactsSearchModule = contactsSearchModule;
      return this;
    }

    public ContactsSearchComponentBuilder setModule(NetworkModule module) {
      Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }

    public ContactsSearchComponentBuilder setAppComponent(AppComponent appComponent) {
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }
  }
}
