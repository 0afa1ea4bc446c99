/*
 * Animates a view's layout width and alpha together, using a smooth-step interpolator by default.
 * It is configured through chained setters and run through the base class. createAnimation copies
 * the current start and end values into the inner animation, so setters called afterwards affect
 * only animations created later.
 */
package app.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;

import app.ui.interpolator.SmoothStepInterpolator;

public class WidthFadeAnimator extends ViewAnimator {

    private int startWidth = 0;
    private int endWidth;
    private float startAlpha = 0.0f;
    private float endAlpha = 1.0f;

    /**
     * One static interpolator instance is shared by every instance of this animator.
     */
    private static final Interpolator INTERPOLATOR = new SmoothStepInterpolator();

    public WidthFadeAnimator(View view) {
        super(view);
        setInterpolator(INTERPOLATOR);
    }

    public WidthFadeAnimator setStartAlpha(float startAlpha) {
        this.startAlpha = startAlpha;
        return this;
    }

    public WidthFadeAnimator setStartWidth(int startWidth) {
        this.startWidth = startWidth;
        return this;
    }

    public WidthFadeAnimator setEndWidth(int endWidth) {
        this.endWidth = endWidth;
        return this;
    }

    public WidthFadeAnimator setEndAlpha(float endAlpha) {
        this.endAlpha = endAlpha;
        return this;
    }

    @Override
    public Animation createAnimation() {
        return new WidthAnimation(getView(), startWidth, endWidth, startAlpha, endAlpha);
    }

    /**
     * Stores the start values and the deltas, so each frame needs only a multiply and an add.
     */
    private class WidthAnimation extends Animation {
        private final int startWidth;
        private final int widthDelta;
        private final float startAlpha;
        private final float alphaDelta;

        private final View view;

        public WidthAnimation(View target, int startWidth, int endWidth,
                              float startAlpha, float endAlpha) {
            this.view = target;
            this.startWidth = startWidth;
            widthDelta = endWidth - startWidth;
            this.startAlpha = startAlpha;
            this.alphaDelta = endAlpha - startAlpha;
        }

        private void applyWidth(float interpolatedTime) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // The width is truncated to int. For 0 to 120 at interpolated time 0.25 it becomes 30.
            layoutParams.width = (int) (startWidth + widthDelta * interpolatedTime);
            view.setLayoutParams(layoutParams);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            applyWidth(interpolatedTime);
            // Alpha uses the same time, so with a range from 0 to 1 the view is 0.25 opaque at
            // that point.
            view.setAlpha(startAlpha + (alphaDelta * interpolatedTime));

        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }
}
