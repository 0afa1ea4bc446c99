/*
 * Dagger factory for CommentsSettingBinder. It keeps one Provider per constructor argument, and
 * each get call asks every provider for a value and passes the values in the constructor's order,
 * so each call builds a new binder. Whether the dependencies themselves are shared depends on the
 * providers it was given.
 */
package com.taltator.vtsandroid.adapter.notificationsetting;

import dagger.internal.Factory;

import com.taltator.vtsandroid.application.analytics.AnalyticsManager;

import javax.inject.Provider;

public final class CommentsSettingBinderFactory implements Factory<CommentsSettingBinder> {
  private final Provider<NotificationSettingListener> listenerProvider;
  private final Provider<AnalyticsManager> analyticsProvider;
  private final Provider<SettingRowBinder> rowBinderProvider;
  private final Provider<CheckBoxRowBinder> checkBoxBinderProvider;
  
  public CommentsSettingBinderFactory(
       Provider<NotificationSettingListener> listenerProvider1, 
       Provider<AnalyticsManager> analyticsProvider2, 
       Provider<SettingRowBinder> rowBinderProvider3, 
       Provider<CheckBoxRowBinder> checkBoxBinderProvider4) {  
    this.listenerProvider = listenerProvider1;
    this.analyticsProvider = analyticsProvider2;
    this.rowBinderProvider = rowBinderProvider3;
    this.checkBoxBinderProvider = checkBoxBinderProvider4;
  }

  @Override
  public CommentsSettingBinder get() {
    // Arguments go in the constructor's order: listener, analytics, row binder, check-box binder.
    // No provider is queried before this call.
    return new CommentsSettingBinder(listenerProvider.get(), analyticsProvider.get(), rowBinderProvider.get(), checkBoxBinderProvider.get());  }

  /**
   * Static entry point that only wraps the four providers. Nothing is fetched until get runs.
   */
  public static Factory<CommentsSettingBinder> create(
      Provider<NotificationSettingListener> listenerProvider1, 
      Provider<AnalyticsManager> analyticsProvider2, 
      Provider<SettingRowBinder> rowBinderProvider3, 
      Provider<CheckBoxRowBinder> checkBoxBinderProvider4) {  
    return new CommentsSettingBinderFactory(listenerProvider1, analyticsProvider2, rowBinderProvider3, checkBoxBinderProvider4);
  }
}
