package com.taltator.vtsandroid.util.widget.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.taltator.vtsandroid.R;

/**
 * A bar with two thumbs that pick a range of ticks. The ticks and the value each one stands for
 * come from a TickIntervalInterpolator, which must be set before the range. The thumbs always
 * stay on ticks 0 to getTickCount() - 1, and the left one never passes the right one.
 */
public class RangeBar extends View {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float thumbRadius;
    private TickIntervalInterpolator tickIntervalInterpolator;
    private RangeChangeListener rangeChangeListener;
    private int leftIndex;
    private int rightIndex;
    /**
     * True while the left thumb is being dragged, false for the right one.
     */
    private boolean draggingLeft;

    public RangeBar(Context context) {
        super(context);
        init(context);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RangeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        float lineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
        thumbRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getResources().getDisplayMetrics());
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(ContextCompat.getColor(context, R.color.gray_1));
        rangePaint.setStrokeWidth(lineWidth);
        rangePaint.setColor(ContextCompat.getColor(context, R.color.blue));
        thumbPaint.setColor(ContextCompat.getColor(context, R.color.blue));
    }

    public TickIntervalInterpolator getTickIntervalInterpolator() {
        return tickIntervalInterpolator;
    }

    /**
     * Puts the thumbs on the first and the last tick.
     */
    public void setTickIntervalInterpolator(TickIntervalInterpolator tickIntervalInterpolator) {
        this.tickIntervalInterpolator = tickIntervalInterpolator;
        leftIndex = 0;
        rightIndex = tickIntervalInterpolator.getTickCount() - 1;
        invalidate();
    }

    public void setOnRangeBarChangeListener(RangeChangeListener rangeChangeListener) {
        this.rangeChangeListener = rangeChangeListener;
    }

    /**
     * Moves the thumbs to the given ticks. Ticks outside the bar are pulled to its ends, and the
     * smaller tick goes to the left thumb. For example, on 103 ticks, -5 and 200 give 0 and 102.
     */
    public void setRange(int leftIndex, int rightIndex) {
        int lastIndex = tickIntervalInterpolator.getTickCount() - 1;
        int left = Math.max(0, Math.min(leftIndex, lastIndex));
        int right = Math.max(0, Math.min(rightIndex, lastIndex));
        updateRange(Math.min(left, right), Math.max(left, right));
    }

    /**
     * Moves the thumbs to the ticks of the given values, as the interpolator's indexOf finds them.
     */
    @SuppressWarnings("unchecked")
    public void setRangeValues(int fromValue, int toValue) {
        setRange(tickIntervalInterpolator.indexOf(fromValue), tickIntervalInterpolator.indexOf(toValue));
    }

    private void updateRange(int left, int right) {
        leftIndex = left;
        rightIndex = right;
        invalidate();
        if (rangeChangeListener != null) {
            rangeChangeListener.onRangeChanged(this, leftIndex, rightIndex,
                    tickIntervalInterpolator.valueAt(leftIndex).toString(),
                    tickIntervalInterpolator.valueAt(rightIndex).toString());
        }
    }

    private float barStart() {
        return getPaddingLeft() + thumbRadius;
    }

    private float barEnd() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float xOfIndex(int index) {
        int lastIndex = tickIntervalInterpolator.getTickCount() - 1;
        if (lastIndex <= 0) {
            return barStart();
        }
        return barStart() + (barEnd() - barStart()) * index / lastIndex;
    }

    private int indexOfX(float x) {
        int lastIndex = tickIntervalInterpolator.getTickCount() - 1;
        float length = barEnd() - barStart();
        if (length <= 0) {
            return 0;
        }
        int index = Math.round((x - barStart()) / length * lastIndex);
        return Math.max(0, Math.min(index, lastIndex));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || tickIntervalInterpolator == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is dragged; when both sit on one tick, the side of the touch
                // decides.
                float leftDistance = Math.abs(event.getX() - xOfIndex(leftIndex));
                float rightDistance = Math.abs(event.getX() - xOfIndex(rightIndex));
                draggingLeft = leftDistance < rightDistance
                        || (leftDistance == rightDistance && event.getX() < xOfIndex(leftIndex));
                getParent().requestDisallowInterceptTouchEvent(true);
                dragTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                dragTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return false;
    }

    private void dragTo(float x) {
        int index = indexOfX(x);
        if (draggingLeft) {
            index = Math.min(index, rightIndex);
            if (index != leftIndex) {
                updateRange(index, rightIndex);
            }
        } else {
            index = Math.max(index, leftIndex);
            if (index != rightIndex) {
                updateRange(leftIndex, index);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tickIntervalInterpolator == null) {
            return;
        }
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float left = xOfIndex(leftIndex);
        float right = xOfIndex(rightIndex);
        canvas.drawLine(barStart(), y, barEnd(), y, linePaint);
        canvas.drawLine(left, y, right, y, rangePaint);
        canvas.drawCircle(left, y, thumbRadius, thumbPaint);
        canvas.drawCircle(right, y, thumbRadius, thumbPaint);
    }

    /**
     * Maps the bar's ticks to values: tick 0 to valueAt(0) and so on.
     */
    public interface TickIntervalInterpolator<T> {
        T valueAt(int index);

        int getTickCount();

        int indexOf(T value);
    }

    public interface RangeChangeListener {
        void onRangeChanged(RangeBar rangeBar, int leftIndex, int rightIndex,
                            String leftPinValue, String rightPinValue);
    }
}
