// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.AxisBase: what of an axis is drawn (line, labels, grid lines).
package com.github.mikephil.charting.components;

/**
 * The app switches off every axis line and grid line and the y axes' labels, which the chart
 * does not draw; the x labels are always drawn.
 */
public abstract class AxisBase extends ComponentBase {

    public void setDrawAxisLine(boolean enabled) {
    }

    public void setDrawLabels(boolean enabled) {
    }

    public void setDrawGridLines(boolean enabled) {
    }
}
