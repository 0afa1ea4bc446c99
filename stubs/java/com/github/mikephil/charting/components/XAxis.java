// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.XAxis: the bar labels' axis.
package com.github.mikephil.charting.components;

/**
 * Its labels sit under the bars (the BOTTOM the app sets), one per bar (the app's space of 0
 * between labels).
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    public void setPosition(XAxisPosition position) {
    }

    public void setSpaceBetweenLabels(int spaceCharacters) {
    }
}
