// Stand-in for the Zendesk support SDK's com.zendesk.logger.Logger: the SDK's switchable log.
package com.zendesk.logger;

import android.util.Log;

/**
 * Writes to the Android log while loggable; messages are formats filled with the arguments.
 */
public final class Logger {

    private static volatile boolean loggable = true;

    private Logger() {
    }

    public static void setLoggable(boolean loggable) {
        Logger.loggable = loggable;
    }

    public static void d(String tag, String message, Object... args) {
        if (loggable) {
            Log.d(tag, format(message, args));
        }
    }

    public static void w(String tag, String message, Object... args) {
        if (loggable) {
            Log.w(tag, format(message, args));
        }
    }

    private static String format(String message, Object... args) {
        return args.length == 0 ? message : String.format(message, args);
    }
}
