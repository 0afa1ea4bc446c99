package com.taltator.vtsandroid.util.widget.sliding_tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.view.ColorUtils;

/**
 * The top most content of the {@link VTSSlidingTabLayout}
 *
 */
public class SlidingTabStrip extends LinearLayout {
    private int selectedPosition;

    private boolean indicatorEnabled;
    private Paint indicatorPaint;
    private int indicatorHeight;

    private boolean bottomBorderEnabled;
    private Paint borderPaint;
    private int bottomBorderWidth;

    private boolean dividersEnabled;
    private Paint dividerPaint;
    private int dividerWidth;

    private TabColorizer colorizer;

    private float selectionOffset;

    public SlidingTabStrip(Context context) {
        super(context);
        init();
    }

    public SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // LinearLayout sets willNotDraw by default and would then skip onDraw. Clearing it is what
        // lets the indicator, bottom border and dividers appear.
        setWillNotDraw(false);
        // The colour lookups take a position modulo the array length, so both arrays must hold at
        // least one colour before the first draw. The calls below give each one a single entry.
        colorizer = new TabColorizer(); // make sure the colorize is not null
        bottomBorderEnabled = false;
        borderPaint = null;

        dividersEnabled = false;
        dividerPaint = null;

        indicatorEnabled = false;
        indicatorPaint = null;

        colorizer.setDividerColors(ColorUtils.withAlpha(Color.TRANSPARENT, 255));
        colorizer.setIndicatorColors(ColorUtils.withAlpha(Color.TRANSPARENT, 255));
    }

    /**
     * relativeHeight is used as the indicator height in pixels, measured up from the bottom edge.
     * The colour that shows is the combined colour stored in the colorizer, because onDraw resets
     * the paint colour from it on every frame.
     */
    public void setIndicatorStyle(int relativeHeight, int alpha, int color) {
        indicatorPaint = new Paint();
        indicatorPaint.setColor(color);
        indicatorPaint.setAlpha(alpha);
        indicatorPaint.setStrokeWidth(relativeHeight);
        indicatorHeight = relativeHeight;
        indicatorEnabled = true;
        // update colorizer
        colorizer.setIndicatorColors(ColorUtils.withAlpha(color, alpha));
    }


    public void setDividerStyle(int relativeWidth, int alpha, int color) {
        dividerPaint = new Paint();
        dividerPaint.setStrokeWidth(relativeWidth);
        dividerPaint.setColor(color);
        dividerPaint.setAlpha(alpha);
        dividerWidth = relativeWidth;
        dividersEnabled = true;
        colorizer.setDividerColors(ColorUtils.withAlpha(color, alpha));
    }


    public void setBottomBorderStyle(int borderWidth, int alpha, int color) {
        borderPaint = new Paint();
        borderPaint.setColor(color);
        borderPaint.setAlpha(alpha);
        borderPaint.setStrokeWidth(borderWidth);
        bottomBorderWidth = borderWidth;
        bottomBorderEnabled = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        // The int divider width is clamped to 0..1 and scaled by the strip height. A width of 0
        // gives no line, and any width of 1 or more gives a line as tall as the strip: for example
        // width 2 on a 48 px strip gives 48 px.
        float relativeDividerWidth = Math.max(0f, dividerWidth);
        relativeDividerWidth = Math.min(1f, relativeDividerWidth);
        int absDividerWidth = (int) (relativeDividerWidth * height);

        // If the indicator is enabled and there is at-least one tab...
        if (indicatorEnabled && childCount > 0) {
            // First draw indicator line / rectangle
            final View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight(); // we'll set the indicator width same as current tab's width
            int indicatorColor = colorizer.indicatorColorAt(selectedPosition);
            // Between two pages the indicator is interpolated toward the next tab. The last tab
            // has no next tab, so it is drawn as is. For example, an offset of 0.25 with lefts of
            // 0 and 100 gives left = 25.
            if (selectionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
                // Draw the selection partway between the tabs
                int nextColor = colorizer.indicatorColorAt(selectedPosition + 1);
                // Blending is skipped when both tabs share a colour, which is always the case with
                // the single colour set in init or in setIndicatorStyle.
                if (indicatorColor != nextColor) {
                    indicatorColor = ColorUtils.blendColors(nextColor, indicatorColor, selectionOffset);
                }
                // Set the left and right position of the indicator (according to the offset)
                View nextTitle = getChildAt(selectedPosition + 1);
                left = (int) (selectionOffset * nextTitle.getLeft() + (1.0f - selectionOffset) * left);
                right = (int) (selectionOffset * nextTitle.getRight() + (1.0f - selectionOffset) * right);
            }

            indicatorPaint.setColor(indicatorColor);
            canvas.drawRect(left, height - indicatorHeight, right,
                    height, indicatorPaint);
        }


        // Draw the bottom border line if the border is enabled
        if (bottomBorderEnabled) {
            canvas.drawRect(0.0f, height - bottomBorderWidth, getWidth(), height,
                    borderPaint);
        }

        // Now draw the dividers between the tabs
        if (dividersEnabled) {
            // Centres the divider vertically. For example, height 48 and a divider length of 24
            // give a top of 12.
            final int dividerTop = (height - absDividerWidth) / 2;

            // The loop stops at childCount - 1, so no divider is drawn after the last tab. Colours
            // cycle by index through the divider colours.
            for (int i = 0; i < childCount - 1; i++) {
                View child = getChildAt(i);
                if (dividersEnabled) {
                    dividerPaint.setColor(colorizer.dividerColorAt(i));
                    canvas.drawLine(child.getRight(), dividerTop, child.getRight(),
                            dividerTop + absDividerWidth, dividerPaint);
                }
            }
        }
    }

    /**
     * Updates the position of the currently selected indicator depending on what tab is
     * currently selected (position param)
     *
     * @param position the position of the current tab item
     * @param positionOffset the position offset of the current tab item
     */
    public void updateIndicatorPosition(int position, float positionOffset) {
        // position must be a valid child index while the indicator is drawn, since onDraw reads
        // getChildAt(position). positionOffset is expected in 0..1.
        selectedPosition = position;
        selectionOffset = positionOffset;
        invalidate();
    }


    /**
     * Holds the colors of the indicator and the dividers of the {@link SlidingTabStrip}.
     * Positions cycle through the given colors.
     */
    private class TabColorizer {
        private int[] indicatorColors;
        private int[] dividerColors;

        /**
         * Indexes wrap around the colour list. For example, with 3 colours, position 4 uses colour
         * 1. An empty array would throw an ArithmeticException here.
         */
        public final int indicatorColorAt(int position) {
            // cycle through the colors when there are fewer colors than tabs
            return indicatorColors[position % indicatorColors.length];
        }

        public final int dividerColorAt(int position) {
            // cycle through the colors when there are fewer colors than tabs
            return dividerColors[position % dividerColors.length];
        }

        public void setDividerColors(int... colors) {
            dividerColors = colors;
        }

        public void setIndicatorColors(int... colors) {
            indicatorColors = colors;
        }
    }
}
