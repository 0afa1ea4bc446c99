package app.auth.crypto;

import android.content.SharedPreferences;

import app.ui.util.SdkVersion;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import timber.log.Timber;

/**
 * Provides functionality for reading and writing the auth token to the device's SharedPreferences.
 * On Marshmallow or later the token is encrypted with keys kept in the Android keystore
 * ({@link KeyStoreTokenCipher}); otherwise {@link RsaTokenCipher} is used.  Tokens stored by
 * the older ciphers are re-encrypted when read on Marshmallow or later.
 */
public class AuthTokenStore {

    private final SharedPreferences preferences;

    private final CipherFactory cipherFactory;

    private final SdkVersion apiLevel;

    /**
     * Constructor with explicitly-defined dependencies.
     *
     * @param preferences shared preferences providing store for tokens
     * @param cipherFactory factory for instantiating the encypher
     * @param apiLevel platform-specific configuration
     */
    public AuthTokenStore(SharedPreferences preferences, CipherFactory cipherFactory, SdkVersion apiLevel) {
        this.preferences = preferences;
        this.cipherFactory = cipherFactory;
        this.apiLevel = apiLevel;
    }

    /**
     * Open and load the key store.
     *
     * @param type identifies the keystore to open
     * @return an opened instance of the {@link KeyStore}, or null if it could not be opened.
     */
    public static KeyStore openKeyStore(String type) {
        KeyStore keyStore = null;
        try {
            keyStore = KeyStore.getInstance(type);
            keyStore.load(null);
        } catch (GeneralSecurityException | IOException gse) {
            Timber.e(gse, "Failed to initialized AndroidKeystore");
            keyStore = null;
        }

        return keyStore;
    }

    private String readEncryptedToken() {
        return preferences.getString("ENCRYPTED_AUTH_TOKEN", null);
    }

    private String readPlainToken() {
        return preferences.getString("AUTH_TOKEN", null);
    }

    /**
     * Encrypt the given token and save it into the preferences.
     *
     * @param plainToken the plain token to encrypt and store
     */
    public void saveToken(String plainToken) {
        TokenCipher cipher = null;

        // Marshmallow or later writes ENCRYPTED_AUTH_TOKEN; earlier versions write AUTH_TOKEN
        // through RsaTokenCipher.
        if (apiLevel.isAtLeastMarshmallow()) {
            cipher = cipherFactory.createAesCbcHmacCipher();
        } else {
            cipher = cipherFactory.createRsaCipher();
        }

        // Errors are logged and swallowed, so a failed save leaves any previous value in place. An
        // older AUTH_TOKEN kept by a failed migration must not outrank the token saved here.
        if (writeEncrypted(preferences, cipher, plainToken) && apiLevel.isAtLeastMarshmallow()) {
            clearPlainToken();
        }
    }

    private void clearPlainToken() {
        // Storing null removes the entry, so readPlainToken returns null afterwards.
        preferences.edit().putString("AUTH_TOKEN", null).apply();
    }

    /**
     * Retrieves the current token in the encrypted preferences.  If an older stored token cannot
     * be read, clears it from preferences and returns null.
     *
     * @return the plain text token, null otherwise
     */
    public String getToken() {

        final String plainToken = readPlainToken();

        final String encryptedToken = readEncryptedToken();

        // With no older token, only the keystore cipher is tried; a missing encrypted token gives
        // null.
        if (apiLevel.isAtLeastMarshmallow() && plainToken == null) {
            return decryptToken(cipherFactory.createAesCbcHmacCipher(), encryptedToken);
        }

        // Upgrade scenario.
        if (apiLevel.isAtLeastMarshmallow() && plainToken != null) {

            // Store the updated token using the correct cipher.
            TokenCipher aesCbc = cipherFactory.createAesCbcHmacCipher();

            // Try to read using assumed cipher.
            String aesToken = decryptToken(cipherFactory.createRsaCipher(), plainToken);
            // RSA is tried first, then the deprecated AES GCM cipher. A value either one can read
            // is re-encrypted, and the old entry is dropped once that write succeeds.
            if (aesToken != null) {
                // Once AUTH_TOKEN is cleared, later reads take the first branch.
                if (writeEncrypted(preferences, aesCbc, aesToken)) {
                    clearPlainToken();
                }
                return aesToken;
            }

            aesToken = decryptToken(cipherFactory.createLegacyCipher(), plainToken);
            if (aesToken != null) {
                if (writeEncrypted(preferences, aesCbc, aesToken)) {
                    clearPlainToken();
                }
                return aesToken;
            }

            // Neither older cipher could read it, so the entry is dropped and the migration is not
            // retried.
            clearPlainToken();
            return null;
        }

        // Below Marshmallow only AUTH_TOKEN is read; a null there gives null.
        return decryptToken(cipherFactory.createRsaCipher(), plainToken);
    }

    /**
     * True once the token is saved; a null token or a failure gives false.
     */
    private static boolean writeEncrypted(SharedPreferences preferences, TokenCipher cipher,
            String token) {
        if (token == null) {
            return false;
        } else {
            try {
                String encryptedToken = cipher.encrypt(token);
                cipher.saveToPreferences(preferences, encryptedToken);
                return true;
            } catch (Throwable ge) {
                Timber.w(ge, ge.getMessage());
                return false;
            }
        }
    }

    /**
     * Null input returns null without touching the cipher, and any failure also returns null.
     */
    private static String decryptToken(TokenCipher cipher, String plainToken) {
        String aesToken = null;
        if (plainToken == null) {
            aesToken = null;
        } else {
            try {
                aesToken = cipher.decrypt(plainToken);
            } catch (Throwable e) {
                Timber.w(e, e.getMessage());
                aesToken = null;
            }
        }

        return aesToken;
    }
}
