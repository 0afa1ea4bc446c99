/*
 * Supplies the LxdChartFragment.Factory returned by StackingPlanModule.provideChartPresenter. On
 * each get it checks that the module did not return null, and throws a NullPointerException with
 * the message below if it did.
 */
package app.di2;

import com.taltator.vtsandroid.fragment.LxdChartFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LxdChartFactory implements Factory<LxdChartFragment.Factory> {
  private final StackingPlanModule module;

  public LxdChartFactory(StackingPlanModule module) {  
    this.module = module;
  }

  public static Factory<LxdChartFragment.Factory> create(StackingPlanModule module) {  
    return new LxdChartFactory(module);
  }

  @Override
  public LxdChartFragment.Factory get() {  
    return Preconditions.checkNotNull(
        module.provideChartPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
