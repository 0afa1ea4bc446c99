// Stand-in for MPAndroidChart's com.github.mikephil.charting.utils.ViewPortHandler: where in the chart view the bars are drawn.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * The content rectangle is the chart's size less the offsets kept free for the x labels and
 * padding.
 */
public class ViewPortHandler {

    private final RectF contentRect = new RectF();

    private float chartWidth;

    private float chartHeight;

    public void setChartDimens(float width, float height) {
        this.chartWidth = width;
        this.chartHeight = height;
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        contentRect.set(offsetLeft, offsetTop, chartWidth - offsetRight, chartHeight - offsetBottom);
    }

    public RectF getContentRect() {
        return contentRect;
    }
}
