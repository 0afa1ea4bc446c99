/*
 * A Dagger factory held in a single enum constant, which returns a new
 * SettingsFlags.FingerprintHelperFactory on every get().
 */
package app.ui.util;

import dagger.internal.Factory;

public enum FingerprintHelperFactorySingleton implements Factory<SettingsFlags.FingerprintHelperFactory> {
    INSTANCE;

    public static Factory<SettingsFlags.FingerprintHelperFactory> getInstance() {
        return INSTANCE;
    }

    @Override
    public SettingsFlags.FingerprintHelperFactory get() {
        return new SettingsFlags.FingerprintHelperFactory();
    }
}
