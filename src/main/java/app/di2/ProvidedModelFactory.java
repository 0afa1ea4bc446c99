/*
 * Supplies the SelectionPresenter from StackingPlanModule.provideStackingPresenter at every get
 * call, rejecting a null presenter with a NullPointerException. No instance is held in this class.
 */
package app.di2;

import app.auth.SelectionPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidedModelFactory implements Factory<SelectionPresenter> {
  private final StackingPlanModule module;

  public ProvidedModelFactory(StackingPlanModule module) {  
    this.module = module;
  }

  public static Factory<SelectionPresenter> create(StackingPlanModule module) {  
    return new ProvidedModelFactory(module);
  }

  @Override
  public SelectionPresenter get() {  
    return Preconditions.checkNotNull(
        module.provideStackingPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
