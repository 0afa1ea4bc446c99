package app.di2;

import app.auth.ChartSelector;

/**
 * Supplies the ChartSelector from LxdChartModule.provideBucketSelection, asking the module again
 * on every get().
 */
public final class SettingsStoreFactory
    implements c.b.b_2<ChartSelector> {
  private final LxdChartModule module;

  public SettingsStoreFactory(LxdChartModule module) {
    this.module = module;
  }

  @Override
  public ChartSelector get() {
    ChartSelector provided = module.provideBucketSelection();
    c.b.d_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static c.b.b_2<ChartSelector> create(LxdChartModule module) {
    return new SettingsStoreFactory(module);
  }
}
