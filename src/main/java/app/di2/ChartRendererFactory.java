package app.di2;

import com.taltator.vtsandroid.views.charts.SelectableBorderBarChartRenderer;

/**
 * Supplies the SelectableBorderBarChartRenderer from LxdChartModule. Each get() calls
 * provideChartRenderer again rather than reusing an earlier result.
 */
public final class ChartRendererFactory
    implements c.b.b_2<SelectableBorderBarChartRenderer> {
  private final LxdChartModule module;

  public ChartRendererFactory(LxdChartModule module) {
    this.module = module;
  }

  @Override
  public SelectableBorderBarChartRenderer get() {
    SelectableBorderBarChartRenderer provided = module.provideChartRenderer();
    c.b.d_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static c.b.b_2<SelectableBorderBarChartRenderer> create(
      LxdChartModule module) {
    return new ChartRendererFactory(module);
  }
}
