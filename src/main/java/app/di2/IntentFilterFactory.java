/*
 * Supplies the IntentFilter from LxdChartModule, calling the module on each get and rejecting
 * null. LxdChartComponentImpl hands it to the chart fragment together with the broadcast manager
 * and receiver.
 */
package app.di2;

import android.content.IntentFilter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IntentFilterFactory
    implements Factory<IntentFilter> {
  private final LxdChartModule module;

  public IntentFilterFactory(LxdChartModule module) {
    this.module = module;
  }

  @Override
  public IntentFilter get() {
    IntentFilter provided = module.provideIntentFilter();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<IntentFilter> create(LxdChartModule module) {
    return new IntentFilterFactory(module);
  }
}
