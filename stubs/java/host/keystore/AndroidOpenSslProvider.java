// Stand-in for the name "AndroidOpenSSL" (Android's own cipher provider), under which the app asks for its RSA cipher.
package host.keystore;

import java.security.Provider;

/**
 * Offers RSA/ECB/PKCS1Padding, done by the first installed provider that has it.
 */
final class AndroidOpenSslProvider extends Provider {

    static final String NAME = "AndroidOpenSSL";

    AndroidOpenSslProvider() {
        super(NAME, "1.0", "RSA cipher under Android's provider name");
        put("Cipher.RSA/ECB/PKCS1Padding", RsaPkcs1CipherSpi.class.getName());
    }
}
