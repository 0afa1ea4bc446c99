/*
 * Dagger factory for NewDealTermsSettingBinder. It stores four providers and builds a new binder
 * from one value of each on every get call, in the constructor's parameter order.
 */
package com.taltator.vtsandroid.adapter.notificationsetting;

import dagger.internal.Factory;

import com.taltator.vtsandroid.application.analytics.AnalyticsManager;

import javax.inject.Provider;

public final class NewDealTermsSettingBinderFactory implements Factory<NewDealTermsSettingBinder> {
  private final Provider<NotificationSettingListener> listenerProvider;
  private final Provider<SettingRowBinder> rowBinderProvider;
  private final Provider<SwitchButtonBinder> switchBinderProvider;
  private final Provider<AnalyticsManager> analyticsProvider;
  
  public NewDealTermsSettingBinderFactory(
       Provider<NotificationSettingListener> listenerProvider1, 
       Provider<SettingRowBinder> rowBinderProvider2, 
       Provider<SwitchButtonBinder> switchBinderProvider3, 
       Provider<AnalyticsManager> analyticsProvider4) {  
    this.listenerProvider = listenerProvider1;
    this.rowBinderProvider = rowBinderProvider2;
    this.switchBinderProvider = switchBinderProvider3;
    this.analyticsProvider = analyticsProvider4;
  }

  @Override
  public NewDealTermsSettingBinder get() {
    // The order is listener, row binder, switch binder, analytics, matching the constructor, where
    // analytics is last.
    return new NewDealTermsSettingBinder(listenerProvider.get(), rowBinderProvider.get(), switchBinderProvider.get(), analyticsProvider.get());  }

  /**
   * Wraps the providers without querying them; resolution is deferred to get.
   */
  public static Factory<NewDealTermsSettingBinder> create(
      Provider<NotificationSettingListener> listenerProvider1, 
      Provider<SettingRowBinder> rowBinderProvider2, 
      Provider<SwitchButtonBinder> switchBinderProvider3, 
      Provider<AnalyticsManager> analyticsProvider4) {  
    return new NewDealTermsSettingBinderFactory(listenerProvider1, rowBinderProvider2, switchBinderProvider3, analyticsProvider4);
  }
}
