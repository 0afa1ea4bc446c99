/*
 * Fills the @Inject fields of VTS, using one Provider per field. create and the constructor only
 * capture the seven providers. injectMembers calls each provider exactly once per injection and
 * writes the result straight into the package-private fields. It can do that because it sits in
 * the same package as VTS.
 */
package com.taltator.vtsandroid.application;

import app.auth.fingerprint.FingerprintPrompter;
import b.f.a.rx.SchedulerTransformer;
import app.ui.util.ActivityLifecycleTracker;

import com.taltator.vtsandroid.application.analytics.AnalyticsManager;
import com.zendesk.sdk.network.impl.ZendeskConfig;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VtsMembersInjector implements MembersInjector<VTS> {
  private final Provider<ActivityLifecycleTracker> bootstrapperProvider;
  private final Provider<FingerprintPrompter> settingsProvider;
  private final Provider<Session> sessionProvider;
  private final Provider<SessionStore> sessionStoreProvider;
  private final Provider<AnalyticsManager> analyticsManagerProvider;
  private final Provider<SchedulerTransformer<Void>> lifecycleProvider;
  private final Provider<ZendeskConfig> zendeskConfigProvider;

  public VtsMembersInjector(
      Provider<ActivityLifecycleTracker> bootstrapperProvider,
      Provider<FingerprintPrompter> settingsProvider,
      Provider<Session> sessionProvider,
      Provider<SessionStore> sessionStoreProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SchedulerTransformer<Void>> lifecycleProvider,
      Provider<ZendeskConfig> zendeskConfigProvider) {
    this.bootstrapperProvider = bootstrapperProvider;
    this.settingsProvider = settingsProvider;
    this.sessionProvider = sessionProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.zendeskConfigProvider = zendeskConfigProvider;
  }

  public static MembersInjector<VTS> create(
      Provider<ActivityLifecycleTracker> bootstrapperProvider,
      Provider<FingerprintPrompter> settingsProvider,
      Provider<Session> sessionProvider,
      Provider<SessionStore> sessionStoreProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SchedulerTransformer<Void>> lifecycleProvider,
      Provider<ZendeskConfig> zendeskConfigProvider) {  
      return new VtsMembersInjector(bootstrapperProvider, settingsProvider, sessionProvider, sessionStoreProvider, analyticsManagerProvider, lifecycleProvider, zendeskConfigProvider);
  }

  @Override
  public void injectMembers(VTS instance) {
    // A null target fails fast with NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in this fixed order, so the providers run in this order too, and a later
    // provider can see fields that were set earlier.
    instance.bootstrapper = bootstrapperProvider.get();
    instance.settings = settingsProvider.get();
    // session is set before analyticsManager. Building AnalyticsManager creates a MixpanelTracker,
    // which reads getSession() on the application context. When that context is this VTS, it sees
    // the session assigned here.
    instance.session = sessionProvider.get();
    instance.sessionStore = sessionStoreProvider.get();
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.lifecycle = lifecycleProvider.get();
    instance.zendeskConfig = zendeskConfigProvider.get();
  }
}
