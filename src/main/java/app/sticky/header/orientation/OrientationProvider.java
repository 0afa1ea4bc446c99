/*
 * Supplies a RecyclerView's layout orientation to the header drawing and measuring code.
 */
package app.sticky.header.orientation;

import android.support.v7.widget.RecyclerView;

public interface OrientationProvider {
    int getOrientation2(RecyclerView recyclerView);
}
