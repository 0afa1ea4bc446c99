// Stand-in for MPAndroidChart's com.github.mikephil.charting.listener.OnChartValueSelectedListener: hears which bar was tapped.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {

    /**
     * A bar was tapped.
     */
    void onValueSelected(Entry e, int dataSetIndex, Highlight h);

    /**
     * The chart was tapped outside any bar.
     */
    void onNothingSelected();
}
