/*
 * Creates, measures and caches sticky header views, keyed by the adapter's header id. On a cache
 * miss it asks the adapter to create and bind a header for the position. It then measures the
 * header against the parent's size and padding, with the scrolling axis left unconstrained, and
 * lays it out at the origin for later drawing. invalidate discards every cached view.
 */
package app.sticky.header.view;

import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import app.sticky.header.orientation.OrientationProvider;

public class CachedHeaderViewProvider implements HeaderViewProvider {
    private final StickyRecyclerHeadersAdapter adapter;
    private final OrientationProvider orientationProvider;
    /**
     * The cache is keyed by header id, so all positions sharing an id reuse one view instance.
     */
    private final LongSparseArray<View> viewCache = new LongSparseArray<>();

    public CachedHeaderViewProvider(StickyRecyclerHeadersAdapter adapter, OrientationProvider orientationProvider) {
        this.adapter = adapter;
        this.orientationProvider = orientationProvider;
    }

    @Override
    public View getHeaderView(RecyclerView parent, int position) {
        // The view is bound only for the first position seen with this id. Later positions with
        // the same id get that view without rebinding.
        long headerId = this.adapter.getHeaderId(position);
        View header = viewCache.get(headerId);

        if (header == null) {
            RecyclerView.ViewHolder holder = this.adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(holder, position);
            header = holder.itemView;

            // The header gets WRAP_CONTENT params when it has none, because the measuring below
            // reads width and height from its layout params.
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            final int widthSpec,heightSpec;
            // For vertical lists the width is fixed to the parent and the height is free.
            // Horizontal lists reverse this.
            if (orientationProvider.getOrientation2(parent) == LinearLayoutManager.VERTICAL) {
                widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
                heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            } else {
                widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.UNSPECIFIED);
                heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.EXACTLY);
            }

            // getChildMeasureSpec subtracts the padding from the parent spec. For example, an
            // EXACTLY 1080 width with 16 + 16 padding and a WRAP_CONTENT header gives AT_MOST
            // 1048.
            final int childWidthSpec = ViewGroup.getChildMeasureSpec(
                    widthSpec,
                    parent.getPaddingLeft() + parent.getPaddingRight(),
                    header.getLayoutParams().width);
            final int childHeightSpec = ViewGroup.getChildMeasureSpec(
                    heightSpec,
                    parent.getPaddingTop() + parent.getPaddingBottom(),
                    header.getLayoutParams().height);

            header.measure(childWidthSpec, childHeightSpec);
            // Laying out at 0,0 gives the view its measured size, and StickyHeaderDrawer positions
            // it later by translating the canvas.
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());

            viewCache.put(headerId, header);
        }

        return header;
    }

    @Override
    public void invalidate() {
        // The cached views keep whatever data they were bound with, so clearing the cache is the
        // only way to make new bindings take effect.
        viewCache.clear();
    }
}
