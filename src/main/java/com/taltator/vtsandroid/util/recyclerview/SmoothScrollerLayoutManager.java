/*
 * Replaces LinearLayoutManager's smooth scroll with one that moves at a fixed 50 ms per inch of
 * screen. The speed is scaled by the device density, so the physical scroll speed is the same
 * across screens.
 */
package com.taltator.vtsandroid.util.recyclerview;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

public class SmoothScrollerLayoutManager extends LinearLayoutManager {
    private Context context;

    public SmoothScrollerLayoutManager(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The inherited scroll is started first, and then the custom scroller below is started for
        // the same position through startSmoothScroll.
        super.smoothScrollToPosition(recyclerView, state, position);

        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(context) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // For example, at a densityDpi of 480 this returns about 0.104 ms per pixel.
                float mMillisecondsPerInch = 50f;
                return mMillisecondsPerInch / displayMetrics.densityDpi;
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // The direction comes from the layout manager, based on where the target lies
                // relative to the visible items.
                return SmoothScrollerLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }
        };

        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
