/*
 * Hands JsonPreferences instances to the dependency graph. The factory keeps one provider per
 * constructor argument and asks each of them anew on every get, so whether two results share a
 * mapper, preferences or editor depends only on what those providers return.
 */
package b.f.a.prefs;

import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get builds a new JsonPreferences from the object mapper, the preferences and their editor.
 */
public final class JsonPreferencesFactory implements Factory<JsonPreferences> {
  private final Provider<ObjectMapper> objectMapperProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<SharedPreferences.Editor> editorProvider;

  public JsonPreferencesFactory(
      Provider<ObjectMapper> objectMapperProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<SharedPreferences.Editor> editorProvider) {
    this.objectMapperProvider = objectMapperProvider;
    this.preferencesProvider = preferencesProvider;
    this.editorProvider = editorProvider;
  }

  /**
   * The arguments go to the JsonPreferences constructor in its own order; the three types differ,
   * so a wrong order would not compile.
   */
  @Override
  public JsonPreferences get() {
    return new JsonPreferences(
        objectMapperProvider.get(), preferencesProvider.get(), editorProvider.get());
  }

  public static Factory<JsonPreferences> create(
      Provider<ObjectMapper> objectMapperProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<SharedPreferences.Editor> editorProvider) {
    return new JsonPreferencesFactory(objectMapperProvider, preferencesProvider, editorProvider);
  }
}
