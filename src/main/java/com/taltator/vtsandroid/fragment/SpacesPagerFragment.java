/*
 * Hosts a three-page ViewPager of space lists, with tabs for available, occupied and all spaces,
 * and keeps the pager, the tab highlighting and the host activity in step. The arguments give an
 * optional property id and a bottom-padding flag, which onViewCreated reads before creating the
 * pager adapter with them. Page changes, whether from swiping or from tab clicks, go through
 * onPageSelected. That method notifies the host through PageSelectionListener and brings back the
 * floating action button if it is off screen. The host can also lock swiping and animate the tab
 * bar through setPagingAndShowBar.
 */
package com.taltator.vtsandroid.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageButton;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.common.BaseActivity;
import com.taltator.vtsandroid.adapter.pager.SpacesPagerAdapter;
import com.taltator.vtsandroid.fragment.fab.AbstractOptionFragment;
import com.taltator.vtsandroid.util.widget.sliding_tab.DisableableViewPager;
import com.taltator.vtsandroid.viewbinder.SpacesTabViewHolder;
import app.animation.TransitionUtils;

public class SpacesPagerFragment extends AbstractOptionFragment implements ViewPager.OnPageChangeListener,
        View.OnClickListener {

    private String propertyId;
    private SpacesPagerAdapter pagerAdapter;
    SpacesTabViewHolder pagerBinder;
    private PageSelectionListener listener;
    /**
     * Stays false unless the arguments carry ARG_BOTTOM_PADDING_ENABLED; passed to the pager
     * adapter.
     */
    private Boolean bottomPaddingEnabled = false;

    public static SpacesPagerFragment newInstance(String propertyId, boolean bottomPaddingEnabled) {
        SpacesPagerFragment fragment = new SpacesPagerFragment();
        Bundle args = new Bundle();
        args.putBoolean("ARG_BOTTOM_PADDING_ENABLED", bottomPaddingEnabled);
        // A null id is left out of the arguments, so readArguments leaves propertyId null.
        if (propertyId != null) {
            args.putString("ARG_PROPERTY_ID", propertyId);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Implemented by the hosting activity, which is told the position of every newly selected
     * page.
     */
    public interface PageSelectionListener {
        void notifyPageSelected(int position);
    }

    private void setupPager() {
        // Sets the tab listeners, then shows page 2, the all tab. attachPager has already
        // registered this fragment as page listener, so this selection goes through
        // onPageSelected.
        pagerBinder.setTabClickListeners(this);
        selectDefaultTab();
    }

    private void attachPager() {
        pagerBinder.getViewPager().setAdapter(pagerAdapter);
        pagerBinder.getViewPager().addOnPageChangeListener(this);
    }

    private void readArguments() {
        // Each value is read only when present, so missing keys keep the field defaults.
        if (getArguments() != null) {
            if (getArguments().containsKey("ARG_PROPERTY_ID")) {
                propertyId = getArguments().getString("ARG_PROPERTY_ID");
            }

            if (getArguments().containsKey("ARG_BOTTOM_PADDING_ENABLED")) {
                bottomPaddingEnabled = getArguments().getBoolean("ARG_BOTTOM_PADDING_ENABLED");
            }
        }
    }

    private void selectDefaultTab() {
        pagerBinder.getViewPager().setCurrentItem(2);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement PageSelectionListener, otherwise this cast throws
        // ClassCastException.
        listener = (PageSelectionListener) context;
    }


    @Override
    public int getTitleId() {
        return R.string.home_tab_spaces;
    }

    @Override
    public int getLayoutId() {
        return 102;
    }

    @Override
    public void onClick(View view) {
        DisableableViewPager pager = pagerBinder.getViewPager();
        // Tab ids map to pages 0 available, 1 occupied and 2 all, with a smooth scroll; the
        // resulting page change then updates the tab highlight.
        switch (view.getId()) {
            case R.id.spaces_tab_available:
                pager.setCurrentItem(0, true);
                break;
            case R.id.spaces_tab_occupied:
                pager.setCurrentItem(1, true);
                break;
            case R.id.spaces_tab_all:
                pager.setCurrentItem(2, true);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_spaces_pipeline, container, false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        listener.notifyPageSelected(position);

        // Highlights the tab that matches the page; positions other than 0 to 2 change no tab.
        switch (position) {
            case 0:
                pagerBinder.selectAvailableTab();
                break;
            case 1:
                pagerBinder.selectOccupiedTab();
                break;
            case 2:
                pagerBinder.selectAllTab();
                break;
        }

        final Rect hiddenRect = new Rect();

        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            ImageButton fab = baseActivity.getFab();
            // getGlobalVisibleRect returns false when no part of the button is visible on screen,
            // and only then is the button shown again; the rect itself is not used afterwards.
            if (fab != null && !fab.getGlobalVisibleRect(hiddenRect)) {
                getBaseActivity().showFab();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pagerBinder = new SpacesTabViewHolder(view);
        // Arguments are read before the adapter is built because the adapter takes propertyId and
        // bottomPaddingEnabled.
        readArguments();
        pagerAdapter = new SpacesPagerAdapter(getChildFragmentManager(), propertyId, bottomPaddingEnabled, new SpacesPageFragment.SpacesPageFragmentFactory());
        attachPager();
        setupPager();
    }

    public void setPagingAndShowBar(boolean pagingMode, Animation.AnimationListener animationListener) {
        // A pagingMode of true disables swiping and passes false to the tab container's height
        // animation; false enables swiping and passes true.
        pagerBinder.getViewPager().setPagingEnabled(!pagingMode);
        TransitionUtils.animateGroupHeight(getActivity(),
                pagerBinder.getTabContainer(),
                getActivity().getResources().getDimension(R.dimen.available_occupied_bar_height),
                !pagingMode, animationListener);
    }
}
