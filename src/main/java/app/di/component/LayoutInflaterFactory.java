/*
 * Supplies a LayoutInflater by passing a Context from its provider to
 * SettingsPanelModule.provideLayoutInflater, which calls LayoutInflater.from on it.
 */
package app.di.component;

import android.content.Context;
import android.view.LayoutInflater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LayoutInflaterFactory implements Factory<LayoutInflater> {
  private final SettingsPanelModule component;

  private final Provider<Context> contextProvider;

  public LayoutInflaterFactory(SettingsPanelModule component,
      Provider<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  @Override
  public LayoutInflater get() {
    // The Context is fetched on every get(), so the inflater follows whichever Context the
    // provider returns at that time; a null inflater throws NullPointerException.
    LayoutInflater result =
        component.provideLayoutInflater(
            contextProvider.get());
    return Preconditions.checkNotNull(
        result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LayoutInflater> create(SettingsPanelModule component,
      Provider<Context> contextProvider) {
    return new LayoutInflaterFactory(component, contextProvider);
  }
}
