/*
 * Fills a SpaceDetailsActivity's four fields from providers fixed at construction: an ApiService,
 * a CompositeSubscription, a SchedulerTransformer for Space values and an AnalyticsManager. Each
 * injectMembers call reads every provider once.
 */
package com.taltator.vtsandroid.activity;

import app.api.ApiService;
import b.f.a.rx.SchedulerTransformer;

import com.taltator.vtsandroid.application.analytics.AnalyticsManager;
import com.taltator.vtsandroid.model.Space;

import dagger.MembersInjector;

import javax.inject.Provider;
import rx.subscriptions.CompositeSubscription;

public final class SpaceDetailsActivityMembersInjector implements MembersInjector<SpaceDetailsActivity> {
  /**
   * Supplies the ApiService that injectMembers stores as searchRepository; in the same way
   * scheduler fills subscriptions and appSettings fills analytics.
   */
  private final Provider<ApiService> presenter;

  private final Provider<CompositeSubscription> scheduler;

  private final Provider<SchedulerTransformer<Space>> spaceSource;

  private final Provider<AnalyticsManager> appSettings;

  public SpaceDetailsActivityMembersInjector(
      Provider<ApiService> presenter,
      Provider<CompositeSubscription> scheduler,
      Provider<SchedulerTransformer<Space>> spaceSource,
      Provider<AnalyticsManager> appSettings) {
    this.presenter = presenter;
    this.scheduler = scheduler;
    this.spaceSource = spaceSource;
    this.appSettings = appSettings;
  }

  /**
   * Static factory that forwards the four providers in the constructor's order.
   */
  public static MembersInjector<SpaceDetailsActivity> create(
      Provider<ApiService> presenter,
      Provider<CompositeSubscription> scheduler,
      Provider<SchedulerTransformer<Space>> spaceSource,
      Provider<AnalyticsManager> appSettings) {
    return new SpaceDetailsActivityMembersInjector(presenter, scheduler, spaceSource, appSettings);
  }

  @Override
  public void injectMembers(SpaceDetailsActivity instance) {
    // A null activity throws before any provider is read, so no field is half injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.searchRepository = presenter.get();
    instance.subscriptions = scheduler.get();
    instance.spaceTransformer = spaceSource.get();
    instance.analytics = appSettings.get();
  }
}
