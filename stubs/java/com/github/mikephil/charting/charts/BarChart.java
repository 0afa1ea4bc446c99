// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.BarChart: a bar chart view that draws the bars it is given and reports the tapped bar.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * With data it draws, inside the content rectangle, the bars through its renderer and the x labels
 * under them in the x axis' typeface and colour. A tap in a bar's slot highlights that bar and
 * reports it to the OnChartValueSelectedListener; a tap elsewhere clears the highlights and
 * reports nothing selected. The app switches off the rest of what the library draws (bar shadows,
 * description, no-data text, grid background, borders, legend, y axes) and zooming and scaling, so
 * those setters have nothing to do.
 */
public class BarChart extends View {

    /**
     * Part of each slot left free between bars.
     */
    private static final float BAR_SPACE = 0.15f;

    private final ChartAnimator animator = new ChartAnimator(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            invalidate();
        }
    });

    private final ViewPortHandler viewPortHandler = new ViewPortHandler();

    private final XAxis xAxis = new XAxis();

    private final YAxis axisLeft = new YAxis();

    private final YAxis axisRight = new YAxis();

    private final Legend legend = new Legend();

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final float labelPadding;

    private BarChartRenderer renderer;

    private BarData data;

    private Highlight[] highlights;

    private OnChartValueSelectedListener listener;

    private boolean touchEnabled = true;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        labelPadding = 4 * density;
        textPaint.setTextSize(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        renderer = new BarChartRenderer(this, animator, viewPortHandler);
    }

    public void setRenderer(BarChartRenderer renderer) {
        this.renderer = renderer;
        invalidate();
    }

    public ChartAnimator getAnimator() {
        return animator;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public void setData(BarData data) {
        this.data = data;
        this.highlights = null;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public int getXValCount() {
        return data == null ? 0 : data.getXValCount();
    }

    /**
     * Null or an empty array clears the highlights.
     */
    public void highlightValues(Highlight[] highs) {
        this.highlights = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        animator.animateY(durationMillis, easing);
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDescription(String description) {
    }

    public void setNoDataText(String text) {
    }

    public void setNoDataTextDescription(String text) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
    }

    public Legend getLegend() {
        return legend;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            Highlight highlight = getHighlightByTouchPoint(event.getX(), event.getY());
            if (highlight == null) {
                highlightValues(null);
                if (listener != null) {
                    listener.onNothingSelected();
                }
            } else {
                highlightValues(new Highlight[]{highlight});
                if (listener != null) {
                    BarEntry entry = data.getDataSetByIndex(0).getEntryForXIndex(highlight.getXIndex());
                    listener.onValueSelected(entry, highlight.getDataSetIndex(), highlight);
                }
            }
        }
        return true;
    }

    /**
     * The bar whose slot holds the point, or null when the point is outside the content or its
     * slot has no bar.
     */
    private Highlight getHighlightByTouchPoint(float x, float y) {
        RectF content = viewPortHandler.getContentRect();
        if (getXValCount() == 0 || !content.contains(x, y)) {
            return null;
        }
        int xIndex = (int) ((x - content.left) / (content.width() / getXValCount()));
        BarEntry entry = data.getDataSetByIndex(0).getEntryForXIndex(xIndex);
        return entry == null ? null : new Highlight(xIndex, entry.getVal(), 0, 0);
    }

    /**
     * The rectangle, in view pixels, of the entry's bar: each x index owns an equal slot of the
     * content rectangle, and its bar fills the slot less BAR_SPACE and rises from the content
     * bottom in proportion to the largest value.
     */
    public RectF getBarBounds(BarEntry e) {
        RectF content = viewPortHandler.getContentRect();
        float slot = content.width() / Math.max(1, getXValCount());
        float space = slot * BAR_SPACE / 2;
        float max = data == null ? 0 : data.getYMax();
        float left = content.left + e.getXIndex() * slot;
        float top = content.bottom - (max > 0 ? e.getVal() / max : 0) * content.height();
        return new RectF(left + space, top, left + slot - space, content.bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewPortHandler.setChartDimens(w, h);
        calculateOffsets();
    }

    /**
     * Keeps room under the content rectangle for the x labels.
     */
    private void calculateOffsets() {
        float labels = textPaint.descent() - textPaint.ascent() + labelPadding;
        viewPortHandler.restrainViewPort(getPaddingLeft(), getPaddingTop(), getPaddingRight(),
                getPaddingBottom() + labels);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) {
            return;
        }
        textPaint.setTypeface(xAxis.getTypeface());
        textPaint.setColor(xAxis.getTextColor());
        calculateOffsets();
        RectF content = viewPortHandler.getContentRect();
        float slot = content.width() / Math.max(1, getXValCount());
        float baseline = content.bottom + labelPadding - textPaint.ascent();
        for (int i = 0; i < getXValCount(); i++) {
            canvas.drawText(data.getXVals().get(i), content.left + (i + 0.5f) * slot, baseline, textPaint);
        }
        renderer.drawData(canvas);
        if (highlights != null) {
            renderer.drawHighlighted(canvas, highlights);
        }
    }
}
