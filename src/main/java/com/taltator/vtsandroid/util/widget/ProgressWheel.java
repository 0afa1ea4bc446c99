/*
 * Draws a full ring as the rim and an arc over it whose sweep is progress times 360 degrees. Both
 * setProgress and setProgressWithoutAnimation first cancel any running animator, then move
 * progress either at once or through a ValueAnimator's steps. Every change, animated or not, goes
 * through updateProgress, which stores the value, redraws and tells the callback. The value is not
 * clamped, so the caller keeps it in range.
 */
package com.taltator.vtsandroid.util.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.taltator.vtsandroid.R;

/**
 * A ring whose arc shows a fraction from 0 to 1, starting at the top and running clockwise. The
 * callback hears every value the arc takes, including each step of an animated change.
 */
public class ProgressWheel extends View {

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF wheelBounds = new RectF();
    private float progress;
    /**
     * The one animation now driving progress, or null. setProgress replaces it, so at most one
     * animator writes progress at a time.
     */
    private ValueAnimator animator;
    private ProgressCallback callback;

    public ProgressWheel(Context context) {
        super(context);
        init(context);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProgressWheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        float barWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics());
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(barWidth);
        rimPaint.setColor(ContextCompat.getColor(context, R.color.white_semi_trans));
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(barWidth);
        barPaint.setColor(ContextCompat.getColor(context, R.color.white));
    }

    public void setCallback(ProgressCallback callback) {
        this.callback = callback;
    }

    /**
     * Runs the arc from where it is now to the given fraction.
     */
    public void setProgress(float target) {
        // Cancelling first stops the old run's updates from overwriting the new one. The new run
        // starts from progress, which the cancelled run left at its last step, so the arc does not
        // jump back.
        cancelAnimation();
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(getResources().getInteger(R.integer.standard_transition_duration));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                updateProgress((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * Jumps to the given fraction, stopping any running animation.
     */
    public void setProgressWithoutAnimation(float target) {
        cancelAnimation();
        // Going through updateProgress means the callback hears this jump just as it hears
        // animated steps.
        updateProgress(target);
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * The single place progress changes. invalidate schedules onDraw with the new sweep.
     */
    private void updateProgress(float value) {
        progress = value;
        invalidate();
        if (callback != null) {
            callback.onProgress(progress);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so insetting by half its width keeps the ring inside
        // the square. With a 4dp stroke the inset is 2dp.
        float inset = rimPaint.getStrokeWidth() / 2;
        // The largest square that fits inside the padding, centred on the longer side. A 100 by 60
        // content area gives size 60, and the square starts 20 pixels in from the left.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        wheelBounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
        // The full-circle rim is drawn first so the bar arc lies on top of it.
        canvas.drawArc(wheelBounds, 0, 360, false, rimPaint);
        // -90 degrees is the top of the circle. The sweep runs clockwise, so a progress of 0.25
        // sweeps 90 degrees, from the top to the right-hand side.
        canvas.drawArc(wheelBounds, -90, progress * 360, false, barPaint);
    }

    public interface ProgressCallback {
        void onProgress(float progress);
    }
}
