// Stand-in for Crashlytics' com.crashlytics.android.Crashlytics: the Fabric kit whose core keeps what is logged in memory.
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

/**
 * The static setters write to the core of the kit that Fabric started; before that they are
 * dropped.
 */
public class Crashlytics extends Kit {

    public final CrashlyticsCore core = new CrashlyticsCore();

    public static void setString(String key, String value) {
        Crashlytics crashlytics = Fabric.getKit(Crashlytics.class);
        if (crashlytics != null) {
            crashlytics.core.setString(key, value);
        }
    }

    public static void setInt(String key, int value) {
        Crashlytics crashlytics = Fabric.getKit(Crashlytics.class);
        if (crashlytics != null) {
            crashlytics.core.setInt(key, value);
        }
    }
}
