/*
 * Starts fingerprint authentication bound to a cipher whose AES key is held in the Android
 * Keystore and can only be used after the user authenticates. startListening first checks the user
 * setting through SettingsFlags. When fingerprints are usable and no crypto object exists yet, it
 * builds one. createCryptoObject chains getKeyStore, createKey, getCipher and initCipher, and
 * stops at the first failure, which leaves cryptoObject null. After one success the crypto object
 * is kept and reused on later calls; after a failure the next startListening tries again.
 */
package app.ui.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import timber.log.Timber;

public class FingerprintController {
    private final FingerprintManagerCompat fingerprintManager;
    private final SettingsFlags helper;

    /**
     * Stays null until createCryptoObject succeeds. Once set, every later authenticate call reuses
     * the same cipher.
     */
    private FingerprintManagerCompat.CryptoObject cryptoObject;

    public FingerprintController(Context appCtx) {
        fingerprintManager = FingerprintManagerCompat.from(appCtx);
        helper = new SettingsFlags(appCtx);
    }

    /**
     * Returns true only when authenticate was actually started. If an earlier call already built
     * cryptoObject, listening starts even when isFingerprintAvailable would now be false.
     */
    public boolean startListening(CancellationSignal cancellationSignal, FingerprintManagerCompat.AuthenticationCallback callback) {
        if(!helper.isEnabledBySettings()) {
            // If it is not enabled by the user within settings, return false
            Timber.i("Fingerprint Authentication not enabled by settings.");
            return false;
        } else if (helper.isFingerprintAvailable() && cryptoObject == null) {
            createCryptoObject();
        }

        // Remaining question is if the cryptoObject was created and is available to be used.
        // If not, we can't listen for the fingerprint and return false
        if (cryptoObject != null) {
            Timber.i("Listening for Fingerprint Authentication now.");
            fingerprintManager.authenticate(cryptoObject, 0, cancellationSignal, callback, null);
            return true;
        } else {
            Timber.i("Not able to listen for Fingerprint, cryptoObject is not setup.");
            return false;
        }
    }

    /**
     * A null result makes createCryptoObject stop without creating a key.
     */
    protected KeyStore getKeyStore() {
        try {
            return KeyStore.getInstance("AndroidKeyStore");
        } catch (KeyStoreException e) {
            Timber.e(e, "Unable to setup KeyStore");
            return null;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    protected void createCryptoObject() {
        KeyStore keyStore = getKeyStore();
        if (keyStore != null && createKey(keyStore)) {
            // if the key is created correctly find the cipher and initialize it
            Cipher cipher = getCipher();
            if (cipher != null && initCipher(cipher, keyStore)) {
                cryptoObject  = new FingerprintManagerCompat.CryptoObject(cipher);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    protected boolean createKey(KeyStore keyStore) {
        KeyGenerator keyGenerator;
        try {
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            Timber.e(e, "Failed to get KeyGenerator instance");
            return false;
        }

        try {
            keyStore.load(null);
            // This cipher system is required in creating a fingerprint token
            keyGenerator.init(new KeyGenParameterSpec.Builder("example_key",
                    KeyProperties.PURPOSE_ENCRYPT |
                            KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(
                            KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            keyGenerator.generateKey();
            return true;
        } catch (NoSuchAlgorithmException |
                InvalidAlgorithmParameterException
                | CertificateException | IOException e) {
            Timber.e(e, "Unable to generate SecretKey");
            return false;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    protected Cipher getCipher() {
        try {
            return Cipher.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES + "/"
                            + KeyProperties.BLOCK_MODE_CBC + "/"
                            + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (NoSuchAlgorithmException |
                NoSuchPaddingException e) {
            Timber.e(e, "Failed to get Cipher");
            return null;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    protected boolean initCipher(Cipher cipher, KeyStore keyStore) {
        try {
            keyStore.load(null);
            SecretKey key = (SecretKey) keyStore.getKey("example_key",
                    null);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return true;
        } catch (KeyPermanentlyInvalidatedException e) {
            Timber.e(e, "Invalid Key used in Cipher.");
            return false;
        } catch (KeyStoreException | CertificateException
                | UnrecoverableKeyException | IOException
                | NoSuchAlgorithmException | InvalidKeyException e) {
            Timber.e(e, "Unable to initialize Cipher.");
            return false;
        }
    }
}
