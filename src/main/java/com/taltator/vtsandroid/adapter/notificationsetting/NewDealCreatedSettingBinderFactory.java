/*
 * Dagger factory for NewDealCreatedSettingBinder. It keeps four providers, and each get call
 * builds a new binder from one value of each, passed in constructor order.
 */
package com.taltator.vtsandroid.adapter.notificationsetting;

import dagger.internal.Factory;

import com.taltator.vtsandroid.application.analytics.AnalyticsManager;

import javax.inject.Provider;

public final class NewDealCreatedSettingBinderFactory implements Factory<NewDealCreatedSettingBinder> {
  private final Provider<NotificationSettingListener> listenerProvider;
  private final Provider<SettingRowBinder> rowBinderProvider;
  private final Provider<SwitchButtonBinder> switchBinderProvider;
  private final Provider<AnalyticsManager> analyticsProvider;
  
  public NewDealCreatedSettingBinderFactory(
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
  public NewDealCreatedSettingBinder get() {
    // The order is listener, row binder, switch binder, analytics, which differs from the
    // check-box binders where analytics comes second.
    return new NewDealCreatedSettingBinder(listenerProvider.get(), rowBinderProvider.get(), switchBinderProvider.get(), analyticsProvider.get());  }

  /**
   * Static entry point that stores the providers without resolving them.
   */
  public static Factory<NewDealCreatedSettingBinder> create(
      Provider<NotificationSettingListener> listenerProvider1, 
      Provider<SettingRowBinder> rowBinderProvider2, 
      Provider<SwitchButtonBinder> switchBinderProvider3, 
      Provider<AnalyticsManager> analyticsProvider4) {  
    return new NewDealCreatedSettingBinderFactory(listenerProvider1, rowBinderProvider2, switchBinderProvider3, analyticsProvider4);
  }
}
