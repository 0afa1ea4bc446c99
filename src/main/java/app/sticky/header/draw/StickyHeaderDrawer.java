/*
 * Paints an already measured and laid-out header view onto a RecyclerView's canvas at a given
 * offset. When the layout manager clips to padding, drawing is limited to the padded area, trimmed
 * by the header's trailing margin for the list's orientation. Orientation comes from an
 * OrientationProvider and margins from a MarginCalculator.
 */
package app.sticky.header.draw;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.sticky.header.margin.MarginCalculator;
import app.sticky.header.orientation.OrientationProvider;

public class StickyHeaderDrawer {
    private final OrientationProvider orientationProvider;
    private final MarginCalculator marginCalculator;

    public StickyHeaderDrawer(OrientationProvider orientationProvider) {
        this(orientationProvider, new MarginCalculator());
    }

    private StickyHeaderDrawer(OrientationProvider orientationProvider,
                               MarginCalculator marginCalculator) {
        this.orientationProvider = orientationProvider;
        this.marginCalculator = marginCalculator;
    }
    
    public void drawHeader(RecyclerView parent, Canvas canvas, View header, Rect offset) {
        // The save/restore pair around the clip and translate keeps both changes from affecting
        // anything drawn on the canvas afterwards.
        canvas.save();

        // Without clipToPadding the header may draw over the padding, so no clip is applied.
        if (parent.getLayoutManager().getClipToPadding()) {
            canvas.clipRect(getHeaderBounds(parent, header));
        }

        // The header was laid out at the origin, so translating by the offset places its top-left
        // corner at offset.left, offset.top.
        canvas.translate(offset.left, offset.top);
        header.draw(canvas);
        canvas.restore();
    }
    
    /**
     * The bounds are the padded inner area of the RecyclerView minus the header's right margin for
     * vertical lists, or its bottom margin otherwise. For example, width 1080, right padding 16
     * and right margin 8 give a right edge of 1080 - 16 - 8 = 1056.
     */
    private Rect getHeaderBounds(RecyclerView recyclerView, View header) {
        Rect margins = marginCalculator.getMargins(header);
        final Rect clipBounds;

        // With LinearLayoutOrientationProvider, a non-linear layout manager makes this call throw
        // IllegalStateException.
        if (orientationProvider.getOrientation2(recyclerView) == LinearLayoutManager.VERTICAL) {
            clipBounds = new Rect(
                recyclerView.getPaddingLeft(),
                recyclerView.getPaddingTop(),
                recyclerView.getWidth() - recyclerView.getPaddingRight() - margins.right,
                recyclerView.getHeight() - recyclerView.getPaddingBottom()
            );
        } else {
            clipBounds = new Rect(
                    recyclerView.getPaddingLeft(),
                    recyclerView.getPaddingTop(),
                    recyclerView.getWidth() - recyclerView.getPaddingRight(),
                    recyclerView.getHeight() - recyclerView.getPaddingBottom() - margins.bottom
            );
        }

        return clipBounds;
    }
}
