package com.taltator.vtsandroid.util.widget;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

/**
 * A fab that slides out below the bottom edge while a list scrolls and slides back in. Once hidden
 * no part of it is on screen, which is what callers test with getGlobalVisibleRect.
 */
public class HideableFab extends FloatingActionButton {

    public HideableFab(Context context) {
        super(context);
    }

    public HideableFab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HideableFab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Moves the fab down by its height plus its bottom margin.
     */
    public void animateHide() {
        int bottomMargin = 0;
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            bottomMargin = ((ViewGroup.MarginLayoutParams) getLayoutParams()).bottomMargin;
        }
        animate().translationY(getHeight() + bottomMargin)
                .setInterpolator(new AccelerateInterpolator(2))
                .start();
    }

    public void animateShow() {
        animate().translationY(0)
                .setInterpolator(new DecelerateInterpolator(2))
                .start();
    }
}
