/*
 * Static helpers that start fades, height or width collapse and expand animations, a scale pulse
 * and window fade transitions. Fades use the view's property animator. Height and width changes
 * build an Animation and pass it to runAnimation, which sets the shared standard duration from
 * resources and then starts it on the target.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.transition.Fade;
import android.transition.Transition;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;

import app.animation.layout.GroupHeightAnimation;
import app.ui.pager.AnimatorEndListener;

import com.taltator.vtsandroid.R;

public class TransitionUtils {

    public static void fadeIn(View view, int duration, AnimatorEndListener listener) {
        view.animate()
                .alpha(1.0f)
                .setDuration(duration)
                .setListener(listener)
                .start();
    }

    public static void fadeOut(View view, int duration, AnimatorEndListener listener) {
        view.animate()
                .alpha(0.0f)
                .setDuration(duration)
                .setListener(listener)
                .start();
    }

    /**
     * These overloads read the standard transition duration resource and delegate to the variant
     * that takes a duration.
     */
    public static void fadeIn(View view, AnimatorEndListener listener) {
        fadeIn(view, view.getResources().getInteger(R.integer.standard_transition_duration), listener);
    }

    public static void fadeOut(View view, AnimatorEndListener listener) {
        fadeOut(view, view.getResources().getInteger(R.integer.standard_transition_duration), listener);
    }

    /**
     * startHeight is passed as the height argument with expansion off, so the group shrinks from
     * startHeight to 0.
     */
    public static void collapseGroup(Context context, ViewGroup target, float startHeight) {
        animateGroupHeight(context, target, startHeight, false, null);
    }

    public static void expandGroup(Context context, ViewGroup target, float targetHeight) {
        animateGroupHeight(context, target, targetHeight, true, null);
    }

    public static void animateGroupHeight(Context context, ViewGroup target, float targetHeight, boolean isExpanding) {
        animateGroupHeight(context, target, targetHeight, isExpanding, null);
    }

    public static void animateGroupHeight(
            Context context,
            ViewGroup target,
            float targetHeight,
            boolean isExpanding,
            Animation.AnimationListener listener) {
        // The float height is truncated, and the direction picks the pair of heights. Expanding
        // with 300.7 animates from 0 to 300, and collapsing animates from 300 to 0.
        int nowHeight = (int) targetHeight;
        int newHeight = 0;
        if (isExpanding) {
            newHeight = nowHeight;
            nowHeight = 0;
        }
        runAnimation(context, target, new GroupHeightAnimation(nowHeight, newHeight, target), listener);
    }

    public static void animateViewWidth(
            Context context,
            View target,
            float startWidth,
            boolean show,
            Animation.AnimationListener listener) {

        int nowWidth = (int) startWidth;
        int newWidth = 0;
        if (show) {
            newWidth = nowWidth;
            nowWidth = 0;
        }
        // Alpha follows the width. Showing goes from 0 to 1 as the width grows from 0 to
        // startWidth, and hiding goes from 1 to 0.
        int nowAlpha = show ? 0 : 1;
        int newAlpha = show ? 1 : 0;
        WidthFadeAnimator animator = new WidthFadeAnimator(target);
        animator.setStartWidth(nowWidth);
        animator.setEndWidth(newWidth);
        animator.setStartAlpha(nowAlpha);
        animator.setEndAlpha(newAlpha);

        // Only the bare animation is taken from the animator. Its interpolator and duration are
        // applied only by ViewAnimator.start, so they are not used here, and runAnimation sets the
        // duration instead.
        Animation anim = animator.createAnimation();
        // A view that has not been measured yet gets a layout request before the animation starts.
        if (target.getMeasuredWidth() == 0) {
            target.requestLayout();
        }
        runAnimation(context, target, anim, listener);
    }

    private static void runAnimation(Context context, View target, Animation a,
                                     Animation.AnimationListener listener) {

        a.setDuration(context.getResources().getInteger(R.integer.standard_transition_duration));
        // A null listener leaves the animation without one.
        if (listener != null) {
            a.setAnimationListener(listener);
        }
        target.startAnimation(a);
    }

    public static void pulseScale(View v, final PulseCallback callback) {
        ObjectAnimator scaleXUp = ObjectAnimator.ofFloat(v, "scaleX", 1.3f);
        ObjectAnimator scaleYUp = ObjectAnimator.ofFloat(v, "scaleY", 1.3f);
        ObjectAnimator scaleXDown = ObjectAnimator.ofFloat(v, "scaleX", 1f);
        ObjectAnimator scaleYDown = ObjectAnimator.ofFloat(v, "scaleY", 1f);
        // The up pair runs together to 1.3 times the size, and the down pair back to 1 starts
        // after it. The set duration applies to each child, so the whole pulse lasts two standard
        // durations.
        final AnimatorSet set = new AnimatorSet();
        set.play(scaleXUp).with(scaleYUp);
        set.play(scaleXDown).with(scaleYDown).after(scaleYUp);
        set.setDuration(v.getResources().getInteger(R.integer.standard_transition_duration));
        set.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The callback is optional and receives the finished set.
                if (callback != null) {
                    callback.onPulse(set);
                }
            }
        });
        set.start();
    }

    public interface PulseCallback {
        void onPulse(AnimatorSet animatorSet);
    }

    @TargetApi(21)
    static public void applyFadeTransition(Activity activity) {
        Transition transition = new Fade();
        // This needs API 21. The same 300 ms fade is used as both the enter and the exit
        // transition of the activity's window.
        transition.setDuration(300);

        Window window = activity.getWindow();
        window.setEnterTransition(transition);
        window.setExitTransition(transition);
    }
}
