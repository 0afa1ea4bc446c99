/*
 * Fills a LoginActivity's zendeskConfig, loginPresenter and analytics fields from three providers
 * stored at construction, calling each provider once per injectMembers call. The provider named
 * sessionProvider supplies the SignInPresenter that lands in loginPresenter.
 */
package com.taltator.vtsandroid.activity;

import com.zendesk.sdk.network.impl.ZendeskConfig;

import app.auth.SignInPresenter;
import com.taltator.vtsandroid.application.analytics.AnalyticsManager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<ZendeskConfig> zendeskConfigProvider;

  private final Provider<SignInPresenter> sessionProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  public LoginActivityMembersInjector(
      Provider<ZendeskConfig> zendeskConfigProvider, Provider<SignInPresenter> sessionProvider, Provider<AnalyticsManager> analyticsProvider) {
    this.zendeskConfigProvider = zendeskConfigProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<ZendeskConfig> zendeskConfigProvider, Provider<SignInPresenter> sessionProvider, Provider<AnalyticsManager> analyticsProvider) {
    return new LoginActivityMembersInjector(zendeskConfigProvider, sessionProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Fails on a null activity before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The three assignments are independent; each provider's get() result is stored as returned.
    instance.zendeskConfig = zendeskConfigProvider.get();
    instance.loginPresenter = sessionProvider.get();
    instance.analytics = analyticsProvider.get();
  }

}
