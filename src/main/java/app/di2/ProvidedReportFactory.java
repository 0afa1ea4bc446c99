/*
 * Supplies the ParallaxController returned by StackingPlanModule.provideChartBuilder on each get,
 * throwing a NullPointerException with the message below when the module yields null. No instance
 * is held in this class.
 */
package app.di2;

import app.ui.parallax.ParallaxController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidedReportFactory implements Factory<ParallaxController> {
  private final StackingPlanModule module;

  public ProvidedReportFactory(StackingPlanModule module) {  
    this.module = module;
  }

  public static Factory<ParallaxController> create(StackingPlanModule module) {  
    return new ProvidedReportFactory(module);
  }

  @Override
  public ParallaxController get() {  
    return Preconditions.checkNotNull(
        module.provideChartBuilder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
