/*
 * Encrypts a token with the public key of an RSA key pair stored in the supplied keystore under
 * the alias authtoken, creating the pair first if the alias is missing. The ciphertext is
 * Base64-encoded with android.util.Base64 and saved under AUTH_TOKEN. Decryption requires the
 * alias to exist, takes the private key from its entry, and streams the decoded bytes through an
 * RSA/ECB/PKCS1Padding cipher. The keystore is never loaded here, so the caller must pass one that
 * is already loaded.
 */
package app.auth.crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.security.auth.x500.X500Principal;

/**
 * Implementation of {@link TokenCipher} for preserving an auth token on APIs below 23. This
 * implementation parallels the implementation in {@link KeyStoreTokenCipher} for
 * Marshmallow. Here, a single RSA encryption alias is stored for encyrpt and decrypt.
 */
@SuppressWarnings("PMD.ConstructorCallsOverridableMethod")
class RsaTokenCipher implements TokenCipher {

    /**
     * Needed only to build the KeyPairGeneratorSpec in createKeyPair.
     */
    private final Context context;

    private final String keyAlias;

    /**
     * Both lookups and the key-pair generation go through this shared keystore, which is not
     * reloaded here.
     */
    private final KeyStore keyStore;

    RsaTokenCipher(Context context, KeyStore keyStore) {

        this.context = context;

        this.keyAlias = "authtoken";

        this.keyStore = keyStore;
    }

    @Override
    public String decrypt(String encryptedValue)
            throws GeneralSecurityException, IOException {

        return decryptRsa(encryptedValue);
    }

    @Override
    public void saveToPreferences(SharedPreferences sharedPreferences, String secureToken) {

        sharedPreferences.edit().putString("AUTH_TOKEN", secureToken).apply();
    }

    private String decryptRsa(String encodedValue) throws GeneralSecurityException, IOException {

        // Decryption never creates a key pair, because a new pair could not read data encrypted
        // under an earlier public key.
        if (!keyStore.containsAlias(keyAlias)) {

            throw new GeneralSecurityException("No alias available for decryption");

        } else {

            // A null protection parameter is passed, and the cast expects the alias to hold a key
            // pair rather than a secret key.
            KeyStore.PrivateKeyEntry privateKeyEntry =
                    (KeyStore.PrivateKeyEntry) keyStore.getEntry(keyAlias, null);

            PrivateKey privateKey = privateKeyEntry.getPrivateKey();

            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidOpenSSL");

            cipher.init(Cipher.DECRYPT_MODE, privateKey);

            byte[] bytes = decryptToBytes(encodedValue, cipher);

            return new String(bytes, 0, bytes.length, "UTF-8");
        }
    }

    @Override
    public String encrypt(String value)
            throws GeneralSecurityException, IOException {

        return encryptRsa(value);
    }

    private String encryptRsa(String value) throws GeneralSecurityException, IOException {

        if (!keyStore.containsAlias(keyAlias)) {

            createKeyPair();
        }

        KeyStore.PrivateKeyEntry privateKeyEntry =
                (KeyStore.PrivateKeyEntry) keyStore.getEntry(keyAlias, null);

        // The public key comes from the self-signed certificate that was generated with the pair.
        PublicKey publicKey = privateKeyEntry.getCertificate().getPublicKey();

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidOpenSSL");

        cipher.init(Cipher.ENCRYPT_MODE, publicKey);

        // The whole token passes through a single PKCS#1 block, so its length is bounded by the
        // key size minus 11 bytes; for example, a 2048-bit key allows at most 245 bytes.
        byte[] bytes = encryptToBytes(value, cipher);

        // Base64.DEFAULT inserts line breaks, and decryptToBytes decodes with the same flag.
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    private byte[] decryptToBytes(String value, Cipher cipher) throws IOException {

        List<Byte> values = new ArrayList<>();

        // Decoding with the same Base64 flag used in encryptRsa turns the stored string back into
        // ciphertext bytes.
        ByteArrayInputStream inputStream =
                new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT));

        CipherInputStream cipherInputStream = new CipherInputStream(inputStream, cipher);

        int nextByte;

        // Reads decrypted bytes one at a time until end of stream, then copies them into an array
        // of exactly that length.
        while ((nextByte = cipherInputStream.read()) != -1) {
            values.add((byte) nextByte);
        }

        byte[] bytes = new byte[values.size()];

        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = values.get(i);
        }

        return bytes;
    }

    private byte[] encryptToBytes(String plainText, Cipher cipher) throws IOException {

        ByteArrayOutputStream encryptedValueOutput = new ByteArrayOutputStream();

        CipherOutputStream cipherOutputStream =
                new CipherOutputStream(encryptedValueOutput, cipher);

        cipherOutputStream.write(plainText.getBytes("UTF-8"));

        // Closing runs the final cipher step, which is the point where the RSA block is actually
        // produced.
        cipherOutputStream.close();

        return encryptedValueOutput.toByteArray();
    }

    private void createKeyPair()
            throws NoSuchAlgorithmException, NoSuchProviderException,
            InvalidAlgorithmParameterException {

        Calendar start = Calendar.getInstance();

        Calendar end = Calendar.getInstance();

        // The certificate is valid from now until two years ahead.
        end.add(Calendar.YEAR, 2);

        KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                .setAlias(keyAlias)
                .setSubject(new X500Principal("CN=VTSAndroid, O=VTS"))
                .setSerialNumber(BigInteger.ONE)
                .setStartDate(start.getTime())
                .setEndDate(end.getTime())
                .build();

        KeyPairGenerator keyPairGenerator =
                KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");

        keyPairGenerator.initialize(spec);

        // The returned pair is ignored, because generation stores it in the keystore under
        // keyAlias and encryptRsa reads it back through keyStore.
        keyPairGenerator.generateKeyPair();
    }
}
