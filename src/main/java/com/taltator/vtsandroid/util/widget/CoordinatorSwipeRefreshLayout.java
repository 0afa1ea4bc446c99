package com.taltator.vtsandroid.util.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull-to-refresh container for lists inside a CoordinatorLayout. The support SwipeRefreshLayout
 * already passes nested scrolls on to the coordinator before it starts a refresh, so this adds
 * nothing to it.
 */
public class CoordinatorSwipeRefreshLayout extends SwipeRefreshLayout {

    public CoordinatorSwipeRefreshLayout(Context context) {
        super(context);
    }

    public CoordinatorSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
