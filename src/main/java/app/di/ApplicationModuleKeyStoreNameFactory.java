/*
 * Adapts ApplicationModule.provideKeyStoreName to Dagger's Factory interface. Each get returns the
 * fixed "AndroidKeyStore" name, and a null result throws NullPointerException.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModuleKeyStoreNameFactory implements Factory<String> {
  private final ApplicationModule module;

  public ApplicationModuleKeyStoreNameFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    String keyStoreName = module.provideKeyStoreName();
    Preconditions.checkNotNull(keyStoreName, "Cannot return null from a non-@Nullable @Provides method");
    return keyStoreName;
  }

  public static Factory<String> create(ApplicationModule module) {
    return new ApplicationModuleKeyStoreNameFactory(module);
  }
}
