/*
 * Injects one AnalyticsManager from its provider into a TabHomeActivity's analyticsTracker field.
 */
package com.taltator.vtsandroid.activity;

import com.taltator.vtsandroid.application.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabHomeActivityMembersInjector implements MembersInjector<TabHomeActivity> {
  private final Provider<AnalyticsManager> appSettings;

  public TabHomeActivityMembersInjector(Provider<AnalyticsManager> appSettings) {
    this.appSettings = appSettings;
  }

  public static MembersInjector<TabHomeActivity> create(Provider<AnalyticsManager> appSettings) {
    return new TabHomeActivityMembersInjector(appSettings);
  }

  @Override
  public void injectMembers(TabHomeActivity instance) {
    // A null activity throws NullPointerException, and the provider is never queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked once per injection, so each activity gets whatever the
    // AnalyticsManager binding returns at that moment.
    instance.analyticsTracker = appSettings.get();
  }
}
