/*
 * Shows a percentage seek bar with a title and a value label. It snaps the bar to multiples of
 * progressStepValue and passes every change on to an optional external listener. Each constructor
 * sets defaults (message "SAVED", 750 ms, green, step 5, message on) and inflates the layout. The
 * two constructors that take attributes then apply styled attributes; the context-only one skips
 * this. When the user lets go, the label briefly shows the save message while its color fades from
 * the indicator color back to the original, and then its previous text returns.
 */
package com.taltator.vtsandroid.util.widget;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.taltator.vtsandroid.R;

public class ProbabilitySegment extends LinearLayout {

    // UI Components
    private SeekBar seekBar;
    private TextView titleTextView, valueTextView;

    // onSave indicator styling
    private int onSaveAnimationDuration, onSaveIndicatorColor, originalTextColor;
    /**
     * Text placed in the value label for the length of the save animation.
     */
    private String onSaveMessage;

    // progress indicator styling
    private int progressStepValue;

    // properties
    private boolean showSavedMessage;
    /**
     * True only while onProgressChanged calls setProgress on the bar itself.
     */
    private boolean isSnapping;
    /**
     * The latest save animation, kept so that a later progress change or release can end it first.
     */
    private ValueAnimator saveAnimator;
    private SeekBar.OnSeekBarChangeListener onProbabilityChangeListener;

    public boolean getIsProbabilitySeekBarEnabled() {
        return seekBar.isEnabled();
    }

    public SeekBar.OnSeekBarChangeListener getOnProbabilityChangeListener() {
        return onProbabilityChangeListener;
    }

    public int getOnSaveAnimationDuration() {
        return onSaveAnimationDuration;
    }

    public int getOnSaveIndicatorColor() {
        return onSaveIndicatorColor;
    }

    public String getOnSaveMessage() {
        return onSaveMessage;
    }

    public int getProbability() {
        return seekBar.getProgress();
    }

    public int getProgressStepValue() {
        return progressStepValue;
    }

    public void setIsProbabilitySeekBarEnabled(boolean isProbabilitySeekBarEnabled) {
        seekBar.setEnabled(isProbabilitySeekBarEnabled);
    }

    public void setOnProbabilityChangeListener(SeekBar.OnSeekBarChangeListener onProbabilityChangeListener) {
        this.onProbabilityChangeListener = onProbabilityChangeListener;
    }

    public void setOnSaveAnimationDuration(int onSaveAnimationDuration) {
        this.onSaveAnimationDuration = onSaveAnimationDuration;
    }

    public void setOnSaveIndicatorColor(int onSaveIndicatorColor) {
        this.onSaveIndicatorColor = onSaveIndicatorColor;
    }

    public void setOnSaveMessage(String onSaveMessage) {
        this.onSaveMessage = onSaveMessage;
    }

    /**
     * The change listener snaps this value too. With the default step of 5, setProbability(23)
     * leaves the bar at 25 and the label at "25%".
     */
    public void setProbability(int probability) {
        this.seekBar.setProgress(probability);
    }

    public void setProgressStepValue(int progressStepValue) {
        this.progressStepValue = progressStepValue;
    }

    public void setShowSavedMessage(boolean showSavedMessage) {
        this.showSavedMessage = showSavedMessage;
    }

    public ProbabilitySegment(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.onSaveMessage = "SAVED";
        this.onSaveAnimationDuration = 750;
        this.onSaveIndicatorColor = getResources().getColor(R.color.green);
        this.progressStepValue = 5;
        this.showSavedMessage = true;

        bindViews(LayoutInflater
            .from(context)
            .inflate(R.layout.component_probability_segment, this));
        applyAttributes(context, attrs);
    }

    public ProbabilitySegment(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.onSaveMessage = "SAVED";
        this.onSaveAnimationDuration = 750;
        this.onSaveIndicatorColor = getResources().getColor(R.color.green);
        this.progressStepValue = 5;
        this.showSavedMessage = true;

        bindViews(LayoutInflater
            .from(context)
            .inflate(R.layout.component_probability_segment, this));
        applyAttributes(context, attrs);
    }

    public ProbabilitySegment(Context context) {
        super(context);

        this.onSaveMessage = "SAVED";
        this.onSaveAnimationDuration = 750;
        this.onSaveIndicatorColor = getResources().getColor(R.color.green);
        this.progressStepValue = 5;
        this.showSavedMessage = true;

        bindViews(LayoutInflater
            .from(context)
            .inflate(R.layout.component_probability_segment, this));
    }

    private void bindViews(View rootView) {
        valueTextView = (TextView) rootView.findViewById(R.id.component_probability_segment_probability_value_text_view);
        titleTextView = (TextView) rootView.findViewById(R.id.component_probability_segment_probability_title_text_view);

        // Captured before applyAttributes runs, so this is the layout's color. The save fade
        // returns to it even if a text appearance later changes the label color.
        originalTextColor = valueTextView.getCurrentTextColor();

        seekBar = (SeekBar) rootView.findViewById(R.id.component_probability_segment_probability_cell_seekbar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {

                // The nested call made by setProgress below returns here.
                if (isSnapping) {
                    return;
                }

                // snap the progress to the nearest step
                int roundedProgressValue = Math.round(
                    (float) progress / progressStepValue) * progressStepValue;

                // setProgress fires this listener again; that nested call returns early, so the
                // external listener is told once per change. With a step of 5, 23 becomes
                // round(4.6)*5 = 25 and 22 becomes 20.
                isSnapping = true;
                seekBar.setProgress(roundedProgressValue);
                isSnapping = false;

                if (onProbabilityChangeListener != null) {
                    onProbabilityChangeListener.onProgressChanged(seekBar, roundedProgressValue, fromUser);
                }

                // A running save animation is ended first, so its restore does not overwrite
                // the new value.
                if (saveAnimator != null && saveAnimator.isStarted()) {
                    saveAnimator.end();
                }

                // The label shows the snapped value with a percent sign, for example "25%", and
                // never the raw drag position.
                valueTextView.setText(Integer.toString(roundedProgressValue) + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (onProbabilityChangeListener != null) {
                    onProbabilityChangeListener.onStartTrackingTouch(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The external listener is told first. The save feedback then runs only if
                // showSavedMessage is true.
                if (onProbabilityChangeListener != null) {
                    onProbabilityChangeListener.onStopTrackingTouch(seekBar);
                }

                if (showSavedMessage) {

                    // "TextColor" selects setTextColor(int) on the label. ArgbEvaluator blends the
                    // color channels, so the fade passes through mixed colors rather than stepping
                    // through raw integer values.
                    ValueAnimator colorAnim = ObjectAnimator.ofInt(valueTextView, "TextColor", onSaveIndicatorColor, originalTextColor);

                    colorAnim.setDuration(onSaveAnimationDuration);
                    colorAnim.setInterpolator(new AccelerateDecelerateInterpolator(getContext(), null));
                    colorAnim.setEvaluator(new ArgbEvaluator());

                    colorAnim.setRepeatCount(0);
                    colorAnim.addListener(new TextSwapListener());
                    // Ending the previous animation fires its end callback, which restores its
                    // saved text. The new animation's start then captures the real value rather
                    // than the save message.
                    if (saveAnimator != null && saveAnimator.isStarted()) {
                        saveAnimator.end();
                    }
                    saveAnimator = colorAnim;
                    colorAnim.start();
                }
            }
        });
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // Load attributes
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProbabilitySegment, 0, 0);

        // Index 0 is a text appearance applied to both labels, index 1 makes the value label bold
        // or normal, and index 2 picks an uppercase or title-case title. Each is applied only when
        // it is present; otherwise the layout's styling stays.
        if (a.hasValue(0)) {
            int textAppearance = a.getResourceId(0, 0);

            titleTextView.setTextAppearance(context, textAppearance);
            valueTextView.setTextAppearance(context, textAppearance);
        }

        if (a.hasValue(1)) {
            boolean isBold = a.getBoolean(1, true);

            valueTextView.setTypeface(null, (isBold) ? Typeface.BOLD : Typeface.NORMAL );
        }

        if (a.hasValue(2)) {
            boolean isTitleUppercased = a.getBoolean(2, true);

            titleTextView.setText((isTitleUppercased) ? "PROBABILITY" : "Probability");
        }

        a.recycle();
    }

    /**
     * On start it saves the label's current text and shows the save message; on end it restores
     * that text. Both animation interfaces behave the same way.
     */
    private class TextSwapListener implements Animation.AnimationListener, Animator.AnimatorListener {

        /**
         * The text captured at start. Each save animation gets its own listener instance, so each
         * restores its own text.
         */
        private CharSequence originalText;

        @Override
        public void onAnimationCancel(Animator arg0) {
        }

        @Override
        public void onAnimationEnd(Animator arg0) {
            // Animator end() and cancel() both reach this callback, so the label is restored in
            // either case.
            valueTextView.setText(originalText);
        }

        @Override
        public void onAnimationRepeat(Animator arg0) {
        }

        @Override
        public void onAnimationStart(Animator arg0) {
            originalText = valueTextView.getText();
            valueTextView.setText(onSaveMessage);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            valueTextView.setText(originalText);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
            originalText = valueTextView.getText();
            valueTextView.setText(onSaveMessage);
        }
    }
}
