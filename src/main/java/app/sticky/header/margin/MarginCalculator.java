package app.sticky.header.margin;

import android.graphics.Rect;
import android.view.View;

import com.timehop.stickyheadersrecyclerview.calculation.DimensionCalculator;

/**
 * The margins of a header view, read from its layout params; a view without margin params has
 * none.
 */
public class MarginCalculator extends DimensionCalculator {

    public Rect getMargins(View view) {
        Rect margins = new Rect();
        initMargins(margins, view);
        return margins;
    }
}
