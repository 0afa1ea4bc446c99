/*
 * Assigns the fourteen view fields of a TabHomeViewBinder from a source, which for that class is
 * an Activity. Each field gets a required lookup by id, then a castView call tagged with the
 * field's name, then a direct cast. The steps run in declaration order, from the drawer layout to
 * the extra fragment container. The returned Unbinder comes from createUnbinder and does no work.
 */
package com.taltator.vtsandroid.viewbinder;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.util.widget.HideableFab;

public class TabHomeViewBinder$$ViewBinder<T extends TabHomeViewBinder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        TabHomeUnbinder unbinder = createUnbinder(target);

        View view;

        // A missing id throws here, before any later field is assigned, so a failure midway leaves
        // the target half filled.
        view = (View) finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
        finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
        target.mDrawerLayout = (DrawerLayout) view;

        // The stubs are bound as ViewStub objects. Once a stub is inflated it leaves the
        // hierarchy, and the field still points at the stub, not at the inflated layout.
        view = (View) finder.findRequiredView(source, R.id.nav_drawer_view_stub, "field 'mNavDrawerViewStub'");
        finder.castView(view, R.id.nav_drawer_view_stub, "field 'mNavDrawerViewStub'");
        target.mNavDrawerViewStub = (ViewStub) view;

        view = (View) finder.findRequiredView(source, R.id.activity_home_toolbar, "field 'mToolbar'");
        finder.castView(view, R.id.activity_home_toolbar, "field 'mToolbar'");
        target.mToolbar = (Toolbar) view;

        view = (View) finder.findRequiredView(source, R.id.activity_tabhome_toolbar_title_text_view, "field 'mToolbarTitle'");
        finder.castView(view, R.id.activity_tabhome_toolbar_title_text_view, "field 'mToolbarTitle'");
        target.mToolbarTitle = (TextView) view;

        view = (View) finder.findRequiredView(source, R.id.activity_home_tabs, "field 'mTopTabLayout'");
        finder.castView(view, R.id.activity_home_tabs, "field 'mTopTabLayout'");
        target.mTopTabLayout = (TabLayout) view;

        view = (View) finder.findRequiredView(source, R.id.activity_home_viewpager, "field 'mViewPager'");
        finder.castView(view, R.id.activity_home_viewpager, "field 'mViewPager'");
        target.mViewPager = (ViewPager) view;

        view = (View) finder.findRequiredView(source, R.id.activity_home_footer_bar_layout, "field 'mFooterBarLayout'");
        finder.castView(view, R.id.activity_home_footer_bar_layout, "field 'mFooterBarLayout'");
        target.mFooterBarLayout = (RelativeLayout) view;

        // The pulse and home tabs are each bound as a RadioButton. A view of another type at
        // either id fails at the direct cast.
        view = (View) finder.findRequiredView(source, R.id.activity_home_pulse_tab, "field 'mPulseTab'");
        finder.castView(view, R.id.activity_home_pulse_tab, "field 'mPulseTab'");
        target.mPulseTab = (RadioButton) view;

        view = (View) finder.findRequiredView(source, R.id.activity_home_home_tab, "field 'mHomeTab'");
        finder.castView(view, R.id.activity_home_home_tab, "field 'mHomeTab'");
        target.mHomeTab = (RadioButton) view;

        // The layout must hold a HideableFab at this id for the cast to succeed; a plain button
        // there throws.
        view = (View) finder.findRequiredView(source, R.id.activity_home_create_deal_fab, "field 'mCreateDealFab'");
        finder.castView(view, R.id.activity_home_create_deal_fab, "field 'mCreateDealFab'");
        target.mCreateDealFab = (HideableFab) view;

        // This second stub follows the same rule as the drawer stub above.
        view = (View) finder.findRequiredView(source, R.id.circular_reveal_stub, "field 'mCircularRevealStub'");
        finder.castView(view, R.id.circular_reveal_stub, "field 'mCircularRevealStub'");
        target.mCircularRevealStub = (ViewStub) view;

        view = (View) finder.findRequiredView(source, R.id.activity_home_pulse_dot, "field 'mPulseDot'");
        finder.castView(view, R.id.activity_home_pulse_dot, "field 'mPulseDot'");
        target.mPulseDot = (ImageView) view;

        view = (View) finder.findRequiredView(source, R.id.home_view_flipper, "field 'mViewFlipper'");
        finder.castView(view, R.id.home_view_flipper, "field 'mViewFlipper'");
        target.mViewFlipper = (ViewFlipper) view;

        view = (View) finder.findRequiredView(source, R.id.extra_fragment_container, "field 'mExtraFragmentContainer'");
        finder.castView(view, R.id.extra_fragment_container, "field 'mExtraFragmentContainer'");
        target.mExtraFragmentContainer = (FrameLayout) view;

        return unbinder;
    }

    /**
     * Subclasses may override this to supply an unbinder. The one returned here keeps no reference
     * to target.
     */
    protected TabHomeUnbinder<T> createUnbinder(T target) {
        return new TabHomeUnbinder<>(target);
    }

    protected static class TabHomeUnbinder<T extends TabHomeViewBinder> implements Unbinder {

        protected TabHomeUnbinder(T target) {
        }

        /**
         * Empty, so the target's fields stay set after unbind.
         */
        @Override public void unbind() {
        }

    }
}
