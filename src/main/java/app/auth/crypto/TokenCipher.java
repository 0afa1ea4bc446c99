package app.auth.crypto;

import android.content.SharedPreferences;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Interface for encrypting/decrypting a token for securely storing the token on the device.
 */
public interface TokenCipher {

    /**
     * Encrypts the provided string value using the cryptographic implementation.
     * @param value a string value to be encrypted
     * @return the encrypted value
     */
    String encrypt(String value) throws GeneralSecurityException, IOException;

    /**
     * Decrypts the provided string value using the appropriate cryptographic implementation.
     *
     * @param encryptedValue a string containing an assumed encrypted value
     * @return the decrypted value
     */
    String decrypt(String encryptedValue) throws GeneralSecurityException, IOException;

    /**
     * Saves the secure token into the user preferences.
     *
     * @param sharedPreferences {@link SharedPreferences} that store the token
     * @param secureToken the encrypted token to store
     */
    void saveToPreferences(SharedPreferences sharedPreferences, String secureToken);
}
