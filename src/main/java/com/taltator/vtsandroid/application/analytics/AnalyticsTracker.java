package com.taltator.vtsandroid.application.analytics;

import java.util.Map;

/**
 * Implementations must accept null properties, since AnalyticsManager.track(String) passes null.
 */
public interface AnalyticsTracker {
    /**
     * a simple wrapper method abstraction for analytic tracker
     * @param eventName event name
     * @param properties an additional property
     */
    public void track(String eventName, Map<?, ?> properties);
}
