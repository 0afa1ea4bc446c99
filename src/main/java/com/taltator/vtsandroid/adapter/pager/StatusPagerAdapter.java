/*
 * Supplies one deal-list page per deal status for a property, or per fallback stage title when no
 * statuses are given. Each page is created with a title, status and property id. Pages are tracked
 * by position from both getItem and instantiateItem and dropped in destroyItem. The map lets
 * updateStatuses, reloadFragments, setFragmentsEnabled and releaseFragments reach every live page.
 */
package com.taltator.vtsandroid.adapter.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import app.ui.dealterm.StageUtils;

import com.taltator.vtsandroid.fragment.DealListFragment2;
import com.taltator.vtsandroid.model.Status;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatusPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Stage titles used only when statuses is null or empty; loaded on construction and on each
     * status update in that case.
     */
    private String[] fallbackTitles;
    private List<Status> statuses;
    private String propertyId;
    /**
     * Fragments instantiated by the pager, keyed by position. destroyItem drops them, so the map
     * holds only live pages.
     */
    private HashMap<Integer, DealListFragment2> fragmentsByPosition;

    public StatusPagerAdapter(FragmentManager fragmentManager, String propertyId,
                              List<Status> statuses) {
        super(fragmentManager);
        this.fragmentsByPosition = new HashMap<>();
        this.propertyId = propertyId;
        this.statuses = statuses;
        loadFallbackTitles();
    }

    private void loadFallbackTitles() {

        // Load fallback stages if not provided.

        if (!hasStatuses()) {
            // When statuses are present this is skipped and any older array is kept, which is
            // harmless because every reader checks hasStatuses first.
            fallbackTitles = StageUtils.loadStageTitles();
        }
    }

    private void updateFragments() {
        // Only live pages are updated; pages not yet created get the new filters from getItem when
        // they are built.
        for (int i = 0; hasStatuses() && i < statuses.size(); i++) {
            Status status = statuses.get(i);
            DealListFragment2 fragment = fragmentsByPosition.get(Integer.valueOf(i));
            if (fragment != null) {
                fragment.setFilters(status.getTitle(), status.getStatus(), propertyId);
                fragment.refreshData();
            }
        }
    }

    private boolean hasStatuses() {
        return statuses != null && statuses.size() > 0;
    }

    /**
     * Order matters: fields and fallback titles change first so that notifyDataSetChanged sees the
     * new count and titles, then live pages get the new filters and reload.
     */
    public void updateStatuses(String propertyId, List<Status> statuses) {
        this.propertyId = propertyId;
        this.statuses = statuses;
        loadFallbackTitles();
        notifyDataSetChanged();
        updateFragments();
    }

    public void reloadFragments() {
        for (Map.Entry<Integer, DealListFragment2> entry : fragmentsByPosition.entrySet()) {
            DealListFragment2 fragment = entry.getValue();
            fragment.refreshData();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (item instanceof DealListFragment2) {
            fragmentsByPosition.put(Integer.valueOf(position), (DealListFragment2) item);
        }
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        fragmentsByPosition.remove(Integer.valueOf(position));
    }

    @Override
    public int getCount() {
        // Example: five statuses give five pages; a null or empty list with four fallback titles
        // gives four; with neither there are no pages.
        return (hasStatuses()) ? statuses.size() :
            (fallbackTitles != null) ? fallbackTitles.length : 0;
    }

    @Override
    public Fragment getItem(int position) {
        // With fallback titles the status stays empty and only the title is set for the page.
        String fragTitle = "";
        String status = "";
        if (hasStatuses()) {
            Status dealStatus = statuses.get(position);
            fragTitle = dealStatus.getTitle();
            status = dealStatus.getStatus();
        } else {
            fragTitle = fallbackTitles[position];
        }
        DealListFragment2 fragment = DealListFragment2.newInstance(fragTitle, status, propertyId);

        // The page is recorded here and again in instantiateItem, so it is reachable as soon as it
        // is created.
        fragmentsByPosition.put(Integer.valueOf(position), fragment);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Tabs show the status abbreviation, while the page itself gets the full title.
        return (hasStatuses()) ? statuses.get(position).getAbbr() : fallbackTitles[position];
    }

    public DealListFragment2 getFragment(int index) {
        // Null for a position with no live page.
        return fragmentsByPosition.get(Integer.valueOf(index));
    }

    public void setFragmentsEnabled(boolean enabled) {
        for (DealListFragment2 fragment: fragmentsByPosition.values()) {
            // Applies to live pages only; a page created later starts with its own default.
            fragment.setSwipeEnabled(enabled);
        }
    }

    public void releaseFragments() {
        for (Map.Entry<Integer, DealListFragment2> entry: fragmentsByPosition.entrySet()) {
            // Each live page is told to release its latch, in the map's iteration order.
            entry.getValue().releaseLatch();
        }
    }
}
