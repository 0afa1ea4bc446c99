/*
 * A Dagger factory that builds a new SettingsFlags on every get(), using the Context the provider
 * supplies at that moment. create is the static way to construct it.
 */
package app.ui.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FingerprintHelperProvider implements Factory<SettingsFlags> {
    private final Provider<Context> contextProvider;

    public FingerprintHelperProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override public SettingsFlags get() {
        return new SettingsFlags(contextProvider.get());
    }

    public static Factory<SettingsFlags> create(Provider<Context> contextProvider) {
        return new FingerprintHelperProvider(contextProvider);
    }
}
