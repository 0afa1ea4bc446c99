// Stand-in for MPAndroidChart's com.github.mikephil.charting.animation.Easing: the easing curves of chart animations.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/**
 * Gives a quadratic ease-in curve; only EaseInQuad exists here, unlike MPAndroidChart's many
 * options.
 */
public class Easing {

    public enum EasingOption {
        EaseInQuad
    }

    public static TimeInterpolator getEasingFunctionFromOption(EasingOption option) {
        switch (option) {
            case EaseInQuad:
            default:
                return new TimeInterpolator() {
                    @Override
                    public float getInterpolation(float input) {
                        return input * input;
                    }
                };
        }
    }
}
