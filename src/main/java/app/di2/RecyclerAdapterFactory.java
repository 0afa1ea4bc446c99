/*
 * Produces an EndlessScrollListener from StackingPlanModule by combining a
 * StackingPlanRecyclerViewAdapter and a LinearLayoutManager drawn from their providers.
 */
package app.di2;

import android.support.v7.widget.LinearLayoutManager;

import com.taltator.vtsandroid.adapter.StackingPlanRecyclerViewAdapter;
import com.taltator.vtsandroid.util.recyclerview.EndlessScrollListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RecyclerAdapterFactory
    implements Factory<EndlessScrollListener> {
  private final StackingPlanModule module;

  private final Provider<StackingPlanRecyclerViewAdapter> adapterProvider;

  private final Provider<LinearLayoutManager> layoutManagerProvider;

  public RecyclerAdapterFactory(
      StackingPlanModule module,
      Provider<StackingPlanRecyclerViewAdapter> adapterProvider,
      Provider<LinearLayoutManager> layoutManagerProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
    this.layoutManagerProvider = layoutManagerProvider;
  }

  @Override
  public EndlessScrollListener get() {
    // Both providers are asked on each get, the adapter first and then the layout manager. The
    // listener shares those instances with other consumers only if the providers are memoized, and
    // a null listener from the module throws NullPointerException.
    EndlessScrollListener provided =
        module.provideScrollListener(adapterProvider.get(), layoutManagerProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Static entry point that lets a component wire the listener from the two provider references it
   * already holds.
   */
  public static Factory<EndlessScrollListener> create(
      StackingPlanModule module,
      Provider<StackingPlanRecyclerViewAdapter> adapterProvider,
      Provider<LinearLayoutManager> layoutManagerProvider) {
    return new RecyclerAdapterFactory(module, adapterProvider, layoutManagerProvider);
  }
}
