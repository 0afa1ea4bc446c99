/*
 * Supplies the channel-id String by passing SharedPreferences from its provider to
 * SettingsPanelModule.provideChannelId, which reads the CHANNEL_ID key. The preferences are read
 * again on every get(), so a value written between calls is picked up; a null result throws
 * NullPointerException.
 */
package app.di.component;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferencesKeyFactory implements Factory<String> {
  private final SettingsPanelModule component;

  private final Provider<SharedPreferences> preferencesProvider;

  public SharedPreferencesKeyFactory(SettingsPanelModule component,
      Provider<SharedPreferences> preferencesProvider) {
    this.component = component;

    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public String get() {
    String result =
        component.provideChannelId(
            preferencesProvider.get());
    return Preconditions.checkNotNull(
        result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(SettingsPanelModule component,
      Provider<SharedPreferences> preferencesProvider) {
    return new SharedPreferencesKeyFactory(component, preferencesProvider);
  }
}
