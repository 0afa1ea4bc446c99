/*
 * Adapts ApplicationModule.provideDefaultPreferences to Dagger's Factory interface. It supplies
 * the default SharedPreferences, not the "USER_PREFERENCES" file, to unqualified SharedPreferences
 * consumers. A null result throws NullPointerException.
 */
package app.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModulePreferencesFactory implements Factory<SharedPreferences> {
  private final ApplicationModule module;

  public ApplicationModulePreferencesFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    SharedPreferences preferences = module.provideDefaultPreferences();
    Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable @Provides method");
    return preferences;
  }

  public static Factory<SharedPreferences> create(ApplicationModule module) {
    return new ApplicationModulePreferencesFactory(module);
  }
}
