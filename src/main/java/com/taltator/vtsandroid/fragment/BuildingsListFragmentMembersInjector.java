/*
 * Injects three dependencies into a BuildingsListFragment's fields, each taken from its own
 * Provider: an ApiService, a CompositeSubscription and a Portfolio SchedulerTransformer. The
 * constructor and the static create factory only store the providers. Nothing is fetched until
 * injectMembers runs, which calls get() on each provider once per call, so whether fragments share
 * instances is up to the providers. A null fragment is rejected with NullPointerException before
 * any provider is asked for a value.
 */
package com.taltator.vtsandroid.fragment;

import com.taltator.vtsandroid.model.Portfolio;

import app.api.ApiService;
import b.f.a.rx.SchedulerTransformer;
import dagger.MembersInjector;
import rx.subscriptions.CompositeSubscription;

import javax.inject.Provider;

public final class BuildingsListFragmentMembersInjector implements MembersInjector<BuildingsListFragment> {
  private final Provider<ApiService> analyticsProvider;

  private final Provider<CompositeSubscription> presenterProvider2;

  private final Provider<SchedulerTransformer<Portfolio>> portfolioRepositoryProvider;

  public BuildingsListFragmentMembersInjector(Provider<ApiService> analyticsProvider, Provider<CompositeSubscription> presenterProvider2, Provider<SchedulerTransformer<Portfolio>> portfolioRepositoryProvider) {  
    this.analyticsProvider = analyticsProvider;
    this.presenterProvider2 = presenterProvider2;
    this.portfolioRepositoryProvider = portfolioRepositoryProvider;
  }

  /**
   * Passes the providers through in the same order as the constructor, so arguments must be
   * supplied in that order.
   */
  public static MembersInjector<BuildingsListFragment> create(Provider<ApiService> analyticsProvider, Provider<CompositeSubscription> presenterProvider2, Provider<SchedulerTransformer<Portfolio>> portfolioRepositoryProvider) {  
      return new BuildingsListFragmentMembersInjector(analyticsProvider, presenterProvider2, portfolioRepositoryProvider);
  }

  @Override
  public void injectMembers(BuildingsListFragment instance) {  
    // Checked first, so a null target fails before any provider's get() runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are matched by type, not by provider field names: the ApiService goes to
    // portfolioService and the CompositeSubscription goes to subscriptions.
    instance.portfolioService = analyticsProvider.get();
    instance.subscriptions = presenterProvider2.get();
    // The Portfolio SchedulerTransformer, despite its provider's name, is assigned to the
    // fragment's portfolioRepository field.
    instance.portfolioRepository = portfolioRepositoryProvider.get();
  }

}
