package app.ui.scroll;

import android.support.v7.widget.RecyclerView;

/**
 * Component responsible for processing scroll events for the {@link RecyclerView}.  Uses the
 * {@link ScrollEventDetector} to determine when to show/hide the FAB.
 */
public abstract class ScrollEventHandler extends EndlessScrollListener {

    /**
     * Each handler keeps its own detector, so visibility state is not shared between lists.
     */
    ScrollEventDetector detector = new ScrollEventDetector();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Paging runs first, so onLoadMore fires before the FAB is hidden or shown for the same
        // scroll.
        super.onScrolled(recyclerView, dx, dy);

        // dy is positive toward later items and negative back toward earlier ones.
        ScrollState.ScrollEvent event = detector.detect(dy);

        switch (event) {
            case HIDE_EVENT:
                onHide();
                break;
            case SHOW_EVENT:
                onShow();
                break;
            case IGNORE_EVENT:
            default:
                break;
        }
    }

    /**
     * Called when the scroll indicates the FAB should be hidden.
     */
    public abstract void onHide();

    /**
     * Called when the scroll indicates the FAB should be shown.
     */
    public abstract void onShow();

}
