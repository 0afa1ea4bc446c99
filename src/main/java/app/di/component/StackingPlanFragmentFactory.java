package app.di.component;

import com.taltator.vtsandroid.fragment.StackingPlanFragment;

/**
 * Provides the StackingPlanHolder from PropertyActivityModule.stackingPlanHelper(). The module
 * method runs on every get(), and nothing is kept here.
 */
public final class StackingPlanFragmentFactory implements c.b.b_2<StackingPlanFragment.StackingPlanHolder> {
  private final PropertyActivityModule module;
  
  public StackingPlanFragmentFactory(PropertyActivityModule module) {
    this.module = module;
  }
  
  public static c.b.b_2<StackingPlanFragment.StackingPlanHolder> create(PropertyActivityModule module) {
    return new StackingPlanFragmentFactory(module);
  }
  
  @Override
  public StackingPlanFragment.StackingPlanHolder get() {
    return (StackingPlanFragment.StackingPlanHolder)c.b.d_2.a(this.module.stackingPlanHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
