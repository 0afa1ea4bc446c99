// Stand-in for MPAndroidChart's com.github.mikephil.charting.highlight.Highlight: a highlighted (or tapped) bar.
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final int xIndex;

    private final float value;

    private final int dataSetIndex;

    /**
     * dataIndex picks the data object within combined charts; a bar chart has only one.
     */
    public Highlight(int xIndex, float value, int dataIndex, int dataSetIndex) {
        this.xIndex = xIndex;
        this.value = value;
        this.dataSetIndex = dataSetIndex;
    }

    public int getXIndex() {
        return xIndex;
    }

    public float getValue() {
        return value;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
