package b.f.a.prefs.crypto;

import javax.crypto.SecretKey;

/**
 * The two keys of {@link AesHmacEncryptor}: one for encryption, one for the message
 * authentication code.
 */
public class KeyBundle {

    private final SecretKey encryptionKey;

    private final SecretKey macKey;

    public KeyBundle(SecretKey encryptionKey, SecretKey macKey) {
        this.encryptionKey = encryptionKey;
        this.macKey = macKey;
    }

    public SecretKey getEncryptionKey() {
        return encryptionKey;
    }

    public SecretKey getMacKey() {
        return macKey;
    }
}
