// Part of the "AndroidKeyStore" stand-in: its AES key generator, which stores each key under the spec's alias.
package host.keystore;

import android.security.keystore.KeyGenParameterSpec;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Needs a KeyGenParameterSpec; its key size is used (256 bits when unset).
 */
public final class AndroidKeyStoreKeyGeneratorSpi extends KeyGeneratorSpi {

    private KeyGenParameterSpec spec;

    private SecureRandom random;

    @Override
    protected void engineInit(SecureRandom random) {
        throw new UnsupportedOperationException("A KeyGenParameterSpec is required");
    }

    @Override
    protected void engineInit(int keysize, SecureRandom random) {
        throw new UnsupportedOperationException("A KeyGenParameterSpec is required");
    }

    @Override
    protected void engineInit(AlgorithmParameterSpec params, SecureRandom random)
            throws InvalidAlgorithmParameterException {
        if (!(params instanceof KeyGenParameterSpec)) {
            throw new InvalidAlgorithmParameterException("A KeyGenParameterSpec is required");
        }
        this.spec = (KeyGenParameterSpec) params;
        this.random = random != null ? random : new SecureRandom();
    }

    @Override
    protected SecretKey engineGenerateKey() {
        byte[] bytes = new byte[(spec.getKeySize() == -1 ? 256 : spec.getKeySize()) / 8];
        random.nextBytes(bytes);
        // The raw key bytes are made here and handed out through getEncoded, unlike the Android
        // Keystore, whose generated keys don't export their material (getEncoded gives null).
        SecretKey key = new SecretKeySpec(bytes, "AES");
        AndroidKeyStoreSpi.store(spec.getKeystoreAlias(), new KeyStore.SecretKeyEntry(key));
        return key;
    }
}
