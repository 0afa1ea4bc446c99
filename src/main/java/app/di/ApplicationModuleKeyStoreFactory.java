/*
 * Adapts ApplicationModule.provideKeyStore to Dagger's Factory interface. It takes the store name
 * from a provider and opens the key store through the module. A null KeyStore is rejected with a
 * NullPointerException.
 */
package app.di;

import java.security.KeyStore;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModuleKeyStoreFactory implements Factory<KeyStore> {
  private final ApplicationModule module;
  private final Provider<String> keyStoreNameProvider;

  public ApplicationModuleKeyStoreFactory(ApplicationModule module, Provider<String> keyStoreNameProvider) {
    this.module = module;
    this.keyStoreNameProvider = keyStoreNameProvider;
  }

  @Override
  public KeyStore get() {
    // The name provider is read on every get, so each call opens the key store again through
    // AuthTokenStore.openKeyStore.
    KeyStore provided = module.provideKeyStore(keyStoreNameProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<KeyStore> create(ApplicationModule module, Provider<String> keyStoreNameProvider) {
    return new ApplicationModuleKeyStoreFactory(module, keyStoreNameProvider);
  }
}
