/*
 * Adapts ApplicationModule.provideCipherStorage to Dagger's Factory interface, feeding it the
 * "USER_PREFERENCES" preferences and the opened KeyStore from two providers. A null AuthTokenStore
 * is rejected with a NullPointerException.
 */
package app.di;

import android.content.SharedPreferences;

import java.security.KeyStore;

import javax.inject.Provider;

import app.auth.crypto.AuthTokenStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModuleCipherStorageFactory implements Factory<AuthTokenStore> {
  private final ApplicationModule module;
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<KeyStore> keyStoreProvider;

  public ApplicationModuleCipherStorageFactory(ApplicationModule module, Provider<SharedPreferences> preferencesProvider, Provider<KeyStore> keyStoreProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.keyStoreProvider = keyStoreProvider;
  }

  @Override
  public AuthTokenStore get() {
    // Both providers are queried on every get, and the module builds a new CipherFactory and
    // AuthTokenStore each time. Any sharing has to come from scoping around this factory.
    AuthTokenStore authTokenStore = module.provideCipherStorage(preferencesProvider.get(), keyStoreProvider.get());
    Preconditions.checkNotNull(authTokenStore, "Cannot return null from a non-@Nullable @Provides method");
    return authTokenStore;
  }

  public static Factory<AuthTokenStore> create(ApplicationModule module, Provider<SharedPreferences> preferencesProvider, Provider<KeyStore> keyStoreProvider) {
    return new ApplicationModuleCipherStorageFactory(module, preferencesProvider, keyStoreProvider);
  }
}
