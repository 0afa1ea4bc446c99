/*
 * Closing success step of a transition chain: hides the button, switches the image to the green
 * circle, then passes success to any step chained after it.
 */
package app.ui.transition;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.taltator.vtsandroid.R;

public class CompleteTransition extends TransitionStep {

    private ImageView imageView;
    private Button button;

    public CompleteTransition(ImageView imageView, Button button) {
        this.imageView = imageView;
        this.button = button;
    }

    @Override
    public void execute() {
        button.setVisibility(View.GONE);
        imageView.setBackgroundResource(R.drawable.circle_130dp_green);
        notifyOutcome(Outcome.SUCCESS);
    }
}
