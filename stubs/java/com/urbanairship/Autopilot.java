// Stand-in for Urban Airship's com.urbanairship.Autopilot: takes off with the options of the app's autopilot, named in the manifest.
package com.urbanairship;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The application's meta-data "com.urbanairship.autopilot" names the Autopilot subclass; it
 * supplies the options and hears when the airship is ready. UrbanAirshipProvider calls
 * automaticTakeOff as the app starts.
 */
public abstract class Autopilot {

    private static final String AUTOPILOT_MANIFEST_KEY = "com.urbanairship.autopilot";

    public static synchronized void automaticTakeOff(Context context) {
        Application application = (Application) context.getApplicationContext();
        if (UAirship.isFlying(application)) {
            return;
        }

        Bundle metaData;
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            metaData = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        String className = metaData == null ? null : metaData.getString(AUTOPILOT_MANIFEST_KEY);
        if (className == null) {
            return;
        }

        Autopilot autopilot;
        try {
            autopilot = (Autopilot) Class.forName(className).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to create autopilot " + className, e);
        }
        UAirship.takeOff(application, autopilot.createAirshipConfigOptions(application), autopilot);
    }

    public abstract void onAirshipReady(UAirship airship);

    public abstract AirshipConfigOptions createAirshipConfigOptions(Context context);
}
