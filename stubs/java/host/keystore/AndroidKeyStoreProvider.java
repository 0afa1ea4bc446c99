// Stand-in for Android's "AndroidKeyStore" security provider (part of the phone, not of Robolectric): an in-memory key store with AES-key and RSA-key-pair generators under that name, plus the "AndroidOpenSSL" name for the RSA cipher.
package host.keystore;

import java.security.Provider;
import java.security.Security;

/**
 * The start and the test helper call register() before the app opens the key store. The keys it
 * hands out are plain JCA keys, so the JDK's (or Robolectric's) providers do the cipher work;
 * the entries live in memory for the life of the process.
 */
public final class AndroidKeyStoreProvider extends Provider {

    public static final String NAME = "AndroidKeyStore";

    private AndroidKeyStoreProvider() {
        super(NAME, "1.0", "In-memory stand-in for Android's key store");
        put("KeyStore." + NAME, AndroidKeyStoreSpi.class.getName());
        put("KeyGenerator.AES", AndroidKeyStoreKeyGeneratorSpi.class.getName());
        put("KeyPairGenerator.RSA", AndroidKeyStoreKeyPairGeneratorSpi.class.getName());
    }

    /**
     * Adds both providers after the installed ones (so a plain getInstance still finds the usual
     * provider first). A provider of the same name from another class loader is replaced.
     */
    public static synchronized void register() {
        install(NAME, AndroidKeyStoreProvider.class, new AndroidKeyStoreProvider());
        install(AndroidOpenSslProvider.NAME, AndroidOpenSslProvider.class, new AndroidOpenSslProvider());
    }

    private static void install(String name, Class<? extends Provider> type, Provider provider) {
        Provider installed = Security.getProvider(name);
        if (installed != null && installed.getClass() == type) {
            return;
        }
        if (installed != null) {
            Security.removeProvider(name);
        }
        Security.addProvider(provider);
    }
}
