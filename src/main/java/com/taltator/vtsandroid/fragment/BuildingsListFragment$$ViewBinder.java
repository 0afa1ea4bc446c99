/*
 * Fills the view fields of a BuildingsListFragment from an inflated layout, looking each one up by
 * resource id. For each field, bind finds the required view through the Finder, checks it with
 * castView, and then casts it and stores it on the target. The returned unbinder keeps no
 * reference to the target and its unbind does nothing, so the fields stay set after unbinding.
 */
package com.taltator.vtsandroid.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.util.widget.CoordinatorSwipeRefreshLayout;
import com.taltator.vtsandroid.util.widget.MaterialProgressBar;

public class BuildingsListFragment$$ViewBinder<T extends BuildingsListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created through the protected createUnbinder hook, so a subclass can return
    // its own unbinder type.
    BuildingsListUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView is used rather than an optional lookup, so each id must exist in the
    // layout. The quoted text names the field for the Finder's reporting.
    view = finder.findRequiredView(source, R.id.indeterminate_progress_bar, "field 'mProgressBar'");
    finder.castView(view, R.id.indeterminate_progress_bar, "field 'mProgressBar'");
    target.mProgressBar = (MaterialProgressBar)view;
    view = finder.findRequiredView(source, R.id.fragment_portfolio_recycler_view, "field 'mRecyclerView'");
    finder.castView(view, R.id.fragment_portfolio_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView)view;
    view = finder.findRequiredView(source, R.id.fragment_portfolio_swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    finder.castView(view, R.id.fragment_portfolio_swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (CoordinatorSwipeRefreshLayout)view;
    // mEmptyView is declared as a plain View, so it needs no cast step.
    target.mEmptyView = finder.findRequiredView(source, R.id.fragment_portfolio_property_list_empty_view, "field 'mEmptyView'");
    return unbinder;
  }

  protected BuildingsListUnbinder<T> createUnbinder(T target) {
    return new BuildingsListUnbinder<T>(target);
  }

  /**
   * Holds nothing and releases nothing; it only satisfies the Unbinder contract.
   */
  protected static class BuildingsListUnbinder<T extends BuildingsListFragment> implements Unbinder {
    protected BuildingsListUnbinder(T target) {
    }

    @Override public void unbind() {
    }
  }
}
