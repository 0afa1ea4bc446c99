package b.f.a.prefs;

import android.util.Base64;

/**
 * Base64 encoding and decoding with fixed {@link Base64} flags.
 */
public class Base64Codec {

    private final int flags;

    /**
     * Encodes without line breaks.
     */
    public Base64Codec() {
        this(Base64.NO_WRAP);
    }

    public Base64Codec(int flags) {
        this.flags = flags;
    }

    public String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, flags);
    }

    public byte[] decode(String value) {
        return Base64.decode(value, flags);
    }
}
