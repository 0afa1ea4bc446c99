package logging.core;

import timber.log.Timber;

/**
 * Static logging calls on Timber. Errors and logged warnings that carry a throwable reach
 * Crashlytics through the planted tree; debug messages do not.
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void error(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    public static void error(String message, Object... args) {
        Timber.e(message, args);
    }

    public static void log(Throwable t, String message, Object... args) {
        Timber.w(t, message, args);
    }

    public static void log(String message, Object... args) {
        Timber.w(message, args);
    }

    public static void logError(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    public static void logError(String message, Object... args) {
        Timber.e(message, args);
    }

    public static void logException(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    public static void debug(String message, Object... args) {
        Timber.d(message, args);
    }
}
