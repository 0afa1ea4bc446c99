/*
 * Connects the layout's views to the fields of a PropertyActivity. bind looks up each view by
 * resource id in the given source, checks its type and stores it in the matching field of the
 * target, then returns the Unbinder made by createUnbinder. The lookups run one after another, in
 * field order, through a single reused local. Every lookup is required, so a layout missing any of
 * these ids stops binding at that point, and the error carries the quoted field description. The
 * returned PropertyUnbinder keeps no references, and its unbind does nothing.
 */
package com.taltator.vtsandroid.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.util.widget.HideableFab;
import com.taltator.vtsandroid.util.widget.MaterialProgressBar;
import com.taltator.vtsandroid.util.widget.sliding_tab.DisableableViewPager;

/**
 * The type parameter lets this binder fill the same fields on PropertyActivity or any subclass of
 * it.
 */
public class PropertyActivity$$ViewBinder<T extends PropertyActivity> implements ViewBinder<T> {

  /**
   * The unbinder is created before any lookup. Fields assigned before a failing lookup keep their
   * views, because nothing is rolled back.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {

    PropertyUnbinder<T> unbinder = createUnbinder(target);
    View view;
      // findRequiredView fails rather than returning null when the id is absent, so every field
      // below is non-null once bind returns.
      view = (View) finder.findRequiredView(source, R.id.property_activity_coordinator_layout, "field 'coordinatorLayout'");
      // castView checks the view against the field's declared type and reports the description on
      // a mismatch. Its result is dropped, and the plain cast on the next line does the
      // assignment.
      finder.castView(view, R.id.property_activity_coordinator_layout, "field 'coordinatorLayout'");
      target.coordinatorLayout = (CoordinatorLayout) view;
      view = (View) finder.findRequiredView(source, R.id.activity_home_appbar, "field 'appBarLayout'");
      finder.castView(view, R.id.activity_home_appbar, "field 'appBarLayout'");
      target.appBarLayout = (AppBarLayout) view;
      view = (View) finder.findRequiredView(source, R.id.activity_property_toolbar, "field 'toolbar'");
      finder.castView(view, R.id.activity_property_toolbar, "field 'toolbar'");
      target.toolbar = (Toolbar) view;
      view = (View) finder.findRequiredView(source, R.id.activity_property_space_share_toolbar, "field 'spaceShareToolbar'");
      finder.castView(view, R.id.activity_property_space_share_toolbar, "field 'spaceShareToolbar'");
      target.spaceShareToolbar = (Toolbar) view;
      view = (View) finder.findRequiredView(source, R.id.next_share_button, "field 'nextShareButton'");
      finder.castView(view, R.id.next_share_button, "field 'nextShareButton'");
      target.nextShareButton = (Button) view;
      view = (View) finder.findRequiredView(source, R.id.toolbar_selections_cancel_button, "field 'cancelShareButton'");
      finder.castView(view, R.id.toolbar_selections_cancel_button, "field 'cancelShareButton'");
      target.cancelShareButton = (Button) view;
      view = (View) finder.findRequiredView(source, R.id.toolbar_selections_num_selected_txt, "field 'selectedCount'");
      finder.castView(view, R.id.toolbar_selections_num_selected_txt, "field 'selectedCount'");
      target.selectedCount = (TextView) view;
      view = (View) finder.findRequiredView(source, R.id.toolbar_selections_title_txt, "field 'selectedTitle'");
      finder.castView(view, R.id.toolbar_selections_title_txt, "field 'selectedTitle'");
      target.selectedTitle = (TextView) view;
      view = (View) finder.findRequiredView(source, R.id.property_activity_toolbar_view_flipper, "field 'viewFlipper'");
      finder.castView(view, R.id.property_activity_toolbar_view_flipper, "field 'viewFlipper'");
      target.viewFlipper = (ViewFlipper) view;
      // DisableableViewPager and the two HideableFab fields below are custom widget classes, so
      // the layout must inflate exactly these types for the casts to pass.
      view = (View) finder.findRequiredView(source, R.id.activity_property_no_swipe_view_pager, "field 'disableableViewPager'");
      finder.castView(view, R.id.activity_property_no_swipe_view_pager, "field 'disableableViewPager'");
      target.disableableViewPager = (DisableableViewPager) view;
      view = (View) finder.findRequiredView(source, R.id.activity_property_tabs, "field 'tabLayout'");
      finder.castView(view, R.id.activity_property_tabs, "field 'tabLayout'");
      target.tabLayout = (TabLayout) view;
      view = (View) finder.findRequiredView(source, R.id.activity_property_toolbar_title_text_view, "field 'toolbarTitleTextView'");
      finder.castView(view, R.id.activity_property_toolbar_title_text_view, "field 'toolbarTitleTextView'");
      target.toolbarTitleTextView = (TextView) view;
      // There is no type check here because the field is declared as a plain View, so any view
      // with this id fits.
      view = (View) finder.findRequiredView(source, R.id.activity_property_circular_reveal_overlay, "field 'circularRevealOverlay'");
      target.circularRevealOverlay = view;
      view = (View) finder.findRequiredView(source, R.id.property_activity_fab_create_deal, "field 'createDealFab'");
      finder.castView(view, R.id.property_activity_fab_create_deal, "field 'createDealFab'");
      target.createDealFab = (HideableFab) view;
      view = (View) finder.findRequiredView(source, R.id.property_activity_fab_space_sharing, "field 'spaceShareFab'");
      finder.castView(view, R.id.property_activity_fab_space_sharing, "field 'spaceShareFab'");
      target.spaceShareFab = (HideableFab) view;
      view = (View) finder.findRequiredView(source, R.id.next_share_button_container, "field 'nextShareButtonContainer'");
      finder.castView(view, R.id.next_share_button_container, "field 'nextShareButtonContainer'");
      target.nextShareButtonContainer = (RelativeLayout) view;
      view = (View) finder.findRequiredView(source, R.id.next_button_progress_bar, "field 'nextButtonProgressBar'");
      finder.castView(view, R.id.next_button_progress_bar, "field 'nextButtonProgressBar'");
      target.nextButtonProgressBar = (MaterialProgressBar) view;
      // PropertyActivity later wraps this CardView with BottomSheetBehavior.from, which needs the
      // view's layout params to come from a CoordinatorLayout parent.
      view = (View) finder.findRequiredView(source, R.id.bottom_sheet, "field 'bottomSheetContainer'");
      finder.castView(view, R.id.bottom_sheet, "field 'bottomSheetContainer'");
      target.bottomSheetContainer = (CardView) view;
      view = (View) finder.findRequiredView(source, R.id.space_details_popup_fragment_header, "field 'spaceDetailsPopupHeader'");
      finder.castView(view, R.id.space_details_popup_fragment_header, "field 'spaceDetailsPopupHeader'");
      target.spaceDetailsPopupHeader = (RelativeLayout) view;
      view = (View) finder.findRequiredView(source, R.id.space_details_popup_fragment_title, "field 'title'");
      finder.castView(view, R.id.space_details_popup_fragment_title, "field 'title'");
      target.title = (TextView) view;
      view = (View) finder.findRequiredView(source, R.id.space_details_popup_fragment_subtitle, "field 'subtitle'");
      finder.castView(view, R.id.space_details_popup_fragment_subtitle, "field 'subtitle'");
      target.subtitle = (TextView) view;
      view = (View) finder.findRequiredView(source, R.id.space_details_popup_fragment_info_button, "field 'info'");
      finder.castView(view, R.id.space_details_popup_fragment_info_button, "field 'info'");
      target.info = (TextView) view;
      view = (View) finder.findRequiredView(source, R.id.space_details_popup_fragment_recycler_view, "field 'recyclerView'");
      finder.castView(view, R.id.space_details_popup_fragment_recycler_view, "field 'recyclerView'");
      target.recyclerView = (RecyclerView) view;
    // The unbinder holds no view references, so returning it has no effect on the fields just
    // bound.
    return unbinder;
  }

  /**
   * Subclass binders can override this to return a PropertyUnbinder subclass, and bind returns
   * whatever it gets.
   */
  protected PropertyUnbinder<T> createUnbinder(T target) {
    return new PropertyUnbinder<>(target);
  }

  /**
   * It takes the target but keeps nothing from it, and unbind is empty, so unbinding neither
   * clears fields nor detaches listeners.
   */
  protected static class PropertyUnbinder<T extends PropertyActivity> implements Unbinder {
    protected PropertyUnbinder(T target) {
    }

    @Override
    public void unbind() {
    }
  }

}
