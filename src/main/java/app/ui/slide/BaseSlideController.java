package app.ui.slide;

import android.view.View;

/**
 * Base shared logic and parameters for any slide-in / slide-out {@link View}s.
 *
 * You'll want to extend this to easily hide views above or below the screen.
 */
public abstract class BaseSlideController implements SlideController {

    public enum SlidePosition {
        Top,
        Bottom,
    }

    protected View view;
    protected SlidePosition position;
    protected View parentView;

    // for each calculation, either Top or Bottom will be calculated.
    protected int originalY;
    protected int offscreenY;
    protected int originalTop;
    protected int offscreenTop;

    /**
     * Durations are in milliseconds; hiding runs longer than showing.
     */
    protected int hideDuration = 300;
    protected int showDuration = 200;

    public BaseSlideController(View view, SlidePosition position) {
        this.view = view;
        this.position = position;
        // The parent is read here, so the view must already be attached or the parent stays null.
        this.parentView = (View) view.getParent();
    }

    public BaseSlideController(View view, SlidePosition position, View parentView) {
        this(view, position);
        // Replaces the parent taken from the hierarchy.
        this.parentView = parentView;
    }

    /**
     * Empty hooks; subclasses call super before doing their own work.
     */
    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void prepare() {

    }

}
