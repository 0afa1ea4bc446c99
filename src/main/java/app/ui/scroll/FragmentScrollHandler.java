package app.ui.scroll;

import android.support.v4.app.Fragment;

import com.taltator.vtsandroid.fragment.fab.BaseFabFragment;

/**
 * {@link ScrollEventHandler} for hiding and showing the FAB of a fragment while scrolling.
 */
public class FragmentScrollHandler extends ScrollEventHandler {

    private Fragment fragment;

    /**
     * Constructor taking in the FAB context.
     *
     * @param fragment the FAB context
     */
    public FragmentScrollHandler(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHide() {
        // Only a BaseFabFragment exposes the FAB; any other fragment, including null, skips the
        // call.
        if (fragment instanceof BaseFabFragment) {
            ((BaseFabFragment) fragment).hideFab();
        }
    }

    @Override
    public void onShow() {
        if (fragment instanceof BaseFabFragment) {
            ((BaseFabFragment) fragment).showFab();
        }
    }

    /**
     * Left empty so this handler only toggles the FAB, though the inherited paging still counts
     * pages.
     */
    @Override
    public void onLoadMore(int currentPage) {
    }
}
