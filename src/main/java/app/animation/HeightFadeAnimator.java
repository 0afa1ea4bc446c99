/*
 * Animates a view's layout height and alpha together, from start values to end values, using a
 * smooth-step interpolator by default. Callers configure it through chained setters and then run
 * it through the base class. The inner animation reads the outer fields on every frame instead of
 * copying them, so a setter called while the animation runs changes the frames that remain.
 */
package app.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;

import app.ui.interpolator.SmoothStepInterpolator;

public class HeightFadeAnimator extends ViewAnimator {

    /**
     * Values left unset give a height change from 0 to 0 and a fade from 0 to 1.
     */
    private int startHeight = 0;
    private int endHeight;
    private float startAlpha = 0.0f;
    private float endAlpha = 1.0f;

    private static final Interpolator INTERPOLATOR = new SmoothStepInterpolator();

    public HeightFadeAnimator(View view) {
        super(view);
        setInterpolator(INTERPOLATOR);
    }

    public HeightFadeAnimator setStartAlpha(float startAlpha) {
        this.startAlpha = startAlpha;
        return this;
    }

    @Override
    public Animation createAnimation() {
        return new HeightFadeAnimation();
    }

    public HeightFadeAnimator setEndHeight(int endHeight) {
        this.endHeight = endHeight;
        return this;
    }

    public HeightFadeAnimator setStartHeight(int startHeight) {
        this.startHeight = startHeight;
        return this;
    }

    public HeightFadeAnimator setEndAlpha(float endAlpha) {
        this.endAlpha = endAlpha;
        return this;
    }

    private class HeightFadeAnimation extends Animation {
        private void applyAlpha(float interpolatedTime) {
            final float alphaDelta = endAlpha - startAlpha;
            getView().setAlpha(startAlpha + (alphaDelta * interpolatedTime));
        }

        private void applyHeight(float interpolatedTime) {
            final int heightDelta = endHeight - startHeight;
            ViewGroup.LayoutParams layoutParams = getView().getLayoutParams();
            // The height is truncated to int on each frame. For 0 to 200 at interpolated time 0.5
            // it becomes 100, and with the default alpha range from 0 to 1 the alpha is 0.5.
            layoutParams.height = (int) (startHeight + heightDelta * interpolatedTime);
            getView().setLayoutParams(layoutParams);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            applyHeight(interpolatedTime);
            applyAlpha(interpolatedTime);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }
}
