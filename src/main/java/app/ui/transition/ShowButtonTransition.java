/*
 * Reveals a scroll view with a growing circular reveal on Lollipop and newer, or shows it at once
 * on older versions, and only then makes the button visible and enabled; it never calls
 * notifyOutcome.
 */
package app.ui.transition;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.Button;
import android.widget.ScrollView;

import app.ui.pager.AnimatorEndListener;
import app.ui.util.SdkVersion;

public class ShowButtonTransition extends TransitionStep {

    private Button button;
    private ScrollView scrollView;

    public ShowButtonTransition(ScrollView scrollView, Button button) {
        this.scrollView = scrollView;
        this.button = button;
    }

    private void showButton() {
        button.setVisibility(View.VISIBLE);
        button.setEnabled(true);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void execute() {
        int centerX = scrollView.getWidth() / 2;
        int centerY = scrollView.getHeight() / 2;

        if(SdkVersion.isAtLeastLollipop()) {
            // The larger side is the end radius: a 400 by 800 view gives 800 from centre (200,
            // 400), enough to cover the corners about 447 away.
            int finalRadius = Math.max(scrollView.getWidth(), scrollView.getHeight());
            Animator fadeIn = ViewAnimationUtils.createCircularReveal(scrollView, centerX, centerY, 0, finalRadius);
            fadeIn.addListener(new AnimatorEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    showButton();
                }
            });
            // The view is made visible before the reveal starts, because the reveal clips a shown
            // view rather than showing a hidden one.
            scrollView.setVisibility(View.VISIBLE);
            fadeIn.start();
        } else {
            scrollView.setVisibility(View.VISIBLE);
            showButton();
        }
    }

}
