/*
 * Hides a scroll view with a shrinking circular reveal centred on it on Lollipop and newer, or
 * hides it at once on older versions, then continues the chain with success.
 */
package app.ui.transition;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.ScrollView;

import app.ui.pager.AnimatorEndListener;
import app.ui.util.SdkVersion;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.application.VTS;

public class ScrollRevealTransition extends TransitionStep {

    private ScrollView scrollView;

    public ScrollRevealTransition(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void execute() {
        if(SdkVersion.isAtLeastLollipop()) {
            int centerX = scrollView.getWidth() / 2;
            int centerY = scrollView.getHeight() / 2;
            // Starting radius is the view height: a 400 by 800 view starts at radius 800 from
            // centre (200, 400), which reaches past every corner, since the corners are about 447
            // away.
            int initialRadius = scrollView.getHeight();
            Animator fadeOut = ViewAnimationUtils.createCircularReveal(scrollView, centerX, centerY, initialRadius, 0);
            fadeOut.addListener(new AnimatorEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // INVISIBLE keeps the view's layout space, so sibling views do not shift when
                    // it disappears.
                    scrollView.setVisibility(View.INVISIBLE);
                    notifyOutcome(Outcome.SUCCESS);
                }
            });
            fadeOut.setDuration(VTS.getAppResources().getInteger(R.integer.standard_transition_duration));
            fadeOut.start();
        } else {
            scrollView.setVisibility(View.INVISIBLE);
            notifyOutcome(Outcome.SUCCESS);
        }
    }

}
