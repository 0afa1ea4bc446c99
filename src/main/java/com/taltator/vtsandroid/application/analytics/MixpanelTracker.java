/*
 * Sends events to Mixpanel and, once at construction, aligns the Mixpanel identity with the
 * current session's user. The constructor reads the project token from resources and the session
 * from the application context, which must be a VTS for the cast to succeed. Every track call
 * flushes immediately.
 */
package com.taltator.vtsandroid.application.analytics;

import android.content.Context;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.application.Session;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.User;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MixpanelTracker implements AnalyticsTracker {
    private final MixpanelAPI mixpanel;
    private final Context context;

    public MixpanelTracker(Context context) {
        mixpanel = MixpanelAPI.getInstance(context, context.getString(R.string.mixpanel_token_prod));
        this.context = context;
        syncUserIdentity();
    }

    @Override
    public void track(String eventName, Map<?, ?> properties) {
        // A null properties map becomes an empty JSON object instead of being passed through.
        mixpanel.track(eventName, new JSONObject(properties != null ? properties : new HashMap<>()));
        mixpanel.flush();
    }

    private void syncUserIdentity() {
        VTS application = (VTS) context.getApplicationContext();
        Session session = application.getSession();
        if (session != null) {
            User newUser = session.getUser();
            // Identifies only when the distinct id differs from the user's email; the email people
            // property is set in either case.
            if (!isSameUser(newUser)) {
                mixpanel.identify(newUser.getEmail());
                mixpanel.getPeople().identify(newUser.getEmail());
                mixpanel.flush();
            }
            mixpanel.getPeople().set(context.getString(R.string.mixpanel_email), newUser.getEmail());
        }
    }

    private boolean isSameUser(User user) {
        return mixpanel.getDistinctId().equals(user.getEmail());
    }
}
