/*
 * Holds the navigation drawer's views, filled by ButterKnife from a drawer view, and exposes each
 * through a getter.
 */
package com.taltator.vtsandroid.viewbinder;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltator.vtsandroid.R;

public class NavDrawerViewBinder {

    /**
     * The fields are package-private rather than private so the binder class in this package can
     * assign them directly.
     */
    @BindView(R.id.home_navigation_drawer_swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.portfolio_set_recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.customer_support_row_container)
    LinearLayout mCustomerSupportLayout;

    @BindView(R.id.notifications_row_container)
    LinearLayout mNotificationsLayout;

    @BindView(R.id.logout_row_container)
    LinearLayout mLogoutLayout;

    /**
     * Once bind returns, all five fields are set. bind throws if any of the ids is missing from
     * drawerView.
     */
    public NavDrawerViewBinder(View drawerView) {
        ButterKnife.bind(this, drawerView);
    }

    public LinearLayout getCustomerSupportLayout() {
        return mCustomerSupportLayout;
    }

    public LinearLayout getLogoutLayout() {
        return mLogoutLayout;
    }

    public LinearLayout getNotificationsLayout() {
        return mNotificationsLayout;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

}
