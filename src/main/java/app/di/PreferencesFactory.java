/*
 * Supplies SharedPreferences by asking the module for them with the VTS instance from its
 * provider, which is read anew on every get(). DaggerAppComponent uses it for the user
 * preferences, the editor and the AuthTokenStore input.
 */
package app.di;

import android.content.SharedPreferences;

import com.taltator.vtsandroid.application.VTS;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesFactory implements Factory<SharedPreferences> {
  private final ApplicationModule module;
  private final Provider<VTS> vts;

  public PreferencesFactory(ApplicationModule module, Provider<VTS> vts) {
    this.module = module;
    this.vts = vts;
  }

  public static Factory<SharedPreferences> create(ApplicationModule module,
                                       Provider<VTS> vts) {
    return new PreferencesFactory(module, vts);
  }

  @Override
  public SharedPreferences get() {
    // A null result becomes a NullPointerException that names the @Provides contract.
    SharedPreferences provided = module.provideUserPreferences(vts.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
