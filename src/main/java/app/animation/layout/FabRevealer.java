/*
 * Turns a floating button tap into a circular reveal of an overlay view, followed by launching an
 * activity. First, prepareReveal must record the reveal center and radius from the button's
 * position after one layout pass. The click listener installed by setupFabClick reads those public
 * fields to build the reveal and uses the revealer's context. Until that layout pass runs, the
 * fields stay 0, so a reveal would start at the origin with zero radius. When
 * SdkVersion.isLollipopOrLater is false, the click launches the activity directly with no reveal.
 */
package app.animation.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;

import app.ui.util.SdkVersion;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.util.widget.HideableFab;

public class FabRevealer {

    public int revealCenterX;
    public int revealCenterY;
    public int revealRadius;
    /**
     * Holds the reveal animator created by the most recent click.
     */
    Animator revealAnimator;

    final Context context;

    public FabRevealer(Context context) {
        this.context = context;
    }

    /**
     * Adds up each ancestor's top offset until the parent is the root view. Every ancestor must be
     * a View for the cast to succeed.
     */
    private static int getTopRelativeToRoot(View view) {
        if (view.getParent() == view.getRootView()) {
            return view.getTop();
        } else {
            return view.getTop() + getTopRelativeToRoot((View) view.getParent());
        }
    }

    /**
     * The context must be an Activity for this cast. The override is called after startActivity so
     * that the fade animations apply to that launch.
     */
    private void launchIntent(Intent intent) {
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.fade_in_quick, R.anim.fade_static);
    }

    public void setupFabClick(
            FloatingActionButton cardFab,
            FloatingActionButton mainFab,
            View revealView,
            Intent intent) {
        cardFab.setOnClickListener(new FabClickListener(this, mainFab, revealView, intent, cardFab));
    }

    public void prepareReveal(final HideableFab fab) {
        fab.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @TargetApi(21)
            @Override
            public void onGlobalLayout() {
                // The center x is the midpoint of left and right in parent coordinates, while y
                // also adds the parent's offset from the root. The radius is the distance from the
                // origin to the center: for a center at 300 and 400 it is 500.
                revealCenterX = (fab.getRight() + fab.getLeft()) / 2;
                revealCenterY = (fab.getTop() + fab.getBottom()) / 2;
                revealCenterY += getTopRelativeToRoot((View) fab.getParent());
                revealRadius = (int) Math.sqrt(Math.pow(revealCenterX, 2) + Math.pow(revealCenterY, 2));
                // The listener removes itself, so the values are measured only once.
                if (SdkVersion.isJellyBeanOrLater()) {
                    fab.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    fab.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    class FabClickListener implements View.OnClickListener {

        private final FloatingActionButton targetFab;
        private final View revealView;
        private final Intent intent;
        private final FloatingActionButton clickedFab;
        final FabRevealer revealer;

        FabClickListener(FabRevealer revealer,
                         FloatingActionButton targetFab,
                         View revealView,
                         Intent intent,
                         FloatingActionButton clickedFab) {
            this.revealer = revealer;
            this.targetFab = targetFab;
            this.revealView = revealView;
            this.intent = intent;
            this.clickedFab = clickedFab;
        }

        @TargetApi(21)
        @Override
        public void onClick(View view) {
            ((VTS) revealer.context.getApplicationContext()).getAnalyticsManager().track("DealCreateFabTapped");
            // targetFab is optional. When it is null, the clicked button is faded instead.
            if (null != targetFab) {
                targetFab.setVisibility(View.VISIBLE);
            }
            if (SdkVersion.isLollipopOrLater()) {
                revealer.revealAnimator = ViewAnimationUtils.createCircularReveal(
                        revealView,
                        revealer.revealCenterX,
                        revealer.revealCenterY,
                        0,
                        revealer.revealRadius);
                revealer.revealAnimator.setDuration(revealer.context.getResources().getInteger(R.integer.overlay_reveal_duration));
                // This listener launches the activity when the reveal starts, not when it ends.
                revealer.revealAnimator.addListener(new RevealStartListener(this));
                // The overlay becomes visible just before the reveal starts, and the chosen button
                // fades out at the same time.
                revealView.setVisibility(View.VISIBLE);
                revealer.revealAnimator.start();
                (null == targetFab ? clickedFab : targetFab)
                        .animate()
                        .alpha(0f)
                        .setDuration(revealer.context.getResources().getInteger(R.integer.create_deal_button_fade_duration));
            } else {
                revealer.launchIntent(intent);
            }
        }

        class RevealStartListener extends AnimatorListenerAdapter {
            final FabClickListener clickListener;

            RevealStartListener(FabClickListener clickListener) {
                this.clickListener = clickListener;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                clickListener.revealer.launchIntent(intent);
            }
        }
    }
}
