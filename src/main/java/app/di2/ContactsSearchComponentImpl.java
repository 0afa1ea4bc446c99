package app.di2;

import android.support.v7.widget.LinearLayoutManager;

import app.api.ApiService;
import app.di.AppComponent;
import app.di.NetworkModule;
import app.di.NetworkModuleApiServiceFactory;
import app.di.NetworkModuleAuthInterceptorFactory;
import app.di.NetworkModuleLoggerFactory;
import app.di.NetworkModuleLoggingInterceptorFactory;
import app.di.NetworkModulePreferenceStoreFactory;
import b.f.a.rx.SchedulerTransformer;
import b.f.a.rx.SchedulerTransformerFactory;
import com.taltator.vtsandroid.adapter.ContactSearchAdapter;
import com.taltator.vtsandroid.application.Session;
import com.taltator.vtsandroid.fragment.ContactsSearchFragment;
import com.taltator.vtsandroid.fragment.ContactsSearchFragmentMembersInjector;
import com.taltator.vtsandroid.model.TenantRepContactList;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Builds the graph for ContactsSearchFragment. The layout manager and adapter come from
 * ContactsSearchModule, the network pieces from NetworkModule, and the schedulers and error
 * handler from AppComponent.
 */
public final class ContactsSearchComponentImpl implements ContactsSearchFragmentComponent {
  private Provider<LinearLayoutManager> layoutManagerProvider;

  private Provider<ContactSearchAdapter> adapterProvider;

  private Provider<HttpLoggingInterceptor.Logger> loggerProvider;

  private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private Provider<Session> sessionProvider;

  private Provider<Interceptor> interceptorProvider;

  private Provider<ApiService> apiProvider;

  private Provider<j.p.b_2> preferenceStoreProvider;

  private Provider<j.l.b_2<Throwable>> errorActionProvider;

  private Provider<j.e_2> ioSchedulerProvider;

  private Provider<j.e_2> mainSchedulerProvider;

  private Provider<SchedulerTransformer<TenantRepContactList>> schedulerTransformerProvider;

  private c.a_2<ContactsSearchFragment> contactsSearchFragmentMembersInjector;

  private ContactsSearchComponentImpl(ContactsSearchComponentBuilder builder) {
    initialize(builder);
  }

  public static ContactsSearchComponentBuilder builder() {
    return new ContactsSearchComponentBuilder();
  }

  /**
   * Providers are assigned in dependency order because each create call copies the field's current
   * value. Moving one below its first use would hand a later factory null.
   */
  private void initialize(final ContactsSearchComponentBuilder builder) {
    this.layoutManagerProvider = LayoutManagerFactory.create(builder.contactsSearchModule);

    this.adapterProvider = ContactsAdapterFactory.create(builder.contactsSearchModule);

    this.loggerProvider = NetworkModuleLoggerFactory.create(builder.module);

    this.loggingInterceptorProvider =
        NetworkModuleLoggingInterceptorFactory.create(builder.module, loggerProvider);

    this.sessionProvider =
        new c.b.b_2<Session>() {
          // Holds the AppComponent read from the builder when this provider is created.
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

    this.preferenceStoreProvider = NetworkModulePreferenceStoreFactory.create(builder.module);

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

    this.contactsSearchFragmentMembersInjector =
        ContactsSearchFragmentMembersInjector.create(
            layoutManagerProvider,
            adapterProvider,
            apiProvider,
            preferenceStoreProvider,
            schedulerTransformerProvider);
  }

  @Override
  public void inject(ContactsSearchFragment fragment) {
    contactsSearchFragmentMembersInjector.a(fragment);
  }

  public static final class ContactsSearchComponentBuilder {
    private ContactsSearchModule contactsSearchModule;

    private NetworkModule module;

    private AppComponent appComponent;

    private ContactsSearchComponentBuilder() {}

    /**
     * Checks run in this order, so a missing ContactsSearchModule is reported before a missing
     * AppComponent. NetworkModule is defaulted rather than required.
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
     * Must be called before build(), because this module has no default.
     */
    public ContactsSearchComponentBuilder setContactsSearchModule(
        ContactsSearchModule contactsSearchModule) {
      c.b.d_2.a(contactsSearchModule);
      this.contactsSearchModule = contactsSearchModule;
      return this;
    }

    public ContactsSearchComponentBuilder setModule(NetworkModule module) {
      c.b.d_2.a(module);
      this.module = module;
      return this;
    }

    public ContactsSearchComponentBuilder setAppComponent(AppComponent appComponent) {
      c.b.d_2.a(appComponent);
      this.appComponent = appComponent;
      return this;
    }
  }
}
