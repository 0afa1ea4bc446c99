/*
 * Builds a LinearLayoutManager through StackingPlanModule, using a context drawn from the given
 * provider.
 */
package app.di2;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LayoutManagerFactory2
    implements Factory<LinearLayoutManager> {
  private final StackingPlanModule module;

  private final Provider<Context> contextProvider;

  public LayoutManagerFactory2(
      StackingPlanModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LinearLayoutManager get() {
    // The context is fetched from its provider on every get before the module is called, so each
    // layout manager is built on whatever context that provider yields at that moment. A null
    // result from the module throws NullPointerException.
    LinearLayoutManager provided = module.provideLayoutManager(contextProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<LinearLayoutManager> create(
      StackingPlanModule module, Provider<Context> contextProvider) {
    return new LayoutManagerFactory2(module, contextProvider);
  }
}
