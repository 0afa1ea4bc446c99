package app.di.component;

import android.support.v7.widget.RecyclerView;

public final class LayoutManagerFactory implements c.b.b_2<RecyclerView.LayoutManager> {
  private final PropertySelectorModule2 module;

  public LayoutManagerFactory(PropertySelectorModule2 module) {
    this.module = module;
  }

  public static c.b.b_2<RecyclerView.LayoutManager> create(
      PropertySelectorModule2 module) {
    return new LayoutManagerFactory(module);
  }

  /**
   * Returns a new LinearLayoutManager on every get(). Each one may serve only one RecyclerView, so
   * don't share it across lists.
   */
  @Override
  public RecyclerView.LayoutManager get() {
    RecyclerView.LayoutManager result = module.layoutManager();
    return c.b.d_2.a(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
