package app.ui.util;

import android.app.ActivityManager;
import android.content.Context;

import com.taltator.vtsandroid.application.VTS;

public class ServiceUtils {

    /**
     * Looks the service up by its class name among the services running on the device.
     */
    public static boolean isServiceRunning(String serviceClassName) {
        ActivityManager activityManager =
                (ActivityManager) VTS.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClassName.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
