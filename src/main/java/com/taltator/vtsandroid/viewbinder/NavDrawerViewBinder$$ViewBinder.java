/*
 * Fills the five annotated view fields of a NavDrawerViewBinder from a source view, using
 * ButterKnife's Finder. For each field, bind looks the view up by id as a required view and runs
 * castView with a description naming the field. It then assigns the view with a direct cast.
 * Finally it returns an Unbinder whose unbind does nothing.
 */
package com.taltator.vtsandroid.viewbinder;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltator.vtsandroid.R;

public class NavDrawerViewBinder$$ViewBinder<T extends NavDrawerViewBinder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        NavDrawerUnbinder unbinder = createUnbinder(target);

        View view;

        // findRequiredView throws instead of returning null when the id is absent, and the quoted
        // field name goes into that error. So once bind returns, every field is non-null.
        view = (View) finder.findRequiredView(source, R.id.home_navigation_drawer_swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
        finder.castView(view, R.id.home_navigation_drawer_swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = (SwipeRefreshLayout) view;

        view = (View) finder.findRequiredView(source, R.id.portfolio_set_recyclerview, "field 'mRecyclerView'");
        finder.castView(view, R.id.portfolio_set_recyclerview, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) view;

        view = (View) finder.findRequiredView(source, R.id.customer_support_row_container, "field 'mCustomerSupportLayout'");
        finder.castView(view, R.id.customer_support_row_container, "field 'mCustomerSupportLayout'");
        target.mCustomerSupportLayout = (LinearLayout) view;

        view = (View) finder.findRequiredView(source, R.id.notifications_row_container, "field 'mNotificationsLayout'");
        finder.castView(view, R.id.notifications_row_container, "field 'mNotificationsLayout'");
        target.mNotificationsLayout = (LinearLayout) view;

        view = (View) finder.findRequiredView(source, R.id.logout_row_container, "field 'mLogoutLayout'");
        finder.castView(view, R.id.logout_row_container, "field 'mLogoutLayout'");
        target.mLogoutLayout = (LinearLayout) view;

        return unbinder;
    }

    /**
     * Protected so a subclass can return its own unbinder. The one returned here keeps nothing
     * from target.
     */
    protected NavDrawerUnbinder<T> createUnbinder(T target) {
        return new NavDrawerUnbinder<>(target);
    }

    protected static class NavDrawerUnbinder<T extends NavDrawerViewBinder> implements Unbinder {

        protected NavDrawerUnbinder(T target) {
        }

        /**
         * Leaves the target's fields set, so the views stay reachable through the target after
         * unbind.
         */
        @Override public void unbind() {
        }

    }
}
