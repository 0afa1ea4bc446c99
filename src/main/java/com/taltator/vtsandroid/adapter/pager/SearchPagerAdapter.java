/*
 * Supplies the search screen's tabs: top results, deals, portfolio and contacts, with titles from
 * a string array resource. Each fragment the pager instantiates is recorded by position in a
 * SparseArray and removed again in destroyItem. Callers can then collect the live tabs that act as
 * search listeners or result views and push a query to all of them.
 */
package com.taltator.vtsandroid.adapter.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import app.listing.contract.ListingTextView;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.SearchActivity;
import com.taltator.vtsandroid.fragment.ContactsSearchFragment;
import com.taltator.vtsandroid.fragment.DealSearchFragment;
import com.taltator.vtsandroid.fragment.PortfolioFragment;
import com.taltator.vtsandroid.fragment.TopSearchFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchPagerAdapter extends FragmentStatePagerAdapter {

    private String[] titles;
    /**
     * Live fragments keyed by position; filled in instantiateItem and emptied in destroyItem, so
     * only pages the pager currently holds are listed.
     */
    private SparseArray<Fragment> fragments;

    public SearchPagerAdapter(FragmentManager fragmentManager, SearchActivity context) {
        super(fragmentManager);
        titles = context.getResources().getStringArray(R.array.search_tabs);
        fragments = new SparseArray<>();
    }

    /**
     * @return The instantiated fragments that implement {@link SearchActivity.SearchListener}.
     */

    public List<SearchActivity.SearchListener> getSearchTabFragments() {
        // The result lists live tabs only, ordered by position, and a tab that is not a
        // SearchListener is skipped.
        List<SearchActivity.SearchListener> searchTabs = new ArrayList<>();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.valueAt(i);
            if (fragment != null && fragment instanceof SearchActivity.SearchListener) {
                searchTabs.add((SearchActivity.SearchListener) fragment);
            }
        }
        return searchTabs;
    }

    /**
     * @return The instantiated fragments that implement {@link ListingTextView}.
     */

    public List<ListingTextView> getResultFragments() {
        // Same walk as getSearchTabFragments, but it selects tabs that are ListingTextViews; a tab
        // can appear in both lists.
        List<ListingTextView> resultFragments = new ArrayList<>();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.valueAt(i);
            if (fragment != null && fragment instanceof ListingTextView) {
                resultFragments.add((ListingTextView) fragment);
            }
        }
        return resultFragments;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the entry first keeps the lists above from returning a fragment that is being
        // destroyed.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // The tab count follows the resource array; positions past 3 would get a null fragment
        // from getItem.
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new TopSearchFragment.TopSearchFragmentFactory().create();
            case 1:
                return new DealSearchFragment();
            case 2:
                return new PortfolioFragment();
            case 3:
                return new ContactsSearchFragment.ContactsSearchFragmentFactory().create();
            default:
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class either returns a fragment it already holds or builds one through getItem,
        // so recording it here covers both cases.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }
}
