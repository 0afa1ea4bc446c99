/*
 * Fills a SearchActivity's three fields from providers captured at construction; each
 * injectMembers call queries every provider once, in field order.
 */
package com.taltator.vtsandroid.activity;

import app.api.ApiService;
import b.f.a.rx.SchedulerTransformer;

import com.taltator.vtsandroid.model.SearchResult;

import dagger.MembersInjector;

import javax.inject.Provider;
import rx.subscriptions.CompositeSubscription;

public final class SearchActivityMembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<ApiService> repository;

  /**
   * Supplies the CompositeSubscription that injectMembers stores in the activity's subscriptions
   * field.
   */
  private final Provider<CompositeSubscription> scheduler;

  /**
   * Supplies the SchedulerTransformer for SearchResult values, stored as searchResultTransformer.
   */
  private final Provider<SchedulerTransformer<SearchResult>> searchSource;

  public SearchActivityMembersInjector(
      Provider<ApiService> repository,
      Provider<CompositeSubscription> scheduler,
      Provider<SchedulerTransformer<SearchResult>> searchSource) {
    this.repository = repository;
    this.scheduler = scheduler;
    this.searchSource = searchSource;
  }

  public static MembersInjector<SearchActivity> create(
      Provider<ApiService> repository,
      Provider<CompositeSubscription> scheduler,
      Provider<SchedulerTransformer<SearchResult>> searchSource) {
    return new SearchActivityMembersInjector(repository, scheduler, searchSource);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // A null activity throws NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.searchRepository = repository.get();
    instance.subscriptions = scheduler.get();
    instance.searchResultTransformer = searchSource.get();
  }
}
