/*
 * Supplies a LinearLayoutManager by calling provideLayoutManager() on the held
 * AttachmentsSelectionModule for each get(). This class keeps no instance, so reuse across calls
 * depends entirely on that module method, and a null return makes Preconditions.checkNotNull throw
 * a NullPointerException.
 */
package app.di.component;

import android.support.v7.widget.LinearLayoutManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LinearLayoutManagerFactory implements Factory<LinearLayoutManager> {
  private final AttachmentsSelectionModule module;

  public LinearLayoutManagerFactory(AttachmentsSelectionModule module) {
    this.module = module;
  }

  public static Factory<LinearLayoutManager> create(AttachmentsSelectionModule module) {
    return new LinearLayoutManagerFactory(module);
  }

  @Override
  public LinearLayoutManager get() {
    LinearLayoutManager result = module.provideLayoutManager();
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }
}
