package app.di2;

import com.taltator.vtsandroid.model.view.PropertyMetricsViewModel;

/**
 * Supplies the PropertyMetricsViewModel from LxdChartModule. Each get() calls
 * provideMetricsViewModel again instead of holding one instance.
 */
public final class PropertyMetricsFactory
    implements c.b.b_2<PropertyMetricsViewModel> {
  private final LxdChartModule module;

  public PropertyMetricsFactory(LxdChartModule module) {
    this.module = module;
  }

  @Override
  public PropertyMetricsViewModel get() {
    PropertyMetricsViewModel provided = module.provideMetricsViewModel();
    c.b.d_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static c.b.b_2<PropertyMetricsViewModel> create(LxdChartModule module) {
    return new PropertyMetricsFactory(module);
  }
}
