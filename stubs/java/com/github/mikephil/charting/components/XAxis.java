// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.XAxis: the bar labels' axis.
package com.github.mikephil.charting.components;

/**
 * Labels sit under (BOTTOM) or over (TOP) the bars; with a space of n between labels only every
 * (n + 1)th label is drawn.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.BOTTOM;

    private int spaceBetweenLabels;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    public void setSpaceBetweenLabels(int spaceCharacters) {
        this.spaceBetweenLabels = spaceCharacters;
    }

    public int getSpaceBetweenLabels() {
        return spaceBetweenLabels;
    }
}
