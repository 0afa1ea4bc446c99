/*
 * Runs the home screen's navigation drawer: the toggle, the toolbar button, the nav rows,
 * pull-to-refresh and the list of property sets. The list is fetched from the property sets
 * endpoint on construction, on every drawer open and on each swipe refresh. Its first entry is a
 * synthetic "all properties" item with id -1, which the change check skips and the selection logic
 * falls back to. Picking an entry updates selectedProperty, closes the drawer and reports the pick
 * to the home activity, which serves as the PropertySelectListener.
 */
package app.ui.dealterm;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.LoginActivity;
import com.taltator.vtsandroid.activity.SettingsPanelActivity;
import com.taltator.vtsandroid.activity.StyledContactZendeskActivity;
import com.taltator.vtsandroid.activity.TabHomeActivity;
import com.taltator.vtsandroid.adapter.PropertySetAdapter;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.application.analytics.AnalyticsManager;
import com.taltator.vtsandroid.model.PropertySet;
import com.taltator.vtsandroid.model.PropertySetList;
import com.taltator.vtsandroid.viewbinder.NavDrawerViewBinder;
import com.taltator.vtsandroid.viewbinder.TabHomeViewBinder;

import app.request.UnauthorizedRequestListener;

import java.util.ArrayList;
import java.util.List;

public class NavDrawerPresenter {
    private DrawerLayout drawerLayout;
    private NavDrawerViewBinder drawerBinder;

    private PropertySelectListener propertySelectListener;
    private ActionBarDrawerToggle drawerToggle;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    private TabHomeActivity activity;
    /**
     * Null until the first successful fetch. After that it holds the id -1 entry at index 0
     * followed by the server's sets, except after a failed refresh, when it holds only the
     * selected property.
     */
    private List<PropertySet> properties;
    private PropertySetAdapter propertyAdapter;

    private PropertySet selectedProperty;
    AnalyticsManager analytics;

    /**
     * Order matters here: bindViews must set drawerLayout and drawerBinder before setupDrawer and
     * initListeners use them. selectedProperty must be non-null, because setupPropertyList reads
     * its id.
     */
    public NavDrawerPresenter(TabHomeActivity tabHomeActivity, View accountInfoView, PropertySet selectedProperty, AnalyticsManager analytics) {
        this.activity = tabHomeActivity;
        this.selectedProperty = selectedProperty;
        this.propertySelectListener = tabHomeActivity;
        this.analytics = analytics;

        bindViews(tabHomeActivity.getViewBinder(), accountInfoView);
        setupDrawer();
        initListeners();
    }

    /**
     * Called on the first successful fetch and again after each failed refresh. Each call builds a
     * new adapter over the properties list, passing the current selection's id.
     */
    private void setupPropertyList() {
        final RecyclerView recyclerView = drawerBinder.getRecyclerView();
        propertyAdapter = new PropertySetAdapter(recyclerView, this.properties, this.selectedProperty.getId());
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(propertyAdapter);
        propertyAdapter.setOnSelectedListener(new PropertySetAdapter.OnPropertySetSelectedListener() {
            @Override
            public void onPropertySetSelected(PropertySet propertySet) {
                selectedProperty = propertySet;
                drawerLayout.closeDrawer(Gravity.LEFT);
                propertySelectListener.onPropertySelected(propertySet);
            }
        });
    }

    private void initListeners() {
        setupNavItems();
        setupRefresh();
        // Starts the first fetch; the list view is created only when a response arrives.
        refreshProperties();
    }

    private void setupNavItems() {
        final NavDrawerClickListener navListener = new NavDrawerClickListener(analytics, activity,
                new StyledContactZendeskActivity.IntentFactory(), new SettingsPanelActivity.IntentFactory(),
                new LoginActivity.LoginIntentFactory());
        drawerBinder.getCustomerSupportLayout().setOnClickListener(navListener);
        drawerBinder.getNotificationsLayout().setOnClickListener(navListener);
        drawerBinder.getLogoutLayout().setOnClickListener(navListener);
    }

    private void setupRefresh() {
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshProperties();
            }
        };
        drawerBinder.getSwipeRefreshLayout().setOnRefreshListener(refreshListener);
    }

    private void stopRefreshing() {
        drawerBinder.getSwipeRefreshLayout().setRefreshing(false);
    }

    private boolean isPropertiesNull() {
        return this.properties == null;
    }

    public void setupDrawer() {
        Toolbar toolbar = activity.getViewBinder().getToolbar();

        // Each drawer open logs an event and refetches the property sets; closing adds nothing to
        // the default toggle behavior.
        this.drawerToggle = new ActionBarDrawerToggle(
                activity,
                drawerLayout,
                toolbar,
                R.string.drawer_open,
                R.string.drawer_closed
        ) {
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);

                VTS.getInstanceAnalytics().track("NavDrawerOpened");
                refreshProperties();

            }
        };
        drawerLayout.addDrawerListener(drawerToggle);

        setupToolbarNavigation(toolbar);
    }

    /**
     * Falls back to the id -1 entry, which addAllPropertiesOption has already placed at index 0,
     * when the result is empty or lacks the adapter's selected id. For example, a selected id of
     * 42 with a result holding ids 7 and 9 resets the adapter selection to -1. The id -1 entry
     * then becomes the selected property on both the presenter and the activity.
     */
    private void selectFirstProperty(PropertySetList result) {
        if (result.size() == 0 || isSelectedPropertyMissing(result)){
            this.propertyAdapter.setSelectedId(-1);
            this.selectedProperty = this.properties.get(0);
            activity.setSelectedProperty(this.properties.get(0));
        }
    }

    public void syncDrawerState() {
        this.drawerToggle.syncState();
    }

    /**
     * Both the success and failure paths stop the swipe indicator before touching the list.
     */
    public void refreshProperties() {
        activity.getNetworkManager().get("/api/v2mobile/property_sets", PropertySetList.class,
                new UnauthorizedRequestListener<PropertySetList>(activity) {

                    @Override
                    public void onRequestSuccess(PropertySetList result) {
                        super.onRequestSuccess(result);
                        stopRefreshing();
                        // On the first success, the response list itself becomes properties: the
                        // id -1 entry is inserted at its front, then the adapter is created.
                        if (isPropertiesNull()) {
                            properties = result;
                            addAllPropertiesOption(properties);
                            setupPropertyList();
                        } else if (hasPropertiesChanged(result)) {
                            properties = new ArrayList<>(result);
                            addAllPropertiesOption(properties);
                            selectFirstProperty(result);
                            propertyAdapter.getItems().clear();
                            propertyAdapter.getItems().addAll(properties);
                            propertyAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onRequestFailure(SpiceException spiceException) {
                        super.onRequestFailure(spiceException);
                        stopRefreshing();
                        // A failure before any success leaves the drawer without a list. Otherwise
                        // the list shrinks to the selected property alone and a new adapter is
                        // built over it.
                        if (NavDrawerPresenter.this.properties != null) {
                            //reset the list with just the selected property set
                            NavDrawerPresenter.this.properties.clear();
                            addSelectedProperty(NavDrawerPresenter.this.properties);
                            setupPropertyList();
                        }
                    }
                }
        );
    }

    /**
     * Compares the result with the stored list minus its first, synthetic entry, using
     * List.equals: same size, and each element equal in order. For example, stored [All, A, B]
     * against [A, B] means no change, while [A, C] or [B, A] means a change. With no stored list,
     * any non-empty result counts as a change.
     */
    private boolean hasPropertiesChanged(List<PropertySet> result) {
        List<PropertySet> areSame = new ArrayList<>();
        if(this.properties != null && this.properties.size() > 0) {
            areSame = this.properties.subList(1, this.properties.size());
        }
        if(areSame.equals(result)){
            return false;
        }
        return true;
    }

    private void bindViews(com.taltator.vtsandroid.viewbinder.TabHomeViewBinder viewBinder, View view) {
        drawerLayout = viewBinder.getDrawerLayout();
        drawerBinder = new NavDrawerViewBinder(view);
    }

    private void addSelectedProperty(List<PropertySet> properties) {
        properties.add(selectedProperty);
    }

    /**
     * The toggle's own indicator is turned off, so the toolbar shows a custom icon whose click
     * opens the drawer from the left.
     */
    private void setupToolbarNavigation(Toolbar toolbar) {
        drawerToggle.setDrawerIndicatorEnabled(false);
        toolbar.setNavigationIcon(ContextCompat.getDrawable(activity, R.drawable.ic_home_pad_left));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        });
    }

    public ActionBarDrawerToggle getDrawerToggle() {
        return drawerToggle;
    }

    /**
     * Checks the adapter's selected id rather than selectedProperty by scanning the whole list; an
     * empty list counts as missing.
     */
    private boolean isSelectedPropertyMissing(PropertySetList propertySetList) {
        int selectedId = propertyAdapter.getSelectedId();
        for (PropertySet propertySet : propertySetList) {
            if (propertySet.getId() == selectedId) {
                return false;
            }
        }
        return true;
    }

    /**
     * Inserts the entry only when the list is empty or does not already start with id -1, so
     * repeated calls add it once. For example, [A, B] becomes [All, A, B], and a second call
     * leaves it unchanged.
     */
    private void addAllPropertiesOption(List<PropertySet> properties) {
        if (properties.size() == 0 || properties.get(0).getId() != -1) {
            PropertySet allPropertiesOption = new PropertySet();
            allPropertiesOption.setId(-1);
            allPropertiesOption.setLabel(VTS.getAppResources().getString(R.string.initial_action_bar_title));
            properties.add(0, allPropertiesOption);
        }
    }

    public void closeDrawer() {
        drawerLayout.closeDrawer(Gravity.START);
    }

    public interface PropertySelectListener {
        void onPropertySelected(PropertySet propertySet);
    }
}
