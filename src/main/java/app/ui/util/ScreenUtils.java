package app.ui.util;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Point;

/**
 * Sizes of the screen and its system bars, in pixels.
 */
public class ScreenUtils {

    /**
     * The size of the display the activity is shown on, without the navigation bar.
     */
    public static Point getDisplaySize(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size;
    }

    public static Point getScreenSize(Activity activity) {
        return getDisplaySize(activity);
    }

    /**
     * The platform's status bar height, or 0 where the platform does not declare one.
     */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
