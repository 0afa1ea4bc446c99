// Part of the "AndroidKeyStore" stand-in: its RSA key-pair generator, which stores each pair with a self-signed certificate under the spec's alias.
package host.keystore;

import android.security.KeyPairGeneratorSpec;

import com.android.internal.org.bouncycastle.x509.X509V3CertificateGenerator;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;

/**
 * Needs a KeyPairGeneratorSpec; its key size (2048 bits when unset), subject, serial number and
 * validity dates make the pair and its certificate.
 */
public final class AndroidKeyStoreKeyPairGeneratorSpi extends java.security.KeyPairGeneratorSpi {

    private KeyPairGeneratorSpec spec;

    private SecureRandom random;

    @Override
    public void initialize(int keysize, SecureRandom random) {
        throw new InvalidParameterException("A KeyPairGeneratorSpec is required");
    }

    @Override
    public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
        if (!(params instanceof KeyPairGeneratorSpec)) {
            throw new InvalidAlgorithmParameterException("A KeyPairGeneratorSpec is required");
        }
        this.spec = (KeyPairGeneratorSpec) params;
        this.random = random != null ? random : new SecureRandom();
    }

    @Override
    public KeyPair generateKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(spec.getKeySize() == -1 ? 2048 : spec.getKeySize(), random);
            // The pair is made in software by the first installed RSA provider, so its private key
            // is a plain JCA key with readable key material, unlike on Android, where a key-store
            // private key stays inside the key store and gives no encoded form.
            KeyPair pair = generator.generateKeyPair();

            X509V3CertificateGenerator certificate = new X509V3CertificateGenerator();
            certificate.setSerialNumber(spec.getSerialNumber());
            certificate.setSubjectDN(spec.getSubjectDN());
            certificate.setIssuerDN(spec.getSubjectDN());
            certificate.setNotBefore(spec.getStartDate());
            certificate.setNotAfter(spec.getEndDate());
            certificate.setPublicKey(pair.getPublic());
            certificate.setSignatureAlgorithm("SHA256WithRSA");

            AndroidKeyStoreSpi.store(spec.getKeystoreAlias(), new KeyStore.PrivateKeyEntry(pair.getPrivate(),
                    new Certificate[]{certificate.generate(pair.getPrivate(), random)}));
            return pair;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Unable to generate the key pair", e);
        }
    }
}
