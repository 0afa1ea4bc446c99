/*
 * Fills a PropertyActivity's dependencies from sixteen javax.inject providers, following Dagger's
 * MembersInjector contract. The providers are fixed once, through the constructor or the static
 * create factory, and each injectMembers call reads them again. Twelve providers go straight into
 * activity fields. The last four are not stored as fields here but are passed to two setup
 * methods, which run only after every field assignment.
 */
package com.taltator.vtsandroid.activity;

import android.content.res.Resources;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;

import app.auth.SpaceSharePresenter;
import app.ui.slide.SlideController;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;

import com.taltator.vtsandroid.adapter.SpaceDetailsAdapter;
import com.taltator.vtsandroid.adapter.pager.PropertyPagerAdapter;
import com.taltator.vtsandroid.application.analytics.AnalyticsManager;
import com.taltator.vtsandroid.model.Property;
import com.taltator.vtsandroid.model.view.DealViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PropertyActivityMembersInjector implements MembersInjector<PropertyActivity> {
  /**
   * Provider fields are named by their position in the constructor, not by the activity field they
   * fill; injectMembers fixes the pairing, for example appSettings feeds analytics and
   * columnWidths feeds stackColors.
   */
  private final Provider<SpaceSharePresenter> presenter;

  private final Provider<Resources> resources;

  private final Provider<AnalyticsManager> appSettings;

  private final Provider<PropertyPagerAdapter> adapter;

  private final Provider<Property> property;

  private final Provider<PropertyActivity.BottomSheetStateCallback> actionHandler;

  private final Provider<SpaceDetailsAdapter> detailAdapter;

  private final Provider<LinearLayoutManager> layoutManager;

  private final Provider<DealViewModel> dealViewModel;

  private final Provider<LocalBroadcastManager> broadcastManager;

  private final Provider<int[]> columnWidths;

  private final Provider<SlideController> tracker;

  private final Provider<StickyRecyclerHeadersDecoration> eventBus;

  private final Provider<StickyRecyclerHeadersTouchListener> navigator;

  private final Provider<PropertyActivity.RecyclerItemClickListener> presenterCallback;

  private final Provider<PropertyActivity.InfoClickListener> viewCallback;

  public PropertyActivityMembersInjector(
      Provider<SpaceSharePresenter> presenter,
      Provider<Resources> resources,
      Provider<AnalyticsManager> appSettings,
      Provider<PropertyPagerAdapter> adapter,
      Provider<Property> property,
      Provider<PropertyActivity.BottomSheetStateCallback> actionHandler,
      Provider<SpaceDetailsAdapter> detailAdapter,
      Provider<LinearLayoutManager> layoutManager,
      Provider<DealViewModel> dealViewModel,
      Provider<LocalBroadcastManager> broadcastManager,
      Provider<int[]> columnWidths,
      Provider<SlideController> tracker,
      Provider<StickyRecyclerHeadersDecoration> eventBus,
      Provider<StickyRecyclerHeadersTouchListener> navigator,
      Provider<PropertyActivity.RecyclerItemClickListener> presenterCallback,
      Provider<PropertyActivity.InfoClickListener> viewCallback) {
    this.presenter = presenter;
    this.resources = resources;
    this.appSettings = appSettings;
    this.adapter = adapter;
    this.property = property;
    this.actionHandler = actionHandler;
    this.detailAdapter = detailAdapter;
    this.layoutManager = layoutManager;
    this.dealViewModel = dealViewModel;
    this.broadcastManager = broadcastManager;
    this.columnWidths = columnWidths;
    this.tracker = tracker;
    this.eventBus = eventBus;
    this.navigator = navigator;
    this.presenterCallback = presenterCallback;
    this.viewCallback = viewCallback;
  }

  /**
   * Static factory that hands its sixteen providers, unchanged and in the same order, to the
   * constructor; nothing is read from them until injectMembers runs.
   */
  public static MembersInjector<PropertyActivity> create(
      Provider<SpaceSharePresenter> presenter,
      Provider<Resources> resources,
      Provider<AnalyticsManager> appSettings,
      Provider<PropertyPagerAdapter> adapter,
      Provider<Property> property,
      Provider<PropertyActivity.BottomSheetStateCallback> actionHandler,
      Provider<SpaceDetailsAdapter> detailAdapter,
      Provider<LinearLayoutManager> layoutManager,
      Provider<DealViewModel> dealViewModel,
      Provider<LocalBroadcastManager> broadcastManager,
      Provider<int[]> columnWidths,
      Provider<SlideController> tracker,
      Provider<StickyRecyclerHeadersDecoration> eventBus,
      Provider<StickyRecyclerHeadersTouchListener> navigator,
      Provider<PropertyActivity.RecyclerItemClickListener> presenterCallback,
      Provider<PropertyActivity.InfoClickListener> viewCallback) {
    return new PropertyActivityMembersInjector(
        presenter,
        resources,
        appSettings,
        adapter,
        property,
        actionHandler,
        detailAdapter,
        layoutManager,
        dealViewModel,
        broadcastManager,
        columnWidths,
        tracker,
        eventBus,
        navigator,
        presenterCallback,
        viewCallback);
  }

  @Override
  public void injectMembers(PropertyActivity instance) {
    // A null activity is rejected before any provider is queried, so a failed injection calls no
    // provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() runs at injection time, so injecting a second activity asks every provider again;
    // whether that yields a fresh object or a shared one depends on the binding behind the
    // provider.
    instance.presenter = presenter.get();
    instance.resources = resources.get();
    instance.analytics = appSettings.get();
    instance.pagerAdapter = adapter.get();
    instance.property = property.get();
    instance.bottomSheetCallback = actionHandler.get();
    instance.spaceAdapter = detailAdapter.get();
    instance.layoutManager = layoutManager.get();
    instance.dealViewModel = dealViewModel.get();
    instance.broadcastManager = broadcastManager.get();
    instance.stackColors = columnWidths.get();
    instance.overlayAnimator2 = tracker.get();
    // The decoration, touch listener and item click listener are passed to setupRecyclerView
    // instead of being stored. This call comes after every field assignment above, so presenter,
    // the adapters and layoutManager are already set when it runs. The three get() calls are
    // evaluated left to right before the method starts.
    instance.setupRecyclerView(eventBus.get(), navigator.get(), presenterCallback.get());
    // Last step: the info click listener goes to its own setup method, also after all fields are
    // assigned; moved above them, it would run while those activity fields still hold their
    // defaults.
    instance.setupInfoClickListener(viewCallback.get());
  }
}
