// Stand-in for MPAndroidChart's com.github.mikephil.charting.renderer.BarChartRenderer: draws a bar chart's bars, highlights and values.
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
 * The chart calls drawData, then drawHighlighted with its highlights, then drawValues. Bars take
 * the chart's bar bounds, their height scaled by the animator's y phase. Subclasses change the
 * look by overriding these methods or the paints.
 */
public class BarChartRenderer {

    protected final BarChart mChart;

    protected final ChartAnimator mAnimator;

    protected final ViewPortHandler mViewPortHandler;

    /** Fills the bars; its colour is set per bar from the data set. */
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Fills the full-height shadow behind each bar when the chart draws bar shadows. */
    protected final Paint mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Covers highlighted bars: translucent black. */
    protected final Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Writes the values over the bars. */
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        this.mChart = chart;
        this.mAnimator = animator;
        this.mViewPortHandler = viewPortHandler;
        mRenderPaint.setStyle(Paint.Style.FILL);
        mShadowPaint.setColor(Color.rgb(215, 215, 215));
        mHighlightPaint.setColor(Color.BLACK);
        mHighlightPaint.setAlpha(120);
        mValuePaint.setColor(Color.rgb(63, 63, 63));
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mValuePaint.setTextSize(9 * chart.getResources().getDisplayMetrics().density);
    }

    public void drawData(Canvas c) {
        BarData data = mChart.getData();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            drawDataSet(c, data.getDataSetByIndex(i), i);
        }
    }

    protected void drawDataSet(Canvas c, BarDataSet dataSet, int index) {
        for (BarEntry entry : dataSet.getYVals()) {
            if (mChart.isDrawBarShadowEnabled()) {
                c.drawRect(getBarBounds(entry.getXIndex(), mChart.getData().getYMax()), mShadowPaint);
            }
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
     * Writes each value over its bar, for the data sets that draw values.
     */
    public void drawValues(Canvas c) {
        BarData data = mChart.getData();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            BarDataSet dataSet = data.getDataSetByIndex(i);
            if (!dataSet.isDrawValuesEnabled()) {
                continue;
            }
            for (BarEntry entry : dataSet.getYVals()) {
                RectF bar = getBarBounds(entry.getXIndex(), entry.getVal() * mAnimator.getPhaseY());
                c.drawText(formatValue(entry.getVal()), bar.centerX(), bar.top - mValuePaint.descent(), mValuePaint);
            }
        }
    }

    /**
     * The rectangle, in view pixels, of a bar of that value at that x index.
     */
    protected RectF getBarBounds(int xIndex, float value) {
        return mChart.getBarBounds(new BarEntry(value, xIndex));
    }

    private static String formatValue(float value) {
        return value == (long) value ? Long.toString((long) value) : Float.toString(value);
    }
}
