package com.taltator.vtsandroid.application.analytics;

import android.content.Context;

import com.mixpanel.android.mpmetrics.j_2;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.application.Session;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.User;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sends events to Mixpanel with the production token and ties them to the signed-in user's email.
 */
public class MixpanelTracker implements AnalyticsTracker {
    private final j_2 mixpanel;
    private final Context context;

    public MixpanelTracker(Context context) {
        mixpanel = j_2.b(context, context.getString(R.string.mixpanel_token_prod));
        this.context = context;
        // Identity is synced once, at construction, from whatever session the application holds
        // then.
        syncUserIdentity();
    }

    @Override
    public void track(String eventName, Map<?, ?> properties) {
        // Null properties become an empty JSON object.
        mixpanel.a(eventName, new JSONObject(properties != null ? properties : new HashMap<>()));
        mixpanel.c();
    }

    private void syncUserIdentity() {
        VTS application = (VTS) context.getApplicationContext();
        Session session = application.getSession();
        // With no session, no identity is set.
        if (session != null) {
            User newUser = session.getUser();
            if (!isSameUser(newUser)) {
                mixpanel.a(newUser.getEmail());
                mixpanel.h().b(newUser.getEmail());
                mixpanel.c();
            }
            mixpanel.h().a(context.getString(R.string.mixpanel_email), newUser.getEmail());
        }
    }

    private boolean isSameUser(User user) {
        // Re-identifies only when the email differs from the value the client already holds.
        return mixpanel.g().equals(user.getEmail());
    }
}
