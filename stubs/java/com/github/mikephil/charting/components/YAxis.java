// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.YAxis: a value axis at the left or right of the bars.
package com.github.mikephil.charting.components;

/**
 * Its labels are 0 at the bottom and the largest value at the top; its grid line marks that top.
 */
public class YAxis extends AxisBase {
}
