/*
 * Builds a new token cipher for each call. The RSA and keystore-HMAC ciphers share the keystore
 * passed in, while the legacy GCM cipher loads its own keystore.
 */
package app.auth.crypto;

import android.content.Context;

import b.f.a.prefs.Base64Codec;
import b.f.a.prefs.crypto.AesHmacEncryptor;

import java.security.KeyStore;

/**
 * Factory for the ciphers used to encrypt and decrypt the auth token.
 *
 * @see TokenCipher
 */
public class CipherFactory {

    private final KeyStore keyStore;

    private final Context context;

    public CipherFactory(Context context, KeyStore keyStore) {
        this.context = context;
        this.keyStore = keyStore;
    }

    @Deprecated
    TokenCipher createLegacyCipher() {
        return new AesGcmTokenCipher(context);
    }

    TokenCipher createRsaCipher() {
        return new RsaTokenCipher(context, keyStore);
    }

    TokenCipher createAesCbcHmacCipher() {
        Base64Codec codec = new Base64Codec();
        // KeyStoreTokenCipher appends suffixes to apiKeyAlias to name its two keys; each call
        // creates a new codec and encryptor.
        return new KeyStoreTokenCipher(keyStore, "apiKeyAlias", codec,
                new AesHmacEncryptor(codec, "AES/CBC/PKCS7Padding"),
                new ProtectionParameterFactory());
    }
}
