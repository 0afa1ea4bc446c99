// Stand-in for Urban Airship's com.urbanairship.push.PushManager: the install's push channel and opt-in, announced to the app's AirshipReceiver.
package com.urbanairship.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The channel id is made once per install and app key and kept in preferences. Making it, and any later
 * change of the opt-in, is broadcast as ACTION_CHANNEL_UPDATED to the app's receiver (category =
 * package), flagged EXTRA_CHANNEL_CREATE_REQUEST when the channel is new. A push that the user
 * opens arrives as ACTION_NOTIFICATION_OPENED with the payload in EXTRA_PUSH_MESSAGE_BUNDLE.
 */
public class PushManager {

    public static final String ACTION_CHANNEL_UPDATED = "com.urbanairship.push.CHANNEL_UPDATED";
    public static final String ACTION_NOTIFICATION_OPENED = "com.urbanairship.push.OPENED";
    public static final String EXTRA_CHANNEL_ID = "com.urbanairship.push.EXTRA_CHANNEL_ID";
    public static final String EXTRA_CHANNEL_CREATE_REQUEST = "com.urbanairship.push.EXTRA_CHANNEL_CREATE_REQUEST";
    public static final String EXTRA_PUSH_MESSAGE_BUNDLE = "com.urbanairship.push.EXTRA_PUSH_MESSAGE_BUNDLE";

    private static final String KEY_CHANNEL_ID = "channel_id";
    private static final String KEY_CHANNEL_APP_KEY = "channel_app_key";
    private static final String KEY_USER_NOTIFICATIONS_ENABLED = "user_notifications_enabled";

    private final Context context;

    private final SharedPreferences preferences;

    private final String appKey;

    public PushManager(Context context, String appKey) {
        this.context = context;
        this.appKey = appKey;
        this.preferences = context.getSharedPreferences("com.urbanairship.push", Context.MODE_PRIVATE);
    }

    public void ensureChannel() {
        if (getChannelId() == null || !appKey.equals(preferences.getString(KEY_CHANNEL_APP_KEY, null))) {
            String channelId = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_CHANNEL_ID, channelId).putString(KEY_CHANNEL_APP_KEY, appKey).commit();
            sendChannelUpdated(channelId, true);
        }
    }

    private String getChannelId() {
        return preferences.getString(KEY_CHANNEL_ID, null);
    }

    public void setUserNotificationsEnabled(boolean enabled) {
        if (preferences.getBoolean(KEY_USER_NOTIFICATIONS_ENABLED, false) == enabled) {
            return;
        }
        preferences.edit().putBoolean(KEY_USER_NOTIFICATIONS_ENABLED, enabled).commit();
        String channelId = getChannelId();
        if (channelId != null) {
            sendChannelUpdated(channelId, false);
        }
    }

    private void sendChannelUpdated(String channelId, boolean created) {
        Intent intent = new Intent(ACTION_CHANNEL_UPDATED)
                .addCategory(context.getPackageName())
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_CHANNEL_ID, channelId)
                .putExtra(EXTRA_CHANNEL_CREATE_REQUEST, created);
        context.sendBroadcast(intent);
    }
}
