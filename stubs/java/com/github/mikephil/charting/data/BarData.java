// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.BarData: the x labels and the bar series of a bar chart.
package com.github.mikephil.charting.data;

import java.util.Collections;
import java.util.List;

public class BarData {

    private final List<String> xVals;

    private final List<BarDataSet> dataSets;

    public BarData(List<String> xVals, BarDataSet dataSet) {
        this.xVals = xVals;
        this.dataSets = Collections.singletonList(dataSet);
    }

    public List<String> getXVals() {
        return xVals;
    }

    public int getXValCount() {
        return xVals.size();
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    /**
     * The series at that index, or null.
     */
    public BarDataSet getDataSetByIndex(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }

    /**
     * The largest value of any series, and at least 0.
     */
    public float getYMax() {
        float max = 0f;
        for (BarDataSet dataSet : dataSets) {
            max = Math.max(max, dataSet.getYMax());
        }
        return max;
    }
}
