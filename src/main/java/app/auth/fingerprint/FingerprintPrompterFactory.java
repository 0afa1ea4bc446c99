/*
 * Dagger factory that builds FingerprintPrompter from a provider of the settings helper factory;
 * create only wraps the constructor.
 */
package app.auth.fingerprint;

import app.ui.util.SettingsFlags;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get builds a new FingerprintPrompter and asks the provider again for its
 * SettingsFlags.FingerprintHelperFactory.
 */
public final class FingerprintPrompterFactory implements Factory<FingerprintPrompter> {
  /**
   * The provider is kept instead of its value, so the dependency is resolved at each get rather
   * than when this factory is built.
   */
  private final Provider<SettingsFlags.FingerprintHelperFactory> factoryProvider;

  public FingerprintPrompterFactory(Provider<SettingsFlags.FingerprintHelperFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static Factory<FingerprintPrompter> create(Provider<SettingsFlags.FingerprintHelperFactory> factoryProvider) {
    return new FingerprintPrompterFactory(factoryProvider);
  }

  @Override
  public FingerprintPrompter get() {
    return new FingerprintPrompter(factoryProvider.get());
  }
}
