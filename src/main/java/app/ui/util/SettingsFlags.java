/*
 * Answers two questions for fingerprint login. isEnabledBySettings reports whether the user turned
 * the feature on: a boolean in the private "USER_PREFERENCES" store that defaults to false.
 * isFingerprintAvailable reports whether the device can do it now. FingerprintHelperFactory builds
 * instances for a given Context.
 */
package app.ui.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

import javax.inject.Inject;

import static android.content.Context.MODE_PRIVATE;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;

public class SettingsFlags {

    private final Context context;
    private final FingerprintManagerCompat fingerprintManager;

    @Inject
    public SettingsFlags(Context ctx) {
        context = ctx;
        fingerprintManager = FingerprintManagerCompat.from(ctx);
    }

    public boolean isEnabledBySettings() {
        SharedPreferences sharedPref = context.getSharedPreferences("USER_PREFERENCES", MODE_PRIVATE);
        return sharedPref.getBoolean("FINGERPRINT_AUTHORIZATION_KEY", false);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean isFingerprintAvailable() {
        // && short-circuits, so below Marshmallow the fingerprint manager is never queried. All
        // four checks must pass: hardware present, at least one enrolled fingerprint, and the
        // permission granted.
        return SdkVersion.isAtLeastMarshmallow() &&
                fingerprintManager.isHardwareDetected() &&
                fingerprintManager.hasEnrolledFingerprints() &&
                (ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) == PERMISSION_GRANTED);
    }

    public static class FingerprintHelperFactory {
        @Inject
        public FingerprintHelperFactory() {}

        public SettingsFlags create(Context context) {
            return new SettingsFlags(context);
        }
    }
}
