/*
 * Dagger members injector for LxdChartFragment. The eight providers given at construction are
 * stored, and injectMembers takes one value from each into the fragment's fields. Only after every
 * field is set does it call the fragment's bindTotalValueClick and then configureChart, so both of
 * those run with the injected collaborators in place.
 */
package com.taltator.vtsandroid.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import app.auth.ChartSelector;

import com.taltator.vtsandroid.model.view.PropertyMetricsViewModel;
import com.taltator.vtsandroid.views.charts.SelectableBorderBarChartRenderer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LxdChartFragmentInjector implements MembersInjector<LxdChartFragment> {
  private final Provider<ChartSelector> activityProvider;
  private final Provider<PropertyMetricsViewModel> propertyMetricsProvider;
  private final Provider<int[]> chartColorsProvider;
  private final Provider<Context> contextProvider;
  private final Provider<SelectableBorderBarChartRenderer> chartRendererProvider;
  private final Provider<LocalBroadcastManager> broadcastManagerProvider;
  private final Provider<BroadcastReceiver> broadcastReceiverProvider;
  private final Provider<IntentFilter> intentFilterProvider;

  /**
   * Only stores the providers; no value is fetched until injectMembers runs.
   */
  public LxdChartFragmentInjector(
      Provider<ChartSelector> activityProvider,
      Provider<PropertyMetricsViewModel> propertyMetricsProvider,
      Provider<int[]> chartColorsProvider,
      Provider<Context> contextProvider,
      Provider<SelectableBorderBarChartRenderer> chartRendererProvider,
      Provider<LocalBroadcastManager> broadcastManagerProvider,
      Provider<BroadcastReceiver> broadcastReceiverProvider,
      Provider<IntentFilter> intentFilterProvider) {
    this.activityProvider = activityProvider;
    this.propertyMetricsProvider = propertyMetricsProvider;
    this.chartColorsProvider = chartColorsProvider;
    this.contextProvider = contextProvider;
    this.chartRendererProvider = chartRendererProvider;
    this.broadcastManagerProvider = broadcastManagerProvider;
    this.broadcastReceiverProvider = broadcastReceiverProvider;
    this.intentFilterProvider = intentFilterProvider;
  }

  /**
   * Static factory that only forwards its arguments, in the same order, to the constructor.
   */
  public static MembersInjector<LxdChartFragment> create(
      Provider<ChartSelector> activityProvider,
      Provider<PropertyMetricsViewModel> propertyMetricsProvider,
      Provider<int[]> chartColorsProvider,
      Provider<Context> contextProvider,
      Provider<SelectableBorderBarChartRenderer> chartRendererProvider,
      Provider<LocalBroadcastManager> broadcastManagerProvider,
      Provider<BroadcastReceiver> broadcastReceiverProvider,
      Provider<IntentFilter> intentFilterProvider) {
    return new LxdChartFragmentInjector(
        activityProvider, propertyMetricsProvider, chartColorsProvider, contextProvider, chartRendererProvider, broadcastManagerProvider, broadcastReceiverProvider, intentFilterProvider);
  }

  @Override
  public void injectMembers(LxdChartFragment instance) {
    // A null instance fails fast with an explicit message before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter field receives the ChartSelector that comes from activityProvider.
    instance.presenter = activityProvider.get();
    instance.propertyMetricsViewModel = propertyMetricsProvider.get();
    // Each provider's get is called once per injection, so whatever it returns is assigned as is.
    instance.chartColors = chartColorsProvider.get();
    instance.context = contextProvider.get();
    instance.chartRenderer = chartRendererProvider.get();
    instance.broadcastManager = broadcastManagerProvider.get();
    instance.broadcastReceiver = broadcastReceiverProvider.get();
    instance.intentFilter = intentFilterProvider.get();
    // These calls come last because they use the fields assigned above.
    instance.bindTotalValueClick();
    instance.configureChart();
  }
}
