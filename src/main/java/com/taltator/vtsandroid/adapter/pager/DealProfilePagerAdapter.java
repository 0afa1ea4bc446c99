/*
 * Supplies the four pages of a deal profile pager: deal info, deal terms, comments and documents.
 * The first two are built from the Deal given to the constructor, and titles come from a string
 * array resource looked up by position.
 */
package com.taltator.vtsandroid.adapter.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.fragment.DealDetailsCommentsFragment;
import com.taltator.vtsandroid.fragment.DealDetailsInfoFragment;
import com.taltator.vtsandroid.fragment.DealTermsFragment;
import com.taltator.vtsandroid.fragment.DocumentsFragment;
import com.taltator.vtsandroid.model.Deal;


public class DealProfilePagerAdapter extends FragmentStatePagerAdapter {

    private Deal deal;

    public DealProfilePagerAdapter(FragmentManager fragmentManager, Deal deal) {
        super(fragmentManager);
        this.deal = deal;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // Pages 0 and 1 are built from the Deal held by the adapter, so a new adapter is
                // needed to show a different deal.
                return DealDetailsInfoFragment.newInstance(deal);

            case 1:
                return DealTermsFragment
                    .newInstance(deal.getDealTermList(), deal.getId(), deal.getUnitsLabel());

            case 2:
                return new DealDetailsCommentsFragment();

            case 3:
                return new DocumentsFragment();

            default:
                // Unreachable while getCount returns 4, since the pager asks only for positions 0
                // to 3.
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The resource array must hold at least four entries, in page order, or a title lookup
        // throws.
        String[] titles = VTS.getAppResources().getStringArray(R.array.deal_profile_page_titles);
        return titles[position];
    }

    @Override
    public int getCount() {
        return 4;
    }
}
