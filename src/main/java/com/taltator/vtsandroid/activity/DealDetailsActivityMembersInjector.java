package com.taltator.vtsandroid.activity;

import app.api.ApiService;
import b.f.a.rx.SchedulerTransformer;
import com.taltator.vtsandroid.model.DealList;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fields are filled by position, not by name. dealServiceProvider fills dealRepository,
 * dealRepositoryProvider fills dealListLoader, and schedulerProvider fills subscriptions.
 */
public final class DealDetailsActivityMembersInjector implements MembersInjector<DealDetailsActivity> {
  private final Provider<ApiService> dealServiceProvider;

  private final Provider<SchedulerTransformer<DealList>> dealRepositoryProvider;

  private final Provider<j.p.b_2> schedulerProvider;

  public DealDetailsActivityMembersInjector(
      Provider<ApiService> dealServiceProvider, Provider<SchedulerTransformer<DealList>> dealRepositoryProvider, Provider<j.p.b_2> schedulerProvider) {
    this.dealServiceProvider = dealServiceProvider;
    this.dealRepositoryProvider = dealRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static MembersInjector<DealDetailsActivity> create(
      Provider<ApiService> dealServiceProvider, Provider<SchedulerTransformer<DealList>> dealRepositoryProvider, Provider<j.p.b_2> schedulerProvider) {
    return new DealDetailsActivityMembersInjector(dealServiceProvider, dealRepositoryProvider, schedulerProvider);
  }

  @Override
  public void injectMembers(DealDetailsActivity instance) {
    // A null target fails before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dealRepository = dealServiceProvider.get();
    instance.dealListLoader = dealRepositoryProvider.get();
    instance.subscriptions = schedulerProvider.get();
  }

}
