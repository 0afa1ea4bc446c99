package app.ui.scroll;

import android.content.Context;

import com.taltator.vtsandroid.activity.common.BaseActivity;

/**
 * {@link ScrollEventHandler} for hiding and showing the FAB of an activity while scrolling.
 */
public class ActivityScrollHandler extends ScrollEventHandler {

    private Context context;

    /**
     * Constructor taking in the FAB context.
     *
     * @param context the FAB context
     */
    public ActivityScrollHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onHide() {
        // Only a BaseActivity exposes hideFab; any other context, including null, turns this into
        // a no-op.
        if (context instanceof BaseActivity) {
                ((BaseActivity) context).hideFab();
        }
    }

    @Override
    public void onShow() {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showFab();
        }
    }

    /**
     * Paging is not used here, but the base listener still advances its page counter.
     */
    @Override
    public void onLoadMore(int currentPage) {
    }
}
