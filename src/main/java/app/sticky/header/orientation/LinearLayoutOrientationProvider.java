/*
 * Reports the orientation of a RecyclerView's layout manager for the sticky-header code. It
 * accepts only LinearLayoutManager and its subclasses, and any other or missing layout manager
 * throws IllegalStateException.
 */
package app.sticky.header.orientation;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class LinearLayoutOrientationProvider implements OrientationProvider {
    @Override
    public int getOrientation2(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (!(layoutManager instanceof LinearLayoutManager)) {
            throw new IllegalStateException(
                "StickyListHeadersDecoration can only be used with a LinearLayoutManager.");
        }

        return ((LinearLayoutManager) layoutManager).getOrientation();
    }
}
