/*
 * Turns the image red, waits one standard transition duration, then shrinks it to nothing, hides
 * the enclosing layout and continues the chain with success.
 */
package app.ui.transition;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.ui.pager.AnimatorEndListener;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.application.VTS;

public class ScaleOutTransition extends TransitionStep {

    private final ImageView imageView;
    private final RelativeLayout layout;

    public ScaleOutTransition(ImageView imageView, RelativeLayout layout) {
        this.imageView = imageView;
        this.layout = layout;
    }

    @Override
    public void execute() {
        imageView.setBackgroundResource(R.drawable.circle_130dp_red);

        // new Handler() binds to the calling thread's Looper, so execute must run on a thread that
        // has one, normally the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                imageView.animate().scaleX(0).scaleY(0).setDuration(VTS.getAppResources().getInteger(R.integer.standard_transition_duration)).setListener(new AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        layout.setVisibility(View.GONE);
                        // Scale is restored after the layout is hidden so the image is full size
                        // the next time the layout is shown.
                        imageView.setScaleX(1);
                        imageView.setScaleY(1);
                        notifyOutcome(Outcome.SUCCESS);
                    }
                });
            }
        }, VTS.getAppResources().getInteger(R.integer.standard_transition_duration));
    }
}
