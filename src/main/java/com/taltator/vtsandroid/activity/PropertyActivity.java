/*
 * Runs the property screen: a tab pager of property pages, a toolbar that flips between a title
 * bar and a space-sharing selection bar, two floating buttons, and a bottom sheet with details of
 * a selected space. onCreate binds the views, builds the injection component to fill the fields
 * and call the @Inject setup methods, and then wires the listeners. Binding has to come first
 * because those setup methods use recyclerView and info. User actions such as buttons, page
 * swipes, hiding the sheet, header taps and info taps go to SpaceSharePresenter. The presenter
 * answers through the view and listener methods here, which change views, start other activities
 * or send local broadcasts to the pager's fragments. The activity is registered for BooleanEvent
 * on the app's default config from onCreate until onDestroy.
 */
package com.taltator.vtsandroid.activity;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import app.auth.SpaceSharePresenter;
import app.auth.SpaceShareView;
import app.di.component.PropertyActivityComponent;
import app.di.component.PropertyActivityModule;
import app.listing.contract.SpaceSelectionView;
import app.animation.TransitionUtils;
import app.ui.slide.SlideController;
import app.ui.util.SdkVersion;
import app.ui.view.ToolbarUtils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.common.BaseActivity;
import com.taltator.vtsandroid.adapter.SpaceDetailsAdapter;
import com.taltator.vtsandroid.adapter.pager.PropertyPagerAdapter;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.application.analytics.AnalyticsManager;
import com.taltator.vtsandroid.broadcast.BooleanEvent;
import com.taltator.vtsandroid.broadcast.SpacesFragmentBroadcastReceiver;
import com.taltator.vtsandroid.fragment.LxdChartFragment;
import com.taltator.vtsandroid.fragment.SpacesPageFragment;
import com.taltator.vtsandroid.fragment.SpacesPagerFragment;
import com.taltator.vtsandroid.fragment.StackingPlanFragment;
import com.taltator.vtsandroid.model.CompactDeal;
import com.taltator.vtsandroid.model.Floor;
import com.taltator.vtsandroid.model.Property;
import com.taltator.vtsandroid.model.Space;
import com.taltator.vtsandroid.model.UnitsLabel;
import com.taltator.vtsandroid.model.view.DealViewModel;
import com.taltator.vtsandroid.model.view.PropertyViewModel;
import com.taltator.vtsandroid.model.view.SpaceViewModel;
import com.taltator.vtsandroid.util.widget.HideableFab;
import com.taltator.vtsandroid.util.widget.MaterialProgressBar;
import com.taltator.vtsandroid.util.widget.sliding_tab.DisableableViewPager;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Pager fragments and the presenter reach the activity through these interfaces, so a method here
 * can be called from outside even when nothing in this class calls it.
 */
public class PropertyActivity extends BaseActivity implements
    SpaceShareView,
    StackingPlanFragment.StackingPlanListener,
    SpaceSelectionView,
    SpacesPageFragment.SpacesPageCallbacks,
    SpacesPagerFragment.PageSelectionListener,
    LxdChartFragment.ChartListener {

  /**
   * Filled by ButterKnife.bind in onCreate. The two public fields below can also be reached
   * directly by other classes.
   */
  @BindView(R.id.property_activity_coordinator_layout) CoordinatorLayout coordinatorLayout;
  @BindView(R.id.activity_home_appbar) AppBarLayout appBarLayout;
  @BindView(R.id.activity_property_toolbar) Toolbar toolbar;
  @BindView(R.id.activity_property_space_share_toolbar) Toolbar spaceShareToolbar;
  @BindView(R.id.next_share_button) Button nextShareButton;
  @BindView(R.id.toolbar_selections_cancel_button) Button cancelShareButton;
  @BindView(R.id.toolbar_selections_num_selected_txt) TextView selectedCount;
  @BindView(R.id.toolbar_selections_title_txt) TextView selectedTitle;
  @BindView(R.id.property_activity_toolbar_view_flipper) ViewFlipper viewFlipper;
  @BindView(R.id.activity_property_no_swipe_view_pager) DisableableViewPager disableableViewPager;
  @BindView(R.id.activity_property_tabs) TabLayout tabLayout;
  @BindView(R.id.activity_property_toolbar_title_text_view) TextView toolbarTitleTextView;
  @BindView(R.id.activity_property_circular_reveal_overlay) View circularRevealOverlay;
  @BindView(R.id.property_activity_fab_create_deal) HideableFab createDealFab;
  @BindView(R.id.property_activity_fab_space_sharing) HideableFab spaceShareFab;
  @BindView(R.id.next_share_button_container) public RelativeLayout nextShareButtonContainer;
  @BindView(R.id.next_button_progress_bar) MaterialProgressBar nextButtonProgressBar;

  @BindView(R.id.bottom_sheet) CardView bottomSheetContainer;

  @BindView(R.id.space_details_popup_fragment_header)
  RelativeLayout spaceDetailsPopupHeader;

  @BindView(R.id.space_details_popup_fragment_title) TextView title;

  @BindView(R.id.space_details_popup_fragment_subtitle) TextView subtitle;
  @BindView(R.id.space_details_popup_fragment_info_button) TextView info;

  @BindView(R.id.space_details_popup_fragment_recycler_view) public RecyclerView recyclerView;

  /**
   * Loaded once in loadAnimations. clearSpaces and hideShare reuse them as the flipper's in/out
   * pairs.
   */
  private Animation slideInBottomAnimation;
  private Animation slideOutTopAnimation;
  private Animation slideInTopAnimation;
  private Animation slideOutBottomAnimation;

  /**
   * Set by injectPropertyActivity in onCreate, so none of these may be used before that call.
   */
  @Inject DealViewModel dealViewModel;
  @Inject SpaceDetailsAdapter spaceAdapter;
  @Inject PropertyPagerAdapter pagerAdapter;
  @Inject SpaceSharePresenter presenter;
  @Inject Property property;
  @Inject AnalyticsManager analytics;
  @Inject Resources resources;
  @Inject LocalBroadcastManager broadcastManager;
  @Inject LinearLayoutManager layoutManager;
  /**
   * bottomSheetCallback is attached to bottomSheetBehavior in onCreate. overlayAnimator2 drives
   * the overlay that positionEntry, runHideAnimation, showSharingBar and hideSharingBar move.
   */
  @Inject BottomSheetStateCallback bottomSheetCallback;
  @Inject SlideController overlayAnimator2;
  /**
   * Indexed by showSpaceSelected; its comment describes how the index is chosen.
   */
  @Inject int[] stackColors;

  /**
   * Created in onCreate after injection, because the callback it receives is injected. Every sheet
   * state change goes through it.
   */
  BottomSheetBehavior<CardView> bottomSheetBehavior;
  /**
   * Updated by the offset listener from setupAppBarListener. It stays false until the first offset
   * callback, so getTopOffset returns 0 until then.
   */
  boolean isAppBarExpanded;

  /**
   * onCreate hands this module to the component builder, so overriding it changes what supplies
   * the injected fields.
   */
  PropertyActivityModule createModule() {
    return new PropertyActivityModule(this);
  }

  /**
   * Stores the property under "PROPERTY_KEY". This class never reads the extra itself; its
   * Property field comes from injection.
   */
  public static Intent createIntent(Context context, Property property) {
    Intent intent = new Intent(context, PropertyActivity.class);
    intent.putExtra("PROPERTY_KEY", property);
    return intent;
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_property);
    // Must come before injection, because setupRecyclerView and setupInfoClickListener run during
    // injectPropertyActivity and use recyclerView and info.
    ButterKnife.bind(this);
    VTS application = (VTS) getApplication();
    PropertyActivityComponent.PropertyActivityComponentBuilder builder = PropertyActivityComponent.newBuilder();
    builder.setApplicationComponent(application.getComponent());
    builder.setModule(createModule());
    // Fills the @Inject fields and then calls the @Inject methods.
    builder.build().injectPropertyActivity(this);

    // Registers the activity for onEvent(BooleanEvent); onDestroy undoes this.
    VTS.getDefaultConfig().register(this);

    // Needs bottomSheetCallback from injection. It must exist before hideSelectionBar, which sets
    // the sheet to hidden so it starts off screen.
    bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetContainer);
    bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback);
    hideSelectionBar();

    loadAnimations();
    ToolbarUtils.setupToolbar(this, toolbar);
    setupAppBarListener();
    setupCancelShareButton();
    setToolbarTitle(property);
    // initPageListener sets the pager adapter, so it must run before setupTabs, whose
    // setupWithViewPager builds the tabs from that adapter.
    initPageListener();
    setupTabs();
    // Only prepares the create-deal intent and the reveal overlay for the base class; no activity
    // is launched here.
    startQuickCreateDeal(property);
    // Puts the overlay animator in its starting state before any show or hide call.
    dismissOverlay();
    setupNextShareButton();

    spaceShareFab.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        presenter.startSharingMode();
      }
    });

    analytics.track("PropertyActivityButtonTapped");
  }

  @Override
  protected void onDestroy() {
    // Reverses onCreate's registration and stops the presenter before super.onDestroy runs.
    VTS.getDefaultConfig().unregister(this);
    presenter.unsubscribe();
    super.onDestroy();
  }

  @Override
  public void initFeatures() {
    // Turns on the base class's networking and overlay-animation features for this screen.
    addFeatures(ActivityFeature.Networking, ActivityFeature.OverlayAnimation);
  }

  public void dismissOverlay() {
    overlayAnimator2.prepare();
  }

  @Override
  public void runOverlayAnimation() {
    // Only the first pager page runs the base overlay animation; on any other page the call does
    // nothing.
    if (disableableViewPager.getCurrentItem() == 0) {
      super.runOverlayAnimation();
    }
  }

  @Override
  public void runHideAnimation(Animator.AnimatorListener listener) {
    // Runs the animator from createShowAnimator with the hide duration and clears the flag. When
    // the flag is already false the call does nothing, so this method and positionEntry alternate.
    if (isEntryPositioned()) {
      overlayAnimator2.createShowAnimator()
          .setDuration(resources.getInteger(R.integer.overlay_hide_duration))
          .start();
      setEntryPositioned(false);
    }
  }

  @Override
  public void positionEntry() {
    // Mirror of runHideAnimation: it runs the hide animator with the reveal duration and sets the
    // flag, and does nothing if the flag is already set.
    if (!isEntryPositioned()) {
      overlayAnimator2.createHideAnimator()
          .setDuration(resources.getInteger(R.integer.overlay_reveal_duration))
          .start();
      setEntryPositioned(true);
    }
  }

  private void initPageListener() {
    disableableViewPager.setAdapter(pagerAdapter);
    // Every page change, from a swipe or a tab tap through setupWithViewPager, is forwarded to
    // presenter.setTabPosition.
    disableableViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        super.onPageSelected(position);
        presenter.setTabPosition(position);
      }
    });
  }

  private void startQuickCreateDeal(Property property) {
    // Gives the base class the view for the circular reveal and the intent to open later. The
    // intent carries the property and its units label but no spaces.
    setCircularRevealOverlay(circularRevealOverlay);
    QuickCreateDealActivity.IntentBuilder builder = new QuickCreateDealActivity.IntentBuilder(this);
    builder.withProperty(property);
    builder.withUnitsLabel(property.unitsLabel());
    setPendingIntent(builder.build());
  }

  private void setupNextShareButton() {
    // Submitting the selected spaces is left entirely to the presenter, which reports back through
    // showSubmitProgress and hideLoading.
    nextShareButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        presenter.submitSharing();
      }
    });
  }

  private void setToolbarTitle(Property property) {
    toolbarTitleTextView.setText(PropertyViewModel.getPropertyHeadline(property));
  }

  private void setupCancelShareButton() {
    cancelShareButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        presenter.endSharingMode();
      }
    });
  }

  @TargetApi(Build.VERSION_CODES.M)
  private void setupTabs() {
    // API 23 added the getColorStateList overload that takes a theme. Older versions use the
    // one-argument form.
    if (SdkVersion.isAtLeastMarshmallow()) {
      tabLayout.setTabTextColors(resources.getColorStateList(
          R.color.selector_slate_5_white_fade_anim, null));
    } else {
      tabLayout.setTabTextColors(resources.getColorStateList(
          R.color.selector_slate_5_white_fade_anim));
    }
    tabLayout.setupWithViewPager(disableableViewPager);
  }

  @Override
  public void showTab(int tab) {
    SpacesFragmentBroadcastReceiver.IntentFactory intentFactory =
        new SpacesFragmentBroadcastReceiver.IntentFactory();
    // Tells the spaces fragments, through a local broadcast, that sharing started on this tab,
    // then runs the overlay hide step.
    Intent intent = intentFactory.createSharingStartedIntent(tab);
    broadcastManager.sendBroadcast(intent);
    runHideAnimation(null);
  }

  private void loadAnimations() {
    slideInTopAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_top_flipper);
    slideOutBottomAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom_flipper);
    slideInBottomAnimation =  AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom_flipper);
    slideOutTopAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_top_flipper);
  }

  @Override
  public void showTabCount(int tab) {
    SpacesFragmentBroadcastReceiver.IntentFactory intentFactory =
        new SpacesFragmentBroadcastReceiver.IntentFactory();
    // Broadcasts that sharing ended on this tab, then reverses the map animation with no listener.
    Intent intent = intentFactory.createSharingEndedIntent(tab);
    broadcastManager.sendBroadcast(intent);

    pagerAdapter.animateMap(false, null);
  }

  private boolean isSpaceShareToolbarShown() {
    // Identifies the flipper's current child by id. hideShare, clearSpaces and onEvent use this to
    // tell the title toolbar from the share toolbar.
    return viewFlipper.getCurrentView().getId() == R.id.activity_property_space_share_toolbar;
  }

  @Override
  public void notifyPageSelected(int position) {
    // Called from the pager fragment. It records the selected page in the presenter, separately
    // from the tab changes sent to setTabPosition.
    presenter.setSelectedTab(position);
  }

  private void setupAppBarListener() {
    appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
      @Override
      public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // AppBarLayout reports 0 when fully expanded and negative offsets while collapsing, so
        // only the fully open state counts.
        isAppBarExpanded = offset == 0;
      }
    });
  }

  @Override
  public int getTopOffset() {
    // The app bar is expanded: the stacking-plan scroll offset dimension, cut to whole pixels.
    // Collapsed even slightly: 0.
    return (isAppBarExpanded) ? (int) resources.getDimension(R.dimen.stacking_plan_selection_scroll_offset) : 0;
  }

  @Override
  public void animateSharing(Animation.AnimationListener listener) {
    // The listener receives the map animation's callbacks, so the caller can act once it ends.
    pagerAdapter.animateMap(true, listener);
  }

  @Override
  public void hideActions() {
    // Collapses the tab strip by the header/footer height. hideSpaceList expands it back by the
    // same amount.
    TransitionUtils.collapseGroup(PropertyActivity.this, tabLayout,
        resources.getDimension(R.dimen.vts_home_header_footer_height));
  }

  @Override
  public void hideShare() {
    // Flips only while the share toolbar is showing, so repeated calls don't wrap the flipper
    // around. The in-from-top, out-to-bottom pair mirrors clearSpaces.
    if (isSpaceShareToolbarShown()) {
      viewFlipper.setInAnimation(slideInTopAnimation);
      viewFlipper.setOutAnimation(slideOutBottomAnimation);
      viewFlipper.showPrevious();
    }
  }

  @Override
  public void showStartActions() {
    // Hides the space-sharing button; hideCount shows it again.
    spaceShareFab.hide();
  }

  @Override
  public void hideSpaceList() {
    TransitionUtils.expandGroup(PropertyActivity.this, tabLayout,
        resources.getDimension(R.dimen.vts_home_header_footer_height));
  }

  @Override
  public void clearSpaces() {
    // Switches from the title toolbar to the share toolbar, but only when the title toolbar is
    // current, using the reverse slide pair of hideShare.
    if (viewFlipper.getCurrentView().getId() == R.id.activity_property_toolbar) {
      viewFlipper.setInAnimation(slideInBottomAnimation);
      viewFlipper.setOutAnimation(slideOutTopAnimation);
      viewFlipper.showNext();
    }
  }

  @Override
  public void showSubmitProgress() {
    // Shows the spinner beside the next-share button. hideLoading removes it with GONE, so it
    // takes no space.
    nextButtonProgressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideLoading() {
    nextButtonProgressBar.setVisibility(View.GONE);
  }

  @Override
  public void hideProgress() {
    // Shows the generic error toast and leaves the progress bar as it is.
    Toast.makeText(PropertyActivity.this, R.string.generic_error_dialog_message,
        Toast.LENGTH_SHORT).show();
  }

  @Override
  public void showSpacesWithAttachments(List<Space> spaces, Property property) {
    AttachmentsSelectionActivity.start(this, spaces, property);
  }

  @Override
  public void linkPropertyToSpace(Space space, Property property) {
    // Unlike startQuickCreateDeal, this launches the deal screen right away, with the single space
    // wrapped in a one-item immutable list.
    List<Space> spaces = Collections.singletonList(space);
    QuickCreateDealActivity.IntentBuilder builder = new QuickCreateDealActivity.IntentBuilder(this);
    builder.withProperty(property);
    builder.withSpaces(spaces);
    builder.withUnitsLabel(property.unitsLabel());
    startActivity(builder.build());
  }

  @Override
  public void showSpaces(List<Space> data, Property property) {
    SpaceShareActivity.start(this, data, null, property);
  }

  @Override
  public void showSharingBar() {
    // showSharingBar hides the overlay controller and hideSharingBar shows it. Both act on the
    // state set up by dismissOverlay's prepare.
    overlayAnimator2.hide();
  }

  @Override
  public void updateSelectionCount(int count) {
    // For example, a count of 3 sets the counter to "3" and the title to
    // getSpacesSelectorTitle(3).
    selectedCount.setText(String.valueOf(count));
    selectedTitle.setText(PropertyViewModel.getSpacesSelectorTitle(count));
  }

  @Override
  public void hideSharingBanner() {
    // Paging is locked by showSharingTitle and unlocked here, so swipes can't change pages between
    // the two calls.
    disableableViewPager.setPagingEnabled(true);
  }

  @Override
  public void onFloorsScrolled() {
    // Scrolling the floors hides the bottom sheet, and the hidden state lets bottomSheetCallback
    // clear the presenter's space.
    hideSelectionBar();
  }

  @Override
  public void hideSharingBar() {
    overlayAnimator2.show();
  }

  @Override
  public void showSharingTitle() {
    disableableViewPager.setPagingEnabled(false);
  }

  @Override
  public void setTabPosition(int position) {
    // Positions other than 0, 1 and 2 change nothing. The share button is hidden on every handled
    // tab. Only tab 0 shows the create-deal button and runs the overlay animation, which still
    // checks that the pager is on page 0.
    switch (position) {
      case 0:
        analytics.track("PropertyDealsButtonTapped");
        createDealFab.show();
        spaceShareFab.hide();
        runOverlayAnimation();
        break;
      case 1:
        analytics.track("PropertyStackButtonTapped");
        createDealFab.hide();
        spaceShareFab.hide();
        break;
      case 2:
        analytics.track("PropertySpacesButtonTapped");
        createDealFab.hide();
        spaceShareFab.hide();
        break;
    }
  }

  @Override
  public HideableFab getFab() {
    // Callers get the create-deal button, not the share button.
    return createDealFab;
  }

  @Override
  public void onItemCountChanged(int selected, int total) {
    // Forwards the fragment's selected and total counts to the presenter.
    presenter.setSpaceCount(selected, total);
  }

  /**
   * stackColors holds color resource ids. Index 0 is used for available spaces or when no
   * expiration year is known. Otherwise the index is years until expiry plus one, kept between 0
   * and the last entry. Example: with 5 colors, expiry one year ahead gives index 2, and ten years ahead
   * is capped at 4.
   */
  @Override
  public void showSpaceSelected(Space space) {
    int index = 0;
    Integer stackYear = SpaceViewModel.getStackSpaceExpirationYear(space);

    if (stackYear != null && !space.isAvailable()) {
      int currentYear = Calendar.getInstance().get(Calendar.YEAR);
      // Further examples: expiry this year gives 1, and expiry two years ago gives -1, which is
      // raised to 0.
      index = Math.max(0, Math.min(stackYear - currentYear + 1, stackColors.length - 1));
    }

    // Turns the resource id into a color value for the header background.
    int color = resources.getColor(stackColors[index]);
    spaceDetailsPopupHeader.setBackgroundColor(color);
  }

  @Override
  public void onSpaceSelected2(Space space) {
    presenter.openSpace(space);
  }

  @Override
  public void onBarSelected(int floorId) {
    // The floor id goes out as ARG_BUCKET_ID to local receivers of ACTION_BUCKET_SELECTED.
    // onClearSelection sends the matching deselect action with no extra.
    Intent intent = new Intent("ACTION_BUCKET_SELECTED");
    intent.putExtra("ARG_BUCKET_ID", floorId);
    broadcastManager.sendBroadcast(intent);
  }

  @Override
  public void hideCount() {
    spaceShareFab.show();
  }

  @Override
  public void onClearSelection() {
    Intent intent = new Intent("ACTION_BUCKET_DESELECTED");
    broadcastManager.sendBroadcast(intent);
  }

  @Override
  public void hideSpaceDetails() {
    // Only notifies local receivers; the bottom sheet itself is not changed here.
    broadcastManager.sendBroadcast(new Intent("ACTION_DRAWER_CLOSED"));
  }

  @Override
  public void hideSelectionBar() {
    // The change to STATE_HIDDEN reaches BottomSheetStateCallback, which clears the presenter's
    // space.
    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
  }

  @Override
  public void onSpaceDeselected(Space space) {
    // Removes the space from the share selection; onSpaceSelected(Space) adds it.
    presenter.removeSpaceFromShare(space);
  }

  @Override
  public void showSpaceInfo(Space space) {
    UnitsLabel unitsLabel = space.unitsLabel();
    String sizeAbbreviation;

    // For example, a label whose rentable text is "rsf" gives "RSF". With no label, the resource
    // abbreviation is used as it is.
    if (unitsLabel != null) {
      sizeAbbreviation = unitsLabel.getRentable().toUpperCase();
    } else {
      sizeAbbreviation = resources.getString(R.string.rsf_abbreviation_title);
    }

    Integer rsf = space.spaceAvailable();

    // A space with no available size is shown as 0.
    if (rsf == null) {
      rsf = 0;
    }

    String formattedRsf = resources.getString(
        R.string.space_details_popup_fragment_rsf_format, rsf, sizeAbbreviation);
    subtitle.setText(formattedRsf);
  }

  @Override
  public void clearSpaceFields() {
    // Opens the bottom sheet fully.
    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
  }

  @Override
  public void showDeal(CompactDeal deal) {
    DealDetailsActivity.IntentBuilder builder = new DealDetailsActivity.IntentBuilder(this);
    // Builds the deal-details intent from the compact deal, formatting it with the injected
    // dealViewModel.
    builder.fromCompactDeal(deal, dealViewModel);
    startActivity(builder.build());
  }

  @Override
  public void linkSpaceToProperty(Property property, Space space) {
    // Passes only the space's id and availability, not the whole space.
    startActivity(SpaceDetailsActivity.createIntent(this, property, space.id(), space.isAvailable()));
  }

  @Override
  public void showDeals(List<CompactDeal> deals) {
    // Each update replaces the adapter's data and redraws the whole list.
    spaceAdapter.setDeals(deals);
    spaceAdapter.notifyDataSetChanged();
  }

  @Override
  public void showSpaceDetailsView(Space space) {
    spaceAdapter.setSpace(space);
    spaceAdapter.notifyDataSetChanged();
  }

  @Override
  public void showSpaceAttached(Space space) {
    String titleText;

    // Occupied spaces are titled with the tenant, others with their labeled suite.
    if (space.isOccupied()) {
      titleText = SpaceViewModel.getTenant(space);
    } else {
      titleText = SpaceViewModel.getLabeledSuite(resources, space);
    }

    title.setText(titleText);
  }

  @Override
  public void onSpaceSelected(Space space) {
    presenter.addSpaceToShare(space);
  }

  @Inject
  void setupRecyclerView(StickyRecyclerHeadersDecoration observer,
                         StickyRecyclerHeadersTouchListener itemClickTouchListener,
                         RecyclerItemClickListener itemClickListener) {
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(spaceAdapter);
    itemClickTouchListener.setOnHeaderClickListener(itemClickListener);
    recyclerView.addOnItemTouchListener(itemClickTouchListener);
    recyclerView.addItemDecoration(observer);
  }

  @Inject
  void setupInfoClickListener(InfoClickListener listener) {
    // A tap on the info view goes to InfoClickListener, which asks the presenter to unlink the
    // property.
    info.setOnClickListener(listener);
  }

  /**
   * Static and holding only the presenter, so the injector can build it without the activity.
   */
  public static class InfoClickListener implements View.OnClickListener {

    private final SpaceSharePresenter presenter;

    public InfoClickListener(SpaceSharePresenter presenter) {
      this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
      presenter.unlinkProperty();
    }
  }

  public static class RecyclerItemClickListener implements StickyRecyclerHeadersTouchListener.OnHeaderClickListener {

    private final SpaceSharePresenter presenter;

    public RecyclerItemClickListener(SpaceSharePresenter presenter) {
      this.presenter = presenter;
    }

    @Override
    public void onHeaderClick(View view, int position, long id) {
      // Only the header with id 2 acts; taps on other headers are ignored.
      if (id == 2) {
        presenter.linkProperty();
      }
    }
  }

  @Override
  public void onSpaceSelected(Floor floor, final Space space) {
    // Only the space is forwarded to the presenter.
    presenter.showSpace(space);
  }

  /**
   * Static and holding only the presenter, so the injector can build it before the behavior exists
   * in onCreate.
   */
  public static class BottomSheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {

    private final SpaceSharePresenter presenter;

    public BottomSheetStateCallback(SpaceSharePresenter presenter) {
      this.presenter = presenter;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
      // Any other state, such as expanded, collapsed or dragging, leaves the presenter untouched.
      if (newState == BottomSheetBehavior.STATE_HIDDEN) {
        presenter.clearSpace();
      }
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
      // Do nothing
    }
  }

  public void onEvent(BooleanEvent event) {
    // The check runs on a later pass of the current thread's message loop, not during event
    // delivery. Sharing ends only if the share toolbar is showing at that point.
    new Handler().post(new Runnable() {
      @Override
      public void run() {
        if (isSpaceShareToolbarShown()) {
          presenter.endSharingMode();
        }
      }
    });
  }
}
