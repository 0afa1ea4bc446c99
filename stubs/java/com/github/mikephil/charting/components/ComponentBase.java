// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.ComponentBase: a part of the chart that can be switched off and has a text style.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

/**
 * The chart draws only the x axis, whose labels take this text style; the app switches the other
 * parts off, so setEnabled has nothing to do.
 */
public abstract class ComponentBase {

    private Typeface typeface = Typeface.DEFAULT;

    private int textColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColor() {
        return textColor;
    }
}
