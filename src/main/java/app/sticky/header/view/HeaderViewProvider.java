/*
 * Supplies the header view for an adapter position and lets callers drop any cached header views.
 */
package app.sticky.header.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface HeaderViewProvider {
    View getHeaderView(RecyclerView parent, int position);

    void invalidate();
}
