package app.logging;

import android.util.Log;

import com.crashlytics.android.core.CrashlyticsCore;

import timber.log.Timber;

/**
 * Tree for sending non-debug messages to Crashlytics.
 */
public class CrashlyticsTree extends Timber.Tree {

    final CrashlyticsCore crashlytics;

    /**
     * Constructs the tree used for sending logs to Crashlytics.
     *
     * @param crashlyticsCore an instance of {@link CrashlyticsCore}
     */
    public CrashlyticsTree(CrashlyticsCore crashlyticsCore) {

        this.crashlytics = crashlyticsCore;
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {

        // Verbose, debug and info messages are never reported.
        if (priority == Log.VERBOSE || priority == Log.DEBUG || priority == Log.INFO) {

            return;
        }

        // Messages without a throwable are dropped too, because only exceptions are reported.
        if (t == null) {
            return;
        }

        // Set before logging so the recorded exception carries this message's priority, tag and
        // text.
        crashlytics.setInt("priority", priority);

        crashlytics.setString("tag", tag);

        crashlytics.setString("message", message);

        crashlytics.logException(t);
    }
}
