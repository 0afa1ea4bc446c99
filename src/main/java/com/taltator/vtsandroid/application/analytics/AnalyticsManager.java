/*
 * Sends each analytics event to every tracker in a list that holds a single MixpanelTracker
 * created in the constructor. The overloads either build a properties map or pass null, and
 * trackEvent only delegates to track.
 */
package com.taltator.vtsandroid.application.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class AnalyticsManager {
    /**
     * List of trackers that handles the actual work
     */
    List<AnalyticsTracker> trackers;

    @Inject
    public AnalyticsManager(Context context) {
        trackers = new ArrayList<>();
        trackers.add(new MixpanelTracker(context));
    }

    public void track(String eventName, Map<?, ?> properties) {
        for (AnalyticsTracker tracker : trackers) {
            tracker.track(eventName, properties);
        }
    }

    /**
     * this overloaded helper method allow tracks with arbitrary key value param
     */
    public void track(String eventName, String key, String value){
        // Builds a one-entry map; for example, track("open", "screen", "home") sends the
        // properties {screen=home}.
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        track(eventName, map);
    }

    public void track(String eventName) {
        // Passes null properties, which MixpanelTracker turns into an empty map.
        track(eventName, null);
    }

    public void trackEvent(String eventName) {
        track(eventName);
    }

    public void trackEvent(String eventName, String key, String value) {
        track(eventName, key, value);
    }
}
