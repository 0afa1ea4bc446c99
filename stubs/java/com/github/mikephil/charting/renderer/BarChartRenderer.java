// Stand-in for MPAndroidChart's com.github.mikephil.charting.renderer.BarChartRenderer: draws a bar chart's bars and highlights.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * The chart calls drawData, then drawHighlighted with its highlights. Bars take the chart's bar
 * bounds, their height scaled by the animator's y phase. Subclasses change the look by
 * overriding these methods.
 */
public class BarChartRenderer {

    protected final BarChart mChart;

    protected final ChartAnimator mAnimator;

    protected final ViewPortHandler mViewPortHandler;

    /** Fills the bars; its colour is set per bar from the data set. */
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Covers highlighted bars: translucent black. */
    protected final Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        this.mChart = chart;
        this.mAnimator = animator;
        this.mViewPortHandler = viewPortHandler;
        mRenderPaint.setStyle(Paint.Style.FILL);
        mHighlightPaint.setColor(Color.BLACK);
        mHighlightPaint.setAlpha(120);
    }

    public void drawData(Canvas c) {
        BarData data = mChart.getData();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            drawDataSet(c, data.getDataSetByIndex(i), i);
        }
    }

    protected void drawDataSet(Canvas c, BarDataSet dataSet, int index) {
        for (BarEntry entry : dataSet.getYVals()) {
            mRenderPaint.setColor(dataSet.getColor(entry.getXIndex()));
            c.drawRect(getBarBounds(entry.getXIndex(), entry.getVal() * mAnimator.getPhaseY()), mRenderPaint);
        }
    }

    /**
     * Covers each highlighted bar; null elements and highlights without a bar are skipped.
     */
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        for (Highlight highlight : indices) {
            if (highlight == null) {
                continue;
            }
            BarDataSet dataSet = mChart.getData().getDataSetByIndex(highlight.getDataSetIndex());
            float value = dataSet == null ? Float.NaN : dataSet.getYValForXIndex(highlight.getXIndex());
            if (!Float.isNaN(value)) {
                c.drawRect(getBarBounds(highlight.getXIndex(), value * mAnimator.getPhaseY()), mHighlightPaint);
            }
        }
    }

    /**
     * The rectangle, in view pixels, of a bar of that value at that x index.
     */
    protected RectF getBarBounds(int xIndex, float value) {
        return mChart.getBarBounds(new BarEntry(value, xIndex));
    }
}
