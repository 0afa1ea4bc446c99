// Stand-in for Google Play services' com.google.android.gms.iid.InstanceID: a per-install id kept in the app's preferences.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.IOException;
import java.security.SecureRandom;

/**
 * The id is made on first use and kept until the app's data is cleared. Tokens are kept under
 * their authorized entity and scope.
 */
public class InstanceID {

    private static final String PREFERENCES = "com.google.android.gms.iid";

    private static final String KEY_ID = "id";

    private final SharedPreferences preferences;

    private InstanceID(Context context) {
        this.preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context);
    }

    public synchronized String getId() {
        String id = preferences.getString(KEY_ID, null);
        if (id == null) {
            byte[] bytes = new byte[8];
            new SecureRandom().nextBytes(bytes);
            id = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            preferences.edit().putString(KEY_ID, id).commit();
        }
        return id;
    }

    public void deleteToken(String authorizedEntity, String scope) throws IOException {
        if (!preferences.edit().remove("token|" + authorizedEntity + "|" + scope).commit()) {
            throw new IOException("Token for " + authorizedEntity + " (" + scope + ") could not be deleted");
        }
    }
}
