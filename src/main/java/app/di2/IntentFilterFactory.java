package app.di2;

import android.content.IntentFilter;

/**
 * Supplies the IntentFilter from LxdChartModule. Each get() calls the module again instead of
 * caching an earlier result.
 */
public final class IntentFilterFactory
    implements c.b.b_2<IntentFilter> {
  private final LxdChartModule module;

  public IntentFilterFactory(LxdChartModule module) {
    this.module = module;
  }

  @Override
  public IntentFilter get() {
    IntentFilter provided = module.provideIntentFilter();
    c.b.d_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static c.b.b_2<IntentFilter> create(LxdChartModule module) {
    return new IntentFilterFactory(module);
  }
}
