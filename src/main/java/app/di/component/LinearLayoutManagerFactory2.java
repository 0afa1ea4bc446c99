/*
 * Dagger factory that supplies a LinearLayoutManager from PropertyActivityModule.layoutManager on
 * each get, with no caching.
 */
package app.di.component;

import android.support.v7.widget.LinearLayoutManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LinearLayoutManagerFactory2 implements Factory<LinearLayoutManager> {
  private final PropertyActivityModule module;

  public LinearLayoutManagerFactory2(PropertyActivityModule module) {
    this.module = module;
  }

  @Override
  public LinearLayoutManager get() {
    // Each get asks the module again rather than reusing an earlier result; a null return raises
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.layoutManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LinearLayoutManager> create(PropertyActivityModule module) {
    return new LinearLayoutManagerFactory2(module);
  }
}
