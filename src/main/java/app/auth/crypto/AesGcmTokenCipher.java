/*
 * Encrypts and decrypts a token string with an AES key held in the Android keystore under
 * keyAlias, using GCM mode. encrypt creates the key if it is missing, lets the cipher pick a fresh
 * IV, writes that IV to the app-private file IV_FILE, and returns the ciphertext Base64-encoded by
 * base64Codec. decrypt needs both the key and that file: it reads the IV back, sets up a GCM
 * cipher with a 128-bit tag, and streams the decoded ciphertext through it. Each encrypt call
 * overwrites IV_FILE, so a value can be decrypted only while its IV is still the one in the file.
 */
package app.auth.crypto;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import b.f.a.prefs.Base64Codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Deprecated cipher for encrypting and decrypting tokens on the device using AES GCM.  The IV is
 * kept in a private file.
 *
 * @deprecated superseded by {@link RsaTokenCipher} and {@link KeyStoreTokenCipher}
 */
@TargetApi(23)
@Deprecated
@SuppressWarnings("PMD.ConstructorCallsOverridableMethod")
class AesGcmTokenCipher implements TokenCipher {

    /**
     * Supplies the app files directory that holds IV_FILE.
     */
    private final Context context;

    /**
     * Alias used both to look up the key and to generate it when it is missing.
     */
    private final String keyAlias;

    private final Base64Codec base64Codec;

    AesGcmTokenCipher(Context context) {
        // Uses the same alias string as RsaTokenCipher, so both ciphers address the same Android
        // keystore entry name.
        this(context, "authtoken", new Base64Codec(0));
    }

    AesGcmTokenCipher(Context context, String keyAlias, Base64Codec base64Codec) {

        this.context = context;

        this.keyAlias = keyAlias;

        this.base64Codec = base64Codec;
    }

    @Override
    public String decrypt(String encryptedValue)
            throws GeneralSecurityException, IOException {

        return decryptAesGcm(encryptedValue);
    }

    /**
     * Writes to AUTH_TOKEN, the same preference key RsaTokenCipher uses, so the outputs of the two
     * ciphers share one entry.
     */
    @Override
    public void saveToPreferences(SharedPreferences sharedPreferences, String secureToken) {

        sharedPreferences.edit().putString("AUTH_TOKEN", secureToken).apply();
    }

    private String decryptAesGcm(String encodedValue) throws GeneralSecurityException, IOException {

        KeyStore keyStore = loadKeyStore();

        // A null password is passed, and getKey returns null when the alias is absent, which the
        // branch below handles.
        Key aliasKey = keyStore.getKey(keyAlias, null);

        // Unlike encryption, decryption never creates a key, because a new key could not read data
        // sealed under an old one.
        if (aliasKey == null) {

            throw new GeneralSecurityException("No alias available for decryption");

        } else {

            File file = new File(context.getFilesDir() + "/IV_FILE");

            // The file length sets the IV buffer size, so the IV is read back at whatever length
            // encryption wrote, without a fixed constant.
            int iv_size = (int) file.length();

            byte[] iv = new byte[iv_size];

            FileInputStream fileInputStream = context.openFileInput("IV_FILE");

            fileInputStream.read(iv, 0, iv_size);

            fileInputStream.close();

            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");

            // 128 is the authentication tag length in bits, so 16 bytes of each ciphertext are
            // tag.
            GCMParameterSpec spec = new GCMParameterSpec(128, iv);

            // If this IV is not the one used when the value was encrypted, GCM tag verification
            // fails instead of returning wrong plaintext.
            cipher.init(Cipher.DECRYPT_MODE, aliasKey, spec);

            byte[] bytes = decryptToBytes(encodedValue, cipher);

            // Decoded as UTF-8 to mirror the encoding in encryptToBytes.
            return new String(bytes, 0, bytes.length, "UTF-8");
        }
    }

    @Override
    public String encrypt(String value)
            throws GeneralSecurityException, IOException {

        return encryptAesGcm(value);
    }

    private String encryptAesGcm(String value) throws GeneralSecurityException, IOException {

        KeyStore keyStore = loadKeyStore();

        Key aliasKey = keyStore.getKey(keyAlias, null);

        // generateSecretKey stores the new key in the keystore under keyAlias, so later decrypt
        // calls find it there.
        if (aliasKey == null) {
            aliasKey = generateSecretKey();
        }

        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");

        // No IV is passed, so the cipher generates one, which is read back in the next statement.
        cipher.init(Cipher.ENCRYPT_MODE, aliasKey);

        byte[] iv = cipher
                .getParameters()
                .getParameterSpec(GCMParameterSpec.class)
                .getIV();

        // Mode 0 is Context.MODE_PRIVATE; it replaces any earlier IV_FILE, which holds the IV for
        // the previous value.
        FileOutputStream fileOutputStream = context.openFileOutput("IV_FILE", 0);

        fileOutputStream.write(iv);

        fileOutputStream.close();

        byte[] bytes = encryptToBytes(value, cipher);

        return base64Codec.encode(bytes);
    }

    /**
     * Pulls plaintext one byte at a time into a list, then copies it into an array of exactly the
     * decrypted length.
     */
    private byte[] decryptToBytes(String value, Cipher cipher) throws IOException {

        List<Byte> values = new ArrayList<>();

        ByteArrayInputStream inputStream = new ByteArrayInputStream(base64Codec.decode(value));

        CipherInputStream cipherInputStream = new CipherInputStream(inputStream, cipher);

        int nextByte;

        while ((nextByte = cipherInputStream.read()) != -1) {
            values.add((byte) nextByte);
        }

        byte[] bytes = new byte[values.size()];

        for (int i = 0; i < bytes.length; i++) {

            bytes[i] = values.get(i);
        }

        return bytes;
    }

    private byte[] encryptToBytes(String value, Cipher cipher) throws IOException {

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        CipherOutputStream cipherOutputStream = new CipherOutputStream(outputStream, cipher);

        cipherOutputStream.write(value.getBytes("UTF-8"));

        // close finishes the cipher, which flushes the remaining output and appends the GCM tag,
        // so toByteArray is only complete after it.
        cipherOutputStream.close();

        return outputStream.toByteArray();
    }

    private KeyStore loadKeyStore() throws KeyStoreException, NoSuchAlgorithmException,
            CertificateException, IOException {

        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");

        // A KeyStore must be loaded before it can be queried; null means no input stream or
        // password.
        keyStore.load(null);

        return keyStore;
    }

    private SecretKey generateSecretKey() throws GeneralSecurityException {

        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");

        // Limits the key to GCM with no padding, the transformation both encrypt and decrypt
        // request.
        KeyGenParameterSpec keyGenParameterSpec =
                new KeyGenParameterSpec.Builder(keyAlias,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .build();

        keyGenerator.init(keyGenParameterSpec);

        return keyGenerator.generateKey();
    }
}
