/*
 * Hosts the main screen: a top tab layout over a view pager of portfolio, pipeline and spaces
 * pages, two bottom tabs that flip a ViewFlipper between that pager and a pulse fragment, a
 * navigation drawer for choosing the portfolio, and a quick-create button. onCreate injects
 * dependencies and builds the toolbar, pager, tabs and pulse fragment, then sends a stored channel
 * id if it is marked new and starts the token refresh service. The drawer is built lazily in
 * onStart and synced in onPostCreate, which relies on onStart having run first. Tab choices are
 * reported through the injected AnalyticsManager, and the chosen portfolio is saved through
 * PortfolioPrefs.
 */
package com.taltator.vtsandroid.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RadioButton;
import android.widget.ViewFlipper;

import com.squareup.picasso.PicassoTools;
import app.di.component.TabHomeComponentImpl;
import app.ui.dealterm.NavDrawerPresenter;
import app.request.UnauthorizedRequestListener;
import app.network.ApiClient;
import app.api.request.ApiRequest;
import app.api.request.MobileDeviceRequest;
import app.api.request.RequestBodyWrapper;
import app.animation.TransitionUtils;
import app.ui.pager.SimpleAnimationListener;
import app.ui.pager.SimpleOnTabSelectedListener;
import app.prefs.portfolio.PortfolioPrefs;
import app.ui.util.SdkVersion;
import app.ui.util.ServiceUtils;
import app.ui.util.VersionChecker;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.taltator.vtsandroid.adapter.pager.MainPagerAdapter;
import com.taltator.vtsandroid.application.analytics.AnalyticsManager;
import com.taltator.vtsandroid.application.Session;

import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Picasso;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.common.BaseActivity;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.fragment.PulseFragment;
import com.taltator.vtsandroid.model.PropertySet;
import com.taltator.vtsandroid.model.PulseCount;
import com.taltator.vtsandroid.model.UnitsLabel;
import com.taltator.vtsandroid.service.TokenRefreshService;
import com.taltator.vtsandroid.util.widget.HideableFab;
import com.taltator.vtsandroid.viewbinder.TabHomeViewBinder;

import javax.inject.Inject;

public class TabHomeActivity extends BaseActivity implements NavDrawerPresenter.PropertySelectListener {

    /**
     * Created in onCreate right after injection; the setup methods and tab handlers all read views
     * through it.
     */
    private TabHomeViewBinder viewBinder;
    /**
     * The bottom tab currently treated as selected; starts as the home tab and is swapped by
     * setCurrentTab.
     */
    private RadioButton currentTab;
    /**
     * The PulseFragment placed in the extra fragment container; showPulseView resets its paging
     * and later shows its loading state.
     */
    private PulseFragment homeFragment;
    private MainPagerAdapter pagerAdapter;
    /**
     * Slide animations loaded once; the left-in/right-out pair is used when returning to the
     * pager, the right-in/left-out pair when showing pulse.
     */
    private Animation slideInLeftAnimation, slideOutRightAnimation, slideInRightAnimation,
            slideOutLeftAnimation;

    /**
     * Created only once, in setupDrawer on the first onStart; null before that.
     */
    private NavDrawerPresenter navigationDrawer;
    /**
     * Receives the network manager in initRequestManager for its version check.
     */
    private VersionChecker requestManager;

    /**
     * Set by the TabHomeComponent during onCreate; any use before that injection would hit null.
     */
    @Inject
    AnalyticsManager analyticsTracker;

    @Override
    public void initFeatures() {
        addFeatures(ActivityFeature.Networking, ActivityFeature.OverlayAnimation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_home);

        VTS app = (VTS) getApplication();
        // Builds this screen's component on top of the application component and injects it before
        // analyticsTracker is first used below.
        TabHomeComponentImpl.Builder builder = TabHomeComponentImpl.builder();
        builder.setAppComponent(app.getComponent());
        builder.build().inject(this);

        viewBinder = new TabHomeViewBinder(this);

        analyticsTracker.track("ApplicationDidBecomeActive");

        Session session = app.getSession();
        // Without a session the crash reporter gets no username; with one, the user's email is
        // attached to crash reports.
        if (session != null) {
            Crashlytics.setString("username", session.getUser().getEmail());
        }

        // Status bar colouring relies on Window.setStatusBarColor, which exists only from
        // Lollipop.
        if (SdkVersion.isLollipopOrAbove()) {
            applyTransparentStatusBar();
        }
        // Order matters: the view pager gets its adapter before the tab layout is bound to it,
        // currentTab is set before any tab switch, and homeFragment exists before showPulseView
        // can use it.
        setupActionBar();
        setupQuickCreate();
        setupViewPager();
        setupTabLayout();
        findHomeTab();
        setupHomeFragment();
        loadFlipperAnimations();

        registerNewChannel();

        requestManager = new VersionChecker(this);
        // Posted to the main thread's queue, so the version check runs after onCreate returns
        // rather than during it.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                initRequestManager();
            }
        });
        startTokenRefresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // The search item in this menu is handled in onOptionsItemSelected.
        menuInflater.inflate(R.menu.menu_tab_home, menu);
        return true;
    }

    // Back while the pulse view is showing returns to the home tab.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Simulates a tap on the home tab instead of calling showHomeView directly; returning true
        // consumes the key so the default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK && isExtraFragmentShowing()) {
            viewBinder.getHomeTab().performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean handled = false;
        // The drawer toggle gets the item first, which covers the navigation icon; only items it
        // leaves unhandled are checked against the search action.
        ActionBarDrawerToggle drawerToggle = navigationDrawer.getDrawerToggle();
        if (drawerToggle != null) {
            handled = drawerToggle.onOptionsItemSelected(item);
        }

        if (!handled) {
            if (id == R.id.action_search) {
                openSearch();
            }
        }

        return handled;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // navigationDrawer is built in onStart, which Android calls before onPostCreate, so it is
        // non-null here.
        navigationDrawer.syncDrawerState();
        // showHomeView does nothing unless the flipper is currently on the extra fragment
        // container.
        showHomeView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the pulse dot every time the activity returns to the foreground.
        loadUnreadPulseCount();
    }

    @Override
    protected void onStart() {
        // The reveal overlay is inflated from its stub once, before BaseActivity's onStart runs;
        // later starts find it already set.
        ensureRevealOverlay();
        super.onStart();
        // setupDrawer is guarded by a null check, so the drawer is built on the first start only.
        setupDrawer();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only TRIM_MEMORY_RUNNING_CRITICAL triggers extra work: all pending network requests are
        // cancelled and Picasso's cache is cleared; other levels only reach the superclass.
        switch (level) {
            case (TRIM_MEMORY_RUNNING_CRITICAL):
                getNetworkManager().cancelAll();
                PicassoTools.clearCache(Picasso.with(this));
                break;
        }
    }

    public NavDrawerPresenter getNavigationDrawer() {
        return navigationDrawer;
    }

    public TabHomeViewBinder getViewBinder() {
        return viewBinder;
    }

    public void closeDrawerDelayed() {
        // The delay is the standard_transition_duration integer resource, read as milliseconds by
        // postDelayed, so the drawer closes after that interval.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getNavigationDrawer().closeDrawer();
            }
        }, getResources().getInteger(R.integer.standard_transition_duration));
    }

    /**
     * Replaces the default quick-create intent from setupQuickCreate with one carrying the units
     * label under UNITS_LABEL; it is stored as the pending intent, not started here.
     */
    public void openQuickCreateDeal(UnitsLabel unitsLabel) {
        Intent intent = new Intent(this, QuickCreateDealActivity.class);
        intent.putExtra("UNITS_LABEL", unitsLabel);
        setPendingIntent(intent);
    }

    /**
     * Refreshing means logging out through the application object.
     */
    public void refreshApplication() {
        ((VTS) getApplication()).logout();
    }

    @Override
    public void onPropertySelected(PropertySet property) {
        // Choosing the portfolio already saved skips saving, retitling and the pager refresh; the
        // analytics event is sent either way.
        if (property.getId() != PortfolioPrefs.getId()) {
            PortfolioPrefs.save(property);
            setTitle(property.getLabel());
            resetPagerAdapter();
        }
        analyticsTracker.track("NavDrawerPortfolioSelected");
    }

    public void setSelectedProperty(PropertySet property) {
        // Takes the same path as a drawer selection, including the analytics event.
        onPropertySelected(property);
    }

    public void selectTab(int position) {
        // page types: 100 portfolio, 101 pipeline, 102 spaces
        switch (pagerAdapter.getPageType(position)) {
            // The pager item is fixed by page type, not by tab position: a tab at position 0 whose
            // page type is 101 still moves the pager to item 1, and an unknown page type does
            // nothing.
            case 100:
                selectPortfolioTab();
                break;
            case 101:
                selectPipelineTab();
                break;
            case 102:
                selectSpacesTab();
                break;
        }
    }

    public void onBottomTabSelected(View tab) {
        // Tapping the tab that is already current is ignored, so no analytics event or animation
        // repeats.
        if (tab == currentTab) {
            return;
        }

        int id = tab.getId();
        switch (id) {
            case R.id.activity_home_home_tab:
                analyticsTracker.track("HomeTapped");
                setTitle(PortfolioPrefs.getName());
                showHomeView();
                break;

            case R.id.activity_home_pulse_tab:
                analyticsTracker.track("PulseTapped");
                setTitle(getResources().getString(R.string.pulse_title));
                showPulseView();
                // Opening pulse hides the unread dot that loadUnreadPulseCount may have shown.
                viewBinder.getPulseDot().setVisibility(View.GONE);
                break;
        }

        // The cast requires every view passed in to be a RadioButton; a tab id matched by neither
        // case still becomes current.
        setCurrentTab((RadioButton) tab);
    }

    /**
     * Writes to the toolbar's custom title view; the built-in title is turned off in
     * setupActionBar.
     */
    public void setTitle(String title) {
        viewBinder.getToolbarTitle().setText(title);
    }

    // Private methods

    private void setCurrentTab(RadioButton tab) {
        // Only the old tab is unchecked here; the new tab is not checked by this method.
        currentTab.setChecked(false);
        currentTab = tab;
    }

    private void initRequestManager() {
        ApiClient networkManager = getNetworkManager();
        // With no network manager the version check is skipped for this launch.
        if (networkManager != null) {
            requestManager.checkVersion(networkManager);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void applyTransparentStatusBar() {
        Window window = getWindow();
        // Clearing FLAG_TRANSLUCENT_STATUS and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS are both
        // needed for setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.mobile_slate_2));
    }

    private void ensureRevealOverlay() {
        if (getCircularRevealOverlay() == null) {
            setCircularRevealOverlay(viewBinder.getCircularRevealStub().inflate());
        }
    }

    private void setupDrawerLayout(final View drawerContent) {
        final HideableFab fab = viewBinder.getCreateDealFab();
        // The FAB's position is known only after layout, so the drawer width is computed in a
        // one-shot global layout listener.
        fab.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            public void onGlobalLayout() {
                // Example: a FAB left edge at 900 px and a 48 px horizontal margin give a drawer
                // 852 px wide, ending short of the button.
                int width = fab.getLeft()
                        - (int) getResources().getDimension(R.dimen.activity_horizontal_margin);
                DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) drawerContent.getLayoutParams();
                params.width = width;
                // Removing the listener after the first pass keeps later layouts from resizing the
                // drawer; this removal call needs Jelly Bean, hence the annotation.
                fab.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void setupDrawer() {
        if (navigationDrawer == null) {
            DrawerLayout drawerLayout = viewBinder.getDrawerLayout();
            // The drawer is coloured, unlocked and its content inflated from a stub only on the
            // first call, since a stub can be inflated once.
            drawerLayout.setStatusBarBackgroundColor(ContextCompat.getColor(this, R.color.mobile_slate_2));
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            View drawerContent = viewBinder.getNavDrawerViewStub().inflate();
            setupDrawerLayout(drawerContent);
            // The drawer starts with the portfolio saved in PortfolioPrefs as its selected
            // property.
            PropertySet selectedProperty = new PropertySet(PortfolioPrefs.getId(), PortfolioPrefs.getName());
            navigationDrawer = new NavDrawerPresenter(this, drawerContent, selectedProperty, analyticsTracker);
        }
    }

    private void findHomeTab() {
        currentTab = (RadioButton) findViewById(R.id.activity_home_home_tab);
    }

    private void loadFlipperAnimations() {
        slideInLeftAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_left_flipper);
        slideOutRightAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_right_flipper);
        slideInRightAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_right_flipper);
        slideOutLeftAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_left_flipper);
    }

    // Loads the pulse fragment into the extra fragment container.
    private void setupHomeFragment() {
        homeFragment = new PulseFragment();
        // replace removes anything already in the container before adding this fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(viewBinder.getExtraFragmentContainer().getId(), homeFragment).commit();
    }

    private void setupActionBar() {
        setSupportActionBar(viewBinder.getToolbar());
        // The toolbar's own title is turned off because setTitle writes to a separate title view.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setTitle(PortfolioPrefs.getName());
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void setupTabLayout() {
        TabLayout tabLayout = viewBinder.getTopTabLayout();
        // Marshmallow added the getColorStateList overload that takes a theme; older versions use
        // the single-argument form.
        if (SdkVersion.isMarshmallowOrAbove()) {
            tabLayout.setTabTextColors(getResources().getColorStateList(R.color.selector_slate_5_white_fade_anim, null));
        } else {
            tabLayout.setTabTextColors(getResources().getColorStateList(R.color.selector_slate_5_white_fade_anim));
        }

        // Binding to the pager creates one tab per pager page, so tab positions follow page order.
        viewBinder.getTopTabLayout().setupWithViewPager(viewBinder.getViewPager());

        // Tab taps go through selectTab, which maps the page type to a pager item and logs
        // analytics; reselecting a tab does nothing.
        tabLayout.setOnTabSelectedListener(new SimpleOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectTab(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
    }

    private void setupViewPager() {
        final ViewPager viewPager = viewBinder.getViewPager();
        if (viewPager != null) {
            // Keeps up to two pages on each side of the current one alive, so switching among
            // nearby pages does not rebuild them.
            viewPager.setOffscreenPageLimit(2);
            pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);

            // Keeps the tab indicator in step when the user swipes the pager.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(viewBinder.getTopTabLayout()));
        }
    }

    private void setupQuickCreate() {
        setFab(viewBinder.getCreateDealFab());
        // Default quick-create intent without a units label; openQuickCreateDeal replaces it.
        setPendingIntent(new Intent(this, QuickCreateDealActivity.class));
    }

    private void selectPortfolioTab() {
        viewBinder.getViewPager().setCurrentItem(0);
        analyticsTracker.track("PortfolioButtonTapped");
    }

    private void selectPipelineTab() {
        viewBinder.getViewPager().setCurrentItem(1);
        analyticsTracker.track("PipelineButtonTapped");
    }

    private void selectSpacesTab() {
        viewBinder.getViewPager().setCurrentItem(2);
        analyticsTracker.track("SpacesTabTapped");
    }

    private void openSearch() {
        Intent intent = new Intent(this, SearchActivity.class);
        View mainContent = viewBinder.getTopTabLayout();
        String fieldTransitionName = getResources().getString(R.string.search_tablayout_transition);
        // The tab layout is the shared element, tagged with the transition name read from
        // resources.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, mainContent, fieldTransitionName);
        startActivity(intent, options.toBundle());
        // Also sets fade animations for the switch between activities.
        overridePendingTransition(R.anim.fade_in_standard, R.anim.fade_out_standard);
    }

    private boolean isExtraFragmentShowing() {
        // True while the pulse view is on screen; onKeyDown uses this to decide how Back behaves.
        return viewBinder.getViewFlipper().getCurrentView().getId() == R.id.extra_fragment_container;
    }

    private void startTokenRefresh() {
        // The service is started only when no running service has this class name.
        if (!ServiceUtils.isServiceRunning(TokenRefreshService.class.getName())) {
            startService(new Intent(this, TokenRefreshService.class));
        }
    }

    private void loadUnreadPulseCount() {
        String path = getResources().getString(R.string.pulse_unread_count);
        getNetworkManager().get(path, PulseCount.class, new UnauthorizedRequestListener<PulseCount>(this) {
            @Override
            public void onRequestSuccess(PulseCount pulseCount) {
                // A count of zero leaves the dot as it is; only tapping the pulse tab hides it
                // again.
                if (pulseCount.getCount() > 0) {
                    viewBinder.getPulseDot().setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void showHomeView() {
        final ViewFlipper viewFlipper = viewBinder.getViewFlipper();
        // if we're currently showing the pulse view...
        if (viewFlipper.getCurrentView().getId() == R.id.extra_fragment_container) {
            Resources res = getResources();

            // Both flips animate the top tab layout's height toward the header/footer dimension,
            // differing only in the boolean flag; the flip itself waits for that animation to end.
            float heightToSet = res.getDimension(R.dimen.vts_home_header_footer_height);
            TransitionUtils.animateGroupHeight(
                    this,
                    viewBinder.getTopTabLayout(),
                    heightToSet,
                    true,
                    new SimpleAnimationListener() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            super.onAnimationEnd(animation);
                            // In and out animations must be set before showNext, because the
                            // flipper applies whichever ones are set when the child changes.
                            viewFlipper.setInAnimation(slideInLeftAnimation);
                            viewFlipper.setOutAnimation(slideOutRightAnimation);
                            viewFlipper.showNext();
                        }
                    });
        }
    }

    private void showPulseView() {
        final ViewFlipper viewFlipper = viewBinder.getViewFlipper();
        // if we're currently showing the home view...
        if (viewFlipper.getCurrentView().getId() == R.id.activity_home_viewpager) {
            homeFragment.resetPaging();
            Resources res = getResources();
            float heightToSet = res.getDimension(R.dimen.vts_home_header_footer_height);

            TransitionUtils.animateGroupHeight(
                    this,
                    viewBinder.getTopTabLayout(),
                    heightToSet,
                    false,
                    new SimpleAnimationListener() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            super.onAnimationEnd(animation);
                            viewFlipper.setInAnimation(slideInRightAnimation);
                            viewFlipper.setOutAnimation(slideOutLeftAnimation);
                            // The listener is attached to the shared slideInRightAnimation object
                            // and replaces any earlier one, so showLoading runs once the pulse
                            // view has slid in.
                            viewBinder.getViewFlipper().getInAnimation().setAnimationListener(new SimpleAnimationListener() {
                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    super.onAnimationEnd(animation);
                                    homeFragment.showLoading();
                                }
                            });
                            viewFlipper.showPrevious();
                        }
                    }
            );
        }
    }

    // called when a different property set is selected
    private void resetPagerAdapter() {
        // Called only from onPropertySelected, after the new property has been saved.
        pagerAdapter.refresh();
    }

    private void registerNewChannel() {
        final SharedPreferences preferences = getSharedPreferences("USER_PREFERENCES", Context.MODE_PRIVATE);
        Boolean shouldSend = preferences.getBoolean("NEW_CHANNEL_ID", false);
        String channelId = preferences.getString("CHANNEL_ID", "");
        // Sends only when the NEW_CHANNEL_ID flag is set and a non-empty CHANNEL_ID is stored; if
        // either is missing there is nothing to send.
        if (!shouldSend || channelId.isEmpty()) {
            return;
        }

        ApiRequest request = new MobileDeviceRequest(channelId).getRequest();
        final ApiClient client = getNetworkManager();
        client.put(request.getPath(), ((RequestBodyWrapper) null).wrap("mobile_device", request.getParams()), Void.class, new UnauthorizedRequestListener<Void>(null) {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                super.onRequestFailure(spiceException);
            }

            @Override
            public void onRequestSuccess(Void result) {
                super.onRequestSuccess(result);
                // The flag is cleared only on success, so a failed request is tried again on the
                // next onCreate.
                preferences.edit().putBoolean("NEW_CHANNEL_ID", false).apply();
            }
        });
    }
}
