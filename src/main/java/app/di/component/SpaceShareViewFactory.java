/*
 * Supplies a SpaceShareView from PropertyActivityModule.view on each get(). It throws
 * NullPointerException when the module returns null, so no null view is injected.
 */
package app.di.component;

import app.auth.SpaceShareView;

import dagger.internal.Factory;

public final class SpaceShareViewFactory implements Factory<SpaceShareView> {
  private final PropertyActivityModule module;

  public SpaceShareViewFactory(PropertyActivityModule module) {
    this.module = module;
  }

  public static Factory<SpaceShareView> create(PropertyActivityModule module) {
    return new SpaceShareViewFactory(module);
  }

  @Override
  public SpaceShareView get() {
    SpaceShareView provided = module.view();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
