/*
 * Fades a text view in over half the standard duration, then reports completion through the
 * StatusCallback instead of the step chain.
 */
package app.ui.transition;

import android.animation.Animator;
import android.view.View;
import android.widget.TextView;

import app.animation.TransitionUtils;
import app.ui.pager.AnimatorEndListener;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.application.VTS;

public class FadeInTransition extends TransitionStep {

    private TextView textView;
    private StatusCallback callback;

    public FadeInTransition(StatusCallback callback, TextView view) {
        this.callback = callback;
        textView = view;
    }

    @Override
    public void execute() {
        textView.setAlpha(0.0f);
        textView.setVisibility(View.VISIBLE);
        TransitionUtils.fadeIn(textView, VTS.getAppResources().getInteger(R.integer.half_standard_duration), new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Never calls notifyOutcome, so steps linked with setOnSuccess or setOnFailure do
                // not run after this one.
                callback.onComplete();
            }
        });
    }

}
