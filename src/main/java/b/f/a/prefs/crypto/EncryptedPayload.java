package b.f.a.prefs.crypto;

import b.f.a.prefs.Base64Codec;

/**
 * Initialization vector, MAC and cipher text of one encryption. Its string form is the three
 * parts in Base64, joined by ":" in that order.
 */
public class EncryptedPayload {

    private static final String SEPARATOR = ":";

    private final Base64Codec codec;

    private final byte[] iv;

    private final byte[] mac;

    private final byte[] cipherText;

    EncryptedPayload(Base64Codec codec, byte[] iv, byte[] mac, byte[] cipherText) {
        this.codec = codec;
        this.iv = iv;
        this.mac = mac;
        this.cipherText = cipherText;
    }

    /**
     * Parses the string form written by {@link #toString()}.
     *
     * @throws IllegalArgumentException if the value does not have three parts
     */
    public EncryptedPayload(Base64Codec codec, String encoded) {
        String[] parts = encoded.split(SEPARATOR);
        if (parts.length != 3) {
            throw new IllegalArgumentException("Cannot parse iv:mac:cipherText");
        }
        this.codec = codec;
        this.iv = codec.decode(parts[0]);
        this.mac = codec.decode(parts[1]);
        this.cipherText = codec.decode(parts[2]);
    }

    byte[] getIv() {
        return iv;
    }

    byte[] getMac() {
        return mac;
    }

    byte[] getCipherText() {
        return cipherText;
    }

    @Override
    public String toString() {
        return codec.encode(iv) + SEPARATOR + codec.encode(mac) + SEPARATOR
                + codec.encode(cipherText);
    }
}
