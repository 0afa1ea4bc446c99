/*
 * Fills the injectable fields of a StackingPlanFragment from twenty Providers, following Dagger's
 * MembersInjector contract. The Providers are captured once, by the static create factory or by
 * the constructor, and are never replaced. injectMembers then calls get() on each one and writes
 * the result straight into the matching fragment field. Nothing is resolved until injectMembers
 * runs. Whether each value is a new or a shared object depends on how its binding is scoped.
 */
package com.taltator.vtsandroid.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;

import app.api.ApiService;
import app.auth.SelectionPresenter;
import b.f.a.rx.SchedulerTransformer;
import app.ui.deal.StackFloorMapper;
import app.ui.parallax.ParallaxController;
import com.taltator.vtsandroid.adapter.StackingPlanRecyclerViewAdapter;
import com.taltator.vtsandroid.model.FloorContainer;
import com.taltator.vtsandroid.model.PropertyMetrics;
import com.taltator.vtsandroid.model.StackFloor;
import com.taltator.vtsandroid.util.recyclerview.EndlessScrollListener;
import dagger.MembersInjector;

import java.util.Calendar;
import java.util.List;

import javax.inject.Provider;
import rx.subscriptions.CompositeSubscription;

public final class StackingPlanFragmentMembersInjector implements MembersInjector<StackingPlanFragment> {
  /**
   * One Provider per injected field, in the same order as the assignments in injectMembers; this
   * class never caches the values they return.
   */
  private final Provider<SelectionPresenter> presenter;
  private final Provider<String> propertyId;
  private final Provider<Boolean> bottomPaddingEnabled;
  private final Provider<ApiService> dataService;
  private final Provider<CompositeSubscription> subscriptions;
  private final Provider<SchedulerTransformer<FloorContainer>> floorContainerSource;
  private final Provider<SchedulerTransformer<List<StackFloor>>> stackFloorsSource;
  private final Provider<SchedulerTransformer<PropertyMetrics>> propertyMetricsSource;
  private final Provider<StackingPlanRecyclerViewAdapter> stackingPlanAdapter;
  private final Provider<EndlessScrollListener> pagingHelper;
  private final Provider<LinearLayoutManager> layoutManager;
  private final Provider<FragmentManager> fragmentManager;
  private final Provider<LxdChartFragment.Factory> lxdChartFragmentFactory;
  private final Provider<ParallaxController> stackingPlanLayout;
  private final Provider<StackFloorMapper> stackFloorMapper;
  private final Provider<LocalBroadcastManager> localBroadcastManager;
  private final Provider<BroadcastReceiver> broadcastReceiver;
  private final Provider<IntentFilter> intentFilter;
  private final Provider<int[]> keyDrawableIds;
  private final Provider<Calendar> calendar;

  /**
   * Stores the Providers without calling them, so building the injector creates none of the
   * injected objects. Each parameter has a distinct type argument, so the compiler rejects a call
   * that passes two Providers in swapped positions.
   */
  public StackingPlanFragmentMembersInjector(
      Provider<SelectionPresenter> presenter,
      Provider<String> propertyId,
      Provider<Boolean> bottomPaddingEnabled,
      Provider<ApiService> dataService,
      Provider<CompositeSubscription> subscriptions,
      Provider<SchedulerTransformer<FloorContainer>> floorContainerSource,
      Provider<SchedulerTransformer<List<StackFloor>>> stackFloorsSource,
      Provider<SchedulerTransformer<PropertyMetrics>> propertyMetricsSource,
      Provider<StackingPlanRecyclerViewAdapter> stackingPlanAdapter,
      Provider<EndlessScrollListener> pagingHelper,
      Provider<LinearLayoutManager> layoutManager,
      Provider<FragmentManager> fragmentManager,
      Provider<LxdChartFragment.Factory> lxdChartFragmentFactory,
      Provider<ParallaxController> stackingPlanLayout,
      Provider<StackFloorMapper> stackFloorMapper,
      Provider<LocalBroadcastManager> localBroadcastManager,
      Provider<BroadcastReceiver> broadcastReceiver,
      Provider<IntentFilter> intentFilter,
      Provider<int[]> keyDrawableIds,
      Provider<Calendar> calendar) {
    this.presenter = presenter;
    this.propertyId = propertyId;
    this.bottomPaddingEnabled = bottomPaddingEnabled;
    this.dataService = dataService;
    this.subscriptions = subscriptions;
    this.floorContainerSource = floorContainerSource;
    this.stackFloorsSource = stackFloorsSource;
    this.propertyMetricsSource = propertyMetricsSource;
    this.stackingPlanAdapter = stackingPlanAdapter;
    this.pagingHelper = pagingHelper;
    this.layoutManager = layoutManager;
    this.fragmentManager = fragmentManager;
    this.lxdChartFragmentFactory = lxdChartFragmentFactory;
    this.stackingPlanLayout = stackingPlanLayout;
    this.stackFloorMapper = stackFloorMapper;
    this.localBroadcastManager = localBroadcastManager;
    this.broadcastReceiver = broadcastReceiver;
    this.intentFilter = intentFilter;
    this.keyDrawableIds = keyDrawableIds;
    this.calendar = calendar;
  }

  /**
   * Forwards its twenty Providers, in the same order, to the constructor and returns the injector
   * typed only as the MembersInjector interface.
   */
  public static MembersInjector<StackingPlanFragment> create(
      Provider<SelectionPresenter> presenter,
      Provider<String> propertyId,
      Provider<Boolean> bottomPaddingEnabled,
      Provider<ApiService> dataService,
      Provider<CompositeSubscription> subscriptions,
      Provider<SchedulerTransformer<FloorContainer>> floorContainerSource,
      Provider<SchedulerTransformer<List<StackFloor>>> stackFloorsSource,
      Provider<SchedulerTransformer<PropertyMetrics>> propertyMetricsSource,
      Provider<StackingPlanRecyclerViewAdapter> stackingPlanAdapter,
      Provider<EndlessScrollListener> pagingHelper,
      Provider<LinearLayoutManager> layoutManager,
      Provider<FragmentManager> fragmentManager,
      Provider<LxdChartFragment.Factory> lxdChartFragmentFactory,
      Provider<ParallaxController> stackingPlanLayout,
      Provider<StackFloorMapper> stackFloorMapper,
      Provider<LocalBroadcastManager> localBroadcastManager,
      Provider<BroadcastReceiver> broadcastReceiver,
      Provider<IntentFilter> intentFilter,
      Provider<int[]> keyDrawableIds,
      Provider<Calendar> calendar) {
    return new StackingPlanFragmentMembersInjector(
        presenter,
        propertyId,
        bottomPaddingEnabled,
        dataService,
        subscriptions,
        floorContainerSource,
        stackFloorsSource,
        propertyMetricsSource,
        stackingPlanAdapter,
        pagingHelper,
        layoutManager,
        fragmentManager,
        lxdChartFragmentFactory,
        stackingPlanLayout,
        stackFloorMapper,
        localBroadcastManager,
        broadcastReceiver,
        intentFilter,
        keyDrawableIds,
        calendar);
  }

  @Override
  public void injectMembers(StackingPlanFragment instance) {
    // A null fragment is rejected before any Provider is called, so no binding is resolved for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fragment's fields are assigned directly, so they must be visible from this package and
    // cannot be private. They are written in declaration order. If a get() throws, the fields
    // assigned before it keep their new values and the rest keep their old ones.
    instance.presenter = presenter.get();
    // The String and Boolean values come from whichever bindings these Providers were built from.
    // This class does not check or default them, so a null from either Provider is stored as is.
    instance.propertyId = propertyId.get();
    instance.bottomPaddingEnabled = bottomPaddingEnabled.get();
    instance.dataService = dataService.get();
    instance.subscriptions = subscriptions.get();
    instance.floorContainerSource = floorContainerSource.get();
    instance.stackFloorsSource = stackFloorsSource.get();
    instance.propertyMetricsSource = propertyMetricsSource.get();
    instance.stackingPlanAdapter = stackingPlanAdapter.get();
    instance.pagingHelper = pagingHelper.get();
    // The adapter, paging helper and layout manager each come from their own Provider. Nothing
    // here connects them to one another or to a RecyclerView.
    instance.layoutManager = layoutManager.get();
    instance.fragmentManager = fragmentManager.get();
    instance.lxdChartFragmentFactory = lxdChartFragmentFactory.get();
    instance.stackingPlanLayout = stackingPlanLayout.get();
    instance.stackFloorMapper = stackFloorMapper.get();
    instance.localBroadcastManager = localBroadcastManager.get();
    instance.broadcastReceiver = broadcastReceiver.get();
    instance.intentFilter = intentFilter.get();
    instance.keyDrawableIds = keyDrawableIds.get();
    // Calling injectMembers again on the same fragment repeats every get() and overwrites all
    // twenty fields, including the mutable Calendar, with whatever the bindings return at that
    // time.
    instance.calendar = calendar.get();
  }
}
