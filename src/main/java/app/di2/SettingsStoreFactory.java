/*
 * Supplies the ChartSelector by calling LxdChartModule.provideBucketSelection on every get and
 * rejecting null with NullPointerException. LxdChartComponentImpl feeds it both to the fragment
 * and to the broadcast receiver factory.
 */
package app.di2;

import app.auth.ChartSelector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsStoreFactory
    implements Factory<ChartSelector> {
  private final LxdChartModule module;

  public SettingsStoreFactory(LxdChartModule module) {
    this.module = module;
  }

  @Override
  public ChartSelector get() {
    ChartSelector provided = module.provideBucketSelection();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<ChartSelector> create(LxdChartModule module) {
    return new SettingsStoreFactory(module);
  }
}
