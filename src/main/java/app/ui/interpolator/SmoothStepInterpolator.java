package app.ui.interpolator;

import android.view.animation.Interpolator;

/**
 * Interpolator following the curve 6t^2 - 8t^3 + 3t^4.
 */
public class SmoothStepInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        // Maps 0 to 0 and 1 to 1; 0.5 gives 0.6875.
        return (float) (6 * Math.pow(input, 2) - 8 * Math.pow(input, 3) + 3 * Math.pow(input, 4));
    }

}
