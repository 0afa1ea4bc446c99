/*
 * Supplies three space-list pages for a property: available, occupied and all spaces. Each page is
 * built by the injected factory from the property id, the empty-spaces flag, two title resource
 * ids and its position. The base FragmentPagerAdapter keeps the fragments once made.
 */
package com.taltator.vtsandroid.adapter.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.fragment.SpacesPageFragment;

public class SpacesPagerAdapter extends FragmentPagerAdapter {

    private final SpacesPageFragment.SpacesPageFragmentFactory pageFactory;
    private final String propertyId;
    /**
     * Passed unchanged to every page.
     */
    private final boolean showEmptySpaces;

    public SpacesPagerAdapter(FragmentManager fragmentManager, String propertyId, boolean
        isAvailableSpaceEnabled, SpacesPageFragment.SpacesPageFragmentFactory pageFactory) {
        super(fragmentManager);
        this.pageFactory = pageFactory;
        this.propertyId = propertyId;
        this.showEmptySpaces = isAvailableSpaceEnabled;
    }

    @Override
    public Fragment getItem(int position) {

        int barTitle;
        // String resource for the page's empty view, paired with the bar title for the same
        // position.
        int viewTitle;

        switch (position) {

            // Available spaces are being listed.

            case 0:
                barTitle = R.string.spaces_tab_title_available;
                viewTitle = R.string.spaces_tab_title_empty_available;
                break;

            // Occupied spaces are being listed.

            case 1:
                barTitle = R.string.spaces_tab_title_occupied;
                viewTitle = R.string.spaces_tab_title_empty_occupied;
                break;

            // All spaces are being listed.

            case 2:
                barTitle = R.string.spaces_tab_title_all;
                viewTitle = R.string.spaces_tab_title_empty_all;
                break;

            default:
                // Only positions 0 to 2 exist, matching getCount; any other index fails at once
                // rather than returning a null page.
                throw new UnsupportedOperationException("No fragment is defined for this position");
        }
        // The position is passed through, so each page knows which of the three lists it shows.
        return pageFactory.newInstance(propertyId, showEmptySpaces, barTitle, viewTitle, position);
    }

    @Override
    public int getCount() {
        return 3;
    }
}
