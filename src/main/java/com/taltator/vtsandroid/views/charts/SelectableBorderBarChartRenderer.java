/*
 * Extends the chart library's bar renderer. It lets the base class draw all bars, then strokes the
 * bounds of one selected bar. setSelectedIndex and clearSelection only store an x index; the
 * border appears or goes at the next drawData call. The border paint is set up once in the
 * constructor from the view's resources.
 */
package com.taltator.vtsandroid.views.charts;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.taltator.vtsandroid.R;

/**
 * Draws the bars as usual and outlines the selected one with a border. The view only supplies the
 * resources for the border's width and colour.
 */
public class SelectableBorderBarChartRenderer extends BarChartRenderer {

    /**
     * Marker for no selected bar. drawData skips the border while the index holds it.
     */
    private static final int NO_SELECTION = -1;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectedIndex = NO_SELECTION;

    public SelectableBorderBarChartRenderer(View view, BarChart chart, ChartAnimator animator,
                                            ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        borderPaint.setStyle(Paint.Style.STROKE);
        // 2dp converted to pixels for the display's density.
        borderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                view.getResources().getDisplayMetrics()));
        borderPaint.setColor(ContextCompat.getColor(view.getContext(), R.color.blue));
    }

    /**
     * The index is the bar's x index in the first data set.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void clearSelection() {
        selectedIndex = NO_SELECTION;
    }

    @Override
    public void drawData(Canvas c) {
        // The border is drawn after the bars so that it sits on top of the selected one.
        super.drawData(c);
        if (selectedIndex == NO_SELECTION) {
            return;
        }
        // Only the first data set is searched. The null check skips the border when no entry is
        // found at that x index.
        BarEntry entry = mChart.getData().getDataSetByIndex(0).getEntryForXIndex(selectedIndex);
        if (entry != null) {
            c.drawRect(mChart.getBarBounds(entry), borderPaint);
        }
    }
}
