// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.BarDataSet: a series of bars and their colours.
package com.github.mikephil.charting.data;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import java.util.List;

/**
 * Bar i takes colour i of the list, starting over when the bars outnumber the colours.
 */
public class BarDataSet {

    private final List<BarEntry> yVals;

    private int[] colors = {0xFF8CEAFF};

    /**
     * The label names the series in the legend, which the app switches off.
     */
    public BarDataSet(List<BarEntry> yVals, String label) {
        this.yVals = yVals;
    }

    public List<BarEntry> getYVals() {
        return yVals;
    }

    /**
     * The app switches the values over the bars off; the chart does not draw them.
     */
    public void setDrawValues(boolean enabled) {
    }

    /**
     * The colours are given as colour resource ids, resolved with the context.
     */
    public void setColors(int[] colorIds, Context context) {
        int[] resolved = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            resolved[i] = ContextCompat.getColor(context, colorIds[i]);
        }
        this.colors = resolved;
    }

    public int getColor(int index) {
        return colors[index % colors.length];
    }

    /**
     * The entry at that x index, or null.
     */
    public BarEntry getEntryForXIndex(int xIndex) {
        for (BarEntry entry : yVals) {
            if (entry.getXIndex() == xIndex) {
                return entry;
            }
        }
        return null;
    }

    /**
     * The value at that x index, or NaN when no bar is there.
     */
    public float getYValForXIndex(int xIndex) {
        BarEntry entry = getEntryForXIndex(xIndex);
        return entry == null ? Float.NaN : entry.getVal();
    }

    public float getYMax() {
        float max = 0f;
        for (BarEntry entry : yVals) {
            max = Math.max(max, entry.getVal());
        }
        return max;
    }
}
