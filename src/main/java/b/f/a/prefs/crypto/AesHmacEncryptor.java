package b.f.a.prefs.crypto;

import b.f.a.prefs.Base64Codec;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;

/**
 * AES in CBC mode, then an HmacSHA256 over the IV and the cipher text (encrypt-then-MAC). Decrypt
 * checks the MAC before it decrypts anything.
 */
public class AesHmacEncryptor {

    private static final String MAC_ALGORITHM = "HmacSHA256";

    private final Base64Codec codec;

    private final String transformation;

    /**
     * @param codec codec for the string form of the payloads
     * @param transformation cipher transformation, e.g. "AES/CBC/PKCS7Padding"
     */
    public AesHmacEncryptor(Base64Codec codec, String transformation) {
        this.codec = codec;
        this.transformation = transformation;
    }

    /**
     * Creates a new 256-bit AES key and a new HmacSHA256 key.
     */
    public KeyBundle generateKeys() throws GeneralSecurityException {
        KeyGenerator aesGenerator = KeyGenerator.getInstance("AES");
        aesGenerator.init(256);

        KeyGenerator macGenerator = KeyGenerator.getInstance(MAC_ALGORITHM);

        return new KeyBundle(aesGenerator.generateKey(), macGenerator.generateKey());
    }

    /**
     * Encrypts the UTF-8 bytes of the value under a fresh IV chosen by the cipher.
     */
    public EncryptedPayload encrypt(String value, KeyBundle keys)
            throws GeneralSecurityException, UnsupportedEncodingException {
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.ENCRYPT_MODE, keys.getEncryptionKey());

        byte[] iv = cipher.getIV();
        byte[] cipherText = cipher.doFinal(value.getBytes("UTF-8"));
        byte[] mac = computeMac(iv, cipherText, keys);

        return new EncryptedPayload(codec, iv, mac, cipherText);
    }

    /**
     * Returns the plain bytes.
     *
     * @throws GeneralSecurityException if the MAC does not match, i.e. the payload was changed or
     *                                  made with other keys
     */
    public byte[] decrypt(EncryptedPayload payload, KeyBundle keys)
            throws GeneralSecurityException {
        byte[] expectedMac = computeMac(payload.getIv(), payload.getCipherText(), keys);
        if (!MessageDigest.isEqual(expectedMac, payload.getMac())) {
            throw new GeneralSecurityException("MAC does not match; payload rejected");
        }

        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.DECRYPT_MODE, keys.getEncryptionKey(),
                new IvParameterSpec(payload.getIv()));
        return cipher.doFinal(payload.getCipherText());
    }

    private byte[] computeMac(byte[] iv, byte[] cipherText, KeyBundle keys)
            throws GeneralSecurityException {
        Mac mac = Mac.getInstance(MAC_ALGORITHM);
        mac.init(keys.getMacKey());
        mac.update(iv);
        mac.update(cipherText);
        return mac.doFinal();
    }
}
