package app.ui.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the activities of the application and tells its listeners when the app comes to the
 * foreground (the first activity starts) and when it goes to the background (the last started
 * activity stops).
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    public interface ForegroundListener {
        void onBecameForeground(Activity activity);

        void onWentBackground(Activity activity);
    }

    private final List<ForegroundListener> listeners = new ArrayList<>();
    private int startedActivities;

    public ActivityLifecycleTracker(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public void addListener(ForegroundListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        if (startedActivities == 1) {
            for (ForegroundListener listener : new ArrayList<>(listeners)) {
                listener.onBecameForeground(activity);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
        if (startedActivities == 0) {
            for (ForegroundListener listener : new ArrayList<>(listeners)) {
                listener.onWentBackground(activity);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
