package app.ui.util;

import c.b.b_2;

/**
 * The enum gives one shared provider, but each get() returns a new factory.
 */
public enum FingerprintHelperFactorySingleton implements b_2<SettingsFlags.FingerprintHelperFactory> {
    INSTANCE;

    public static b_2<SettingsFlags.FingerprintHelperFactory> getInstance() {
        return INSTANCE;
    }

    @Override
    public SettingsFlags.FingerprintHelperFactory get() {
        return new SettingsFlags.FingerprintHelperFactory();
    }
}
