/*
 * Supplies a SharedPreferences.Editor by passing the current SharedPreferences from its provider
 * to ApplicationModule.provideUserPreferencesEditor. Every get() repeats both steps, so nothing is
 * kept between calls.
 */
package app.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditorFactory implements Factory<SharedPreferences.Editor> {
  private final ApplicationModule module;
  private final Provider<SharedPreferences> preferences;

  public EditorFactory(ApplicationModule module, Provider<SharedPreferences> preferences) {
    this.module = module;
    this.preferences = preferences;
  }

  public static Factory<SharedPreferences.Editor> create(ApplicationModule module,
                                              Provider<SharedPreferences> preferences) {
    return new EditorFactory(module, preferences);
  }

  @Override
  public SharedPreferences.Editor get() {
    // A null editor from the module becomes a NullPointerException here instead of reaching an
    // injected field.
    SharedPreferences.Editor provided = module.provideUserPreferencesEditor(preferences.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
