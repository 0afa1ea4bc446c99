package app.di2;

import app.ui.parallax.ParallaxController;

/**
 * Calls the module on every get(). No controller is kept in this class.
 */
public final class ProvidedReportFactory implements c.b.b_2<ParallaxController> {
  private final StackingPlanModule module;

  public ProvidedReportFactory(StackingPlanModule module) {  
    this.module = module;
  }

  public static c.b.b_2<ParallaxController> create(StackingPlanModule module) {  
    return new ProvidedReportFactory(module);
  }

  @Override
  public ParallaxController get() {  
    return c.b.d_2.a(
        module.provideChartBuilder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
