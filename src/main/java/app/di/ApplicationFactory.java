/*
 * Supplies a SessionStore by passing a SharedPreferences and an AuthTokenStore, taken from its two
 * providers, to ApplicationModule.provideSessionStore. Each get() reads both providers and calls
 * the module again, so nothing is cached here.
 */
package app.di;

import android.content.SharedPreferences;

import app.auth.crypto.AuthTokenStore;

import com.taltator.vtsandroid.application.SessionStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationFactory implements Factory<SessionStore> {
  private final ApplicationModule module;
  private final Provider<SharedPreferences> preferences;
  private final Provider<AuthTokenStore> cacheManager;

  public ApplicationFactory(ApplicationModule module, Provider<SharedPreferences> preferences,
                            Provider<AuthTokenStore> cacheManager) {
    this.module = module;
    this.preferences = preferences;
    this.cacheManager = cacheManager;
  }

  public static Factory<SessionStore> create(ApplicationModule module,
                                             Provider<SharedPreferences> preferences, Provider<AuthTokenStore> cacheManager) {
    return new ApplicationFactory(module, preferences, cacheManager);
  }

  @Override
  public SessionStore get() {
    // Java evaluates arguments left to right, so preferences is read before cacheManager, and both
    // are read before the module runs. An exception from either provider leaves get() unchanged.
    SessionStore provided = module.provideSessionStore(preferences.get(), cacheManager.get());
    // A null SessionStore becomes a NullPointerException here instead of being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
