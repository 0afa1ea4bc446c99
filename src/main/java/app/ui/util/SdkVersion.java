package app.ui.util;

import android.os.Build;

/**
 * Platform level checks. The methods are static; an instance is only handed to classes that take
 * it as a constructor argument, and calls through it reach the same checks.
 */
public class SdkVersion {

    private static boolean isAtLeast(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }

    public static boolean isJellyBeanOrLater() {
        return isAtLeast(Build.VERSION_CODES.JELLY_BEAN);
    }

    /**
     * True on Lollipop (API 21) and every later version.
     */
    public static boolean isAtLeastLollipop() {
        return isAtLeast(Build.VERSION_CODES.LOLLIPOP);
    }

    public static boolean isLollipop() {
        return isAtLeastLollipop();
    }

    public static boolean isLollipopOrLater() {
        return isAtLeastLollipop();
    }

    public static boolean isLollipopOrAbove() {
        return isAtLeastLollipop();
    }

    public static boolean isLollipopOrHigher() {
        return isAtLeastLollipop();
    }

    /**
     * True on Marshmallow (API 23) and every later version.
     */
    public static boolean isAtLeastMarshmallow() {
        return isAtLeast(Build.VERSION_CODES.M);
    }

    public static boolean isMarshmallowOrLater() {
        return isAtLeastMarshmallow();
    }

    public static boolean isMarshmallowOrAbove() {
        return isAtLeastMarshmallow();
    }

    /**
     * Shared-element activity transitions came with Lollipop.
     */
    public static boolean supportsSceneTransition() {
        return isAtLeastLollipop();
    }

    public static boolean supportsSceneTransitions() {
        return supportsSceneTransition();
    }

    /**
     * ViewAnimationUtils.createCircularReveal came with Lollipop.
     */
    public static boolean supportsCircularReveal() {
        return isAtLeastLollipop();
    }
}
