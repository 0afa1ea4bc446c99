/*
 * Builds the application-wide object graph from one ApplicationModule and hands objects out
 * through the AppComponent getters and inject(VTS). The private constructor runs initialize once,
 * which assigns every Provider field from factories backed by the module. The getters then only
 * call get() on the matching field. Only context is wrapped in DoubleCheck; every other getter
 * call reaches its factory again. Instances can be created only through builder(), setModule and
 * build().
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.support.v4.content.LocalBroadcastManager;

import app.auth.fingerprint.FingerprintPrompter;
import app.auth.fingerprint.FingerprintPrompterFactory;
import b.f.a.rx.SchedulerTransformer;
import b.f.a.rx.SchedulerTransformerFactory;
import app.auth.crypto.AuthTokenStore;
import app.ui.util.ActivityLifecycleTracker;
import app.ui.util.FingerprintHelperFactorySingleton;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.taltator.vtsandroid.application.Session;
import com.taltator.vtsandroid.application.SessionStore;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.application.VtsMembersInjector;
import com.taltator.vtsandroid.application.analytics.AnalyticsManager;
import com.zendesk.sdk.network.impl.ZendeskConfig;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.security.KeyStore;

import javax.inject.Provider;
import rx.Scheduler;
import rx.functions.Action1;

public final class DaggerAppComponent implements AppComponent {
  private MembersInjector<VTS> injector;

  private Provider<SessionStore> application;
  private Provider<Session> appConfig;

  private Provider<String> apiKey;

  private Provider<KeyStore> keyStore;

  private Provider<ZendeskConfig> zendeskConfig;

  private Provider<SharedPreferences.Editor> preferencesEditor;

  private Provider<AuthTokenStore> cacheManager;

  private Provider<Resources> resources;

  private Provider<SchedulerTransformer<Void>> requestBuilder;

  private Provider<ActivityLifecycleTracker> repository;

  private Provider<FingerprintPrompter> tracker;

  private Provider<AnalyticsManager> sessionHolder;

  /**
   * This SharedPreferences comes from the module alone and is used only to build the SessionStore.
   * It is separate from sharedPreferences below, which is derived from the VTS instance and backs
   * getUserPreferences and the editor.
   */
  private Provider<SharedPreferences> preferencesProvider;

  private Provider<SharedPreferences> sharedPreferences;

  private Provider<ObjectMapper> objectMapper;

  private Provider<VTS> vts;

  private Provider<Action1<Throwable>> errorHandler;

  private Provider<Scheduler> ioScheduler;

  private Provider<Scheduler> mainScheduler;

  private Provider<Context> context;

  private Provider<LocalBroadcastManager> broadcastManager;

  /**
   * Order matters here. Each factory receives the Provider objects passed to it, and shown
   * factories such as ApplicationFactory store those references without checking them. Each field
   * must therefore be assigned before it is passed on. For example, vts precedes
   * sharedPreferences, apiKey precedes keyStore, both of those precede cacheManager, then
   * application, then appConfig.
   */
  private void initialize(final Builder builder) {
    this.repository = ApplicationModuleNetworkHelperFactory.create(builder.module);

    // tracker is built from FingerprintHelperFactorySingleton.getInstance(), not from
    // builder.module.
    this.tracker = FingerprintPrompterFactory.create(FingerprintHelperFactorySingleton.getInstance());

    this.preferencesProvider = ApplicationModulePreferencesFactory.create(builder.module);

    this.vts = VtsFactory.create(builder.module);

    this.sharedPreferences = PreferencesFactory.create(builder.module, vts);

    this.apiKey = ApplicationModuleKeyStoreNameFactory.create(builder.module);

    this.keyStore = ApplicationModuleKeyStoreFactory.create(builder.module, apiKey);

    // The AuthTokenStore provider is given both the VTS-derived preferences and the KeyStore
    // provider, which is itself fed the String provider apiKey.
    this.cacheManager = ApplicationModuleCipherStorageFactory.create(builder.module, sharedPreferences, keyStore);

    // Combines the module-only preferencesProvider with cacheManager. appConfig is then built over
    // this SessionStore provider.
    this.application = ApplicationFactory.create(builder.module, preferencesProvider, cacheManager);

    this.appConfig = ApplicationModuleSessionFactory.create(builder.module, application);

    this.sessionHolder = ApplicationModuleUserRepositoryFactory.create(builder.module);

    this.errorHandler = ApplicationModuleErrorHandlerFactory.create(builder.module);

    this.ioScheduler = ApplicationModuleIoSchedulerFactory.create(builder.module);

    this.mainScheduler = ApplicationModuleMainSchedulerFactory.create(builder.module);

    // The same errorHandler, ioScheduler and mainScheduler that back getErrorHandler and the
    // scheduler getters feed the transformer handed to VTS.
    this.requestBuilder = SchedulerTransformerFactory.create(errorHandler, ioScheduler, mainScheduler);

    this.zendeskConfig = ZendeskConfigFactory.create(builder.module);

    // All seven providers passed here must already be assigned, which is why this line comes after
    // zendeskConfig.
    this.injector = VtsMembersInjector.create(repository, tracker, appConfig, application, sessionHolder, requestBuilder, zendeskConfig);

    this.resources = ApplicationModuleResourcesFactory.create(builder.module);

    this.preferencesEditor = EditorFactory.create(builder.module, sharedPreferences);

    this.objectMapper = ApplicationModuleObjectMapperFactory.create(builder.module);

    // DoubleCheck memoizes the first Context returned. Any consumer of this provider, including
    // broadcastManager's factory, therefore sees that same instance.
    this.context = DoubleCheck.provider(ApplicationModuleContextFactory.create(builder.module));

    this.broadcastManager = ApplicationModuleBroadcastManagerFactory.create(builder.module, context);

  }
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public Resources getResources() {
    return resources.get();
  }

  @Override
  public Session getSession() {
    return appConfig.get();
  }

  @Override
  public ZendeskConfig getZendeskConfig() {
    return zendeskConfig.get();
  }


  @Override
  public ObjectMapper getObjectMapper() {
    return objectMapper.get();
  }

  @Override
  public SharedPreferences getUserPreferences() {
    // Returns the VTS-derived SharedPreferences, not the module-only instance used for the
    // SessionStore.
    return sharedPreferences.get();
  }

  @Override
  public Action1<Throwable> getErrorHandler() {
    return errorHandler.get();
  }

  @Override
  public LocalBroadcastManager getBroadcastManager() {
    return broadcastManager.get();
  }

  @Override
  public SharedPreferences.Editor getUserPreferencesEditor() {
    // Each call reruns EditorFactory, which reads sharedPreferences again and asks the module for
    // an editor over it.
    return preferencesEditor.get();
  }

  @Override
  public AnalyticsManager getAnalyticsManager() {
    // The AnalyticsManager comes from sessionHolder, built by
    // ApplicationModuleUserRepositoryFactory.
    return sessionHolder.get();
  }

  @Override
  public Scheduler getIoScheduler() {
    return ioScheduler.get();
  }

  /**
   * The constructor is private, so build() and its module check always run before initialize.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  @Override
  public void inject(VTS app) {
    // Fills the injectable members of an existing VTS from the providers captured in initialize.
    // It does not construct VTS.
    injector.injectMembers(app);
  }

  @Override
  public Scheduler getMainScheduler() {
    return mainScheduler.get();
  }

  public static final class Builder {
    private ApplicationModule module;
    private Builder() {
    }

    public AppComponent build() {
      // The check is made here rather than in setModule, so omitting setModule fails at build time
      // with the module's canonical class name in the message.
      if (module == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder setModule(ApplicationModule module) {
      // Preconditions.checkNotNull throws NullPointerException on null, so a stored module is
      // never null. Calling setModule again replaces the earlier module.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
