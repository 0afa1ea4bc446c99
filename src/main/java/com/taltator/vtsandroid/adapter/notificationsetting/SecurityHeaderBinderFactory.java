/*
 * Dagger factory for SecurityHeaderBinder. It holds an info listener provider and an analytics
 * provider, and each get call builds a new binder from one value of each.
 */
package com.taltator.vtsandroid.adapter.notificationsetting;

import dagger.internal.Factory;

import com.taltator.vtsandroid.application.analytics.AnalyticsManager;

import javax.inject.Provider;

public final class SecurityHeaderBinderFactory implements Factory<SecurityHeaderBinder> {
  private final Provider<SecurityInfoListener> infoListenerProvider;
  private final Provider<AnalyticsManager> analyticsProvider;
  
  public SecurityHeaderBinderFactory(
       Provider<SecurityInfoListener> infoListenerProvider1, 
       Provider<AnalyticsManager> analyticsProvider2) {  
    this.infoListenerProvider = infoListenerProvider1;
    this.analyticsProvider = analyticsProvider2;
  }

  @Override
  public SecurityHeaderBinder get() {
    // Each call asks both providers again, so the binder shares instances only if those providers
    // return shared ones.
    return new SecurityHeaderBinder(infoListenerProvider.get(), analyticsProvider.get());  }

  public static Factory<SecurityHeaderBinder> create(
      Provider<SecurityInfoListener> infoListenerProvider1, 
      Provider<AnalyticsManager> analyticsProvider2) {  
    // Stores the providers only; nothing is resolved here.
    return new SecurityHeaderBinderFactory(infoListenerProvider1, analyticsProvider2);
  }
}
