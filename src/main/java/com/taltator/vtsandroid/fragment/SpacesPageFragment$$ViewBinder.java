/*
 * ButterKnife view binding for SpacesPageFragment: bind looks up four required views in the
 * inflated page layout and stores them in the fragment's package-visible fields, then returns an
 * unbinder. The fragment calls it through ButterKnife.bind in onViewCreated, so the fields are
 * null before that point.
 */
package com.taltator.vtsandroid.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltator.vtsandroid.R;

public class SpacesPageFragment$$ViewBinder<T extends SpacesPageFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    SpacesPageFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted field name is
    // used to label that failure.
    view = finder.findRequiredView(source, R.id.activity_space_list_view_pager_page_recycler_view, "field 'spacesRecyclerView'");
    // The castView result is ignored, and the plain cast on the next line does the assignment.
    finder.castView(view, R.id.activity_space_list_view_pager_page_recycler_view, "field 'spacesRecyclerView'");
    target.spacesRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.activity_space_list_swipe_refresh_layout, "field 'swipeRefreshLayout'");
    finder.castView(view, R.id.activity_space_list_swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.activity_space_list_empty_view_layout, "field 'emptyLayout'");
    finder.castView(view, R.id.activity_space_list_empty_view_layout, "field 'emptyLayout'");
    target.emptyLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.activity_space_list_empty_view_message_text_view, "field 'emptyTextView'");
    finder.castView(view, R.id.activity_space_list_empty_view_message_text_view, "field 'emptyTextView'");
    target.emptyTextView = (TextView) view;
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own unbinder type.
   */
  protected SpacesPageFragmentUnbinder<T> createUnbinder(T target) {
    return new SpacesPageFragmentUnbinder<>(target);
  }

  protected static class SpacesPageFragmentUnbinder<T extends SpacesPageFragment> implements Unbinder {
    protected SpacesPageFragmentUnbinder(T target) {
    }

    /**
     * Unbinding does nothing, so the bound fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
  }
}
