/*
 * Supplies PropertyMetricsViewModel from LxdChartModule, calling provideMetricsViewModel on every
 * get without caching and throwing NullPointerException when it returns null.
 * LxdChartComponentImpl passes the result to the chart fragment's injector.
 */
package app.di2;

import com.taltator.vtsandroid.model.view.PropertyMetricsViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PropertyMetricsFactory
    implements Factory<PropertyMetricsViewModel> {
  private final LxdChartModule module;

  public PropertyMetricsFactory(LxdChartModule module) {
    this.module = module;
  }

  @Override
  public PropertyMetricsViewModel get() {
    PropertyMetricsViewModel provided = module.provideMetricsViewModel();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<PropertyMetricsViewModel> create(LxdChartModule module) {
    return new PropertyMetricsFactory(module);
  }
}
