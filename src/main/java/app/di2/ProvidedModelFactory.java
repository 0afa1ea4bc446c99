package app.di2;

import app.auth.SelectionPresenter;

/**
 * Calls the module on every get(). This class keeps no presenter of its own.
 */
public final class ProvidedModelFactory implements c.b.b_2<SelectionPresenter> {
  private final StackingPlanModule module;

  public ProvidedModelFactory(StackingPlanModule module) {  
    this.module = module;
  }

  public static c.b.b_2<SelectionPresenter> create(StackingPlanModule module) {  
    return new ProvidedModelFactory(module);
  }

  @Override
  public SelectionPresenter get() {  
    return c.b.d_2.a(
        module.provideStackingPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
