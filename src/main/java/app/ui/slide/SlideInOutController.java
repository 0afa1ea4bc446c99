/*
 * Slides a view onto and off the screen by animating its y property, either above the top edge or
 * below its parent's bottom. prepare installs a one-shot layout listener that records the laid-out
 * and offscreen positions in the inherited fields and moves the view offscreen. The
 * create*Animator methods build ObjectAnimators between those stored positions, and show and hide
 * start them with the inherited durations. The top side is handled whenever chosen; the bottom
 * side acts only when a parent view is known.
 */
package app.ui.slide;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Simple controller to show (slide in) or hide (slide out) a view
 * above or below the visible screen.
 *
 * It uses an {@link ObjectAnimator} to slide in and out from a position above or below the visible screen.
 *
 * For convenience, you can get the {@link Animator} objects for showing and hiding if you want
 * to do further manipulation.
 */
public class SlideInOutController extends BaseSlideController {

    public SlideInOutController(View inView, SlidePosition position) {
        super(inView, position);
    }

    public SlideInOutController(View inView, SlidePosition position, View relativeParentView) {
        super(inView, position, relativeParentView);
    }

    @Override
    public void show() {
        super.show();
        ObjectAnimator animator = createShowAnimator();
        animator
                .setDuration(showDuration);

        animator.start();
    }

    @Override
    public void hide() {
        super.hide();

        ObjectAnimator animator = createHideAnimator()
                .setDuration(hideDuration);

        animator.start();
    }

    @Override
    public ObjectAnimator createShowAnimator() {
        if (position == SlidePosition.Top) {
            return createShowFromTopAnimator();
        }
        else if (parentView != null) {
            return createShowFromBottomAnimator();
        }

        return null;
    }

    @Override
    public ObjectAnimator createHideAnimator() {
        if (position == SlidePosition.Top) {
            return createHideToTopAnimator();
        }
        else if (parentView != null) {
            return createHideToBottomAnimator();
        }

        return null;
    }

    @Override
    public void prepare() {
        super.prepare();

        // Any non-Top position takes the bottom path, which needs parentView; the constructor
        // fills it from view.getParent() unless one is passed.
        if (position == SlidePosition.Top) {
            hideAboveOnLayout();
        }
        else if (parentView != null) {
            hideBelowOnLayout(parentView);
        }
    }

    public void hideAboveOnLayout() {
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldL, int oldT, int oldR, int oldB) {
                // Removing the listener first makes this a one-time move, so later relayouts do
                // not push the view offscreen again.
                view.removeOnLayoutChangeListener(this);

                // Using -bottom shifts the view up by its full extent: top 0, bottom 120 gives y
                // -120, leaving it just above the edge.
                offscreenTop = -bottom;
                originalTop = top;

                view.setY(offscreenTop);
            }
        });
    }

    // hideAboveOnLayout
    public ObjectAnimator createShowFromTopAnimator() {
        // Zero means the layout listener has not filled the fields yet, so they come from the
        // current bounds: top 0, bottom 120 gives originalTop 0 and offscreenTop -120.
        if (offscreenTop == 0) {
            originalTop = view.getTop();
            offscreenTop = -view.getBottom();
        }

        return ObjectAnimator.ofFloat(view, "y", originalTop, offscreenTop);
    }

    public ObjectAnimator createHideToTopAnimator() {
        return ObjectAnimator.ofFloat(view, "y", offscreenTop, originalTop);
    }

    public void hideBelowOnLayout(View contentView) {
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldL, int oldT, int oldR, int oldB) {
                view.removeOnLayoutChangeListener(this);

                View parentView = (View) view.getParent();

                originalY = top;
                // The parent's bottom becomes the offscreen y, so the view starts just under it.
                offscreenY = parentView.getBottom();

                view.setY(parentView.getBottom());
            }
        });
    }

    // hideBelowOnLayout
    public ObjectAnimator createShowFromBottomAnimator() {
        // A zero originalY is read as not yet laid out and is recomputed from the current bounds:
        // top 400, height 100 gives originalY 400 and offscreenY 500. A view truly laid out at y 0
        // is recomputed on every call.
        if (originalY == 0) {
            originalY = view.getTop();
            offscreenY = originalY + view.getHeight();
        }

        return ObjectAnimator.ofFloat(view, "y", originalY, offscreenY);
    }

    // hideBelowOnLayout
    public ObjectAnimator createHideToBottomAnimator() {
        return ObjectAnimator.ofFloat(view, "y", offscreenY, originalY);
    }
}
