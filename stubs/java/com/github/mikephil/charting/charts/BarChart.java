// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.BarChart: a bar chart view that draws the bars it is given and reports the tapped bar.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Without data it shows the no-data text. With data it draws, inside the content rectangle, the
 * bars through its renderer, with the x labels, the y axes, grid background, borders, legend and
 * description as set. A tap in a bar's slot highlights that bar and reports it to the
 * OnChartValueSelectedListener; a tap elsewhere clears the highlights and reports nothing
 * selected. The chart does not zoom or scale.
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

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint gridBackgroundPaint = new Paint();

    private final float labelPadding;

    private BarChartRenderer renderer;

    private BarData data;

    private Highlight[] highlights;

    private OnChartValueSelectedListener listener;

    private boolean touchEnabled = true;

    private boolean drawBarShadow;

    private boolean drawGridBackground;

    private boolean drawBorders;

    private String description = "";

    private String noDataText = "No chart data available.";

    private String noDataTextDescription = "";

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        labelPadding = 4 * density;
        textPaint.setTextSize(10 * density);
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(density);
        linePaint.setStyle(Paint.Style.STROKE);
        gridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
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
        this.drawBarShadow = enabled;
        invalidate();
    }

    public boolean isDrawBarShadowEnabled() {
        return drawBarShadow;
    }

    /**
     * The chart does not zoom, so there is nothing to switch.
     */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /**
     * The chart does not scale, so there is nothing to switch.
     */
    public void setScaleEnabled(boolean enabled) {
    }

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
        invalidate();
    }

    public void setNoDataTextDescription(String text) {
        this.noDataTextDescription = text;
        invalidate();
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
        invalidate();
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
        invalidate();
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
    public Highlight getHighlightByTouchPoint(float x, float y) {
        RectF content = viewPortHandler.getContentRect();
        if (data == null || getXValCount() == 0 || !content.contains(x, y)) {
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
     * Keeps room outside the content rectangle for the x labels, the y labels and the legend.
     */
    private void calculateOffsets() {
        float textHeight = textPaint.descent() - textPaint.ascent() + labelPadding;
        float xLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? textHeight : 0;
        float legendHeight = legend.isEnabled() && hasLegendLabels() ? textHeight : 0;
        float yLabelWidth = data == null ? 0 : textPaint.measureText(formatValue(data.getYMax())) + labelPadding;
        viewPortHandler.restrainViewPort(
                getPaddingLeft() + (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled() ? yLabelWidth : 0),
                getPaddingTop() + (xAxis.getPosition() == XAxis.XAxisPosition.TOP ? xLabels : 0),
                getPaddingRight() + (axisRight.isEnabled() && axisRight.isDrawLabelsEnabled() ? yLabelWidth : 0),
                getPaddingBottom() + (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? xLabels : 0) + legendHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) {
            drawNoData(canvas);
            return;
        }
        calculateOffsets();
        RectF content = viewPortHandler.getContentRect();
        if (drawGridBackground) {
            canvas.drawRect(content, gridBackgroundPaint);
        }
        drawXAxis(canvas, content);
        drawYAxis(canvas, axisLeft, content.left, Paint.Align.RIGHT, -labelPadding, content);
        drawYAxis(canvas, axisRight, content.right, Paint.Align.LEFT, labelPadding, content);
        renderer.drawData(canvas);
        if (highlights != null) {
            renderer.drawHighlighted(canvas, highlights);
        }
        renderer.drawValues(canvas);
        if (drawBorders) {
            canvas.drawRect(content, linePaint);
        }
        drawLegend(canvas, content);
        if (description != null && !description.isEmpty()) {
            textPaint.setTypeface(null);
            textPaint.setColor(Color.BLACK);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - getPaddingRight(), getHeight() - getPaddingBottom() - textPaint.descent(), textPaint);
        }
    }

    private void drawNoData(Canvas canvas) {
        textPaint.setTypeface(null);
        textPaint.setColor(Color.rgb(247, 189, 51));
        textPaint.setTextAlign(Paint.Align.CENTER);
        float lineHeight = textPaint.descent() - textPaint.ascent();
        if (noDataText != null && !noDataText.isEmpty()) {
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
        }
        if (noDataTextDescription != null && !noDataTextDescription.isEmpty()) {
            canvas.drawText(noDataTextDescription, getWidth() / 2f, getHeight() / 2f + lineHeight, textPaint);
        }
    }

    private void drawXAxis(Canvas canvas, RectF content) {
        if (!xAxis.isEnabled()) {
            return;
        }
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float slot = content.width() / Math.max(1, getXValCount());
        styleText(xAxis, Paint.Align.CENTER);
        for (int i = 0; i < getXValCount(); i++) {
            float center = content.left + (i + 0.5f) * slot;
            if (xAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(center, content.top, center, content.bottom, linePaint);
            }
            if (xAxis.isDrawLabelsEnabled() && i % (xAxis.getSpaceBetweenLabels() + 1) == 0) {
                float y = bottom ? content.bottom + labelPadding - textPaint.ascent() : content.top - labelPadding - textPaint.descent();
                canvas.drawText(data.getXVals().get(i), center, y, textPaint);
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            float y = bottom ? content.bottom : content.top;
            canvas.drawLine(content.left, y, content.right, y, linePaint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float x, Paint.Align align, float labelOffset, RectF content) {
        if (!axis.isEnabled()) {
            return;
        }
        if (axis.isDrawGridLinesEnabled()) {
            canvas.drawLine(content.left, content.top, content.right, content.top, linePaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            canvas.drawLine(x, content.top, x, content.bottom, linePaint);
        }
        if (axis.isDrawLabelsEnabled()) {
            styleText(axis, align);
            canvas.drawText("0", x + labelOffset, content.bottom, textPaint);
            canvas.drawText(formatValue(data.getYMax()), x + labelOffset, content.top - textPaint.ascent(), textPaint);
        }
    }

    private void drawLegend(Canvas canvas, RectF content) {
        if (!legend.isEnabled()) {
            return;
        }
        styleText(legend, Paint.Align.LEFT);
        float size = textPaint.getTextSize();
        float x = content.left;
        float baseline = getHeight() - getPaddingBottom() - textPaint.descent();
        Paint boxPaint = new Paint();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            BarDataSet dataSet = data.getDataSetByIndex(i);
            if (dataSet.getLabel() == null || dataSet.getLabel().isEmpty()) {
                continue;
            }
            boxPaint.setColor(dataSet.getColor(0));
            canvas.drawRect(x, baseline - size, x + size, baseline, boxPaint);
            x += size + labelPadding;
            canvas.drawText(dataSet.getLabel(), x, baseline, textPaint);
            x += textPaint.measureText(dataSet.getLabel()) + 2 * labelPadding;
        }
    }

    private boolean hasLegendLabels() {
        if (data == null) {
            return false;
        }
        for (int i = 0; i < data.getDataSetCount(); i++) {
            String label = data.getDataSetByIndex(i).getLabel();
            if (label != null && !label.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private void styleText(ComponentBase component, Paint.Align align) {
        textPaint.setTypeface(component.getTypeface());
        textPaint.setColor(component.getTextColor());
        textPaint.setTextAlign(align);
    }

    private static String formatValue(float value) {
        return value == (long) value ? Long.toString((long) value) : Float.toString(value);
    }
}
