/*
 * Fades a status layout in, pulses it while a request is pending, then branches the transition
 * chain on the request state that the StatusCallback reports.
 */
package app.ui.transition;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import app.animation.TransitionUtils;
import app.ui.deal.QuickCreateDealPresenter;
import app.ui.pager.AnimatorEndListener;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.application.VTS;

public class FadeInStatusTransition extends TransitionStep {

    private RelativeLayout layout;
    private StatusCallback callback;

    public FadeInStatusTransition(StatusCallback callback, RelativeLayout layout, Button button) {
        this.layout = layout;
        this.callback = callback;
    }

    @Override
    public void execute() {
        // Alpha is zeroed before the view is made visible so it does not flash at full opacity
        // before the fade starts.
        layout.setAlpha(0.0f);
        layout.setVisibility(View.VISIBLE);
        TransitionUtils.fadeIn(layout, VTS.getAppResources().getInteger(R.integer.half_standard_duration), new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The status is read each time the pulse callback runs, so the pulsing ends only
                // once the state leaves IN_PROGRESS and the matching chained step takes over.
                TransitionUtils.pulseScale(layout, new TransitionUtils.PulseCallback() {
                    @Override
                    public void onPulse(AnimatorSet pulseSet) {
                        switch (callback.getStatus()) {
                            case SUCCEEDED:
                                notifyOutcome(Outcome.SUCCESS);
                                break;
                            case FAILED:
                                // The state is put back to IN_PROGRESS before the failure step
                                // runs, so if this step is played again it pulses instead of
                                // failing at once.
                                callback.setStatus(QuickCreateDealPresenter.RequestState.IN_PROGRESS);
                                notifyOutcome(Outcome.FAILURE);
                                break;
                            case IN_PROGRESS:
                                // keep pulsing until the request has finished
                                pulseSet.start();
                        }
                    }
                });

            }
        });
    }
}
