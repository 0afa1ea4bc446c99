/*
 * Sets up the Airship push SDK and turns on user notifications the first time the SDK becomes
 * ready. createAirshipConfigOptions builds the SDK options from string, drawable and color
 * resources. onAirshipReady reads a flag from private shared preferences and clears it. It enables
 * user notifications only when that flag still held its default of true.
 */
package com.taltator.vtsandroid.infrastructure.notifications.urbanairship;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.support.v4.content.res.ResourcesCompat;

import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.Autopilot;
import com.urbanairship.UAirship;
import com.taltator.vtsandroid.R;

public class CustomAutopilot extends Autopilot {
    @Override
    public void onAirshipReady(UAirship airship) {
        // Airship instance is ready, check on first run
        SharedPreferences preferences = UAirship.getApplicationContext().getSharedPreferences("ua_prefs", Context.MODE_PRIVATE);
        // The default of true means an install that has never written this flag is treated as a
        // first run.
        boolean firstRun = preferences.getBoolean("ua_first_run", true);

        if (firstRun) {
            // The flag is cleared before opting in, so later launches skip this block and leave
            // the notification setting as the user last left it.
            preferences.edit().putBoolean("ua_first_run", false).apply();

            // Need to opt in to notifications
            airship.getPushManager().setUserNotificationsEnabled(true);
        }
    }

    @Override
    public AirshipConfigOptions createAirshipConfigOptions(Context context) {
        Resources resources = context.getResources();

        AirshipConfigOptions.Builder builder = new AirshipConfigOptions.Builder();
        // With production on, the SDK works with the production key and secret; the development
        // pair is still supplied.
        builder.setInProduction(true);
        builder.setDevelopmentAppKey(resources.getString(R.string.ua_dev_key));
        builder.setDevelopmentAppSecret(resources.getString(R.string.ua_dev_secret));
        builder.setProductionAppKey(resources.getString(R.string.ua_prod_key));
        builder.setProductionAppSecret(resources.getString(R.string.ua_prod_secret));
        builder.setNotificationIcon(R.drawable.ic_vts_logo_notif_max);
        // A null theme makes ResourcesCompat resolve the color without any theme attributes.
        builder.setNotificationAccentColor(ResourcesCompat.getColor(resources, R.color.mobile_slate_2, null));
        builder.setGcmSender(resources.getString(R.string.gcm_sender_id));

        return builder.build();
    }
}
