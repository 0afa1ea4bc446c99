/*
 * Binds each view of a DealDetailsActivity by looking it up in the given source through the
 * Finder, checking its type with castView, and storing it in the activity's package-visible
 * fields. It then reads the stage-list request path from the source's resources into
 * STAGE_LIST_REQUEST_PATH. The returned unbinder keeps no reference and its unbind does nothing,
 * so the bound fields are never cleared. The activity's layout must already be set when bind runs,
 * because every view is looked up as required.
 */
package com.taltator.vtsandroid.activity;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.util.widget.MaterialProgressBar;
import com.taltator.vtsandroid.util.widget.sliding_tab.VTSSlidingTabLayout;

/**
 * An ViewBinder for {@link com.taltator.vtsandroid.activity.DealDetailsActivity DealDetailsActivity}.
 */
public class DealDetailsActivity$$ViewBinder<T extends DealDetailsActivity> implements ViewBinder<T> {

  /**
   * Each step looks up a view by id, checks its type under the field's name, and then assigns it.
   * The description string passed along names the field in any lookup or cast error. The order of
   * the fields does not matter, since no step reads another's result.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewUnbinder<T> viewUnbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.activity_deal_profile_toolbar, "field 'mToolbar'");
    finder.castView(view, R.id.activity_deal_profile_toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    view = (View) finder.findRequiredView(source, R.id.activity_deal_profile_toolbar_title_text_view, "field 'mToolbarTitleTextView'");
    finder.castView(view, R.id.activity_deal_profile_toolbar_title_text_view, "field 'mToolbarTitleTextView'");
    target.mToolbarTitleTextView = (TextView) view;
    view = (View) finder.findRequiredView(source, R.id.activity_deal_profile_toolbar_view_pager, "field 'mViewPager'");
    finder.castView(view, R.id.activity_deal_profile_toolbar_view_pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
    view = (View) finder.findRequiredView(source, R.id.activity_deal_profile_toolbar_sliding_tabs, "field 'mSlidingTabLayout'");
    finder.castView(view, R.id.activity_deal_profile_toolbar_sliding_tabs, "field 'mSlidingTabLayout'");
    target.mSlidingTabLayout = (VTSSlidingTabLayout) view;
    // The overlay field is typed as a plain View, so no castView check is needed before the
    // assignment.
    view = (View) finder.findRequiredView(source, R.id.activity_deal_details_circular_reveal_overlay, "field 'mCircularRevealOverlay'");
    target.mCircularRevealOverlay = view;
    view = (View) finder.findRequiredView(source, R.id.activity_deal_details_add_item_image_button, "field 'mHideableFab'");
    finder.castView(view, R.id.activity_deal_details_add_item_image_button, "field 'mHideableFab'");
    target.mHideableFab = (FloatingActionButton) view;
    view = (View) finder.findRequiredView(source, R.id.activity_deal_profile_progress_bar, "field 'mProgressBar'");
    finder.castView(view, R.id.activity_deal_profile_progress_bar, "field 'mProgressBar'");
    target.mProgressBar = (MaterialProgressBar) view;
    view = (View) finder.findRequiredView(source, R.id.activity_deal_profile_content_container, "field 'mContentContainer'");
    finder.castView(view, R.id.activity_deal_profile_content_container, "field 'mContentContainer'");
    target.mContentContainer = (RelativeLayout) view;
    // This is a string resource, not a view, so it is read through the source's Context rather
    // than through a lookup.
    target.STAGE_LIST_REQUEST_PATH = finder.getContext(source).getResources().getString(R.string.stage_list_request_path);
    return viewUnbinder;
  }

    /**
     * Protected so that a subclass can return its own unbinder; the default keeps nothing from the
     * target.
     */
    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<>(target);
    }

  /**
   * Holds no fields, so unbinding leaves every view reference in the activity in place.
   */
  protected static class ViewUnbinder<T extends DealDetailsActivity> implements Unbinder {
    protected ViewUnbinder(T target) {
    }

    @Override public void unbind() {
    }
  }
}
