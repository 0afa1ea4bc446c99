/*
 * Supplies the main screen's two pages to a ViewPager: the buildings list first, then the deals
 * pipeline. Both fragments are created once with the adapter and stored in a list beside their
 * titles, which are resolved from each fragment's title id when it is added, so the two lists stay
 * index-aligned. refresh reaches into the deals page's nested pager to reload its pages as well.
 */
package com.taltator.vtsandroid.adapter.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.fragment.BuildingsListFragment;
import com.taltator.vtsandroid.fragment.DealsPipelineFragment;
import com.taltator.vtsandroid.fragment.fab.AbstractOptionFragment;

import java.util.ArrayList;
import java.util.List;

public class MainPagerAdapter extends FragmentStatePagerAdapter {

    private final List<AbstractOptionFragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private final BuildingsListFragment buildingsFragment = BuildingsListFragment.newInstance();
    /**
     * Holds the DealsPipelineFragment, the second page. refresh also uses it to reach the nested
     * status pager.
     */
    private final DealsPipelineFragment settingsFragment = DealsPipelineFragment.newInstance();

    public MainPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        addPage(buildingsFragment);
        addPage(settingsFragment);
    }

    /**
     * Adds the fragment and its title at the same index, which getPageTitle depends on. VTS
     * application resources must be available when the adapter is constructed.
     */
    void addPage(AbstractOptionFragment fragment) {
        fragments.add(fragment);
        titles.add(VTS.getAppResources().getString(fragment.getTitleId()));
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int index) {
        // Returns the stored instance rather than creating a new fragment, so the same two
        // fragment objects are handed out for the adapter's whole life.
        return fragments.get(index);
    }

    @Override
    public CharSequence getPageTitle(int index) {
        return titles.get(index);
    }

    /**
     * Restarts the buildings page, refreshes the deals page, and then reloads the fragments of the
     * status pager nested inside the deals page.
     */
    public void refresh() {
        buildingsFragment.restart();
        settingsFragment.refresh();
        final ViewPager statusViewPager = settingsFragment.getViewPager();
        // The cast assumes the nested pager's adapter is a StatusPagerAdapter; any other adapter
        // type throws ClassCastException.
        final StatusPagerAdapter adapter = (StatusPagerAdapter) statusViewPager.getAdapter();
        adapter.reloadFragments();
    }

    /**
     * Uses the fragment's layout id as the page type, so two pages with the same layout report the
     * same type.
     */
    public int getPageType(int position) {
        return fragments.get(position).getLayoutId();
    }
}
