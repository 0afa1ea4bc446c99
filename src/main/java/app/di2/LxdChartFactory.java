package app.di2;

import com.taltator.vtsandroid.fragment.LxdChartFragment;

/**
 * Calls the module on every get(). This class holds no factory instance itself.
 */
public final class LxdChartFactory implements c.b.b_2<LxdChartFragment.Factory> {
  private final StackingPlanModule module;

  public LxdChartFactory(StackingPlanModule module) {  
    this.module = module;
  }

  public static c.b.b_2<LxdChartFragment.Factory> create(StackingPlanModule module) {  
    return new LxdChartFactory(module);
  }

  @Override
  public LxdChartFragment.Factory get() {  
    return c.b.d_2.a(
        module.provideChartPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
