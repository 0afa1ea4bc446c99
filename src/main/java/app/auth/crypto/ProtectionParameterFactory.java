package app.auth.crypto;

import android.annotation.TargetApi;
import android.security.keystore.KeyProperties;
import android.security.keystore.KeyProtection;

import app.ui.util.SdkVersion;

import java.security.KeyStore;

import javax.crypto.SecretKey;

/**
 * Factory for creating {@link KeyStore.ProtectionParameter}s; only usable on API 23 or later.
 */
public class ProtectionParameterFactory {

    /**
     * Create {@link KeyProtection} for encrypting and decrypting AES object.
     */
    @TargetApi(23)
    private KeyStore.ProtectionParameter createAesProtection() {
        // Restricts the imported AES key to CBC with PKCS7 padding, matching the
        // "AES/CBC/PKCS7Padding" transformation in CipherFactory; other modes fail with this key.
        return new KeyProtection.Builder(KeyProperties.PURPOSE_ENCRYPT  |
                KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .build();
    }

    /**
     * Create {@link KeyProtection} for HMAC validation.
     */
    @TargetApi(23)
    private KeyStore.ProtectionParameter createHmacProtection() {
        // The HMAC key may only sign and verify, with no encryption purposes.
        return new KeyProtection.Builder(KeyProperties.PURPOSE_SIGN |
                KeyProperties.PURPOSE_VERIFY).build();
    }

    /**
     * Create appropriate {@link KeyStore.ProtectionParameter} depending on the {@link SecretKey}.
     *
     * @param sk identifies the secret key
     * @return {@link KeyStore.ProtectionParameter} for securing entry
     * @throws UnsupportedOperationException if SDK < 23 or the key algorithm is not supported
     */
    public KeyStore.ProtectionParameter getProtectionParameter(SecretKey sk) {

        KeyStore.ProtectionParameter keyProtection;

        // KeyProtection exists only from API 23, so older versions fail here with a clear message
        // instead of on the missing class.
        if (!SdkVersion.isMarshmallowOrLater()) {
            throw new UnsupportedOperationException(
                    "ProtectionParameterFactory cannot be used with API <23");
        }

        // Matched case-insensitively against the key's algorithm name; only AES and HmacSHA256 are
        // supported.
        if ("AES".equalsIgnoreCase(sk.getAlgorithm())) {
            keyProtection = createAesProtection();
        } else if ("HmacSHA256".equalsIgnoreCase(sk.getAlgorithm())) {
            keyProtection = createHmacProtection();
        } else {
            throw new UnsupportedOperationException("No ProtectionParameter defined for " +
                    sk.getAlgorithm());
        }

        return keyProtection;
    }

    /**
     * Return default {@link KeyStore.ProtectionParameter}, which is null.
     *
     * @return null
     *
     * @throws UnsupportedOperationException if SDK < 23
     */
    public KeyStore.ProtectionParameter getDefaultProtectionParameter() {

        if (!SdkVersion.isMarshmallowOrLater()) {
            throw new UnsupportedOperationException(
                    "ProtectionParameterFactory cannot be used with API <23");
        }

        // AndroidKeyStore entries are read without a protection parameter, so null is the value
        // callers pass on.
        return null;
    }
}
