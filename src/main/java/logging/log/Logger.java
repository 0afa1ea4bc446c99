package logging.log;

import timber.log.Timber;

/**
 * Short static logging calls on Timber.
 */
public final class Logger {

    private Logger() {
    }

    public static void d(String message, Object... args) {
        Timber.d(message, args);
    }
}
