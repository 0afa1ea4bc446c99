// Stand-in for MPAndroidChart's com.github.mikephil.charting.animation.ChartAnimator: grows the bars from 0 to their value.
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

/**
 * The y phase (0 to 1) scales every bar's height; it is 1 when no animation runs. Each step is
 * passed to the chart's update listener so the chart redraws.
 */
public class ChartAnimator {

    private final ValueAnimator.AnimatorUpdateListener listener;

    private float phaseY = 1f;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        this.listener = listener;
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(Easing.getEasingFunctionFromOption(easing));
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = (Float) animation.getAnimatedValue();
                listener.onAnimationUpdate(animation);
            }
        });
        phaseY = 0f;
        animator.start();
    }

    public float getPhaseY() {
        return phaseY;
    }
}
