/*
 * Round-trips a token through AesHmacEncryptor and its stored string form, then checks that
 * altered parts and wrong keys fail to decrypt. The decrypt helper rebuilds an EncryptedPayload
 * from the stored string and decodes the resulting bytes as UTF-8. That is the path a stored value
 * takes when it is read back.
 */
package b.f.a.prefs.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import b.f.a.prefs.Base64Codec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.GeneralSecurityException;

/**
 * The token cipher's layer under app/auth/crypto: AES-CBC with an HMAC, through the string form
 * that is stored in the preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class AesHmacEncryptorTest {

    private static final String TOKEN = "6f1c2a9e-auth-token-of-the-signed-in-user";

    private final Base64Codec codec = new Base64Codec();
    /**
     * The transformation name is passed to the encryptor as it stands.
     */
    private final AesHmacEncryptor encryptor = new AesHmacEncryptor(codec, "AES/CBC/PKCS7Padding");

    private String decrypt(String stored, KeyBundle keys) throws Exception {
        return new String(encryptor.decrypt(new EncryptedPayload(codec, stored), keys), "UTF-8");
    }

    @Test
    public void tokenSurvivesTheStoredStringFormAndIsNotStoredInPlain() throws Exception {
        // Each call makes a new key bundle, and the last test uses a second bundle as the wrong
        // keys.
        KeyBundle keys = encryptor.generateKeys();

        String stored = encryptor.encrypt(TOKEN, keys).toString();
        String storedAgain = encryptor.encrypt(TOKEN, keys).toString();

        assertEquals(TOKEN, decrypt(stored, keys));
        assertEquals(TOKEN, decrypt(storedAgain, keys));
        assertFalse(stored.contains(TOKEN));
        // A fresh IV for every encryption, so equal tokens are not stored alike.
        assertNotEquals(stored, storedAgain);
    }

    @Test
    public void changedPayloadOrOtherKeysAreRejected() throws Exception {
        KeyBundle keys = encryptor.generateKeys();
        String stored = encryptor.encrypt(TOKEN, keys).toString();
        // The stored string has three colon-separated parts. The first is decoded as the IV and
        // the third as the cipher text, while the middle one is kept as it is.
        String[] parts = stored.split(":");

        byte[] cipherText = codec.decode(parts[2]);
        // Flipping the lowest bit of the first byte changes a single bit, which must already be
        // enough for decryption to fail.
        cipherText[0] ^= 1;
        String tampered = parts[0] + ":" + parts[1] + ":" + codec.encode(cipherText);

        byte[] iv = codec.decode(parts[0]);
        iv[0] ^= 1;
        // Only the IV differs in this value, so its rejection shows that a change to the IV alone
        // is caught.
        String otherIv = codec.encode(iv) + ":" + parts[1] + ":" + parts[2];

        for (String value : new String[] {tampered, otherIv}) {
            try {
                decrypt(value, keys);
                // Reaching fail means the altered value decrypted; the expected outcome is a
                // GeneralSecurityException.
                fail("changed payload was decrypted: " + value);
            } catch (GeneralSecurityException expected) {
            }
        }
        try {
            decrypt(stored, encryptor.generateKeys());
            fail("payload was decrypted with other keys");
        } catch (GeneralSecurityException expected) {
        }
    }
}
