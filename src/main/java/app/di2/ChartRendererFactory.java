/*
 * Supplies the SelectableBorderBarChartRenderer from LxdChartModule, asking the module again on
 * every get and rejecting a null result with NullPointerException.
 */
package app.di2;

import com.taltator.vtsandroid.views.charts.SelectableBorderBarChartRenderer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChartRendererFactory
    implements Factory<SelectableBorderBarChartRenderer> {
  private final LxdChartModule module;

  public ChartRendererFactory(LxdChartModule module) {
    this.module = module;
  }

  @Override
  public SelectableBorderBarChartRenderer get() {
    SelectableBorderBarChartRenderer provided = module.provideChartRenderer();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Static entry point that LxdChartComponentImpl uses to wire the chart renderer.
   */
  public static Factory<SelectableBorderBarChartRenderer> create(
      LxdChartModule module) {
    return new ChartRendererFactory(module);
  }
}
