/*
 * Dagger factory for HeaderInfoBinder. It keeps an info listener provider and an analytics
 * provider, and each get call builds a new binder from one value of each.
 */
package com.taltator.vtsandroid.adapter.notificationsetting;

import dagger.internal.Factory;

import com.taltator.vtsandroid.application.analytics.AnalyticsManager;

import javax.inject.Provider;

public final class HeaderInfoBinderFactory implements Factory<HeaderInfoBinder> {
  private final Provider<NotificationInfoListener> infoListenerProvider;
  private final Provider<AnalyticsManager> analyticsProvider;
  
  public HeaderInfoBinderFactory(
       Provider<NotificationInfoListener> infoListenerProvider1, 
       Provider<AnalyticsManager> analyticsProvider2) {  
    this.infoListenerProvider = infoListenerProvider1;
    this.analyticsProvider = analyticsProvider2;
  }

  @Override
  public HeaderInfoBinder get() {
    // Both providers are queried on every call, so each binder gets whatever instances those
    // providers return at that moment.
    return new HeaderInfoBinder(infoListenerProvider.get(), analyticsProvider.get());  }

  public static Factory<HeaderInfoBinder> create(
      Provider<NotificationInfoListener> infoListenerProvider1, 
      Provider<AnalyticsManager> analyticsProvider2) {  
    // Only stores the providers; nothing is fetched here.
    return new HeaderInfoBinderFactory(infoListenerProvider1, analyticsProvider2);
  }
}
