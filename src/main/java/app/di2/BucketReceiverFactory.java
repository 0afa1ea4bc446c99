/*
 * Supplies the BroadcastReceiver built by LxdChartModule.provideBucketReceiver, giving it the
 * ChartSelector taken from its provider at each get call. A null receiver is rejected with a
 * NullPointerException.
 */
package app.di2;

import android.content.BroadcastReceiver;

import app.auth.ChartSelector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BucketReceiverFactory implements Factory<BroadcastReceiver> {
  private final LxdChartModule module;

  private final Provider<ChartSelector> chartSelectorProvider;

  public BucketReceiverFactory(LxdChartModule module, Provider<ChartSelector> chartSelectorProvider) {  
    this.module = module;
    this.chartSelectorProvider = chartSelectorProvider;
  }

  public static Factory<BroadcastReceiver> create(
      LxdChartModule module, Provider<ChartSelector> chartSelectorProvider) {  
    return new BucketReceiverFactory(module, chartSelectorProvider);
  }

  @Override
  public BroadcastReceiver get() {  
    // Each call yields a new receiver, since provideBucketReceiver creates an anonymous receiver
    // per invocation.
    return Preconditions.checkNotNull(
        module.provideBucketReceiver(chartSelectorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
