/*
 * Supplies the three pages for editing a deal term: basic terms, base rent and leasing costs. The
 * three fragments are created once in the constructor and reused. Each time the pager asks for
 * one, it is first initialised from the DealTerm and then recorded by position, so callers can
 * reach live pages through getFragment until destroyItem removes them.
 */
package com.taltator.vtsandroid.adapter.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import logging.log.Logger;

import com.taltator.vtsandroid.fragment.AddBasicDealTermsPageFragment;
import com.taltator.vtsandroid.fragment.BaseRentFragment;
import com.taltator.vtsandroid.fragment.LeasingCostsFragment;
import com.taltator.vtsandroid.model.DealTerm;

import java.util.HashMap;
import java.util.Map;

public class DealTermPagerAdapter extends FragmentStatePagerAdapter {

    private DealTerm dealTerm;
    /**
     * Created once and reused, so each getItem call returns this same instance rather than a new
     * fragment.
     */
    private AddBasicDealTermsPageFragment firstFragment;
    private BaseRentFragment secondFragment;
    private LeasingCostsFragment thirdFragment;
    /**
     * Fragments returned by getItem, keyed by position; destroyItem removes entries, so it holds
     * only pages the pager currently keeps.
     */
    private Map<Integer, Fragment> fragmentsByPosition;

    public DealTermPagerAdapter(FragmentManager manager, DealTerm dealTerm) {
        super(manager);
        this.firstFragment = new AddBasicDealTermsPageFragment();
        this.secondFragment = new BaseRentFragment();
        this.thirdFragment = new LeasingCostsFragment();
        this.fragmentsByPosition = new HashMap<>();
        this.dealTerm = dealTerm;
    }

    public AddBasicDealTermsPageFragment getFirstFragment() {
        return firstFragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        fragmentsByPosition.remove(Integer.valueOf(position));
    }

    @Override
    public Fragment getItem(int index) {
        switch (index) {
            case 0:
                // Initialisation runs on every getItem call, so a page rebuilt after destruction
                // gets its term lists again.
                firstFragment.initTermLists(dealTerm);
                registerFragment(index, firstFragment);
                return firstFragment;

            case 1:
                secondFragment.initTermLists(dealTerm);
                registerFragment(index, secondFragment);
                return secondFragment;

            case 2:
                thirdFragment.ensureImprovementLists(dealTerm);
                registerFragment(index, thirdFragment);
                return thirdFragment;

            default:
                return null;
        }
    }

    /**
     * Returns null for any position not created yet or already destroyed.
     */
    public Fragment getFragment(int position) {
        return fragmentsByPosition.get(position);
    }

    /**
     * A null fragment is logged and not stored, so getFragment keeps returning null for that
     * position.
     */
    private void registerFragment(int index, Fragment fourth) {
        if (fourth != null) {
            fragmentsByPosition.put(index, fourth);
        } else {
            Logger.d("ViewPager fragment not available");
        }
    }

    @Override
    public int getCount() {
        return 3;
    }
}
