/*
 * Handles Airship channel and notification events. When a channel is created or updated, its id is
 * stored in the USER_PREFERENCES file alongside a NEW_CHANNEL_ID flag. When a notification is
 * opened, DealDetailsActivity is launched on the deal and tab named in the push payload.
 */
package com.taltator.vtsandroid.infrastructure.notifications.urbanairship;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.urbanairship.AirshipReceiver;
import com.taltator.vtsandroid.activity.DealDetailsActivity;

public class UrbanAirshipReceiver extends AirshipReceiver {

    private void saveChannelId(Context context, String channelId) {

        SharedPreferences preferences = context.getSharedPreferences("USER_PREFERENCES", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // Both created and updated channels set this to true; nothing in this class clears it.
        editor.putBoolean("NEW_CHANNEL_ID", true);
        editor.putString("CHANNEL_ID", channelId);
        editor.apply();
    }

    @Override
    protected void onChannelCreated(Context context, String channelId) {
        saveChannelId(context, channelId);
    }

    @Override
    protected void onChannelUpdated(Context context, String channelId) {
        saveChannelId(context, channelId);
    }


    @Override
    protected boolean onNotificationOpened(Context context, AirshipReceiver.NotificationInfo message) {

        final Bundle bundle = message.getMessage().getPushBundle();

        // If the payload has no deal_id, this is null and is passed on unchanged.
        String dealId = bundle.getString("deal_id");
        // A missing or non-numeric tab in the payload falls back to the first tab.
        int initialTab;
        // Integer.valueOf(null) throws NumberFormatException rather than NullPointerException, so
        // this one catch covers both a missing key and text such as "abc". A value of "2" opens
        // tab 2.
        try {
            initialTab = Integer.valueOf(bundle.getString("deal_detail_initial_tab"));
        } catch (NumberFormatException e) {
            initialTab = 0;
        }

        DealDetailsActivity.IntentBuilder builder = new DealDetailsActivity.IntentBuilder(context);
        builder.forDealIdAndPage(dealId, initialTab);
        Intent intent = builder.build();

        // The context here is not an Activity, so Android needs NEW_TASK to start an activity from
        // it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        // Returning true reports that this method handled the open by launching its own activity.
        return true;
    }

}
