// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Legend: the series labels under the chart.
package com.github.mikephil.charting.components;

/**
 * Each series with a non-empty label shows its first colour and its label.
 */
public class Legend extends ComponentBase {
}
