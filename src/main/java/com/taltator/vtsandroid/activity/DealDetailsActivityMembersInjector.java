/*
 * Injects three fields of a DealDetailsActivity from providers stored at construction. The pairing
 * follows position rather than name: dealServiceProvider supplies the ApiService held in
 * dealRepository, dealRepositoryProvider supplies the DealList SchedulerTransformer held in
 * dealListLoader, and schedulerProvider supplies the CompositeSubscription held in subscriptions.
 */
package com.taltator.vtsandroid.activity;

import app.api.ApiService;
import b.f.a.rx.SchedulerTransformer;
import com.taltator.vtsandroid.model.DealList;

import javax.inject.Provider;

import dagger.MembersInjector;
import rx.subscriptions.CompositeSubscription;

public final class DealDetailsActivityMembersInjector implements MembersInjector<DealDetailsActivity> {
  private final Provider<ApiService> dealServiceProvider;

  private final Provider<SchedulerTransformer<DealList>> dealRepositoryProvider;

  private final Provider<CompositeSubscription> schedulerProvider;

  public DealDetailsActivityMembersInjector(
      Provider<ApiService> dealServiceProvider, Provider<SchedulerTransformer<DealList>> dealRepositoryProvider, Provider<CompositeSubscription> schedulerProvider) {
    this.dealServiceProvider = dealServiceProvider;
    this.dealRepositoryProvider = dealRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static MembersInjector<DealDetailsActivity> create(
      Provider<ApiService> dealServiceProvider, Provider<SchedulerTransformer<DealList>> dealRepositoryProvider, Provider<CompositeSubscription> schedulerProvider) {
    return new DealDetailsActivityMembersInjector(dealServiceProvider, dealRepositoryProvider, schedulerProvider);
  }

  @Override
  public void injectMembers(DealDetailsActivity instance) {
    // A null activity throws before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dealRepository = dealServiceProvider.get();
    instance.dealListLoader = dealRepositoryProvider.get();
    // The CompositeSubscription comes from its provider here rather than being created by the
    // activity.
    instance.subscriptions = schedulerProvider.get();
  }

}
