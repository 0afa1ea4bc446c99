package app.ui.pager;

import android.animation.AnimatorListenerAdapter;

/**
 * An animator listener for callers that only act when the animation ends; they override
 * onAnimationEnd and leave the other callbacks empty.
 */
public abstract class AnimatorEndListener extends AnimatorListenerAdapter {
}
