/*
 * Dagger factory for FingerprintSettingBinder. It holds six providers and on each get call builds
 * a new binder from one value of each. The preferences and editor providers carry no qualifier
 * here, so the caller must supply the ones bound under the USER_PREFERENCES name that the binder's
 * constructor declares. Otherwise the binder could read and write different preference sets.
 */
package com.taltator.vtsandroid.adapter.notificationsetting;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import app.ui.util.SettingsFlags;

import com.taltator.vtsandroid.application.analytics.AnalyticsManager;

import javax.inject.Provider;

public final class FingerprintSettingBinderFactory implements Factory<FingerprintSettingBinder> {
  /**
   * The field order matches the binder's constructor, not the binder's own field order:
   * preferences, editor, flags, row binder, switch binder, analytics.
   */
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<SharedPreferences.Editor> editorProvider;
  private final Provider<SettingsFlags> fingerprintManagerProvider;
  private final Provider<SettingRowBinder> rowBinderProvider;
  private final Provider<SwitchButtonBinder> switchBinderProvider;
  private final Provider<AnalyticsManager> analyticsProvider;
  
  public FingerprintSettingBinderFactory(
       Provider<SharedPreferences> preferencesProvider1, 
       Provider<SharedPreferences.Editor> editorProvider2, 
       Provider<SettingsFlags> fingerprintManagerProvider3, 
       Provider<SettingRowBinder> rowBinderProvider4, 
       Provider<SwitchButtonBinder> switchBinderProvider5, 
       Provider<AnalyticsManager> analyticsProvider6) {  
    this.preferencesProvider = preferencesProvider1;
    this.editorProvider = editorProvider2;
    this.fingerprintManagerProvider = fingerprintManagerProvider3;
    this.rowBinderProvider = rowBinderProvider4;
    this.switchBinderProvider = switchBinderProvider5;
    this.analyticsProvider = analyticsProvider6;
  }

  @Override
  public FingerprintSettingBinder get() {
    // Analytics is passed last here, while the comments and deal progression binders take it
    // second. Each factory must follow its own constructor.
    return new FingerprintSettingBinder(preferencesProvider.get(), editorProvider.get(), fingerprintManagerProvider.get(), rowBinderProvider.get(), switchBinderProvider.get(), analyticsProvider.get());  }

  /**
   * Wraps the six providers as given. Providers of the same type, such as two SharedPreferences
   * sources, are not checked against each other.
   */
  public static Factory<FingerprintSettingBinder> create(
      Provider<SharedPreferences> preferencesProvider1, 
      Provider<SharedPreferences.Editor> editorProvider2, 
      Provider<SettingsFlags> fingerprintManagerProvider3, 
      Provider<SettingRowBinder> rowBinderProvider4, 
      Provider<SwitchButtonBinder> switchBinderProvider5, 
      Provider<AnalyticsManager> analyticsProvider6) {  
    return new FingerprintSettingBinderFactory(preferencesProvider1, editorProvider2, fingerprintManagerProvider3, rowBinderProvider4, switchBinderProvider5, analyticsProvider6);
  }
}
