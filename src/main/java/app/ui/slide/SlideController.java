package app.ui.slide;

import android.animation.ObjectAnimator;

/**
 * Controller for showing and hiding a side of the screen, on a {@link View} by
 * sliding in and out of view.
 */
public interface SlideController {

    void show();

    void hide();

    /**
     * Returns an animator that is not started yet, so callers can change it before starting.
     */
    ObjectAnimator createShowAnimator();

    ObjectAnimator createHideAnimator();

    /**
     * Call this after inflating the view and adding it to the view hierarchy.
     * Once the view is laid out, this method will set the view
     * to be out of view but ready to be animated into view.
     */
    void prepare();

}
