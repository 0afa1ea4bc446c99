/*
 * Supplies a RecyclerView.LayoutManager by calling layoutManager() on the held
 * PropertySelectorModule2. That method builds a new LinearLayoutManager for the activity on each
 * call, so every get() returns a separate manager. A null result would be rejected by
 * Preconditions.checkNotNull.
 */
package app.di.component;

import android.support.v7.widget.RecyclerView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  private final PropertySelectorModule2 module;

  public LayoutManagerFactory(PropertySelectorModule2 module) {
    this.module = module;
  }

  public static Factory<RecyclerView.LayoutManager> create(
      PropertySelectorModule2 module) {
    return new LayoutManagerFactory(module);
  }

  @Override
  public RecyclerView.LayoutManager get() {
    RecyclerView.LayoutManager result = module.layoutManager();
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
