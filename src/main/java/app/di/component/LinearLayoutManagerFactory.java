package app.di.component;

import android.support.v7.widget.LinearLayoutManager;

public final class LinearLayoutManagerFactory implements c.b.b_2<LinearLayoutManager> {
  private final AttachmentsSelectionModule module;

  public LinearLayoutManagerFactory(AttachmentsSelectionModule module) {
    this.module = module;
  }

  public static c.b.b_2<LinearLayoutManager> create(AttachmentsSelectionModule module) {
    return new LinearLayoutManagerFactory(module);
  }

  /**
   * Delegates to provideLayoutManager each time. A layout manager must not be attached to more
   * than one RecyclerView.
   */
  @Override
  public LinearLayoutManager get() {
    LinearLayoutManager result = module.provideLayoutManager();
    return c.b.d_2.a(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
