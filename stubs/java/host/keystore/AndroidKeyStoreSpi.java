// Part of the "AndroidKeyStore" stand-in: the key store itself, one in-memory set of entries shared by every instance.
package host.keystore;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.SecretKey;

/**
 * As on the phone: load(null) opens it, nothing is stored to a stream, and entries need no
 * password. Protection parameters (such as a KeyProtection) are accepted and not enforced.
 */
public final class AndroidKeyStoreSpi extends KeyStoreSpi {

    private static final Map<String, Stored> ENTRIES = new LinkedHashMap<>();

    private static final class Stored {

        final KeyStore.Entry entry;

        final Date created = new Date();

        Stored(KeyStore.Entry entry) {
            this.entry = entry;
        }
    }

    /**
     * Puts the entry under the alias, replacing what was there; the generators store through it.
     */
    static void store(String alias, KeyStore.Entry entry) {
        synchronized (ENTRIES) {
            ENTRIES.put(alias, new Stored(entry));
        }
    }

    private static KeyStore.Entry entry(String alias) {
        synchronized (ENTRIES) {
            Stored stored = ENTRIES.get(alias);
            return stored == null ? null : stored.entry;
        }
    }

    @Override
    public Key engineGetKey(String alias, char[] password) {
        KeyStore.Entry entry = entry(alias);
        if (entry instanceof KeyStore.SecretKeyEntry) {
            return ((KeyStore.SecretKeyEntry) entry).getSecretKey();
        }
        if (entry instanceof KeyStore.PrivateKeyEntry) {
            return ((KeyStore.PrivateKeyEntry) entry).getPrivateKey();
        }
        return null;
    }

    @Override
    public Certificate[] engineGetCertificateChain(String alias) {
        KeyStore.Entry entry = entry(alias);
        return entry instanceof KeyStore.PrivateKeyEntry ? ((KeyStore.PrivateKeyEntry) entry).getCertificateChain() : null;
    }

    @Override
    public Certificate engineGetCertificate(String alias) {
        KeyStore.Entry entry = entry(alias);
        if (entry instanceof KeyStore.PrivateKeyEntry) {
            return ((KeyStore.PrivateKeyEntry) entry).getCertificate();
        }
        if (entry instanceof KeyStore.TrustedCertificateEntry) {
            return ((KeyStore.TrustedCertificateEntry) entry).getTrustedCertificate();
        }
        return null;
    }

    @Override
    public Date engineGetCreationDate(String alias) {
        synchronized (ENTRIES) {
            Stored stored = ENTRIES.get(alias);
            return stored == null ? null : new Date(stored.created.getTime());
        }
    }

    @Override
    public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
        if (key instanceof PrivateKey) {
            store(alias, new KeyStore.PrivateKeyEntry((PrivateKey) key, chain));
        } else if (key instanceof SecretKey) {
            store(alias, new KeyStore.SecretKeyEntry((SecretKey) key));
        } else {
            throw new KeyStoreException("Unsupported key " + key);
        }
    }

    @Override
    public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
        throw new KeyStoreException("Encoded keys are not supported");
    }

    @Override
    public void engineSetCertificateEntry(String alias, Certificate cert) {
        store(alias, new KeyStore.TrustedCertificateEntry(cert));
    }

    @Override
    public void engineSetEntry(String alias, KeyStore.Entry entry, KeyStore.ProtectionParameter protParam)
            throws KeyStoreException {
        if (!(entry instanceof KeyStore.SecretKeyEntry || entry instanceof KeyStore.PrivateKeyEntry
                || entry instanceof KeyStore.TrustedCertificateEntry)) {
            throw new KeyStoreException("Unsupported entry " + entry);
        }
        store(alias, entry);
    }

    @Override
    public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protParam) {
        return entry(alias);
    }

    @Override
    public void engineDeleteEntry(String alias) {
        synchronized (ENTRIES) {
            ENTRIES.remove(alias);
        }
    }

    @Override
    public Enumeration<String> engineAliases() {
        synchronized (ENTRIES) {
            return Collections.enumeration(new ArrayList<>(ENTRIES.keySet()));
        }
    }

    @Override
    public boolean engineContainsAlias(String alias) {
        return entry(alias) != null;
    }

    @Override
    public int engineSize() {
        synchronized (ENTRIES) {
            return ENTRIES.size();
        }
    }

    @Override
    public boolean engineIsKeyEntry(String alias) {
        KeyStore.Entry entry = entry(alias);
        return entry instanceof KeyStore.SecretKeyEntry || entry instanceof KeyStore.PrivateKeyEntry;
    }

    @Override
    public boolean engineIsCertificateEntry(String alias) {
        return entry(alias) instanceof KeyStore.TrustedCertificateEntry;
    }

    @Override
    public String engineGetCertificateAlias(Certificate cert) {
        synchronized (ENTRIES) {
            for (String alias : ENTRIES.keySet()) {
                if (cert.equals(engineGetCertificate(alias))) {
                    return alias;
                }
            }
        }
        return null;
    }

    @Override
    public void engineStore(OutputStream stream, char[] password) {
        throw new UnsupportedOperationException("The Android key store cannot be stored to a stream");
    }

    @Override
    public void engineLoad(InputStream stream, char[] password) {
        if (stream != null) {
            throw new IllegalArgumentException("The Android key store is opened with load(null)");
        }
    }
}
