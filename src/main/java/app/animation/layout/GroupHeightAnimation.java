/*
 * A view animation that sets a ViewGroup's layout height on each frame, moving linearly with
 * interpolated time from a start height to an end height.
 */
package app.animation.layout;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class GroupHeightAnimation extends Animation {

    private final int startHeight;
    private final int heightDelta;
    private ViewGroup target;

    public GroupHeightAnimation(int startHeight, int endHeight, ViewGroup target) {
        this.startHeight = startHeight;
        heightDelta = endHeight - startHeight;
        this.target = target;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
        // For 300 to 0 at interpolated time 0.5, the height becomes 150 after truncation to int.
        layoutParams.height = (int) (startHeight + heightDelta * interpolatedTime);
        target.setLayoutParams(layoutParams);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
