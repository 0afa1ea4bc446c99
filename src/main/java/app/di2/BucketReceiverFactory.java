package app.di2;

import android.content.BroadcastReceiver;

import app.auth.ChartSelector;

import javax.inject.Provider;

/**
 * Each get() builds a receiver around whichever ChartSelector the provider returns at that moment.
 */
public final class BucketReceiverFactory implements c.b.b_2<BroadcastReceiver> {
  private final LxdChartModule module;

  private final Provider<ChartSelector> chartSelectorProvider;

  public BucketReceiverFactory(LxdChartModule module, Provider<ChartSelector> chartSelectorProvider) {  
    this.module = module;
    this.chartSelectorProvider = chartSelectorProvider;
  }

  public static c.b.b_2<BroadcastReceiver> create(
      LxdChartModule module, Provider<ChartSelector> chartSelectorProvider) {  
    return new BucketReceiverFactory(module, chartSelectorProvider);
  }

  /**
   * The selector is fetched before the module call, so a new receiver never reuses an earlier
   * selector through this class.
   */
  @Override
  public BroadcastReceiver get() {  
    return c.b.d_2.a(
        module.provideBucketReceiver(chartSelectorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
