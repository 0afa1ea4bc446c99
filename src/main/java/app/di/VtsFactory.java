/*
 * Supplies the VTS instance from ApplicationModule.provideApplication. It asks the module on every
 * get() and turns a null result into a NullPointerException.
 */
package app.di;

import com.taltator.vtsandroid.application.VTS;

import dagger.internal.Factory;

public final class VtsFactory implements Factory<VTS> {
  private final ApplicationModule module;

  public VtsFactory(ApplicationModule module) {
    this.module = module;
  }

  public static Factory<VTS> create(ApplicationModule module) {
    return new VtsFactory(module);
  }

  @Override
  public VTS get() {
    VTS provided = module.provideApplication();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
