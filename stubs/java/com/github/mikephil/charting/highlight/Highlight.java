// Stand-in for MPAndroidChart's com.github.mikephil.charting.highlight.Highlight: a highlighted (or tapped) bar.
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final int xIndex;

    private final int dataSetIndex;

    /**
     * dataIndex picks the data object within combined charts, of which a bar chart has only one;
     * the value is read from the data when the bar is drawn.
     */
    public Highlight(int xIndex, float value, int dataIndex, int dataSetIndex) {
        this.xIndex = xIndex;
        this.dataSetIndex = dataSetIndex;
    }

    public int getXIndex() {
        return xIndex;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
