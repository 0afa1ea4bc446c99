/*
 * A view animation that moves a view's layout weight from a start value to an end value on each
 * frame. The view's layout params must be LinearLayout params, or the cast fails.
 */
package app.animation.layout;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public class WeightAnimation extends Animation {
    private final float startWeight;
    private final float weightDelta;
    private final View target;

    public WeightAnimation(View target, float startWeight, float endWeight) {
        this.target = target;
        this.startWeight = startWeight;
        this.weightDelta = endWeight - startWeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) target.getLayoutParams();
        // For 1 to 0 at interpolated time 0.25, the weight becomes 0.75.
        layoutParams.weight = startWeight + weightDelta * interpolatedTime;
        target.setLayoutParams(layoutParams);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
