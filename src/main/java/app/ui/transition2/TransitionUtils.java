package app.ui.transition2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.transition.Fade;
import android.transition.Transition;
import android.view.Window;

public class TransitionUtils {

    /**
     * Window transitions need API 21, so callers must check the version before calling.
     */
    @TargetApi(21)
    static public void applyFadeTransition(Activity activity) {
        Transition transition = new Fade();
        transition.setDuration(300);

        Window window = activity.getWindow();
        // One 300 ms fade instance serves both enter and exit.
        window.setEnterTransition(transition);
        window.setExitTransition(transition);
    }

}
