/*
 * Shows the current portfolio's properties as a paged list with pull-to-refresh, loading more
 * pages when the list is scrolled near its end. onViewCreated injects dependencies, binds views
 * and sets up the list, and setting up the list starts the first load. Every load, whether from
 * startup, refresh, swipe or scroll, goes through loadProperties. Each response is passed to
 * bindPortfolio, which either replaces or extends the accumulated list, advances page, and
 * rebuilds the adapter through showPortfolio. All load subscriptions are collected in one
 * composite, which is unsubscribed in onDetach.
 */
package com.taltator.vtsandroid.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.PropertyActivity;
import com.taltator.vtsandroid.activity.TabHomeActivity;
import com.taltator.vtsandroid.adapter.PortfolioPropertyListRecyclerViewAdapter;
import com.taltator.vtsandroid.application.VTS;
import com.taltator.vtsandroid.model.Portfolio;
import com.taltator.vtsandroid.model.PortfolioSummary;
import com.taltator.vtsandroid.model.Property;
import com.taltator.vtsandroid.util.widget.CoordinatorSwipeRefreshLayout;
import com.taltator.vtsandroid.util.widget.MaterialProgressBar;
import com.taltator.vtsandroid.util.recyclerview.decorator.SpacingItemDecoration;
import com.taltator.vtsandroid.fragment.fab.AbstractOptionFragment;

import app.api.ApiService;
import app.di.NetworkModule;
import app.di2.BuildingsListComponentImpl;
import app.di2.BuildingsListModule;
import b.f.a.rx.CallbackSubscriber;
import b.f.a.rx.SchedulerTransformer;
import app.prefs.portfolio.PortfolioPrefs;
import app.ui.deal2.DealCardActionListener;
import app.ui.scroll.ActivityScrollHandler;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class BuildingsListFragment extends AbstractOptionFragment {

    /**
     * Scroll listener that triggers onLoadMore; it is reset after each bound page.
     */
    private ActivityScrollHandler scrollListener;

    @Inject
    ApiService portfolioService;

    /**
     * Properties accumulated across every page loaded since the last reset to page 1.
     */
    private List<Property> properties;
    /**
     * The in-flight load, kept so that a newer load can cancel it.
     */
    private Subscription loadSubscription;
    /**
     * Next page to request. It is 1-based and goes up by one after each successful response.
     */
    private int page = 1;
    private PortfolioSummary portfolioSummary;
    /**
     * A one-element array, so every adapter built in showPortfolio holds the same flag object and
     * sees changes made through any reference to it.
     */
    private boolean[] loading = new boolean[1];
    /**
     * Total count reported by the server summary. It stays 0 until the first response arrives.
     */
    private int totalPropertyCount;

    @Inject
    CompositeSubscription subscriptions;

    @Inject
    SchedulerTransformer<Portfolio> portfolioRepository;

    @BindView(R.id.fragment_portfolio_property_list_empty_view)
    View mEmptyView;
    @BindView(R.id.indeterminate_progress_bar)
    MaterialProgressBar mProgressBar;
    @BindView(R.id.fragment_portfolio_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_portfolio_swipe_refresh_layout)
    CoordinatorSwipeRefreshLayout mSwipeRefreshLayout;

    public static BuildingsListFragment newInstance() {
        return new BuildingsListFragment();
    }

    public void resetScrollListener() {
        scrollListener.reset();
    }

    public void restart() {
        refresh();
    }
    /**
     * Restarts paging from page 1 and shows the swipe spinner explicitly, because this path is not
     * started by a swipe gesture.
     */
    public void refresh() {
        page = 1;
        getSwipeRefreshLayout().setRefreshing(true);
        loadProperties();
    }

    public void setTotalPropertyCount(int totalPropertyCount) {
        this.totalPropertyCount = totalPropertyCount;
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    public MaterialProgressBar getProgressBar() {
        return mProgressBar;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    public int getTotalPropertyCount() {
        return totalPropertyCount;
    }

    /**
     * Compares the server total with the number of items the adapter holds. It needs an adapter
     * set by showPortfolio. For example, a total of 60 against 50 loaded gives false, so another
     * page is fetched; a total of 0 gives true.
     */
    public boolean hasAllProperties() {
        return getTotalPropertyCount() <= ((PortfolioPropertyListRecyclerViewAdapter)mRecyclerView.getAdapter()).getProperties().size();
    }

    @Override
    public int getLayoutId() {
        return 100;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_portfolio, container, false);
    }

    /**
     * Once unsubscribed, an RxJava 1 CompositeSubscription also unsubscribes any subscription
     * added to it later, so loads started after this are cancelled at once.
     */
    @Override
    public void onDetach() {
        subscriptions.unsubscribe();
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must run before setupRecyclerView, because that method calls loadProperties,
        // which uses the injected service, composite and transformer.
        injectDependencies((VTS) getActivity().getApplication());
        ButterKnife.bind(this, view);
        setupRecyclerView(mRecyclerView);
        setupSwipeRefresh();
    }

    @Override
    public int getTitleId() {
        return R.string.home_tab_buildings;
    }

    private void setEmptyViewVisible(boolean visible) {
        getEmptyView().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Cancelling the previous request first means only the latest page's response reaches
     * bindPortfolio. Otherwise an older response could be appended using a page value it was not
     * fetched for.
     */
    private void loadProperties() {
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }

        Integer portfolioId = PortfolioPrefs.getId();
        // A stored id of -1 is sent as a null portfolio id.
        String pid = portfolioId == -1 ? null : portfolioId.toString();
        // Requests one page of 25 properties. The result passes through the injected transformer
        // before the callbacks run.
        loadSubscription = portfolioService.getPortfolios(pid, page, 25)
                .debounce(300, TimeUnit.MILLISECONDS)
                .compose(portfolioRepository)
                .subscribe(new CallbackSubscriber<Portfolio>() {
                    @Override
                    public void handleError(Throwable throwable) {
                        // On failure, the empty view is shown even if earlier pages are already
                        // displayed.
                        setEmptyViewVisible(true);
                        hideLoading();
                    }

                    @Override
                    public void handleNext(Portfolio portfolio) {
                        bindPortfolio(portfolio);
                        setEmptyViewVisible(false);
                        hideLoading();

                    }

                });
        // Tracked in the composite so that onDetach cancels it.
        subscriptions.add(loadSubscription);

    }

    private void hideLoading() {
        getProgressBar().setVisibility(View.GONE);
        getSwipeRefreshLayout().setRefreshing(false);
    }

    private void setupSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.blue));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe widget shows its own spinner, so, unlike refresh, this path does not
                // call setRefreshing(true).
                page = 1;
                loadProperties();

            }
        });

    }

    private void injectDependencies(VTS application) {
        BuildingsListComponentImpl.BuildingsListComponentBuilder builder = BuildingsListComponentImpl.builder();
        builder.setAppComponent(application.getComponent());
        builder.setDeprecatedModule(createViewModule());
        builder.setModule(createAppModule());
        builder.build().inject(this);
    }

    BuildingsListModule createViewModule() {
        return new BuildingsListModule(this);
    }

    NetworkModule createAppModule() {
        return new NetworkModule();
    }

    /**
     * On page 1 the response list replaces properties; on later pages it is appended. For example,
     * two 25-item pages give 50 properties with page set to 3. The portfolio is then given a copy
     * of the accumulated list before it is shown.
     */
    private void bindPortfolio(Portfolio portfolio) {
        portfolioSummary = portfolio.getPortfolioSummary();
        if (page == 1) {
            properties = portfolio.getPropertyList();
        } else {
            properties.addAll(portfolio.getPropertyList());
        }
        // The increment happens before showPortfolio, which therefore sees 2 after a first page
        // and more than 2 after an appended page.
        page++;
        portfolio.setPropertyList(new ArrayList<>(properties));
        showPortfolio(portfolio);
        // Reset after each bind so that further scrolling can request the next page.
        resetScrollListener();
        setTotalPropertyCount(portfolioSummary.getTotalPropertyCount());
    }

    public void showPortfolio(Portfolio portfolio) {
        properties = portfolio.getPropertyList();
        portfolioSummary = portfolio.getPortfolioSummary();
        // A new adapter is built on every bind, using the full accumulated list together with the
        // shared loading flag.
        PortfolioPropertyListRecyclerViewAdapter adapter = new PortfolioPropertyListRecyclerViewAdapter(properties, mEmptyView, portfolioSummary, loading);
        // An appended page keeps the scroll position; a first page (page is already 2) starts at
        // the top.
        Parcelable listState = page > 2 ? mRecyclerView.getLayoutManager().onSaveInstanceState() : null;
        // A fresh layout manager is set each time. The saved state from the old manager is what
        // carries the scroll offset over to the new one.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        if (listState != null) {
            mRecyclerView.getLayoutManager().onRestoreInstanceState(listState);
        }
        adapter.setItemClickListener(new DealCardActionListener() {
            @Override
            public void onCardAction(View cardView, int position) {
                // The clicked position indexes the adapter's displayed list, which may differ from
                // properties.
                Property property = ((PortfolioPropertyListRecyclerViewAdapter) (mRecyclerView.getAdapter())).getDisplayedProperties().get(position);
                openProperty(property);
            }

            private void openProperty(Property property) {
                Intent intent = PropertyActivity.createIntent(getContext(), property);

                getContext().startActivity(intent);
            }
        });

        // Requires the hosting activity to be a TabHomeActivity. It receives the first property's
        // units label whenever the bound list is non-empty.
        if (portfolio.getPropertyList().size() > 0)
            ((TabHomeActivity) getContext()).openQuickCreateDeal(portfolio.getPropertyList().get(0).unitsLabel());
    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The spacing decoration gets its value from an integer resource. The decoration is added
        // only once, here, and not in showPortfolio.
        recyclerView.addItemDecoration(new SpacingItemDecoration(VTS.getAppResources().getInteger(R.integer.params_builder_default_page_size)));

        scrollListener = new ActivityScrollHandler(getContext()) {
            @Override
            public void onLoadMore(int page) {
                // The page argument is ignored; the fragment's own page counter decides which page
                // is requested.
                if (!hasAllProperties()) {
                    loadProperties();
                }
            }
        };
        recyclerView.setOnScrollListener(scrollListener);
        // Starts the first page load as soon as the list is set up.
        loadProperties();
    }
}
