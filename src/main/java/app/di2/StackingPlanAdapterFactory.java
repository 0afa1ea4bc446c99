/*
 * Builds the StackingPlanRecyclerViewAdapter by resolving a SelectionPresenter from its provider
 * and passing it to StackingPlanModule.provideStackingAdapter at each get call. A null adapter is
 * rejected with a NullPointerException.
 */
package app.di2;

import app.auth.SelectionPresenter;
import com.taltator.vtsandroid.adapter.StackingPlanRecyclerViewAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StackingPlanAdapterFactory implements Factory<StackingPlanRecyclerViewAdapter> {
  private final StackingPlanModule module;

  private final Provider<SelectionPresenter> presenterProvider;

  public StackingPlanAdapterFactory(StackingPlanModule module, Provider<SelectionPresenter> presenterProvider) {  
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static Factory<StackingPlanRecyclerViewAdapter> create(
      StackingPlanModule module, Provider<SelectionPresenter> presenterProvider) {  
    return new StackingPlanAdapterFactory(module, presenterProvider);
  }

  @Override
  public StackingPlanRecyclerViewAdapter get() {  
    // The presenter is fetched per call, so whether two adapters share a presenter depends on how
    // the given provider is scoped, not on this class.
    return Preconditions.checkNotNull(
        module.provideStackingAdapter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
