// Stand-in for Crashlytics' com.crashlytics.android.core.CrashlyticsCore: keeps the crash keys and logged exceptions in memory instead of reporting them.
package com.crashlytics.android.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keys keep their latest value; exceptions are kept in the order they were logged, each with the
 * keys as they stood then.
 */
public class CrashlyticsCore {

    private final Map<String, String> keys = new LinkedHashMap<>();

    private final List<LoggedException> exceptions = new ArrayList<>();

    public synchronized void setString(String key, String value) {
        keys.put(key, value);
    }

    public synchronized void setInt(String key, int value) {
        keys.put(key, Integer.toString(value));
    }

    public synchronized void logException(Throwable throwable) {
        exceptions.add(new LoggedException(throwable, new LinkedHashMap<>(keys)));
    }

    private static final class LoggedException {

        final Throwable throwable;

        final Map<String, String> keys;

        LoggedException(Throwable throwable, Map<String, String> keys) {
            this.throwable = throwable;
            this.keys = keys;
        }
    }
}
