/*
 * CoordinatorLayout behavior that moves the attached footer in step with an AppBarLayout. Whenever
 * the app bar moves, the child is translated by the bar's top offset, scaled from the header
 * height to the container height.
 */
package com.taltator.vtsandroid.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.taltator.vtsandroid.R;

public class ScrollingFooterContainerWFabBehavior extends CoordinatorLayout.Behavior<View> {

    private int containerHeight;

    private int headerHeight;

    /**
     * Only the attrs constructor loads the two heights; a behavior built with this one keeps both
     * at 0.
     */
    public ScrollingFooterContainerWFabBehavior() {
        super();
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {

        if (dependency instanceof AppBarLayout) {
            float offsetRatio = getOffsetRatio(dependency);

            // As the bar scrolls away its top goes negative. For example, a top of -60 with a
            // header of 120 gives a ratio of -0.5, and a container of 80 then moves 40 down.
            float translation = -containerHeight * offsetRatio;
            child.setTranslationY(translation);
        }

        return true;
    }

    public ScrollingFooterContainerWFabBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);

        containerHeight
                = (int) context.getResources().getDimension(R.dimen.bottom_container_w_fab_height);
        headerHeight
                = (int) context.getResources().getDimension(R.dimen.vts_home_header_footer_height);
    }

    private float getOffsetRatio(View view) {
        float offset = (float) view.getTop();
        return offset / headerHeight;
    }
}
