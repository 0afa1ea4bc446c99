/*
 * Base for animators that build an Animation for one view and run it with a configured duration,
 * interpolator and callbacks. Subclasses supply createAnimation. start calls it, attaches a
 * listener that runs the optional start and end actions, and starts the result on the view.
 */
package app.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;

public abstract class ViewAnimator {

    private final View view;
    /**
     * Duration in milliseconds that start uses unless setDuration changes it.
     */
    private int duration = 250;
    private Interpolator interpolator;
    private Runnable startAction;
    private Runnable endAction;
    private Runnable repeatAction;

    public ViewAnimator(View view) {
        this.view = view;
    }

    public ViewAnimator setStartAction(Runnable startAction) {
        this.startAction = startAction;
        return this;
    }

    /**
     * These setters return this as a ViewAnimator, so a chain that continues from here loses the
     * subclass setters.
     */
    public ViewAnimator setEndAction(Runnable endAction) {
        this.endAction = endAction;
        return this;
    }

    public View getView() {
        return view;
    }

    public ViewAnimator setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public ViewAnimator setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public void start() {
        // Each call to start builds a new animation, so one animator can be started again.
        Animation anim = createAnimation();
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (startAction != null) {
                    startAction.run();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (endAction != null) {
                    endAction.run();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if (repeatAction != null) {
                    repeatAction.run();
                }
            }
        });

        anim.setDuration(duration);
        // Without an interpolator, the animation keeps its own default one.
        if (interpolator != null) {
            anim.setInterpolator(interpolator);
        }
        view.startAnimation(anim);
    }

    public abstract Animation createAnimation();
}
