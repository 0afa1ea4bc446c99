// Stand-in for Urban Airship's com.urbanairship.UAirship: the airship after take-off, with its push manager.
package com.urbanairship;

import android.app.Application;
import android.content.Context;

import com.urbanairship.push.PushManager;

/**
 * Take-off makes sure the install has a push channel for the app key that the options pick, then
 * tells the autopilot it is ready.
 */
public class UAirship {

    private static Application application;

    private static UAirship sharedAirship;

    private final PushManager pushManager;

    private UAirship(Application application, AirshipConfigOptions options) {
        this.pushManager = new PushManager(application, options.getAppKey());
    }

    static boolean isFlying(Application application) {
        return sharedAirship != null && UAirship.application == application;
    }

    static void takeOff(Application application, AirshipConfigOptions options, Autopilot autopilot) {
        if (options == null || options.getAppKey() == null || options.getAppSecret() == null) {
            throw new IllegalArgumentException("The app key and secret for "
                    + (options != null && options.inProduction ? "production" : "development") + " are required");
        }
        UAirship.application = application;
        UAirship airship = new UAirship(application, options);
        sharedAirship = airship;
        airship.pushManager.ensureChannel();
        autopilot.onAirshipReady(airship);
    }

    public static Context getApplicationContext() {
        return application;
    }

    public PushManager getPushManager() {
        return pushManager;
    }
}
