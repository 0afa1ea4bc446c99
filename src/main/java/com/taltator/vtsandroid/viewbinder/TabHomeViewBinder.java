/*
 * Binds the home activity's views through ButterKnife and exposes each by a getter, after locking
 * the navigation drawer closed. Binding against an Activity searches its window's content, so the
 * constructor must run after the activity has set its content view.
 */
package com.taltator.vtsandroid.viewbinder;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.util.widget.HideableFab;

public class TabHomeViewBinder {

    /**
     * Package-private so the binder class in this package can assign it.
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    /**
     * A ViewStub can be inflated only once. Calling inflate again on the same stub throws, since
     * it has already left its parent.
     */
    @BindView(R.id.nav_drawer_view_stub)
    ViewStub mNavDrawerViewStub;

    @BindView(R.id.activity_home_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.activity_tabhome_toolbar_title_text_view)
    TextView mToolbarTitle;

    @BindView(R.id.activity_home_tabs)
    TabLayout mTopTabLayout;

    @BindView(R.id.activity_home_viewpager)
    ViewPager mViewPager;

    @BindView(R.id.activity_home_footer_bar_layout)
    RelativeLayout mFooterBarLayout;

    @BindView(R.id.activity_home_pulse_tab)
    RadioButton mPulseTab;

    @BindView(R.id.activity_home_home_tab)
    RadioButton mHomeTab;

    @BindView(R.id.activity_home_create_deal_fab)
    HideableFab mCreateDealFab;

    @BindView(R.id.circular_reveal_stub)
    ViewStub mCircularRevealStub;

    @BindView(R.id.activity_home_pulse_dot)
    ImageView mPulseDot;

    @BindView(R.id.home_view_flipper)
    ViewFlipper mViewFlipper;

    @BindView(R.id.extra_fragment_container)
    FrameLayout mExtraFragmentContainer;

    /**
     * ButterKnife.bind throws if any of the fourteen ids is missing from the activity's layout.
     */
    public TabHomeViewBinder(Activity activity) {
        ButterKnife.bind(this, activity);
        // This must follow bind, since mDrawerLayout is null until then. LOCK_MODE_LOCKED_CLOSED
        // stops the user from opening the drawer by gesture, though code can still open it.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public ViewStub getCircularRevealStub() {
        return mCircularRevealStub;
    }

    public HideableFab getCreateDealFab() {
        return mCreateDealFab;
    }

    /**
     * Callers that want the drawer to open by swipe must change the lock mode on this layout
     * themselves.
     */
    public DrawerLayout getDrawerLayout() {
        return mDrawerLayout;
    }

    public FrameLayout getExtraFragmentContainer() {
        return mExtraFragmentContainer;
    }

    public RadioButton getHomeTab() {
        return mHomeTab;
    }

    public ViewStub getNavDrawerViewStub() {
        return mNavDrawerViewStub;
    }

    public ImageView getPulseDot() {
        return mPulseDot;
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public TextView getToolbarTitle() {
        return mToolbarTitle;
    }

    public TabLayout getTopTabLayout() {
        return mTopTabLayout;
    }

    public ViewFlipper getViewFlipper() {
        return mViewFlipper;
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

}
