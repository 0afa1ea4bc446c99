package app.auth.crypto;

import android.content.SharedPreferences;

import b.f.a.prefs.Base64Codec;
import b.f.a.prefs.crypto.AesHmacEncryptor;
import b.f.a.prefs.crypto.EncryptedPayload;
import b.f.a.prefs.crypto.KeyBundle;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;

import javax.crypto.SecretKey;

import timber.log.Timber;

/**
 * Implementation of {@link TokenCipher} for preserving an auth token on newer (≥ API 23)
 * APIs. Uses symmetric encryption (AES/CBC/PKCS7 Padding) together with an HMAC for message
 * integrity (HmacSHA256), with both keys kept in the Android keystore.
 */
@SuppressWarnings("PMD.ConstructorCallsOverridableMethod")
class KeyStoreTokenCipher implements TokenCipher {

    private final AesHmacEncryptor aesCipher;

    private final KeyStore keyStore;

    private final Base64Codec base64Codec;

    /**
     * Distinct alias for the key used in symmetric and distinct alias for the HMAC key for
     * message authentication.
     */
    private final String encryptionKeyAlias;

    private final String integrityKeyAlias;

    private final ProtectionParameterFactory protectionFactory;

    /**
     * Default constructor.
     *
     * @param keyStore identifies the open keystore
     * @param alias basic alias for the key. The appropriate suffix appended for decision-based
     *              aliases
     * @param base64Codec Base64 encoder/decoder required for encryption/decryption
     * @param aesCipher cipher implementation used to encrypt/decrypt token
     * @param protectionFactory protection parameters for appropriate entries in keystore
     */
    public KeyStoreTokenCipher(KeyStore keyStore, String alias, Base64Codec base64Codec,
            AesHmacEncryptor aesCipher, ProtectionParameterFactory protectionFactory) {

        this.keyStore = keyStore;

        this.base64Codec = base64Codec;

        this.aesCipher = aesCipher;

        this.protectionFactory = protectionFactory;

        // Two keystore entries come from one alias; for example, "apiKeyAlias" becomes
        // "apiKeyAlias_confidentiality_key" and "apiKeyAlias_integrity_key".
        this.encryptionKeyAlias = alias + "_confidentiality_key";

        this.integrityKeyAlias = alias + "_integrity_key";
    }

    @Override
    public String encrypt(String value) throws GeneralSecurityException, IOException {

        KeyBundle keys = loadKeys();

        // If either key is missing, a new pair replaces both, and tokens encrypted with the older
        // keys can no longer be decrypted.
        if (keys == null) {
            keys = aesCipher.generateKeys();
            // Imported into the keystore before first use, so decrypt finds the same keys.
            storeKeys(keys);
        }

        EncryptedPayload encryptedPayload = aesCipher.encrypt(value, keys);

        // decrypt parses this string form back with the same Base64 codec.
        return encryptedPayload.toString();
    }

    @Override
    public String decrypt(String encryptedValue)
            throws GeneralSecurityException, IOException {

        EncryptedPayload encryptedPayload =
                new EncryptedPayload(base64Codec, encryptedValue);

        Timber.i("EncryptedText=[%s]", encryptedValue);

        KeyBundle keys = loadKeys();

        // Decryption never creates keys; without both entries the token cannot be recovered.
        if (keys == null) {
            throw new GeneralSecurityException("SecretKeys not found.  Unable to decrypt.");
        }

        byte[] decryptedValue = aesCipher.decrypt(encryptedPayload, keys);

        return new String(decryptedValue, "UTF-8");
    }

    @Override
    public void saveToPreferences(SharedPreferences sharedPreferences, String secureToken) {
        // This key is separate from AUTH_TOKEN, which lets AuthTokenStore tell migrated tokens
        // from older ones.
        sharedPreferences.edit().putString("ENCRYPTED_AUTH_TOKEN", secureToken)
                            .apply();
    }

    /**
     * Persist the key bundle to the Android keystore.
     *
     * @param keys bundle to store
     *
     * @throws GeneralSecurityException thrown if there is a problem storing the keys
     */
    void storeKeys(KeyBundle keys) throws GeneralSecurityException {

        // Each key gets a protection matching its algorithm. If the second store throws, only the
        // first key remains, and loadKeys then reports no keys.
        storeKey(encryptionKeyAlias, keys.getEncryptionKey());
        storeKey(integrityKeyAlias, keys.getMacKey());
    }

    /**
     * Loads the {@link SecretKey} associated with {@link #encryptionKeyAlias} and
     * {@link #integrityKeyAlias} in the {@link KeyStore} and creates a {@link KeyBundle} with these
     * keys.
     *
     * @return {@link KeyBundle} object containing the keys associated with this cipher
     * or null if the keys do not yet exist.
     * @throws java.security.GeneralSecurityException if unable to retrieve either keys from
     *                                                               {@link KeyStore}
     */
    KeyBundle loadKeys() throws GeneralSecurityException {

        SecretKey encryptionKey =
                loadSecretKey(keyStore, encryptionKeyAlias);

        SecretKey macKey =
                loadSecretKey(keyStore, integrityKeyAlias);

        KeyBundle keys = null;

        // A half-present pair counts as none, so encrypt regenerates both keys.
        if (encryptionKey != null && macKey != null) {
            keys = new KeyBundle(encryptionKey, macKey);
        }

        return keys;
    }

    private void storeKey(String alias, SecretKey sk) throws KeyStoreException {
        KeyStore.SecretKeyEntry encryptionSecretKeyEntry = new KeyStore.SecretKeyEntry(sk);
        // Throws UnsupportedOperationException below API 23, or for algorithms other than AES and
        // HmacSHA256.
        KeyStore.ProtectionParameter encryptionEntryProtection =
                protectionFactory.getProtectionParameter(sk);
        keyStore.setEntry(alias, encryptionSecretKeyEntry, encryptionEntryProtection);
    }

    private SecretKey loadSecretKey(KeyStore keyStore, String alias) throws GeneralSecurityException {
        SecretKey sk = null;

        // isKeyEntry is false for a missing alias, so an absent key gives null instead of an
        // exception.
        if (keyStore.isKeyEntry(alias)) {
            // The cast fails if the alias holds a private key entry instead of a secret key.
            KeyStore.SecretKeyEntry secretKeyEntry =
                    (KeyStore.SecretKeyEntry) keyStore.getEntry(alias,
                            protectionFactory.getDefaultProtectionParameter());
            return (secretKeyEntry != null) ? secretKeyEntry.getSecretKey() : null;
        }

        return sk;
    }
}
