/*
 * Each get() call returns a new LinearLayoutManager built by DealListModule.provideLayoutManager
 * from the deal list fragment's current context.
 */
package app.di2;

import android.support.v7.widget.LinearLayoutManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LayoutManagerFactory3 implements Factory<LinearLayoutManager> {
  private final DealListModule module;

  public LayoutManagerFactory3(DealListModule module) {
    this.module = module;
  }

  @Override
  public LinearLayoutManager get() {
    // The module reads fragment.getContext() during this call, so get() should run while the
    // fragment is attached.
    return Preconditions.checkNotNull(
        module.provideLayoutManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LinearLayoutManager> create(DealListModule module) {
    return new LayoutManagerFactory3(module);
  }
}
